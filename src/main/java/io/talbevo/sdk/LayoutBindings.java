/*
 * Groups a screen's root LinearLayout with the bindings for its scan content and its toolbar, so
 * callers can reach all three through one object.
 */
package io.talbevo.sdk;

import android.view.View;
import android.widget.LinearLayout;

public final class LayoutBindings {
    public final ScanLayoutBinding contentBinding;
    public final LinearLayout root;
    public final ToolbarBinding toolbarBinding;

    public LayoutBindings(LinearLayout linearLayout, ScanLayoutBinding scanLayoutBinding, ToolbarBinding toolbarBinding) {
        this.root = linearLayout;
        this.contentBinding = scanLayoutBinding;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * Exposes the root under the wider View type.
     */
    public final View getRoot() {
        return this.root;
    }
}

/*
 * Groups a layout's root LinearLayout, its Button and a nested ToolbarBinding, each set once by
 * the constructor; getRoot returns the root typed as a plain View.
 */
package io.talbevo.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public final class LayoutBinding {
    public final LinearLayout root;
    public final Button button;
    public final ToolbarBinding content;

    public LayoutBinding(LinearLayout linearLayout, Button button, ToolbarBinding toolbarBinding) {
        this.root = linearLayout;
        this.button = button;
        this.content = toolbarBinding;
    }

    public final View getRoot() {
        LinearLayout linearLayout = this.root;
        return linearLayout;
    }
}

package io.talbevo.sdk;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Only the root is kept. The second layout and the text view passed to the constructor are
 * dropped.
 */
public final class RelativeRootBinding {

    public final RelativeLayout root;

    public RelativeRootBinding(RelativeLayout root, RelativeLayout relativeLayout, TextView textView) {
        this.root = root;
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}

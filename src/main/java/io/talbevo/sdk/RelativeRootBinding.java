/*
 * View binding whose root is a RelativeLayout with a tvMessage TextView beneath it; bind casts the
 * given view and searches its children for R.id.tvMessage.
 */
package io.talbevo.sdk;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RelativeRootBinding {

    public final RelativeLayout root;
    public final TextView tvMessage;

    public RelativeRootBinding(RelativeLayout root, RelativeLayout relativeLayout, TextView textView) {
        this.root = root;
        this.tvMessage = textView;
    }

    public static RelativeRootBinding bind(View view) {
        // This makes no check for a missing view. tvMessage is null if R.id.tvMessage is absent,
        // and a root that is not a RelativeLayout throws ClassCastException.
        return new RelativeRootBinding((RelativeLayout) view, (RelativeLayout) view, (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvMessage));
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}

/*
 * View binding for a toolbar layout. bind looks up the back button, the right-hand text button and
 * the logo under the given root and wraps the root, cast to RelativeLayout, with the two buttons.
 * The logo must be present but is not kept.
 */
package io.talbevo.sdk;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
    public final ImageButton backButton;
    public final RelativeLayout root;
    public final TextView rightButton;

    public ToolbarBinding(RelativeLayout relativeLayout, ImageButton imageButton, TextView textView) {
        this.root = relativeLayout;
        this.backButton = imageButton;
        this.rightButton = textView;
    }

    public static ToolbarBinding bind(View view) {
        int missingId;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnBack);
        if (imageButton != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btnRight);
            if (textView != null) {
                // Set before the logo lookup so that, if it fails, the error names the logo.
                missingId = R.id.logo;
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.logo)) != null) {
                    return new ToolbarBinding((RelativeLayout) view, imageButton, textView);
                }
            } else {
                missingId = R.id.btnRight;
            }
        } else {
            missingId = R.id.btnBack;
        }
        // Lookups run in the order btnBack, btnRight, logo, and the first missing view names the
        // error. For example, a missing btnRight reports that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final View getRoot() {
        return this.root;
    }
}

/*
 * Inflating the layout leads to bind. Bind looks up each required child in a fixed order and stops
 * at the first missing one. It then throws a NullPointerException that names that child's
 * resource. The toolbar is an included layout, so bind wraps it in its own ToolbarBinding rather
 * than keeping the bare view.
 */
package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of uq_bg_check_activity, the background check's consent screen.
 */
public final class BackgroundCheckBinding implements ViewBinding {
    /**
     * The layout's root must be a LinearLayout, because bind casts it. Any other root fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConsent;

    @NonNull
    public final Button btnDecline;

    @NonNull
    public final LinearLayout frameBtnConsent;

    /**
     * This field is a nested binding, so toolbar children are reached through it.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvConsent;

    private BackgroundCheckBinding(@NonNull LinearLayout rootView, @NonNull Button btnConsent,
            @NonNull Button btnDecline, @NonNull LinearLayout frameBtnConsent, @NonNull ToolbarBinding toolbar,
            @NonNull TextView tvConsent) {
        this.rootView = rootView;
        this.btnConsent = btnConsent;
        this.btnDecline = btnDecline;
        this.frameBtnConsent = frameBtnConsent;
        this.toolbar = toolbar;
        this.tvConsent = tvConsent;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent.
     */
    @NonNull
    public static BackgroundCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackgroundCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets false so it returns the layout root itself. Attaching is done
        // below instead.
        View root = inflater.inflate(R.layout.uq_bg_check_activity, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackgroundCheckBinding bind(@NonNull View rootView) {
        // id always holds the last ID looked up, so the failure message can name the missing view.
        int id;
        // Every break leaves this labeled block and skips the return, landing at the throw below.
        missingId: {
            id = R.id.btnConsent;
            Button btnConsent = ViewBindings.findChildViewById(rootView, id);
            if (btnConsent == null) {
                break missingId;
            }

            id = R.id.btnDecline;
            Button btnDecline = ViewBindings.findChildViewById(rootView, id);
            if (btnDecline == null) {
                break missingId;
            }

            id = R.id.frameBtnConsent;
            LinearLayout frameBtnConsent = ViewBindings.findChildViewById(rootView, id);
            if (frameBtnConsent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // ToolbarBinding.bind can throw in the same way if one of the toolbar's own required
            // children is missing.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tvConsent;
            TextView tvConsent = ViewBindings.findChildViewById(rootView, id);
            if (tvConsent == null) {
                break missingId;
            }

            return new BackgroundCheckBinding((LinearLayout) rootView, btnConsent, btnDecline, frameBtnConsent,
                    binding_toolbar, tvConsent);
        }
        // getResourceName gives a name of the form package:type/entry, which points at the missing
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

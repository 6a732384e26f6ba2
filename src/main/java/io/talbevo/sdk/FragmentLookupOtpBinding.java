/*
 * Binds the one-time code layout to typed fields. inflate builds the tree, and bind looks up ten
 * children by id: the PinView code entry, the resend and submit buttons, the error, hint, timer,
 * title and message texts, the resend container, and the toolbar, which it wraps in its own
 * ToolbarBinding. The root is cast to LinearLayout. The first child not found stops the lookup,
 * and bind throws with its resource name.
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
 * View binding of fragment_lookup_otp, the one-time code step of LookupOTPFragment.
 */
public final class FragmentLookupOtpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field shares its type's simple name, so the type is written fully qualified wherever it
     * appears in this class.
     */
    @NonNull
    public final com.chaos.view.PinView PinView;

    @NonNull
    public final Button btnResend;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final TextView errEnterOtp;

    @NonNull
    public final TextView resendHint;

    @NonNull
    public final LinearLayout resendView;

    @NonNull
    public final TextView timeRemaining;

    @NonNull
    public final TextView title;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvMessage;

    private FragmentLookupOtpBinding(@NonNull LinearLayout rootView, @NonNull com.chaos.view.PinView PinView, @NonNull Button btnResend, @NonNull Button btnSubmit, @NonNull TextView errEnterOtp, @NonNull TextView resendHint, @NonNull LinearLayout resendView, @NonNull TextView timeRemaining, @NonNull TextView title, @NonNull ToolbarBinding toolbar, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.PinView = PinView;
        this.btnResend = btnResend;
        this.btnSubmit = btnSubmit;
        this.errEnterOtp = errEnterOtp;
        this.resendHint = resendHint;
        this.resendView = resendView;
        this.timeRemaining = timeRemaining;
        this.title = title;
        this.toolbar = toolbar;
        this.tvMessage = tvMessage;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach; the caller places getRoot() itself.
     */
    @NonNull
    public static FragmentLookupOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLookupOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root and not the parent,
        // which bind needs; a true attachToParent then adds the root by hand and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_lookup_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLookupOtpBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a break jumps out it still holds the id of the
        // view that was not found, and only the first missing view in this order is reported.
        int id;
        missingId: {
            id = R.id.PinView;
            com.chaos.view.PinView PinView = ViewBindings.findChildViewById(rootView, id);
            if (PinView == null) {
                break missingId;
            }

            id = R.id.btnResend;
            Button btnResend = ViewBindings.findChildViewById(rootView, id);
            if (btnResend == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.errEnterOtp;
            TextView errEnterOtp = ViewBindings.findChildViewById(rootView, id);
            if (errEnterOtp == null) {
                break missingId;
            }

            id = R.id.resendHint;
            TextView resendHint = ViewBindings.findChildViewById(rootView, id);
            if (resendHint == null) {
                break missingId;
            }

            id = R.id.resendView;
            LinearLayout resendView = ViewBindings.findChildViewById(rootView, id);
            if (resendView == null) {
                break missingId;
            }

            id = R.id.timeRemaining;
            TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
            if (timeRemaining == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The toolbar is an included layout: its view is found like any other and then wrapped
            // by ToolbarBinding.bind before tvMessage is looked up, so that wrapping runs even
            // when tvMessage turns out to be missing.
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a LinearLayout,
            // even when every child was found.
            return new FragmentLookupOtpBinding((LinearLayout) rootView, PinView, btnResend, btnSubmit, errEnterOtp, resendHint, resendView, timeRemaining, title, toolbar, tvMessage);
        }
        // Reached only by a break. getResourceName turns the saved id into its full
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

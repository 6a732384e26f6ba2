/*
 * Binds the Bahraini ID chip reader's layout to typed fields. inflate inflates
 * uq_read_bhr_id_activity_reader and hands the root to bind, which looks up each required view by
 * id in field order and builds the binding only when all of them are found. A missing view ends
 * bind with a NullPointerException that names its resource id, so a layout edit that drops or
 * renames one of these ids fails at bind time rather than later, at first use.
 */
package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

/**
 * View binding of uq_read_bhr_id_activity_reader, the Bahraini ID chip reader's screen.
 */
public final class UqReadBhrIdActivityReaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bar1;

    @NonNull
    public final ImageView bar2;

    @NonNull
    public final ImageView bar3;

    @NonNull
    public final ImageView bar4;

    @NonNull
    public final ImageView bar5;

    @NonNull
    public final LinearLayout barLayout;

    @NonNull
    public final GifImageView doneImageView;

    @NonNull
    public final LinearLayout errorView;

    @NonNull
    public final FrameLayout helpContainer;

    /**
     * helpLayout and toolbar hold bindings of included layouts rather than the views themselves.
     * bind builds them from the views found under the helpLayout and toolbar ids.
     */
    @NonNull
    public final HelpLayoutBinding helpLayout;

    /**
     * nfcIcon is bound from the id nfc_icon, the only id here not spelled like its field.
     */
    @NonNull
    public final GifImageView nfcIcon;

    @NonNull
    public final LinearLayout progressView;

    @NonNull
    public final FrameLayout rootHelp;

    @NonNull
    public final LinearLayout successView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvReadingData;

    /**
     * The constructor is private, so a binding is made only through bind, after every view has
     * been found.
     */
    private UqReadBhrIdActivityReaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView bar1, @NonNull ImageView bar2,
            @NonNull ImageView bar3, @NonNull ImageView bar4, @NonNull ImageView bar5,
            @NonNull LinearLayout barLayout, @NonNull GifImageView doneImageView, @NonNull LinearLayout errorView,
            @NonNull FrameLayout helpContainer, @NonNull HelpLayoutBinding helpLayout,
            @NonNull GifImageView nfcIcon, @NonNull LinearLayout progressView, @NonNull FrameLayout rootHelp,
            @NonNull LinearLayout successView, @NonNull ToolbarBinding toolbar, @NonNull TextView tvMessage,
            @NonNull TextView tvReadingData) {
        this.rootView = rootView;
        this.bar1 = bar1;
        this.bar2 = bar2;
        this.bar3 = bar3;
        this.bar4 = bar4;
        this.bar5 = bar5;
        this.barLayout = barLayout;
        this.doneImageView = doneImageView;
        this.errorView = errorView;
        this.helpContainer = helpContainer;
        this.helpLayout = helpLayout;
        this.nfcIcon = nfcIcon;
        this.progressView = progressView;
        this.rootHelp = rootHelp;
        this.successView = successView;
        this.toolbar = toolbar;
        this.tvMessage = tvMessage;
        this.tvReadingData = tvReadingData;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind was given, the top of the bound hierarchy.
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static UqReadBhrIdActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UqReadBhrIdActivityReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView lets parent supply the layout
        // parameters while bind still receives the inflated root rather than parent.
        // attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.uq_read_bhr_id_activity_reader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UqReadBhrIdActivityReaderBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup fails, the code after the block
        // knows which view was missing.
        int id;
        // Every failed lookup breaks out of this labeled block, and only the return at its end
        // leaves with a binding. Reaching the code after the block therefore means a view was
        // missing.
        missingId: {
            id = R.id.bar1;
            // findChildViewById searches rootView's descendants for the id and gives null when
            // none matches. The typed assignment casts the match, so a view of another class fails
            // with ClassCastException.
            ImageView bar1 = ViewBindings.findChildViewById(rootView, id);
            if (bar1 == null) {
                break missingId;
            }

            id = R.id.bar2;
            ImageView bar2 = ViewBindings.findChildViewById(rootView, id);
            if (bar2 == null) {
                break missingId;
            }

            id = R.id.bar3;
            ImageView bar3 = ViewBindings.findChildViewById(rootView, id);
            if (bar3 == null) {
                break missingId;
            }

            id = R.id.bar4;
            ImageView bar4 = ViewBindings.findChildViewById(rootView, id);
            if (bar4 == null) {
                break missingId;
            }

            id = R.id.bar5;
            ImageView bar5 = ViewBindings.findChildViewById(rootView, id);
            if (bar5 == null) {
                break missingId;
            }

            id = R.id.barLayout;
            LinearLayout barLayout = ViewBindings.findChildViewById(rootView, id);
            if (barLayout == null) {
                break missingId;
            }

            id = R.id.doneImageView;
            GifImageView doneImageView = ViewBindings.findChildViewById(rootView, id);
            if (doneImageView == null) {
                break missingId;
            }

            id = R.id.errorView;
            LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.helpContainer;
            FrameLayout helpContainer = ViewBindings.findChildViewById(rootView, id);
            if (helpContainer == null) {
                break missingId;
            }

            id = R.id.helpLayout;
            // The included layout is looked up as a plain View and then passed to
            // HelpLayoutBinding.bind to get its binding.
            View helpLayout = ViewBindings.findChildViewById(rootView, id);
            if (helpLayout == null) {
                break missingId;
            }
            HelpLayoutBinding binding_helpLayout = HelpLayoutBinding.bind(helpLayout);

            id = R.id.nfc_icon;
            GifImageView nfcIcon = ViewBindings.findChildViewById(rootView, id);
            if (nfcIcon == null) {
                break missingId;
            }

            id = R.id.progressView;
            LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.rootHelp;
            FrameLayout rootHelp = ViewBindings.findChildViewById(rootView, id);
            if (rootHelp == null) {
                break missingId;
            }

            id = R.id.successView;
            LinearLayout successView = ViewBindings.findChildViewById(rootView, id);
            if (successView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvReadingData;
            TextView tvReadingData = ViewBindings.findChildViewById(rootView, id);
            if (tvReadingData == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout here, so bind on a root of another class throws
            // ClassCastException even when every child is found.
            return new UqReadBhrIdActivityReaderBinding((LinearLayout) rootView, bar1, bar2, bar3, bar4, bar5, barLayout,
                    doneImageView, errorView, helpContainer, binding_helpLayout, nfcIcon, progressView, rootHelp,
                    successView, binding_toolbar, tvMessage, tvReadingData);
        }
        // getResourceName turns the id into package:type/name text for the message. For example, a
        // missing tvMessage gives a name ending in id/tvMessage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

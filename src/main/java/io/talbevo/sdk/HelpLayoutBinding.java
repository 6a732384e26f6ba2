/*
 * Binds the text help page to typed fields. inflate builds it from
 * uq_core_fragment_help_info_text, and bind finds seven children by id: the help and scan
 * controls, the description, the inner helpLayout container, the GIF image, the page number and
 * the title. The root must be a FrameLayout. A missing child ends the lookup, and bind throws with
 * the resource name of that id.
 */
package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

/**
 * View binding of uq_core_fragment_help_info_text, the help page that the readers include as
 * helpLayout.
 */
public final class HelpLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * btnHelp is bound as a TextView, not a Button, so code that uses it gets only TextView
     * methods.
     */
    @NonNull
    public final TextView btnHelp;

    @NonNull
    public final Button btnScan;

    @NonNull
    public final TextView description;

    /**
     * This is not the root: it is a RelativeLayout found among the root's descendants under the id
     * helpLayout.
     */
    @NonNull
    public final RelativeLayout helpLayout;

    @NonNull
    public final GifImageView image;

    @NonNull
    public final TextView pageNumber;

    @NonNull
    public final TextView title;

    private HelpLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView btnHelp, @NonNull Button btnScan,
            @NonNull TextView description, @NonNull RelativeLayout helpLayout, @NonNull GifImageView image,
            @NonNull TextView pageNumber, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnHelp = btnHelp;
        this.btnScan = btnScan;
        this.description = description;
        this.helpLayout = helpLayout;
        this.image = image;
        this.pageNumber = pageNumber;
        this.title = title;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the page's own root for bind and not
        // the parent; a true attachToParent then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.uq_core_fragment_help_info_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpLayoutBinding bind(@NonNull View rootView) {
        // id is set before each lookup and holds its value after a break. For example, a page
        // without page_number reports page_number even if title is also gone, because title is
        // checked later.
        int id;
        missingId: {
            id = R.id.btnHelp;
            TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.btnScan;
            Button btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.helpLayout;
            RelativeLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
            if (helpLayout == null) {
                break missingId;
            }

            id = R.id.image;
            GifImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The XML id is page_number while the field is pageNumber, so renaming the id in the
            // layout means changing this line.
            id = R.id.page_number;
            TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
            if (pageNumber == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root of the page is a FrameLayout; it takes the id of the include that holds it.
            return new HelpLayoutBinding((FrameLayout) rootView, btnHelp, btnScan, description, helpLayout, image,
                    pageNumber, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

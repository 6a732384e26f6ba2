/*
 * Binds the lookup form layout to typed fields. inflate builds the view tree; bind then finds the
 * five required children under the root, wraps the toolbar's view in its own ToolbarBinding and
 * casts the root to LinearLayout. If any child is missing, bind throws with that view's resource
 * name, so a layout edit that drops or renames an id fails on the first bind and not on a later
 * use of the field.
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
 * View binding of fragment_lookup_form, the lookup form that LookupFormFragment fills with the
 * document type's fields.
 */
public final class FragmentLookupFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ToolbarBinding toolbar;

    private FragmentLookupFormBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull LinearLayout container, @NonNull View dividerView, @NonNull TextView title, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.container = container;
        this.dividerView = dividerView;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller adds getRoot() to a container
     * itself.
     */
    @NonNull
    public static FragmentLookupFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLookupFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes attachToRoot false so LayoutInflater returns the layout's own root rather
        // than the parent, and bind gets the view it expects; the parent still supplies layout
        // params. Attaching is then done by hand, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_lookup_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLookupFormBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the first view, in the
        // order below, that was not found; a layout without divider_view reports that id even if
        // title is missing too.
        int id;
        missingId: {
            id = R.id.btnSubmit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            return new FragmentLookupFormBinding((LinearLayout) rootView, btnSubmit, container, dividerView, title, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

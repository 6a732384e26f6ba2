/*
 * Binds the two text views of the account_details_item layout to typed fields. bind looks up
 * txtKey and then txtValue in the given root and throws if either is absent; inflate creates the
 * layout and passes it to bind, and getRoot and getRootView return the root ConstraintLayout.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class AccountDetailsItemBinding {
    private final ConstraintLayout rootView;
    public final TextView txtKey;
    public final TextView txtValue;

    private AccountDetailsItemBinding(ConstraintLayout rootView, TextView txtKey, TextView txtValue) {
        this.rootView = rootView;
        this.txtKey = txtKey;
        this.txtValue = txtValue;
    }

    public static AccountDetailsItemBinding bind(View view) {
        // viewId is overwritten before each lookup, so on failure it holds the first id not found;
        // if txtKey exists but txtValue does not, the message names txtValue.
        int viewId = R.id.txtKey;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (textView != null) {
            viewId = R.id.txtValue;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (textView2 != null) {
                return new AccountDetailsItemBinding((ConstraintLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static AccountDetailsItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static AccountDetailsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated with false, so the root gets the parent's layout params without being
        // added; when attachToParent is true it is added below, which needs viewGroup to be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.account_details_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}

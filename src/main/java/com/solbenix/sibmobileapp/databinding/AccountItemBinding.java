/*
 * Binds nine children of the account_item layout, seven text views and two image views, to public
 * fields, with the layout root kept as a private ConstraintLayout. bind finds each child by id in
 * turn and throws NullPointerException naming the first one missing. The inflate overloads inflate
 * R.layout.account_item and delegate to bind, so inflated and existing views are bound the same
 * way.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class AccountItemBinding {
    public final TextView accountName;
    public final TextView accountNameLable;
    public final TextView accountNo;
    public final TextView accountNoLabel;
    public final TextView branchName;
    public final TextView branchlabel;
    public final ImageView circleLogo;
    private final ConstraintLayout rootView;
    public final TextView textView16;
    public final ImageView view2;

    /**
     * The constructor is private, so instances come only from bind; the arguments follow bind's
     * lookup order.
     */
    private AccountItemBinding(ConstraintLayout root, TextView name, TextView nameLabel, TextView no, TextView noLabel, TextView branch, TextView branchLabel, ImageView logo, TextView textView, ImageView image2) {
        this.rootView = root;
        this.accountName = name;
        this.accountNameLable = nameLabel;
        this.accountNo = no;
        this.accountNoLabel = noLabel;
        this.branchName = branch;
        this.branchlabel = branchLabel;
        this.circleLogo = logo;
        this.textView16 = textView;
        this.view2 = image2;
    }

    /**
     * Requires view to contain all nine ids, accountName through view2; the nested ifs exit to the
     * throw as soon as any lookup returns null, leaving later ids unchecked.
     */
    public static AccountItemBinding bind(View view) {
        // Tracks the current id for the error message; with accountName and accountNameLable
        // present but accountNo missing, the third check fails and the message names accountNo.
        int viewId = R.id.accountName;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (textView != null) {
            viewId = R.id.accountNameLable;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (textView2 != null) {
                viewId = R.id.accountNo;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (textView3 != null) {
                    viewId = R.id.accountNoLabel;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (textView4 != null) {
                        viewId = R.id.branchName;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (textView5 != null) {
                            viewId = R.id.branchlabel;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (textView6 != null) {
                                // The resource id here is circle_logo, while the field it fills is
                                // circleLogo.
                                viewId = R.id.circle_logo;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (imageView != null) {
                                    viewId = R.id.textView16;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (textView7 != null) {
                                        viewId = R.id.view2;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                        if (imageView2 != null) {
                                            // The view is cast to ConstraintLayout here, so a root
                                            // of another type throws ClassCastException after all
                                            // nine lookups succeed.
                                            return new AccountItemBinding((ConstraintLayout) view, textView, textView2, textView3, textView4, textView5, textView6, imageView, textView7, imageView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static AccountItemBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so nothing is attached and no layout params come from a
        // parent.
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static AccountItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when attachToParent is true; the addView below does the
        // attaching, so with true the parent must not be null.
        View inflate = inflater.inflate(R.layout.account_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        // Same object as getRoot, but typed as ConstraintLayout for callers that need its layout
        // methods.
        return this.rootView;
    }
}

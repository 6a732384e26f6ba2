/*
 * Binds five children of the account_transfer_popup layout to public fields: the
 * accountsTransferRecyclerview list, a LinearLayout with id checkbox, a NestedScrollView,
 * textView21 and transferNextButton. bind looks them up in that order and throws
 * NullPointerException for the first one absent. The inflate overloads inflate the layout and pass
 * it to bind, and the private root ConstraintLayout is returned by getRoot and getRootView.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class AccountTransferPopupBinding {
    public final RecyclerView accountsTransferRecyclerview;
    public final LinearLayout checkbox;
    public final NestedScrollView nestedView;
    private final ConstraintLayout rootView;
    public final TextView textView21;
    public final MaterialButton transferNextButton;

    private AccountTransferPopupBinding(ConstraintLayout root, RecyclerView recycler, LinearLayout checkbox, NestedScrollView nested, TextView text21, MaterialButton nextButton) {
        this.rootView = root;
        this.accountsTransferRecyclerview = recycler;
        this.checkbox = checkbox;
        this.nestedView = nested;
        this.textView21 = text21;
        this.transferNextButton = nextButton;
    }

    public static AccountTransferPopupBinding bind(View view) {
        // viewId is reassigned before each search; if only textView21 is missing, four lookups
        // run, the fourth returns null, and the message carries the textView21 resource name.
        int viewId = R.id.accountsTransferRecyclerview;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
        if (recyclerView != null) {
            viewId = R.id.checkbox;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
            if (linearLayout != null) {
                viewId = R.id.nestedView;
                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, viewId);
                if (nestedScrollView != null) {
                    viewId = R.id.textView21;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (textView != null) {
                        viewId = R.id.transferNextButton;
                        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, viewId);
                        if (materialButton != null) {
                            // The view passed to bind must be a ConstraintLayout, since it is cast
                            // here and stored as rootView.
                            return new AccountTransferPopupBinding((ConstraintLayout) view, recyclerView, linearLayout, nestedScrollView, textView, materialButton);
                        }
                    }
                }
            }
        }
        // Shared exit for every failed check; getResourceName turns the numeric id into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static AccountTransferPopupBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the result is neither attached nor given parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static AccountTransferPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding afterwards means bind always receives the popup's own
        // root, not the parent that inflate returns when it attaches.
        View inflate = inflater.inflate(R.layout.account_transfer_popup, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}

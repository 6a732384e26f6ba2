/*
 * Binds the account_type_item layout's accountItem LinearLayout, its selection MaterialRadioButton
 * and its account_type text view to public fields. bind checks them in that order and throws on
 * the first missing id, inflate creates R.layout.account_type_item and binds it, and getRoot
 * returns the root ConstraintLayout.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class AccountTypeItemBinding {
    /**
     * accountItem here is a LinearLayout, so the cast during lookup requires the layout's
     * accountItem view to be one.
     */
    public final LinearLayout accountItem;
    public final MaterialRadioButton accountSelectionRadio;
    public final TextView accountType;
    private final ConstraintLayout rootView;

    private AccountTypeItemBinding(ConstraintLayout rootView, LinearLayout accountItem, MaterialRadioButton accountSelectionRadio, TextView accountType) {
        this.rootView = rootView;
        this.accountItem = accountItem;
        this.accountSelectionRadio = accountSelectionRadio;
        this.accountType = accountType;
    }

    public static AccountTypeItemBinding bind(View view) {
        // viewId names the lookup in progress; if accountItem and accountSelectionRadio exist but
        // account_type does not, the exception names account_type.
        int viewId = R.id.accountItem;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
        if (linearLayout != null) {
            viewId = R.id.accountSelectionRadio;
            MaterialRadioButton materialRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(view, viewId);
            if (materialRadioButton != null) {
                viewId = R.id.account_type;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (textView != null) {
                    return new AccountTypeItemBinding((ConstraintLayout) view, linearLayout, materialRadioButton, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static AccountTypeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static AccountTypeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is consulted only for layout params during inflation; when attachToParent is
        // true it receives the view through addView below and must then be non-null.
        View inflate = inflater.inflate(R.layout.account_type_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}

/*
 * Binds the account_transfer_item layout's three children (an inner ConstraintLayout accountItem,
 * a MaterialRadioButton and the transferType text view) to public fields. bind checks the ids in
 * that order and throws on the first one missing, and both inflate forms inflate the layout and
 * hand it to bind.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class AccountTransferItemBinding {
    public final ConstraintLayout accountItem;
    public final MaterialRadioButton accountSelectionRadio;
    private final ConstraintLayout rootView;
    public final TextView transferType;

    private AccountTransferItemBinding(ConstraintLayout rootView, ConstraintLayout accountItem, MaterialRadioButton accountSelectionRadio, TextView transferType) {
        this.rootView = rootView;
        this.accountItem = accountItem;
        this.accountSelectionRadio = accountSelectionRadio;
        this.transferType = transferType;
    }

    public static AccountTransferItemBinding bind(View view) {
        // viewId changes before each lookup so the exception can name the failed id; with
        // accountItem present but accountSelectionRadio absent, the message names
        // accountSelectionRadio.
        int viewId = R.id.accountItem;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
        if (constraintLayout != null) {
            viewId = R.id.accountSelectionRadio;
            MaterialRadioButton materialRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(view, viewId);
            if (materialRadioButton != null) {
                viewId = R.id.transferType;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (textView != null) {
                    // rootView and accountItem are distinct ConstraintLayouts: the root is the
                    // passed-in view itself, cast here, while accountItem is a descendant found by
                    // id.
                    return new AccountTransferItemBinding((ConstraintLayout) view, constraintLayout, materialRadioButton, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static AccountTransferItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static AccountTransferItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent serves only for layout params at this step; attaching happens below, and only if
        // attachToParent is true.
        View inflate = inflater.inflate(R.layout.account_transfer_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}

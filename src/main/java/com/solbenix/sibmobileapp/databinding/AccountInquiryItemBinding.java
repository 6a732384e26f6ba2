/*
 * Binds the six named children of the account_inquiry_item layout (three text views, an inner
 * ConstraintLayout, a MaterialRadioButton and a LinearLayout) to public final fields. bind checks
 * them in a fixed order and stops at the first missing one. The inflate overloads create the
 * layout and pass it to bind, and the private root is reached through getRoot or getRootView.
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

public final class AccountInquiryItemBinding {
    public final TextView accountCif;
    public final ConstraintLayout accountItem;
    public final MaterialRadioButton accountSelectionRadio;
    public final TextView accountType;
    public final TextView branchAccount;
    /**
     * Root of the inflated layout, held apart from accountItem, which is a child ConstraintLayout
     * found by id inside it.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout textsLayout;

    private AccountInquiryItemBinding(ConstraintLayout root, TextView cif, ConstraintLayout item, MaterialRadioButton selection, TextView type, TextView branch, LinearLayout texts) {
        this.rootView = root;
        this.accountCif = cif;
        this.accountItem = item;
        this.accountSelectionRadio = selection;
        this.accountType = type;
        this.branchAccount = branch;
        this.textsLayout = texts;
    }

    public static AccountInquiryItemBinding bind(View view) {
        // Each lookup reassigns viewId before searching, so a failed check reports the id just
        // missed; a layout lacking only branch_account reports that resource name, not
        // account_type.
        int viewId = R.id.account_cif;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (textView != null) {
            viewId = R.id.accountItem;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
            if (constraintLayout != null) {
                viewId = R.id.accountSelectionRadio;
                MaterialRadioButton materialRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(view, viewId);
                if (materialRadioButton != null) {
                    viewId = R.id.account_type;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (textView2 != null) {
                        viewId = R.id.branch_account;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (textView3 != null) {
                            viewId = R.id.textsLayout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                            if (linearLayout != null) {
                                // Reached only when all six lookups succeed; the passed-in view
                                // must itself be a ConstraintLayout because it becomes the root.
                                return new AccountInquiryItemBinding((ConstraintLayout) view, textView, constraintLayout, materialRadioButton, textView2, textView3, linearLayout);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static AccountInquiryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static AccountInquiryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, which may be null here, is used only for layout params with attach set to
        // false; the view is added to it separately below.
        View inflate = inflater.inflate(R.layout.account_inquiry_item, parent, false);
        if (attachToParent) {
            // A null parent makes this call fail, so callers passing true must supply a parent.
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}

/*
 * Binds eight children of the account_inquiry_popup layout to public fields, among them the
 * accounts RecyclerView, a default CheckBox, a next MaterialButton and a NestedScrollView. bind
 * walks them in the order accountsRecyclerview, checkbox, defaultCheckBox, inquiryNextButton,
 * nestedView, ownerNameTxt, textView21, textView23 and throws on the first one absent. The inflate
 * overloads create the layout and then call bind, and getRoot exposes the root ConstraintLayout.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class AccountInquiryPopupBinding {
    public final RecyclerView accountsRecyclerview;
    /**
     * This field is a LinearLayout found under the id checkbox; the CheckBox widget is
     * defaultCheckBox.
     */
    public final LinearLayout checkbox;
    public final CheckBox defaultCheckBox;
    public final MaterialButton inquiryNextButton;
    public final NestedScrollView nestedView;
    public final TextView ownerNameTxt;
    /**
     * Private root, reachable only through getRoot and getRootView.
     */
    private final ConstraintLayout rootView;
    public final TextView textView21;
    public final TextView textView23;

    private AccountInquiryPopupBinding(ConstraintLayout root, RecyclerView recycler, LinearLayout checkbox, CheckBox defaultCheck, MaterialButton nextButton, NestedScrollView scroll, TextView ownerName, TextView text21, TextView text23) {
        this.rootView = root;
        this.accountsRecyclerview = recycler;
        this.checkbox = checkbox;
        this.defaultCheckBox = defaultCheck;
        this.inquiryNextButton = nextButton;
        this.nestedView = scroll;
        this.ownerNameTxt = ownerName;
        this.textView21 = text21;
        this.textView23 = text23;
    }

    public static AccountInquiryPopupBinding bind(View view) {
        // viewId always holds the id most recently searched, so the message names the exact child
        // not found; a layout missing only textView23 passes seven checks and reports textView23.
        int viewId = R.id.accountsRecyclerview;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
        if (recyclerView != null) {
            viewId = R.id.checkbox;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
            if (linearLayout != null) {
                viewId = R.id.defaultCheckBox;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, viewId);
                if (checkBox != null) {
                    viewId = R.id.inquiryNextButton;
                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, viewId);
                    if (materialButton != null) {
                        viewId = R.id.nestedView;
                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, viewId);
                        if (nestedScrollView != null) {
                            viewId = R.id.ownerNameTxt;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (textView != null) {
                                viewId = R.id.textView21;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (textView2 != null) {
                                    viewId = R.id.textView23;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (textView3 != null) {
                                        // The root is cast to ConstraintLayout only after all
                                        // eight children are found, so a wrong root type shows up
                                        // as ClassCastException only when every child exists.
                                        return new AccountInquiryPopupBinding((ConstraintLayout) view, recyclerView, linearLayout, checkBox, materialButton, nestedScrollView, textView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control falls through to here from whichever nested check failed, and the message
        // carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static AccountInquiryPopupBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static AccountInquiryPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards lets bind receive the inflated root itself
        // rather than the parent that inflate would return when attaching.
        View inflate = inflater.inflate(R.layout.account_inquiry_popup, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}

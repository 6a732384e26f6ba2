/*
 * A click listener that forwards to one of three static methods on OnboardingPersonalInfoActivity,
 * keeping its arguments in untyped fields that onClick casts back. The first constructor takes two
 * lists and a selector; the second takes a g.h value and a phone string and fixes the selector at
 * 2.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

public final class DialogActionClickListener implements View.OnClickListener {

    public final OnboardingPersonalInfoActivity activity;
    /**
     * Holds a list for selectors 0 and 1, or the g.h value for selector 2; the casts in onClick
     * depend on this pairing.
     */
    public final Object payload;
    /**
     * Declared Serializable so it can hold either an ArrayList or a String, with the same pairing
     * as payload.
     */
    public final Serializable extra;
    public final int selector;

    public DialogActionClickListener(OnboardingPersonalInfoActivity activity, ArrayList payload, ArrayList extra, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.payload = payload;
        this.extra = extra;
    }

    public DialogActionClickListener(g.h alertDialog, OnboardingPersonalInfoActivity  activity, String phone) {
        this.selector = 2;
        this.activity = activity;
        this.payload = alertDialog;
        this.extra = phone;
    }


    @Override
    public final void onClick(View v) {
        // Selector 0 opens the job dialog and 1 the country dialog; the default branch expects the
        // fields set by the second constructor.
        switch (selector){
            case 0: OnboardingPersonalInfoActivity.openJobDialog(activity, (ArrayList)payload, (ArrayList)extra, v); break;
            case 1: OnboardingPersonalInfoActivity.openCountryDialog(activity, (ArrayList)payload, (ArrayList)extra, v); break;
            default: OnboardingPersonalInfoActivity.confirmPhoneNumber(
                    (g.h) payload, this.activity,(String) extra, v); break;
        }
    }
}

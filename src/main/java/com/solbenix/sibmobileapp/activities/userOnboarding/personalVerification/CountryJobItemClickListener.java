/*
 * An item-click listener for list dialogs on OnboardingPersonalInfoActivity. It forwards the
 * chosen row to a country or job handler, along with the adapter, list and dialog captured at
 * construction.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class CountryJobItemClickListener implements AdapterView.OnItemClickListener {
    public final OnboardingPersonalInfoActivity activity;
    /**
     * The adapter, list and dialog are passed through as they are, so the handler gets the same
     * objects the dialog was built with.
     */
    public final ArrayAdapter adapter;
    public final ArrayList list;
    public final Dialog dialog;
    public final int selector;

    public CountryJobItemClickListener(OnboardingPersonalInfoActivity activity, ArrayAdapter adapter, ArrayList list, Dialog dialog, int selector) {
        this.activity = activity;
        this.adapter = adapter;
        this.list = list;
        this.dialog = dialog;
        this.selector = selector;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long rowid) {
        // Selector 0 handles a country pick and every other value a job pick. Both receive the raw
        // position and row id from the AdapterView.
        switch (selector){
            case 0: OnboardingPersonalInfoActivity.onCountryItemSelected(activity, adapter, list, dialog, parent, view, position, rowid); break;
            default: OnboardingPersonalInfoActivity.onJobItemSelected(activity, adapter, list, dialog, parent, view, position, rowid); break;
        }
    }
}

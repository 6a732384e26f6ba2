/*
 * An item-click listener for list dialogs on OnboardingPersonalInfoActivity. It hands the picked
 * row to a city or state handler, together with the adapter, List and dialog stored at
 * construction.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.List;

public final class StateCityItemClickListener implements AdapterView.OnItemClickListener {
    public final OnboardingPersonalInfoActivity activity;
    /**
     * These three are forwarded as they are, so the handler works on the same adapter, list and
     * dialog the picker was built with.
     */
    public final ArrayAdapter adapter;
    public final List list;
    public final Dialog dialog;
    public final int selector;

    public StateCityItemClickListener(OnboardingPersonalInfoActivity activity, ArrayAdapter adapter, List list, Dialog dialog, int selector) {
        this.activity = activity;
        this.adapter = adapter;
        this.list = list;
        this.dialog = dialog;
        this.selector = selector;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long rowid) {
        // Selector 0 is the city handler and any other value, such as 1, the state handler. Both
        // get the raw position and row id.
        switch (selector){
            case 0: OnboardingPersonalInfoActivity.onCityItemSelected(activity, adapter, list, dialog, parent, view, position, rowid); break;
            default: OnboardingPersonalInfoActivity.onStateItemSelected(activity, adapter, list, dialog, parent, view, position, rowid); break;
        }
    }
}

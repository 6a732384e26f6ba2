/*
 * Forwards a click on a dropdown row to the handleClick of one of two GenericActivity adapter
 * classes, chosen by id. It passes along the row binding, activity, adapter and row position
 * captured at construction.
 */
package com.solbenix.sibmobileapp.activities.genericServices;

import android.view.View;
import android.widget.ArrayAdapter;

import com.solbenix.sibmobileapp.databinding.CustomSpinnerDropdownBinding;

public final class GenericAdapterClickListener implements View.OnClickListener {
    public final int id;
    public final CustomSpinnerDropdownBinding binding;
    public final GenericActivity activity;
    public final ArrayAdapter adapter;
    public final int position;

    /**
     * The fourth argument is the row position and the fifth the handler id, the reverse of the
     * field order.
     */
    public GenericAdapterClickListener(CustomSpinnerDropdownBinding customSpinnerDropdownBinding, GenericActivity genericActivity, ArrayAdapter arrayAdapter, int i, int i2) {
        this.id = i2;
        this.binding = customSpinnerDropdownBinding;
        this.activity = genericActivity;
        this.adapter = arrayAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                GenericActivity$onCreate$3$adapter$1.handleClick(this.binding, this.activity, (GenericActivity$onCreate$3$adapter$1) this.adapter, this.position, view);
                return;
            // Any id other than 0 casts the adapter to the tab adapter type, so a mismatched
            // adapter throws ClassCastException on click.
            default:
                GenericActivity$onCreate$4$tabAdapter$1.handleClick(this.binding, this.activity, (GenericActivity$onCreate$4$tabAdapter$1) this.adapter, this.position, view);
                return;
        }
    }
}

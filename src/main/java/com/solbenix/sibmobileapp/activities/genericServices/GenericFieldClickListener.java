/*
 * Opens a selection dialog when a service form field is tapped. Id 0 calls GenericActivity's meter
 * dialog and any other id calls its values dialog. Both receive the item list, field definition,
 * field index, target EditText and sub-service captured at construction.
 */
package com.solbenix.sibmobileapp.activities.genericServices;

import android.view.View;
import android.widget.EditText;

import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceRequestFields;
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.SingleSubService;

import java.util.ArrayList;
import java.util.List;

public final class GenericFieldClickListener implements View.OnClickListener {
    public final int id;
    public final GenericActivity activity;
    public final List items;
    public final ServiceRequestFields field;
    public final int index;
    public final EditText editText;
    public final SingleSubService subService;

    /**
     * The list is kept by reference, not copied, and the handler id comes last while the field
     * index is the fourth argument.
     */
    public GenericFieldClickListener(GenericActivity genericActivity, List list, ServiceRequestFields serviceRequestFields, int i, EditText editText, SingleSubService singleSubService, int i2) {
        this.id = i2;
        this.activity = genericActivity;
        this.items = list;
        this.field = serviceRequestFields;
        this.index = i;
        this.editText = editText;
        this.subService = singleSubService;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // The meter path casts the list to ArrayList, so for id 0 the list passed in must
                // be an ArrayList or the click throws ClassCastException.
                GenericActivity.showMeterDialog(this.activity, (ArrayList) this.items, this.field, this.index, this.editText, this.subService, view);
                return;
            default:
                GenericActivity.showValuesDialog(this.activity, this.items, this.field, this.index, this.editText, this.subService, view);
                return;
        }
    }
}

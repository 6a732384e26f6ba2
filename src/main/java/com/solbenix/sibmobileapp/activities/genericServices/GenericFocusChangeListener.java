/*
 * Passes focus changes to GenericActivity, to the amount handler for id 0 and the account handler
 * for any other id, with the view and whether it gained focus.
 */
package com.solbenix.sibmobileapp.activities.genericServices;

import android.view.View;

public final class GenericFocusChangeListener implements View.OnFocusChangeListener {
    public final int id;
    public final GenericActivity activity;

    public GenericFocusChangeListener(GenericActivity genericActivity, int i) {
        this.id = i;
        this.activity = genericActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.id) {
            case 0:
                GenericActivity.onAmountFocusChanged(this.activity, view, z);
                return;
            default:
                GenericActivity.onAccountFocusChanged(this.activity, view, z);
                return;
        }
    }
}

/*
 * Item click listener for AccountNatureActivity. It passes a list captured at construction, the
 * activity, and all four onItemClick arguments to one of two static handlers, chosen by mode.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.accountNature;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public final class AccountNatureItemClickListener implements AdapterView.OnItemClickListener {

    // Selects the handler to forward to.
    public final int mode;
    /**
     * Passed through untouched; as a raw ArrayList, its element type is not checked here.
     */
    public final ArrayList list;
    public final AccountNatureActivity activity;

    public AccountNatureItemClickListener(ArrayList targetList,
                                          AccountNatureActivity targetActivity,
                                          int mode) {
        this.mode = mode;
        this.list = targetList;
        this.activity = targetActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only mode 0 reaches onAccountTypeSelected; 1 or any other value goes to
        // onBranchSelected.
        if (mode == 0) {
            AccountNatureActivity.onAccountTypeSelected(this.list, this.activity, parent, view,
                    position, id);
        } else {
            AccountNatureActivity.onBranchSelected(this.list, this.activity, parent, view, position
                    , id);
        }
    }
}

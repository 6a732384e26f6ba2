/*
 * Dispatches list item selections by id to GenericActivity's tab or service handler, or to
 * RequestChequeBookActivity's leaves-count handler. The adapter view, row view, position and row
 * id are passed through unchanged.
 */
package com.solbenix.sibmobileapp.activities.genericServices;

import android.view.View;
import android.widget.AdapterView;

import com.solbenix.sibmobileapp.activities.home.bankingservices.RequestChequeBookActivity;

import appcompat.BaseActivity;

public final class GenericItemClickListener implements AdapterView.OnItemClickListener {
    public final int id;
    /**
     * Typed as BaseActivity so one listener serves both activities; each branch casts it, so the
     * id must match the activity's real class or a ClassCastException follows.
     */
    public final BaseActivity activity;

    public GenericItemClickListener(BaseActivity activity, int i) {
        this.id = i;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.id) {
            case 0:
                GenericActivity.onTabItemSelected((GenericActivity) this.activity, adapterView, view, i, j);
                return;
            case 1:
                GenericActivity.onServiceItemSelected((GenericActivity) this.activity, adapterView, view, i, j);
                return;
            default:
                RequestChequeBookActivity.onNumberOfLeavesItemSelected((RequestChequeBookActivity) this.activity, adapterView, view, i, j);
                return;
        }
    }
}

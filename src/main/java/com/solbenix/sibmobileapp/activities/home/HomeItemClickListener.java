/*
 * Click handler whose mode is set by the constructor used. Mode 0 forwards to
 * HomeFragment.onTransferOptionConfirmed and any other mode to
 * ExtensionsKt$mockAdapter$1.bindClickListener, each call receiving the stored objects, the index
 * and the view.
 */
package com.solbenix.sibmobileapp.activities.home;

import android.view.View;

import androidx.recyclerview.widget.h0_2;

import com.solbenix.sibmobileapp.utils.ExtensionsKt$mockAdapter$1;

import g.h;

public final class HomeItemClickListener implements View.OnClickListener
{
    public final int action;
    public final int index;
    /**
     * Stored as Object so both modes share fields. The casts in onClick hold because each
     * constructor fixes action to match the types it stores.
     */
    public final Object primary;
    public final Object secondary;
    
    public HomeItemClickListener(final h primary, final HomeFragment secondary, final int index) {
        this.action = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.index = index;
    }
    
    public HomeItemClickListener(final int index, final e7.b_2 primary, final h0_2 secondary) {
        this.action = 1;
        this.index = index;
        this.primary = primary;
        this.secondary = secondary;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                HomeFragment.onTransferOptionConfirmed((h)this.primary,(HomeFragment)this.secondary, this.index, view);
                return;
            }
            default: {
                ExtensionsKt$mockAdapter$1.bindClickListener(this.index,(e7.b_2)this.primary,(h0_2)this.secondary, view);
                return;
            }
        }
    }
}

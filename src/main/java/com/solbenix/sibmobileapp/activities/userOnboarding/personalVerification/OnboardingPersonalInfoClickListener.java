/*
 * Routes a click to one of two static dialog openers on OnboardingPersonalInfoActivity, chosen by
 * the type code fixed at construction: 0 opens the city dialog and any other value opens the state
 * dialog. Both openers get the same activity, the two lists and the clicked view.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class OnboardingPersonalInfoClickListener implements View.OnClickListener {
    // Selects which dialog handler this listener dispatches to
    public final int type;
    public final OnboardingPersonalInfoActivity activity;
    public final List arrayList;
    public final List list;

    public OnboardingPersonalInfoClickListener(OnboardingPersonalInfoActivity onboardingPersonalInfoActivity, ArrayList arrayList, List list, int i) {
        this.type = i;
        this.activity = onboardingPersonalInfoActivity;
        this.arrayList = arrayList;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The cast back to ArrayList holds because the constructor accepts only an
                // ArrayList for this field.
                OnboardingPersonalInfoActivity.openCityDialog(this.activity, this.list, (ArrayList) this.arrayList, view);
                break;
            default:
                OnboardingPersonalInfoActivity.openStateDialog(this.activity, this.list, (ArrayList) this.arrayList, view);
                break;
        }
    }
}

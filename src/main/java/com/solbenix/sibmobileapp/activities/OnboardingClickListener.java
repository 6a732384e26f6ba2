/*
 * Sends a click on an onboarding view to one of three static handlers on OnboardingActivity. The
 * handler is chosen by the fixed action number.
 */
package com.solbenix.sibmobileapp.activities;

import android.view.View;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int actionId;
    public final OnboardingActivity activity;

    public OnboardingClickListener(OnboardingActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        // 0 opens the tutorial handler and 1 the theme handler. Any other value, negative or
        // larger, reaches the language handler.
        switch (actionId) {
            case 0  -> OnboardingActivity.onTutorialClicked(activity, view);
            case 1  -> OnboardingActivity.onThemeClicked(activity, view);
            default -> OnboardingActivity.onLanguageClicked(activity, view);
        }
    }
}

/*
 * Sends a click on a login screen view to one of five static handlers on LoginActivity. The
 * handler is picked by the action number fixed at construction, and the activity and view are
 * passed along.
 */
package com.solbenix.sibmobileapp.activities;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final int actionId;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        // Values 0 to 3 each pick one handler. Any other value, including negatives, falls to the
        // registration handler.
        switch (actionId) {
            case 0 -> LoginActivity.onThemeButtonClicked(activity, view);
            case 1 -> LoginActivity.onLanguageButtonClicked(activity, view);
            case 2 -> LoginActivity.onLoginButtonClicked(activity, view);
            case 3 -> LoginActivity.onForgetPasswordClicked(activity, view);
            default -> LoginActivity.onRegisterButtonClicked(activity, view);
        }
    }
}

/*
 * Holds the two module classes for UserBillerBeneficiariesViewModel: KeyModule.provide returns the
 * constant true, and BindsModule declares an abstract binds that takes the view model and returns
 * it typed as a ViewModel; both have private constructors.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import androidx.lifecycle.ViewModel;

public final class UserBillerBeneficiariesViewModel_HiltModules {
    private UserBillerBeneficiariesViewModel_HiltModules() {}

    public static final class KeyModule {
        private KeyModule() {}

        public static boolean provide() {
            return true;
        }
    }

    public abstract static class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(UserBillerBeneficiariesViewModel vm);
    }
}

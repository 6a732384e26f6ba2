/*
 * Groups two holders for TransferViewModel: KeyModule, whose provide always returns true, and the
 * abstract BindsModule, which declares binds from a TransferViewModel to the ViewModel type.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import androidx.lifecycle.ViewModel;

public final class TransferViewModel_HiltModules {
    private TransferViewModel_HiltModules() {}

    public static final class KeyModule {
        private KeyModule() {}

        public static boolean provide() {
            return true;
        }
    }

    public abstract static class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(TransferViewModel vm);
    }
}

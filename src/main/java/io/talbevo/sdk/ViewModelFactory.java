/*
 * Builds view models, always returning a new ScanViewModel backed by the shared
 * NetworkRequestManager.
 */
package io.talbevo.sdk;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final NetworkRequestManager networkRequestManager;

    public ViewModelFactory(NetworkRequestManager networkRequestManager) {
        f7.j_2.e(networkRequestManager, "networkRequestManager");
        this.networkRequestManager = networkRequestManager;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        f7.j_2.e(modelClass, "modelClass");
        // modelClass plays no part beyond the check, and the cast to T is unchecked.
        return (T) new ScanViewModel(networkRequestManager);
    }
}

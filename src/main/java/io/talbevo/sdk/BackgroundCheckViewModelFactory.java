/*
 * A ViewModelProvider factory that builds, on each create call, the chain from the given
 * repository through DataRepositoryImpl to WriteRepositoryAction. That chain is then passed into a
 * new BackgroundCheckViewModel.
 */
package io.talbevo.sdk;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates BackgroundCheckViewModel, whose status writer goes through the given repository.
 */
public final class BackgroundCheckViewModelFactory implements ViewModelProvider.Factory {
    public final BackgroundCheckRepository repository;

    /**
     * A null repository fails here rather than later when create runs.
     */
    public BackgroundCheckViewModelFactory(BackgroundCheckRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * modelClass is not checked. The result is always a BackgroundCheckViewModel, so asking for
     * any other class fails with a ClassCastException at the caller.
     */
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new BackgroundCheckViewModel(new WriteRepositoryAction(new DataRepositoryImpl(this.repository)));
    }
}

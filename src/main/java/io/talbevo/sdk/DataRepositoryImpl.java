/*
 * Forwards each background check status write, with its caller's continuation, to the
 * BackgroundCheckRepository given at construction.
 */
package io.talbevo.sdk;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import io.talbevo.sdk.core.domain.model.BackgroundCheckType;

public final class DataRepositoryImpl implements DataRepository {

    public final BackgroundCheckRepository backgroundCheckRepository;

    public DataRepositoryImpl(@NonNull BackgroundCheckRepository backgroundCheckRepository) {
        this.backgroundCheckRepository = backgroundCheckRepository;
    }

    /**
     * The Continuation parameter is the Java form of the interface's suspend function; the
     * repository's return value goes back unchanged, so the caller resumes however that call
     * completes.
     */
    @Override
    public final Object putStatus(String authToken, BackgroundCheckType type, boolean isSuccess, Continuation<? super Unit> continuation) {
        return this.backgroundCheckRepository.requestBackgroundCheck(authToken, type, isSuccess, continuation);
    }
}

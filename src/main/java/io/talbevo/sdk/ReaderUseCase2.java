/*
 * Keeps the UaeIdRepositoryImpl passed to its constructor, typed as a ScanResultHandler, for this
 * SuspendUseCase parameterized with Q6.n_2 and Object.
 */
package io.talbevo.sdk;

import androidx.annotation.NonNull;

public final class ReaderUseCase2 extends SuspendUseCase<Q6.n_2, Object> {
    public final ScanResultHandler readerRepository;

    public ReaderUseCase2(@NonNull UaeIdRepositoryImpl readerRepository) {
        this.readerRepository = readerRepository;
    }
}

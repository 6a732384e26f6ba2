package io.talbevo.sdk;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderRepositoryAction extends SuspendUseCase<Unit, Object> {
    public final ReaderRepository repository;

    /**
     * The implementation is kept as it is; a null repository fails here.
     */
    public ReaderRepositoryAction(ReaderRepository readerRepository) {
        Intrinsics.checkNotNullParameter(readerRepository, "readerRepository");
        this.repository = readerRepository;
    }
}

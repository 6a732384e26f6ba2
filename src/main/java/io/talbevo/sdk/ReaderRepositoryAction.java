package io.talbevo.sdk;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderRepositoryAction extends SuspendUseCase<Unit, Object> {
    public final ChipReadCallback repository;

    /**
     * The implementation is kept under its ChipReadCallback type; a null repository fails here.
     */
    public ReaderRepositoryAction(ReaderRepositoryImpl readerRepository) {
        Intrinsics.checkNotNullParameter(readerRepository, "readerRepository");
        this.repository = readerRepository;
    }
}

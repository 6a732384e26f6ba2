package io.talbevo.sdk;

import Q6.Unit;

public final class ReaderUseCase3 extends SuspendUseCase<Unit, Object> {
    /**
     * The field is typed CaptureProcessor, so the IrqIdRequest passed in is held as that type.
     */
    public final CaptureProcessor readerRepository;

    public ReaderUseCase3(IrqIdRequest readerRepository) {
        f7.Intrinsics.e(readerRepository, "readerRepository");
        this.readerRepository = readerRepository;
    }
}

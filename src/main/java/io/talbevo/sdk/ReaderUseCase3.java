/*
 * A suspend use case with Unit input that stores a reader repository, which must be non-null at
 * construction; the IrqIdRequest it receives is kept as a CaptureProcessor.
 */
package io.talbevo.sdk;

import kotlin.Unit;

public final class ReaderUseCase3 extends SuspendUseCase<Unit, Object> {
    public final CaptureProcessor readerRepository;

    public ReaderUseCase3(IrqIdRequest readerRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readerRepository, "readerRepository");
        this.readerRepository = readerRepository;
    }
}

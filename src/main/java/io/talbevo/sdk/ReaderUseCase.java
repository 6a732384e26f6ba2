/*
 * Wraps a passport repository in a SuspendUseCase typed on Unit and Object; the constructor
 * requires a non-null PassportRepositoryImpl and keeps it in the PassportRepository field.
 */
package io.talbevo.sdk;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderUseCase extends SuspendUseCase<Unit, Object> {
    public final PassportRepository readerRepository;

    public ReaderUseCase(PassportRepositoryImpl readerRepository) {
        super();
        Intrinsics.checkNotNullParameter(readerRepository, "readerRepository");
        this.readerRepository = readerRepository;
    }
}

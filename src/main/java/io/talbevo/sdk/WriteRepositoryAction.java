/*
 * Use case that keeps a non-null DataRepositoryImpl, stored under its DataRepository type.
 */
package io.talbevo.sdk;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class WriteRepositoryAction extends SuspendUseCase<Unit, Object> {
    public final DataRepository repository;

    public WriteRepositoryAction(DataRepositoryImpl repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}

/*
 * Suspend use case with String input and Object output, holding an IdLookupClient that is rejected
 * if null at construction.
 */
package io.talbevo.sdk;

public final class LookupRequest extends SuspendUseCase<String, Object> {

    public final IdLookupClient lookupRepository;

    public LookupRequest(IdLookupClient lookupRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lookupRepository, "lookupRepository");
        this.lookupRepository = lookupRepository;
    }
}

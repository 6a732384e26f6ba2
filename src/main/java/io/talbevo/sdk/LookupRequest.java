package io.talbevo.sdk;

/**
 * Use case with a String input, backed by the IdLookupClient passed in.
 */
public final class LookupRequest extends SuspendUseCase<String, Object> {

    public final IdLookupClient lookupRepository;

    public LookupRequest(IdLookupClient lookupRepository) {
        f7.j_2.e(lookupRepository, "lookupRepository");
        this.lookupRepository = lookupRepository;
    }
}

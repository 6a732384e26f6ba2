/*
 * Suspend use case with Unit input and Object output, holding a DocumentReaderProcessor. The
 * constructor takes a SenIdApiClient, which must be assignable to that type, and rejects null.
 */
package io.talbevo.sdk;

public final class ReaderLookupRequest extends SuspendUseCase<kotlin.Unit, Object> {

    public final DocumentReaderProcessor readerRepository;


    public ReaderLookupRequest(SenIdApiClient readerRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readerRepository, "readerRepository");
        this.readerRepository = readerRepository;
    }
}

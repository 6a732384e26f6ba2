package io.talbevo.sdk;

public final class ReaderLookupRequest extends SuspendUseCase<Q6.n_2, Object> {

    public final DocumentReaderProcessor readerRepository;


    /**
     * The SenIdApiClient is kept only through its DocumentReaderProcessor interface.
     */
    public ReaderLookupRequest(SenIdApiClient readerRepository) {
        f7.j_2.e(readerRepository, "readerRepository");
        this.readerRepository = readerRepository;
    }
}

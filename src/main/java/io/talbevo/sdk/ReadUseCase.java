/*
 * Stores the given OmnIdReader under its DataReader type; no other work is done.
 */
package io.talbevo.sdk;

public final class ReadUseCase extends SuspendUseCase<Q6.n_2, Object> {
    public final DataReader reader;

    public ReadUseCase(OmnIdReader readerRepository) {
        f7.j_2.e(readerRepository, "readerRepository");
        this.reader = readerRepository;
    }
}

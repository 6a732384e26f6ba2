package io.talbevo.sdk;

public final class ReaderRepositoryUseCase extends SuspendUseCase<Q6.n_2, Object> {
   public final DetectionExecutor repository;

   /**
    * The data source is kept as the DetectionExecutor and must not be null.
    */
   public ReaderRepositoryUseCase(SauReadRemoteDataSource readerRepository) {
      super();
      f7.j_2.e(readerRepository, "readerRepository");
      this.repository = readerRepository;
   }
}

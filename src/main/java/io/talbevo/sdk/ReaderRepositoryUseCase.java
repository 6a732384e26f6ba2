/*
 * A use case that keeps the reader data source given at construction as its repository. A null
 * source is rejected.
 */
package io.talbevo.sdk;

public final class ReaderRepositoryUseCase extends SuspendUseCase<kotlin.Unit, Object> {
   public final DetectionExecutor repository;

   public ReaderRepositoryUseCase(SauReadRemoteDataSource readerRepository) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readerRepository, "readerRepository");
      this.repository = readerRepository;
   }
}

/*
 * A single-step callback that takes a key, six multipart files and a continuation, and returns an
 * untyped result.
 */
package io.talbevo.sdk;

public interface ReaderStep {
    Object process(String key, MultipartFile file1, MultipartFile file2, MultipartFile file3, MultipartFile file4, MultipartFile file5, MultipartFile file6, PostDataContinuation3 continuation);
}

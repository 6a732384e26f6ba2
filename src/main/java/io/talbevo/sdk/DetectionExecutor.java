/*
 * Single suspending entry point taking a string and three multipart files.
 */
package io.talbevo.sdk;

public interface DetectionExecutor {
    Object execute(String str, MultipartFile multipartFile, MultipartFile multipartFile2, MultipartFile multipartFile3, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}

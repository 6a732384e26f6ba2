/*
 * Declares one capture call taking an id, six multipart parts and a Kotlin continuation.
 */
package io.talbevo.sdk;

public interface CaptureProcessor {
    Object processCapture(String id, MultipartFile part1, MultipartFile part2, MultipartFile part3, MultipartFile part4, MultipartFile part5, MultipartFile part6, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}

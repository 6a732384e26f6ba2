/*
 * Takes a request hash, JSON data as a multipart part, five more parts and a Kotlin Continuation
 * of Unit, the form a Kotlin suspend function takes when called from Java.
 */
package io.talbevo.sdk;

public interface DocumentReaderProcessor {

    Object process(
            String requestHash,
            MultipartFile jsonData,
            MultipartFile idType,
            MultipartFile document,
            MultipartFile face,
            MultipartFile mrz,
            MultipartFile chip,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );
}

/*
 * Single-method contract that receives JSON text, six multipart parts and a PostDataContinuation,
 * and returns an Object.
 */
package io.talbevo.sdk;

public interface DocumentReaderCallback {

    Object process(
            String jsonData,
            MultipartFile idType,
            MultipartFile document,
            MultipartFile card,
            MultipartFile selfie,
            MultipartFile mrz,
            MultipartFile chip,
            PostDataContinuation continuation
    );
}

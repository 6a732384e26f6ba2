/*
 * Contract for assembling ID data from a string value and five multipart files, continuing through
 * the given continuation.
 */
package io.talbevo.sdk;

public interface IdDataFactory {
    Object createIdData(
        String value,
        MultipartFile firstFile,
        MultipartFile secondFile,
        MultipartFile thirdFile,
        MultipartFile fourthFile,
        MultipartFile fifthFile,
        PostDataContinuation4 continuation
    );
}

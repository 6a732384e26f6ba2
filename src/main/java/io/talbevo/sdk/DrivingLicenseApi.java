/*
 * Declares a driving-licence read call that takes an authorization value, six multipart parts and
 * a continuation through which it completes with Unit.
 */
package io.talbevo.sdk;

public interface DrivingLicenseApi {
    Object readDrivingLicense(
            String authorization,
            MultipartFile firstPart,
            MultipartFile secondPart,
            MultipartFile thirdPart,
            MultipartFile fourthPart,
            MultipartFile fifthPart,
            MultipartFile sixthPart,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );
}

/*
 * Enumerates the result codes carried by SessionStatus, each with a message string that, being a
 * var, any caller can reassign at runtime for every user of that constant.
 */
package io.talbevo.sdk.core

enum class SessionStatusCode(var message:String) {
    USER_CANCEL(""),
    SESSION_EXPIRED(""),
    UNEXPECTED_ERROR(""),
    /**
     * Deprecated; the SESSION_INVALIDATED_ constants below each name a specific cause instead.
     */
    @Deprecated("") SESSION_INVALIDATED(""),

    SESSION_INVALIDATED_CHIP_VALIDATION_FAILED(""),
    SESSION_INVALIDATED_READING_NOT_SUPPORTED(""),
    SESSION_INVALIDATED_READING_INVALID_DOCUMENT(""),

    SESSION_INVALIDATED_FACE_RECOGNITION_TOO_MANY_ATTEMPTS(""),

    SESSION_INVALIDATED_OTP_TOO_MANY_ATTEMPTS(""),
    SESSION_INVALIDATED_CAMERA_NOT_AVAILABLE(""),
    SESSION_INVALIDATED_CAMERA_PERMISSION_NOT_GRANTED("");
}

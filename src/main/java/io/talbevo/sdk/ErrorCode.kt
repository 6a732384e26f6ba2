package io.talbevo.sdk

import androidx.annotation.StringRes

/**
 * The error a screen of the SDK ends with, handed back under "key_error" with its message under
 * "key_error_message". The order is kept: FaceSessionActivity and AccountRecoveryActivity match
 * the codes by ordinal.
 */
enum class ErrorCode(@StringRes val description: Int) {
    USER_CANCELLED(R.string.uq_error_user_cancelled),
    SESSION_EXPIRED(R.string.uq_error_session_expired_or_not_found),
    UNEXPECTED_ERROR(R.string.uq_error_something_wrong),
    INTERNAL_ERROR(R.string.uq_error_internal_error),
    FORBIDDEN(R.string.uq_error_forbidden),
    PAYLOAD_ERROR(R.string.uq_error_payload_too_large),
    FACE_RECOGNITION_TOO_MANY_ATTEMPTS(R.string.uq_error_face_too_many_attempts),
    READING_CHIP_VALIDATION_FAILED(R.string.uq_error_read_document_invalid),
    READING_NOT_SUPPORTED(R.string.uq_error_read_not_supported),
    READING_INVALID_DOCUMENT(R.string.uq_error_read_document_invalid),
    LOOKUP_OTP_TOO_MANY_ATTEMPTS(R.string.uq_error_otp_too_many_attempts),
    CAMERA_NOT_AVAILABLE(R.string.uq_error_camera_not_available),
    CAMERA_PERMISSION_NOT_GRANTED(R.string.uq_error_camera_permission_denied)
}

/*
 * Turns failures from API calls into user feedback and, for some failures, into an ErrorCode that
 * ends the flow. handleError is the entry point. For an ApiException it branches on the HTTP
 * status: some statuses only show a toast, and others pick a code that is passed to the listener's
 * finishWithError. Any other throwable gets a generic toast. getErrorMessageResId maps the
 * server's error message to a string resource and falls back on the status code. The static
 * retryCount is shared by every instance and counts 500 responses across calls.
 */
package io.talbevo.sdk;

import android.content.Context;

import io.talbevo.sdk.core.exceptions.ApiException;

public final class ApiErrorHandler {
    /**
     * Static, so all handlers share it. It is raised on each 500 that does not end the flow and
     * reset only when a 500 does end it; other statuses leave it unchanged.
     */
    public static int retryCount;
    public final Context context;

    public ApiErrorHandler(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * A matching message wins over the status. Two read-document messages share one resource, and
     * the two liveness-failure messages share another. With no match the status decides: 503 gives
     * service unavailable, 504 gives timeout and anything else the generic message. Example: an
     * unknown message with code 504 returns uq_error_request_timeout.
     */
    public static int getErrorMessageResId(ApiException apiException) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiException, "error");
        String errorMessage = apiException.getErrorMessage();
        switch (errorMessage) {
            case "FACE_NO_MATCH":
                return R.string.uq_error_face_no_match;
            case "READ_DOCUMENT_EXPIRED":
                return R.string.uq_error_read_document_expired;
            case "SESSION_EXPIRED_OR_NOT_FOUND":
                return R.string.uq_error_session_expired_or_not_found;
            case "SCAN_DOCUMENT_EXPIRED":
                return R.string.uq_error_scan_document_expired;
            case "INVALID_INPUT":
                return R.string.uq_error_invalid_input;
            case "READ_DOCUMENT_INVALID_SIGNATURE":
                return R.string.uq_error_read_document_invalid;
            case "SCAN_DOCUMENT_FRONT_BACK_MISMATCH":
                return R.string.uq_error_scan_document_front_back_mismatch;
            case "FACE_ZOOM_LIVENESS_FAILED":
                return R.string.uq_error_face_liveness_failed;
            case "FACE_ZOOM_LIVENESS_RETRY":
                return R.string.uq_error_face_liveness_retry;
            case "SCAN_DOCUMENT_NOT_RECOGNIZED":
                return R.string.uq_error_scan_document_not_recognized;
            case "READ_DOCUMENT_VALIDATION_FAILED":
                return R.string.uq_error_read_document_invalid;
            case "FACE_LIVENESS_FAILED":
                return R.string.uq_error_face_liveness_failed;
            case "SCAN_DOCUMENT_EDIT_NOT_ENABLED":
                return R.string.uq_error_scan_document_edit_not_enabled;
            default:
                break;
        }
        int errorCode = apiException.getErrorCode();
        return errorCode != 503 ? errorCode != 504 ? R.string.uq_error_something_wrong : R.string.uq_error_request_timeout : R.string.uq_error_service_unavailable;
    }

    /**
     * Returns the ErrorCode that was handed to finishWithError, or null when the error was only
     * toasted or ignored. showMessage gates only the toasts for ApiException; a non-API throwable
     * is toasted regardless of it.
     */
    public final ErrorCode handleError(TalbevoActivity listener, Throwable throwable, boolean showMessage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
        ErrorCode errorResult = null;
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            int errorCode = apiException.getErrorCode();
            // Status routing: 400 looks at the message, 401 gives SESSION_EXPIRED, 403 gives
            // FORBIDDEN, 408 shows the network toast, 413 gives PAYLOAD_ERROR, 500 goes through
            // retry counting, 503 and 504 show toasts, and any other status gives
            // UNEXPECTED_ERROR.
            if (errorCode != 400) {
                if (errorCode != 401) {
                    if (errorCode != 403) {
                        if (errorCode != 408) {
                            if (errorCode == 413) {
                                errorResult = ErrorCode.PAYLOAD_ERROR;
                            } else if (errorCode != 500) {
                                if (errorCode != 503) {
                                    if (errorCode != 504) {
                                        errorResult = ErrorCode.UNEXPECTED_ERROR;
                                    } else if (showMessage) {
                                        ToastHelper.showToastResource(this.context, R.string.uq_error_request_timeout);
                                    }
                                } else if (showMessage) {
                                    ToastHelper.showToastResource(this.context, R.string.uq_error_service_unavailable);
                                }
                            } else if (retryCount > 1) {
                                // Internal errors only end the session after repeated occurrences
                                retryCount = 0;
                                errorResult = ErrorCode.INTERNAL_ERROR;
                            } else {
                                // Trace from 0: the first 500 raises the count to 1 and the second
                                // to 2, and both only toast. The third sees 2 > 1, resets to 0 and
                                // returns INTERNAL_ERROR.
                                retryCount++;
                                if (showMessage) {
                                    ToastHelper.showToastResource(this.context, R.string.uq_error_internal_error);
                                }
                            }
                        } else if (showMessage) {
                            ToastHelper.showToastResource(this.context, R.string.uq_error_network_unavailable);
                        }
                    } else {
                        errorResult = ErrorCode.FORBIDDEN;
                    }
                } else {
                    errorResult = ErrorCode.SESSION_EXPIRED;
                }
            } else if ("SESSION_EXPIRED_OR_NOT_FOUND".equals(apiException.getErrorMessage())) {
                errorResult = ErrorCode.SESSION_EXPIRED;
            } else if (showMessage && !"READ_DOCUMENT_INVALID_SIGNATURE".equals(apiException.getErrorMessage()) && !"READ_DOCUMENT_VALIDATION_FAILED".equals(apiException.getErrorMessage())) {
                ToastHelper.showToastResource(this.context, getErrorMessageResId(apiException));
            }
            // Only codes that end the flow reach the listener. The same value is returned so the
            // caller can tell the flow was finished.
            if (errorResult != null) {
                listener.finishWithError(errorResult, null);
            }
        } else {
            // No ErrorCode is produced on this path, so the method returns null.
            ToastHelper.showToastResource(this.context, R.string.uq_error_something_wrong);
        }
        return errorResult;
    }
}

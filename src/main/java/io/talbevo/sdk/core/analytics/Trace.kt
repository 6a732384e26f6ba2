/*
 * Describes one analytics trace: its session, category, event and status, an optional page, status
 * code, message and document type, and the time it was created. needsRateLimiting reports whether
 * the trace's status code is one of a fixed set of document, face and liveness detection codes
 * held in the companion.
 */
package io.talbevo.sdk.core.analytics

import io.talbevo.sdk.core.domain.model.DocumentType
import java.util.Date

/**
 * timestamp defaults to the moment the object is built, and the generated equals compares it, so
 * two traces with equal fields made in different milliseconds are not equal.
 */
data class Trace(
    val sessionId: String,
    val category: TraceCategory,
    val event: TraceEvent,
    val status: TraceStatus,
    val page: TracePage? = null,
    val statusCode: TraceStatusCode? = null,
    val statusMessage: String? = null,
    val documentType: DocumentType? = null,
    val timestamp: Date = Date()
) {
    /**
     * A trace with no status code returns false, because the set holds only enum values; for
     * example SCAN_DOCUMENT_BLUR_DETECTED gives true while null gives false.
     */
    fun needsRateLimiting(): Boolean = RATE_LIMITED_STATUS_CODES.contains(statusCode)

    companion object {
        // Holds 24 codes: ten document-scan detections, ten face detections and four liveness
        // prompts; a code left out of this set is never rate limited.
        private val RATE_LIMITED_STATUS_CODES = setOf(
            // Scanning - Detections
            TraceStatusCode.SCAN_DOCUMENT_DARK_ENVIRONMENT_DETECTED,
            TraceStatusCode.SCAN_DOCUMENT_INCORRECT_DISTANCE_DETECTED,
            TraceStatusCode.SCAN_DOCUMENT_BLUR_DETECTED,
            TraceStatusCode.SCAN_DOCUMENT_INCORRECT_TYPE_DETECTED,
            TraceStatusCode.SCAN_DOCUMENT_INCORRECT_SIDE_DETECTED,
            TraceStatusCode.SCAN_DOCUMENT_GLARE_DETECTED,
            TraceStatusCode.SCAN_DOCUMENT_ID_PHOTO_BAD_QUALITY_DETECTED,
            TraceStatusCode.SCAN_DOCUMENT_SCREEN_DETECTED,
            TraceStatusCode.SCAN_DOCUMENT_PRINT_DETECTED,
            TraceStatusCode.SCAN_DOCUMENT_ID_PHOTO_TAMPERING_DETECTED,

            // Face
            TraceStatusCode.FACE_INCORRECT_POSITION_DETECTED,
            TraceStatusCode.FACE_INCORRECT_DISTANCE_DETECTED,
            TraceStatusCode.FACE_DARK_ENVIRONMENT_DETECTED,
            TraceStatusCode.FACE_BLUR_DETECTED,
            TraceStatusCode.FACE_MOUTH_COVER_DETECTED,
            TraceStatusCode.FACE_EYES_COVER_DETECTED,
            TraceStatusCode.FACE_EYES_CLOSED_DETECTED,
            TraceStatusCode.FACE_SPOTLIGHT_DETECTED,
            TraceStatusCode.FACE_SHADOW_DETECTED,
            TraceStatusCode.FACE_EYES_SHADOW_DETECTED,

            // Liveness
            TraceStatusCode.FACE_LIVENESS_MOVE_CLOSER,
            TraceStatusCode.FACE_LIVENESS_MOVE_FURTHER,
            TraceStatusCode.FACE_LIVENESS_TILT_RIGHT,
            TraceStatusCode.FACE_LIVENESS_TILT_LEFT
        )
    }
}

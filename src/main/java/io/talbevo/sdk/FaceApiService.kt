package io.talbevo.sdk

/**
 * Confirms the session's lookups when it closes.
 */
interface FaceApiService {
    suspend fun submitFaceData(authorization: String, key: String, value: String)
}

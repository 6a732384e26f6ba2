package io.talbevo.sdk.core.domain.model

/**
 * How the face in the audit-trail image is hidden; [type] is the mode handed to the native
 * obfuscation.
 */
enum class ObfuscationType(val type: Int) {
    FILLED(0),
    BLURRED(1)
}

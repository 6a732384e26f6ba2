package io.talbevo.sdk

/**
 * The scan upload's answer: the fields read from each side of the document.
 */
class OcrOutput(
    val front: Map<String, Any> = emptyMap(),
    val back: Map<String, Any> = emptyMap(),
)

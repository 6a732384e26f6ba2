package io.talbevo.sdk.reader.gha.id.view

/**
 * Told by the chip reader ([io.talbevo.sdk.ChipReader]) how many files it has read so far.
 */
fun interface ProgressCallback {
    fun invoke(progress: Int)
}

package io.talbevo.sdk.reader.sen.id.view

/**
 * Told by the chip reader ([io.talbevo.sdk.PassportReader2]) how many files it has read so far.
 */
fun interface ProgressCallback {
    fun invoke(progress: Int)
}

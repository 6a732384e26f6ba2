package io.talbevo.sdk.reader.tur.id.view

/**
 * Told by the chip reader ([io.talbevo.sdk.PassportChipReader]) how many files it has read so far.
 */
fun interface ProgressListener {
    fun invoke(progress: Int)
}

package io.talbevo.sdk.reader.irq.id.view

/**
 * Told by the chip reader ([io.talbevo.sdk.PassportReader]) how many files it has read so far.
 */
fun interface ProgressListener {
    fun invoke(progress: Int)
}

package io.talbevo.sdk.reader.bhr.id.view

/**
 * Told by the Bahraini ID card's reader (`PassportReader3`) of each step done, counting from 1.
 */
fun interface ProgressCallback {
    fun invoke(progress: Int)
}

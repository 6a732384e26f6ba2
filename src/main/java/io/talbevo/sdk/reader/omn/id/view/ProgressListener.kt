package io.talbevo.sdk.reader.omn.id.view

/**
 * Told by the Omani ID card's reader (`NfcDocumentReader`) of each step done, counting from 1.
 */
fun interface ProgressListener {
    fun invoke(progress: Int)
}

package io.talbevo.sdk.reader.dza.id.view

/**
 * Told by the Algerian ID card's reader ([io.talbevo.sdk.NfcPassportReader]) how many files it has read so far.
 */
fun interface ProgressCallback {
    fun invoke(progress: Int)
}

package io.talbevo.sdk

import android.nfc.Tag
import io.talbevo.sdk.reader.irq.id.view.ProgressListener

/**
 * Reads an Iraqi ID card's chip with [PassportReader]: the access key from [nfcParams] (document
 * number, date of birth, date of expiry), then DG1, DG2, DG11, DG12, DG14 and SOD.
 */
fun readPassport(tag: Tag, nfcParams: Array<String>, updateProgress: ProgressListener): IrqIdData =
    PassportReader.readPassport(tag, nfcParams, updateProgress)

package io.talbevo.sdk

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import org.jmrtd.BACKey
import org.jmrtd.CardServiceProtocolException
import org.jmrtd.PassportService
import org.jmrtd.lds.ChipAuthenticationInfo
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo
import org.jmrtd.lds.LDSFileUtil
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG14File
import org.jmrtd.protocol.EACCAResult
import java.io.ByteArrayInputStream

private const val MAX_BLOCK_SIZE = 224

/**
 * Reads a passport's chip with JMRTD: BAC with the key from [nfcParams] (document number, date of
 * birth, date of expiry, in that order), then EF.COM, DG14 and chip authentication when EF.COM
 * lists DG14, DG1, DG2, DG11 and DG12 when listed, and EF.SOD. [updateProgress] gets the number of
 * files read so far after each one. Groups the chip doesn't list come back as empty arrays.
 */
internal fun Tag.getPassportData(nfcParams: Array<String>, updateProgress: (Int) -> Unit): PassportData {
    val bacKey = BACKey(nfcParams[0], nfcParams[1], nfcParams[2])
    val isoDep = IsoDep.get(this)
    isoDep.timeout = 10000
    return isoDep.use {
        // 256 is the longest transceive under secure messaging; the flags turn on short file
        // identifiers and the MAC check.
        val idService = PassportService(CardService.getInstance(isoDep), 256, MAX_BLOCK_SIZE, true, true)
        idService.open()
        try {
            idService.sendSelectApplet(false)
            try {
                idService.doBAC(bacKey)
            } catch (e: CardServiceProtocolException) {
                // Status words 0x6985 / 0x6982 are reported as a failed BAC
                if (e.sw != -1 && (e.sw == 0x6985 || e.sw == 0x6982)) {
                    throw BACAuthenticationException(e)
                }
                throw e
            }

            val comFile = idService.getInputStream(PassportService.EF_COM, MAX_BLOCK_SIZE).use { COMFile(it) }
            val dataGroups = comFile.tagList.map { LDSFileUtil.lookupDataGroupNumberByTag(it) }

            var progress = 0
            var dg14File = ByteArray(0)
            // Chip authentication runs before the personal data is read, so a chip that fails it
            // gives none.
            if (dataGroups.contains(14)) {
                dg14File = idService.readFile(PassportService.EF_DG14)
                val dg14 = ByteArrayInputStream(dg14File).use { DG14File(it) }
                updateProgress(++progress)
                try {
                    if (doChipAuthentication(idService, dg14) == null) {
                        throw ChipValidationFailedException("Chip verification failed")
                    }
                } catch (e: CardServiceException) {
                    throw ChipValidationFailedException("Chip verification failed")
                }
            }

            val dg1File = idService.readFile(PassportService.EF_DG1)
            updateProgress(++progress)
            val dg2File = idService.readFile(PassportService.EF_DG2)
            updateProgress(++progress)

            var dg11File = ByteArray(0)
            if (dataGroups.contains(11)) {
                dg11File = idService.readFile(PassportService.EF_DG11)
                updateProgress(++progress)
            }
            var dg12File = ByteArray(0)
            if (dataGroups.contains(12)) {
                dg12File = idService.readFile(PassportService.EF_DG12)
                updateProgress(++progress)
            }

            val sodFile = idService.readFile(PassportService.EF_SOD)
            updateProgress(++progress)

            PassportData(sodFile, dg1File, dg2File, dg11File, dg12File, dg14File)
        } finally {
            try {
                idService.close()
            } catch (e: Exception) {
            }
        }
    }
}

private fun PassportService.readFile(fid: Short): ByteArray =
    getInputStream(fid, MAX_BLOCK_SIZE).use { NetworkUtils.readAllBytes(it) }

/**
 * Chip authentication with the first public key of DG14 that has a ChipAuthenticationInfo of the
 * same key id (a key without an id takes the first info); null when DG14 holds no such pair.
 */
private fun doChipAuthentication(service: PassportService, dg14File: DG14File): EACCAResult? {
    val infos = dg14File.securityInfos.filterIsInstance<ChipAuthenticationInfo>()
    val publicKeyInfos = dg14File.securityInfos.filterIsInstance<ChipAuthenticationPublicKeyInfo>()
    for (publicKeyInfo in publicKeyInfos) {
        val keyId = publicKeyInfo.keyId
        val info = infos.firstOrNull { keyId == null || keyId == it.keyId } ?: continue
        return service.doEACCA(
            keyId, info.objectIdentifier, publicKeyInfo.objectIdentifier, publicKeyInfo.subjectPublicKey
        )
    }
    return null
}

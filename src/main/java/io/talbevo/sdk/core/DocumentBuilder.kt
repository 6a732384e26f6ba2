/*
 * Collects document-capture options into one Document through chained setters and checks them in
 * build(). Every setter changes the Document made at construction and returns the builder. build()
 * checks the document type, whether that type supports reading and, when reading is forced,
 * whether the device has NFC, then returns that same instance.
 */
package io.talbevo.sdk.core

import android.content.Context
import io.talbevo.sdk.LegacyReadingConfig
import io.talbevo.sdk.NfcAvailability
import io.talbevo.sdk.R
import io.talbevo.sdk.core.builder.ReadingConfigurationBuilder
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.exceptions.UnsupportedDeviceException
import io.talbevo.sdk.core.specifications.ReadingSpecification

class DocumentBuilder(val context: Context) {
    /**
     * build() returns this object itself, so setter calls made after build() still change the
     * returned document.
     */
    val document: Document

    init {
        document = Document()
    }

    @Deprecated(message = "Upload is deprecated")
    fun enableUpload(): DocumentBuilder {
        document.isUploadEnabled = true
        return this
    }

    fun setDocumentType(type: DocumentType): DocumentBuilder {
        document.documentType = type
        return this
    }

    fun enableReading(): DocumentBuilder {
        // Uses the default configuration from ReadingConfigurationBuilder.
        document.readingConfiguration = ReadingConfigurationBuilder().build()
        return this
    }

    fun enableReading(configuration: ReadingSpecification): DocumentBuilder {
        document.readingConfiguration = configuration
        return this
    }

    @Deprecated(
        message = "This is removed",
        replaceWith = ReplaceWith("enableReading()")
    )
    fun enableReading(configuration: LegacyReadingConfig): DocumentBuilder {
        // Wraps the legacy specification, passing fixed values true and -1 for the other two
        // arguments.
        document.readingConfiguration =
            ReadingSpecification(configuration.specification, true, -1)
        return this
    }

    @Deprecated(
        message = "This is removed",
        replaceWith = ReplaceWith("empty implementation of this method")
    )
    /**
     * Has no effect beyond returning the builder; the same holds for enablePhotoQualityDetection.
     */
    fun disableUserDataReview(): DocumentBuilder {
        return this
    }

    @Deprecated(
        message = "This is removed",
        replaceWith = ReplaceWith("empty implementation of this method")
    )
    fun enablePhotoQualityDetection(): DocumentBuilder {
        return this
    }

    fun enableScanReview(frontSide: Boolean = true, backSide: Boolean = true): DocumentBuilder {
        document.isFrontSideReviewEnabled = frontSide
        document.isBackSideReviewEnabled = backSide
        return this
    }

    fun disableHelpPage(): DocumentBuilder {
        document.isHelpPageVisible = false
        return this
    }

    fun disableExpiryValidation(): DocumentBuilder {
        // Turning off expiry validation is stored as allowing expired documents.
        document.isExpiredDocumentAllowed = true
        return this
    }

    fun enableAgeVerification(minAge: Int): DocumentBuilder {
        // A value of zero or below is ignored and leaves any earlier minimum in place.
        if (minAge > 0) document.minimumAge = minAge
        return this
    }

    fun setFaceScanMinimumMatchLevel(value: Int): DocumentBuilder {
        if (value > 0) {
            document.faceScanMinimumMatchLevel = value
        } else {
            // A value of 0 or below throws here instead of being ignored as in
            // enableAgeVerification. setFaceReadMinimumMatchLevel behaves the same way.
            throw IllegalStateException("Face Match level Value must be greater than 0")
        }
        return this
    }

    fun setFaceReadMinimumMatchLevel(value: Int): DocumentBuilder {
        if (value > 0) {
            document.faceReadMinimumMatchLevel = value
        } else {
            throw IllegalStateException("Face Match level Value must be greater than 0")
        }
        return this
    }

    @Throws(UnsupportedDeviceException::class)
    fun build(): Document {
        // Checks run in this order: a type must be set, then reading needs a type that supports
        // it.
        checkNotNull(document.documentType) { "Document type not defined" }
        check(document.readingConfiguration == null || document.documentType!!
            .readingSupported) { "Reading not supported for document type " + document.documentType }
        if (document.readingConfiguration != null) {
            val readingConfiguration = document.readingConfiguration!!
            // NFC is checked only when reading is forced, so unforced reading passes on a device
            // without NFC.
            if (readingConfiguration.forceReading && !NfcAvailability.isNfcAvailable(context)) {
                throw UnsupportedDeviceException(context.getString(R.string.uq_error_nfc_not_found))
            }
        }
        if (document.isUploadEnabled) {
            // Upload removes reading only after the checks above. With upload enabled and
            // forceReading set, a device without NFC still throws.
            document.readingConfiguration = null
        }
        return document
    }
}

/*
 * Holds a document's capture settings and moves them between Android components as a Parcelable,
 * also declaring Serializable. A parcel carries no field names, so writeToParcel and
 * DocumentCreator.createFromParcel must handle fields in the same order; any added, removed or
 * reordered field needs the same change in both.
 */
package io.talbevo.sdk.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import io.talbevo.sdk.core.specifications.ReadingSpecification
import java.io.Serializable

class Document(
    var documentType: DocumentType? = null,
    var isHelpPageVisible: Boolean = true,
    var readingConfiguration: ReadingSpecification? = null,
    var faceScanMinimumMatchLevel: Int = 0,
    var faceReadMinimumMatchLevel: Int = 0,
    var isExpiredDocumentAllowed: Boolean = false,
    var isFrontSideReviewEnabled: Boolean = false,
    var isBackSideReviewEnabled: Boolean = false,
    var isUploadEnabled: Boolean = false,
    var isQualityPhotoDetectionEnabled: Boolean = true,
    var minimumAge: Int = -1,
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Nullable values go as a 0/1 presence flag followed by the value only when present; the
        // enum is written by name, so renaming a DocumentType entry makes valueOf fail on read.
        if (documentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(documentType!!.name)
        }
        dest.writeInt(if (isHelpPageVisible) 1 else 0)
        if (readingConfiguration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested specification writes its own fields inline into this parcel and is read
            // back with ReadingSpecification.CREATOR at the same point.
            readingConfiguration!!.writeToParcel(dest, flags)
        }
        dest.writeInt(faceScanMinimumMatchLevel)
        dest.writeInt(faceReadMinimumMatchLevel)
        dest.writeInt(if (isExpiredDocumentAllowed) 1 else 0)
        dest.writeInt(if (isFrontSideReviewEnabled) 1 else 0)
        dest.writeInt(if (isBackSideReviewEnabled) 1 else 0)
        dest.writeInt(if (isUploadEnabled) 1 else 0)
        dest.writeInt(if (isQualityPhotoDetectionEnabled) 1 else 0)
        dest.writeInt(minimumAge)
    }

    class DocumentCreator : Parcelable.Creator<Document> {
        override fun createFromParcel(source: Parcel): Document {
            // Arguments are evaluated left to right, so the reads consume the parcel in write
            // order; any non-zero int reads back as true.
            return Document(
                if (source.readInt() != 0) DocumentType.valueOf(source.readString()!!) else null,
                source.readInt() != 0,
                if (source.readInt() != 0) ReadingSpecification.CREATOR.createFromParcel(source) else null,
                source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Document> = DocumentCreator()
    }
}

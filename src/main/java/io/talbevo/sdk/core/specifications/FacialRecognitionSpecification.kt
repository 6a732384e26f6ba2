package io.talbevo.sdk.core.specifications

import android.os.Parcel
import android.os.Parcelable
import io.talbevo.sdk.core.domain.model.ObfuscationType
import java.io.Serializable

class FacialRecognitionSpecification : Parcelable, Serializable {

    /**
     * If true, scanned or read the face from document will be enrolled into reference gallery with given details.
     *
     */
    @Suppress("unused")
    var enrollFace: Boolean = false

    /**
     * Minimum match level while comparing selfie to document face on the document scan step.
     *
     */
    @Suppress("unused")
    var scanMinimumMatchLevel: Int = 0

    /**
     * Minimum match level while comparing selfie to document face on the document reading step.
     *
     */
    @Suppress("unused")
    var readMinimumMatchLevel: Int = 0

    /**
     * Minimum match level while comparing selfie to document face on the lookup step.
     *
     */
    @Suppress("unused")
    var lookupMinimumMatchLevel: Int = 0

    @Suppress("unused")
    var isLookup: Boolean = false

    /**
     * Minimum match level between the live selfie and the selfie from document chip.
     *
     */
    @Suppress("unused")
    var minimumMatchLevel: Int = 0

    /**
     * Maximum number of attempts for recording one selfie or video on the verifying the face step.
     *
     */
    @Suppress("unused")
    var maxAttempts: Int = 3

    /**
     * Check-point similarity of faces (faces on selfie and face on document) for document scan, document read (with reader) verify and enroll
     *
     */
    @Suppress("unused")
    var matchLevels: String = ""

    /**
     * Type of face obfuscation that will be applied on the final result with detect faces.
     *
     */
    @Suppress("unused")
    var auditTrailImageObfuscationType: ObfuscationType? = null

    /**
     * If true the face detector will accept faces with closed eyes.
     *
     */
    @Suppress("unused")
    var allowClosedEyes: Boolean = false

    /**
     * If true, after selfie processing completes, the SDK performs 1: N face verification request
     * against database of enrolled faces to determine if person already exists.
     *
     */
    @Suppress("unused")
    var enableOneToNVerification: Boolean = false

    /**
     * Instantiates a new Facial recognition specification.
     *
     */
    constructor() {}

    /**
     * Instantiates a new Facial recognition specification.
     *
     * @param enrollFace the enroll face
     * @param scanMinimumMatchLevel the scan minimum match level
     * @param readMinimumMatchLevel the read minimum match level
     * @param lookupMinimumMatchLevel the lookup minimum match level
     * @param isLookup the is lookup
     * @param minimumMatchLevel the minimum match level
     * @param maxAttempts the max attempts
     * @param matchLevels the match levels
     * @param auditTrailImageObfuscationType the audit trail image obfuscation type
     * @param allowClosedEyes the allow closed eyes
     * @param enableOneToNVerification the enable one to N verification
     */
    constructor(
        enrollFace: Boolean = false,
        scanMinimumMatchLevel: Int = 0,
        readMinimumMatchLevel: Int = 0,
        lookupMinimumMatchLevel: Int = 0,
        isLookup: Boolean = false,
        minimumMatchLevel: Int = 0,
        maxAttempts: Int = 3,
        matchLevels: String = "",
        auditTrailImageObfuscationType: ObfuscationType? = null,
        allowClosedEyes: Boolean = false,
        enableOneToNVerification: Boolean = false
    ) {
        this.enrollFace = enrollFace
        this.scanMinimumMatchLevel = scanMinimumMatchLevel
        this.readMinimumMatchLevel = readMinimumMatchLevel
        this.lookupMinimumMatchLevel = lookupMinimumMatchLevel
        this.isLookup = isLookup
        this.minimumMatchLevel = minimumMatchLevel
        this.maxAttempts = maxAttempts
        this.matchLevels = matchLevels
        this.auditTrailImageObfuscationType = auditTrailImageObfuscationType
        this.allowClosedEyes = allowClosedEyes
        this.enableOneToNVerification = enableOneToNVerification
    }

    /**
     * Mirrors writeToParcel field for field, and a single step out of order shifts every later
     * read.
     */
    private constructor(`in`: Parcel) {
        enrollFace = `in`.readInt() != 0
        scanMinimumMatchLevel = `in`.readInt()
        readMinimumMatchLevel = `in`.readInt()
        lookupMinimumMatchLevel = `in`.readInt()
        isLookup = `in`.readInt() != 0
        minimumMatchLevel = `in`.readInt()
        maxAttempts = `in`.readInt()
        // matchLevels is non-null and is always written as a string, so the !! holds for parcels
        // produced by writeToParcel.
        matchLevels = `in`.readString()!!
        if (`in`.readInt() != 0) {
            auditTrailImageObfuscationType = ObfuscationType.valueOf(`in`.readString()!!)
        }
        allowClosedEyes = `in`.readInt() != 0
        enableOneToNVerification = `in`.readInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enrollFace) 1 else 0)
        // Match levels and maxAttempts are written unchecked, so negative or out-of-range values
        // round-trip unchanged.
        dest.writeInt(scanMinimumMatchLevel)
        dest.writeInt(readMinimumMatchLevel)
        dest.writeInt(lookupMinimumMatchLevel)
        dest.writeInt(if (isLookup) 1 else 0)
        dest.writeInt(minimumMatchLevel)
        dest.writeInt(maxAttempts)
        dest.writeString(matchLevels)
        // A local copy lets the null check smart-cast the mutable property before reading its
        // name.
        val obfuscationType = auditTrailImageObfuscationType
        if (obfuscationType != null) {
            // For example, a non-null type writes 1 and then its name, while null writes only 0.
            dest.writeInt(1)
            dest.writeString(obfuscationType.name)
        } else {
            dest.writeInt(0)
        }
        // These two booleans follow the optional block, so the reader must consume the flag and
        // any name before them.
        dest.writeInt(if (allowClosedEyes) 1 else 0)
        dest.writeInt(if (enableOneToNVerification) 1 else 0)
    }

    class Creator : Parcelable.Creator<FacialRecognitionSpecification> {
        override fun createFromParcel(`in`: Parcel): FacialRecognitionSpecification {
            return FacialRecognitionSpecification(`in`)
        }

        override fun newArray(size: Int): Array<FacialRecognitionSpecification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FacialRecognitionSpecification> = Creator()
    }

}

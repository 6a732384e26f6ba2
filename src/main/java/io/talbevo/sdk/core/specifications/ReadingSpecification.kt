package io.talbevo.sdk.core.specifications

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Fields are parcelled positionally as two 1 or 0 flags and then the timeout, and the reader must
 * keep this order.
 */
class ReadingSpecification : Parcelable, Serializable {

    /**
     * Identifies if the document MRZ scanned at the scanning stage will be used in next steps or not.
     *
     */
    @Suppress("unused")
    var forceReading: Boolean = false

    /**
     * If true, document will be read if supported, otherwise reading will be skipped.
     *
     */
    @Suppress("unused")
    var forceReadingIfSupported: Boolean = true

    /**
     * Reading timeout in seconds.
     *
     */
    @Suppress("unused")
    var timeoutInSeconds: Int = -1

    /**
     * Instantiates a new Reading specification.
     *
     */
    constructor() {}

    /**
     * Instantiates a new Reading specification.
     *
     * @param forceReading the force reading
     * @param forceReadingIfSupported the force reading if supported
     * @param timeoutInSeconds the count down timer
     */
    constructor(forceReading: Boolean, forceReadingIfSupported: Boolean, timeoutInSeconds: Int) {
        // Unlike the other specifications, this constructor has no defaults, so callers must
        // supply all three values.
        this.forceReading = forceReading
        this.forceReadingIfSupported = forceReadingIfSupported
        // The timeout is stored without validation, and both the -1 default and any other value
        // pass through the Parcel unchanged.
        this.timeoutInSeconds = timeoutInSeconds
    }

    /**
     * Reads in the same order as writeToParcel, and any non-zero flag is taken as true.
     */
    private constructor(`in`: Parcel) {
        forceReading = `in`.readInt() != 0
        forceReadingIfSupported = `in`.readInt() != 0
        timeoutInSeconds = `in`.readInt()

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (forceReading) 1 else 0)
        dest.writeInt(if (forceReadingIfSupported) 1 else 0)
        dest.writeInt(timeoutInSeconds)
    }

    class Creator : Parcelable.Creator<ReadingSpecification> {
        override fun createFromParcel(`in`: Parcel): ReadingSpecification {
            return ReadingSpecification(`in`)
        }

        override fun newArray(size: Int): Array<ReadingSpecification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReadingSpecification> = Creator()
    }

}

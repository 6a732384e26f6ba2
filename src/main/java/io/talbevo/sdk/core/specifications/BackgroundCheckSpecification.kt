package io.talbevo.sdk.core.specifications

import android.os.Parcel
import android.os.Parcelable
import io.talbevo.sdk.core.domain.model.BackgroundCheckType
import java.io.Serializable

/**
 * The Parcel layout is hand-written, so writeToParcel and the Parcel constructor must list the
 * fields in the same order.
 */
class BackgroundCheckSpecification : Parcelable, Serializable {

    /**
     * Disables initial consent screen for user.
     * If false, the consent screen will be shown.
     *
     */
    @Suppress("unused")
    var disableConsent: Boolean = false

    /**
     * Determines which types of background checks will run
     *
     */
    var backgroundCheckType: BackgroundCheckType = BackgroundCheckType.RDC

    /**
     * Informs background worker to schedule recurring background checks
     *
     */
    @Suppress("unused")
    var monitoringEnabled: Boolean = false

    /**
     * Disables the screen which shows initial status and bgc fail screen
     *
     */
    @Suppress("unused")
    var skipView: Boolean = false

    /**
     * Instantiates a new Background check specification.
     *
     */
    constructor() {}

    /**
     * Instantiates a new Background check specification.
     *
     * @param disableConsent the disable consent screen
     * @param backgroundCheckType the background check type
     * @param monitoringEnabled the monitoring enabled
     * @param skipView the skip view
     */
    constructor(
        disableConsent: Boolean = false,
        backgroundCheckType: BackgroundCheckType = BackgroundCheckType.RDC,
        monitoringEnabled: Boolean = false,
        skipView: Boolean = false
    ) {
        this.disableConsent = disableConsent
        this.backgroundCheckType = backgroundCheckType
        this.monitoringEnabled = monitoringEnabled
        this.skipView = skipView
    }

    /**
     * Reads in exactly the order writeToParcel writes, and a new field must be added to both at
     * the same position.
     */
    private constructor(`in`: Parcel) {
        disableConsent = `in`.readInt() != 0
        // The enum travels by name, so renaming a BackgroundCheckType constant makes valueOf throw
        // IllegalArgumentException on older parcels.
        backgroundCheckType = BackgroundCheckType.valueOf(`in`.readString()!!)
        monitoringEnabled = `in`.readInt() != 0
        skipView = `in`.readInt() != 0

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (disableConsent) 1 else 0)
        dest.writeString(backgroundCheckType.name)
        dest.writeInt(if (monitoringEnabled) 1 else 0)
        dest.writeInt(if (skipView) 1 else 0)
    }

    class Creator : Parcelable.Creator<BackgroundCheckSpecification> {
        override fun createFromParcel(`in`: Parcel): BackgroundCheckSpecification {
            return BackgroundCheckSpecification(`in`)
        }

        override fun newArray(size: Int): Array<BackgroundCheckSpecification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundCheckSpecification> = Creator()
    }

}

/*
 * Reads the device's last known position once, when built with a Context, and offers a dialog that
 * opens the system location settings. The Context constructor evaluates the private location
 * getter, which checks the providers, caches a Location in loc and sets canGetLocation. latitude
 * and longitude then read from loc. Update requests are removed within the same call, so the empty
 * LocationListener callbacks supply no fixes and the values stay as first read.
 */
package com.solbenix.sibmobileapp.activities.map

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbenix.sibmobileapp.R

class TrackGPS : Service, LocationListener {
    private var loc: Location? = null
    private var canGetLocation = false
    private var mContext: Context? = null

    var locationManager: LocationManager? = null

    /**
     * Stays 0.0 when no fix was found; each read copies from loc whenever loc is non-null.
     */
    var latitude = 0.0
        get() {
            if (loc != null) field = loc!!.latitude
            return field
        }
        private set
    var longitude = 0.0
        get() {
            if (loc != null) field = loc!!.longitude
            return field
        }
        private set

    constructor(mContext: Context?) {
        this.mContext = mContext
        // Evaluated only for its side effects: caching the last known fix.
        location
    }

    /**
     * Leaves mContext null and reads no location; showSettingsAlert's positive button needs
     * mContext.
     */
    constructor()


    @get:SuppressLint("MissingPermission")
    private val location: Location?
        get() {
            try {

                // Any exception in this block, including one from a null mContext, is logged by
                // the outer handler, and the getter returns the current loc.
                locationManager =
                    mContext!!.getSystemService(LOCATION_SERVICE) as LocationManager

                val isGPSEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val isNetworkEnabled =
                    locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                // With both providers off, the user gets a toast, canGetLocation stays false and
                // loc stays null.
                if (!isGPSEnabled && !isNetworkEnabled) {
                    Toast.makeText(
                        mContext,
                        mContext!!.getString(R.string.alerts_gps_no_location_provider_available),
                        Toast.LENGTH_SHORT
                    ).show()

                } else {
                    canGetLocation = true

                    // The network provider is tried first, and its last known fix, if any, is
                    // taken.
                    if (isNetworkEnabled) {
                        try {
                            locationManager!!.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                MIN_TIME_BW_UPDATES.toLong(),
                                MIN_DISTANCE_CHANGE_FOR_UPDATES.toFloat(),
                                this
                            )

                            if (locationManager != null) {
                                loc = locationManager!!
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                            }
                            if (loc != null) {
                                // Reading the properties runs their getters, which copy the fix
                                // into the backing fields.
                                latitude
                                longitude
                            }
                        } catch (e: SecurityException) {
                            Log.e(e.toString(), e.message.toString())
                        }
                    }
                }
                // GPS is consulted only when the network step left loc null, for example when the
                // network provider is off or has no cached fix.
                if (isGPSEnabled) {
                    if (loc == null) {
                        try {
                            locationManager!!.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES.toLong(),
                                MIN_DISTANCE_CHANGE_FOR_UPDATES.toFloat(),
                                this
                            )

                            if (locationManager != null) {
                                loc = locationManager!!
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER)
                                if (loc != null) {
                                    latitude
                                    longitude
                                }
                            }
                        } catch (e: SecurityException) {
                            Log.e(e.toString(), e.message.toString())
                        }
                    }
                }
                // The updates registered above are cancelled straight away, so only the cached
                // last known location is ever used.
                locationManager?.removeUpdates(this)
            } catch (e: Exception) {
                Log.e(e.toString(), e.message.toString())
            }

            return loc
        }

    /**
     * True once at least one provider was enabled, even if no fix was cached.
     */
    fun canGetLocation(): Boolean {
        return this.canGetLocation
    }


    fun showSettingsAlert(
        activity: Activity,
        gps_alert_title: String,
        gps_alert_message: String,
        gps_alert_btnYes: String,
        gps_alert_btnNo: String,
    ) {

        // The dialog is themed from the activity, but the settings screen is launched through
        // mContext, so the Context constructor is required.
        val dialog =  MaterialAlertDialogBuilder(
            ContextThemeWrapper(
                activity,
                R.style.AlertDialogNotTransparent
            ))

        dialog.setTitle(gps_alert_title)

        dialog.setMessage(gps_alert_message)
        dialog.setPositiveButton(gps_alert_btnYes
        ) { _, _ ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            mContext!!.startActivity(intent)
        }

        dialog.setCancelable(true)
        dialog.setNegativeButton(gps_alert_btnNo
        ) { dialog, _ -> dialog.cancel() }

        val h1: AlertDialog = dialog.create()

        h1.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        h1.show()

        // The buttons exist only after show(), so their margins are set here; the value 10 is in
        // pixels.
        val positive =  h1.getButton( AlertDialog.BUTTON_POSITIVE)
        val layoutParams = positive.layoutParams as LinearLayout.LayoutParams
        layoutParams.marginStart = 10
        positive.layoutParams = layoutParams

        val negative =  h1.getButton( AlertDialog.BUTTON_NEGATIVE)
        val negativeLayout = negative.layoutParams as LinearLayout.LayoutParams
        negativeLayout.marginStart = 10
        negative.layoutParams = negativeLayout

    }

    /**
     * Returning null means clients cannot bind to this service.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }
    override fun onLocationChanged(location: Location) {
    }

    override fun onProviderDisabled(s: String) {
    }

    override fun onProviderEnabled(s: String) {
    }

    override fun onStatusChanged(s: String, status: Int, bundle: Bundle) {
    }


    /**
     * The time limit works out to 1000 × 60 × 1 = 60000 ms; both limits apply only while updates
     * are registered, which is briefly inside location.
     */
    companion object {
        // The minimum distance to change Updates in meters
        private const val MIN_DISTANCE_CHANGE_FOR_UPDATES: Long = 10 // 10 meters

        // The minimum time between updates in milliseconds
        private const val MIN_TIME_BW_UPDATES = (1000 * 60 * 1.toLong()) // 1 minute
    }
}

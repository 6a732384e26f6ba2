package com.solbenix.sibmobileapp.utils

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.LoginActivity

/**
 * Nothing is scheduled until the first onUserActivity call. After a timeout fires, it is not
 * rescheduled; the next onUserActivity call starts a new timer.
 */
class InactivityTracker(
    private val application: Application,
    private val inactivityThresholdMillis: Long
) {
    /**
     * Posts to the main thread, so the timeout runs there and can start an activity.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var inactivityRunnable: Runnable? = null

    private fun startTracking() {
        // Cancels any pending timeout, so only one runnable is ever queued.
        stopTracking()
        inactivityRunnable = Runnable {
            // User is considered inactive after the threshold time
            println("User is inactive for $inactivityThresholdMillis milliseconds")

            // Direct user to the Login Activity
            val superApplication: SuperApplication = SuperApplication.get()
            Log.d("testUserLoggedIn:", superApplication.getUserLoggedIn().toString())
            // Only act when the user is logged in and the app is in the foreground
            if (superApplication.getUserLoggedIn() && superApplication.appInForeground() ) {
                // Stored data is cleared and the user is marked logged out before the login screen
                // opens.
                superApplication.clearAllPreferences()
                superApplication.clearAllTablesExceptDuplicateStatus()
                superApplication.setUserLoggedIn(false)
                val intent = Intent(
                    SuperApplication.get(), LoginActivity::class.java
                )
                // Required because the activity is started from the application context, not from
                // an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                superApplication.startActivity(intent)
            }
        }
        handler.postDelayed(
            inactivityRunnable!!,
            inactivityThresholdMillis
        )
    }

    private fun stopTracking() {
        inactivityRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    fun onUserActivity() {
        // Reset the timer when the user interacts with the app
        stopTracking()
        startTracking()
    }
}

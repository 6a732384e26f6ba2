package com.solbenix.sibmobileapp.utils

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.solbenix.sibmobileapp.SuperApplication

/**
 * Started by the splash screen. When the user swipes the app away from the recent tasks, the
 * session ends as on an inactivity logout: preferences and account tables are cleared and the user
 * is marked logged out.
 */
class OnClearFromRecentService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onTaskRemoved(rootIntent: Intent?) {
        val superApplication: SuperApplication = SuperApplication.get()
        superApplication.clearAllPreferences()
        superApplication.clearAllTablesExceptDuplicateStatus()
        superApplication.setUserLoggedIn(false)
        stopSelf()
    }
}

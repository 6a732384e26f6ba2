package com.solbenix.sibmobileapp.utils

import com.solbenix.sibmobileapp.SuperApplication

/**
 * A screen's onUserInteraction: the user is active, so the inactivity timeout starts again.
 */
fun SuperApplication.Companion.notifyUserInteraction() {
    get().inactivityTracker.onUserActivity()
}

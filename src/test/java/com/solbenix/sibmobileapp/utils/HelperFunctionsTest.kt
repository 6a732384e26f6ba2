/*
 * Checks HelperFunctions.matchInputWithRegex2 on a live AppCompatActivity. An empty input and an
 * input that fails the pattern both return false, and a failed match shows a dialog whose message
 * is the given text. An eleven-digit input matching [0-9]{11} returns true.
 */
package com.solbenix.sibmobileapp.utils

import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelperFunctionsTest {
    @Test
    fun aFieldMustBeGivenAndMatchTheWholePattern() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        assertFalse(HelperFunctions.matchInputWithRegex2(activity, "[0-9]*", "", "Enter the meter number"))
        assertFalse(HelperFunctions.matchInputWithRegex2(activity, "[0-9]{11}", "0412345678X", "Eleven digits"))
        // ShadowDialog keeps the last dialog shown, so the message read here is the one raised by
        // the mismatch just above.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
        assertEquals("Eleven digits", message.toString())

        assertTrue(HelperFunctions.matchInputWithRegex2(activity, "[0-9]{11}", "04123456789", "Eleven digits"))
    }
}

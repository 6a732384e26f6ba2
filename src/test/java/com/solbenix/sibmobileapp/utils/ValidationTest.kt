/*
 * Checks Validation's helpers against one AppCompatActivity. preparePhoneNum turns +249 and 00249
 * numbers, with spaces or dashes, into the local ten-digit form starting with 0.
 * checkConfiguredAmount refuses amounts below the minimum or above the maximum and shows a dialog
 * naming the limit. checkAmount refuses zero and negative amounts.
 */
package com.solbenix.sibmobileapp.utils

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solbenix.sibmobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ValidationTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Reads the message of the latest dialog, which is where the validators report a refusal.
     */
    private fun shownMessage() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun aPhoneNumberIsBroughtToItsLocalForm() {
        assertEquals("0912345678", Validation.preparePhoneNum("+249 912-345 678"))
        assertEquals("0912345678", Validation.preparePhoneNum("00249912345678"))
    }

    @Test
    fun aConfiguredAmountMustLieWithinItsLimits() {
        // "9,5" is refused with the below-minimum message, so however the comma is read, the value
        // ends up under 10.
        assertFalse(Validation.checkConfiguredAmount(activity, "9,5", "1000", "10", "5000"))
        assertEquals(activity.getString(R.string.configured_amount_less_than) + " 10", shownMessage())

        assertFalse(Validation.checkConfiguredAmount(activity, "1000.01", "1000", "10", "5000"))
        assertTrue(shownMessage().contains(" 1000 ") && shownMessage().contains(" 5000 "))

        assertTrue(Validation.checkConfiguredAmount(activity, "250", "1000", "10", "5000"))
    }

    @Test
    fun aZeroOrNegativeAmountIsRefused() {
        assertFalse(Validation.checkAmount(activity, "0", activity.layoutInflater))
        assertFalse(Validation.checkAmount(activity, "-5", activity.layoutInflater))
        assertTrue(Validation.checkAmount(activity, "5", activity.layoutInflater))
    }
}

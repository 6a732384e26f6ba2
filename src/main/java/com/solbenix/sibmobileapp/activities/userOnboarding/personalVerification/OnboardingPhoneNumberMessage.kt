/*
 * Builds the styled confirmation text: two localized sentences in textColor, each followed by a
 * value on its own line, underlined and in varColor. The phone number is fixed when the object is
 * made, but the email is read from the activity's email field on each invoke.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification

import android.text.SpannableString
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.utils.color
import com.solbenix.sibmobileapp.utils.normal
import com.solbenix.sibmobileapp.utils.plus
import com.solbenix.sibmobileapp.utils.underline

internal class OnboardingPhoneNumberMessage(private val textColor: Int, private val activity: OnboardingPersonalInfoActivity, private val varColor: Int, private val fullPhoneNumber: String) : () -> SpannableString {
    override fun invoke(): SpannableString {
        return color(textColor, normal(activity.getString(R.string.valid_phone_number_msg))) +
                underline(color(varColor, "\n" + fullPhoneNumber + "\n")) +
                color(textColor, normal(activity.getString(R.string.and_Also_email))) +
                underline(color(varColor, "\n${activity.binding.userEmailTxt.text}"))
    }
}

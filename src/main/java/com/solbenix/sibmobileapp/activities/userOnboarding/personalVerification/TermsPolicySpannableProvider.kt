/*
 * Builds the consent sentence as one SpannableString: plain segments use the given text color,
 * while the terms, data policy and privacy policy segments are underlined in the app's primary
 * color.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification

import android.text.SpannableString
import androidx.core.content.ContextCompat
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.utils.color
import com.solbenix.sibmobileapp.utils.normal
import com.solbenix.sibmobileapp.utils.plus
import com.solbenix.sibmobileapp.utils.underline

class TermsPolicySpannableProvider(
    private val textColor: Int,
    private val activity: OnboardingPersonalInfoActivity
) : Function0<SpannableString> {

    /**
     * Segments are appended in a fixed order and no separators are added here, so any spacing
     * between them must come from the string resources themselves.
     */
    override fun invoke(): SpannableString {

        var spannableColor = textColor

        var finalSpan = color(
            spannableColor,
            normal(
                activity.getString(
                    R.string.registration_policy_terms_conditions
                )
            )
        )

        // Link color comes from the activity's color resources, not from the textColor argument.
        var resColor = ContextCompat.getColor(activity, R.color.primary)

        finalSpan = finalSpan + underline(
            color(
                resColor,
                activity.getString(
                    R.string.terms
                )
            )
        )

        resColor = ContextCompat.getColor(activity, R.color.primary)

        finalSpan += underline(
            color(
                resColor,
                activity.getString(
                    R.string.data_policy
                )
            )
        )

        spannableColor = textColor

        // Switches back to the caller's color for the connecting word that comes before the final
        // underlined segment.
        finalSpan += color(
            spannableColor,
            normal(
                activity.getString(
                    R.string.and
                )
            )
        )

        resColor = ContextCompat.getColor(activity, R.color.primary)

        finalSpan += underline(
            color(
                resColor,
                activity.getString(
                    R.string.privacy_policyonboarding
                )
            )
        )

        return finalSpan
    }
}

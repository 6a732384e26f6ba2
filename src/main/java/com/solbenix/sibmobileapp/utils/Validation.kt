/*
 * Validates user-entered text (passwords, phone and meter numbers, CIF, OTP, card numbers,
 * amounts, email) and JSON strings, and checks for network connectivity. Each check returns true
 * when the input passes. On failure it loads a string resource through the given Context, shows
 * it, and returns false. The message is shown through HelperFunctions.showErrorMessage, which
 * needs a LayoutInflater, or through showResponseAlert. Since every failing check shows its own
 * message, joining several with && stops at the first failure, so only one message appears. The
 * two phone helpers rewrite 249-prefixed numbers into a local form with a leading zero.
 */
package com.solbenix.sibmobileapp.utils

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.LayoutInflater
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.regex.Pattern

/**
 * Only companion functions are declared, so every method is called as Validation.name and there is
 * no instance state.
 */
class Validation {
    companion object {
        /**
         * Only space characters are removed before comparing, so "12 34" and "1234" match, while a
         * tab or other whitespace still counts as a difference.
         */
        fun compareTwoStrings(context: Context, fieldOne: String, fieldTwo: String, resourceMessage: Int,
                              layoutInflater: LayoutInflater): Boolean {
            if (fieldOne.replace(" ","") != fieldTwo.replace(" ","")) {
                val message = context.getString(resourceMessage)
                HelperFunctions.showErrorMessage(message, context, layoutInflater)
                return false
            }
            return true
        }

        /**
         * Fails only when both values are non-empty and exactly equal, so a null or empty password
         * passes here and must be caught by another check. Unlike compareTwoStrings, spaces are
         * not removed here.
         */
        fun compareOldToNewPassword(context: Context, fieldOne: String?, fieldTwo: String?, resourceMessage: Int,
                              layoutInflater: LayoutInflater): Boolean {
            if (!fieldOne.isNullOrEmpty() && !fieldTwo.isNullOrEmpty() &&
                fieldOne == fieldTwo) {
                val message = context.getString(resourceMessage)
                HelperFunctions.showErrorMessage(message, context, layoutInflater)
                return false
            }
            return true
        }

        /**
         * Checks run in a fixed order: an empty password first, then a length outside 4..18, then
         * a missing or mismatched confirmation. Only the first failure's message is shown. Lengths
         * 4 and 18 are accepted.
         */
        fun checkRegistrationPasswords(context: Context,
                                       password: String?,
                                       confirmPassword: String?,
                                       layoutInflater: LayoutInflater): Boolean {
            if (!password.isNullOrEmpty()) {
                return if (password.length < 4 || password.length > 18) {
                    val message = context.getString(R.string.login_check_password)
                    HelperFunctions.showErrorMessage(message, context, layoutInflater)
                    false
                } else {
                    if (confirmPassword.isNullOrEmpty() || password != confirmPassword) {
                        val message = context.getString(R.string.Req_ConfirmPassword_Validation)
                        HelperFunctions.showErrorMessage(message, context, layoutInflater)
                        false
                    } else {
                        true
                    }
                }
            } else {
                val message = context.getString(R.string.login_check_password)
                HelperFunctions.showErrorMessage(message, context, layoutInflater)
                return false
            }
        }

        /**
         * This is the inverse of compareTwoStrings: it fails when the two accounts are equal after
         * spaces are removed, so "123 4" and "1234" are rejected as the same account.
         */
        fun checkTransferAccounts(context: Context, fieldOne: String, fieldTwo: String,
                                    layoutInflater: LayoutInflater): Boolean {
            if (fieldOne.replace(" ","") == fieldTwo.replace(" ","")) {
                val message = context.getString(R.string.transfer_accounts_compare_msg)
                HelperFunctions.showErrorMessage(message, context, layoutInflater)
                return false
            }
            return true
        }

        /**
         * The regex is force-unwrapped, so callers must pass a non-null pattern or a
         * NullPointerException is thrown. No error is shown here; the prepared message is handed
         * to matchInputWithRegex together with the space-stripped number.
         */
        fun checkIntlPhoneNumber(context: Context, phoneNo: String, regex: String?): Boolean {
            val newPhone = phoneNo.replace(" ","")
            val message = context.getString(R.string.login_phone_number_validation)
            return HelperFunctions.matchInputWithRegex(context, regex!!, newPhone, message)
        }

        /**
         * Every whitespace character is removed, not only spaces. The result must be exactly 10
         * characters starting with "0", so "091 234 5678" becomes "0912345678" and passes.
         */
        fun checkPhoneNumber(context: Context, phoneNo: String, layoutInflater: LayoutInflater): Boolean {
            val newPhone = phoneNo.filter { !it.isWhitespace() }
            return if (newPhone.isNullOrEmpty() || newPhone.length != 10 || !newPhone.startsWith("0")) {
                val message = context.getString(R.string.login_phone_number_validation)
                HelperFunctions.showErrorMessage(message, context, layoutInflater)
                false
            } else {
                true
            }
        }

        /**
         * After whitespace is removed, 10 or more characters pass. There is no upper length limit.
         */
        fun checkMeterNumber(context: Context, phoneNo: String, layoutInflater: LayoutInflater): Boolean {
            val newPhone = phoneNo.filter { !it.isWhitespace() }
            return if (newPhone.isNullOrEmpty() || newPhone.length < 10) {
                val message = context.getString(R.string.meter_no_validation)
                HelperFunctions.showErrorMessage(message, context, layoutInflater)
                false
            } else {
                true
            }
        }

        /**
         * Reports failure through showResponseAlert, so no LayoutInflater is needed.
         */
        fun checkCard(context: Context, card: String?): Boolean {
            if (card.isNullOrEmpty()) {
                val message = context.getString(R.string.Card_Validation)
                HelperFunctions.showResponseAlert(context, message)
                return false
            }
            return true
        }

        /**
         * Null or empty input is returned unchanged. Otherwise separator characters are stripped
         * first, and then a known international prefix is replaced by "0". Any other length or
         * prefix is returned stripped but otherwise unchanged.
         */
        fun preparePhoneNum(phoneNo: String?): String? {
            if (!phoneNo.isNullOrEmpty()) {
                var newPhone = phoneNo.replace("(", "")
                    .replace(")", "")
                    .replace(" ", "")
                    .replace("+", "")
                    .replace("-", "")
                    .replace("[", "")
                    .replace("]", "")
                    .replace("//s", "")
                    .replace(",", "")
                    .replace(" ", "")
                Log.d("phoneNo ++ %s", newPhone)
                // For example, "+249 912 345 678" is stripped to "249912345678" (12 characters),
                // and substring(3, 12) keeps "912345678", giving "0912345678".
                if (newPhone.length == 12 && newPhone.startsWith("249")) {
                    newPhone = "0" + newPhone.substring(3, 12)
                } else if (newPhone.length == 14 && newPhone.startsWith("00249")) {
                    newPhone = "0" + newPhone.substring(5, 14)
                } else if (newPhone.length == 13 && newPhone.startsWith("+249")) {
                    newPhone = "0" + newPhone.substring(4, 13)
                } else if (newPhone.length == 9 && newPhone.startsWith("9")) {
                    // nine-digit numbers are returned as they are
                }
                return newPhone
            }
            return phoneNo
        }

        /**
         * Nothing is stripped here, so the input must already be compact; "249 912..." matches no
         * branch and is returned as is. Unlike preparePhoneNum, a nine-digit number starting with
         * 9 gets a leading "0": "912345678" becomes "0912345678".
         */
        fun prepareLocalPhoneNumber(context: Context, phoneNo: String): String {
            when {
                phoneNo.length == 12 && phoneNo.startsWith("249") -> {
                    return "0" + phoneNo.substring(3, 12)
                }
                phoneNo.length == 13 && phoneNo.startsWith("+249") -> {
                    return "0" + phoneNo.substring(4, 13)
                }
                phoneNo.length == 9 && phoneNo.startsWith("9") -> {
                    return "0" + phoneNo
                }
                else -> {
                    return phoneNo
                }
            }
        }

        fun checkNotEmpty(context: Context, field: String?, resourceMessage: Int,
                          layoutInflater: LayoutInflater): Boolean {
            // The trim predicate removes every character at or below the space character, so input
            // made only of spaces, tabs or newlines counts as empty.
            if (field == null || field.trim { it <= ' ' }.isEmpty()) {
                val message = context.getString(resourceMessage)
                HelperFunctions.showErrorMessage(message, context, layoutInflater)
                return false
            }
            return true
        }

        fun checkCIFLength(context: Context, field: String?, layoutInflater: LayoutInflater): Boolean {
            // The length limit is checked on the untrimmed value, so surrounding spaces count
            // toward the seven characters, while a blank value fails through the trim test.
            if (field == null || field.length > 7 || field.trim { it <= ' ' }.isEmpty()) {
                val message = context.getString(R.string.login_check_cif)
                HelperFunctions.showErrorMessage(message, context, layoutInflater)
                return false
            }
            return true
        }

        fun checkCIFNumber(context: Context, cif: String, layoutInflater: LayoutInflater): Boolean {
            // Only a truly empty string fails here; a value made only of spaces passes.
            if (cif == "" || cif.isEmpty() ) {
                val message = context.resources.getString(R.string.corporate_cif_validation)
                HelperFunctions.showErrorMessage(message, context, layoutInflater)
                return false
            }
            return true
        }

        fun checkPassword(context: Context, password: String?, layoutInflater: LayoutInflater): Boolean {
            // Uses the same 4..18 inclusive range and message as checkRegistrationPasswords.
            if (password.isNullOrEmpty() || password == "" || password.length < 4 || password.length > 18) {
                val message = context.resources.getString(R.string.login_check_password)
                HelperFunctions.showErrorMessage(message, context, layoutInflater)
                return false
            }
            return true
        }

        fun checkOtpLength(context: Context, otp: String?, layoutInflater: LayoutInflater): Boolean {
            // The OTP must be exactly 4 characters long.
            if (otp.isNullOrEmpty() || otp == "" || otp.length != 4) {
                val message = context.resources.getString(R.string.otp_validation)
                HelperFunctions.showErrorMessage(message, context, layoutInflater)
                return false
            }
            return true
        }

        fun validatePan(context: Context, CardNo: String, layoutInflater: LayoutInflater): Boolean {
            // Only the length is checked, with 16 to 19 characters accepted inclusive.
            if (!(CardNo.length >=16 && CardNo.length <= 19)) {
                val message = context.resources.getString(R.string.Card_Add_Length_Validation)
                HelperFunctions.showErrorMessage(message, context, layoutInflater)
                return false
            }
            return true
        }

        fun checkEmail(context: Context, email: String): Boolean {
            // matches() requires the whole string to fit Android's built-in email pattern, not
            // just part of it.
            val matcher = android.util.Patterns.EMAIL_ADDRESS.matcher(email)
            if (!matcher.matches()) {
                HelperFunctions.showResponseAlert(context, context.getString(R.string.email_validation))
                return false
            }
            return true
        }

        fun checkConfiguredAmount(
            context: Context,
            amount: String?,
            maxAmount: String,
            minAmount: String,
            perDayAmount: String): Boolean {
            val pattern = Pattern.compile(",")
            // Amount must be non-null because of the force-unwrap. Commas become dots, so "12,5"
            // is parsed as 12.5.
            val newAmount = pattern.matcher(amount!!).replaceAll(".")
            // Zero is checked before the minimum so an empty, non-numeric or zero amount gets its
            // own message.
            return if (newAmount.isEmpty() || newAmount.toDoubleOrNull() == null || newAmount.toDouble() == 0.0) {
                val message = context.getString(R.string.validation_cash_in_amount_empty)
                HelperFunctions.showResponseAlert(context, message)
                false
            } else if (newAmount.toDouble() < minAmount.toDouble()) {
                val message = context.getString(R.string.configured_amount_less_than) + " " + minAmount
                HelperFunctions.showResponseAlert(context, message)
                false
            } else if (newAmount.toDouble() > maxAmount.toDouble()) {
                // perDayAmount is not compared with anything; it only appears in this message,
                // which is built as the per-transaction text, the maximum, the currency text, the
                // per-day amount and the per-day text.
                var message = context.getString(R.string.configured_amount_max_per_transaction)
                message += " $maxAmount "
                message += context.getString(R.string.configured_amount_sdg_transaction) + " "
                message += "$perDayAmount "
                message += context.getString(R.string.configured_sdg_per_day)
                HelperFunctions.showResponseAlert(context, message)
                false
            } else {
                true
            }
        }

        fun checkAmount(context: Context,
                        amount: String?,
                        layoutInflater: LayoutInflater): Boolean {
            // Unlike checkConfiguredAmount, commas are not converted here, so "12,5" does not
            // parse and gets the empty-amount message.
            return when {
                // Non-numeric text fails validation here with the same message as an empty
                // amount.
                amount.isNullOrEmpty() || amount.toDoubleOrNull() == null || amount.toDouble() == 0.0 -> {
                    val message = context.getString(R.string.validation_cash_in_amount_empty)
                    HelperFunctions.showErrorMessage(message, context, layoutInflater)
                    false
                }
                // A parsable non-zero value such as "-5" reaches this branch and gets the
                // negative-amount message.
                amount.toDouble() < 0.0 -> {
                    val message = context.getString(R.string.amount_negative)
                    HelperFunctions.showErrorMessage(message, context, layoutInflater)
                    false
                }
                else -> true
            }
        }

        /**
         * The caller evaluates the condition itself; this method only turns false into an alert
         * built from the given resource.
         */
        fun checkCardConfirmation(context: Context, successCondition: Boolean, resourceMessage: Int): Boolean {
            return if (!successCondition) {
                val message = context.getString(resourceMessage)
                HelperFunctions.showResponseAlert(context, message)
                false
            } else {
                true
            }
        }

        /**
         * Returns true if the text parses as either a JSON object or a JSON array. The array
         * attempt is made only after object parsing throws, and only the second exception is
         * logged.
         */
        fun isValidJSON(test: String?): Boolean {
            try {
                // Try if valid JSONObject
                JSONObject(test)
            } catch (ex: JSONException) {
                // Try if valid JSONArray
                try {
                    JSONArray(test)
                } catch (ex1: JSONException) {
                    Log.d("exception:::", ex1.message.toString())
                    return false
                }
            }
            return true
        }

        /**
         * Only an array passes, so an object such as "{}" returns false.
         */
        fun isValidJSONArray(test: String?): Boolean {
            try {
                // Try if valid JSONArray
                JSONArray(test)
            } catch (ex: JSONException) {
                return false
            }
            return true
        }

        fun isNetworkAvailable(context: Context, layoutInflater: LayoutInflater): Boolean {
            // The connectivity service is taken from the application object, not from the passed
            // context, which is used only for the message text.
            val connManager =
                SuperApplication.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNwInfo = connManager.activeNetworkInfo
            // activeNetworkInfo is null when there is no active network, and that case falls
            // through to the error message.
            if (activeNwInfo != null && activeNwInfo.isConnected) {
                return true
            }
            val message = context.resources.getString(R.string.No_InterntConnection)
            HelperFunctions.showErrorMessage(message, context, layoutInflater)
            return false
        }
    }
}

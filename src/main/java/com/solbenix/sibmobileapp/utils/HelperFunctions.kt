/*
 * Shared helpers called statically from screens. They cover alert dialogs built with
 * MaterialAlertDialogBuilder, regex checks that raise such an alert on failure, and conversion
 * between epoch milliseconds and date strings. They also parse JSON account lists and assets,
 * write a private file, copy to the clipboard, and show a blur overlay that blocks touches while
 * loading. The regex validators depend on showResponseAlert, and each showBlurLoading call must be
 * paired with removeBlurLoading to restore touch input. Several helpers catch their own
 * exceptions, log them and return a fallback value.
 */
package com.solbenix.sibmobileapp.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.databinding.ErrorMessageAlertBinding

import eightbitlab.com.blurview.BlurView

import java.io.IOException
import java.io.OutputStreamWriter
import java.io.Serializable
import java.nio.charset.Charset
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HelperFunctions {
    companion object {
        /**
         * A new random request id.
         */
        fun UID(): String = UUID.randomUUID().toString()

        fun showErrorMessage(
            message: String,
            context: Context,
            layoutInflater: LayoutInflater
        ) {
            val alertBinding: ErrorMessageAlertBinding = ErrorMessageAlertBinding.inflate(layoutInflater)
            val alertDialogBuilder = MaterialAlertDialogBuilder(context, R.style.AlertDialogNotTransparent)
            alertDialogBuilder.setView(alertBinding.root)
            val alertDialog2 = alertDialogBuilder.create()
            // An empty message falls back to the general error string, and the dialog's button
            // only dismisses it.
            if (message.isEmpty())
              alertBinding.errorMessage.text = context.getString(R.string.general_error_message)
            else
            alertBinding.errorMessage.text = message
            alertBinding.errorDialogButton.setOnClickListener { alertDialog2.dismiss() }
            alertDialog2.show()
        }

        fun showResponseAlert(context: Context, message: String?) {
            showResponseAlert(context, null, message)
        }

        /**
         * The title is set only when it is non-null and non-empty, so the two-argument overload
         * produces a message-only dialog. The window background is made transparent after create()
         * and before show().
         */
        fun showResponseAlert(context: Context, title: String?, message: String?) {
            MaterialAlertDialogBuilder(
                ContextThemeWrapper(
                    context, R.style.AlertDialogNotTransparent
                )
            ).apply {
                setMessage(message)
                if (title != null && title.isNotEmpty()) {
                    setTitle(title)
                }
                setPositiveButton(
                    context.getString( R.string.okay_label)
                ) { dialogInterface, _ -> dialogInterface.dismiss() }
            }.create().apply {
                this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }.show()
        }

        fun writeToFile(data: String, context: Context) {
            try {
                // MODE_PRIVATE replaces any existing content of this app-private file rather than
                // appending to it.
                val outputStreamWriter = OutputStreamWriter(context.openFileOutput("servicesConfigurations.json", Context.MODE_PRIVATE))
                // use closes the writer even if write throws.
                outputStreamWriter.use { it.write(data) }
                Log.d("Wrote to a file", "Written Successfully")
            } catch (e: IOException) {
                // The IOException is logged and swallowed, so callers get no signal that the write
                // failed.
                Log.e("Exception", "File write failed: $e")
            }
        }

        fun copyAccountInfo(token: String, context: Context) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copied text is the token followed by a newline, because the raw string closes on
            // the next line.
            val clip = ClipData.newPlainText(
                "label",
                """$token
"""
            )
            clipboard.setPrimaryClip(clip)

            val toast = Toast.makeText(context,
               context.getResources().getText(R.string.copy_info), Toast.LENGTH_LONG)
            toast.show()
        }

        fun getDateFromMilliSecond(milliSeconds: Long, format: String): String {
            return try {
                // Locale.ENGLISH keeps month and day names in English. The time zone is the device
                // default taken from Calendar.
                val formatter = SimpleDateFormat(format, Locale.ENGLISH)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = milliSeconds
                formatter.format(calendar.time)
            } catch (e: java.lang.Exception) {
                Log.d("", e.message.toString())
                ""
            }
        }

        /**
         * Parses strings shaped year-month-day hour:minute:second in the device time zone into
         * epoch milliseconds. Null input, or text that fails to parse, returns 0.
         */
        fun getDateTime(date: String?) : Long{
            var dateInMillis = 0L
            if (date == null) return dateInMillis
            try {
                val sdf = SimpleDateFormat("y-MM-dd HH:mm:ss")
                val parsedDate = sdf.parse(date)
                 dateInMillis = parsedDate.time
            }catch (e: ParseException){
                Log.d("",e.message.toString())
            }
            return dateInMillis
        }

        @Throws(JSONException::class)
        fun getDeserializeUserAccounts(accountsArray: JSONArray): ArrayList<UsersAccounts> {
            val listAccounts = ArrayList<UsersAccounts>()
            var jo_inside: JSONObject
            var accountNumber: String
            var fullAccountIdentifier: String
            var accountType: String
            var currencyCode: String
            var accountBranch: String
            var accountOwnerName: String
            var accountTypeAr: String
            var accountOwnerNameAr: String
            var currencyCodeAr: String
            var accountBranchAr: String
            var accountBranchEn: String
            var IBAN: String


            for (i in 0 until accountsArray.length()) {
                // Create a JSONObject for the JSON object within the for() loop
                jo_inside = JSONObject(accountsArray[i].toString())
                // Extract the values from the JSON object with getString
                accountNumber = jo_inside.getString("accountNumber")
                fullAccountIdentifier = jo_inside.getString("fullAccountIdentifier")
                accountType = jo_inside.getString("accountType")

                accountTypeAr = jo_inside.getString("accountTypeAr")
                accountOwnerName = jo_inside.getString("accountOwnerName")
                accountOwnerNameAr = jo_inside.getString("accountOwnerNameAr")
                currencyCode = jo_inside.getString("currencyCode")
                currencyCodeAr = jo_inside.getString("currencyCodeAr")
                accountBranch = jo_inside.getString("accountBranch")
                accountBranchAr = jo_inside.getString("accountBranchAr")
                accountBranchEn = jo_inside.getString("accountBranchEn")
                // The JSON key for this field is lowercase iban.
                IBAN = jo_inside.getString("iban")

                // Add them to a list
                listAccounts.add(UsersAccounts(accountNumber, fullAccountIdentifier, accountType, accountTypeAr,
                    accountOwnerName, accountOwnerNameAr, currencyCode, currencyCodeAr,
                    accountBranch, accountBranchAr, accountBranchEn, IBAN))
            }

            return listAccounts
        }

        /**
         * From API 33 the typed overload is used, and !! throws when the key is absent. Earlier
         * versions use the untyped overload with an unchecked cast to T.
         */
        fun <T : Serializable?> getSerializable(intent: Intent, key: String, m_class: Class<T>): T {
            return if (Build.VERSION.SDK_INT >= 33)
                intent.getSerializableExtra(key, m_class)!!
            else
                intent.getSerializableExtra(key) as T
        }

        internal fun loadJSONFromAsset(context: Context, fileName: String?): JSONObject? {
            var json: JSONObject? = null
            try {
                val `is` = context.assets.open(fileName!!)
                // The whole asset is read with a single read call into a buffer sized by
                // available().
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                json = JSONObject(String(buffer, Charset.forName("UTF-8")))
            } catch (e: java.lang.Exception) {
                Log.d("json loading exceptionL", e.message.toString())
            }
            return json
        }

        fun matchInputWithRegex(context: Context,
            regexValue: String,
            fieldValue: String,
            message: String): Boolean {
            // matches() requires the whole input to match, so the pattern [0-9]{4} rejects 12345.
            // The alert appears only when matching fails.
            val compile = Pattern.compile(regexValue)
            val matcher = compile.matcher(fieldValue)
            val isFound: Boolean = matcher.matches()
            if (!isFound)
            showResponseAlert(context, message)
            return isFound
        }

        fun matchInputWithRegex2(context: Context,
            regexValue: String,
            fieldValue: String?,
            message: String): Boolean {
            var fieldInput1 = fieldValue
            // Null or empty input is rejected with the alert before the regex runs, so it fails
            // even when the pattern would accept an empty string.
            if (fieldInput1 == null || fieldInput1.isEmpty())
            {
                showResponseAlert(context, message)
                return false
            }else{
                val compile = Pattern.compile(regexValue)
                val matcher = compile.matcher(fieldInput1)
                val isFound: Boolean = matcher.matches()
                if (!isFound)
                    showResponseAlert(context, message)
                return isFound
            }
        }

        /*
          Blur effect function
         */
        fun showBlurLoading(blurView: BlurView,window: Window,progressCircle: View) {
            // Shows the spinner and blurs the content view behind blurView, with the blur redrawn
            // automatically.
            progressCircle.visibility = View.VISIBLE
            val rootView = window.decorView.findViewById(android.R.id.content) as ViewGroup
            val windowsBackground = window.decorView.background
            val blurController = blurView.setupWith(rootView)
            // Each blurred frame starts from the window background instead of an empty frame.
            blurController.setFrameClearDrawable(windowsBackground)
            blurController.setBlurAutoUpdate(true)
            blurController.setBlurRadius(4.0f)
            blurController.setBlurAutoUpdate(true)

            // FLAG_NOT_TOUCHABLE stops the window from receiving touches until removeBlurLoading
            // clears it.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }

        fun removeBlurLoading(blurViewLogin: BlurView?,window: Window,progressCircle: View) {
            progressCircle.visibility = View.GONE
            // A null BlurView is allowed; the spinner is still hidden and touch input is still
            // restored.
            if (blurViewLogin != null) {
                blurViewLogin.setBlurEnabled(false)
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }

    }
}

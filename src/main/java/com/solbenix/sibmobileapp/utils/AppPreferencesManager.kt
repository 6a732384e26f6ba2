/*
 * Stores user profile data, onboarding flags, the last balance inquiry, location, JWT tokens and
 * app settings as key-value pairs in one private SharedPreferences file. Each property or get/set
 * pair reads the file on every access and writes with apply(), which updates the in-memory copy at
 * once and saves to disk in the background. Several property names differ from their stored keys:
 * for example, userName uses "userNameAccountXyz" and storagePermissionForQ uses
 * "storagePermission". Renaming a key orphans the value already stored on devices. clearAllPrefs
 * wipes every entry at once, and afterwards each getter returns its default.
 */
package com.solbenix.sibmobileapp.utils

import android.content.Context
import android.content.SharedPreferences

class AppPreferencesManager(context: Context) {
    /**
     * PreferenceManager.getDefaultSharedPreferences opens this same file name (packageName +
     * "_preferences"), so both see the same entries.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)


    /**
     * User Profile Details
     * */

    // Username
    var userName: String // user CBS official name
        get() = prefs.getString("userNameAccountXyz", "") ?: ""
        set(name) {
            // apply() returns immediately, and a reader in the same process sees the new name at
            // once, even before the disk write finishes.
            prefs.edit().putString("userNameAccountXyz", name).apply()
        }

    var usersCIF: String
        get() = prefs.getString("usersCIF", "") ?: ""
        set(usersCIF) {
            prefs.edit().putString("usersCIF", usersCIF).apply()
        }
    var userOnboardingVerificationProcessStatus: Boolean
        get() = prefs.getBoolean("userOnboardingVerificationProcessStatus", false)
        set(param) {
            prefs.edit().putBoolean("userOnboardingVerificationProcessStatus", param).apply()
        }
    var accountPasswordStatus: Boolean
        get() = prefs.getBoolean("accountPasswordStatus", false)
        set(param) {
            prefs.edit().putBoolean("accountPasswordStatus", param).apply()
        }

    /**
     * Declared nullable, but getBoolean always returns a value, so callers get false until a
     * status is stored.
     */
    fun getAccountNatureStatus(): Boolean? = prefs.getBoolean("accountNatureStatus", false)

    fun setAccountNatureStatus(status: Boolean) {
        prefs.edit().putBoolean("accountNatureStatus", status).apply()
    }

    fun getAccountDetailsStatus(): Boolean? = prefs.getBoolean("accountDetailsStatus", false)

    fun setAccountDetailsStatus(status: Boolean) {
        prefs.edit().putBoolean("accountDetailsStatus", status).apply()
    }

    fun getIdentifyVerification(): Boolean? = prefs.getBoolean("identifyVerification", false)

    fun setIdentifyVerification(status: Boolean) {
        prefs.edit().putBoolean("identifyVerification", status).apply()
    }


    var phoneVerifiedStatus: Boolean
        get() = prefs.getBoolean("phoneVerifiedStatus", false)
        set(param) {
            prefs.edit().putBoolean("phoneVerifiedStatus", param).apply()
        }

    var emailVerifiedStatus: Boolean
        get() = prefs.getBoolean("emailVerifiedStatus", false)
        set(param) {
            prefs.edit().putBoolean("emailVerifiedStatus", param).apply()
        }

    var additionalUserInfoStatus: Boolean
        get() = prefs.getBoolean("additionalUserInfoStatus", false)
        set(param) {
            prefs.edit().putBoolean("additionalUserInfoStatus", param).apply()
        }

    var storagePermissionForQ: Boolean
        get() = prefs.getBoolean("storagePermission", false)
        set(param) {
            prefs.edit().putBoolean("storagePermission", param).apply()
        }

    var askedForLocationPermission: Boolean
        get() = prefs.getBoolean("locationPermission", false)
        set(param) {
            prefs.edit().putBoolean("locationPermission", param).apply()
        }

    // user Default acc number
    var userDefaultAccountNumber: String?
        get() = prefs.getString("userDefaultAccountNumber", null)
        set(param) {
            // Storing null removes the key, so the getter then falls back to its null default.
            prefs.edit().putString("userDefaultAccountNumber", param).apply()
        }

    /**
     * Stored under the key "email".
     */
    var userEmail: String? // user email address
        get() = prefs.getString("email", null)
        set(param) {
            prefs.edit().putString("email", param).apply()
        }


    // user Default acc name
    var userDefaultAccountNameEn: String?
        get() = prefs.getString("userDefaultAccountName", null)
        set(param) {
            prefs.edit().putString("userDefaultAccountName", param).apply()
        }

    /**
     * The Arabic name keeps its suffix in the key, while the English one is stored under
     * "userDefaultAccountName".
     */
    var userDefaultAccountNameAr: String?
        get() = prefs.getString("userDefaultAccountNameAr", null)
        set(param) {
            prefs.edit().putString("userDefaultAccountNameAr", param).apply()
        }


    // User Gender
    var userGender: String?
        get() = prefs.getString("userGender", null)
        set(param) {
            prefs.edit().putString("userGender", param).apply()
        }

    // User Address
    var userAddress: String? // user address
        get() = prefs.getString("userAddress", null)
        set(param) {
            prefs.edit().putString("userAddress", param).apply()
        }

    // User Birthdate
    var userBirthdate: String? // user birthdate
        get() = prefs.getString("userBirthdate", null)
        set(param) {
            prefs.edit().putString("userBirthdate", param).apply()
        }


    // User balance amount
    var userLastBalanceCheck: String // user last account balance
        get() = prefs.getString("userLastBalanceCheck", "0.0") ?: "0.0"
        set(balance) {
            // Kept as text; when nothing is saved, the getter yields "0.0", not an empty string.
            prefs.edit().putString("userLastBalanceCheck", balance).apply()
        }

    /**
     * An unset currency reads as a single space, not as an empty string.
     */
    var userLastBalanceCheckCurrency: String // user currency code iso 4217
        get() = prefs.getString("userLastBalanceCheckCurrency", " ") ?: " "
        set(currency) {
            prefs.edit().putString("userLastBalanceCheckCurrency", currency).apply()
        }

    // User Balance Account Number
    var lastBalanceAccountNumber: String?
        get() = prefs.getString("lastBalanceAccountNumber", "")
        set(param) {
            // putString(null) removes the key, so after setting null the getter returns "" instead
            // of null.
            prefs.edit().putString("lastBalanceAccountNumber", param).apply()
        }

    // User Balance Account Name
    var lastBalanceAccountNameAr: String
        get() = prefs.getString("lastBalanceAccountNameAr", "") ?: ""
        set(accountTypeAr) {
            prefs.edit().putString("lastBalanceAccountNameAr", accountTypeAr).apply()
        }

    /**
     * Stored under "userBalanceCheckCurrencyAr", not under the property's name.
     */
    var lastInquiredAccountCurrencyAr: String // user currency code iso 4217
        get() = prefs.getString("userBalanceCheckCurrencyAr", " ") ?: " "
        set(currencyAr) {
            prefs.edit().putString("userBalanceCheckCurrencyAr", currencyAr).apply()
        }

    // User Balance Account Name
    var lastBalanceAccountNameEN: String
        get() = prefs.getString("lastBalanceAccountNameEN", "") ?: ""
        set(accountTypeEn) {
            prefs.edit().putString("lastBalanceAccountNameEN", accountTypeEn).apply()
        }


    // Keep Loged In state
    var userLoggedIn: Boolean
        get() = prefs.getBoolean("userLoggedIn", false)
        set(param) {
            prefs.edit().putBoolean("userLoggedIn", param).apply()
        }

    fun clearAllPrefs() {
        // This also removes theme, language and tutorialShown, not just session data, so those
        // revert to 0, 0 and false.
        prefs.edit().clear().apply()
    }

    // Registration UUID
    var registrationUUID: String
        get() = prefs.getString("registrationUUID", "") ?: ""
        set(registrationUUID) {
            prefs.edit().putString("registrationUUID", registrationUUID).apply()
        }



    /**
     * Application Data
     * */
    var tutorialShown: Boolean
        get() = prefs.getBoolean("tutorialShown", false)
        set(param) {
            prefs.edit().putBoolean("tutorialShown", param).apply()
        }


    /**
     * App theme mode
     * Default Value ==> 0
     * */
    var themeMode: Int
        get() = prefs.getInt("_app_theme_mode", 0)
        set(param) {
            prefs.edit().putInt("_app_theme_mode", param).apply()
        }

    /**
     * Enum ==> 0 English || 1 Arabic
     * Default Value ==> 0 English
     * */
    var language: Int
        get() = prefs.getInt("language", 0)
        set(param) {
            prefs.edit().putInt("language", param).apply()
        }


    /**
     * User Location Api Helpers
     * */
    var currentLatitude: String? // Latitude
        get() = prefs.getString("currentLatitude", "0.0")
        /**
         * The setter is private, so writes go through setLatitude, which accepts only a non-null
         * string.
         */
        private set(param) {
            prefs.edit().putString("currentLatitude", param).apply()
        }

    fun getLatitude(): Double? {
        // Parses the stored text on each call. With nothing saved, "0.0" gives 0.0, and "15.58"
        // gives 15.58. Any non-numeric text throws NumberFormatException, and the result is null
        // only when getString returns null.
        return currentLatitude?.toDouble()
    }

    fun setLatitude(lng: String) {
        // Stores the text as given, with no check that it parses, so bad input fails only later in
        // getLatitude.
        currentLatitude = lng
    }

    var currentLongitude: String? // Longitude
        get() = prefs.getString("currentLongitude", "0.0")
        private set(param) {
            prefs.edit().putString("currentLongitude", param).apply()
        }

    fun getLongitude(): Double? {
        // Applies the same parsing rules as getLatitude to the longitude key.
        return currentLongitude?.toDouble()
    }

    fun setLongitude(lng: String) {
        currentLongitude = lng
    }

    // User Encrypted Password
    var encryptedPassword: String?
        get() = prefs.getString("encryptedPassword", "")
        set(param) {
            // Setting null removes the entry, after which the getter returns "" rather than null.
            prefs.edit().putString("encryptedPassword", param).apply()
        }

    /**
     * Time stamp check
     * **/
    var lastResetTime: Long
        get() = prefs.getLong("last_reset_time", 0)
        set(param) {
            // Reads 0 until a value is stored; the unit is whatever the caller saves.
            prefs.edit().putLong("last_reset_time", param).apply()
        }

    /**
     * Uses a string default of "0" rather than an empty one.
     */
    var lastTransaction: String
        get() = prefs.getString("last_transaction_s", "0") ?: "0"
        set(lastTransaction) {
            prefs.edit().putString("last_transaction_s", lastTransaction).apply()
        }

    /**
     * JWT Token save process
     * **/

    var jWTToken: String?
        get() = prefs.getString("token", null)
        set(param) {
            // Setting null removes the token, and the getter then returns null, the same as when
            // no token was ever saved.
            prefs.edit().putString("token", param).apply()
        }


    /**
     * JWT Token refresh save process
     * **/

    var jWTRefreshToken: String?
        get() = prefs.getString("refreshToken", null)
        set(param) {
            prefs.edit().putString("refreshToken", param).apply()
        }

    /**
     * JWT Token expiration time
     * **/

    var tokenExpirationTime: Long
        get() = prefs.getLong("tokenExpirationTime", 0)
        set(param) {
            // Reads 0 until an expiration time is saved.
            prefs.edit().putLong("tokenExpirationTime", param).apply()
        }

    /**
     * EncryptionPublic key
     * **/

    var publicKey: String?
        get() = prefs.getString("publicKey", null)
        set(param) {
            // Independent of AppConstants.PUBLIC_KEY: the getter returns null when nothing is
            // stored and does not fall back to that constant.
            prefs.edit().putString("publicKey", param).apply()
        }

}

package io.talbevo.sdk

import android.content.SharedPreferences

/**
 * The SDK's values of the running session (session id, nonce, user id, device identifier, NFC
 * availability) in the "talbevo_preferences" file; NetworkRequestManager reads them into the
 * headers of every request.
 */
class SessionPreferences(val sharedPreferences: SharedPreferences) {

    fun getString(key: String): String? = sharedPreferences.getString(key, null)

    fun put(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun setNfcAvailable(available: Boolean) {
        sharedPreferences.edit().putBoolean("key_device_nfc_available", available).apply()
    }

    companion object {
        @JvmStatic
        fun get(preferences: SessionPreferences, key: String): String? = preferences.getString(key)
    }
}

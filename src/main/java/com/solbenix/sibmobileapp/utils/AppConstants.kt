/*
 * Holds app-wide constant values shared by reference across the code: screen timing, a default map
 * position, error and JWT codes, theme and language codes, date patterns, map category names and a
 * key string.
 */
package com.solbenix.sibmobileapp.utils

object AppConstants {
    /**
     * Screen Constants
     * */
    const val DOUBLE_BACK_PRESS_RESET_TIMBER = 2000L

    /**
     * A latitude and longitude pair in decimal degrees, separate from the "0.0" defaults that
     * AppPreferencesManager uses for the stored location.
     */
    const val DEFAULT_LATITUDE = 15.5872528
    const val DEFAULT_LONGITUDE = 32.5254827

    /** Error Constants*/
    val ERROR_ENTITY = "ERROR_RESPONSE"
    /**
     * ERROR_ENTITY and ERROR_CODE are plain vals, not const, so they are read through the object
     * at runtime instead of being inlined.
     */
    val ERROR_CODE = "errorCode"

    /**
     * AppTheme Night Mode Constants
     * */
    const val NIGHT_MODE_NO = 1
    /**
     * These have the same values as AppCompatDelegate.MODE_NIGHT_NO (1) and MODE_NIGHT_YES (2),
     * while AppPreferencesManager.themeMode defaults to 0, which is neither.
     */
    const val MODE_NIGHT_YES = 2

    /*
    * Language Constants
    * */
    const val ENGLISH_LANGUAGE = 0
    /**
     * These match AppPreferencesManager.language, which defaults to 0 (English).
     */
    const val ARABIC_LANGUAGE = 1

    /**
     * Held as strings, so a chosen length must be parsed before it can serve as a count.
     */
    val TRANSACTION_HISTORY_LENGTHS_LIST = arrayOf("5","10","15","20","30","50")

    /**
     * Token Expiration Timer ==> 2 minutes
     * */
    const val TOKEN_EXPIRY_TIMER = 2 * 60 * 1000L

    /** JWT token error constants*/
    val JWT_ERROR_CODES = arrayOf("7700","7701","7702","7703","7704","7705","7706")

    /**
     * In this pattern, y is the year, MM and dd are two-digit month and day, and HH is the 0–23
     * hour. DATE_TIME_FORMAT2 differs only in using slashes.
     */
    const val DATE_TIME_FORMAT = "y-MM-dd HH:mm:ss"

    const val DATE_TIME_FORMAT2 = "y/MM/dd HH:mm:ss"

    /**
     * Crisp Url website Id
     * */
    const val CRISP_WEBSITE_ID = "YOUR_CRISP_WEBSITE_ID"

    /**
     * Merchants Map Constants
     * */
    const val MERCHANTS = "MERCHANT"
    const val BANK_BRANCH = "BANK_BRNACH"
    const val ATMS_MAPS = "ATMs Map"
    const val VISA_MAPS = "VISA Agents Map"


    /**
     * Encryption Public key Constants
     * */
    const val PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvi2NBAzhatFXibfWdjOycooo+S3AYfLrGd2WC0PYnTY4wDBxAxL42bLo3rBaA9/nFgizkaH1vHLRK0dc09beREzuuRG+5hobKROBZcRiVAbOFSnaH6GhQaxO2WRQSReeO7bq6Uc8sbwii5ffT4+iDf+XD40v3rQmH6fSPBXtqbdKIEZ864NAdZcewFHKFQuukgaI38uWaknJeDcyX/AFjgJdd9xEL1EXQzEY6tVMwY8mw+r2Uz2P/3L20bi7dabPpwR291bCWVDTpKvOeQQEmeJuz/OflNwLrdBkI11tX4+G5jslypFC6KQoMb4T50d4G97YpWEyKItwad8J9F4RWwIDAQAB"

    const val EGYPT_BANK = "EGYPT_BANK"
}

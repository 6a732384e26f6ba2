/*
 * Keeps the app's user and session state for the whole process. onCreate copies saved preferences
 * into private fields; after that, the getters read those cached fields, and each setter writes
 * the preference store first and then the field, so the two stay in step. A few values (public
 * key, name, email, gender, birthdate, address, tokens, token expiry) have no field and are read
 * from AppPreferencesManager on every call. A process lifecycle observer stamps the time the app
 * leaves the foreground. If the user is logged in and comes back after the session timeout, it
 * wipes tables, preferences and fields and opens the login screen. The companion holds the single
 * instance that get() returns, so get() must not be called before onCreate has run.
 */
package com.solbenix.sibmobileapp

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.format.Formatter
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.solbenix.sibmobileapp.activities.LoginActivity
import com.solbenix.sibmobileapp.data.AppDatabase
import com.solbenix.sibmobileapp.data.dao.UserRequestLogDao
import com.solbenix.sibmobileapp.utils.AppPreferencesManager
import com.solbenix.sibmobileapp.utils.InactivityTracker
import dagger.hilt.android.HiltAndroidApp
import im.crisp.client.Crisp
import io.talbevo.sdk.core.TalbevoSDK
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

@HiltAndroidApp
class SuperApplication :
    Hilt_SuperApplication(),
    Application.ActivityLifecycleCallbacks {
    /**
     * Gets process-wide lifecycle events once onCreate adds it to ProcessLifecycleOwner. ON_PAUSE
     * marks when the app left the foreground, and ON_RESUME decides whether that absence has ended
     * the session.
     */
    private var lifecycleEventObserver: LifecycleEventObserver = LifecycleEventObserver { _, event ->

        if (event == Lifecycle.Event.ON_PAUSE) {
            Log.d("Event_PAUSE:", "------------>")
            // Each pause overwrites this stamp, so only the most recent absence is measured on the
            // next ON_RESUME.
            pausedTimestamp = System.currentTimeMillis()
            isAppInForeground = false
            Log.d("testEventPause-->", "$pausedTimestamp")
        }

        // On return to the foreground the inactivity timer restarts first, and then the absence
        // since the last ON_PAUSE is checked against the session timeout.
        if (event == Lifecycle.Event.ON_RESUME) {
            Log.d("Event_RESUME:", "--------->")
            isAppInForeground = true
            // restart inactivity tracking: the same tracker, so its pending timeout is cancelled
            inactivityTracker.onUserActivity()

            // Worked example: paused at 1,000,000 ms and resumed at 1,300,000 ms gives 1,300,000
            // >= 1,000,000 + 300,000, so the session ends. A resume at 1,299,999 ms keeps it.
            val diffTime = System.currentTimeMillis()

            // The constant counts seconds and is turned into milliseconds for the comparison with
            // currentTimeMillis: 300 s is five minutes. Before any ON_PAUSE, pausedTimestamp is
            // still 0, so the condition then reduces to isUserLoggedIn alone.
            if (isUserLoggedIn &&
                diffTime >= (pausedTimestamp + SESSION_TIMEOUT_SEC * 1000L)
            ) {
                // This only launches an IO coroutine and returns at once, so the login screen can
                // open before the three tables are empty.
                clearAllTablesExceptDuplicateStatus()
                clearAllPreferences()
                clearLocalParameters()
                isUserLoggedIn = false

                val intent =
                    Intent(this, LoginActivity::class.java)
                // The intent is started from the application context, not from an activity, so
                // FLAG_ACTIVITY_NEW_TASK is required.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    /**
     * Cached copy of the saved login flag. The timeout logout checks it, and both that path and
     * clearLocalParameters reset it to false.
     */
    private var isUserLoggedIn = false

    /**
     * Loaded from preferences in onCreate. clearLocalParameters sets it to true, not false, so the
     * tutorial is not offered again after a wipe.
     */
    private var tutorialShown = false

    /**
     * Must be set before the first ON_RESUME or notifyUserInteraction call, because both read it,
     * and reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var inactivityTracker: InactivityTracker

    /**
     * From here down, each field mirrors a saved preference: onCreate fills it and the matching
     * setter updates the store and then the field, so getters avoid a preference read.
     */
    private var lastTransaction: String? = null
    /**
     * clearLocalParameters does not reset this, and clearAllPreferences writes the saved value
     * back, so it survives a logout.
     */
    private var currentUsersCIF: String? = null
    /**
     * 1 selects Arabic and any other value, including the default 0, selects English, as
     * getLanguageCode maps it. attachBaseContext fills this before onCreate reads it again.
     */
    private var currentLanguage: Int = 0
    private var defaultUserAccountNameAr: String? = null
    private var defaultUserAccountNameEn: String? = null
    private var defaultUserAccountNumber: String? = null
    private var lastUserBalanceInquiry: String? = null
    private var lastBalanceInquiryCurrencyAr: String? = null
    private var lastUserBalanceInquiryCurrency: String? = null
    private var lastBalanceAccountNumber: String? = null
    private var lastBalanceAccountNameEN: String? = null
    private var lastBalanceAccountNameAr: String? = null
    private var registrationUUID: String? = null
    /**
     * For these Boolean? status fields, null means the status is not known yet. The combined
     * get/set functions below treat a null argument as a read, so null cannot be written back
     * through them.
     */
    private var additionalUserInfoStatus: Boolean? = null
    private var phoneVerifiedStatus: Boolean? = null
    private var emailVerifiedStatus: Boolean? = null
    private var identifyVerification: Boolean? = null
    private var accountNatureStatus: Boolean? = null
    private var accountDetailsStatus: Boolean? = null
    private var accountPasswordStatus: Boolean? = null
    private var encryptedPassword: String? = null
    private var userOnboardingVerificationProcessStatus: Boolean? = null

    /**
     * Parsed from strings in setLatitude and setLongitude. Null until a value is saved, and null
     * again after a wipe.
     */
    private var longitude: Double? = null
    private var latitude: Double? = null

    /**
     * Starts true. The observer sets it false on ON_PAUSE and true on ON_RESUME, and
     * appInForeground reports it.
     */
    private var isAppInForeground = true

    private var askedForLocationPermission = false

    private var storagePermissionforAndroidQ = false

    /**
     * Holds 2 until onCreate loads the saved mode. clearAllPreferences writes it back, so a wipe
     * keeps the theme.
     */
    private var themeMode = 2

    /**
     * Resets only the in-memory session fields and does not touch preferences. The CIF, language,
     * default account fields, storage permission, theme and foreground flag keep their values.
     */
    private fun clearLocalParameters() {
        askedForLocationPermission = false
        latitude = null
        longitude = null
        isUserLoggedIn = false
        tutorialShown = true
        lastTransaction = null
        encryptedPassword = null
        lastUserBalanceInquiry = null
        lastUserBalanceInquiryCurrency = null
        lastBalanceInquiryCurrencyAr = null
        lastBalanceAccountNumber = null
        lastBalanceAccountNameEN = null
        lastBalanceAccountNameAr = null
        registrationUUID = null
        additionalUserInfoStatus = null
        phoneVerifiedStatus = null
        emailVerifiedStatus = null
        identifyVerification = null
        accountNatureStatus = null
        accountDetailsStatus = null
        accountPasswordStatus = null
        userOnboardingVerificationProcessStatus = null
    }

    companion object {

        /**
         * Set as the first step of onCreate. Calling get() or getInstance() before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: SuperApplication
        /**
         * Seconds the app may stay in the background before a logged-in session ends. The observer
         * multiplies it by 1000 to compare it with milliseconds.
         */
        private const val SESSION_TIMEOUT_SEC = 300

        fun get(): SuperApplication = getInstance()

        fun getInstance(): SuperApplication = instance

        /**
         * A screen's onUserInteraction: the user is active, so the inactivity timeout starts again.
         */
        fun notifyUserInteraction() {
            get().inactivityTracker.onUserActivity()
        }
    }

    /**
     * The order matters: instance is set first so get() works for anything the later calls
     * trigger, then the fields are loaded from preferences, and only after that is the lifecycle
     * observer added.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this

        // This SDK gets the application context here, in Application.onCreate, which runs before
        // any activity is created.
        TalbevoSDK.init(applicationContext)

        FirebaseApp.initializeApp(this)

        // Subscribes this install to the topic named by the string, so messages sent to that topic
        // reach it. The outcome of the subscription is not checked here.
        FirebaseMessaging.getInstance().subscribeToTopic("all")

        // One manager instance serves every read below, while the other methods each create a
        // fresh one per call.
        val preferencesManager = AppPreferencesManager(this)

        askedForLocationPermission = preferencesManager.askedForLocationPermission

        longitude = preferencesManager.getLongitude()
        latitude = preferencesManager.getLatitude()
        isUserLoggedIn = preferencesManager.userLoggedIn
        tutorialShown = preferencesManager.tutorialShown

        Crisp.configure(applicationContext, "YOUR_CRISP_WEBSITE_ID")

        currentUsersCIF = preferencesManager.usersCIF
        currentLanguage = preferencesManager.language

        defaultUserAccountNameEn = preferencesManager.userDefaultAccountNameEn
        defaultUserAccountNameAr = preferencesManager.userDefaultAccountNameAr
        defaultUserAccountNumber = preferencesManager.userDefaultAccountNumber

        lastUserBalanceInquiry = preferencesManager.userLastBalanceCheck

        lastUserBalanceInquiryCurrency = preferencesManager.userLastBalanceCheckCurrency

        lastBalanceInquiryCurrencyAr = preferencesManager.lastInquiredAccountCurrencyAr

        defaultUserAccountNumber = preferencesManager.userDefaultAccountNumber
        lastBalanceAccountNameAr = preferencesManager.lastBalanceAccountNameAr

        lastBalanceAccountNumber = preferencesManager.lastBalanceAccountNumber
        lastBalanceAccountNameEN = preferencesManager.lastBalanceAccountNameEN

        lastTransaction = preferencesManager.lastTransaction

        storagePermissionforAndroidQ = preferencesManager.storagePermissionForQ

        registrationUUID = preferencesManager.registrationUUID

        additionalUserInfoStatus = preferencesManager.additionalUserInfoStatus
        phoneVerifiedStatus = preferencesManager.phoneVerifiedStatus
        emailVerifiedStatus = preferencesManager.emailVerifiedStatus
        identifyVerification = preferencesManager.getIdentifyVerification()

        accountNatureStatus = preferencesManager.getAccountNatureStatus()
        accountDetailsStatus = preferencesManager.getAccountDetailsStatus()
        accountPasswordStatus = preferencesManager.accountPasswordStatus
        encryptedPassword = preferencesManager.encryptedPassword
        userOnboardingVerificationProcessStatus = preferencesManager.userOnboardingVerificationProcessStatus

        // This is added after isUserLoggedIn is loaded. pausedTimestamp is still 0 on the first
        // ON_RESUME of the process, so a saved logged-in state ends the session right then.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleEventObserver)

        this.themeMode = preferencesManager.themeMode
    }

    /**
     * Wall-clock milliseconds of the last ON_PAUSE. It is 0 until the first pause and lives only
     * in memory, so every new process starts again from 0.
     */
    private var pausedTimestamp: Long = 0L

    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext runs before onCreate, so the saved language is read here before the base
        // context locale is resolved.
        currentLanguage = AppPreferencesManager(newBase).language
        // super receives the wrapped context, so resources looked up through the application use
        // the chosen locale. Because attachBaseContext runs once per process, a later setLanguage
        // does not change that context.
        super.attachBaseContext(getLanguageAwareContext(newBase))
    }

    /**
     * Builds a copy of the base context with the locale from getLanguageCode and a font scale of
     * 1, so the system text-size setting does not enlarge the app's text.
     */
    private fun getLanguageAwareContext(context: Context): Context {
        val config = context.resources.configuration
        config.setLocale(Locale(getLanguageCode()))
        config.fontScale = 1f
        return context.createConfigurationContext(config)
    }

    /**
     * Only the value 1 maps to "ar". Every other value, including 0, maps to "en", so the result
     * is never null.
     */
    private fun getLanguageCode(): String? {
        if (currentLanguage == 1) {
            return "ar"
        } else {
            return "en"
        }
    }

    /**
     * Reads ANDROID_ID through the singleton's content resolver on every call. No value is cached.
     */
    fun getAndroidDeviceId(): String? =
        Settings.Secure.getString(
            getInstance().contentResolver,
            Settings.Secure.ANDROID_ID
        )

    fun getIpAddress(): String {
        val wifiManager = getInstance().getSystemService(Context.WIFI_SERVICE) as WifiManager?
        return Formatter.formatIpAddress(wifiManager!!.connectionInfo.ipAddress)
    }

    /**
     * From here through setTokenExpirationTime, the accessors keep no field and go to the
     * preference store on every call, so a value saved anywhere is seen at once.
     */
    fun getPublicKey(): String? {
        val preferencesManager = AppPreferencesManager(this)
        return preferencesManager.publicKey
    }

    fun setPublicKey(publicKey: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.publicKey = publicKey
    }

    /**
     * A missing name becomes the empty string, so this never returns null despite its nullable
     * type.
     */
    fun getName(): String? {
        val preferencesManager = AppPreferencesManager(this)
        val name = preferencesManager.userName
        return name ?: ""
    }

    fun setName(name: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.userName = name
    }

    fun getEmail(): String? {
        val preferencesManager = AppPreferencesManager(this)
        return preferencesManager.userEmail
    }

    fun setEmail(email: String?) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.userEmail = email
    }

    fun getGender(): String? {
        val preferencesManager = AppPreferencesManager(this)
        return preferencesManager.userGender
    }

    fun setGender(gender: String?) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.userGender = gender
    }

    fun getBirthdate(): String? {
        val preferencesManager = AppPreferencesManager(this)
        return preferencesManager.userBirthdate
    }

    fun setBirthdate(birthdate: String?) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.userBirthdate = birthdate
    }

    fun getUsersAddress(): String? {
        val preferencesManager = AppPreferencesManager(this)
        return preferencesManager.userAddress
    }

    fun setUsersAddress(address: String?) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.userAddress = address
    }

    fun getJWTToken(): String? {
        val preferencesManager = AppPreferencesManager(this)
        return preferencesManager.jWTToken
    }

    fun setJWTToken(token: String?) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.jWTToken = token
    }

    fun getJWTRefreshToken(): String? {
        val preferencesManager = AppPreferencesManager(this)
        return preferencesManager.jWTRefreshToken
    }

    fun setJWTRefreshToken(refreshToken: String?) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.jWTRefreshToken = refreshToken
    }

    fun getTokenExpirationTime(): Long {
        val preferencesManager = AppPreferencesManager(this)
        return preferencesManager.tokenExpirationTime
    }

    fun setTokenExpirationTime(expirationTime: Long) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.tokenExpirationTime = expirationTime
    }

    /**
     * Returns the cached field, which onCreate loaded and setLastTransaction keeps in step. The
     * log prints "null" when nothing is saved.
     */
    fun getLastTransaction(): String? {
        Log.d("lastTransaction::", lastTransaction.toString())
        return lastTransaction
    }

    fun setLastTransaction(lastTransaction: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.lastTransaction = lastTransaction
        this.lastTransaction = lastTransaction
    }

    fun getTutorialShown(): Boolean {
        return tutorialShown
    }

    fun setTutorialShown(tutorialShown: Boolean) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.tutorialShown = tutorialShown
        this.tutorialShown = tutorialShown
    }

    fun getUserLoggedIn(): Boolean {
        return isUserLoggedIn
    }

    /**
     * Writes both the store and the cached flag that the timeout logout checks. Setting true makes
     * the next long absence end the session.
     */
    fun setUserLoggedIn(userLoggedIn: Boolean) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.userLoggedIn = userLoggedIn
        isUserLoggedIn = userLoggedIn
    }

    fun getUsersCIF(): String? {
        return currentUsersCIF
    }

    fun setUsersCIF(usersCIF: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.usersCIF = usersCIF
        this.currentUsersCIF = usersCIF
    }

    /**
     * Never returns null: the backing field is an Int, and only the return type is nullable.
     */
    fun getLanguage(): Int? {
        return currentLanguage
    }

    /**
     * Saves the new value and caches it. The application context keeps the locale chosen in
     * attachBaseContext until a new process starts.
     */
    fun setLanguage(language: Int) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.language = language
        this.currentLanguage = language
    }

    fun appInForeground(): Boolean {
        return isAppInForeground
    }

    /**
     * Returns the English default name only. The Arabic name has its own getter,
     * getUserDefaultAccountNameAr.
     */
    fun getUserDefaultAccountName(): String? {
        return defaultUserAccountNameEn
    }

    fun getUserDefaultAccountNumber(): String? {
        return defaultUserAccountNumber
    }

    fun getLastBalanceAccountNameAr(): String? {
        return lastBalanceAccountNameAr
    }

    fun setLastBalanceAccountNameAr(accountTypeAr: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.lastBalanceAccountNameAr = accountTypeAr
        lastBalanceAccountNameAr = accountTypeAr
    }

    fun getLastBalanceAccountNameEN(): String? {
        return lastBalanceAccountNameEN
    }

    fun setLastBalanceAccountNameEN(accountTypeEn: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.lastBalanceAccountNameEN = accountTypeEn
        lastBalanceAccountNameEN = accountTypeEn
    }

    fun getLastBalanceAccountNumber(): String? {
        return lastBalanceAccountNumber
    }

    /**
     * The only last-balance setter that accepts null, which it passes to both the store and the
     * field.
     */
    fun setLastBalanceAccountNumber(lastBalanceAccountNumber: String?) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.lastBalanceAccountNumber = lastBalanceAccountNumber
        this.lastBalanceAccountNumber = lastBalanceAccountNumber
    }

    fun setUserDefaultAccountNameEn(defaultUserAccountNameEn: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.userDefaultAccountNameEn = defaultUserAccountNameEn
        this.defaultUserAccountNameEn = defaultUserAccountNameEn
    }

    fun getLatitude(): Double? {
        return latitude
    }

    fun setLatitude(latitude: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.setLatitude(latitude)
        this.latitude = latitude.toDouble()
    }

    fun getLongitude(): Double? {
        return longitude
    }

    fun setLongitude(longitude: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.setLongitude(longitude)
        this.longitude = longitude.toDouble()
    }

    fun setUserDefaultAccountNumber(accountNumber: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.userDefaultAccountNumber = accountNumber
        defaultUserAccountNumber = accountNumber
    }

    fun setUserDefaultAccountNameAr(defaultUserAccountNameAr: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.userDefaultAccountNameAr = defaultUserAccountNameAr
        this.defaultUserAccountNameAr = defaultUserAccountNameAr
    }

    fun getStoragePermission(): Boolean {
        return storagePermissionforAndroidQ
    }

    fun setStoragePermission(canStoreFile: Boolean) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.storagePermissionForQ = canStoreFile
        storagePermissionforAndroidQ = canStoreFile
    }

    fun getRegistrationId(): String? {
        return registrationUUID
    }

    fun setRegistrationId(registrationUUID: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.registrationUUID = registrationUUID
        this.registrationUUID = registrationUUID
    }

    fun getLastInquiredAccountCurrencyAr(): String? {
        return lastBalanceInquiryCurrencyAr
    }

    fun setLastInquiredAccountCurrencyAr(currencyAr: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.lastInquiredAccountCurrencyAr = currencyAr
        lastBalanceInquiryCurrencyAr = currencyAr
    }

    fun getUserLastBalanceCheck(): String? {
        return lastUserBalanceInquiry
    }

    fun setUserLastBalanceCheck(balanceChecked: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.userLastBalanceCheck = balanceChecked
        lastUserBalanceInquiry = balanceChecked
    }

    fun getUserLastBalanceCheckCurrency(): String? {
        return lastUserBalanceInquiryCurrency
    }

    fun setUserLastBalanceCheckCurrency(currency: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.userLastBalanceCheckCurrency = currency
        lastUserBalanceInquiryCurrency = currency
    }

    fun getUserDefaultAccountNameAr(): String? {
        return this.defaultUserAccountNameAr
    }

    /**
     * Passing a status saves it and returns it. Calling with no argument, or with null, only
     * returns the cached value. accountDetailsStatus, accountPasswordStatus, phoneVerifiedStatus,
     * emailVerifiedStatus and identifyVerification work the same way.
     */
    fun accountNatureStatus(status: Boolean? = null): Boolean? {
        status?.let {
            val preferencesManager = AppPreferencesManager(this)
            preferencesManager.setAccountNatureStatus(status)
            accountNatureStatus = status
            return accountNatureStatus
        }
        return accountNatureStatus
    }

    fun accountDetailsStatus(status: Boolean? = null): Boolean? {
        status?.let {
            val preferencesManager = AppPreferencesManager(this)
            preferencesManager.setAccountDetailsStatus(status)
            accountDetailsStatus = status
            return accountDetailsStatus
        }
        return accountDetailsStatus
    }

    fun accountPasswordStatus(status: Boolean? = null): Boolean? {
        status?.let {
            val preferencesManager = AppPreferencesManager(this)
            preferencesManager.accountPasswordStatus = status
            accountPasswordStatus = status
            return accountPasswordStatus
        }
        return accountPasswordStatus
    }

    fun getUserPassword(): String? {
        return encryptedPassword
    }

    fun setUserPassword(encryptPassword: String?) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.encryptedPassword = encryptPassword
        encryptedPassword = encryptPassword
    }

    fun getUserOnboardingVerificationIsEnabled(): Boolean? {
        return userOnboardingVerificationProcessStatus
    }

    fun setUserOnboardingVerificationIsEnabled(status: Boolean) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.userOnboardingVerificationProcessStatus = status
        userOnboardingVerificationProcessStatus = status
    }

    /**
     * Write half of the additional-info status; isAdditionalInfoProvided reads it back.
     */
    fun updateUserInfoStatus(status: Boolean) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.additionalUserInfoStatus = status
        additionalUserInfoStatus = status
    }

    /**
     * Null means the status was never saved or has been cleared by a wipe.
     */
    fun isAdditionalInfoProvided(): Boolean? {
        return additionalUserInfoStatus
    }

    fun phoneVerifiedStatus(status: Boolean? = null): Boolean? {
        status?.let {
            val preferencesManager = AppPreferencesManager(this)
            preferencesManager.phoneVerifiedStatus = status
            phoneVerifiedStatus = status
            return phoneVerifiedStatus
        }
        return phoneVerifiedStatus
    }

    fun emailVerifiedStatus(status: Boolean? = null): Boolean? {
        status?.let {
            val preferencesManager = AppPreferencesManager(this)
            preferencesManager.emailVerifiedStatus = status
            emailVerifiedStatus = status
            return emailVerifiedStatus
        }
        return emailVerifiedStatus
    }

    fun identifyVerification(status: Boolean? = null): Boolean? {
        status?.let {
            val preferencesManager = AppPreferencesManager(this)
            preferencesManager.setIdentifyVerification(status)
            identifyVerification = status
            return identifyVerification
        }
        return identifyVerification
    }

    /**
     * Never returns null: themeMode is an Int, and only the return type is nullable.
     */
    fun getThemeMode(): Int? {
        return themeMode
    }

    /**
     * From is used only in the log line, to show which caller changed the mode.
     */
    fun setThemeMode(value: Int, From: String) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.themeMode = value
        Log.d("setThemeMode::", value.toString())
        Log.d("setThemeModeFrom::", From)
        themeMode = value
    }

    /**
     * True once 86,400,000 ms (24 × 60 × 60 × 1000, which fits in an Int) have passed since the
     * saved reset time. Example: a reset at 1,000 ms and a check at 86,401,000 ms give exactly
     * 86,400,000, so this returns true.
     */
    fun shouldResetData(): Boolean {
        val preferencesManager = AppPreferencesManager(this)
        val lastTime = preferencesManager.lastResetTime
        return System.currentTimeMillis() - lastTime >= 24 * 60 * 60 * 1000 // 24h
    }

    fun getAskedForLocationPermission(): Boolean {
        return askedForLocationPermission
    }

    fun setAskedForLocationPermission(askedForLocationPermission: Boolean) {
        val preferencesManager = AppPreferencesManager(this)
        preferencesManager.askedForLocationPermission = askedForLocationPermission
        this.askedForLocationPermission = askedForLocationPermission
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun resetData(requestDao: UserRequestLogDao) {
        if (shouldResetData()) {
            GlobalScope.launch {
                requestDao.deleteAllRequests()
            }

            val preferencesManager = AppPreferencesManager(this)
            preferencesManager.lastResetTime = System.currentTimeMillis()
        }
    }

    /**
     * Called by the timeout logout and usable from elsewhere. It wipes the preference store and
     * the session fields, then writes back the values listed below.
     */
    fun clearAllPreferences() {
        val preferencesManager = AppPreferencesManager(this)

        // These values survive a wipe: the CIF, language and default account name and number are
        // read before clearAllPrefs and written back after it; the theme and the tutorial flag are
        // written back from the cached fields.
        val tempUserDefaultAccountNameEn = preferencesManager.userDefaultAccountNameEn

        val tempUserDefaultAccountNumber = preferencesManager.userDefaultAccountNumber

        // orEmpty turns a missing CIF into "", so after a wipe the saved CIF is the empty string
        // instead of absent.
        val tempUsersCIF: String = preferencesManager.usersCIF.orEmpty()

        val tempLanguage: Int = currentLanguage

        // The cached fields take their values from the store before the wipe. clearLocalParameters
        // leaves them alone, so they keep these values afterwards.
        currentUsersCIF = tempUsersCIF

        defaultUserAccountNumber = tempUserDefaultAccountNumber
        defaultUserAccountNameEn = tempUserDefaultAccountNameEn

        preferencesManager.clearAllPrefs()

        // This also sets tutorialShown to true; it is saved below, so the tutorial is not offered
        // again.
        clearLocalParameters()

        preferencesManager.usersCIF = tempUsersCIF
        preferencesManager.language = currentLanguage
        lastTransaction?.let { preferencesManager.lastTransaction = it }
        tempUserDefaultAccountNameEn?.let { preferencesManager.userDefaultAccountNameEn = it }
        preferencesManager.language = tempLanguage
        tempUserDefaultAccountNumber?.let { preferencesManager.userDefaultAccountNumber = it }
        preferencesManager.themeMode = themeMode
        preferencesManager.tutorialShown = tutorialShown
    }

    override fun onActivityPaused(activity: Activity) {
        throw NotImplementedError(
            "An operation is not implemented: Not yet implemented"
        )
    }

    override fun onActivityResumed(activity: Activity) {
        throw NotImplementedError(
            "An operation is not implemented: Not yet implemented"
        )
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        throw NotImplementedError(
            "An operation is not implemented: Not yet implemented"
        )
    }

    override fun onActivityStarted(activity: Activity) {
        throw NotImplementedError(
            "An operation is not implemented: Not yet implemented"
        )
    }

    override fun onActivityStopped(activity: Activity) {
        throw NotImplementedError(
            "An operation is not implemented: Not yet implemented"
        )
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
        throw NotImplementedError(
            "An operation is not implemented: Not yet implemented"
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
        throw NotImplementedError(
            "An operation is not implemented: Not yet implemented"
        )
    }

    /**
     * CoroutineScope with EmptyCoroutineContext has no dispatcher, so launch runs on
     * Dispatchers.Default. The call returns before the tables are empty.
     */
    fun clearAllTables() {
        CoroutineScope(EmptyCoroutineContext).launch {
            AppDatabase.getInstance(applicationContext)
                .clearAllTables()
        }
    }

    /**
     * Unlike clearAllTables, this empties only the tables behind the three DAO calls below and
     * leaves every other table in place. The deletes run one after another on an IO thread, so if
     * one throws, the later ones do not run.
     */
    fun clearAllTablesExceptDuplicateStatus() {
        // Create a coroutine scope with IO Dispatcher
        val scope = CoroutineScope(Dispatchers.IO)
        // Launch a new coroutine
        scope.launch {
            // Access the database and perform the deletion
            val db = AppDatabase.getInstance(applicationContext)
            val userRequestLogDao = db.userAccountsDao()
            userRequestLogDao.clearUsersAccounts()

            val userRequestLogDaoUserBeneficiary = db.accountBeneficiariesDao()
            userRequestLogDaoUserBeneficiary.clearUserBeneficiary()

            val userRequestLogDaoUserBillerBeneficiaries = db.userBillerBeneficiariesDao()
            userRequestLogDaoUserBillerBeneficiaries.clearUserBillerBeneficiaries()
        }
    }

    /*
     * The screens read and write these settings as properties (`SuperApplication.get().language = 1`): each
     * stands for the getter and setter above (a setter that takes no null is given none). The JVM names keep
     * them apart from those functions.
     */
    var language: Int?
        @JvmName("language") get() = getLanguage()
        @JvmName("language") set(value) = setLanguage(value!!)

    var usersCIF: String?
        @JvmName("usersCIF") get() = getUsersCIF()
        @JvmName("usersCIF") set(value) = setUsersCIF(value!!)

    var registrationId: String?
        @JvmName("registrationId") get() = getRegistrationId()
        @JvmName("registrationId") set(value) = setRegistrationId(value!!)

    var userDefaultAccountNumber: String?
        @JvmName("userDefaultAccountNumber") get() = getUserDefaultAccountNumber()
        @JvmName("userDefaultAccountNumber") set(value) = setUserDefaultAccountNumber(value!!)

    /**
     * Read-only and English only. The English default name is set through
     * setUserDefaultAccountNameEn.
     */
    val userDefaultAccountName: String?
        @JvmName("userDefaultAccountName") get() = getUserDefaultAccountName()

    var userDefaultAccountNameAr: String?
        @JvmName("userDefaultAccountNameAr") get() = getUserDefaultAccountNameAr()
        @JvmName("userDefaultAccountNameAr") set(value) = setUserDefaultAccountNameAr(value!!)

    var storagePermission: Boolean
        @JvmName("storagePermission") get() = getStoragePermission()
        @JvmName("storagePermission") set(value) = setStoragePermission(value)

    /**
     * Assigning this property is the same as calling setUserLoggedIn, so it also writes the store
     * and sets up the timeout logout.
     */
    var userLoggedIn: Boolean
        @JvmName("userLoggedIn") get() = getUserLoggedIn()
        @JvmName("userLoggedIn") set(value) = setUserLoggedIn(value)

    var userOnboardingVerificationIsEnabled: Boolean?
        @JvmName("userOnboardingVerificationIsEnabled") get() = getUserOnboardingVerificationIsEnabled()
        @JvmName("userOnboardingVerificationIsEnabled") set(value) = setUserOnboardingVerificationIsEnabled(value!!)

    /**
     * No cached field: every get and set goes straight to the preference store.
     */
    var publicKey: String?
        @JvmName("publicKey") get() = getPublicKey()
        @JvmName("publicKey") set(value) = setPublicKey(value!!)

    var userPassword: String?
        @JvmName("userPassword") get() = getUserPassword()
        @JvmName("userPassword") set(value) = setUserPassword(value)

    /**
     * Read and written straight through the store. Null is accepted, so assigning null passes it
     * on to setJWTToken.
     */
    var JWTToken: String?
        @JvmName("JWTToken") get() = getJWTToken()
        @JvmName("JWTToken") set(value) = setJWTToken(value)

    var JWTRefreshToken: String?
        @JvmName("JWTRefreshToken") get() = getJWTRefreshToken()
        @JvmName("JWTRefreshToken") set(value) = setJWTRefreshToken(value)

    /**
     * Read-only and worked out on each access from the system setting.
     */
    val androidDeviceId: String?
        @JvmName("androidDeviceId") get() = getAndroidDeviceId()

    /**
     * The getter never yields null because getName turns a missing name into "". The setter needs
     * a non-null value.
     */
    var name: String?
        @JvmName("name") get() = getName()
        @JvmName("name") set(value) = setName(value!!)

    var email: String?
        @JvmName("email") get() = getEmail()
        @JvmName("email") set(value) = setEmail(value)

    var gender: String?
        @JvmName("gender") get() = getGender()
        @JvmName("gender") set(value) = setGender(value)

    var birthdate: String?
        @JvmName("birthdate") get() = getBirthdate()
        @JvmName("birthdate") set(value) = setBirthdate(value)

    var usersAddress: String?
        @JvmName("usersAddress") get() = getUsersAddress()
        @JvmName("usersAddress") set(value) = setUsersAddress(value)

    /**
     * clearLocalParameters sets the last-balance fields to null in memory, and clearAllPreferences
     * does not write them back.
     */
    var userLastBalanceCheck: String?
        @JvmName("userLastBalanceCheck") get() = getUserLastBalanceCheck()
        @JvmName("userLastBalanceCheck") set(value) = setUserLastBalanceCheck(value!!)

    var userLastBalanceCheckCurrency: String?
        @JvmName("userLastBalanceCheckCurrency") get() = getUserLastBalanceCheckCurrency()
        @JvmName("userLastBalanceCheckCurrency") set(value) = setUserLastBalanceCheckCurrency(value!!)

    var lastInquiredAccountCurrencyAr: String?
        @JvmName("lastInquiredAccountCurrencyAr") get() = getLastInquiredAccountCurrencyAr()
        @JvmName("lastInquiredAccountCurrencyAr") set(value) = setLastInquiredAccountCurrencyAr(value!!)
}

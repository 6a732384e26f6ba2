/*
 * Drives the app's entry screens under Robolectric against a BankServer started fresh for each
 * test on a free port. Screens are created through create, which records each controller so that
 * stop can tear it down. next waits for the app's next started activity, checks its class and
 * creates it from that intent, so the test follows the app's own navigation with its extras. until
 * does the waiting: it idles the main looper and sleeps in turn, so work done on other threads can
 * post back. A click idles the looper once afterwards; typing does not.
 */
package com.solbenix.sibmobileapp.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.startup.InitializationProvider
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.data.AppDatabase
import com.solbenix.sibmobileapp.utils.AppPreferencesManager
import com.solbenix.sibmobileapp.activities.home.settings.PrivacyAndPolicyActivity
import com.solbenix.sibmobileapp.activities.registration.OtpVerificationActivity
import com.solbenix.sibmobileapp.activities.registration.RegistrationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.bank.BankServer
import java.time.Duration

/**
 * The entry screens as the app joins them, against the bank's stand-in: the first run from the launcher, log-in
 * with its device check, registration with its code, and the password reset.
 */
@RunWith(RobolectricTestRunner::class)
class EntryScreensTest {
    /**
     * A var because one test stops this bank and starts another on the same port. stop ends
     * whichever bank is current.
     */
    private lateinit var bank: BankServer
    private lateinit var app: SuperApplication

    @Before
    fun startBank() {
        // With port 0 the server picks a free port, which port() reads back.
        bank = BankServer.start(0)
        // Set before any screen is created, so the screens' requests reach this test's bank.
        System.setProperty("sib.baseUrl", "http://127.0.0.1:${bank.port()}/")
        app = RuntimeEnvironment.getApplication() as SuperApplication
        // This device is customer 1000001's registered device.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60001")
    }

    /** The screens a test created: AppCompat keeps live activities in a static list, so each test ends them. */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * The controller is recorded before setup runs, so a screen whose start fails is still
     * destroyed in stop.
     */
    private fun <T : Activity> create(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).also { screens.add(it) }.setup().get()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        // The theme test changes the process-wide default night mode. Without this reset, later
        // tests would start in that mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // The database is a process-wide instance too: the accounts a log-in stored go with the test.
        Thread { AppDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
        bank.stop()
    }

    /**
     * Polls done with an 8 s deadline. Each round runs all pending main-looper work, then sleeps
     * 10 ms so other threads can finish. On timeout, check throws an IllegalStateException naming
     * what was awaited.
     */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Waits for the screen the app starts next, checks it, and creates it from the app's own intent. */
    private fun <T : Activity> next(screen: Class<T>): T {
        var intent: Intent? = null
        // nextStartedActivity removes one intent per call, so the first screen started since the
        // last check is the one compared. If another screen started first, the assertion fails.
        until("${screen.simpleName} to start") {
            intent = shadowOf(app).nextStartedActivity
            intent != null
        }
        assertEquals(screen.name, intent!!.component!!.className)
        return create(screen, intent)
    }

    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    private fun Activity.click(id: Int) {
        findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialogText(): String {
        var dialog: Dialog? = null
        // Waits for the latest dialog to be showing. Its layout must contain error_message, whose
        // text is returned.
        until("a dialog") {
            dialog = ShadowDialog.getLatestDialog()
            dialog?.isShowing == true
        }
        return dialog!!.findViewById<TextView>(R.id.error_message).text.toString()
    }

    /** The login screen, once it has the server's public key (its button waits for it). */
    private fun login(login: LoginActivity = create(LoginActivity::class.java)): LoginActivity {
        // Both conditions are needed: the key is stored on the app, while this screen enables its
        // button only once it has the key.
        until("the public key") { app.publicKey != null && login.findViewById<android.view.View>(R.id.loginbutton).isEnabled }
        return login
    }

    /**
     * Types and clicks but does not wait for the answer; callers follow with dialogText or next.
     */
    private fun LoginActivity.logIn(cif: String, password: String) {
        type(R.id.cifEditText, cif)
        type(R.id.passwordEditText, password)
        click(R.id.loginbutton)
    }

    @Test
    fun firstRunShowsTheTutorialThenLogin() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        create(SplashActivity::class.java, launcher)
        val tutorial = next(OnboardingActivity::class.java)
        // textView13 on the tutorial leads on to the login screen.
        tutorial.click(R.id.textView13)
        next(LoginActivity::class.java)
        // The login screen wipes the session's settings; the flag the splash reads at the next start stays.
        assertTrue(AppPreferencesManager(app).tutorialShown)

        // A second launch, with the flag stored, goes straight to login and skips the tutorial.
        create(SplashActivity::class.java, launcher)
        next(LoginActivity::class.java)
    }

    @Test
    fun aTapOnTheSplashOpensLoginOnce() {
        // The tutorial counts as seen, so the splash leads to login on a tap.
        app.setTutorialShown(true)
        val splash = create(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // A full tap, down then up, with both events sent to the splash.
        splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        next(LoginActivity::class.java)
        // Nothing further was started, so the tap opened login only once.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun logInWithAWrongThenTheRightPassword() {
        val login = login()
        login.logIn("1000001", "Wrong123")
        assertEquals("The CIF or password is wrong.", dialogText())
        // The error dialog is closed before the right password is tried.
        ShadowDialog.getLatestDialog().dismiss()
        assertFalse(app.userLoggedIn)

        login.logIn("1000001", "Pass1234")
        next(MainActivity::class.java)
        assertTrue(app.userLoggedIn)
    }

    @Test
    fun anotherDeviceIsResetWithTheCodeThenLogsIn() {
        // An ANDROID_ID other than the registered one makes the bank refuse this device.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "f00dfeed00000009")
        val login = login()
        login.logIn("1000001", "Pass1234")
        assertTrue(dialogText().startsWith("This device is not registered for your account."))
        // okay_button on the device dialog leads to the forgot-password screen, where the CIF
        // field is disabled.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.okay_button).performClick()

        val forget = next(ForgetPasswordActivity::class.java)
        assertFalse(forget.findViewById<TextView>(R.id.editTextCif).isEnabled)
        forget.type(R.id.editTextPhone2, "0912345678")
        forget.click(R.id.button3)
        val reset = next(ResetDeviceIdActivity::class.java)
        reset.type(R.id.otpView, bank.lastOtp("0912345678"))
        reset.click(R.id.verificationButton)

        // login waits for the new login screen's key before logging in again, and the same device
        // now passes.
        login(next(LoginActivity::class.java)).logIn("1000001", "Pass1234")
        next(MainActivity::class.java)
    }

    @Test
    fun languageAndThemeButtonsAreSavedAndRestartLogin() {
        val login = login()
        login.click(R.id.changeLang)
        // Language 1 is Arabic: the locale switches to ar, and login starts itself again.
        assertEquals(1, app.language)
        assertEquals("ar", app.resources.configuration.locales[0].language)
        next(LoginActivity::class.java)

        // From the system's default mode the first tap picks day mode, the next night mode.
        login.click(R.id.nightTheme)
        // Starting from the system's default, the first tap stores day mode in the app's settings.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, app.getThemeMode())
        login.click(R.id.nightTheme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Each theme tap restarts login, so two restarts are waited for.
        next(LoginActivity::class.java)
        next(LoginActivity::class.java)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppPreferencesManager(app).themeMode)
    }

    @Test
    fun theLanguageSwitchShowsTheArabicTexts() {
        login().click(R.id.changeLang)
        val arabic = next(LoginActivity::class.java)
        // The restarted screen shows the Arabic button text and lays its window out right to left.
        assertEquals("تسجيل الدخول", arabic.findViewById<TextView>(R.id.loginbutton).text.toString())
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.window.decorView.layoutDirection)
    }

    @Test
    fun aMinuteWithoutTouchesLogsOut() {
        login().logIn("1000001", "Pass1234")
        val home = next(MainActivity::class.java)
        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // Under Robolectric the main looper's clock is paused, so idleFor moves virtual time. At
        // 59 s after the last touch the session stays; at 60 s it ends and login opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertTrue(app.userLoggedIn)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(app.userLoggedIn)
        next(LoginActivity::class.java)
    }

    @Test
    fun afterAPauseAndResumeTheMinuteCountsFromTheResume() {
        // the manifest's start-up provider, as on a device: the process lifecycle follows the screens
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        login().logIn("1000001", "Pass1234")
        val home = next(MainActivity::class.java)
        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // All screens are paused for 30 s, then resumed. The minute then counts from the resume,
        // so the user is still logged in 89 s after the touch.
        screens.forEach { it.pause() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        screens.forEach { it.resume() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertTrue(app.userLoggedIn)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(app.userLoggedIn)
        next(LoginActivity::class.java)
    }

    @Test
    // instrumented, so that its System.currentTimeMillis follows the test's clock
    @Config(instrumentedPackages = ["com.solbenix.sibmobileapp.SuperApplication"])
    fun fiveMinutesInTheBackgroundEndTheSession() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        login().logIn("1000001", "Pass1234")
        next(MainActivity::class.java)
        screens.forEach { it.pause() }
        // 301 s in the background is just over five minutes, so the session has ended by the time
        // the screens come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301))
        screens.forEach { it.resume() }
        assertFalse(app.userLoggedIn)
        next(LoginActivity::class.java)
    }

    @Test
    fun registerAndConfirmTheCode() {
        login().click(R.id.registerLink)
        val form = next(RegistrationActivity::class.java)
        // registerOption is clicked before the form fields are filled.
        form.click(R.id.registerOption)
        form.type(R.id.cifEditText, "1000003")
        form.type(R.id.phoneNoEditText, "0998765432")
        form.type(R.id.passwordEditText, "Yousif99")
        form.type(R.id.confirmPasswordEditText, "Yousif99")
        form.type(R.id.emailEditText, "yousif.adam@mail.example")
        form.click(R.id.registerButton)

        val policy = next(PrivacyAndPolicyActivity::class.java)
        // The policy must be accepted before continue sends the registration.
        policy.findViewById<CheckBox>(R.id.acceptCheck).isChecked = true
        policy.click(R.id.continueButton)
        val otp = next(OtpVerificationActivity::class.java)
        otp.type(R.id.otpView, bank.lastOtp("0998765432"))
        otp.click(R.id.verificationButton)

        // The new customer 1000003 logs in with the password chosen in the form.
        login(next(LoginActivity::class.java)).logIn("1000003", "Yousif99")
        next(MainActivity::class.java)
    }

    @Test
    fun aRegistrationSentAgainAfterAFailedOneKeepsThePassword() {
        login()
        // Opened directly with the extras that registration passes, without going through the
        // form.
        val policy = create(PrivacyAndPolicyActivity::class.java, Intent(app, PrivacyAndPolicyActivity::class.java)
            .putExtra("isFromRegistration", true).putExtra("cif", "1000003").putExtra("phone", "0998765432")
            .putExtra("password", "Yousif99").putExtra("confirmationPassword", "Yousif99"))
        policy.findViewById<CheckBox>(R.id.acceptCheck).isChecked = true
        // The first try finds no bank. The bank that is back has a new key, which the login screen fetches.
        val port = bank.port()
        bank.stop()
        policy.click(R.id.continueButton)
        // Waits for the error dialog of the failed first send.
        dialogText()
        bank = BankServer.start(port)
        // The stored key is cleared, so the next login waits for the new bank's key.
        AppPreferencesManager(app).publicKey = null
        login()

        // The second continue on the same screen must still carry the password, or the log-in
        // after it would fail.
        policy.click(R.id.continueButton)
        val otp = next(OtpVerificationActivity::class.java)
        otp.type(R.id.otpView, bank.lastOtp("0998765432"))
        otp.click(R.id.verificationButton)
        login(next(LoginActivity::class.java)).logIn("1000003", "Yousif99")
        next(MainActivity::class.java)
    }

    /** The forgot-password screen, opened from the login screen, after customer 1000001's CIF and [phone] are sent. */
    private fun forgetPassword(phone: String): ForgetPasswordActivity {
        // Opens the forgot-password screen from login and sends CIF 1000001 with the given phone;
        // the caller checks what follows.
        login().click(R.id.forgetpasswordbutton)
        val forget = next(ForgetPasswordActivity::class.java)
        forget.type(R.id.editTextCif, "1000001")
        forget.type(R.id.editTextPhone2, phone)
        forget.click(R.id.button3)
        return forget
    }

    @Test
    fun forgottenPasswordIsResetWithTheCode() {
        forgetPassword("0912345678")
        val reset = next(ResetPasswordActivity::class.java)
        reset.type(R.id.otpView, bank.lastOtp("0912345678"))
        reset.type(R.id.passwordEditText, "NewPass77")
        reset.type(R.id.confirmPasswordEditText, "NewPass77")
        reset.click(R.id.verificationButton)

        login(next(LoginActivity::class.java)).logIn("1000001", "NewPass77")
        next(MainActivity::class.java)
    }

    @Test
    fun aRefusedPhoneThenTheRightOneOpensTheResetScreenOnce() {
        val forget = forgetPassword("0900000000")
        // 0900000000 is not the phone the bank holds for customer 1000001.
        assertEquals("The mobile number does not match the one registered with the bank.", dialogText())
        ShadowDialog.getLatestDialog().dismiss()

        forget.type(R.id.editTextPhone2, "0912345678")
        forget.click(R.id.button3)
        next(ResetPasswordActivity::class.java)
        // The two sends opened only one reset screen between them.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

/*
 * Runs the account-opening screens under Robolectric against a local BankServer, and in one test
 * also against a local SdkServer for the identity SDK. Each screen is built on its own with
 * Robolectric.buildActivity, so the tests carry control between screens by hand. They read each
 * start from the shadow's queue, build the started screen from that intent, and hand its result
 * back with receiveResult in the reverse order of the starts. Progress between steps lives in
 * SuperApplication flags (user info, identity, account nature), and these decide which screen the
 * steps screen opens next. Network and timer work is awaited by polling the views while the main
 * looper is advanced in step with the real clock.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.LoginActivity
import com.solbenix.sibmobileapp.activities.userOnboarding.accountNature.AccountNatureActivity
import com.solbenix.sibmobileapp.activities.userOnboarding.accountNature.UploadSignActivity
import com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification.IdentityVerificationActivity
import com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification.UserSelfVerificationActivity
import com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification.OnboardingEmailVerificationActivity
import com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification.OnboardingPersonalInfoActivity
import com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification.OnboardingPhoneVerificationActivity
import com.solbenix.sibmobileapp.data.models.responses.Countries
import com.solbenix.sibmobileapp.data.models.responses.Jobs
import io.talbevo.sdk.core.EnrollmentActivity
import io.talbevo.sdk.core.SessionStatus
import io.talbevo.sdk.core.SessionStatusCode
import io.talbevo.sdk.core.SessionTask
import io.talbevo.sdk.face.tech5.FacialRecognitionActivity
import io.talbevo.sdk.face.tech5.ui.VerificationActivity
import io.talbevo.sdk.scanner.view.ScannerActivity
import net.sf.scuba.data.Gender
import org.jmrtd.lds.icao.MRZInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.bank.BankServer
import stubs.sdk.MrzFont
import stubs.sdk.SdkServer
import java.awt.Color
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.time.Duration
import java.util.Base64
import java.util.Properties
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/**
 * A new customer's account opening against the bank's stand-in: the steps screen and its lists,
 * phone and e-mail codes, the personal details (and the US-citizen refusal), the identity result
 * (and its refusals), the account's type and branch, and a new customer's whole way with a national
 * ID card through the identity SDK's screens and its server's stand-in to the account's number.
 */
@RunWith(RobolectricTestRunner::class)
class UserOnboardingTest {

    /**
     * PHONE is the local form the customer types. FULL_PHONE is PHONE with its leading 0 dropped
     * and 249 put in front, which is the dialing code whose country lists Khartoum as its first
     * state in the steps-screen test.
     */
    companion object {
        private const val PHONE = "0911223344"
        private const val FULL_PHONE = "249911223344"
        private const val EMAIL = "new.customer@mail.example"
    }

    /** A bank of its own for each test: a test may open the new customer's account. */
    private lateinit var bank: BankServer

    /**
     * A fresh server for each test keeps registrations and issued codes apart. It is started on
     * port 0, and the port it actually listens on is read back through port().
     */
    @Before
    fun startBank() {
        bank = BankServer.start(0)
        // The property is set before any screen is built in the test, so every screen built later
        // sees this bank's local address.
        System.setProperty("sib.baseUrl", "http://127.0.0.1:" + bank.port() + "/")
    }

    @After
    fun stopBank() {
        bank.stop()
    }

    /**
     * Runs only the main-looper tasks already due at the looper's current time, without advancing
     * its clock. Delayed work is handled by waitFor or by an explicit idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls done until it holds. Each round runs 20 ms of looper time and then sleeps 20 ms of
     * real time. With the default 10 seconds the deadline is the current time plus 10000 ms, which
     * allows at most about 500 rounds even if idling costs nothing.
     */
    private fun waitFor(what: String, seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            // The main looper's clock runs with the real one, for the screens' timers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // done is checked before the deadline, so a condition that becomes true in the very
            // last round still passes.
            if (done()) return
            // Past the deadline, check throws IllegalStateException with the message, which fails
            // the test.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * nextStartedActivityForResult removes the start from the queue as it reads it. Polling is
     * needed because the screen may only start the activity after a network answer arrives.
     */
    private fun startedForResult(activity: Activity, what: Class<*>): ShadowActivity.IntentForResult {
        var started: ShadowActivity.IntentForResult? = null
        waitFor(what.simpleName) {
            started = shadowOf(activity).nextStartedActivityForResult
            started != null
        }
        // The component's class name must be exactly the expected screen. A start for any other
        // screen fails here rather than later.
        assertEquals(what.name, started!!.intent.component!!.className)
        // The same start waits in the queue of plain starts too.
        shadowOf(activity).nextStartedActivity
        // Draining the plain-start copy as well keeps later nextStartedActivity reads, such as the
        // null check in the refusal test, from returning this same start again.
        return started!!
    }

    /**
     * Same as startedForResult, for callers that need only the intent and not the request code.
     */
    private fun startedFor(activity: Activity, what: Class<*>): Intent = startedForResult(activity, what).intent

    /**
     * This is whichever dialog was shown last in the test. Earlier dialogs are not looked at.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Every message dialog here is read through its error_message view. That covers refusals,
     * confirmations and the account-number message alike.
     */
    private fun dialogText(): String =
        latestDialog().findViewById<TextView>(R.id.error_message).text.toString()

    /** The steps screen loads jobs, countries, branches and account types, then opens a step with them. */
    private fun stepsScreenIntent(target: Class<*>): Intent {
        // Which step the button opens depends on the SuperApplication flags set before this call.
        // With user info and identity already marked done, it opens AccountNatureActivity.
        val steps = Robolectric.buildActivity(UserOnboardingStepsActivity::class.java).setup().get()
        // The loading animation is hidden once all the metadata lists have arrived. Clicking
        // earlier would start the step without its lists.
        waitFor("the metadata lists") { steps.findViewById<View>(R.id.loadingLottie).visibility == View.GONE }
        steps.findViewById<View>(R.id.onboardingButton).performClick()
        return startedFor(steps, target)
    }

    private fun openPersonalInfo(): OnboardingPersonalInfoActivity {
        val intent = stepsScreenIntent(OnboardingPersonalInfoActivity::class.java)
        val activity = Robolectric.buildActivity(OnboardingPersonalInfoActivity::class.java, intent).setup().get()
        // The flags spinner gets its adapter only once the mobile codes have loaded. Typing a
        // phone number before that point is not tested.
        waitFor("the mobile codes") { activity.binding.flagsSpinner.adapter != null }
        return activity
    }

    /** E-mail and phone typed and confirmed: phone/start answers the registration and sends the code. */
    private fun sendPhoneCode(personal: OnboardingPersonalInfoActivity): OnboardingPhoneVerificationActivity {
        personal.binding.userEmailTxt.setText(EMAIL)
        personal.binding.userNewPhoneTxt.setText(PHONE)
        // The click shows a confirmation dialog rather than starting anything. The start follows
        // only after okay_button is pressed.
        personal.binding.onboardingPersonalButton.performClick()
        // The confirmation names where the codes go.
        assertEquals("A verification code will be sent to your phone number\n$FULL_PHONE\n and also to your email \n$EMAIL", dialogText())
        latestDialog().findViewById<View>(R.id.okay_button).performClick()
        val intent = startedFor(personal, OnboardingPhoneVerificationActivity::class.java)
        // The screen turns the typed PHONE into FULL_PHONE, with the leading 0 replaced by 249,
        // before it passes the number on.
        assertEquals(FULL_PHONE, intent.getStringExtra("mobileNo"))
        return Robolectric.buildActivity(OnboardingPhoneVerificationActivity::class.java, intent).setup().get()
    }

    /**
     * Both verification screens share the otpView id, and only the submit button differs between
     * them.
     */
    private fun enterCode(activity: Activity, code: String, button: Int) {
        activity.findViewById<EditText>(R.id.otpView).setText(code)
        activity.findViewById<View>(button).performClick()
    }

    private fun verifyPhone(personal: OnboardingPersonalInfoActivity) {
        val phone = sendPhoneCode(personal)
        // lastOtp reads the code the bank last issued for that number, so the code entered is
        // always the real one.
        enterCode(phone, bank.lastOtp(FULL_PHONE), R.id.phoneVerificationButton)
        waitFor("the phone verified") { phone.isFinishing }
        // The screens were built separately, so Robolectric does not deliver the result itself.
        // The phone screen's own starting intent stands for the request it answers.
        shadowOf(personal).receiveResult(phone.intent, Activity.RESULT_OK, null)
    }

    private fun verifyEmail(personal: OnboardingPersonalInfoActivity) {
        // This works only after verifyPhone, because the personal screen starts e-mail
        // verification only once it has received the phone result.
        val intent = startedFor(personal, OnboardingEmailVerificationActivity::class.java)
        assertEquals(EMAIL, intent.getStringExtra("email"))
        val email = Robolectric.buildActivity(OnboardingEmailVerificationActivity::class.java, intent).setup().get()
        enterCode(email, bank.lastOtp(EMAIL), R.id.emailVerificationButton)
        waitFor("the e-mail verified") { email.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(email).resultCode)
        // After the result, idle() runs the personal screen's follow-up work, such as showing the
        // US-citizen question.
        shadowOf(personal).receiveResult(intent, Activity.RESULT_OK, null)
        idle()
    }

    /**
     * The field opens a dialog listing the names. first throws NoSuchElementException if the name
     * is not in the list, which fails the test.
     */
    private fun pickFromList(field: View, name: String) {
        field.performClick()
        val list = latestDialog().findViewById<ListView>(R.id.list_view)
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
        list.performItemClick(list, position, position.toLong())
        idle()
    }

    /**
     * Two things are checked here. The steps screen hands its lists to the personal step, and once
     * a step is marked done it switches the button to the next one.
     */
    @Test
    fun stepsScreenPassesTheMetadataListsAndMovesOnWhenAStepIsDone() {
        val steps = Robolectric.buildActivity(UserOnboardingStepsActivity::class.java).setup().get()
        waitFor("the metadata lists") { steps.findViewById<View>(R.id.loadingLottie).visibility == View.GONE }
        steps.findViewById<View>(R.id.onboardingButton).performClick()
        val personalIntent = startedFor(steps, OnboardingPersonalInfoActivity::class.java)
        val countries = personalIntent.getParcelableArrayListExtra<Countries>("countryList")!!
        assertEquals("Khartoum", countries.first { it.code == "249" }.onboardingStates!!.first().nameEn)
        assertTrue(personalIntent.getParcelableArrayListExtra<Jobs>("jobTypesList")!!.isNotEmpty())

        // Step 1 done: the button now opens the identity step.
        SuperApplication.get().updateUserInfoStatus(true)
        // The flag is set before the result is delivered, so the screen's result handling already
        // sees step 1 as done.
        shadowOf(steps).receiveResult(personalIntent, Activity.RESULT_OK, null)
        // The radio for the personal step only appears once that step counts as done.
        assertEquals(View.VISIBLE, steps.findViewById<View>(R.id.personalInfoRadio).visibility)
        steps.findViewById<View>(R.id.onboardingButton).performClick()
        startedFor(steps, IdentityVerificationActivity::class.java)
    }

    /**
     * All three flags are set before the screen is built, so its creation already finds every step
     * done. With no account number yet, the button turns into a login button.
     */
    @Test
    fun allStepsDoneWithoutACifLeadsToTheLogin() {
        SuperApplication.get().updateUserInfoStatus(true)
        SuperApplication.get().identifyVerification(true)
        SuperApplication.get().accountNatureStatus(true)
        val steps = Robolectric.buildActivity(UserOnboardingStepsActivity::class.java).setup().get()
        val button = steps.findViewById<TextView>(R.id.onboardingButton)
        assertEquals(steps.getString(R.string.login), button.text.toString())
        button.performClick()
        // The steps screen hands over to the login and finishes itself.
        assertEquals(LoginActivity::class.java.name, shadowOf(steps).nextStartedActivity.component!!.className)
        assertTrue(steps.isFinishing)
    }

    /**
     * A wrong code must leave the screen open with no phone-verified flag. The real code
     * afterwards must finish it with a token.
     */
    @Test
    fun phoneCodeIsVerifiedAndAWrongCodeRefused() {
        val personal = openPersonalInfo()
        val phone = sendPhoneCode(personal)
        val code = bank.lastOtp(FULL_PHONE)
        assertTrue(SuperApplication.get().registrationId!!.isNotEmpty())

        // The wrong code is built so it always differs from the real one. If the real code is 1111
        // the test sends 2222, and for any other code it sends 1111.
        enterCode(phone, if (code == "1111") "2222" else "1111", R.id.phoneVerificationButton)
        // The button is disabled while the request runs, so its coming back enabled marks the
        // bank's answer.
        waitFor("the refusal") { phone.findViewById<View>(R.id.phoneVerificationButton).isEnabled }
        assertEquals("The code is wrong.", dialogText())
        assertFalse(phone.isFinishing)
        // assertNotEquals(true, …) accepts both null and false, so the flag only has to be unset.
        assertNotEquals(true, SuperApplication.get().phoneVerifiedStatus())

        enterCode(phone, code, R.id.phoneVerificationButton)
        waitFor("the phone verified") { phone.isFinishing }
        // RESULT_OK is what the personal screen waits for before it moves on to the e-mail step.
        assertEquals(Activity.RESULT_OK, shadowOf(phone).resultCode)
        assertEquals(true, SuperApplication.get().phoneVerifiedStatus())
        // A verified phone also stores a JWT token. The later steps run under that session.
        assertTrue(SuperApplication.get().getJWTToken()!!.isNotEmpty())
    }

    /**
     * Checks that the e-mail step follows the phone step, and that a verified e-mail brings up the
     * US-citizen question.
     */
    @Test
    fun emailCodeIsVerifiedAfterThePhone() {
        val personal = openPersonalInfo()
        verifyPhone(personal)
        verifyEmail(personal)
        assertEquals(true, SuperApplication.get().emailVerifiedStatus())
        assertEquals(View.VISIBLE, personal.binding.americanCitizen2.visibility)
    }

    /**
     * Each button click moves the form one page on, and the input for that page is filled in
     * before the next click. The page order is: citizenship, mother's name, marriage, spouse and
     * children, address, work, job.
     */
    @Test
    fun personalDetailsAreSavedWithUpdateExtraKyc() {
        val personal = openPersonalInfo()
        verifyPhone(personal)
        verifyEmail(personal)
        val b = personal.binding
        b.notAmerican.performClick()
        b.onboardingPersonalButton.performClick()
        b.motherNameEditText.setText("Amna Ali")
        b.onboardingPersonalButton.performClick()
        b.yesMarriageCheck.performClick()
        b.onboardingPersonalButton.performClick()
        b.spouseNameEditText.setText("Sara Omer")
        b.numberOfChildrenEditText.setText("2")
        b.onboardingPersonalButton.performClick()
        // In the test data, the country with code 249 lists Khartoum among its states.
        pickFromList(b.countryAutoCompleteText, "Sudan")
        pickFromList(b.stateAutoCompleteTextView, "Khartoum")
        pickFromList(b.cityAutoCompleteTextView, "Omdurman")
        b.homeAddressEditText.setText("Street 15")
        b.homeNoEditText.setText("12")
        b.addHomeAddressEditText.setText("Near the market")
        b.onboardingPersonalButton.performClick()
        b.yesWorkCheck.performClick()
        b.onboardingPersonalButton.performClick()
        pickFromList(b.jobTitleEditText, "Engineer")
        b.jobAddressEditText.setText("Khartoum 2")
        b.onboardingPersonalButton.performClick()

        // finishStep9 appears only after updateExtraKyc has answered. Only then is the
        // additional-info flag set.
        waitFor("the details saved") { b.finishStep9.visibility == View.VISIBLE }
        assertEquals(true, SuperApplication.get().isAdditionalInfoProvided())
        // One more click on the finished form closes the personal step with RESULT_OK.
        b.onboardingPersonalButton.performClick()
        assertTrue(personal.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(personal).resultCode)
    }

    /**
     * Answering yes to US citizenship ends account opening. The screen shows the bank's refusal
     * and then closes on its own.
     */
    @Test
    fun aUsCitizenIsRefused() {
        val personal = openPersonalInfo()
        verifyPhone(personal)
        verifyEmail(personal)
        personal.binding.yesAmerican.performClick()
        personal.binding.onboardingPersonalButton.performClick()
        // This okay_button belongs to the confirmation dialog for the citizenship answer. It is
        // not the refusal dialog.
        latestDialog().findViewById<View>(R.id.okay_button).performClick()

        waitFor("the refusal") { personal.binding.loadingLottie.loadingLottie.visibility == View.GONE }
        assertEquals(personal.getString(R.string.sorry_bank_account_opening_not_allowed), dialogText())
        // The screen is expected to finish only after 3 seconds of looper time have run. That is
        // why the check comes after idleFor rather than after idle().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(personal.isFinishing)
        // Written as == true so that a null flag counts as not provided.
        assertFalse(SuperApplication.get().isAdditionalInfoProvided() == true)
    }

    /** A registration with its phone verified, as the later steps need (they run under its session). */
    private fun registration() {
        // Leaves the bank with a registration whose phone is verified, and leaves the app holding
        // its JWT token.
        val personal = openPersonalInfo()
        verifyPhone(personal)
        // The e-mail step that follows is not needed here.
        startedFor(personal, OnboardingEmailVerificationActivity::class.java)
    }

    /**
     * Runs the account step with the first two steps marked done. chooseAccountTypeAndBranch makes
     * its own assertions.
     */
    @Test
    fun accountTypeAndBranchAreChosen() {
        registration()
        // The flags must be set after registration(), because the steps screen reads them when it
        // is built inside stepsScreenIntent.
        SuperApplication.get().updateUserInfoStatus(true)
        SuperApplication.get().identifyVerification(true)
        chooseAccountTypeAndBranch()
    }

    /** The steps screen opens the account step; a type and a branch are chosen and saved, and the signature is next. */
    private fun chooseAccountTypeAndBranch(): Pair<AccountNatureActivity, Intent> {
        val intent = stepsScreenIntent(AccountNatureActivity::class.java)
        val nature = Robolectric.buildActivity(AccountNatureActivity::class.java, intent).setup().get()
        // Both fields are filled the same way: the name's position is looked up in the field's own
        // adapter, and that entry is completed.
        for ((field, name) in listOf(R.id.accountTypeEditText to "Savings Account", R.id.branchNameEditText to "Omdurman Branch")) {
            val view = nature.findViewById<android.widget.AutoCompleteTextView>(field)
            // showDropDown followed by idle() lets the adapter fill its entries before it is
            // searched.
            view.showDropDown()
            idle()
            val position = (0 until view.adapter.count).first { view.adapter.getItem(it) == name }
            // Setting listSelection and then calling performCompletion completes with the
            // adapter's item at that position, the same as a tap on that row.
            view.listSelection = position
            view.performCompletion()
        }
        // The first click saves the type and branch. step2 appears once the bank has accepted
        // them.
        nature.findViewById<View>(R.id.identityButton).performClick()
        waitFor("the account details saved") { nature.findViewById<View>(R.id.step2).visibility == View.VISIBLE }
        // The second click goes on to the signature. The pair gives the caller the account screen
        // and the start, so it can hand back the signature result itself.
        nature.findViewById<View>(R.id.identityButton).performClick()
        return nature to startedFor(nature, UploadSignActivity::class.java)
    }

    /**
     * A type the bank does not know is refused with its message, and a correct pick on the same
     * screen then goes through.
     */
    @Test
    fun aRefusedAccountTypeCanBeChosenAgain() {
        registration()
        SuperApplication.get().updateUserInfoStatus(true)
        SuperApplication.get().identifyVerification(true)
        val nature = Robolectric.buildActivity(AccountNatureActivity::class.java, stepsScreenIntent(AccountNatureActivity::class.java)).setup().get()
        // This is the same dropdown completion as in chooseAccountTypeAndBranch. It is kept local
        // because only the fields differ.
        fun pick(field: Int, name: String) {
            val view = nature.findViewById<android.widget.AutoCompleteTextView>(field)
            view.showDropDown()
            idle()
            view.listSelection = (0 until view.adapter.count).first { view.adapter.getItem(it) == name }
            view.performCompletion()
        }
        pick(R.id.branchNameEditText, "Omdurman Branch")
        // The type typed, not picked from the list: the bank refuses it.
        nature.findViewById<EditText>(R.id.accountTypeEditText).setText("Savings")
        nature.findViewById<View>(R.id.identityButton).performClick()
        // The loading animation is hidden again once the bank has answered, whether it accepted or
        // refused.
        waitFor("the refusal") { nature.findViewById<View>(R.id.loadingLottie).visibility == View.GONE }
        assertEquals("Unknown accountType.", dialogText())

        // Completing from the list replaces the typed text with the adapter's exact name.
        pick(R.id.accountTypeEditText, "Savings Account")
        nature.findViewById<View>(R.id.identityButton).performClick()
        waitFor("the account details saved") { nature.findViewById<View>(R.id.loadingLottie).visibility == View.GONE }
        // One step on: the signature is next, not the password.
        assertEquals(View.VISIBLE, nature.findViewById<View>(R.id.step2).visibility)
    }

    /**
     * A signature picture is given to the camera as its frames. Capture must show the photo, and
     * upload must close the screen with RESULT_OK.
     */
    @Test
    fun signatureIsPhotographedAndUploaded() {
        registration()
        // The paper in front of the camera: a signature stroke on white.
        val paper = picture(File.createTempFile("signature", ".png"), 300, 120, Color.WHITE) {
            color = Color.BLACK
            drawLine(20, 80, 280, 40)
        }
        // Screens built afterwards in this test read the camera frames from this path.
        System.setProperty("camera.frames", paper.path)
        // Without this grant the capture button only shows a toast, as the next test checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        val upload = Robolectric.buildActivity(UploadSignActivity::class.java).setup().get()
        idle()
        upload.findViewById<View>(R.id.uploadSignPicture).performClick()
        waitFor("the photo") { upload.findViewById<View>(R.id.capturedImageView).visibility == View.VISIBLE }
        upload.findViewById<View>(R.id.uploadButton).performClick()
        waitFor("the signature uploaded") { upload.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(upload).resultCode)
    }

    /**
     * Without a granted camera permission, capture shows a toast and the screen stays open.
     */
    @Test
    fun theCaptureButtonWithoutTheCameraPermissionKeepsTheScreen() {
        val upload = Robolectric.buildActivity(UploadSignActivity::class.java).setup().get()
        upload.findViewById<View>(R.id.uploadSignPicture).performClick()
        assertEquals("Camera permission denied", ShadowToast.getTextOfLatestToast())
        assertFalse(upload.isFinishing)
    }

    /** A result as the identity SDK's server signs it (HS256 with the shared secret of the stand-ins). */
    private fun sdkResult(complete: Boolean = true, faceMatched: Boolean = true): String {
        // The signing secret is read at run time from the stubs.properties test resource. The same
        // shared secret is used by the local servers.
        val props = Properties()
        javaClass.getResourceAsStream("/stubs.properties")!!.use { props.load(it) }
        // complete and faceMatched are the two fields the refusal test turns off one at a time.
        // The document number, names and date strings are what the details screen shows
        // afterwards.
        val payload = JsonObject().apply {
            addProperty("complete", complete)
            addProperty("faceMatched", faceMatched)
            addProperty("sessionId", 7)
            addProperty("documentType", "PASSPORT")
            addProperty("documentNumber", "P01234567")
            addProperty("firstName", "OMER")
            addProperty("lastName", "HASSAN")
            addProperty("dateOfBirth", "900115")
            addProperty("dateOfExpiry", "341231")
            addProperty("nationality", "SDN")
            addProperty("gender", "M")
            addProperty("issuer", "SDN")
            // exp is in seconds: the current time divided by 1000, plus 600. That makes the token
            // valid for ten minutes from when it is built.
            addProperty("exp", System.currentTimeMillis() / 1000 + 600)
        }
        // JWS compact form uses base64url without padding for all three parts.
        val encoder = Base64.getUrlEncoder().withoutPadding()
        // The signing input is the encoded header, a dot, and the encoded payload.
        val signingInput = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".toByteArray()) + "." +
                encoder.encodeToString(payload.toString().toByteArray())
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(props.getProperty("jws.secret").toByteArray(), "HmacSHA256"))
        // The HMAC-SHA256 of the signing input's bytes is appended as the third part. The result
        // reads header.payload.signature.
        return signingInput + "." + encoder.encodeToString(mac.doFinal(signingInput.toByteArray()))
    }

    /**
     * Reports the device as NFC-capable, chooses the passport, and waits for step2. step2 shows
     * once the bank has handed out the SDK's access token.
     */
    private fun identityStepWithToken(): IdentityVerificationActivity {
        // The bank asks for the passport's chip to be read.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        // The NFC feature is set before the screen is built, so the screen's checks at creation
        // see it.
        val identity = Robolectric.buildActivity(IdentityVerificationActivity::class.java).setup().get()
        identity.findViewById<View>(R.id.idPassport).performClick()
        identity.findViewById<View>(R.id.identityButton).performClick()
        waitFor("the access token") { identity.findViewById<View>(R.id.step2).visibility == View.VISIBLE }
        return identity
    }

    /**
     * A signed result from the SDK must lead to the details screen with the document's number.
     * Confirming there must mark identity as verified.
     */
    @Test
    fun identityResultIsSentToVerifyUserData() {
        registration()
        val identity = identityStepWithToken()
        identity.findViewById<View>(R.id.startVerificationButton).performClick()
        val enrollment = startedForResult(identity, EnrollmentActivity::class.java)
        // The identity screen starts the SDK's enrollment with request code 101. A result is
        // accepted only when delivered against that start.
        assertEquals(101, enrollment.requestCode)

        // EnrollmentActivity's answer: the session result signed by the SDK's server.
        shadowOf(identity).receiveResult(enrollment.intent, Activity.RESULT_OK, Intent().putExtra("data", sdkResult()))
        // The details screen is started with a plain start, so it is read from the plain queue.
        // startedForResult has already drained the enrollment copy from there.
        var details: Intent? = null
        waitFor("the verified identity") {
            details = shadowOf(identity).nextStartedActivity
            details != null
        }
        assertEquals(UserSelfVerificationActivity::class.java.name, details!!.component!!.className)
        val self = Robolectric.buildActivity(UserSelfVerificationActivity::class.java, details).setup().get()
        // P01234567 is the documentNumber put into sdkResult's payload.
        assertEquals("P01234567", self.findViewById<TextView>(R.id.passportidText).text.toString())
        self.findViewById<View>(R.id.identityButton).performClick()
        self.findViewById<View>(R.id.finishBt).performClick()
        // identifyVerification() with no argument reads the flag, and the finish button set it.
        assertEquals(true, SuperApplication.get().identifyVerification())
        assertTrue(self.isFinishing)
    }

    /**
     * Each refused result leaves the identity screen open, so the loop starts enrollment again
     * from the same screen.
     */
    @Test
    fun anIncompleteOrUnmatchedResultIsRefused() {
        registration()
        val identity = identityStepWithToken()
        for ((result, refusal) in listOf(
            sdkResult(complete = false) to "The identity verification is not complete.",
            sdkResult(faceMatched = false) to "The face did not match the document's."
        )) {
            identity.findViewById<View>(R.id.startVerificationButton).performClick()
            val enrollment = startedForResult(identity, EnrollmentActivity::class.java)
            shadowOf(identity).receiveResult(enrollment.intent, Activity.RESULT_OK, Intent().putExtra("data", result))
            // Waits for the exact refusal text for that result. A refusal that came earlier does
            // not match.
            waitFor("the refusal") { dialogText() == refusal }
        }
        // Null means nothing was started after either refusal, so the details screen never opened.
        assertEquals(null, shadowOf(identity).nextStartedActivity)
        assertNotEquals(true, SuperApplication.get().identifyVerification())
    }

    /** An image file of the given size and background, drawn whole and then moved into place (a camera may be filming it). */
    private fun picture(file: File, width: Int, height: Int, background: Color, draw: Graphics2D.() -> Unit): File {
        // TYPE_INT_RGB has no alpha channel, so the background fill covers every pixel.
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = background
            fillRect(0, 0, width, height)
            draw()
        }
        // The image goes to a sibling file first. For card.png that sibling is card.png.png.
        val drawn = File(file.path + ".png")
        ImageIO.write(image, "png", drawn)
        // ATOMIC_MOVE with REPLACE_EXISTING swaps the finished file in at once. A screen reading
        // the path meanwhile sees either the old image or the new one, never a half-written file.
        Files.move(drawn.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
        return file
    }

    /** The customer's face centred at (x, y): skin, two open eyes and a mouth, 200 x 260 pixels. */
    private fun Graphics2D.face(x: Int, y: Int) {
        color = Color(224, 172, 140)
        // The oval is 200 wide and 260 high, with its top-left corner at (x − 100, y − 130). For
        // face(240, 320) it spans (140, 190) to (340, 450), which lies inside the 480 × 640
        // selfie.
        fillOval(x - 100, y - 130, 200, 260)
        // Eyes are drawn at x − 40 and x + 40. Each is a 40 × 26 white oval with an 18 × 18 dark
        // pupil.
        for (eye in listOf(x - 40, x + 40)) {
            color = Color(235, 235, 235)
            fillOval(eye - 20, y - 48, 40, 26)
            color = Color(30, 30, 40)
            fillOval(eye - 9, y - 44, 18, 18)
        }
        color = Color(100, 25, 35)
        // The mouth is an 80 × 24 oval whose top edge is 58 pixels below the centre.
        fillOval(x - 40, y + 58, 80, 24)
    }

    /**
     * The national ID card held before the back camera on a dark table: the front with the customer's photo on the
     * left and the name, or the back with the machine-readable zone (TD1) of card S12345678 along the bottom.
     */
    private fun card(file: File, back: Boolean) = picture(file, 1400, 1100, Color(30, 30, 35)) {
        // The card is 1200 × 757 at (100, 170). 1200 / 757 is about 1.585, close to the ISO/IEC
        // 7810 ID-1 proportions of 85.6 × 54 mm.
        color = Color(232, 226, 208)
        fillRect(100, 170, 1200, 757)
        color = Color(30, 30, 30)
        // MrzFont.print hands back each dot of the text as a square (left, top, size), and each
        // one is filled in the current colour. dot is the square's size in pixels.
        val print = { line: String, x: Int, y: Int, dot: Int -> MrzFont.print(line, x, y, dot) { left, top, size -> fillRect(left, top, size, size) } }
        if (back) {
            // TD1 is the three-line ICAO 9303 layout used on ID cards. The document number and the
            // date strings match those in sdkResult's payload.
            val mrz = MRZInfo.createTD1MRZInfo("ID", "SDN", "S12345678", "", "900115", Gender.MALE, "341231", "SDN", "", "HASSAN", "OMER")
            // trim() removes blank edges, so lines() yields only the three printed lines. They go
            // at y = 750, 806 and 862.
            mrz.toString().trim().lines().forEachIndexed { i, line -> print(line, 160, 750 + i * 56, 6) }
        } else {
            // The names are printed at x = 520, to the right of the photo box, which spans 160 to
            // 460.
            print("HASSAN", 520, 280, 5)
            print("OMER", 520, 360, 5)
            // The photo box uses the same colour as the selfie's wall.
            color = Color(200, 210, 220)
            fillRect(160, 250, 300, 380)
            // face(310, 440) spans (210, 310) to (410, 570), inside the box's (160, 250) to (460,
            // 630).
            face(310, 440)
        }
    }

    /**
     * Runs the whole path with a national ID card. It goes from the login screen, through
     * registration and the SDK's scan and face screens, to the account's number.
     */
    @Test
    fun aNewCustomerGetsThroughTheIdentityStepWithANationalIdCard() {
        // The SDK's server is bound to the fixed port 8443. The finally block stops it even if the
        // test fails.
        val sdk = SdkServer.start(8443)
        val scenes = Files.createTempDirectory("scenes").toFile()
        try {
            // A new customer starts at the login screen, which fetches the bank's key for the password.
            Robolectric.buildActivity(LoginActivity::class.java).setup()
            // The public key is needed later, when the password is sent at the end of the account
            // step.
            waitFor("the public key") { SuperApplication.get().publicKey != null }
            registration()
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            // The customer before a pale wall, as the front camera sees them.
            val selfie = picture(File(scenes, "selfie.png"), 480, 640, Color(200, 210, 220)) { face(240, 320) }
            // The front of the card is in view first. The same file is later overwritten with the
            // back.
            val inView = card(File(scenes, "card.png"), back = false)
            System.setProperty("camera.frames", inView.path)
            // The back camera reads camera.frames, which shows the card. The front camera reads
            // camera.front.frames, which shows the customer.
            System.setProperty("camera.front.frames", selfie.path)

            val identity = Robolectric.buildActivity(IdentityVerificationActivity::class.java).setup().get()
            // This chooses the ID card, not the passport, and NFC is not enabled in this test.
            identity.findViewById<View>(R.id.idCard).performClick()
            identity.findViewById<View>(R.id.identityButton).performClick()
            waitFor("the access token") { identity.findViewById<View>(R.id.step2).visibility == View.VISIBLE }
            identity.findViewById<View>(R.id.startVerificationButton).performClick()
            val started = startedForResult(identity, EnrollmentActivity::class.java)
            // EnrollmentActivity is built from its real starting intent, and it then starts the
            // SDK's own screens.
            val enrollment = Robolectric.buildActivity(EnrollmentActivity::class.java, started.intent).setup().get()

            // The scan: the front, then, once it is captured, the back.
            val scanIntent = shadowOf(enrollment).nextStartedActivityForResult.intent
            // The scanner gets a copy of the intent, so the original stays available for
            // receiveResult.
            val scanner = Robolectric.buildActivity(ScannerActivity::class.java, Intent(scanIntent)).setup()
            // A first file in the SDK's cache directory is taken as the sign that the front has
            // been captured.
            waitFor("the front captured", 60) { File(app.cacheDir, "io.talbevo.sdk").listFiles().orEmpty().isNotEmpty() }
            // The atomic move means the scanner, which keeps reading the same path, switches
            // straight to the back.
            card(inView, back = true)
            waitFor("the scan", 60) { scanner.get().isFinishing }
            // The scanner's own result code and intent are passed on unchanged.
            shadowOf(enrollment).receiveResult(scanIntent, shadowOf(scanner.get()).resultCode, shadowOf(scanner.get()).resultIntent)
            // The scanner is taken through pause, stop and destroy before the face screens are
            // built.
            scanner.pause().stop().destroy()

            // No chip to read: the face is next, matched against the card's photo.
            idle()
            val faceIntent = shadowOf(enrollment).nextStartedActivityForResult.intent
            // The face step is started by an action built from the app's package name with the
            // SDK's suffix appended.
            assertEquals("${app.packageName}.io.talbevo.sdk.face", faceIntent.action)
            val faceStep = Robolectric.buildActivity(FacialRecognitionActivity::class.java, Intent(faceIntent)).setup().get()
            // FacialRecognitionActivity starts VerificationActivity itself. That intent is taken
            // from its queue.
            val verification = Robolectric.buildActivity(VerificationActivity::class.java, shadowOf(faceStep).nextStartedActivityForResult.intent).setup().get()
            // Robolectric shows no permission dialog, so the grant is delivered straight to the
            // screen's callback.
            verification.onRequestPermissionsResult(10, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
            // The safe call copes with btnStart not existing yet while the camera is still
            // starting.
            waitFor("the camera", 30) { verification.findViewById<View>(R.id.btnStart)?.visibility == View.VISIBLE }
            verification.findViewById<View>(R.id.btnStart).performClick()
            waitFor("the face matched", 60) { verification.isFinishing }
            // Results are handed back in the reverse order of the starts: verification to the face
            // step, then the face step to enrollment, then enrollment to the identity screen.
            shadowOf(faceStep).receiveResult(verification.intent, shadowOf(verification).resultCode, shadowOf(verification).resultIntent)
            waitFor("the face step") { faceStep.isFinishing }
            shadowOf(enrollment).receiveResult(faceIntent, shadowOf(faceStep).resultCode, shadowOf(faceStep).resultIntent)
            waitFor("the session result", 30) { enrollment.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(enrollment).resultCode)

            // The signed result goes to the bank's check, and the customer confirms the card's data.
            shadowOf(identity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(enrollment).resultIntent)
            // The SDK's screens were started from the identity screen's queue too, so earlier
            // entries are skipped until the details screen comes up.
            var details: Intent? = null
            // The SDK's screens' starts wait in the same queue before it.
            waitFor("the verified identity") {
                details = shadowOf(identity).nextStartedActivity
                details?.component?.className == UserSelfVerificationActivity::class.java.name
            }
            val self = Robolectric.buildActivity(UserSelfVerificationActivity::class.java, details).setup().get()
            // S12345678 is the card number printed in the card's machine-readable zone.
            assertEquals("S12345678", self.findViewById<TextView>(R.id.passportidText).text.toString())
            self.findViewById<View>(R.id.identityButton).performClick()
            self.findViewById<View>(R.id.finishBt).performClick()

            // On to the account: its number shows once the password is set.
            SuperApplication.get().updateUserInfoStatus(true)
            val (nature, signature) = chooseAccountTypeAndBranch()
            // The signature is reported as done without running UploadSignActivity.
            shadowOf(nature).receiveResult(signature, Activity.RESULT_OK, null)
            nature.findViewById<EditText>(R.id.passwordEditText).setText("Secret123")
            nature.findViewById<EditText>(R.id.confirmPasswordEditText).setText("Secret123")
            // This click sends the password. The password is the step that comes after the
            // signature.
            nature.findViewById<View>(R.id.identityButton).performClick()
            // Safe calls are used because the latest dialog may not have an error_message view.
            // Only the account-number message starts with Congratulations.
            waitFor("the account opened") { latestDialog().findViewById<TextView>(R.id.error_message)?.text?.startsWith("Congratulations") == true }
            // The number shown must be the one the app stored as usersCIF.
            assertEquals("Congratulations! Your account number is " + SuperApplication.get().usersCIF, dialogText())
        } finally {
            // Clearing the properties keeps later tests from reading frames from the deleted
            // directory.
            System.clearProperty("camera.frames")
            System.clearProperty("camera.front.frames")
            scenes.deleteRecursively()
            sdk.stop()
        }
    }

    /**
     * Leaving the scan must bring the identity screen back to the document choice, show a toast,
     * and leave identity unverified.
     */
    @Test
    fun aCancelledEnrollmentReturnsToTheDocumentChoice() {
        registration()
        val identity = identityStepWithToken()
        identity.findViewById<View>(R.id.startVerificationButton).performClick()
        val enrollment = startedForResult(identity, EnrollmentActivity::class.java)
        // EnrollmentActivity's answer when the customer leaves the scan.
        val status = SessionStatus(SessionStatusCode.USER_CANCEL, SessionTask.SCAN)
        // The SDK reports a cancel with RESULT_CANCELED and a SessionStatus under
        // key_session_status. Here USER_CANCEL is reported during the SCAN task.
        shadowOf(identity).receiveResult(enrollment.intent, Activity.RESULT_CANCELED, Intent().putExtra("key_session_status", status))
        idle()
        // step1 is the document choice. Its coming back, together with step2 being hidden, shows
        // the screen returned to the start of the identity step.
        assertEquals(View.VISIBLE, identity.findViewById<View>(R.id.step1).visibility)
        assertEquals(View.GONE, identity.findViewById<View>(R.id.step2).visibility)
        assertTrue(ShadowToast.shownToastCount() > 0)
        // assertNotEquals(true, …) accepts both null and false for the identity flag.
        assertNotEquals(true, SuperApplication.get().identifyVerification())
    }
}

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
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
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
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Base64
import java.util.Properties
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/**
 * A new customer's account opening against the bank's stand-in: the steps screen and its lists,
 * phone and e-mail codes, the personal details (and the US-citizen refusal), the identity result
 * and the account's type and branch.
 */
@RunWith(RobolectricTestRunner::class)
class UserOnboardingTest {

    companion object {
        private const val PHONE = "0911223344"
        private const val FULL_PHONE = "249911223344"
        private const val EMAIL = "new.customer@mail.example"
        private lateinit var bank: BankServer

        @BeforeClass
        @JvmStatic
        fun startBank() {
            bank = BankServer.start(0)
            System.setProperty("sib.baseUrl", "http://127.0.0.1:" + bank.port() + "/")
        }

        @AfterClass
        @JvmStatic
        fun stopBank() {
            bank.stop()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun startedForResult(activity: Activity, what: Class<*>): ShadowActivity.IntentForResult {
        var started: ShadowActivity.IntentForResult? = null
        waitFor(what.simpleName) {
            started = shadowOf(activity).nextStartedActivityForResult
            started != null
        }
        assertEquals(what.name, started!!.intent.component!!.className)
        // The same start waits in the queue of plain starts too.
        shadowOf(activity).nextStartedActivity
        return started!!
    }

    private fun startedFor(activity: Activity, what: Class<*>): Intent = startedForResult(activity, what).intent

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun dialogText(): String =
        latestDialog().findViewById<TextView>(R.id.error_message).text.toString()

    /** The steps screen loads jobs, countries, branches and account types, then opens a step with them. */
    private fun stepsScreenIntent(target: Class<*>): Intent {
        val steps = Robolectric.buildActivity(UserOnboardingStepsActivity::class.java).setup().get()
        waitFor("the metadata lists") { steps.findViewById<View>(R.id.loadingLottie).visibility == View.GONE }
        steps.findViewById<View>(R.id.onboardingButton).performClick()
        return startedFor(steps, target)
    }

    private fun openPersonalInfo(): OnboardingPersonalInfoActivity {
        val intent = stepsScreenIntent(OnboardingPersonalInfoActivity::class.java)
        val activity = Robolectric.buildActivity(OnboardingPersonalInfoActivity::class.java, intent).setup().get()
        waitFor("the mobile codes") { activity.binding.flagsSpinner.adapter != null }
        return activity
    }

    /** E-mail and phone typed and confirmed: phone/start answers the registration and sends the code. */
    private fun sendPhoneCode(personal: OnboardingPersonalInfoActivity): OnboardingPhoneVerificationActivity {
        personal.binding.userEmailTxt.setText(EMAIL)
        personal.binding.userNewPhoneTxt.setText(PHONE)
        personal.binding.onboardingPersonalButton.performClick()
        latestDialog().findViewById<View>(R.id.okay_button).performClick()
        val intent = startedFor(personal, OnboardingPhoneVerificationActivity::class.java)
        assertEquals(FULL_PHONE, intent.getStringExtra("mobileNo"))
        return Robolectric.buildActivity(OnboardingPhoneVerificationActivity::class.java, intent).setup().get()
    }

    private fun enterCode(activity: Activity, code: String, button: Int) {
        activity.findViewById<EditText>(R.id.otpView).setText(code)
        activity.findViewById<View>(button).performClick()
    }

    private fun verifyPhone(personal: OnboardingPersonalInfoActivity) {
        val phone = sendPhoneCode(personal)
        enterCode(phone, bank.lastOtp(FULL_PHONE), R.id.phoneVerificationButton)
        waitFor("the phone verified") { phone.isFinishing }
        shadowOf(personal).receiveResult(phone.intent, Activity.RESULT_OK, null)
    }

    private fun verifyEmail(personal: OnboardingPersonalInfoActivity) {
        val intent = startedFor(personal, OnboardingEmailVerificationActivity::class.java)
        assertEquals(EMAIL, intent.getStringExtra("email"))
        val email = Robolectric.buildActivity(OnboardingEmailVerificationActivity::class.java, intent).setup().get()
        enterCode(email, bank.lastOtp(EMAIL), R.id.emailVerificationButton)
        waitFor("the e-mail verified") { email.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(email).resultCode)
        shadowOf(personal).receiveResult(intent, Activity.RESULT_OK, null)
        idle()
    }

    private fun pickFromList(field: View, name: String) {
        field.performClick()
        val list = latestDialog().findViewById<ListView>(R.id.list_view)
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
        list.performItemClick(list, position, position.toLong())
        idle()
    }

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
        shadowOf(steps).receiveResult(personalIntent, Activity.RESULT_OK, null)
        assertEquals(View.VISIBLE, steps.findViewById<View>(R.id.personalInfoRadio).visibility)
        steps.findViewById<View>(R.id.onboardingButton).performClick()
        startedFor(steps, IdentityVerificationActivity::class.java)
    }

    @Test
    fun allStepsDoneWithoutACifLeadsToTheLogin() {
        SuperApplication.get().updateUserInfoStatus(true)
        SuperApplication.get().identifyVerification(true)
        SuperApplication.get().accountNatureStatus(true)
        val steps = Robolectric.buildActivity(UserOnboardingStepsActivity::class.java).setup().get()
        val button = steps.findViewById<TextView>(R.id.onboardingButton)
        assertEquals(steps.getString(R.string.login), button.text.toString())
        button.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(steps).nextStartedActivity.component!!.className)
        assertTrue(steps.isFinishing)
    }

    @Test
    fun phoneCodeIsVerifiedAndAWrongCodeRefused() {
        val personal = openPersonalInfo()
        val phone = sendPhoneCode(personal)
        val code = bank.lastOtp(FULL_PHONE)
        assertTrue(SuperApplication.get().registrationId!!.isNotEmpty())

        enterCode(phone, if (code == "1111") "2222" else "1111", R.id.phoneVerificationButton)
        waitFor("the refusal") { phone.findViewById<View>(R.id.phoneVerificationButton).isEnabled }
        assertEquals("The code is wrong.", dialogText())
        assertFalse(phone.isFinishing)
        assertNotEquals(true, SuperApplication.get().phoneVerifiedStatus())

        enterCode(phone, code, R.id.phoneVerificationButton)
        waitFor("the phone verified") { phone.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(phone).resultCode)
        assertEquals(true, SuperApplication.get().phoneVerifiedStatus())
        assertTrue(SuperApplication.get().getJWTToken()!!.isNotEmpty())
    }

    @Test
    fun emailCodeIsVerifiedAfterThePhone() {
        val personal = openPersonalInfo()
        verifyPhone(personal)
        verifyEmail(personal)
        assertEquals(true, SuperApplication.get().emailVerifiedStatus())
        assertEquals(View.VISIBLE, personal.binding.americanCitizen2.visibility)
    }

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

        waitFor("the details saved") { b.finishStep9.visibility == View.VISIBLE }
        assertEquals(true, SuperApplication.get().isAdditionalInfoProvided())
        b.onboardingPersonalButton.performClick()
        assertTrue(personal.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(personal).resultCode)
    }

    @Test
    fun aUsCitizenIsRefused() {
        val personal = openPersonalInfo()
        verifyPhone(personal)
        verifyEmail(personal)
        personal.binding.yesAmerican.performClick()
        personal.binding.onboardingPersonalButton.performClick()
        latestDialog().findViewById<View>(R.id.okay_button).performClick()

        waitFor("the refusal") { personal.binding.loadingLottie.loadingLottie.visibility == View.GONE }
        assertEquals(personal.getString(R.string.sorry_bank_account_opening_not_allowed), dialogText())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(personal.isFinishing)
        assertFalse(SuperApplication.get().isAdditionalInfoProvided() == true)
    }

    /** A registration with its phone verified, as the later steps need (they run under its session). */
    private fun registration() {
        val personal = openPersonalInfo()
        verifyPhone(personal)
        // The e-mail step that follows is not needed here.
        startedFor(personal, OnboardingEmailVerificationActivity::class.java)
    }

    @Test
    fun accountTypeAndBranchAreChosen() {
        registration()
        SuperApplication.get().updateUserInfoStatus(true)
        SuperApplication.get().identifyVerification(true)
        val intent = stepsScreenIntent(AccountNatureActivity::class.java)
        val nature = Robolectric.buildActivity(AccountNatureActivity::class.java, intent).setup().get()
        for ((field, name) in listOf(R.id.accountTypeEditText to "Savings Account", R.id.branchNameEditText to "Omdurman Branch")) {
            val view = nature.findViewById<android.widget.AutoCompleteTextView>(field)
            view.showDropDown()
            idle()
            val position = (0 until view.adapter.count).first { view.adapter.getItem(it) == name }
            view.listSelection = position
            view.performCompletion()
        }
        nature.findViewById<View>(R.id.identityButton).performClick()
        waitFor("the account details saved") { nature.findViewById<View>(R.id.step2).visibility == View.VISIBLE }
        nature.findViewById<View>(R.id.identityButton).performClick()
        startedFor(nature, UploadSignActivity::class.java)
    }

    @Test
    fun signatureIsPhotographedAndUploaded() {
        registration()
        // The paper in front of the camera: a signature stroke on white.
        val paper = File.createTempFile("signature", ".png")
        val image = BufferedImage(300, 120, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = java.awt.Color.WHITE
            fillRect(0, 0, 300, 120)
            color = java.awt.Color.BLACK
            drawLine(20, 80, 280, 40)
        }
        ImageIO.write(image, "png", paper)
        System.setProperty("camera.frames", paper.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        val upload = Robolectric.buildActivity(UploadSignActivity::class.java).setup().get()
        idle()
        upload.findViewById<View>(R.id.uploadSignPicture).performClick()
        waitFor("the photo") { upload.findViewById<View>(R.id.capturedImageView).visibility == View.VISIBLE }
        upload.findViewById<View>(R.id.uploadButton).performClick()
        waitFor("the signature uploaded") { upload.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(upload).resultCode)
    }

    /** A result as the identity SDK's server signs it (HS256 with the shared secret of the stand-ins). */
    private fun sdkResult(): String {
        val props = Properties()
        javaClass.getResourceAsStream("/stubs.properties")!!.use { props.load(it) }
        val payload = JsonObject().apply {
            addProperty("complete", true)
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
            addProperty("exp", System.currentTimeMillis() / 1000 + 600)
        }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val signingInput = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".toByteArray()) + "." +
                encoder.encodeToString(payload.toString().toByteArray())
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(props.getProperty("jws.secret").toByteArray(), "HmacSHA256"))
        return signingInput + "." + encoder.encodeToString(mac.doFinal(signingInput.toByteArray()))
    }

    private fun identityStepWithToken(): IdentityVerificationActivity {
        // The bank asks for the passport's chip to be read.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val identity = Robolectric.buildActivity(IdentityVerificationActivity::class.java).setup().get()
        identity.findViewById<View>(R.id.idPassport).performClick()
        identity.findViewById<View>(R.id.identityButton).performClick()
        waitFor("the access token") { identity.findViewById<View>(R.id.step2).visibility == View.VISIBLE }
        return identity
    }

    @Test
    fun identityResultIsSentToVerifyUserData() {
        registration()
        val identity = identityStepWithToken()
        identity.findViewById<View>(R.id.startVerificationButton).performClick()
        val enrollment = startedForResult(identity, EnrollmentActivity::class.java)
        assertEquals(101, enrollment.requestCode)

        // EnrollmentActivity's answer: the session result signed by the SDK's server.
        shadowOf(identity).receiveResult(enrollment.intent, Activity.RESULT_OK, Intent().putExtra("data", sdkResult()))
        var details: Intent? = null
        waitFor("the verified identity") {
            details = shadowOf(identity).nextStartedActivity
            details != null
        }
        assertEquals(UserSelfVerificationActivity::class.java.name, details!!.component!!.className)
        val self = Robolectric.buildActivity(UserSelfVerificationActivity::class.java, details).setup().get()
        assertEquals("P01234567", self.findViewById<TextView>(R.id.passportidText).text.toString())
        self.findViewById<View>(R.id.identityButton).performClick()
        self.findViewById<View>(R.id.finishBt).performClick()
        assertEquals(true, SuperApplication.get().identifyVerification())
        assertTrue(self.isFinishing)
    }

    @Test
    fun aCancelledEnrollmentReturnsToTheDocumentChoice() {
        registration()
        val identity = identityStepWithToken()
        identity.findViewById<View>(R.id.startVerificationButton).performClick()
        val enrollment = startedForResult(identity, EnrollmentActivity::class.java)
        // EnrollmentActivity's answer when the customer leaves the scan.
        val status = SessionStatus(SessionStatusCode.USER_CANCEL, SessionTask.SCAN)
        shadowOf(identity).receiveResult(enrollment.intent, Activity.RESULT_CANCELED, Intent().putExtra("key_session_status", status))
        idle()
        assertEquals(View.VISIBLE, identity.findViewById<View>(R.id.step1).visibility)
        assertEquals(View.GONE, identity.findViewById<View>(R.id.step2).visibility)
        assertTrue(ShadowToast.shownToastCount() > 0)
        assertNotEquals(true, SuperApplication.get().identifyVerification())
    }
}

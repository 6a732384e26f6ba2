/*
 * Builds enrollment intents through TalbevoBuilder and steps EnrollmentActivity by hand under
 * Robolectric. answerNext takes the last activity started for a result, feeds it a result and
 * idles the main looper so the next step starts. Besides the full flow, the tests cover how the
 * session ends on a cancelled scan or on a document without a chip when reading is forced. They
 * also cover the errors thrown while building for missing natives, a rooted-looking device,
 * missing NFC or a document type without reading. A last test checks which configured server URLs
 * NetworkUtils accepts.
 */
package io.talbevo.sdk.core

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Looper
import io.talbevo.sdk.NetworkUtils
import io.talbevo.sdk.R
import io.talbevo.sdk.VerificationRequest
import io.talbevo.sdk.core.builder.FacialRecognitionConfigurationBuilder
import io.talbevo.sdk.core.builder.ReadingConfigurationBuilder
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.exceptions.InitializationException
import io.talbevo.sdk.core.exceptions.UnsupportedDeviceException
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/**
 * An enrollment as the app's identity step (IdentityVerificationActivity.openTalbevo) builds it for a
 * document with a chip, and EnrollmentActivity runs its steps: scan, chip reading, face, then closing the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnrollmentFlowTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Step actions are this prefix plus a step name such as scanner, reader.passport or face.
     */
    private val actionPrefix = "com.solbenix.sibmobileapp.io.talbevo.sdk."

    @Before
    fun setUp() {
        TalbevoSDK.init(app)
        // NFC is declared present for every test; forcedReadingNeedsAnNfcReader turns it off
        // again.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
    }

    /** What the app builds: its own document choice, NFC forced when the bank says so, face levels 4/4. */
    private fun identityStep(type: DocumentType, enableNfc: Boolean): Intent =
        TalbevoBuilder.Enrollment().setToken("token-1")
            .add(
                DocumentBuilder(app).setDocumentType(type)
                    .enableReading(ReadingConfigurationBuilder().forceReading(enableNfc).build())
                    .disableHelpPage()
                    .build()
            )
            .enableFacialRecognition(
                FacialRecognitionConfigurationBuilder().setScanMinimumMatchLevel(4).setReadMinimumMatchLevel(4).build()
            )
            .build(app)

    /** Whether the scanning natives count as loaded: the flow tests run as on a device that did, or did not. */
    private fun nativesLoaded(loaded: Boolean) {
        // Most tests set this before building, since building an enrollment checks it and throws
        // when it is false.
        TalbevoSDK.loader.nativeLibrariesLoaded = loaded
    }

    private fun startEnrollment(intent: Intent): EnrollmentActivity =
        Robolectric.buildActivity(EnrollmentActivity::class.java, intent).setup().get()

    /** Hands the next started step its result and returns that step's intent. */
    private fun answerNext(activity: Activity, resultCode: Int, data: Intent?): Intent {
        // receiveResult needs the exact intent that was started, which is also returned so the
        // test can check what the step was given.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(started, resultCode, data)
        // Idling lets the enrollment handle the result and start its next step before the test
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        return started
    }

    private fun awaitFinish(activity: Activity) {
        // Polls for up to 20 seconds, idling the looper between tries, since closing the session
        // involves a request to the server.
        val deadline = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue("the enrollment did not finish", activity.isFinishing)
    }

    private fun sessionStatus(activity: Activity): SessionStatus =
        shadowOf(activity).resultIntent.getParcelableExtra<SessionStatus>("key_session_status")!!

    @Test
    fun passportEnrollmentRunsScanReadFaceThenClosesTheSession() {
        nativesLoaded(true)
        val intent = identityStep(DocumentType.PASSPORT, enableNfc = true)
        assertEquals(EnrollmentActivity::class.java.name, intent.component?.className)

        val activity = startEnrollment(intent)
        // chipAvailable true sends the enrollment on to chip reading, and the documentNumber is
        // passed on in the reading intent's data extra.
        val scanData = hashMapOf<String, Any>("chipAvailable" to true, "documentNumber" to "P1234567", "issuer" to "SDN")
        val scan = answerNext(activity, Activity.RESULT_OK, Intent().putExtra("data", scanData))
        assertEquals(actionPrefix + "scanner", scan.action)
        // The token given as token-1 reaches the scan step with a Bearer prefix.
        assertEquals("Bearer token-1", scan.getStringExtra("key_token"))
        assertEquals(DocumentType.PASSPORT, scan.getParcelableExtra<Document>("key_document")?.documentType)

        val read = answerNext(activity, Activity.RESULT_OK, Intent())
        assertEquals(actionPrefix + "reader.passport", read.action)
        assertEquals("P1234567", (read.getSerializableExtra("data") as HashMap<*, *>)["documentNumber"])

        val face = answerNext(activity, Activity.RESULT_OK, Intent())
        assertEquals(actionPrefix + "face", face.action)
        // The two minimum levels of 4 reach the face step as a query-style string naming both
        // keys.
        assertEquals(
            "scanDefaultMinimumMatchLevel=4&readDefaultMinimumMatchLevel=4",
            face.getParcelableExtra<FacialRecognitionSpecification>("key_facial_recognition")?.matchLevels
        )

        // Closing asks the SDK's server for the session result; none answers in this test, so the
        // session ends as the code reports a failed close.
        awaitFinish(activity)
        // A failed close ends with RESULT_CANCELED and UNEXPECTED_ERROR, recorded against the face
        // step, the last one run.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(SessionStatusCode.UNEXPECTED_ERROR, sessionStatus(activity).sessionStatusCode)
        assertEquals(SessionTask.FACE, sessionStatus(activity).sessionTask)
    }

    @Test
    fun aBuilderBuiltAgainSendsTheTokenWithOnePrefix() {
        nativesLoaded(true)
        val enrollment = TalbevoBuilder.Enrollment().setToken("token-1").add(DocumentBuilder(app).setDocumentType(DocumentType.PASSPORT).build())
        val lookup = TalbevoBuilder.Lookup().setToken("token-1").setDocumentType(DocumentType.IND_ID)
        val recovery = TalbevoBuilder.AccountRecovery().setToken("token-1").setEnrollmentIdentifier("enrollment-1")
        // Each builder is built once before the asserted build, so a token prefixed twice, as
        // Bearer Bearer token-1, would show up in the asserts below.
        enrollment.build(app)
        lookup.build(app)
        recovery.build(app)
        assertEquals("Bearer token-1", enrollment.build(app).getParcelableExtra<VerificationRequest>("data")!!.authorizationToken)
        assertEquals("Bearer token-1", lookup.build(app).getParcelableExtra<VerificationRequest>("data")!!.authorizationToken)
        // Account recovery carries the token as a key_token string extra rather than inside a
        // VerificationRequest.
        assertEquals("Bearer token-1", recovery.build(app).getStringExtra("key_token"))
    }

    @Test
    fun readingIsRefusedForADocumentTypeWithoutAChip() {
        // The refusal is thrown while the intent is built, before any activity starts, and its
        // message names the type.
        val error = assertThrows(IllegalStateException::class.java) { identityStep(DocumentType.SDN_ID, enableNfc = false) }
        assertEquals("Reading not supported for document type SDN_ID", error.message)
    }

    @Test
    fun forcedReadingWithoutAChipEndsTheSession() {
        nativesLoaded(true)
        val activity = startEnrollment(identityStep(DocumentType.PASSPORT, enableNfc = true))
        // With forced reading, a scan that reports no chip ends the session at once, charged to
        // the reading step.
        answerNext(activity, Activity.RESULT_OK, Intent().putExtra("data", hashMapOf<String, Any>("chipAvailable" to false)))

        assertTrue(activity.isFinishing)
        assertEquals(SessionStatusCode.SESSION_INVALIDATED_READING_NOT_SUPPORTED, sessionStatus(activity).sessionStatusCode)
        assertEquals(SessionTask.READING, sessionStatus(activity).sessionTask)
    }

    @Test
    fun aCancelledScanEndsTheSessionAsAUserCancel() {
        nativesLoaded(true)
        val activity = startEnrollment(identityStep(DocumentType.PASSPORT, enableNfc = false))
        // A cancelled scan carries no data; the session ends as USER_CANCEL at the scan step.
        answerNext(activity, Activity.RESULT_CANCELED, null)

        assertEquals(SessionStatusCode.USER_CANCEL, sessionStatus(activity).sessionStatusCode)
        assertEquals(SessionTask.SCAN, sessionStatus(activity).sessionTask)
    }

    @Test
    fun withoutTheNativeLibrariesNoSessionIsBuilt() {
        nativesLoaded(false)
        val error = assertThrows(InitializationException::class.java) { identityStep(DocumentType.PASSPORT, enableNfc = false) }
        assertEquals(app.getString(R.string.uq_error_sdk_lib_init), error.message)
    }

    @Test
    fun aRootedLookingDeviceIsRefused() {
        nativesLoaded(true)
        // A build tag list containing test-keys is what makes the device count as rooted here.
        ShadowBuild.setTags("release-keys,test-keys")
        val error = assertThrows(UnsupportedDeviceException::class.java) { identityStep(DocumentType.PASSPORT, enableNfc = false) }
        assertEquals(app.getString(R.string.uq_error_rooted_device_found), error.message)
    }

    @Test
    fun forcedReadingNeedsAnNfcReader() {
        // Overrides the NFC feature set in setUp, for this test only.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, false)
        val error = assertThrows(UnsupportedDeviceException::class.java) { identityStep(DocumentType.PASSPORT, enableNfc = true) }
        assertEquals(app.getString(R.string.uq_error_nfc_not_found), error.message)
    }

    @Test
    fun onlyHttpsOnAnAllowedHostIsTakenAsTheServer() {
        // Wraps the app so getString returns the configured URL for any resource id, feeding
        // NetworkUtils.getBaseUrl a chosen server string.
        fun baseUrl(configured: String) = NetworkUtils.getBaseUrl(object : ContextWrapper(app) {
            override fun getResources(): Resources =
                object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                    override fun getString(id: Int): String = configured
                }
        })
        // An accepted URL comes back with a trailing slash added.
        assertEquals("https://api.lab.vendor.example:8443/", baseUrl("https://api.lab.vendor.example:8443"))
        // Plain http, and a host that merely starts with the allowed name before another domain,
        // both fall back to defaultBaseUrl.
        assertEquals(NetworkUtils.defaultBaseUrl, baseUrl("http://api.lab.vendor.example:8443/"))
        assertEquals(NetworkUtils.defaultBaseUrl, baseUrl("https://lab.vendor.example.attacker.test/"))
    }
}

/*
 * Drives EnrollmentActivity under Robolectric as far as the background-check step. Each test
 * builds a passport enrollment, answers the scan with MRZ data and lets NFCActivity read a
 * PassportChip. It then either runs BackgroundCheckActivity by hand or, with skipView, waits for
 * the enrollment to finish alone. The backgroundChecks array is read from the Base64url-decoded
 * payload of the JWS returned in the data extra.
 */
package io.talbevo.sdk.background

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.util.Base64
import android.widget.Button
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.talbevo.sdk.R
import io.talbevo.sdk.accessToken
import io.talbevo.sdk.background.check.BackgroundCheckActivity
import io.talbevo.sdk.core.DocumentBuilder
import io.talbevo.sdk.core.EnrollmentActivity
import io.talbevo.sdk.core.TalbevoBuilder
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.builder.BackgroundCheckConfigurationBuilder
import io.talbevo.sdk.core.builder.ReadingConfigurationBuilder
import io.talbevo.sdk.core.domain.model.BackgroundCheckType
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.specifications.BackgroundCheckSpecification
import io.talbevo.sdk.reader.passport.view.NFCActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNfcAdapter
import stubs.nfc.ChipTags
import stubs.nfc.PassportChip
import stubs.sdk.SdkServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * After the passport's chip is read, EnrollmentActivity runs the background check: the consent
 * screen (BackgroundCheckActivity), whose consent sends the check to the SDK's server (the
 * stand-in on api.lab.vendor.example:8443), or with skipView the check straight from the
 * enrollment; the signed session result names the checks made.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundCheckTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server on port 8443.
     */
    private lateinit var server: SdkServer

    @Before
    fun setUp() {
        server = SdkServer.start(8443)
        // NFC hardware is reported present and enabled before TalbevoSDK.init, so the forced
        // reading in enrollWithChip is not refused for lack of a reader.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        TalbevoSDK.init(app)
        // Marks the scanning natives as loaded; without this, building the enrollment throws an
        // InitializationException.
        TalbevoSDK.loader.nativeLibrariesLoaded = true
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun anAcceptedConsentSendsTheCheckAndTheSignedResultNamesIt() {
        val spec = BackgroundCheckConfigurationBuilder().setBackgroundCheckType(BackgroundCheckType.DOW_JONES)
            .enableMonitoring().build()
        val enrollment = enrollWithChip(spec)
        // The enrollment starts the consent screen for a result; its action is the app's package
        // name followed by the SDK's background-check suffix.
        val checkIntent = shadowOf(enrollment).nextStartedActivityForResult.intent
        assertEquals("${app.packageName}.io.talbevo.sdk.background.check", checkIntent.action)

        val screen = Robolectric.buildActivity(BackgroundCheckActivity::class.java, Intent(checkIntent)).setup().get()
        screen.findViewById<Button>(R.id.btnConsent).performClick()
        // Consent sends the check over the network, so the test polls until the screen finishes
        // instead of idling the looper once.
        awaitTrue { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // The consent result is handed back to the enrollment by hand; only then does it close the
        // session and return the signed result.
        shadowOf(enrollment).receiveResult(checkIntent, Activity.RESULT_OK, null)
        assertEquals(listOf("DOW_JONES"), backgroundChecks(signedResult(enrollment)))
    }

    @Test
    fun aDeclinedConsentClosesTheSessionWithoutTheCheck() {
        val enrollment = enrollWithChip(BackgroundCheckConfigurationBuilder().build())
        val checkIntent = shadowOf(enrollment).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(BackgroundCheckActivity::class.java, Intent(checkIntent)).setup().get()

        screen.findViewById<Button>(R.id.btnDecline).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        // RESULT_FIRST_USER is how the screen reports a decline; the enrollment still ends with
        // RESULT_OK, but its result lists no check.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(screen).resultCode)

        shadowOf(enrollment).receiveResult(checkIntent, Activity.RESULT_FIRST_USER, null)
        assertEquals(emptyList<String>(), backgroundChecks(signedResult(enrollment)))
    }

    @Test
    fun withSkipViewTheEnrollmentSendsTheCheckItself() {
        val enrollment = enrollWithChip(BackgroundCheckConfigurationBuilder().skipView().build())
        // No consent screen is started, and the RDC in the result comes from a spec built without
        // setBackgroundCheckType.
        assertNull(shadowOf(enrollment).nextStartedActivityForResult)
        assertEquals(listOf("RDC"), backgroundChecks(signedResult(enrollment)))
    }

    /** The bank app's passport enrollment plus the background check; the scan is answered, the chip read. */
    private fun enrollWithChip(backgroundCheck: BackgroundCheckSpecification): EnrollmentActivity {
        val intent = TalbevoBuilder.Enrollment().setToken(accessToken())
            .add(
                DocumentBuilder(app).setDocumentType(DocumentType.PASSPORT)
                    .enableReading(ReadingConfigurationBuilder().forceReading(true).build())
                    .disableHelpPage()
                    .build()
            )
            .enableBackgroundCheck(backgroundCheck)
            .build(app)
        val enrollment = Robolectric.buildActivity(EnrollmentActivity::class.java, intent).setup().get()
        // The first step started is the document scan; the document number and dates in its answer
        // match those of the chip built below.
        val scan = shadowOf(enrollment).nextStartedActivityForResult.intent
        val scanData = hashMapOf<String, Any>(
            "documentType" to "PASSPORT", "chipAvailable" to true, "documentNumber" to "L898902C3",
            "dateOfBirth" to "740812", "dateOfExpiry" to "300415", "issuer" to "SDN"
        )
        shadowOf(enrollment).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("data", scanData))
        shadowOf(Looper.getMainLooper()).idle()
        val readIntent = shadowOf(enrollment).nextStartedActivityForResult.intent

        // NFCActivity is set up from a copy of the reading intent, then given a tech-discovered
        // intent carrying the chip's tag, the way Android delivers a scanned tag.
        val reader = Robolectric.buildActivity(NFCActivity::class.java, Intent(readIntent)).setup()
        val chip = PassportChip("L898902C3", "740812", "300415", "ERIKSSON", "ANNA MARIA", "SDN", "F", "SDN", faceJpeg())
        reader.newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ChipTags.tagFor(chip)))
        awaitTrue { reader.get().isFinishing }
        // The reader finishing is not enough; its result must be passed to the enrollment so the
        // flow moves past reading.
        shadowOf(enrollment).receiveResult(readIntent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        return enrollment
    }

    private fun signedResult(enrollment: EnrollmentActivity): JsonObject {
        awaitTrue { enrollment.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(enrollment).resultCode)
        val jws = shadowOf(enrollment).resultIntent.getStringExtra("data")!!
        // The payload is the middle of the three dot-separated JWS parts, Base64url-encoded.
        return JsonParser.parseString(String(Base64.decode(jws.split(".")[1], Base64.URL_SAFE))).asJsonObject
    }

    private fun backgroundChecks(result: JsonObject): List<String> =
        result.getAsJsonArray("backgroundChecks").map { it.asString }

    private fun awaitTrue(condition: () -> Boolean) {
        // Polls for up to 30 seconds, idling the main looper between tries so posted callbacks can
        // run; the final assert fails the test if the deadline came first.
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }


    private fun faceJpeg(): ByteArray {
        val out = ByteArrayOutputStream()
        ImageIO.write(BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB), "jpg", out)
        return out.toByteArray()
    }
}

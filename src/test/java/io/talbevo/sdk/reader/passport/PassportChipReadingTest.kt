/*
 * Robolectric tests of passport chip reading. scanPassport builds a passport enrollment with chip
 * reading forced, answers its scan with a chosen document number and returns the enrollment with
 * the intent it starts next. readChip opens NFCActivity with that intent and delivers the
 * PassportChip's tag. setUp starts the server and enables NFC before any activity is built, and
 * tearDown stops the server. With a matching number the test carries the result back into the
 * enrollment and decodes its signed output; with a wrong one it follows the mismatch dialog back
 * to a new scan.
 */
package io.talbevo.sdk.reader.passport

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.util.Base64
import android.widget.Button
import android.widget.TextView
import com.google.gson.JsonParser
import io.talbevo.sdk.R
import io.talbevo.sdk.accessToken
import io.talbevo.sdk.core.DocumentBuilder
import io.talbevo.sdk.core.EnrollmentActivity
import io.talbevo.sdk.core.TalbevoBuilder
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.builder.ReadingConfigurationBuilder
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.reader.passport.view.NFCActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter
import stubs.nfc.ChipTags
import stubs.nfc.PassportChip
import stubs.sdk.SdkServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * After the scan, EnrollmentActivity hands the passport's MRZ to the chip reader; the reader opens
 * the chip (the stand-in behind the NFC tag) and sends its data groups to the SDK's server
 * (the stand-in on api.lab.vendor.example:8443).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PassportChipReadingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: SdkServer
    /**
     * Number and dates equal what scanPassport puts in the scan unless a test passes another
     * number; faceJpeg runs during construction and reads no other field.
     */
    private val chip = PassportChip(
        "L898902C3", "740812", "300415", "ERIKSSON", "ANNA MARIA", "SDN", "F", "SDN", faceJpeg()
    )

    @Before
    fun setUp() {
        // Fixed port 8443, stopped in tearDown so each test can start it again.
        server = SdkServer.start(8443)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        // init first, then the loader flag is set directly on TalbevoSDK.loader.
        TalbevoSDK.init(app)
        TalbevoSDK.loader.nativeLibrariesLoaded = true
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theScannedMrzOpensTheChipAndItsDataGroupsReachTheServer() {
        val (enrollment, readIntent) = scanPassport("L898902C3")
        val reader = readChip(readIntent)
        // The read goes on after readChip returns, so the reader is polled until it finishes.
        awaitTrue { reader.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(reader).resultCode)

        // The enrollment closes the session: the server's signed result carries what the chip gave.
        shadowOf(enrollment).receiveResult(readIntent, Activity.RESULT_OK, Intent())
        awaitTrue { enrollment.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(enrollment).resultCode)
        // The data extra is a compact JWS, header.payload.signature: index 1 is the payload,
        // decoded as URL-safe Base64 and parsed as JSON; the signature is not checked here.
        val jws = shadowOf(enrollment).resultIntent.getStringExtra("data")!!
        val result = JsonParser.parseString(String(Base64.decode(jws.split(".")[1], Base64.URL_SAFE))).asJsonObject
        // Source chip and chipVerified true show the result came from the chip read, and the
        // number and last name are the chip's.
        assertEquals("chip", result.get("source").asString)
        assertTrue(result.get("chipVerified").asBoolean)
        assertEquals("L898902C3", result.get("documentNumber").asString)
        assertEquals("ERIKSSON", result.get("lastName").asString)
    }

    @Test
    fun aWrongDocumentNumberFailsBacAndSendsThePassportToBeScannedAgain() {
        // L898902C4 differs from the chip's L898902C3 in its last character; BAC keys derive from
        // number, birth date and expiry, so the keys the reader derives do not open this chip.
        val (enrollment, readIntent) = scanPassport("L898902C4")
        val reader = readChip(readIntent)
        // Waits for a dialog that has a btnContinue view, then checks by its title that it is the
        // data-mismatch one.
        awaitTrue { ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.btnContinue) != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            app.getString(R.string.uq_read_passport_error_data_mismatch_title),
            dialog.findViewById<TextView>(R.id.title).text.toString()
        )

        dialog.findViewById<Button>(R.id.btnContinue).performClick()
        assertTrue(reader.isFinishing)
        // RESULT_FIRST_USER, handed with the reader's result intent to the enrollment, makes the
        // enrollment start the scanner again, with the help page skipped.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(reader).resultCode)
        shadowOf(enrollment).receiveResult(readIntent, Activity.RESULT_FIRST_USER, shadowOf(reader).resultIntent)
        val rescan = shadowOf(enrollment).nextStartedActivityForResult.intent
        assertEquals("${app.packageName}.io.talbevo.sdk.scanner", rescan.action)
        assertTrue(rescan.getBooleanExtra("key_skip_help", false))
    }

    /** Starts the enrollment the bank's app builds (passport, chip reading forced) and answers its scan. */
    private fun scanPassport(documentNumber: String): Pair<EnrollmentActivity, Intent> {
        val intent = TalbevoBuilder.Enrollment().setToken(accessToken())
            .add(
                DocumentBuilder(app).setDocumentType(DocumentType.PASSPORT)
                    .enableReading(ReadingConfigurationBuilder().forceReading(true).build())
                    .disableHelpPage()
                    .build()
            )
            .build(app)
        val enrollment = Robolectric.buildActivity(EnrollmentActivity::class.java, intent).setup().get()
        val scan = shadowOf(enrollment).nextStartedActivityForResult.intent
        // dateOfBirth and dateOfExpiry equal the chip's; only documentNumber varies between tests.
        val scanData = hashMapOf<String, Any>(
            "documentType" to "PASSPORT", "chipAvailable" to true, "documentNumber" to documentNumber,
            "dateOfBirth" to "740812", "dateOfExpiry" to "300415", "issuer" to "SDN"
        )
        shadowOf(enrollment).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("data", scanData))
        // Runs the enrollment's handling of the scan result, so the next started activity is the
        // reader.
        shadowOf(Looper.getMainLooper()).idle()
        val readIntent = shadowOf(enrollment).nextStartedActivityForResult.intent
        assertEquals("${app.packageName}.io.talbevo.sdk.reader.passport", readIntent.action)
        return enrollment to readIntent
    }

    /** Starts the reader and holds the passport to the phone. */
    private fun readChip(readIntent: Intent): NFCActivity {
        val controller = Robolectric.buildActivity(NFCActivity::class.java, Intent(readIntent)).setup()
        // The progress view exists once setup() has run, before any tag is delivered.
        assertNotNull(controller.get().findViewById(R.id.progressView))
        val tag = ChipTags.tagFor(chip)
        controller.newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        return controller.get()
    }

    /**
     * Unlike the other two readers' tests, this loop calls idle(), which runs only tasks due at
     * the looper's current time and does not move its clock, so a task posted with a delay does
     * not run here. At most 30 s of wall time, 50 ms of sleep a round, then a final assert.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }


    /**
     * A 48 by 64 RGB image whose pixels are all zero, so black, written by ImageIO as JPEG, giving
     * the chip real JPEG bytes for its face.
     */
    private fun faceJpeg(): ByteArray {
        val out = ByteArrayOutputStream()
        ImageIO.write(BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB), "jpg", out)
        return out.toByteArray()
    }
}

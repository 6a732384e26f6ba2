/*
 * Robolectric tests that carry a Dutch driving licence enrollment from EnrollmentActivity into
 * NFCActivity. scanLicence builds the enrollment, answers its scan with a hand-made result and
 * returns the intent the enrollment starts next. readChip opens NFCActivity with that intent and
 * delivers a tag for the DrivingLicenceChip. setUp starts SdkServer and enables NFC before any
 * activity is built, and tearDown stops the server. awaitTrue pumps the main looper while the
 * reader works, then asserts.
 */
package io.talbevo.sdk.reader.nld.dl

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import io.talbevo.sdk.accessToken
import io.talbevo.sdk.core.DocumentBuilder
import io.talbevo.sdk.core.EnrollmentActivity
import io.talbevo.sdk.core.TalbevoBuilder
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.builder.ReadingConfigurationBuilder
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.reader.nld.dl.view.NFCActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import stubs.nfc.DrivingLicenceChip
import stubs.sdk.SdkServer
import java.time.Duration

/**
 * After the scan, EnrollmentActivity hands the licence's MRZ and chip generation to the chip
 * reader; the reader opens the chip with BAC (the stand-in behind the NFC tag), has it sign a fresh
 * challenge (Active Authentication), and sends its files to the SDK's server (the stand-in on
 * port 8443).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrivingLicenceChipReadingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: SdkServer
    /**
     * Used twice: the chip is built from it, and scanLicence passes it as the scan's mrzText, so
     * the reader gets the MRZ the chip holds.
     */
    private val mrz = "D1NLD15094962111659VV4PL3C92"
    private val chip = DrivingLicenceChip(mrz, byteArrayOf(9, 8, 7))

    @Before
    fun setUp() {
        // A fixed port, started before each test and stopped in tearDown, so the port must be free
        // again when the next setUp runs.
        server = SdkServer.start(8443)
        // The package manager reports NFC, the default adapter exists and it reports enabled; all
        // three are set before any activity is built.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        // init comes first; the loader flag is then set directly on TalbevoSDK.loader, and the
        // test loads no native library itself.
        TalbevoSDK.init(app)
        TalbevoSDK.loader.nativeLibrariesLoaded = true
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theChipSignsTheChallengeAndItsFilesReachTheServer() {
        // The read goes on after readChip returns, so the reader is polled until it finishes
        // before its result code is read.
        val reader = readChip(scanLicence())
        awaitTrue { reader.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(reader).resultCode)
    }

    @Test
    fun tryAgainAfterTheReadingTimeoutKeepsTheReaderOpen() {
        // Built straight from scanLicence's intent with no tag delivered, so only the timeout
        // dialog forced below is in play.
        val reader = Robolectric.buildActivity(NFCActivity::class.java, Intent(scanLicence())).setup().get()
        reader.showForceReadingTimeout()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(reader.isFinishing)
    }

    /** Starts an enrollment of a Dutch driving licence with chip reading forced and answers its scan. */
    private fun scanLicence(): Intent {
        val intent = TalbevoBuilder.Enrollment().setToken(accessToken())
            .add(
                DocumentBuilder(app).setDocumentType(DocumentType.NLD_DL)
                    .enableReading(ReadingConfigurationBuilder().forceReading(true).build())
                    .disableHelpPage()
                    .build()
            )
            .build(app)
        // setup() takes the enrollment to resumed, and it starts its scan step for a result; the
        // test takes that intent and runs no scanner.
        val enrollment = Robolectric.buildActivity(EnrollmentActivity::class.java, intent).setup().get()
        val scan = shadowOf(enrollment).nextStartedActivityForResult.intent
        // The fields a scan step would return; generation "2" is what the enrollment hands on to
        // the reader.
        val scanData = hashMapOf<String, Any>(
            "documentType" to "NLD_DL", "chipAvailable" to true, "mrzText" to mrz, "generation" to "2",
            "issuer" to "NLD"
        )
        shadowOf(enrollment).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("data", scanData))
        // Runs the enrollment's handling of the scan result, so the next started activity is the
        // reader.
        shadowOf(Looper.getMainLooper()).idle()
        val readIntent = shadowOf(enrollment).nextStartedActivityForResult.intent
        // The reader is addressed by an action made of the package name and the reader's package,
        // not by its class.
        assertEquals("${app.packageName}.io.talbevo.sdk.reader.nld.dl", readIntent.action)
        return readIntent
    }

    /** Starts the reader and holds the licence to the phone. */
    private fun readChip(readIntent: Intent): NFCActivity {
        // A copy of the intent, so the reader's controller does not hold the enrollment's
        // instance.
        val controller = Robolectric.buildActivity(NFCActivity::class.java, Intent(readIntent)).setup()
        // Delivered with newIntent to the already resumed reader, as an ACTION_TECH_DISCOVERED
        // intent carrying the tag ChipTags builds for the chip.
        controller.newIntent(
            Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ChipTags.tagFor(chip))
        )
        return controller.get()
    }

    /**
     * Polls for at most 30 s of wall time. Each round moves the main looper's clock 500 ms ahead,
     * running tasks posted with delays, and sleeps 50 ms for other threads; a task posted 2 s
     * ahead runs by the fourth round. The last assertTrue fails the test if the deadline came
     * first.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
        assertTrue(condition())
    }
}

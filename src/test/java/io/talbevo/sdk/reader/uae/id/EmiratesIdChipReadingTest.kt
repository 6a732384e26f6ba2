/*
 * Robolectric tests of Emirates ID chip reading. scanCard builds a UAE_ID enrollment with chip
 * reading forced, answers its scan with a chosen card number and returns the intent the enrollment
 * starts next. readChip opens EmiratesIdNfcActivity with it and delivers the EmiratesIdChip's tag.
 * setUp starts the server and enables NFC before any activity is built, and tearDown stops the
 * server. One test expects a matching card to finish the reader with RESULT_OK, the other a
 * mismatch dialog whose continue button ends the reader with RESULT_FIRST_USER.
 */
package io.talbevo.sdk.reader.uae.id

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import io.talbevo.sdk.R
import io.talbevo.sdk.accessToken
import io.talbevo.sdk.core.DocumentBuilder
import io.talbevo.sdk.core.EnrollmentActivity
import io.talbevo.sdk.core.TalbevoBuilder
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.builder.ReadingConfigurationBuilder
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.reader.uae.id.view.EmiratesIdNfcActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import stubs.nfc.EmiratesIdChip
import stubs.sdk.SdkServer
import java.time.Duration

/**
 * After the scan, EnrollmentActivity hands the Emirates ID card's number and dates to the chip
 * reader; the reader reads the card's open files (the stand-in behind the NFC tag), checks them
 * against the scan, and sends them to the SDK's server (the stand-in on port 8443).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmiratesIdChipReadingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: SdkServer
    /**
     * The chip holds card number 784198712 and its dates in eight digits; scanCard gives the same
     * dates in six (870412, 300101).
     */
    private val chip = EmiratesIdChip("784198712", "19870412", "20300101", byteArrayOf(9, 8, 7))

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
    fun theCardsFilesMatchTheScanAndReachTheServer() {
        val reader = readChip(scanCard("784198712"))
        // The read goes on after readChip returns, so the reader is polled until it finishes.
        awaitTrue { reader.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(reader).resultCode)
    }

    @Test
    fun aCardWhoseNumberIsNotTheScannedOneIsRefusedAsAMismatch() {
        // 784198713 differs from the chip's number only in the last digit while the dates agree,
        // so the number alone mismatches.
        val reader = readChip(scanCard("784198713"))
        // Waits until the latest dialog has a btnContinue view; the title check then tells the
        // mismatch dialog from any other.
        awaitTrue { ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.btnContinue) != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            app.getString(R.string.uq_read_uae_id_error_data_mismatch_title),
            dialog.findViewById<TextView>(R.id.title).text.toString()
        )
        dialog.findViewById<Button>(R.id.btnContinue).performClick()
        assertTrue(reader.isFinishing)
        // Unlike the passport test, the result is not handed back to the enrollment; the test ends
        // at the reader's RESULT_FIRST_USER.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(reader).resultCode)
    }

    /** Starts an enrollment of an Emirates ID with chip reading forced and answers its scan. */
    private fun scanCard(cardNumber: String): Intent {
        val intent = TalbevoBuilder.Enrollment().setToken(accessToken())
            .add(
                DocumentBuilder(app).setDocumentType(DocumentType.UAE_ID)
                    .enableReading(ReadingConfigurationBuilder().forceReading(true).build())
                    .disableHelpPage()
                    .build()
            )
            .build(app)
        val enrollment = Robolectric.buildActivity(EnrollmentActivity::class.java, intent).setup().get()
        val scan = shadowOf(enrollment).nextStartedActivityForResult.intent
        // Issuer ARE and the six-digit dates stay fixed; only documentNumber varies between tests.
        val scanData = hashMapOf<String, Any>(
            "documentType" to "UAE_ID", "chipAvailable" to true, "documentNumber" to cardNumber,
            "dateOfBirth" to "870412", "dateOfExpiry" to "300101", "issuer" to "ARE"
        )
        shadowOf(enrollment).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("data", scanData))
        // Runs the enrollment's handling of the scan result, so the next started activity is the
        // reader.
        shadowOf(Looper.getMainLooper()).idle()
        val readIntent = shadowOf(enrollment).nextStartedActivityForResult.intent
        assertEquals("${app.packageName}.io.talbevo.sdk.reader.uae.id", readIntent.action)
        return readIntent
    }

    /** Starts the reader and holds the card to the phone. */
    private fun readChip(readIntent: Intent): EmiratesIdNfcActivity {
        // A copy of the intent, so the reader's controller does not hold the enrollment's
        // instance.
        val controller = Robolectric.buildActivity(EmiratesIdNfcActivity::class.java, Intent(readIntent)).setup()
        controller.newIntent(
            Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ChipTags.tagFor(chip))
        )
        return controller.get()
    }

    /**
     * Polls for at most 30 s of wall time; each round moves the main looper's clock 500 ms ahead,
     * so delayed tasks run, and sleeps 50 ms for other threads. The last assertTrue fails the test
     * if the deadline came first.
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

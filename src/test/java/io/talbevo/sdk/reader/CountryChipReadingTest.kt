package io.talbevo.sdk.reader

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.util.Base64
import com.google.gson.JsonParser
import io.talbevo.sdk.ErrorCode
import io.talbevo.sdk.R
import io.talbevo.sdk.accessToken
import io.talbevo.sdk.core.DocumentBuilder
import io.talbevo.sdk.core.EnrollmentActivity
import io.talbevo.sdk.core.SessionStatus
import io.talbevo.sdk.core.SessionStatusCode
import io.talbevo.sdk.core.TalbevoBuilder
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.builder.ReadingConfigurationBuilder
import io.talbevo.sdk.core.domain.model.DocumentType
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
import org.robolectric.shadows.ShadowNfcAdapter
import stubs.nfc.BahrainIdChip
import stubs.nfc.Chip
import stubs.nfc.ChipTags
import stubs.nfc.OmaniIdChip
import stubs.nfc.PassportChip
import stubs.nfc.QatarIdChip
import stubs.nfc.SaudiIdChip
import stubs.sdk.SdkServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The country ID card readers after the scan: the Ghanaian reader opens the chip with BAC and chip
 * authentication (DG14), the Senegalese and Algerian ones with BAC and active authentication (DG15),
 * the Omani one with BAC and its own files, the Qatari, Bahraini and Saudi ones read open files; each
 * sends the card's files to the SDK's server (the stand-in on api.lab.vendor.example:8443).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountryChipReadingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: SdkServer

    @Before
    fun setUp() {
        server = SdkServer.start(8443)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        TalbevoSDK.init(app)
        TalbevoSDK.loader.nativeLibrariesLoaded = true
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aGhanaianCardWithChipAuthenticationReachesTheServer() {
        val chip = PassportChip("GHA123456", "880101", "310101", "MENSAH", "KOFI", "GHA", "M", "GHA", faceJpeg())
        val (enrollment, readIntent) = scan(DocumentType.GHA_ID, "GHA", "GHA123456")
        assertEquals("${app.packageName}.io.talbevo.sdk.reader.gha.id", readIntent.action)
        val reader = readChip(io.talbevo.sdk.reader.gha.id.view.NFCActivity::class.java, readIntent, chip)
        awaitTrue { reader.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(reader).resultCode)

        val result = closeSession(enrollment, readIntent)
        assertEquals("chip", result.get("source").asString)
        assertEquals("GHA123456", result.get("documentNumber").asString)
        assertEquals("MENSAH", result.get("lastName").asString)
    }

    @Test
    fun aSenegaleseCardWithActiveAuthenticationReachesTheServer() {
        val chip = PassportChip("SEN654321", "900215", "320215", "DIOP", "AWA", "SEN", "F", "SEN", faceJpeg(), true)
        val (enrollment, readIntent) = scan(DocumentType.SEN_ID, "SEN", "SEN654321")
        assertEquals("${app.packageName}.io.talbevo.sdk.reader.sen.id", readIntent.action)
        val reader = readChip(io.talbevo.sdk.reader.sen.id.view.NFCActivity::class.java, readIntent, chip)
        awaitTrue { reader.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(reader).resultCode)

        val result = closeSession(enrollment, readIntent)
        assertEquals("chip", result.get("source").asString)
        assertEquals("SEN654321", result.get("documentNumber").asString)
        assertEquals("DIOP", result.get("lastName").asString)
    }

    @Test
    fun theOtherCountriesCardsReachTheServerAndAForgedSignatureIsRefused() {
        // Each card's reader, declared for the action its intent factory builds, reads the chip and uploads its files.
        fun readsAndUploads(type: DocumentType, reader: String, documentNumber: String, chip: Chip) {
            val (_, readIntent) = scan(type, type.name.take(3), documentNumber)
            val readerClass = app.packageManager.resolveActivity(readIntent, 0)!!.activityInfo.name
            assertEquals("io.talbevo.sdk.reader.$reader.view.NFCActivity", readerClass)
            val activity = readChip(Class.forName(readerClass).asSubclass(Activity::class.java), readIntent, chip)
            awaitTrue { activity.isFinishing }
            assertEquals(type.name, Activity.RESULT_OK, shadowOf(activity).resultCode)
        }
        // An ICAO chip: BAC, then active authentication (DG15) before the files and the SOD.
        readsAndUploads(DocumentType.DZA_ID, "dza.id", "DZA765432",
            PassportChip("DZA765432", "900215", "320215", "BENALI", "AMINA", "DZA", "F", "DZA", faceJpeg(), true))
        // Open files; the identity data's document number is checked against the scan before the photo is read.
        readsAndUploads(DocumentType.QAT_ID, "qat.id", "28463400123", QatarIdChip("28463400123", faceJpeg()))
        // Open files under two dedicated files, the holder's number and dates checked against the scan.
        readsAndUploads(DocumentType.BHR_ID, "bhr.id", "880412345",
            BahrainIdChip("880412345", "SALMAN", "M", "19900215", "20320215", faceJpeg()))
        // BAC, then the card's own files read under secure messaging.
        readsAndUploads(DocumentType.OMN_ID, "omn.id", "12345678",
            OmaniIdChip("12345678", "SAID AL BUSAIDI", "19900215", "20320215", faceJpeg()))
        // The holder's number opens the card (empty applet identifier); its files follow, open.
        readsAndUploads(DocumentType.SAU_ID, "sau.id", "1012345678",
            SaudiIdChip("1012345678", "FAISAL AL SAUD", "FAISAL", "19900215", "20320215", faceJpeg()))

        // The server refuses a SOD whose signature doesn't hold: the Ghanaian reading ends as an invalid document,
        // and so does the enrollment for its caller.
        val forged = PassportChip("GHA123456", "880101", "310101", "MENSAH", "KOFI", "GHA", "M", "GHA", faceJpeg())
            .withForgedSignature()
        val (enrollment, readIntent) = scan(DocumentType.GHA_ID, "GHA", "GHA123456")
        val reader = readChip(io.talbevo.sdk.reader.gha.id.view.NFCActivity::class.java, readIntent, forged)
        awaitTrue { reader.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reader).resultCode)
        assertEquals(ErrorCode.READING_INVALID_DOCUMENT, shadowOf(reader).resultIntent.getSerializableExtra("key_error"))
        shadowOf(enrollment).receiveResult(readIntent, Activity.RESULT_CANCELED, shadowOf(reader).resultIntent)
        awaitTrue { enrollment.isFinishing }
        val status = shadowOf(enrollment).resultIntent.getParcelableExtra<SessionStatus>("key_session_status")!!
        assertEquals(SessionStatusCode.SESSION_INVALIDATED_READING_INVALID_DOCUMENT, status.sessionStatusCode)
    }

    /** Starts an enrollment of the ID card with chip reading forced and answers its scan with the card's MRZ. */
    private fun scan(type: DocumentType, issuer: String, documentNumber: String): Pair<EnrollmentActivity, Intent> {
        val intent = TalbevoBuilder.Enrollment().setToken(accessToken())
            .add(
                DocumentBuilder(app).setDocumentType(type)
                    .enableReading(ReadingConfigurationBuilder().forceReading(true).build())
                    .disableHelpPage()
                    .build()
            )
            .build(app)
        val enrollment = Robolectric.buildActivity(EnrollmentActivity::class.java, intent).setup().get()
        val scan = shadowOf(enrollment).nextStartedActivityForResult.intent
        val scanData = hashMapOf<String, Any>(
            "documentType" to type.name, "chipAvailable" to true, "documentNumber" to documentNumber,
            "dateOfBirth" to if (type == DocumentType.GHA_ID) "880101" else "900215",
            "dateOfExpiry" to if (type == DocumentType.GHA_ID) "310101" else "320215", "issuer" to issuer
        )
        shadowOf(enrollment).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("data", scanData))
        shadowOf(Looper.getMainLooper()).idle()
        return enrollment to shadowOf(enrollment).nextStartedActivityForResult.intent
    }

    /** Starts the reader and holds the card to the phone. */
    private fun <T : Activity> readChip(reader: Class<T>, readIntent: Intent, chip: Chip): T {
        val controller = Robolectric.buildActivity(reader, Intent(readIntent)).setup()
        assertNotNull(controller.get().findViewById(R.id.progressView))
        controller.newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ChipTags.tagFor(chip)))
        return controller.get()
    }

    /** The enrollment closes the session: the server's signed result carries what the chip gave. */
    private fun closeSession(enrollment: EnrollmentActivity, readIntent: Intent) =
        shadowOf(enrollment).receiveResult(readIntent, Activity.RESULT_OK, Intent()).let {
            awaitTrue { enrollment.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(enrollment).resultCode)
            val jws = shadowOf(enrollment).resultIntent.getStringExtra("data")!!
            JsonParser.parseString(String(Base64.decode(jws.split(".")[1], Base64.URL_SAFE))).asJsonObject
        }

    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // The reader shows its done animation for a while before it finishes: the clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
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

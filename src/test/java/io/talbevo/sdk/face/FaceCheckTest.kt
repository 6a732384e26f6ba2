/*
 * Drives the face step of an enrollment end to end under Robolectric. readPassport walks
 * EnrollmentActivity through a scripted scan and an NFC chip read. startFaceCheck opens
 * FacialRecognitionActivity and the VerificationActivity it starts. pressStart begins capture on
 * the frames that filmFront points the front camera at through a system property. Each activity's
 * result is passed to its starter by hand with receiveResult: verification first, then the face
 * activity, then the enrollment. Scenes are drawn with OpenCV into a temp directory that setUp
 * creates and tearDown deletes, and runUntil advances the main looper's clock until a condition
 * holds or its time runs out.
 */
package io.talbevo.sdk.face

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.talbevo.sdk.ErrorCode
import io.talbevo.sdk.FaceIntentFactory
import io.talbevo.sdk.FaceModelLoader
import io.talbevo.sdk.R
import io.talbevo.sdk.accessToken
import io.talbevo.sdk.core.DocumentBuilder
import io.talbevo.sdk.core.EnrollmentActivity
import io.talbevo.sdk.core.SessionStatus
import io.talbevo.sdk.core.SessionStatusCode
import io.talbevo.sdk.core.TalbevoBuilder
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.builder.FacialRecognitionConfigurationBuilder
import io.talbevo.sdk.core.builder.ReadingConfigurationBuilder
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.face.tech5.FacialRecognitionActivity
import io.talbevo.sdk.face.tech5.ui.VerificationActivity
import io.talbevo.sdk.reader.passport.view.NFCActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter
import stubs.nfc.ChipTags
import stubs.nfc.PassportChip
import stubs.sdk.SdkServer
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * The enrollment's last step as the bank's app starts it (passport, chip reading, match levels
 * 4 and 4): FacialRecognitionActivity opens VerificationActivity, whose FacialRecognitionFragment
 * films the customer with the stand-in front camera, runs FaceCaptureAnalyzer's checks on the
 * frames and sends the passing frame to the SDK's server stand-in (api.lab.vendor.example:8443),
 * which matches it against the face read from the passport's chip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaceCheckTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: SdkServer
    /**
     * Holds the drawn scene PNGs for one test. setUp creates it fresh and tearDown deletes it with
     * its contents.
     */
    private lateinit var scenes: File

    @Before
    fun setUp() {
        // Each test starts its own server on port 8443, and tearDown stops it so the port is free
        // for the next test.
        server = SdkServer.start(8443)
        // NFC is declared, present and enabled on the shadows so the enrollment can go on to the
        // chip reader.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        TalbevoSDK.init(app)
        scenes = Files.createTempDirectory("face").toFile()
        // Polls every 50 ms, for at most 30 s, until all three face models are set. The loop also
        // ends on timeout, so the assertion below is what fails the test.
        val deadline = System.currentTimeMillis() + 30_000
        while ((FaceModelLoader.faceModel == null || FaceModelLoader.qualityModel == null || FaceModelLoader.scoreModel == null)
            && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertNotNull("the face models did not load", FaceModelLoader.scoreModel)
    }

    @After
    fun tearDown() {
        // The property is JVM-wide, so it is cleared here to keep one test's scene out of the
        // next.
        System.clearProperty("camera.front.frames")
        server.stop()
        scenes.deleteRecursively()
    }

    @Test
    fun aFaceInViewPassesTheChecksAndTheServerMatchesItWithTheAppsLevels() {
        // The same drawn face is filmed by the camera and stored as the chip's photo, so the
        // server has a matching pair.
        val customer = face()
        filmFront(customer)
        val (enrollment, faceIntent) = readPassport(chipPhoto = jpeg(customer))
        val (face, verification) = startFaceCheck(faceIntent)

        pressStart(verification)
        // VerificationActivity finishes by itself once a frame has passed the checks and the
        // server has answered.
        runUntil { verification.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(verification).resultCode)

        // The verification result goes to FacialRecognitionActivity with no data. The face
        // activity's own result intent then goes on to the enrollment, under the face intent it
        // was started with.
        shadowOf(face).receiveResult(verification.intent, Activity.RESULT_OK, null)
        runUntil { face.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(face).resultCode)
        shadowOf(enrollment).receiveResult(faceIntent, Activity.RESULT_OK, shadowOf(face).resultIntent)
        runUntil { enrollment.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(enrollment).resultCode)
        // The session's signed result: the face matched the chip's at the app's read level.
        val result = payload(shadowOf(enrollment).resultIntent.getStringExtra("data")!!)
        assertTrue(result.get("faceMatched").asBoolean)
        assertEquals(4, result.get("faceMinimumMatchLevel").asInt)
    }

    @Test
    fun withoutAFaceInViewTheCustomerStaysAtTheStep() {
        // Only the wall is filmed, so no frame contains a face.
        filmFront(scene(face = false))
        // The face intent is built directly, with no enrollment or chip read, because this test
        // never gets past the on-device face checks.
        val intent = FaceIntentFactory.createFaceIntent(app.packageName)
            .putExtra("key_token", "Bearer " + accessToken())
            .putExtra("key_facial_recognition",
                FacialRecognitionConfigurationBuilder().setScanMinimumMatchLevel(4).setReadMinimumMatchLevel(4).build() as android.os.Parcelable)
        val (_, verification) = startFaceCheck(intent)

        pressStart(verification)
        val failure = verification.findViewById<TextView>(R.id.faceMessageFailure)
        // runUntil does not fail on timeout, so if the message never shows, the text comparison
        // below fails instead.
        runUntil(15_000) { failure.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.uq_face_facial_recognition_warning_face_detection), failure.text.toString())
        // Start is visible again and the activity stays open, so the customer can try again.
        assertEquals(View.VISIBLE, verification.findViewById<Button>(R.id.btnStart).visibility)
        assertFalse(verification.isFinishing)
    }

    @Test
    fun aFaceThatIsNotTheChipsEndsTheSessionAfterThreeAttempts() {
        filmFront(face())
        // The chip holds a larger, darker face with no eyes or mouth, so each match against the
        // filmed face fails.
        val (enrollment, faceIntent) = readPassport(chipPhoto = jpeg(someoneElse()))
        val (face, verification) = startFaceCheck(faceIntent)

        // Keeps the last mismatch dialog so each round waits for a new one instead of finding the
        // old one again.
        var mismatch: Dialog? = null
        // Two failed attempts each show a dialog with Try again. The third attempt instead
        // finishes the activity with FACE_RECOGNITION_TOO_MANY_ATTEMPTS.
        repeat(2) {
            pressStart(verification)
            val previous = mismatch
            runUntil { ShadowDialog.getLatestDialog().let { it != previous && it?.findViewById<Button>(R.id.btnTryAgain) != null } }
            mismatch = ShadowDialog.getLatestDialog()
            assertNotNull("no mismatch dialog", mismatch?.findViewById(R.id.btnTryAgain))
            mismatch!!.findViewById<Button>(R.id.btnTryAgain).performClick()
            // Runs the click's posted work before checking that the activity is still open.
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(verification.isFinishing)
        }
        pressStart(verification)
        runUntil { verification.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(verification).resultCode)
        val error = shadowOf(verification).resultIntent
        assertEquals(ErrorCode.FACE_RECOGNITION_TOO_MANY_ATTEMPTS, error.getSerializableExtra("key_error"))

        // The error intent is passed unchanged up the chain. The enrollment turns it into a
        // session status that invalidates the session.
        shadowOf(face).receiveResult(verification.intent, Activity.RESULT_CANCELED, error)
        runUntil { face.isFinishing }
        shadowOf(enrollment).receiveResult(faceIntent, Activity.RESULT_CANCELED, shadowOf(face).resultIntent)
        runUntil { enrollment.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(enrollment).resultCode)
        val status = shadowOf(enrollment).resultIntent.getParcelableExtra<SessionStatus>("key_session_status")!!
        assertEquals(SessionStatusCode.SESSION_INVALIDATED_FACE_RECOGNITION_TOO_MANY_ATTEMPTS, status.sessionStatusCode)
    }

    @Test
    fun yesInTheQuitDialogEndsTheFaceStep() {
        // Default configuration and no enrollment: only the face activity and its quit dialog are
        // exercised.
        val intent = FaceIntentFactory.createFaceIntent(app.packageName)
            .putExtra("key_token", "Bearer " + accessToken())
            .putExtra("key_facial_recognition", FacialRecognitionConfigurationBuilder().build() as android.os.Parcelable)
        val face = Robolectric.buildActivity(FacialRecognitionActivity::class.java, intent).setup().get()
        // Back opens the quit dialog, and BUTTON_POSITIVE is its yes.
        face.onBackPressed()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(face.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(face).resultCode)
    }

    /**
     * The bank's enrollment (passport, chip reading forced, face levels 4 and 4) up to the face
     * step: the scan is answered, the chip (holding the given photo) is read and sent to the
     * server, and the enrollment starts the face intent.
     */
    private fun readPassport(chipPhoto: ByteArray): Pair<EnrollmentActivity, Intent> {
        // Forced reading and no help page make the enrollment go straight from scan to chip read
        // to face step.
        val intent = TalbevoBuilder.Enrollment().setToken(accessToken())
            .add(
                DocumentBuilder(app).setDocumentType(DocumentType.PASSPORT)
                    .enableReading(ReadingConfigurationBuilder().forceReading(true).build())
                    .disableHelpPage()
                    .build()
            )
            .enableFacialRecognition(FacialRecognitionConfigurationBuilder().setScanMinimumMatchLevel(4).setReadMinimumMatchLevel(4).build())
            .build(app)
        val enrollment = Robolectric.buildActivity(EnrollmentActivity::class.java, intent).setup().get()
        // The scan activity is never run. Its result is supplied as a map in the data extra, with
        // the same document number and dates as the PassportChip below, which ICAO BAC derives the
        // chip's access key from.
        val scan = shadowOf(enrollment).nextStartedActivityForResult.intent
        val scanData = hashMapOf<String, Any>(
            "documentType" to "PASSPORT", "chipAvailable" to true, "documentNumber" to "L898902C3",
            "dateOfBirth" to "740812", "dateOfExpiry" to "300415", "issuer" to "SDN"
        )
        shadowOf(enrollment).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("data", scanData))
        // Idling lets the enrollment handle the scan result and start the reader.
        shadowOf(Looper.getMainLooper()).idle()
        val readIntent = shadowOf(enrollment).nextStartedActivityForResult.intent
        // The reader gets its own copy of the request intent, because the original is later handed
        // back to the enrollment.
        val reader = Robolectric.buildActivity(NFCActivity::class.java, Intent(readIntent)).setup()
        val chip = PassportChip("L898902C3", "740812", "300415", "ERIKSSON", "ANNA MARIA", "SDN", "F", "SDN", chipPhoto)
        // The chip arrives as a discovered NFC tag through onNewIntent, as when a card is held to
        // the phone.
        reader.newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ChipTags.tagFor(chip)))
        runUntil { reader.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(reader.get()).resultCode)
        // The reader's result data is not forwarded; an empty intent lets the enrollment move on
        // to the face step.
        shadowOf(enrollment).receiveResult(readIntent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        val faceIntent = shadowOf(enrollment).nextStartedActivityForResult.intent
        // Confirms that the enrollment went on to the face step instead of finishing.
        assertEquals("${app.packageName}.io.talbevo.sdk.face", faceIntent.action)
        return enrollment to faceIntent
    }

    /** Opens the face step and the screen it starts, and grants it the camera. */
    private fun startFaceCheck(faceIntent: Intent): Pair<FacialRecognitionActivity, VerificationActivity> {
        val face = Robolectric.buildActivity(FacialRecognitionActivity::class.java, Intent(faceIntent)).setup().get()
        val verifyIntent = shadowOf(face).nextStartedActivityForResult.intent
        val verification = Robolectric.buildActivity(VerificationActivity::class.java, verifyIntent).setup().get()
        // VerificationActivity must request exactly one permission, CAMERA. The test then answers
        // that request as granted.
        assertEquals(Manifest.permission.CAMERA, shadowOf(verification).lastRequestedPermission.requestedPermissions.single())
        verification.onRequestPermissionsResult(10, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Returns only once the layout holding Start exists.
        runUntil { verification.findViewById<Button>(R.id.btnStart) != null }
        return face to verification
    }

    /** The customer presses Start once the camera runs. */
    private fun pressStart(verification: VerificationActivity) {
        val start = verification.findViewById<Button>(R.id.btnStart)
        // Start is clicked only once it is visible, which is also how repeated attempts wait for
        // the previous one to end.
        runUntil { start.visibility == View.VISIBLE }
        start.performClick()
    }

    /**
     * idleFor moves the looper's clock 100 ms each round so that delayed posts in the activities
     * run, and the 20 ms sleep gives background threads time. On timeout it returns silently,
     * leaving any failure to the caller's assertions.
     */
    private fun runUntil(timeoutMillis: Long = 30_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun filmFront(scene: File) {
        System.setProperty("camera.front.frames", scene.path)
    }

    private fun face(): File = scene(face = true)

    /**
     * What the front camera sees, 480 x 640: a pale wall and, with a face, a face in the middle:
     * skin, two open eyes and a mouth.
     */
    private fun scene(face: Boolean): File {
        // Mat takes rows first, so 640 rows by 480 columns is a portrait image. OpenCV colours are
        // BGR, so this wall is a pale grey leaning blue.
        val image = Mat(640, 480, CvType.CV_8UC3, Scalar(220.0, 210.0, 200.0))
        if (face) {
            // The face is an ellipse centred at (240, 320) with half-axes 100 and 140, filled
            // because the thickness is -1.
            Imgproc.ellipse(image, Point(240.0, 320.0), Size(100.0, 140.0), 0.0, 0.0, 360.0, Scalar(140.0, 172.0, 224.0), -1)
            // The eyes sit at x 200 and 280, 40 px apart and 35 px above the face's centre. Each
            // is a white ellipse with a dark filled circle of radius 9.
            for (x in listOf(200.0, 280.0)) {
                Imgproc.ellipse(image, Point(x, 285.0), Size(20.0, 13.0), 0.0, 0.0, 360.0, Scalar(235.0, 235.0, 235.0), -1)
                Imgproc.circle(image, Point(x, 285.0), 9, Scalar(40.0, 30.0, 30.0), -1)
            }
            // The mouth is 70 px below the face's centre, 80 px wide and 24 px tall.
            Imgproc.ellipse(image, Point(240.0, 390.0), Size(40.0, 12.0), 0.0, 0.0, 360.0, Scalar(35.0, 25.0, 100.0), -1)
        }
        // Names are fixed per kind, so a second scene of the same kind overwrites the first.
        val file = File(scenes, if (face) "face.png" else "wall.png")
        Imgcodecs.imwrite(file.path, image)
        return file
    }

    /** Another person's passport photo: a dark background and a face that fills it. */
    private fun someoneElse(): File {
        val image = Mat(640, 480, CvType.CV_8UC3, Scalar(40.0, 35.0, 30.0))
        // The face here is an ellipse of 400 by 580 px on a 480 by 640 frame, with no features.
        // This makes it differ from the filmed face in size, tone and content.
        Imgproc.ellipse(image, Point(240.0, 300.0), Size(200.0, 290.0), 0.0, 0.0, 360.0, Scalar(70.0, 95.0, 150.0), -1)
        val file = File(scenes, "someone-else.png")
        Imgcodecs.imwrite(file.path, image)
        return file
    }

    private fun jpeg(file: File): ByteArray {
        val jpeg = MatOfByte()
        // Reads the PNG back and encodes it as JPEG bytes for the chip's photo.
        Imgcodecs.imencode(".jpg", Imgcodecs.imread(file.path), jpeg)
        return jpeg.toArray()
    }

    /**
     * Splits the JWS on dots and keeps the middle part, the payload. It then decodes that part as
     * URL-safe base64 and parses it as a JSON object; the signature is not read.
     */
    private fun payload(jws: String): JsonObject =
        JsonParser.parseString(String(Base64.decode(jws.split(".")[1], Base64.URL_SAFE))).asJsonObject
}

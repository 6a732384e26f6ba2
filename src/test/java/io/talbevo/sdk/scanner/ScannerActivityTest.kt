/*
 * Robolectric tests of ScannerActivity on its own, started with the extras startScanner sets
 * rather than through EnrollmentActivity. setUp starts SdkServer on port 0, points the SDK's base
 * URL at the port it got through a wrapped context, grants the camera permission, makes a temp
 * folder for images and waits until ScannerExecutorHelper has its models. film picks the images
 * the camera is fed through the camera.frames system property, and passport draws its image with
 * OpenCV, with an MRZ whose check digits hold. tearDown closes the scanner, clears the property,
 * stops the server and deletes the folder, since each would otherwise outlive the test.
 */
package io.talbevo.sdk.scanner

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Looper
import android.widget.Button
import io.talbevo.sdk.R
import io.talbevo.sdk.ScannerExecutorHelper
import io.talbevo.sdk.accessToken
import io.talbevo.sdk.core.DocumentBuilder
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.scanner.view.ScannerActivity
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.interactive.action.PDActionJavaScript
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.core.Mat
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.sdk.MrzFont
import stubs.sdk.SdkServer
import java.io.File
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.time.Duration

/**
 * The enrollment's scan step: ScannerActivity films a passport with the stand-in camera, runs the
 * scanner's checks on the frames and uploads the capture to the SDK's server stand-in, and hands
 * back the fields EnrollmentActivity passes on to the chip reader.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScannerActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: SdkServer
    private lateinit var frames: File
    /**
     * Null until startScanner runs, so tearDown closes a scanner only in tests that built one.
     */
    private var scanner: ActivityController<ScannerActivity>? = null

    @Before
    fun setUp() {
        // Port 0, so the bound port is read back through server.port() for the base URL below.
        server = SdkServer.start(0)
        // The SDK takes its server from R.string.uq_api_base_url; here it names the stand-in's port.
        TalbevoSDK.init(object : ContextWrapper(app) {
            override fun getResources(): Resources =
                object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                    override fun getString(id: Int): String =
                        if (id == R.string.uq_api_base_url) "https://api.lab.vendor.example:${server.port()}/" else super.getString(id)
                }
        })
        // Granted before any ScannerActivity is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        frames = Files.createTempDirectory("frames").toFile()
        awaitScannerModels()
    }

    @After
    fun tearDown() {
        // Closing the screen unbinds the camera.
        scanner?.pause()?.stop()?.destroy()
        // camera.frames is a JVM-wide property, cleared so a later test starts without this test's
        // images.
        System.clearProperty("camera.frames")
        server.stop()
        frames.deleteRecursively()
    }

    @Test
    fun aScannedPassportYieldsTheFieldsForTheChipRead() {
        // film comes before startScanner, so camera.frames is set before the activity is built.
        film(passport(blurred = false))
        val activity = startScanner()

        // runUntil does not assert, hence the explicit check that the scan finished.
        runUntil(30_000) { activity.isFinishing }
        assertTrue("the scan did not finish", activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val data = shadowOf(activity).resultIntent.getSerializableExtra("data") as Map<*, *>
        // The values mrz() encodes: number P1234567, birth 900101, expiry 300101, issuer SDN, and
        // P from the first line's document code.
        assertEquals("P1234567", data["documentNumber"])
        assertEquals("900101", data["dateOfBirth"])
        assertEquals("300101", data["dateOfExpiry"])
        assertEquals("SDN", data["issuer"])
        assertEquals("P", data["documentCode"])
        assertEquals(true, data["chipAvailable"])
    }

    @Test
    fun emptyAndBlurredFramesAreRefused() {
        // Three plain frames, then a blurred passport that stays in view; each empty() call
        // rewrites one empty.png, so its path is listed three times.
        film(empty(), empty(), empty(), passport(blurred = true))
        val activity = startScanner()

        val blurMessage = app.getString(R.string.uq_scan_blur_image_detected)
        // The let gives null while there is no dialog, so the loop goes on until an AlertDialog
        // shows the blur message.
        runUntil(30_000) { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == blurMessage }
        assertEquals(blurMessage, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertFalse(activity.isFinishing)
        // listFiles() gives null when the folder does not exist; orEmpty counts that as empty.
        assertTrue("no capture is kept", File(app.cacheDir, "io.talbevo.sdk").listFiles().orEmpty().isEmpty())
    }

    @Test
    fun aPassportUploadedAsPdfYieldsTheFields() {
        // A scan of the passport's data page: the page is the document, without the table it lies on.
        val pdf = File(frames, "passport.pdf")
        PDDocument().use { document ->
            val image = PDImageXObject.createFromFile(passport(blurred = false).path, document)
            // The card was drawn from (100,120) to (1300,965) in a 1100-pixel-high image; PDF y
            // runs upward, so rows 120 to 965 are y 980 down to 135, and this 1200 by 845 media
            // box keeps the card alone.
            val page = PDPage(PDRectangle(100f, 135f, 1200f, 845f))
            document.addPage(page)
            // drawImage at 0,0 draws the 1400 by 1100 pixel image at one unit per pixel, covering
            // the box above.
            PDPageContentStream(document, page).use { it.drawImage(image, 0f, 0f) }
            document.save(pdf)
        }
        // enableUpload is deprecated; the warning is silenced here.
        @Suppress("DEPRECATION")
        val activity = startScanner(DocumentBuilder(app).setDocumentType(DocumentType.PASSPORT).enableUpload().build())

        activity.findViewById<Button>(R.id.select_file).performClick()
        // The select_file click starts a picker for a result; the test answers it with the PDF's
        // file URI.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        activity.findViewById<Button>(R.id.btnScan).performClick()

        runUntil(30_000) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val data = shadowOf(activity).resultIntent.getSerializableExtra("data") as Map<*, *>
        assertEquals("P1234567", data["documentNumber"])
        assertEquals("900101", data["dateOfBirth"])
    }

    @Test
    fun aPdfThatRunsAScriptFromItsObjectStreamsIsNotTakenForTheUpload() {
        // PDFBox writes the catalog, with the script action it opens with, into a compressed object stream.
        val pdf = File(frames, "scripted.pdf")
        PDDocument().use { document ->
            document.addPage(PDPage())
            // The catalog's open action is JavaScript, here a one-line alert.
            document.documentCatalog.openAction = PDActionJavaScript("app.alert('opened')")
            document.save(pdf)
        }
        @Suppress("DEPRECATION")
        val activity = startScanner(DocumentBuilder(app).setDocumentType(DocumentType.PASSPORT).enableUpload().build())

        activity.findViewById<Button>(R.id.select_file).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))

        // Only .pdf files in the SDK's cache folder count; other files there do not fail this
        // check.
        assertTrue("no file is kept for the upload", File(app.cacheDir, "io.talbevo.sdk").listFiles().orEmpty().none { it.name.endsWith(".pdf") })
    }

    /** The intent EnrollmentActivity starts the scan step with, for a passport without the help page. */
    private fun startScanner(document: Document = Document(DocumentType.PASSPORT, isHelpPageVisible = false)): ScannerActivity {
        // key_document is cast to Parcelable so putExtra's Parcelable overload is chosen; the
        // token gets the Bearer prefix.
        val intent = Intent(app, ScannerActivity::class.java)
            .putExtra("key_document", document as android.os.Parcelable)
            .putExtra("key_token", "Bearer " + accessToken())
            .putExtra("key_secure_window_enabled", true)
            .putExtra("key_allow_non_physical_documents", false)
            .putExtra("key_disable_tampering_rejection", false)
            .putExtra("key_skip_help", true)
        // setup() takes the activity to resumed; the controller is kept for tearDown.
        return Robolectric.buildActivity(ScannerActivity::class.java, intent).setup().also { scanner = it }.get()
    }

    /**
     * Polls ScannerExecutorHelper.status every 50 ms while it is LOADING, for at most 30 s, then
     * asserts DONE with initError as the failure message.
     */
    private fun awaitScannerModels() {
        val deadline = System.currentTimeMillis() + 30_000
        while (ScannerExecutorHelper.status == ScannerExecutorHelper.ScannerStatus.LOADING && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertEquals(ScannerExecutorHelper.initError?.toString(), ScannerExecutorHelper.ScannerStatus.DONE, ScannerExecutorHelper.status)
        // Lets the loader's report on the main thread go out before a scanner listens.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each round moves the main looper's clock 100 ms ahead and sleeps 20 ms; it stops on done()
     * or after timeoutMillis of wall time, so 30_000 allows at most 1500 rounds. Callers assert
     * themselves.
     */
    private fun runUntil(timeoutMillis: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The scenes the stand-in camera films, in turn; the last stays in view. */
    private fun film(vararg scenes: File) {
        // Paths are joined with the platform separator, a colon on Unix.
        System.setProperty("camera.frames", scenes.joinToString(File.pathSeparator) { it.path })
    }

    /** A dark, plain table with nothing on it. */
    private fun empty(): File = write("empty", Mat(1100, 1400, org.opencv.core.CvType.CV_8UC3, Scalar(35.0, 30.0, 30.0)))

    /**
     * A passport's data page on a dark table: the photo on the left, and the machine-readable zone
     * at the bottom, printed in the stand-in's MRZ type.
     */
    private fun passport(blurred: Boolean): File {
        // 1100 rows by 1400 columns, three 8-bit channels in OpenCV's BGR order, filled with a
        // dark colour.
        val image = Mat(1100, 1400, org.opencv.core.CvType.CV_8UC3, Scalar(35.0, 30.0, 30.0))
        // Thickness -1 fills each shape; this light card is the region the PDF test's media box
        // keeps.
        Imgproc.rectangle(image, Point(100.0, 120.0), Point(1300.0, 965.0), Scalar(208.0, 226.0, 232.0), -1)
        Imgproc.rectangle(image, Point(150.0, 250.0), Point(450.0, 630.0), Scalar(215.0, 205.0, 200.0), -1)
        Imgproc.ellipse(image, Point(300.0, 440.0), Size(95.0, 125.0), 0.0, 0.0, 360.0, Scalar(140.0, 172.0, 224.0), -1)
        Imgproc.circle(image, Point(265.0, 410.0), 12, Scalar(40.0, 40.0, 40.0), -1)
        Imgproc.circle(image, Point(335.0, 410.0), 12, Scalar(40.0, 40.0, 40.0), -1)
        Imgproc.line(image, Point(265.0, 500.0), Point(335.0, 500.0), Scalar(60.0, 60.0, 120.0), 6)
        val ink = Scalar(30.0, 30.0, 30.0)
        // MrzFont.print calls back with each square dot's left, top and side; the far corner is
        // left + size - 1 because OpenCV includes both corners.
        val print = { line: String, x: Int, y: Int, dot: Int ->
            MrzFont.print(line, x, y, dot) { left, top, size ->
                Imgproc.rectangle(image, Point(left.toDouble(), top.toDouble()), Point((left + size - 1).toDouble(), (top + size - 1).toDouble()), ink, -1)
            }
        }
        print("PASSPORT", 520, 260, 5)
        print("DOE", 520, 360, 5)
        print("JOHN", 520, 440, 5)
        // The two MRZ lines start at x 150, at y 815 and 859, 44 apart, with 4-pixel dots.
        mrz().forEachIndexed { i, line -> print(line, 150, 815 + i * 44, 4) }
        if (blurred) {
            // Size(0,0) lets OpenCV derive the kernel size from sigma 12.
            Imgproc.GaussianBlur(image, image, Size(0.0, 0.0), 12.0)
        }
        // Repeated calls for the same kind overwrite one file.
        return write(if (blurred) "blurred" else "passport", image)
    }

    /** A TD3 zone: passport P1234567 of SDN, John Doe, born 1 January 1990, expiring 1 January 2030. */
    private fun mrz(): List<String> {
        // Each field carries its check digit: P1234567< gives 1 (P is 25: 175+3+2+21+12+5+42+21+0
        // = 281), 900101 gives 1 (63+7+1 = 71), 300101 gives 9 (21+7+1 = 29).
        val number = "P1234567<" + check("P1234567<")
        val birth = "900101" + check("900101")
        val expiry = "300101" + check("300101")
        // Fourteen fillers and their check digit 0, since filler counts as zero.
        val optional = "<".repeat(14) + "0"
        // The second line before its last digit: 10+3+7+1+7+15 = 43 characters; the composite
        // check digit makes 44.
        val second = number + "SDN" + birth + "M" + expiry + optional
        // The first line is padded with < to 44; the composite digit covers number, birth, expiry
        // and optional fields with their check digits, not issuer or sex.
        return listOf(
            "P<SDNDOE<<JOHN".padEnd(44, '<'),
            second + check(number + birth + expiry + optional)
        )
    }

    /**
     * Weights 7, 3, 1 repeat along the text; digits count as themselves, A to Z as 10 to 35,
     * anything else, < included, as 0; the result is the sum's last digit as a character.
     */
    private fun check(text: String): Char {
        val weights = intArrayOf(7, 3, 1)
        val sum = text.mapIndexed { i, c ->
            val value = when (c) {
                in '0'..'9' -> c - '0'
                in 'A'..'Z' -> c - 'A' + 10
                else -> 0
            }
            value * weights[i % 3]
        }.sum()
        return '0' + sum % 10
    }

    /**
     * Fails the test if OpenCV cannot write the PNG, and releases the Mat's native memory once
     * written.
     */
    private fun write(name: String, image: Mat): File {
        val file = File(frames, "$name.png")
        assertTrue(Imgcodecs.imwrite(file.path, image))
        image.release()
        return file
    }
}

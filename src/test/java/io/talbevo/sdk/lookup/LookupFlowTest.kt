/*
 * Runs an ID lookup end to end under Robolectric. startLookup builds a lookup session and takes
 * the intent EnrollmentActivity starts. The test then drives LookupActivity's navigation steps, a
 * document-number form and then a PIN step, and hands the result back to the enrollment. The test
 * gets the one-time code by copying System.out into serverOutput and letting otp() pick the
 * six-digit code out of what SdkServer prints. step() reaches the shown step's view through the
 * NavHostFragment, and awaitTrue idles the main looper until a condition holds, failing after 30
 * s.
 */
package io.talbevo.sdk.lookup

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import androidx.navigation.fragment.NavHostFragment
import io.talbevo.sdk.R
import io.talbevo.sdk.accessToken
import io.talbevo.sdk.core.EnrollmentActivity
import io.talbevo.sdk.core.TalbevoBuilder
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.lookup.view.LookupActivity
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
import stubs.sdk.SdkServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * A lookup of an Indian ID: EnrollmentActivity starts LookupActivity, whose form sends the document
 * number to the SDK's server stand-in (api.lab.vendor.example:8443); the one-time code the server
 * sends goes into the OTP step, and the server's record comes back in the session's result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LookupFlowTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: SdkServer
    /**
     * Collects everything printed during a test. otp() and the blank-field test search it.
     */
    private val serverOutput = ByteArrayOutputStream()
    /**
     * Kept so tearDown can put the real console stream back.
     */
    private val stdout = System.out

    @Before
    fun setUp() {
        // The stand-in prints the one-time code, as the SMS would carry it.
        System.setOut(PrintStream(TeeStream(stdout, serverOutput), true))
        server = SdkServer.start(8443)
        TalbevoSDK.init(app)
        TalbevoSDK.loader.nativeLibrariesLoaded = true
    }

    @After
    fun tearDown() {
        // Restored before the server stops, so anything it prints while shutting down goes only to
        // the console.
        System.setOut(stdout)
        server.stop()
    }

    @Test
    fun theDocumentNumberAndTheServersCodeLookUpTheId() {
        val (enrollment, lookupIntent) = startLookup()
        val lookup = Robolectric.buildActivity(LookupActivity::class.java, Intent(lookupIntent)).setup().get()
        // The same twelve-digit number must come back in the session's result.
        onlyField(lookup).editText!!.setText("123456789012")
        step(lookup)!!.findViewById<Button>(R.id.btnSubmit).performClick()

        // Waits for both the PIN step and the printed code, since either can come first.
        awaitTrue { step(lookup)?.findViewById<EditText?>(R.id.PinView) != null && otp() != null }
        step(lookup)!!.findViewById<EditText>(R.id.PinView).setText(otp())
        step(lookup)!!.findViewById<Button>(R.id.btnSubmit).performClick()
        awaitTrue { lookup.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(lookup).resultCode)

        // The lookup's result intent is forwarded unchanged, and the enrollment answers with a
        // signed JWS whose payload is decoded below.
        shadowOf(enrollment).receiveResult(lookupIntent, Activity.RESULT_OK, shadowOf(lookup).resultIntent)
        awaitTrue { enrollment.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(enrollment).resultCode)
        val jws = shadowOf(enrollment).resultIntent.getStringExtra("data")!!
        val result = JsonParser.parseString(String(Base64.decode(jws.split(".")[1], Base64.URL_SAFE))).asJsonObject
        assertEquals("lookup", result.get("source").asString)
        assertEquals("IND_ID", result.get("documentType").asString)
        assertEquals("123456789012", result.get("documentNumber").asString)
    }

    @Test
    fun aBlankFieldIsRefusedAndNothingIsSent() {
        val (_, lookupIntent) = startLookup()
        val lookup = Robolectric.buildActivity(LookupActivity::class.java, Intent(lookupIntent)).setup().get()
        // Submits with the field still empty, and idling lets the validation run.
        step(lookup)!!.findViewById<Button>(R.id.btnSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val field = onlyField(lookup)
        assertEquals(app.getString(R.string.uq_lookup_ind_id_feedback_text_document_number), field.error.toString())
        assertEquals(null, step(lookup)?.findViewById<EditText?>(R.id.PinView))
        assertFalse(lookup.isFinishing)
        // The OTP line is printed when a code is requested, so its absence shows that nothing
        // reached the server.
        assertFalse(serverOutput.toString().contains("OTP for IND_ID"))
    }

    /** Starts the lookup the integrator builds and returns the intent EnrollmentActivity starts LookupActivity with. */
    private fun startLookup(): Pair<EnrollmentActivity, Intent> {
        val intent = TalbevoBuilder.Lookup().setToken(accessToken()).setDocumentType(DocumentType.IND_ID).build(app)
        val enrollment = Robolectric.buildActivity(EnrollmentActivity::class.java, intent).setup().get()
        val lookupIntent = shadowOf(enrollment).nextStartedActivityForResult.intent
        assertEquals("${app.packageName}.io.talbevo.sdk.lookup", lookupIntent.action)
        return enrollment to lookupIntent
    }

    /** The view of the step the lookup's navigation host shows. */
    private fun step(lookup: LookupActivity): View? {
        // The steps are fragments inside the NavHostFragment at R.id.container, and the shown one
        // is its child manager's primary navigation fragment.
        val host = lookup.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment?.view
    }

    private fun onlyField(lookup: LookupActivity): TextInputLayout {
        // Inside the step, a second view with the id container holds the form's fields, and for
        // IND_ID it must hold exactly one.
        val container = step(lookup)!!.findViewById<LinearLayout>(R.id.container)
        assertEquals(1, container.childCount)
        return container.getChildAt(0) as TextInputLayout
    }

    /**
     * Returns the first six-digit code printed after "OTP for IND_ID", or null until the server
     * has printed one.
     */
    private fun otp(): String? =
        Regex("OTP for IND_ID .*: (\\d{6})").find(serverOutput.toString())?.groupValues?.get(1)

    /**
     * idle() runs only what is already due, without moving the clock. The final assertion fails
     * the test if the condition is still false after 30 s.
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
     * Copies every write to both streams in order, the console first, so output stays visible
     * while being captured.
     */
    private class TeeStream(private val first: java.io.OutputStream, private val second: java.io.OutputStream) : java.io.OutputStream() {
        override fun write(b: Int) {
            first.write(b)
            second.write(b)
        }

        override fun write(b: ByteArray, off: Int, len: Int) {
            first.write(b, off, len)
            second.write(b, off, len)
        }
    }
}

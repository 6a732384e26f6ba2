/*
 * Exercises NetworkHandler.getResult. A successful Retrofit response becomes a SUCCESS resource
 * carrying its body. A 401 whose error JSON has code 7702 also starts FailedResponseActivity, with
 * that JSON as an extra. Any other error code is only returned as ERROR with the parsed messages.
 * A thrown IOException becomes an error with code 988. Started activities are read from the
 * Robolectric application shadow.
 */
package com.solbenix.sibmobileapp.utils

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.activities.genericServices.FailedResponseActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class NetworkHandlerTest {
    /**
     * An anonymous subclass with no overrides, so each test runs the handler's own getResult.
     */
    private val handler = object : NetworkHandler() {}

    /**
     * Builds a failed Retrofit response whose error body is the JSON from error(), so only the
     * HTTP code and errorCode vary between tests.
     */
    private fun refusal(code: Int, errorCode: String, json: String = error(errorCode)) =
        Response.error<JsonObject>(code, json.toResponseBody("application/json".toMediaType()))

    private fun error(errorCode: String) =
        """{"errorCode":"$errorCode","applicationMessage":"400","errorMessageEn":"Refused","errorMessageAr":"مرفوض"}"""

    private fun nextScreen() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun aBodyIsTheData() = runBlocking {
        val body = JsonObject().apply { addProperty("cif", "100200") }
        val result = handler.getResult { Response.success(body) }

        assertEquals(Resource.Status.SUCCESS, result.status)
        assertEquals(body, result.data)
    }

    @Test
    fun anInvalidTokenOpensTheFailedResponseScreen() = runBlocking {
        val result = handler.getResult { refusal(401, "7702") }

        assertEquals("7702", result.errorResponse!!.errorCode)
        val screen = nextScreen()
        assertEquals(FailedResponseActivity::class.java.name, screen.component!!.className)
        assertEquals(error("7702"), screen.getStringExtra(AppConstants.ERROR_ENTITY))
    }

    @Test
    fun anotherRefusalIsOnlyReturned() = runBlocking {
        val result = handler.getResult { refusal(401, "7203") }

        assertEquals(Resource.Status.ERROR, result.status)
        assertEquals("Refused", result.errorResponse!!.errorMessageEn)
        assertNull(nextScreen())
    }

    @Test
    fun aFailedCallBecomesTheDefaultError() = runBlocking {
        val result = handler.getResult<JsonObject> { throw IOException("connection reset") }

        assertEquals("988", result.errorResponse!!.errorCode)
    }
}

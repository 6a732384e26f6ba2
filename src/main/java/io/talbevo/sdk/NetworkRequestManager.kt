/*
 * Sends JSON and multipart HTTP requests to the SDK backend on the IO dispatcher and turns
 * responses into typed results or ApiException. Each call builds a fresh connection per attempt
 * and attaches request, device, session, nonce and user headers read from SessionPreferences.
 * makeRequest serialises the body with Gson, reads the status and hands 2xx text to parseBody.
 * makeMultipartRequest passes the same headers to MultipartUploader. Both allow at most one retry,
 * one second later, for unknown-host, timeout and server-error failures.
 */
package io.talbevo.sdk

import android.content.Context
import android.os.Build
import android.util.Base64
import com.google.gson.JsonSyntaxException
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.network.ErrorResponse
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NetworkRequestManager(context: Context, private val preferences: SessionPreferences) {

    /**
     * Read once at construction; each request concatenates it with the path without adding a
     * separator, so any slash must come from one of the two.
     */
    private val baseUrl = NetworkUtils.getBaseUrl(context)

    /**
     * The constant name is passed as the request method string, so names must match HTTP verbs
     * exactly.
     */
    enum class HttpMethod {
        GET,
        POST,
        PUT
    }

    /**
     * Returns null on 204, otherwise the parsed body. A non-2xx status ends in ApiException
     * carrying the status and any error fields the server sent. UnknownHostException becomes
     * ApiException(408) and SocketTimeoutException becomes ApiException(504) once no retry is
     * left.
     */
    suspend fun <T> makeRequest(path: String,
                                httpMethod: HttpMethod,
                                headers: Map<String, String>?,
                                body: Any?,
                                responseType: Class<T>): T? {
        return withContext(Dispatchers.IO) {
            var attempt = 0
            // attempt counts retries. Every branch on the second pass returns or throws, so the
            // loop runs at most twice.
            while (attempt < 2) {
                val getServiceUrl = URL("${baseUrl}${path}")
                val urlConnection: HttpURLConnection =
                    getServiceUrl.openConnection() as? HttpURLConnection ?: throw Exception("Cannot open HttpURLConnection")
                urlConnection.requestMethod = httpMethod.name
                urlConnection.connectTimeout = 15000
                urlConnection.readTimeout = 70000
                urlConnection.useCaches = false
                // With redirects off, a 3xx status falls outside 200..299 and surfaces as
                // ApiException. Being below 500, it is not retried.
                urlConnection.instanceFollowRedirects = false
                if (httpMethod != HttpMethod.GET) {
                    urlConnection.doOutput = true
                    if (body != null) {
                        // A chunk length of 0 asks for the default chunk size, so the body is
                        // streamed without a Content-Length.
                        urlConnection.setChunkedStreamingMode(0)
                        urlConnection.setRequestProperty("Transfer-Encoding", "chunked")
                    }
                    urlConnection.setRequestProperty("Content-Type", "application/json; utf-8")
                    urlConnection.setRequestProperty("Cache-Control", "no-cache")
                    urlConnection.setRequestProperty("Accept", "application/json")
                }
                // Caller headers are applied after the JSON defaults and can replace them.
                // UQ-Request-ID, UQ-Device-Info, UQ-Nonce and UQ-User-ID are set afterwards and
                // overwrite caller values of the same name.
                headers?.forEach { header ->
                    urlConnection.setRequestProperty(header.key, header.value)
                }
                // A new UUID is generated on each attempt, so a retry carries a different request
                // id.
                urlConnection.setRequestProperty("UQ-Request-ID", UUID.randomUUID().toString())
                val deviceNfcAvailable =
                    preferences.sharedPreferences.getBoolean("key_device_nfc_available", false)
                val deviceIdentifierValue =
                    preferences.getString("device_identifier")
                val deviceInfo = DeviceInfo().apply {
                    deviceManufacturer = Build.MANUFACTURER
                    deviceModel = Build.MODEL
                    deviceVersion = Build.VERSION.RELEASE
                    sdkVersion = "3.1.2"
                    this.deviceNfcAvailable = deviceNfcAvailable.toString()
                    if (deviceIdentifierValue != null) {
                        deviceIdentifier = deviceIdentifierValue
                    }
                }
                // NO_WRAP keeps the Base64 text on one line, since a line break is not allowed
                // inside a header value.
                urlConnection.setRequestProperty(
                    "UQ-Device-Info",
                    Base64.encodeToString(
                        GsonHolder.gson.toJson(deviceInfo).toByteArray(charset("utf-8")),
                        Base64.NO_WRAP
                    )
                )
                // A session id passed in headers takes precedence. The stored one is used only
                // when the caller gave none and it is non-empty.
                if (urlConnection.getRequestProperty("UQ-Session-ID") == null) {
                    val sessionId = preferences.getString("key_session_id")
                    if (sessionId.isNullOrEmpty().not()) {
                        urlConnection.setRequestProperty("UQ-Session-ID", sessionId)
                    }
                }
                val nonce = preferences.getString("key_nonce")
                if (nonce.isNullOrEmpty().not()) {
                    urlConnection.setRequestProperty("UQ-Nonce", nonce)
                }
                val userId = preferences.getString("KEY_USER_ID")
                if (userId.isNullOrEmpty().not()) {
                    urlConnection.setRequestProperty("UQ-User-ID", userId)
                }
                try {
                    if (body != null) {
                        // use closes the output stream after writing. Reading responseCode below
                        // then sends the request and waits for the status.
                        urlConnection.outputStream.use { outputStream ->
                            val inputBytes = GsonHolder.gson.toJson(body).toByteArray(charset("utf-8"))
                            outputStream.write(inputBytes, 0, inputBytes.size)
                        }
                    }

                    val responseCode: Int = urlConnection.responseCode
                    if (responseCode !in 200..299) {
                        val errorStream: InputStream? = urlConnection.errorStream
                        val errorResponse = errorStream?.let {
                            // Error bodies are read through errorStream. A missing stream yields
                            // an empty string.
                            BufferedReader(InputStreamReader(it)).use(BufferedReader::readText)
                        } ?: ""

                        // Server errors are retried once before failing
                        if (responseCode >= 500 && attempt == 0) {
                            delay(1000)
                            attempt++
                        } else {
                            var errorCode = ""
                            var errorDescription = ""
                            if (errorResponse.isBlank().not()) {
                                // A body that is not valid JSON is ignored, leaving errorCode and
                                // errorDescription empty.
                                try {
                                    val errorModel =
                                        GsonHolder.gson.fromJson(errorResponse, ErrorResponse::class.java)
                                    errorCode = errorModel.error
                                    errorDescription = errorModel.message
                                }
                                catch (e: JsonSyntaxException) {
                                }
                            }
                            // This ApiException is caught by the catch below. As it is neither
                            // UnknownHost nor SocketTimeout, it is rethrown unchanged.
                            throw ApiException(responseCode, errorCode, errorDescription)
                        }
                    } else {
                        if (responseCode == 204) {
                            return@withContext null
                        }
                        else {
                            val inputStream: InputStream = urlConnection.inputStream
                            val responseBody = BufferedReader(InputStreamReader(inputStream))
                                .use(BufferedReader::readText)
                            return@withContext parseBody(responseBody, responseType)
                        }
                    }
                }
                catch (e: Exception) {
                    // Only these two network failures are retried here. Server errors take the
                    // retry branch inside the try instead.
                    if ((e is UnknownHostException || e is SocketTimeoutException) && attempt == 0) {
                        delay(1000)
                        attempt++
                    } else {
                        when (e) {
                            is UnknownHostException -> throw ApiException(408, "", "")
                            is SocketTimeoutException -> throw ApiException(504, "", "")
                            else -> throw e
                        }
                    }
                } finally {
                    // Runs on every path, including the retry paths, before the loop opens the
                    // next connection.
                    urlConnection.disconnect()
                }
            }
            throw Exception("HTTP request failed after 2 attempts")
        }
    }

    /**
     * For String the raw text is returned as is. Any other type goes through Gson, and a
     * JsonSyntaxException from malformed JSON reaches the caller of makeRequest through its
     * rethrowing catch.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> parseBody(body: String, responseType: Class<T>): T? {
        return try {
                if (responseType != String::class.java) {
                    GsonHolder.gson.fromJson(body, responseType)
                }
                else {
                    body as T
                }
            }
            catch (e: IOException) {
                throw IllegalStateException(e.message, e)
            }
    }

    /**
     * Builds the same identifying headers as makeRequest into a map and lets MultipartUploader
     * send them. Unlike makeRequest, a stored session id replaces a UQ-Session-ID passed in
     * headers.
     */
    suspend fun <T> makeMultipartRequest(
        path: String,
        headers: Map<String, String>?,
        queryParams: Map<String, String>?,
        parts: List<MultipartFile>?,
        responseType: Class<T>
    ): T? {
        return withContext(Dispatchers.IO) {
            var attempt = 0
            // Everything, including the uploader, is rebuilt inside the try on each attempt, so a
            // retry sends a whole new request.
            while (attempt < 2) {
                try {
                    val requestHeaders = mutableMapOf<String, String>()
                    headers?.let { requestHeaders.putAll(it) }

                    val deviceNfcAvailable = preferences.sharedPreferences.getBoolean("key_device_nfc_available", false)
                    val deviceIdentifierValue = preferences.getString("device_identifier")
                    val deviceInfo = DeviceInfo().apply {
                        deviceManufacturer = Build.MANUFACTURER
                        deviceModel = Build.MODEL
                        deviceVersion = Build.VERSION.RELEASE
                        sdkVersion = "3.1.2"
                        this.deviceNfcAvailable = deviceNfcAvailable.toString()
                        if (deviceIdentifierValue != null) {
                            deviceIdentifier = deviceIdentifierValue
                        }
                    }
                    requestHeaders["UQ-Device-Info"] = Base64.encodeToString(
                        GsonHolder.gson.toJson(deviceInfo).toByteArray(charset("utf-8")),
                        Base64.NO_WRAP
                    )
                    requestHeaders["UQ-Request-ID"] = UUID.randomUUID().toString()
                    preferences.getString("key_session_id")
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { requestHeaders["UQ-Session-ID"] = it }
                    preferences.getString("key_nonce")
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { requestHeaders["UQ-Nonce"] = it }
                    preferences.getString("KEY_USER_ID")
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { requestHeaders["UQ-User-ID"] = it }

                    val uploader = MultipartUploader("$baseUrl$path", requestHeaders)
                    // queryParams are written as form fields, all before any file part.
                    queryParams?.forEach { (name, value) ->
                        uploader.writeFormField(name, value)
                    }
                    parts?.forEach { file ->
                        uploader.writeFilePart(file.fieldName, file.fileName, file.contentType, file.file)
                    }
                    return@withContext uploader.readResponse(responseType)
                } catch (e: Exception) {
                    // Retries network failures, and ApiException whose errorCode is 408 or at
                    // least 500. Example: an ApiException with 502 on attempt 0 waits 1 s and
                    // retries; a 404 is thrown at once.
                    val shouldRetry =
                        e is UnknownHostException || e is SocketTimeoutException ||
                            (e is ApiException && (e.errorCode >= 500 || e.errorCode == 408))
                    if (shouldRetry && attempt == 0) {
                        delay(1000)
                        attempt++
                    } else {
                        throw e
                    }
                }
            }
            throw Exception("HTTP request failed after 2 attempts")
        }
    }
}

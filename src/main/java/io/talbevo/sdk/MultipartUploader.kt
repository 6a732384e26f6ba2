/*
 * Streams a multipart/form-data POST over HttpURLConnection. The constructor configures and opens
 * the connection, and callers then write any number of text fields and file parts. readResponse
 * must be called last and only once, because it writes the closing boundary, closes the stream,
 * reads the reply and disconnects. A 2xx reply is parsed from JSON, 204 yields null, and other
 * statuses become an ApiException.
 */
package io.talbevo.sdk

import com.google.gson.JsonSyntaxException
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.network.ErrorResponse
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.security.SecureRandom

class MultipartUploader(url: String, header: Map<String, String>) {

    /**
     * A fresh random boundary is made for each uploader, so each request body uses its own
     * delimiter.
     */
    private val boundary = BoundaryGenerator.generateBoundary()
    private val crlf = "\r\n"
    private val boundaryPrefix = "--"
    private val connection: HttpURLConnection
    private val outputStream: DataOutputStream

    init {

        TalbevoLogger.logDebug("POST $url")
        val urlObject = URL(url)

        connection = urlObject.openConnection() as HttpURLConnection
        connection.useCaches = false
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.readTimeout = 70000
        connection.connectTimeout = 15000
        // A chunk length of 0 selects the default chunk size, so the body is sent as it is written
        // rather than buffered whole.
        connection.setChunkedStreamingMode(0)
        connection.setRequestProperty("Transfer-Encoding", "chunked")
        connection.setRequestProperty("Connection", "Keep-Alive")
        connection.setRequestProperty("Cache-Control", "no-cache")
        connection.setRequestProperty("Accept", "application/json")
        connection.setRequestProperty(
            "Content-Type",
            "multipart/form-data;boundary=$boundary"
        )

        // The map's headers are applied here because requesting connection.outputStream below
        // connects, and request properties can no longer be changed after that.
        header.forEach { (key, value) -> setHeader(key, value) }

        outputStream = DataOutputStream(connection.outputStream)
    }

    fun writeFormField(name: String, value: String) {
        // Each part starts with "--" plus the boundary. writeBytes keeps only the low byte of each
        // char, which is why the value itself is encoded to UTF-8 bytes.
        outputStream.writeBytes(boundaryPrefix + boundary + crlf)
        outputStream.writeBytes("Content-Disposition: form-data; name=\"$name\"$crlf")
        outputStream.writeBytes("Content-Type: text/plain; charset=UTF-8$crlf")
        outputStream.writeBytes(crlf)
        val valueBuilder = StringBuilder(value)
        outputStream.write(valueBuilder.append(crlf).toString().toByteArray(Charsets.UTF_8))
        outputStream.flush()
    }

    fun setHeader(key: String, value: String) {
        connection.setRequestProperty(key, value)
    }

    fun writeFilePart(fieldName: String, fileName: String, contentType: String, uploadFile: ByteArray) {
        outputStream.writeBytes(boundaryPrefix + boundary + crlf)
        // This line is UTF-8 encoded so that a non-ASCII file name is not cut to single bytes by
        // writeBytes.
        outputStream.write("Content-Disposition: form-data; name=\"$fieldName\";filename=\"$fileName\"$crlf".toByteArray(Charsets.UTF_8))
        outputStream.writeBytes("Content-Type: $contentType")
        outputStream.writeBytes(crlf)
        outputStream.writeBytes("Content-Transfer-Encoding: binary")
        outputStream.writeBytes(crlf)
        outputStream.writeBytes(crlf)
        // An empty array still produces a part, with headers and an empty body.
        if (uploadFile.isNotEmpty()) {
            outputStream.write(uploadFile)
        }
        outputStream.writeBytes(crlf)
        outputStream.flush()
    }

    fun <T> readResponse(outputClass: Class<T>): T? {
        // Closing boundary ends the multipart body
        outputStream.writeBytes(boundaryPrefix + boundary + boundaryPrefix + crlf)
        outputStream.flush()
        outputStream.close()

        return try {
            // Reading responseCode sends the request and waits for the status, bounded by the 15 s
            // connect and 70 s read timeouts.
            val responseCode = connection.responseCode

            if (responseCode !in 200..299) {
                val responseString =
                    connection.errorStream?.let { stream ->
                        BufferedReader(InputStreamReader(stream)).use { it.readText() }
                    } ?: ""
                var error = ""
                var message = ""
                // A blank or non-JSON error body leaves error and message empty. For example, a
                // 500 with an HTML body yields ApiException(500, "", "").
                if (responseString.isNotBlank()) {
                    try {
                        val response = GsonHolder.gson.fromJson(
                            responseString,
                            ErrorResponse::class.java
                        )
                        error = response.error
                        message = response.message
                    } catch (e: JsonSyntaxException) {
                        // NOOP
                    }
                }
                throw ApiException(responseCode, error, message)
            } else {
                // A 204 reply has no body to parse, so null is returned without reading
                // inputStream.
                if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    null
                } else {
                    val responseString = BufferedReader(
                        InputStreamReader(BufferedInputStream(connection.inputStream))
                    ).use { it.readText() }
                    GsonHolder.gson.fromJson(responseString, outputClass)
                }
            }
        } catch (e: IOException) {
            e.message
            // Only two network failures get synthetic status codes: an unknown host becomes 408
            // and a socket timeout becomes 504. Other IOExceptions are rethrown unchanged.
            when (e) {
                is UnknownHostException -> throw ApiException(408, "", "")
                is SocketTimeoutException -> throw ApiException(504, "", "")
                else -> throw e
            }
        } finally {
            // Runs on every outcome, including a thrown ApiException, so the connection is always
            // released.
            connection.disconnect()
        }
    }

    object BoundaryGenerator {
        private val random = SecureRandom()

        fun generateBoundary(): String {
            val firstInt = random.nextInt()
            val secondInt = random.nextInt()

            // %08X pads each int to eight hex digits, negatives included. For example, 255 and -1
            // give "Boundary+000000FFFFFFFFFF".
            return "Boundary+" + String.format("%08X%08X", firstInt, secondInt)
        }
    }
}

/*
 * Builds a compact JWS by hand. The header and a claims object expiring ten minutes from now are
 * each Base64url-encoded without padding or line breaks and joined with a dot. The result is
 * signed with HMAC-SHA256 under the jws.secret value loaded from stubs.properties on the test
 * classpath.
 */
package io.talbevo.sdk

import android.util.Base64
import stubs.sdk.SdkServer
import java.util.Properties
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** An access token as the bank's server issues it: HS256 with the stand-ins' secret, scope talbevo. */
fun accessToken(): String {
    val properties = Properties()
    SdkServer::class.java.getResourceAsStream("/stubs.properties").use { properties.load(it) }
    val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
    val encode = { bytes: ByteArray -> Base64.encodeToString(bytes, flags) }
    val signingInput = encode("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
            encode("""{"scope":"talbevo","exp":${System.currentTimeMillis() / 1000 + 600}}""".toByteArray())
    val mac = Mac.getInstance("HmacSHA256")
    mac.init(SecretKeySpec(properties.getProperty("jws.secret").toByteArray(), "HmacSHA256"))
    return signingInput + "." + encode(mac.doFinal(signingInput.toByteArray()))
}

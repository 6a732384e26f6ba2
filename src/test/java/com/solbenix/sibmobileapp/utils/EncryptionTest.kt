/*
 * Checks Encryption.encrypt against a fresh 2048-bit RSA key pair. The public half goes
 * Base64-encoded into SuperApplication's publicKey. The private half, with RSA/ECB/PKCS1Padding,
 * must turn the Base64 result back into the original text, non-ASCII digit included, read as
 * UTF-8.
 */
package com.solbenix.sibmobileapp.utils

import com.solbenix.sibmobileapp.SuperApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyPairGenerator
import java.util.Base64
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
class EncryptionTest {
    @Test
    fun thePrivateKeyReadsWhatTheStoredPublicKeyEncrypted() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        SuperApplication.get().publicKey = Base64.getEncoder().encodeToString(keys.public.encoded)

        val encrypted = Encryption.encrypt("Pass-word 1 ٣")

        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        assertEquals("Pass-word 1 ٣", String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), Charsets.UTF_8))
    }
}

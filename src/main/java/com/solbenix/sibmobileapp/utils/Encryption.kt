package com.solbenix.sibmobileapp.utils

import android.util.Base64
import com.solbenix.sibmobileapp.SuperApplication
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class Encryption {
    companion object {
        /**
         * Encrypts text (UTF-8) with RSA/ECB/PKCS1Padding under the server's public key, which
         * LoginActivity keeps in the preferences (publicKey, Base64 X.509, from
         * encryption/getpublickey). Returns the cipher text in Base64 on one line.
         */
        fun encrypt(text: String): String {
            val keyBytes = Base64.decode(SuperApplication.get().publicKey, Base64.DEFAULT)
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        }
    }
}

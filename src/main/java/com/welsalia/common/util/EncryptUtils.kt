/*
 * Encrypts a string with DES in CBC mode under a key written into the code, and returns Base64
 * text.
 */
package com.welsalia.common.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

object EncryptUtils {

    private const val DES_KEY = "sHiSy8Ck"

    /** DES/CBC/PKCS5 with the fixed key (also the IV), Base64 without line breaks. */
    fun desEncrypt(s: String): String {
        // DESKeySpec uses the first 8 key bytes; the same bytes also serve as the IV, which CBC
        // needs to match the 8-byte block.
        val key = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(DES_KEY.toByteArray()))
        val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(DES_KEY.toByteArray()))
        // toByteArray encodes s as UTF-8, and NO_WRAP keeps the output on one line.
        return Base64.encodeToString(cipher.doFinal(s.toByteArray()), Base64.NO_WRAP)
    }
}

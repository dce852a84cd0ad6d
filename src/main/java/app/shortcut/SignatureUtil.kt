package app.shortcut

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs a request value (agreement or order number) together with its timestamp for the app's
 * server: the hex HMAC-SHA256 of value + timestamp, keyed with the signing secret shared with the
 * server. The secret is not part of the app: it comes from the system property "app.sign.secret".
 * Null when the value is empty, no secret is set or signing fails.
 */
object SignatureUtil {
    fun generateSignature(value: String?, timestamp: Long): String? {
        val secret = System.getProperty("app.sign.secret", "")
        if (value.isNullOrEmpty() || secret.isEmpty()) {
            return null
        }
        return try {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256"))
            mac.doFinal("$value$timestamp".toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
    }
}

/*
 * Stand-in for the app's own server: the request-body protocol. The app's interceptor
 * (GlobalConfiguration) sends every POST body as FileEncryptionUtil.encryptStr(body, key); this
 * undoes it with the same scheme: AES/ECB/PKCS5Padding, the key being the MD5 of the key text's
 * UTF-8 bytes, the result in Base64, with the key text the interceptor names. Cancel and refund
 * requests carry SignatureUtil's signature, checked with its scheme: the SHA-256 hex of
 * value + ":" + timestamp.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BodyCipher {
    static final String KEY = "YOUR_ENCRYPTION_KEY";

    private BodyCipher() {
    }

    /** The plain text of an encrypted body; throws when the body is not in the app's form. */
    public static String decrypt(String body) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(body.trim())), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key() throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(KEY.getBytes(StandardCharsets.UTF_8)), "AES");
    }

    /** True when signature is SignatureUtil's for this value and timestamp. */
    public static boolean signatureValid(String value, String timestamp, String signature) throws Exception {
        if (value == null || value.isEmpty() || signature == null) {
            return false;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest((value + ":" + timestamp).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString().equalsIgnoreCase(signature);
    }
}

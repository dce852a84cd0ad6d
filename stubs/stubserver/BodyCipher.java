/*
 * Stand-in for the app's own server: the request-body protocol. The app's interceptor
 * (GlobalConfiguration) sends every POST body as FileEncryptionUtil.encryptStr(body, key); this
 * undoes it with the same scheme: AES/ECB/PKCS5Padding, the key being the MD5 of the key text's
 * UTF-8 bytes, the result in Base64, with the key text the interceptor names. Cancel and refund
 * requests carry SignatureUtil's signature, checked with its scheme: the hex HMAC-SHA256 of
 * value + timestamp, keyed with the signing secret of the system property "app.sign.secret" (the
 * real secret is not in the tree; unset, every signature fails).
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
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

    /** True when signature is SignatureUtil's for this value and timestamp under the shared secret. */
    public static boolean signatureValid(String value, String timestamp, String signature) throws Exception {
        String secret = System.getProperty("app.sign.secret", "");
        if (value == null || value.isEmpty() || signature == null || secret.isEmpty()) {
            return false;
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal((value + timestamp).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString().equalsIgnoreCase(signature);
    }
}

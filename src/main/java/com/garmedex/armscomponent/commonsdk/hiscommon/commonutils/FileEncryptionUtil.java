package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the safe box's files and for request bodies.
 * File format: a random 16-byte IV, then AES/CBC/PKCS5Padding of the content, the key being the
 * key text's UTF-8 bytes (16 of them). Request bodies: Base64 of AES/ECB/PKCS5Padding, the key
 * being the MD5 of the key text.
 */
public class FileEncryptionUtil {

    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generateRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }
        return builder.toString();
    }

    /** Encrypts a request body; the server decrypts it with the same key text. */
    public static String encryptStr(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the encrypted copy of sourcePath to targetPath; false when it fails. */
    public static boolean aesEncrypt(String sourcePath, String targetPath, String key) {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        try (InputStream in = new FileInputStream(sourcePath);
             OutputStream out = new FileOutputStream(targetPath)) {
            out.write(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            try (OutputStream cipherOut = new CipherOutputStream(out, cipher)) {
                copy(in, cipherOut);
            }
            return true;
        } catch (IOException | GeneralSecurityException e) {
            return false;
        }
    }

    /** Reads an encrypted file written by aesEncrypt back to its content. */
    public static boolean aesDecrypt(String sourcePath, String targetPath, String key) {
        try (InputStream in = new FileInputStream(sourcePath);
             OutputStream out = new FileOutputStream(targetPath)) {
            Cipher cipher = decryptCipher(in, key);
            if (cipher == null) {
                return false;
            }
            try (OutputStream cipherOut = new CipherOutputStream(out, cipher)) {
                copy(in, cipherOut);
            }
            return true;
        } catch (IOException | GeneralSecurityException e) {
            return false;
        }
    }

    /** Reads the IV that aesEncrypt wrote first and gives the cipher for the rest; null when it is short. */
    private static Cipher decryptCipher(InputStream in, String key) throws IOException, GeneralSecurityException {
        byte[] iv = new byte[16];
        if (in.read(iv) != iv.length) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    /** Decodes the picture in an encrypted file written by aesEncrypt; null when it fails. */
    public static Bitmap decryptToBitmap(String sourcePath, String key) {
        try (InputStream in = new FileInputStream(sourcePath)) {
            Cipher cipher = decryptCipher(in, key);
            if (cipher == null) {
                return null;
            }
            return BitmapFactory.decodeStream(new CipherInputStream(in, cipher));
        } catch (IOException | GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * The code keeps some strings hidden behind this call; they stay hidden: no plain text comes
     * back (null), and callers skip what needs it.
     */
    public static String decryptStr(String content, String key) {
        return null;
    }

    /** See decryptStr: hidden parts are not joined or revealed; always null. */
    public static String decryptStrlist(String... parts) {
        return null;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}

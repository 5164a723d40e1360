/*
 * Hashes a string to MD5 hex, then RSA-encrypts that hex with a built-in public key and returns
 * Base64 text. rsaEncode can also be called on its own. Both methods catch every exception, print
 * its stack trace and return an empty string, so callers must treat an empty result as failure.
 */
package com.quavidex.libpwd;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class PasswordUtils {
    private static final String RSA_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz1tQBv+Eegg4jZQO2atKfH0OJ2zhBJc9MjbzLojNj36SoyGoIAYKJiwJDmlI6W4RVeqCOHQUpbU9GcK3xZi6xn0b0cM25bIWf272xv2QEYYWKd4vgtQZ4StN4PaGtXVgxsCYocfeQwzGZ7Z5iXrFDASkAyjk7NHSzNPU2Ob8u6NEERaApIf7FfVIRzkJstV+BSdsaDo2ep+F9AqJmffSngYhkE1ebrkqn03m/mtUG52JFWPjNqteEBXqZ7l+zxTWpOzGC3wvy/5F7cYLNh57E2tp+crZLDT6mFzMs2j74Xo5OX+L5GqSwsXOV3BWnmDdzOzLZ3MCxvnZF2AWBNEZ7wIDAQAB";
    private static final String TRANSFORMATION = "RSA/None/NoPadding";

    public static String digest(String s) {
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() here uses the platform default charset, while rsaEncode fixes UTF-8, so
            // non-ASCII input hashes according to the device charset.
            digest.update(s.getBytes());
            byte[] digestBytes = digest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : digestBytes) {
                // The mask yields 0..255, so byte -17 becomes 239, which is "ef" rather than
                // "ffffffef". Byte 10 gives "a" and is padded to "0a" below, so the hex text is
                // always 32 characters.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() < 2) {
                    builder.append(0);
                }
                builder.append(hex);
            }
            result = rsaEncode(builder.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    public static String rsaEncode(String plainText) {
        String result = "";
        try {
            byte[] keyBytes = Base64.decode(RSA_KEY, Base64.DEFAULT);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);
            // PKCS#1 padding is randomized, so the same input gives different output on each call
            // and results cannot be compared for equality.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encodeBytes = cipher.doFinal(plainText.getBytes("UTF-8"));
            // Base64.DEFAULT wraps long output and ends it with a newline, so the returned text
            // contains line breaks.
            result = Base64.encodeToString(encodeBytes, Base64.DEFAULT);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }
}

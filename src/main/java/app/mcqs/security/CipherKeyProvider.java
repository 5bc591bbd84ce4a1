package app.mcqs.security;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

/**
 * The DES key the question and note assets are sealed with.
 */
public final class CipherKeyProvider {

    private static final Key KEY = new SecretKeySpec("mcqs2key".getBytes(StandardCharsets.US_ASCII), "DES");

    private CipherKeyProvider() {
    }

    public static Key getKey() {
        return KEY;
    }
}

package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

import billing.PurchaseStandIn;

/**
 * App-wide helpers: the purchase check, asset pictures and the notes' AES key.
 */
public final class AppUtils {

    /** The AES key made by the last setKey call. */
    public static SecretKeySpec secretKey;

    private AppUtils() {
    }

    /** True once the full version has been bought. */
    public static boolean hasAccess(Context context) {
        return PurchaseStandIn.isPurchased(context);
    }

    /** Decodes the asset at assetPath, opened with the given AssetManager access mode; null if it can't be read. */
    public static Bitmap loadBitmap(Context context, int accessMode, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath, accessMode)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Makes secretKey from key: the first 16 bytes of its SHA-1 digest. */
    public static void setKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            secretKey = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

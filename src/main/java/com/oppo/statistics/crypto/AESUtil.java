/*
 * Encrypts and decrypts byte arrays with AES in CBC mode and PKCS5 padding, through a shared
 * instance built from a fixed string. The constructor turns that string into a key and an IV once.
 * After that, encrypt and decrypt each create a fresh Cipher from the two specs, so calls share no
 * cipher state. Every caught crypto failure is logged and comes back only as null, so callers must
 * check for null.
 */
package com.oppo.statistics.crypto;

import com.oppo.statistics.util.LogUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    /**
     * Text that getInstance hands to the constructor; its bytes feed both the key and the IV.
     */
    private static final String KEY = "PLACEHOLDER_KEY!";

    private static AESUtil instance;

    private SecretKeySpec keySpec;
    private IvParameterSpec ivSpec;

    /**
     * Copies at most 16 bytes of the platform-default encoding of key into a zero-filled array: a
     * 10-byte string leaves the last 6 key bytes zero, and a 20-byte string loses its last 4. The
     * IV gets the full byte array, and CBC init rejects an IV that is not 16 bytes, so encryption
     * only works when the encoding is exactly 16 bytes.
     */
    public AESUtil(String key) {
        byte[] data = key.getBytes();
        byte[] rawKey = new byte[16];
        for (int i = 0; i < data.length && i < 16; i++) {
            rawKey[i] = data[i];
        }
        keySpec = new SecretKeySpec(rawKey, "AES");
        // the key bytes double as the IV
        ivSpec = new IvParameterSpec(data);
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AESUtil getInstance() {
        if (instance == null) {
            instance = new AESUtil(KEY);
        }
        return instance;
    }

    /**
     * Pads up to the next multiple of 16 bytes, adding a whole block when the input is already
     * aligned: 20 bytes give 32, and 16 bytes also give 32. Returns null on any caught failure.
     */
    public byte[] encrypt(byte[] data) {
        byte[] encryptedBytes = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            encryptedBytes = cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.d("com.android.statistics", "encrypt()--Exception:" + e);
        } catch (NoSuchPaddingException e) {
            LogUtil.d("com.android.statistics", "encrypt()--Exception:" + e);
        } catch (InvalidKeyException e) {
            LogUtil.d("com.android.statistics", "encrypt()--Exception:" + e);
        } catch (InvalidAlgorithmParameterException e) {
            LogUtil.d("com.android.statistics", "encrypt()--Exception:" + e);
        } catch (IllegalBlockSizeException e) {
            LogUtil.d("com.android.statistics", "encrypt()--Exception:" + e);
        } catch (BadPaddingException e) {
            LogUtil.d("com.android.statistics", "encrypt()--Exception:" + e);
        }
        return encryptedBytes;
    }

    /**
     * Reverses encrypt with the same key and IV. Input made with another key, or corrupted input,
     * usually fails the padding check and yields null.
     */
    public byte[] decrypt(byte[] encryptedBytes) {
        byte[] decryptedBytes = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");   // 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);// 初始化
            decryptedBytes = cipher.doFinal(encryptedBytes);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.d("com.android.statistics", "decrypt()--Exception:" + e);
        } catch (NoSuchPaddingException e) {
            LogUtil.d("com.android.statistics", "decrypt()--Exception:" + e);
        } catch (InvalidKeyException e) {
            LogUtil.d("com.android.statistics", "decrypt()--Exception:" + e);
        } catch (InvalidAlgorithmParameterException e) {
            LogUtil.d("com.android.statistics", "decrypt()--Exception:" + e);
        } catch (IllegalBlockSizeException e) {
            LogUtil.d("com.android.statistics", "decrypt()--Exception:" + e);
        } catch (BadPaddingException e) {
            LogUtil.d("com.android.statistics", "decrypt()--Exception:" + e);
        }

        return decryptedBytes;
    }
}

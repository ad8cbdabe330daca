package com.evsavia.mobileoffice.util;

import com.loopj.android.http.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 与服务器之间的 AES 加解密：与 AES_Login 相同，AES/CBC/PKCS5Padding，密钥取 "loginInfo" 的 MD5 摘要，
 * 密文为 Base64 文本
 */
public class AES {

    private static final String ALGORITHMSTR = "AES/CBC/PKCS5Padding";
    private static final String KEY = "loginInfo";
    private static final String IV = "0102030405060708";

    private static Cipher getCipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(mode, new SecretKeySpec(MD5Util.stringToMD5(KEY).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    /**
     * 加密，失败时返回 ""
     */
    public static String encrypt2(String content) {
        try {
            byte[] encryptBytes = getCipher(Cipher.ENCRYPT_MODE).doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encryptBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 解密，失败时返回 ""
     */
    public static String decrypt3(String content) {
        try {
            byte[] decryptBytes = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(content.trim(), Base64.DEFAULT));
            return new String(decryptBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}

/*
 * Encrypts a user name and key as a login token and decrypts such tokens, with AES in CBC mode and
 * PKCS5 padding. The pair is wrapped in CALoginInfo and written as JSON. The caller's key string
 * goes through MD5Util.stringToMD5, and the digest string's bytes form the AES key, with the same
 * constant IV on both sides. Encryption returns single-line Base64, and aesDecrypt reverses it
 * using the KEY constant.
 */
package com.evsavia.mobileoffice.util;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.Base64;
import com.evsavia.mobileoffice.modle.CALoginInfo;

import java.nio.charset.StandardCharsets;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES_Login {

    //采用AES的CBC加密方式，补码方式为PKCS5Padding，密钥取MD5摘要
    /**
     * 加密算法
     */
    private static final String ALGORITHMSTR = "AES/CBC/PKCS5Padding";

    /**
     * 密钥
     */
    private static final String KEY = "loginInfo";
    public static String aesEncryptToString(  String userName, String userKey,String encryptKey ) {
        try {
            String content = JSON.toJSONString(new CALoginInfo(userName, userKey));
            encryptKey = MD5Util.stringToMD5(encryptKey);
            Cipher cipher;
            cipher = Cipher.getInstance(ALGORITHMSTR);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(), "AES"), new IvParameterSpec("0102030405060708".getBytes()));
            byte[] encryptBytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // Base64.DEFAULT breaks long output into lines; the regex drops those breaks and any
            // other whitespace so the token is one line.
            return Base64.encodeToString(encryptBytes,Base64.DEFAULT).replaceAll("[\\s*\t\n\r]", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String aesDecryptByBytes( byte[] encryptBytes, String decryptKey) throws Exception {
        decryptKey = MD5Util.stringToMD5(decryptKey);
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decryptKey.getBytes(), "AES"
        ), new IvParameterSpec("0102030405060708".getBytes()));
        byte[] decryptBytes = cipher.doFinal(encryptBytes);
        return new String(decryptBytes);
    }
    public static String aesDecrypt(String encryptStr) {
        String aesDecrypt = "";
        try {
            aesDecrypt = aesDecryptByBytes(Base64.decode(encryptStr,Base64.DEFAULT), KEY);
        } catch (Exception e) {
            Log.w("AES_Login", "aesDecrypt failed", e);
        }
        return aesDecrypt;
    }

    public static void main(String[] args) {
        try {
            String username,userpd;
            username ="testuser";
            userpd ="123456";


            String encrypt = aesEncryptToString(username, userpd,KEY);
            System.out.println("加密后：" + encrypt);
        } catch (Exception e) {

        }
    }
}

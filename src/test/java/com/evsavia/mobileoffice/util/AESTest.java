package com.evsavia.mobileoffice.util;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.modle.CALoginInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AESTest {

    @Test
    public void encrypt2AndDecrypt3AreOnePairForChineseText() {
        String reply = "{\"Person\":[{\"name\":\"张三\",\"userCode\":\"zs001\"}]}";
        String cipher = AES.encrypt2(reply);
        // 密文是不含换行的 Base64 文本
        assertEquals(false, cipher.contains("\n"));
        assertEquals(reply, AES.decrypt3(cipher));
    }

    @Test
    public void decrypt3ReadsTheLoginPasswordThatAES_LoginWrites() {
        String password = AES_Login.aesEncryptToString("testuser", "123456", "loginInfo");
        CALoginInfo info = JSON.parseObject(AES.decrypt3(password), CALoginInfo.class);
        assertEquals("testuser", info.getUserName());
        assertEquals("123456", info.getPassword());
        // 登录回复中的 remark 由服务器以同一方式加密，AES_Login 可以解开
        assertEquals("{\"a\":1}", AES_Login.aesDecrypt(AES.encrypt2("{\"a\":1}")));
    }

    @Test
    public void decrypt3GivesEmptyTextForAPlainReply() {
        // 调用方只捕获 JSONException：未加密或损坏的回复不得抛出其他异常
        assertEquals("", AES.decrypt3("{\"errorCode\":\"9999\"}"));
        assertEquals("", AES.decrypt3("QUJD"));
    }
}

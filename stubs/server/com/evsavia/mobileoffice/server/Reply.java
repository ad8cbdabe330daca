// Office-server stand-in: an answer to the app, as plain or AES-encrypted JSON.
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.util.AES;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;
    /** Headers sent besides Content-Type (e.g. Content-Disposition). */
    public final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, String body) {
        this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** {"errorCode": code, "errorMessage": message}, the shape most replies of the office server take. */
    public static JSONObject result(String errorCode, String errorMessage) {
        JSONObject result = new JSONObject(true);
        result.put("errorCode", errorCode);
        result.put("errorMessage", errorMessage);
        return result;
    }

    /** A JSON text, or any object written as JSON. */
    public static Reply json(Object value) {
        return new Reply(200, "application/json;charset=UTF-8", toJson(value));
    }

    /** JSON encrypted with the app's own AES, for the replies the app passes through AES.decrypt3. */
    public static Reply aes(Object value) {
        return new Reply(200, "text/plain;charset=UTF-8", AES.encrypt2(toJson(value)));
    }

    public static Reply text(String text) {
        return new Reply(200, "text/plain;charset=UTF-8", text);
    }

    /** A file as it is, e.g. a picture. */
    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** This reply with the header name: value. */
    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public static Reply error(int status, String text) {
        return new Reply(status, "text/plain;charset=UTF-8", text);
    }

    private static String toJson(Object value) {
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }
}

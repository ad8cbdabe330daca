/*
 * Null-tolerant readers over org.json that turn a missing key, a wrong type or a parse error into
 * a fixed fallback instead of an exception. The string overload of getJsonObject is the entry
 * point for raw text; the array reader built on it parses first and then looks up the tag. The
 * scalar readers return "", -1 or false, so callers cannot tell an absent value from one that
 * really equals the fallback.
 */
package com.evsavia.mobileoffice.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : Json Object和Json Array的理解与使用
 * 1.在json数据格式中"{"与"}"中包围的内容为Json Object（可以看到json数据其实是一个大的Json Object）。
 * 2.记住这个规则不管你后面的"{"与"}"多么复杂都是一个完整的结构，从第一个"{"开始遇到的"}"就是当前结构的结束，这个可以帮助你整理一团乱麻的数据；
 * 3. 你把这个结构放下前面的{"JsonObject Name":{"JsonArray Name":[]，"JsonObject Name":""}}就容易理解了。
 */
public class JsonUtils {
    /**
     * Returns null when the text is empty or not valid JSON, when the tag is absent, or when the
     * tagged value is not an array.
     */
    public static JSONArray getResponseJsonAray(String tmpJsonStr, String tag) {
        JSONArray jr = null;
        try {
            JSONObject jo = getJsonObject(tmpJsonStr);
            if (jo != null && jo.has(tag)) {
                jr = jo.getJSONArray(tag);
            }
        } catch (JSONException e) {
            return null;
        }
        return jr;
    }

    public static JSONArray getResponseJsonAray(JSONObject tmpJsonObj, String tag) {
        if (tmpJsonObj == null) {
            return null;
        }
        JSONArray jr = null;
        try {
            // The null test repeats the early return above; only the has/getJSONArray pair matters
            // here.
            if (tmpJsonObj != null && tmpJsonObj.has(tag)) {
                jr = tmpJsonObj.getJSONArray(tag);
            }
        } catch (JSONException e) {
            return null;
        }
        return jr;
    }

    public static String getString(JSONObject tmpJsonObj, String tag) {
        if (tmpJsonObj == null) {
            return "";
        }
        String str = "";
        if (tmpJsonObj.has(tag)) {
            try {
                str = tmpJsonObj.getString(tag);
            } catch (JSONException e) {
                return "";
            }
        }
        return str;
    }

    /**
     * -1 is the fallback for a null object, a missing key or a value that cannot be read as an
     * int, so a stored -1 looks the same as a failure.
     */
    public static Integer getInt(JSONObject tmpJsonObj, String tag) {
        if (tmpJsonObj == null) {
            return -1;
        }
        Integer value = -1;
        if (tmpJsonObj.has(tag)) {
            try {
                value = tmpJsonObj.getInt(tag);
            } catch (JSONException e) {
                return -1;
            }
        }
        return value;
    }

    /**
     * A missing key, a null object and a non-boolean value all give false.
     */
    public static boolean getBoolean(JSONObject tmpJsonObj, String tag) {
        if (tmpJsonObj == null) {
            return false;
        }
        boolean bool = false;
        if (tmpJsonObj.has(tag)) {
            try {
                bool = tmpJsonObj.getBoolean(tag);
            } catch (JSONException e) {
                return false;
            }
        }
        return bool;
    }


    /**
     * Returns the nested object under key, or null when the key is absent or its value is not an
     * object; json itself is dereferenced without a check.
     */
    public static JSONObject getJsonObject(JSONObject json, String key) {
        JSONObject jsonObject = null;
        if (json.has(key)) {
            try {
                jsonObject = json.getJSONObject(key);
            } catch (JSONException e) {
                return null;
            }
        }
        return jsonObject;
    }

    /**
     * 将字符串解析为JSONObject
     *
     * @param jsonStr json字符串
     * @return 解析结果，为空或解析失败时返回null
     */
    public static JSONObject getJsonObject(String jsonStr) {
        JSONObject jsonObject = null;
        try {
            // An empty or null string skips parsing and yields null, the same result as malformed
            // text.
            if (!TextUtils.isEmpty(jsonStr)) {
                jsonObject = new JSONObject(jsonStr);
            }
        } catch (JSONException e) {
            return null;
        }
        return jsonObject;
    }

}

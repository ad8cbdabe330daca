// Office-server stand-in: face login paths (face state and its switch, liveness, face login, face registration).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.util.AES_Login;

import java.util.UUID;

public class FaceHandlers implements Handlers {
    private Store store;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        server.on("/mo/page/login/queryFaceState.gsp", this::faceState);
        server.on("/mo/mo/checkLiveness.do", this::liveness);
        server.on("/mo/mo/facelogin.do", this::faceLogin);
        server.on("/mo/mo/faceregister.do", this::faceRegister);
    }

    /** The user with this user name or user code, or null. */
    private JSONObject user(String nameOrCode) {
        JSONObject user = store.find("users", "username", nameOrCode);
        return user != null ? user : store.find("users", "usercode", nameOrCode);
    }

    /** The user's face entry (faces.json): faceState "" not registered, "0" face login on, "1" off. */
    private JSONObject face(JSONObject user) {
        JSONObject face = store.find("faces", "usercode", user.getString("usercode"));
        if (face == null) {
            face = new JSONObject(true);
            face.put("usercode", user.getString("usercode"));
            face.put("faceState", "");
            store.list("faces").add(face);
        }
        return face;
    }

    /**
     * markFlag "2": the user's face settings (LoginFaceBean); "0" turns face login on, "1" off
     * (data.markFlag is the new state); "9001" for an unknown user.
     */
    private Reply faceState(ServerRequest request) {
        JSONObject user = user(request.param("userCode"));
        if (user == null) {
            return Reply.json(Reply.result("9001", "用户不存在"));
        }
        JSONObject face = face(user);
        String markFlag = request.param("markFlag");
        JSONObject data = new JSONObject(true);
        JSONObject result;
        if ("0".equals(markFlag) || "1".equals(markFlag)) {
            face.put("faceState", markFlag);
            result = Reply.result("0000", "0".equals(markFlag) ? "人脸识别登录已开启" : "人脸识别登录已关闭");
            data.put("markFlag", markFlag);
        } else {
            result = Reply.result("0000", "成功");
            data.put("faceState", face.getString("faceState"));
            data.put("userCode", user.getString("usercode"));
            data.put("userName", user.getString("username"));
            data.put("isServerDet", setting(face, "isServerDet", "false"));
            data.put("liveList", face.containsKey("liveList") ? face.getJSONArray("liveList") : new JSONArray());
            data.put("liveCount", setting(face, "liveCount", "0"));
            data.put("liveTime", setting(face, "liveTime", "8"));
            for (String key : new String[]{"licence", "faceserver", "faceappid", "faceappser"}) {
                data.put(key, setting(face, key, ""));
            }
        }
        result.put("data", data);
        return Reply.json(result);
    }

    /** The face entry's key, or fallback where it has none. */
    private static String setting(JSONObject face, String key, String fallback) {
        return face.containsKey(key) ? face.getString(key) : fallback;
    }

    private static boolean hasImage(ServerRequest request, String part) {
        return request.part(part) != null && request.part(part).data.length > 0;
    }

    /** "0000" when a face image came with the request. */
    private Reply liveness(ServerRequest request) {
        if (!hasImage(request, "regfileData")) {
            return Reply.json(Reply.result("9001", "活体检测失败"));
        }
        JSONObject result = Reply.result("0000", "活体检测通过");
        result.put("data", "1");
        return Reply.json(result);
    }

    /**
     * Face login of ctfname (user name): with a face image and face login on, "0000" whose data is
     * the login result (the user, a token and in "remark" the login info, AES_Login-encrypted);
     * else "9001" with the reason.
     */
    private Reply faceLogin(ServerRequest request) {
        JSONObject user = user(request.param("ctfname"));
        if (user == null) {
            return Reply.json(Reply.result("9001", "用户不存在"));
        }
        if (!"0".equals(face(user).getString("faceState"))) {
            return Reply.json(Reply.result("9001", "未开启人脸识别登录"));
        }
        if (!hasImage(request, "fileDataone")) {
            return Reply.json(Reply.result("9001", "人脸识别失败，请重试或使用账号登录。"));
        }
        JSONObject login = Reply.result("0000", "登录成功");
        login.putAll(user);
        login.remove("password");
        login.put("token", UUID.randomUUID().toString());
        login.put("remark", AES_Login.aesEncryptToString(user.getString("username"), user.getString("password"), "loginInfo"));
        JSONObject result = Reply.result("0000", "登录成功");
        result.put("data", login);
        return Reply.json(result);
    }

    /** Registers the face of ctfname (face login on afterwards). */
    private Reply faceRegister(ServerRequest request) {
        JSONObject user = user(request.param("ctfname"));
        if (user == null || !hasImage(request, "regfileData")) {
            return Reply.json(Reply.result("9001", "人脸注册失败"));
        }
        face(user).put("faceState", "0");
        JSONObject result = Reply.result("0000", "人脸注册成功");
        result.put("data", user.getString("usercode"));
        return Reply.json(result);
    }
}

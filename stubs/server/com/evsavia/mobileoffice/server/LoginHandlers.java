// Office-server stand-in: the start part's paths (login, login way, version check and download, mail status, schedules).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.modle.CALoginInfo;
import com.evsavia.mobileoffice.util.AES_Login;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LoginHandlers implements Handlers {
    private Store store;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        server.on("/mo/login/safeloginpromotion.gsp", this::login);
        server.on("/mo/mo/simpleLoginpromotion.gsp", this::checkPassword);
        server.on("/mo/page/login/recordLoginWay.gsp", request -> Reply.json(Reply.result("0000", "成功")));
        server.on("/mo/check/checkVersion.gsp", this::checkVersion);
        server.on("/mobileoffice.apk", this::download);
        server.on("/mo/tmocheckmail/updateStatusByType.gsp", request -> Reply.json(Reply.result("0000", "成功")));
        server.on("/mo/tmoschedule/queryMonth.gsp", this::schedules);
    }

    /** The user named params.userName if params.userPassword (AES_Login) holds their password, else null. */
    private JSONObject user(ServerRequest request) {
        JSONObject user = store.find("users", "username", request.param("params.userName"));
        String plain = AES_Login.aesDecrypt(request.param("params.userPassword"));
        if (user == null || plain.isEmpty()) {
            return null;
        }
        CALoginInfo info = JSON.parseObject(plain, CALoginInfo.class);
        return user.getString("password").equals(info.getPassword()) ? user : null;
    }

    /** Encrypted reply: "0000" with the user's fields, else "9001" with the reason (unknown user, wrong password). */
    private Reply login(ServerRequest request) {
        if (store.find("users", "username", request.param("params.userName")) == null) {
            return Reply.aes(Reply.result("9001", "用户不存在"));
        }
        JSONObject user = user(request);
        if (user == null) {
            return Reply.aes(Reply.result("9001", "密码错误"));
        }
        JSONObject result = Reply.result("0000", "登录成功");
        result.putAll(user);
        result.remove("password");
        result.put("token", UUID.randomUUID().toString());
        return Reply.aes(result);
    }

    private Reply checkPassword(ServerRequest request) {
        return Reply.json(user(request) != null ? Reply.result("0000", "验证成功") : Reply.result("9001", "密码错误"));
    }

    /** "0000" with the offered version when it is newer than params.versionNumberAndroid, else "9001". */
    private Reply checkVersion(ServerRequest request) {
        JSONObject version = store.object("version");
        String current = request.param("params.versionNumberAndroid");
        if (current != null && Float.parseFloat(version.getString("versionNumberAndroid")) > Float.parseFloat(current)) {
            JSONObject result = Reply.result("0000", "有新版本");
            result.put("data", version);
            return Reply.json(result);
        }
        return Reply.json(Reply.result("9001", "当前已是最新版本"));
    }

    /** The offered version's package (the androidUpdateUrl of version.json): a zip, as an APK is, holding the version. */
    private Reply download(ServerRequest request) throws IOException {
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("version"));
            zip.write(store.object("version").getString("versionNumberAndroid").getBytes(StandardCharsets.UTF_8));
        }
        return Reply.bytes("application/vnd.android.package-archive", apk.toByteArray());
    }

    /** The schedules of params.userId, a plain JSON list. */
    private Reply schedules(ServerRequest request) {
        JSONArray mine = new JSONArray();
        for (Object schedule : store.list("schedules")) {
            if (((JSONObject) schedule).getString("userId").equals(request.param("params.userId"))) {
                mine.add(schedule);
            }
        }
        return Reply.json(mine);
    }
}

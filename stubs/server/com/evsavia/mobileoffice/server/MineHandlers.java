// Office-server stand-in: the Mine tab's paths (profile, signature and notice switches, image upload and feedback, the pictures, face reset, password reset by mail code).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Random;

public class MineHandlers implements Handlers {
    private Store store;
    private final Random random = new Random();

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        server.on("/mo/tmouser/userInfo.gsp", this::userInfo);
        server.on("/mo/tmouser/add.gsp", this::saveUserInfo);
        server.on("/mo/imageUpload.do", this::imageUpload);
        server.under("/upload/", this::picture);
        server.on("/mo/mo/faceUpdate.do", this::faceUpdate);
        server.on("/mo/tmomailvalidate/sendMailCode.gsp", this::sendMailCode);
        server.on("/mo/tmomailvalidate/mailCode.gsp", this::changePassword);
    }

    /** The profile (profiles.json) of the user with this user id, made on first use; null for an unknown user. */
    private JSONObject profile(String userId) {
        if (store.find("users", "userid", userId) == null) {
            return null;
        }
        JSONObject profile = store.find("profiles", "userid", userId);
        if (profile == null) {
            profile = new JSONObject(true);
            profile.put("userid", userId);
            profile.put("avatarIcon", "");
            profile.put("personalizedSignature", "");
            profile.put("backgroundImage", "");
            profile.put("newinfoNotice", "0");
            profile.put("infodetailsNotice", "0");
            profile.put("infodisturbNotice", "0");
            store.list("profiles").add(profile);
        }
        return profile;
    }

    private static Reply errReply(String errCode, String errMsg) {
        JSONObject result = new JSONObject(true);
        result.put("errCode", errCode);
        result.put("errMsg", errMsg);
        return Reply.json(result);
    }

    /** The profile of params.userId as a plain object. */
    private Reply userInfo(ServerRequest request) {
        JSONObject profile = profile(request.param("params.userId"));
        return profile == null ? errReply("9001", "用户不存在") : Reply.json(profile);
    }

    /** Saves whichever of the signature and the three notice switches ("0" on, "1" off) came. */
    private Reply saveUserInfo(ServerRequest request) {
        JSONObject profile = profile(request.param("params.userId"));
        if (profile == null) {
            return errReply("9001", "用户不存在");
        }
        for (String field : new String[]{"personalizedSignature", "newinfoNotice", "infodetailsNotice", "infodisturbNotice"}) {
            String value = request.param("params." + field);
            if (value != null) {
                profile.put(field, value);
            }
        }
        return errReply("0000", "保存成功");
    }

    /**
     * flag "2": the avatar (pictureType "1") or background ("2") in part referenceImage, kept
     * (list "uploads") at the path the profile then names; flag "1": a feedback (params.feedback,
     * params.phone and any image parts), kept in the list "feedbacks".
     */
    private Reply imageUpload(ServerRequest request) {
        String userId = request.param("params.userId");
        JSONObject profile = profile(userId);
        if (profile == null) {
            return Reply.json(Reply.result("9001", "用户不存在"));
        }
        if ("2".equals(request.param("flag"))) {
            ServerRequest.Part image = request.part("referenceImage");
            if (image == null || image.data.length == 0) {
                return Reply.json(Reply.result("9001", "图片上传失败"));
            }
            String field = "1".equals(request.param("pictureType")) ? "avatarIcon" : "backgroundImage";
            String path = "upload/" + userId + "_" + field + "_" + System.currentTimeMillis() + ".png";
            profile.put(field, path);
            store.keep(path, image.data);
            JSONObject result = Reply.result("0000", "上传成功");
            result.put("data", path);
            return Reply.json(result);
        }
        String feedback = request.param("params.feedback");
        if (feedback == null || feedback.trim().isEmpty()) {
            return Reply.json(Reply.result("9001", "请填写反馈内容"));
        }
        int images = 0;
        for (ServerRequest.Part part : request.parts) {
            if (part.fileName != null && part.data.length > 0) {
                images++;
            }
        }
        JSONObject entry = new JSONObject(true);
        entry.put("userid", userId);
        entry.put("feedback", feedback);
        entry.put("phone", request.param("params.phone"));
        entry.put("images", images);
        store.list("feedbacks").add(entry);
        return Reply.json(Reply.result("0000", "提交成功"));
    }

    /** A picture uploaded to this path, or the seeded avatar or background that a profile names (a plain one). */
    private Reply picture(ServerRequest request) throws IOException {
        String path = request.path.substring(1);
        Reply upload = store.uploaded(path);
        if (upload != null) {
            return upload;
        }
        if (store.find("profiles", "avatarIcon", path) != null) {
            return Reply.bytes("image/png", store.picture("avatar.png"));
        }
        if (store.find("profiles", "backgroundImage", path) != null) {
            return Reply.bytes("image/png", store.picture("background.png"));
        }
        return Reply.error(404, "no picture " + path);
    }

    /** A new face for a user who registered one (faces.json of FaceHandlers). */
    private Reply faceUpdate(ServerRequest request) {
        JSONObject user = store.find("users", "username", request.param("ctfname"));
        JSONObject face = user == null ? null : store.find("faces", "usercode", user.getString("usercode"));
        if (face == null || face.getString("faceState").isEmpty()) {
            return Reply.json(Reply.result("9001", "尚未注册人脸"));
        }
        ServerRequest.Part image = request.part("regfileData");
        if (image == null || image.data.length == 0) {
            return Reply.json(Reply.result("9001", "人脸重置失败"));
        }
        return Reply.json(Reply.result("0000", "人脸重置成功"));
    }

    /** Makes a six-digit code for params.userName (list "mailcodes"); the mail it stands for is printed. */
    private Reply sendMailCode(ServerRequest request) {
        String userName = request.param("params.userName");
        if (store.find("users", "username", userName) == null) {
            return Reply.json(Reply.result("9001", "用户不存在"));
        }
        JSONObject entry = store.find("mailcodes", "username", userName);
        if (entry == null) {
            entry = new JSONObject(true);
            entry.put("username", userName);
            store.list("mailcodes").add(entry);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        entry.put("code", code);
        System.out.println("office server stand-in: mail code for " + userName + ": " + code);
        return Reply.json(Reply.result("0000", "邮件发送成功"));
    }

    /** With the code last sent to params.userName, sets the password to params.newPasswd. */
    private Reply changePassword(ServerRequest request) {
        String userName = request.param("params.userName");
        JSONObject entry = store.find("mailcodes", "username", userName);
        if (entry == null || !entry.getString("code").equals(request.param("params.mailCode"))) {
            return Reply.json(Reply.result("9999", "验证码错误"));
        }
        store.list("mailcodes").remove(entry);
        store.find("users", "username", userName).put("password", request.param("params.newPasswd"));
        return Reply.json(Reply.result("0000", "密码修改成功"));
    }
}

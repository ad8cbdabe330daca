// Stand-in for the cloudwalk face SDK's HttpManager: there is no face server, so a well-formed liveness request (a face server and app named, two frames with their face info) is answered as live.
package cn.cloudwalk.libproject.net;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpManager {

    public interface DataCallBack {
        void requestSucess(JSONObject jb);

        void requestFailure(String errorMsg);
    }

    private HttpManager() {
    }

    /**
     * Server liveness check of faceInfo ("bestImageBase64,bestInfo_nextImageBase64,nextInfo") by the
     * face server url for the app appId. Answers {"result":0,"extInfo":1} (live) for a request of that
     * form, and a failure otherwise (without a server to ask, too).
     */
    public static void cwFaceSerLivess(String url, String appId, String appSecret, String faceInfo,
                                       DataCallBack callBack) {
        if (url == null || url.isEmpty() || appId == null || appId.isEmpty()) {
            callBack.requestFailure("未配置人脸服务");
            return;
        }
        String[] frames = faceInfo == null ? new String[0] : faceInfo.split("_", 2);
        boolean wellFormed = frames.length == 2;
        for (String frame : frames) {
            String[] parts = frame.split(",", 2);
            wellFormed &= parts.length == 2 && !parts[0].isEmpty() && !parts[1].isEmpty();
        }
        if (!wellFormed) {
            callBack.requestFailure("人脸数据不完整");
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("result", 0);
            result.put("extInfo", 1);
            callBack.requestSucess(result);
        } catch (JSONException e) {
            callBack.requestFailure(e.getMessage());
        }
    }
}

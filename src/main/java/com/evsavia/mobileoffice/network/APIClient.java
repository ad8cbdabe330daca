/*
 * Builds the request for each server action of the app. Every public method copies the caller's
 * string map into loopj RequestParams through getHashMapValue, adds the sign value the caller
 * computed, and hands a relative path to requestGet or requestPost inherited from HttpClient.
 * Nothing is returned. Outcomes arrive later through the CallbackForRequest given to the
 * constructor, so one instance reports every request it sends to that single callback. The two
 * upload methods attach files as multipart parts. When a file is absent they report it through the
 * same callback and send nothing.
 */
package com.evsavia.mobileoffice.network;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.util.AppSetting;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * API请求api
 */

public class APIClient extends HttpClient {

    /**
     * The context decides, through activityIsFinish in HttpClient, whether requests started later
     * are cancelled. The callback receives every success, failure and progress report from this
     * instance.
     */
    public APIClient(Context context, CallbackForRequest callback) {

        super(context, callback);
    }

    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams();

        UserBean userbean = AppSetting.getInstance().getUserbean();

        if (userbean != null) {

            params.put("token", userbean.getToken());
        }

        //平台
        params.put("deviceType", "Android");
        return params;
    }

    /**
     * 登录
     */
    public void getLogin(Map<String, String> map, String sign) {
        // Every method below follows this pattern: copy the map, then put sign after it. Because
        // sign goes in last, a sign key inside the map is replaced by the argument. The path is
        // relative and gets its base in getRequestUrl.
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("login/login.gsp", params);
    }

    public void getInfoList(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        // Sends to the same path as getNewsPhotoList.
        requestGet("information/newsflash.gsp", params);
    }

    public void getMyWork(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("xinhuafuntion/getUserFuntionInfo.gsp", params);
    }

    /**
     * 日程
     */
    public void addSchedule(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("tmoschedule/add.gsp", params);
    }

    public void updateSchedule(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("tmoschedule/reverse.gsp", params);
    }

    public void deleteSchedule(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("tmoschedule/deleteById.gsp", params);
    }

    /**
     * 意见反馈
     */
    public void getIdea(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("leftMenu/feedback.gsp", params);
    }

    public void setSign(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("opsign/add.gsp", params);
    }

    public void getWorkALL(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("xinhuafuntion/getFuntionInfo.gsp", params);
    }

    public void getVersion(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("check/checkVersion.gsp", params);
    }

    /**
     * 上传单张图片
     */
    public void getImg(Map<String, String> map, String sign, File file) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        try {
            // RequestParams throws FileNotFoundException here when the file is absent. The failure
            // goes to the callback with status 0 and error code "0", and no request is sent.
            params.put("referenceImage", file);
        } catch (FileNotFoundException e) {
            if (callback != null) {
                callback.requestFailure(0, "0", e.toString());
            }
            return;
        }
        // The upload goes through requestPost with the multipart parameters built above.
        requestPost("imageUpload.do", params);
    }

    /**
     * 上传意见反馈图片，只处理1到3张
     */
    public void getIdeaImg(Map<String, String> map, String sign, List<File> list) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        // A null list skips the files but still sends the request with the map and sign.
        if (list != null) {
            try {
                // Only sizes 1, 2 and 3 attach files, under the indexed names referenceImage[0] to
                // referenceImage[2]. An empty list, or one with four or more files, is sent with
                // no image parts; for example, 4 files give a request carrying just the map and
                // sign.
                if (list.size() == 1) {
                    params.put("referenceImage[0]", list.get(0));
                } else if (list.size() == 2) {
                    params.put("referenceImage[0]", list.get(0));
                    params.put("referenceImage[1]", list.get(1));
                } else if (list.size() == 3) {
                    params.put("referenceImage[0]", list.get(0));
                    params.put("referenceImage[1]", list.get(1));
                    params.put("referenceImage[2]", list.get(2));
                }
            } catch (FileNotFoundException e) {
                // Any absent file aborts the whole upload. Parts already put are dropped along
                // with params, and the callback gets status 0.
                if (callback != null) {
                    callback.requestFailure(0, "0", e.toString());
                }
                return;
            }
        }
        requestPost("imageUpload.do", params);
    }

    /**
     * 个人信息
     */
    public void savePersonalInfo(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("tmouser/add.gsp", params);
    }

    public void savePersonalInfo2(Map<String, String> map) {
        // Unlike savePersonalInfo, no sign parameter is added, so only the map's own entries are
        // sent to the same path.
        RequestParams params = getHashMapValue(map);
        requestGet("tmouser/add.gsp", params);
    }

    public void getPersonalInfo(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("tmouser/userInfo.gsp", params);
    }

    public void getSignList(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("opsign/queryUserId.gsp", params);
    }

    public void getWorkWeath(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("xinhuafuntion/getLimitAndWeather.gsp", params);
    }

    public void getNewsPhotoList(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("information/newsflash.gsp", params);
    }

    public void getUserListByOrg(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("temoPeople/getChuShiInfo.gsp", params);
    }

    public void queryMonth(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("tmoschedule/queryMonth.gsp", params);
    }

    public void searchShoucangByName(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("searchuser/searchuser.gsp", params);
    }

    /**
     * 邮件收藏
     */
    public void getShouCang(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("mailCollection/queryCollection.gsp", params);
    }

    public void getCollection(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("mailCollection/queryCollectioninfo.gsp", params);
    }

    public void addMailCollection(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("mailCollection/addByCollection.gsp", params);
    }

    public void delMailCollection(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("mailCollection/removeById.gsp", params);
    }

    public void isMailCollection(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestGet("mailCollection/queryCount.gsp", params);
    }

    /**
     * 邮件
     */
    public void sendEmail(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        // Mail sending and the mail check below go through requestPost rather than requestGet.
        requestPost("receiveMail/sendMail.gsp", params);
    }

    public void checkedMail(Map<String, String> map, String sign) {
        RequestParams params = getHashMapValue(map);
        params.put("sign", sign);
        requestPost("tmocheckmail/add.gsp", params);
    }

    /**
     * 将Map中的键值对转为请求参数
     */
    public RequestParams getHashMapValue(Map<String, String> oriMap) {
        // Builds a fresh RequestParams with no token or deviceType entries, so only the map's
        // pairs go in. A null map throws NullPointerException at entrySet.
        RequestParams params = new RequestParams();
        // Entries are copied to a list first, so the loop walks a snapshot of the map as it is at
        // this point.
        List<Map.Entry<String, String>> entries = new ArrayList<>(oriMap.entrySet());
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.put(key, value);
        }
        return params;
    }

}

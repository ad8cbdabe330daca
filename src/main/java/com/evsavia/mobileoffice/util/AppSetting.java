/*
 * Keeps app settings and cached data in the private SharedPreferences file named config, through
 * one shared instance. init must run first: it sets the static mSp that every getter and setter
 * uses, and the context that getVersionNumberAndroid needs for its default. Each setter commits
 * its writes synchronously. Objects are stored as JSON text, through fastjson for the user and
 * address and Gson for the other beans and lists; their getters return null when nothing is
 * stored. getFunctionFlagDatas fetches function flags over HTTP and saves them through the same
 * instance.
 */
package com.evsavia.mobileoffice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsavia.mobileoffice.complaint.beans.UserAuthorityBean;
import com.evsavia.mobileoffice.modle.FunctionFlagBean;
import com.evsavia.mobileoffice.modle.NewsBriefBean;
import com.evsavia.mobileoffice.modle.NewsPhotoBean;
import com.evsavia.mobileoffice.modle.Node;
import com.evsavia.mobileoffice.modle.SpAddress;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.qamanual.beans.QAHotSearchBeans;
import com.evsavia.mobileoffice.travel.beans.PasswordBean;
import com.evsavia.mobileoffice.travel.beans.PersonCommomInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class AppSetting {
    // file name
    private static final String SP_NAME = "config";
    /**
     * These strings are the key names inside the config file; changing one leaves data saved under
     * the old name unread.
     */
    private static final String KEY_ISLOGIN = "key_islogin"; // 是否已经登录了
    private static final String KEY_ISSHOW = "key_isshow";
    private static final String KEY_USERBEAN = "key_userbean";
    private static final String KEY_ADDRESS = "key_address";
    private static final String KEY_OAUSERBEAN = "key_oaUserBean";
    private static final String USER_LOGIN_TIME = "key_user_login_time";
    private static final String KEY_ISAOTULOGIN = "key_isAutologin"; // 是否自动登录
    private static final String USER_NAME = "key_username";
    private static final String USER_ALIAS = "user_alias";
    private static final String TOKEN = "token";
    private static final String ISFIRSTUPDATE = "isFirstUpdate";//首次升级
    private static final String ISFIRSTUPDATE_FIVE = "isFirstUpdateFive";//第五次升级版本
    private static final String VERSIONNUMBERANDROID = "versionNumberAndroid";
    private static final String VERSIONTIPNUMBERANDROID = "versionTipNumberAndroid";
    private static final String MESSAGES_CACHE = "messages_cache";//消息
    private static final String IMAGENEWS_CACHE = "imagenews_cache";//图文新闻
    private static final String BRIEFEWS_CACHE = "briefnews_cache";
    private static final String WETHER_LIMIT_CACHE = "user_limit_cache";//用户权限
    private static final String QA_CACHE = "qa_cache";//问答系统
    private static final String INSTITUTION_CACHE = "institution_cache";//机构信息
    private static final String COMPLAINT_CACHE = "complaint_cache";//投诉功能
    private static final String PERFORMANCE_COMPANY_CODE = "performancecompanycode";//分公司代码
    private static final String TRAVLE_TYPE_CACHE = "travel_type_cache";//出差类型
    private static final String USER_FUNCTIONS_CACHE = "user_functions_cache";//用户权限
    private static final String FUNCTION_FLAG_DATA = "function_flag_data";//功能开关
    private static final String SEARCHHISTORYLIST = "searchhistorylist";
    /**
     * Static and null until init runs, so calling any accessor earlier throws
     * NullPointerException.
     */
    private static SharedPreferences mSp = null;

    /**
     * In-memory copies of the stored user and address JSON, filled by the setters and lazily by
     * getUserbean and getAddress so each parse happens once.
     */
    private static UserBean userBean;
    private static SpAddress address;
    private static AppSetting instance;

    private Context mContext;
    private String KEY_OA_PD = "oa_password";

    private AppSetting() {

    }

    public static AppSetting getInstance() {
        // Created on first call with no context; the caller must still run init before using the
        // stores.
        if (instance == null) {
            instance = new AppSetting();
        }
        return instance;
    }

    /**
     * mSp is replaced on every call, so calling init again with another context reopens the same
     * named file.
     */
    public void init(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        this.mContext = context;

    }

    public boolean isLogin() {
        // Defaults to false, so a fresh install counts as logged out.
        return mSp.getBoolean(KEY_ISLOGIN, false);
    }

    /**
     * The bean is kept in memory even when isLogin is false, while the stored JSON becomes "";
     * getUserbean hides the stale copy by checking isLogin first.
     */
    public void setLogin(boolean isLogin, UserBean userBean) {
        AppSetting.userBean = userBean;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(KEY_ISLOGIN, isLogin);
        if (isLogin)
            editor.putString(KEY_USERBEAN, JSON.toJSONString(userBean));
        else
            editor.putString(KEY_USERBEAN, "");
        // commit writes to disk before returning, so the state survives a restart right after this
        // call.
        editor.commit();
    }

    public boolean isShow() {
        return mSp.getBoolean(KEY_ISSHOW, false);
    }

    public void setShow(boolean isShow) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(KEY_ISSHOW, isShow);
        editor.commit();
    }


    public String getVersionNumberAndroid() {
        // The default is computed on each read while nothing is saved; once
        // setVersionNumberAndroid stores a value, that value wins.
        return mSp.getString(VERSIONNUMBERANDROID, Util.getVersion(mContext));
    }

    public void setVersionNumberAndroid(String versionNumberAndroid) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(VERSIONNUMBERANDROID, versionNumberAndroid);
        editor.commit();
    }

    public void setTravleUserCacheData(PasswordBean travleUserCacheData)
    {
        SharedPreferences.Editor editor = mSp.edit();
        Gson gson = new Gson();
        String strTravleUsertData = gson.toJson(travleUserCacheData);
        editor.putString(KEY_OAUSERBEAN, strTravleUsertData);
        editor.commit();
    }

    public PasswordBean getTravleUserCacheData()
    {
        String strTravelUserData = mSp.getString(KEY_OAUSERBEAN, "");
        Gson gson              = new Gson();
        Type type = new TypeToken<PasswordBean>(){}.getType();
        // An empty or absent entry returns null; the TypeToken hands Gson the target type.
        if (!TextUtils.isEmpty(strTravelUserData)) {
            return gson.fromJson(strTravelUserData,type);
        }
        return null;
    }

    public void setUsername(String username)
    {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(USER_NAME, username);
        editor.commit();
    }

    /**
     * Plain string entries such as this return "" rather than null when unset.
     */
    public String getUsername()
    {
        return mSp.getString(USER_NAME, "");
    }

    public void setUserLoginTime(String username)
    {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(USER_LOGIN_TIME, username);
        editor.commit();
    }

    public String getUserLoginTime()
    {
        return mSp.getString(USER_LOGIN_TIME, "");
    }

    /**
     * Defaults to false when no choice was saved.
     */
    public boolean getAutoLogin()
    {
        return mSp.getBoolean(KEY_ISAOTULOGIN, false);
    }

    public void setAutoLogin(boolean isLogin, UserBean userBean)
    {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(KEY_ISAOTULOGIN, isLogin);
        editor.commit();
    }

    public UserBean getUserbean() {
        // Order matters: the login flag is checked first, then the memory copy, then the stored
        // JSON. After a restart with the flag still true, the first call parses the JSON and
        // caches it, and later calls return that same object.
        if (!isLogin())
            return null;
        if (userBean != null)
            return userBean;
        String str = mSp.getString(KEY_USERBEAN, "");
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        userBean = JSON.parseObject(str, UserBean.class);
        return userBean;
    }

    public void setAddress(SpAddress addressBean) {
        AppSetting.address = addressBean;
        SharedPreferences.Editor editor = mSp.edit();
        // Stores the address JSON and keeps the same object in memory, so getAddress returns it
        // without parsing.
        editor.putString(KEY_ADDRESS, JSON.toJSONString(addressBean));
        editor.commit();
    }

    public SpAddress getAddress() {
        // Unlike getUserbean there is no login check. An empty entry returns null without caching,
        // so the next call reads the preferences again.
        if (address == null) {
            String str = mSp.getString(KEY_ADDRESS, "");
            if (TextUtils.isEmpty(str)) {
                return null;
            } else {

                address = JSON.parseObject(str, SpAddress.class);
            }
        }
        return address;
    }

    public void setOAPassword(String password) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(KEY_OA_PD, password);
        editor.commit();
    }

    public String getOAPassword() {
        return mSp.getString(KEY_OA_PD, "");
    }


    public boolean getIsFitstUpdate() {

        // Defaults to true, so a fresh install or cleared data reads as a first update until
        // setIsFirstUpdate(false) is stored.
        return mSp.getBoolean(ISFIRSTUPDATE, true);
    }

    public void setIsFirstUpdate(boolean isFirstUpdate) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(ISFIRSTUPDATE, isFirstUpdate);
        editor.commit();
    }


    public boolean getIsFitstUpdateFive() {

        // Same default of true as getIsFitstUpdate, tracked under its own key.
        return mSp.getBoolean(ISFIRSTUPDATE_FIVE, true);
    }

    public void setIsFirstUpdateFive(boolean isFirstUpdate) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(ISFIRSTUPDATE_FIVE, isFirstUpdate);
        editor.commit();
    }


    public void setUserAlias(String userAlias)
    {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(USER_ALIAS, userAlias);
        editor.commit();
    }

    public String getUserAlias()
    {
        return mSp.getString(USER_ALIAS, "");
    }

    public void setToken(String username)
    {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(TOKEN, username);
        editor.commit();
    }

    public String getToken()
    {
        return mSp.getString(TOKEN, "");
    }


    /**
     * The message cache is stored as the caller's raw string with no parsing; an absent entry
     * reads back as "".
     */
    public void setMessageCacheData(String data) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(MESSAGES_CACHE, data);
        editor.commit();
    }

    public String getMessageCacheData() {
        return mSp.getString(MESSAGES_CACHE, "");
    }

    /**
     * Gson turns a null list into the text "null"; it is not empty, so the getter hands it back to
     * Gson, which returns null.
     */
    public void setImageNewsCacheData(List<NewsPhotoBean> imageNewsDatas) {
        SharedPreferences.Editor editor = mSp.edit();
        Gson gson = new Gson();
        String strImageNewsData = gson.toJson(imageNewsDatas);
        editor.putString(IMAGENEWS_CACHE, strImageNewsData);
        editor.commit();
    }

    public List<NewsPhotoBean> getImageNewsCacheData() {
        String strImageNewsData = mSp.getString(IMAGENEWS_CACHE, "");
        Gson gson = new Gson();
        // The TypeToken subclass keeps the List<NewsPhotoBean> element type, which a plain
        // List.class would lose to erasure, so items come back as NewsPhotoBean rather than
        // generic maps.
        Type type = new TypeToken<List<NewsPhotoBean>>() {}.getType();
        if (!TextUtils.isEmpty(strImageNewsData)) {
            return gson.fromJson(strImageNewsData, type);
        }
        return null;
    }


    public void setBriefNewsCacheData(List<NewsBriefBean> briefNewsDatas) {
        SharedPreferences.Editor editor = mSp.edit();
        Gson gson = new Gson();
        String strBriefNewsData = gson.toJson(briefNewsDatas);
        editor.putString(BRIEFEWS_CACHE, strBriefNewsData);
        editor.commit();
    }

    public List<NewsBriefBean> getBriefNewsCacheData() {
        String strBriefNewsData = mSp.getString(BRIEFEWS_CACHE, "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<NewsBriefBean>>() {}.getType();
        if (!TextUtils.isEmpty(strBriefNewsData)) {
            return gson.fromJson(strBriefNewsData, type);
        }
        return null;
    }


    public void setInstitutionCacheData(List<Node> nodes) {
        SharedPreferences.Editor editor = mSp.edit();
        Gson gson = new Gson();
        String strInstitutionData = gson.toJson(nodes);
        editor.putString(INSTITUTION_CACHE, strInstitutionData);
        editor.commit();
    }

    public List<Node> getInstitutionCacheData() {
        String strInstitutionData = mSp.getString(INSTITUTION_CACHE, "");
        Gson gson = new Gson();
        // Same pattern as the news caches: Gson with a TypeToken for List<Node>, null when nothing
        // is stored.
        Type type = new TypeToken<List<Node>>() {}.getType();
        if (!TextUtils.isEmpty(strInstitutionData)) {
            return gson.fromJson(strInstitutionData, type);
        }
        return null;
    }

    /**
     * Same JSON round trip as the list caches, for a single UserAuthorityBean; null on read means
     * nothing was stored.
     */
    public void setConplaintCacheData(UserAuthorityBean complaintCacheData) {
        SharedPreferences.Editor editor = mSp.edit();
        Gson gson = new Gson();
        String strComplaintData = gson.toJson(complaintCacheData);
        editor.putString(COMPLAINT_CACHE, strComplaintData);
        editor.commit();
    }

    public UserAuthorityBean getComplaintCacheData() {
        String strComplaintData = mSp.getString(COMPLAINT_CACHE, "");
        Gson gson = new Gson();
        Type type = new TypeToken<UserAuthorityBean>() {}.getType();
        if (!TextUtils.isEmpty(strComplaintData)) {
            return gson.fromJson(strComplaintData, type);
        }
        return null;
    }

    public void setPerformanceCompanyCode(String performanceCompanyCode) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(PERFORMANCE_COMPANY_CODE, performanceCompanyCode);
        editor.commit();
    }
    public String getPerformanceCompanyCode() {
        return mSp.getString(PERFORMANCE_COMPANY_CODE, "");
    }

        public void setQAHotSearchBeans(List<QAHotSearchBeans> qaHotSearchBeans) {
            SharedPreferences.Editor editor = mSp.edit();
            Gson gson = new Gson();
            String    strQAHotSearchBeans = gson.toJson(qaHotSearchBeans);
            editor.putString(QA_CACHE, strQAHotSearchBeans);
            editor.commit();
    }

        public List<QAHotSearchBeans> getQAHotSearchBeans() {
            String strQAHotSearchBeans = mSp.getString(QA_CACHE, "");
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(strQAHotSearchBeans)) {
                return gson.fromJson(strQAHotSearchBeans, new TypeToken<List<QAHotSearchBeans>>() {}.getType());
            }
            return null;
    }

    public void setTravelTypeData(List<PersonCommomInfoBean.CclxBean> travelTypeData) {
        SharedPreferences.Editor editor = mSp.edit();
        Gson gson = new Gson();
        String strTravelTypeData = gson.toJson(travelTypeData);
        editor.putString(TRAVLE_TYPE_CACHE, strTravelTypeData);
        editor.commit();
    }
    /**
     * Returns null when nothing is cached, so callers must check before iterating.
     */
    public  List<PersonCommomInfoBean.CclxBean> getTravelTypeData() {
        String strTravelTypeData = mSp.getString(TRAVLE_TYPE_CACHE, "");
        Gson gson             = new Gson();
        if (!TextUtils.isEmpty(strTravelTypeData)) {
            return gson.fromJson(strTravelTypeData, new TypeToken<List<PersonCommomInfoBean.CclxBean>>() {}.getType());
        }
        return null;
    }
    public void setFunctionFlagData(FunctionFlagBean functionFlagData) {
        SharedPreferences.Editor editor = mSp.edit();
        Gson gson = new Gson();
        String strFunctionFlagData = gson.toJson(functionFlagData);
        editor.putString(FUNCTION_FLAG_DATA, strFunctionFlagData);
        editor.commit();
    }

    public  FunctionFlagBean getFunctionFlagData() {
        String strFunctionFlagData = mSp.getString(FUNCTION_FLAG_DATA, "");
        Gson   gson = new Gson();
        if (!TextUtils.isEmpty(strFunctionFlagData)) {
            // FunctionFlagBean is not generic, so its class is enough for Gson without a
            // TypeToken.
            return gson.fromJson(strFunctionFlagData,
                    FunctionFlagBean.class);
        }
        return null;
    }
    /**
     * Static and asynchronous: the request is queued and this method returns at once. The callback
     * stores the flags later, so getFunctionFlagData may still return the old value or null right
     * after this call.
     */
    public static void getFunctionFlagDatas() {

            String url = "https://moa.mobileoffice.example/mo/check/checkFunctionVersion.gsp";

            OkHttpUtils.get().url(url).build().execute(new StringCallback() {
                @Override
                public void onResponse(String mCallBackVo, int id) {
                    try {
                        // Any exception thrown while reading or parsing the body lands in the
                        // catch below and leaves the stored flags unchanged.
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                        String data = JsonUtils.getString(jsonObject, "data");
                        String errorCode = JsonUtils.getString(jsonObject, "errorCode");
                        // Only errorCode "0000" with a non-empty data field counts as success;
                        // "0000".equals also copes with a missing errorCode. Anything else is
                        // logged, and the stored flags stay as they were.
                        if("0000".equals(errorCode) && !TextUtils.isEmpty(data)){
                            // The bean is parsed from the full response text rather than the data
                            // field, so fastjson matches its fields against the response's
                            // top-level keys.
                            FunctionFlagBean    json = com.alibaba.fastjson.JSONObject.parseObject(mCallBackVo,
                                    FunctionFlagBean.class);
                            // Goes through getInstance, so it relies on init having run before the
                            // response arrives.
                            AppSetting.getInstance().setFunctionFlagData(json);
                        } else {
                            Log.i("获取数据失败----9001", data);
                        }
                    } catch (Exception e) {
                        Log.i("数据解析失败", e.getLocalizedMessage());
                    }
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    // String.valueOf turns a null message into the text "null" so Log.i gets a
                    // non-null string.
                    Log.i("网络异常", String.valueOf(e.getLocalizedMessage()));
                }
            });


    }

}

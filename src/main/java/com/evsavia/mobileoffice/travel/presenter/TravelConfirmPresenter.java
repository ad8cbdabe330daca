/*
 * Drives the travel-cost confirmation screen: saving a draft, loading a document's details,
 * notifying, withdrawing, finishing, checking holidays and rest days, and compressing picked
 * photos for upload. Each method first shows a loading indicator, and each response or error
 * callback dismisses it before reporting to ITravelConfirmView. Replies are JSON read through
 * JsonUtils, where errorCode "0000" marks a handled request. For draft save, withdraw and finish,
 * a "data" value of "0" additionally marks success. A successful draft save or withdrawal also
 * sends an operation count. Photo processing runs on background threads through RxJava and
 * delivers a single list on the main thread.
 */
package com.evsavia.mobileoffice.travel.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.itsm.beans.UpLoadImageBean;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.TravelDateBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.view.iview.ITravelConfirmView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.BitmapUtils;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Part;
import retrofit2.http.PartMap;

public class TravelConfirmPresenter extends BasePresenter {
    /**
     * View that receives every result and hint; it is set once in the constructor.
     */
    private ITravelConfirmView mView;

    public TravelConfirmPresenter(ITravelConfirmView mView) {
        this.mView = mView;
    }

    /**
     * 差旅费用确认单据（暂存）
     *
     */
    public void getTemporarySaveResult(@Part List<MultipartBody.Part> parts, @PartMap Map<String, RequestBody> partMap) {
        // The request is made only when isHasNetWork reports a network.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...", true);
            ApiTravelReimbursementLoadDatas.getTemporarySaveConfirmResult(parts, partMap, new ICallBackListener() {
                @Override
                public void onSuccess(Object mCallBackVo) {
                    mView.dismissLoading();
                    try {
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                        // There are three outcomes. Errorcode "0000" with data "0" is a saved
                        // draft. "0000" with any other data shows the server's errorMessage. Any
                        // other errorCode, or any exception while reading the reply, shows the
                        // fixed save-failed hint.
                        if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                            if ("0".equals(JsonUtils.getString(jsonObject, "data"))) {
                                // On success the server's errorMessage is passed to the view as
                                // the result text, and then operation count "cl055" is sent with
                                // an empty document id.
                                mView.getTemporarySaveResultSuccess(JsonUtils.getString(jsonObject, "errorMessage"));
                             /*
                                * 用户操作计数
                                */
                                ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl055", AppSetting.getInstance().getUserbean().getUsercode(), "0","");
                            } else {
                                mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                            }
                        } else {
                            mView.showHintMsg("暂存失败");
                        }
                    } catch (Exception e) {
                        mView.showHintMsg("暂存失败");
                    }
                }

                @Override
                public void onFaild(int errorCode, String errorMsg) {
                    mView.dismissLoading();
                    // The listener's error code and message go to the shared failure-hint helper.
                    showLoadFailHintInfo(errorCode, errorMsg, mView);
                }
            });
        }
    }

    /*
        * description:取得出差数据信息
        *
        * parameter:userCode userCode
        *           strUnid  文档Unid
        * */
    public void getTravleDetailInfo(String userCode, String strUnid) {
        // Details are requested only when isHasNetWork reports a network.
        if (isHasNetWork(mView)) {
            mView.showLoading("数据加载中...");

            OkHttpUtils
                    .get()
                    .url("https://mo.office.example/mo/mo/getCostlDetails.gsp")
                    .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("strUnid", strUnid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject jsonObject = JsonUtils.getJsonObject(response);
                                // data is read before the errorCode check, but it is parsed into
                                // TravelDetailInfoBean only when errorCode is "0000".
                                String data = JsonUtils.getString(jsonObject, "data");
                                if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                                    Gson gson = new Gson();
                                    TravelDetailInfoBean travelDetailInfoBean = gson.fromJson(data, TravelDetailInfoBean.class);
                                    mView.setTravelDetailInfoData(travelDetailInfoBean);
                                } else {
                                    mView.showHintMsg("获取详情信息失败");
                                }
                            } catch (JsonSyntaxException e) {
                                mView.showHintMsg("获取详情信息失败");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }
                    });
        }
    }

    /**
     * description: 差旅费用确认知会处理
     *
     * @param strUnid  文档id
     * @param strUser 知会人员
     */
    public void btnToConfirmNotify(String strUnid,String strUser) {     //知会
        mView.showLoading("知会处理中...");
        OkHttpUtils
                .get()
                .url("https://mo.office.example/mo/mo/costZhiHui.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .addParams("strUser",strUser)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                mView.dismissLoading();
                JSONObject jsonObject = JsonUtils.getJsonObject(response);
                // Only errorCode decides the outcome here; the reply's data field is not read.
                if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                    mView.showHintMsg("知会成功");
                } else {
                    mView.showHintMsg("知会失败");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissLoading();
                // The error hint uses a fixed notify-failed text rather than the exception
                // message.
                showLoadFailHintInfo(id,"知会失败",mView);
            }
        });
    }

    /**
     * description: 差旅费用确认撤回处理
     *
     * @param strUnid  文档id
     */
    public void btnToConfirmCancel(String strUnid) {     //撤回
        // Withdrawal is a POST request.
        mView.showLoading("撤回处理中...");
        OkHttpUtils
                .post()
                .url("https://mo.office.example/mo/mo/costCheHui.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                mView.dismissLoading();
                JSONObject jsonObject = JsonUtils.getJsonObject(response);
                String data = JsonUtils.getString(jsonObject, "data");
                // Success needs errorCode "0000" and data "0"; every other combination shows the
                // same withdraw-failed hint.
                if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                    if (data.equals("0")) {
                        mView.showHintMsg("撤回成功");
                        // After a successful withdrawal the view is asked to refresh its data, and
                        // then operation count "cl059" is sent with this document's strUnid.
                        mView.dealFinishToRefreshDatas();
                     /*
                * 用户操作计数
                */
                        ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl059", AppSetting.getInstance().getUserbean().getUsercode(), "0",strUnid);
                    } else {
                        mView.showHintMsg("撤回失败");
                    }
                } else {
                    mView.showHintMsg("撤回失败");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissLoading();
                showLoadFailHintInfo(id,"撤回失败",mView);
            }
        });
    }

    /**
     * description: 差旅费用确认办毕处理
     *
     * @param strUnid  文档id
     */
    public void btnConfirmToEnd(String strUnid) {     // 办毕的接口
        mView.showLoading("办毕处理中...");
        // This POST finishes the document and sends the fixed attitude text "无" with every
        // request.
        OkHttpUtils
                .post()
                .url("https://mo.office.example/mo/mo/costWsForEnd.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .addParams("strAttitude","无")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                mView.dismissLoading();
                JSONObject jsonObject = JsonUtils.getJsonObject(response);
                String data = JsonUtils.getString(jsonObject, "data");
                // With errorCode "0000", data "0" means the finish succeeded. Any other errorCode
                // shows a fixed failure text.
                if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                    if (data.equals("0")) {
                        mView.showHintMsg("办毕处理成功");
                    } else {
                        mView.showHintMsg("发送办毕信息失败");
                    }
                } else {
                    mView.showHintMsg("发送办毕信息失败");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissLoading();
                // Passes the exception's message, unlike notify and withdraw, which pass fixed
                // texts.
                showLoadFailHintInfo(id,e.getMessage(),mView);
            }
        });
    }

    /**
     * description: 获取节假日和公休日
     *
     */
    public void getTravelDate(boolean isCommit, String nextId, int mTypeDetail, String strUnid, String gongxiu, String jiejiari, String items) {
        mView.showLoading("加载中...");
        // strUnid is sent as the "order" parameter, while gongxiu, jiejiari and items are passed
        // through unchanged.
        OkHttpUtils
                .get()
                .url("https://mo.office.example/mo/mo/travelDate.gsp")
                .addParams("order", strUnid)
                .addParams("gongxiu", gongxiu)
                .addParams("jiejiari", jiejiari)
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("passWord", "")
                .addParams("items", items)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                mView.dismissLoading();
                // Any exception in here is caught and shows the check-failed hint. The loading
                // dialog was already dismissed.
                try{
                    JSONObject jsonObject = JsonUtils.getJsonObject(response);
                    JsonUtils.getString(jsonObject, "data");
                    if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))){
                        Gson gson = new Gson();
                        // The whole response, not its data field, is mapped to TravelDateBean.
                        // isCommit, nextId and mTypeDetail are never sent to the server; they are
                        // returned to the view unchanged alongside the result.
                        TravelDateBean travelDateBean=gson.fromJson(response, TravelDateBean.class);
                        mView.getTravelDate(isCommit, nextId, mTypeDetail, travelDateBean);
                    }else{
                        mView.showHintMsg("节假日和公休日校验失败，请重试");
                    }
                }catch (Exception e){
                    mView.showHintMsg("节假日和公休日校验失败，请重试");
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissLoading();
                showLoadFailHintInfo(id,e.getMessage(),mView);
            }
        });
    }

    /**
     * 压缩所选图片并生成待上传的图片信息
     */
    public void getDealPhotoPathsResult(final Context mContext, final Set<String> imgPaths, List<UpLoadImageBean> listUpImgBean, final boolean isShowMsg) {
        mView.showLoading("正在处理中...", false);
        // With an empty imgPaths set, onComplete is emitted at once and the view later receives an
        // empty list.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                for (String imgPath : imgPaths) {
                    emitter.onNext(imgPath);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .concatMap(new Function<String, ObservableSource<UpLoadImageBean>>() {
                    @Override
                    public ObservableSource<UpLoadImageBean> apply(final String imgPath) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<UpLoadImageBean>() {

                            @Override
                            public void subscribe(ObservableEmitter<UpLoadImageBean> emitter) throws Exception {
                                UpLoadImageBean imageBean = new UpLoadImageBean();
                                String picName = BitmapUtils.getPicNameFromPath(imgPath);
                                imageBean.setName(picName);
                                // Both target bounds are 120 dp converted to pixels for this
                                // device and passed to getSmallBitmap.
                                int viewWidth = DensityUtil.dp2px(mContext, 120);
                                int viewHeight = DensityUtil.dp2px(mContext, 120);
                                Bitmap smallBitmap = BitmapUtils.getSmallBitmap(imgPath, viewWidth, viewHeight);
                                //当图片路径在不存在的时候上传报空指针这里处理
                                if (smallBitmap == null) {
                                    Log.i("hh", "崩溃图片路径=" + imgPath);
                                    // A path that yields no bitmap completes without emitting
                                    // anything. That image is dropped from the result instead of
                                    // failing the whole chain.
                                    emitter.onComplete();
                                } else {
                                    // The first element of the array from saveBitmapTravel is used
                                    // as the saved File; a null or empty array also drops the
                                    // image.
                                    Object[] objs = BitmapUtils.saveBitmapTravel(smallBitmap);
                                    if (objs != null && objs.length > 0) {
                                        File file = (File) objs[0];
                                        imageBean.setFile(file);
                                        // Size is whole kilobytes by integer division: a
                                        // 2,560-byte file gives "2kb" and a 900-byte file gives
                                        // "0kb".
                                        imageBean.setSize(file.length() / 1024 + "kb");
                                        imageBean.setCanDelete(true);
                                        emitter.onNext(imageBean);
                                        emitter.onComplete();
                                    } else {
                                        emitter.onComplete();
                                    }
                                }
                            }
                        }).subscribeOn(Schedulers.newThread());
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UpLoadImageBean>>() {
                    @Override
                    public void accept(List<UpLoadImageBean> result) throws Exception {
                        // toList has gathered every kept image into one list, delivered here on
                        // the main thread; isShowMsg is passed back untouched.
                        mView.dismissLoading();
                        mView.getDealImgResult(result, isShowMsg);
                    }
                });
    }

}

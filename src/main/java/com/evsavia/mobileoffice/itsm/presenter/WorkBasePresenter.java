/*
 * Shared presenter for the event and service work forms: it loads type or test options, looks up a
 * user's details, deletes and uploads photos, and turns local image paths into UpLoadImageBeans,
 * reporting each outcome to IWorkBaseView. Subclasses pass their view to the constructor, so these
 * calls and the subclasses' own submit calls reach the same object. The network methods run only
 * when isHasNetWork(mView) is true and dismiss loading when the request fails. Several calls hand
 * a caller value back unchanged with the result (requestType, position), tying each reply to the
 * request that made it.
 */
package com.evsavia.mobileoffice.itsm.presenter;

import android.content.Context;
import android.util.Log;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.itsm.beans.UpLoadImageBean;
import com.evsavia.mobileoffice.itsm.beans.WorkUserInfoBean;
import com.evsavia.mobileoffice.itsm.businessapi.ApiDeskManagerLoadDatas;
import com.evsavia.mobileoffice.itsm.view.iview.IWorkBaseView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.util.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkBasePresenter extends BasePresenter {
    /**
     * Private, so each subclass keeps its own, more specific reference to the same view.
     */
    private IWorkBaseView mView;

    public WorkBasePresenter(IWorkBaseView view) {
        mView = view;
    }

    /**
     * 获取类型信息
     */
    public void getTypeInfo(final boolean isTest,String itemType,String flowCode,String userName,String incClass) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            ApiDeskManagerLoadDatas.getEventTypeInfo(itemType,flowCode,userName,incClass, new ICallBackListener() {
                @Override
                public void onSuccess(Object mCallBackVo) {
                    mView.dismissLoading();
                    // Both cases use the same getEventTypeInfo request; isTest only decides which
                    // callback receives the raw List, getTestInfoSuccess or getTypeInfoSuccess.
                    if (isTest){
                        mView.getTestInfoSuccess((List) mCallBackVo);
                    }else{
                        mView.getTypeInfoSuccess((List) mCallBackVo);
                    }
                }

                @Override
                public void onFaild(int errorCode, String errorMsg) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(errorCode, errorMsg, mView);
                }
            });
        }
    }

    /**
     * 根据userCode获取用户详细信息
     * @param userName
     */
    public void getWorkUserInfo(String userName,final int requestType){
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            ApiDeskManagerLoadDatas.getWorkUserInfo(userName, new ICallBackListener() {
                @Override
                public void onSuccess(Object mCallBackVo) {
                    mView.dismissLoading();
                    // requestType is never sent to the server; it comes back unchanged next to the
                    // WorkUserInfoBean so the view can tell which of its lookups this reply
                    // answers.
                    mView.getUserInfoSuccess((WorkUserInfoBean) mCallBackVo,requestType);
                }

                @Override
                public void onFaild(int errorCode, String errorMsg) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(errorCode, errorMsg, mView);
                }
            });
        }
    }

    /**
     * 删除图片
     */
    public void getDeletePhotoInfo(String id,String isRecord,String objCode,final int position){
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            ApiDeskManagerLoadDatas.getDeletePhotoInfo(id,isRecord,objCode, new ICallBackListener() {
                @Override
                public void onSuccess(Object mCallBackVo) {
                    mView.dismissLoading();
                    Log.i("hh", "返回图片上传结果=" + mCallBackVo.toString());
                    JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());

                    // The reply is judged by its boolean "success" field: true removes the photo
                    // at position through getDeleteImgSuccess, while false or a reply that cannot
                    // be parsed only shows a hint.
                    if(jsonObject==null){
                        mView.showHintMsg("数据异常");
                    }else if (JsonUtils.getBoolean(jsonObject,"success")){
                        mView.getDeleteImgSuccess(position);
                    }else{
                        mView.showHintMsg("删除失败");
                    }
                }

                @Override
                public void onFaild(int errorCode, String errorMsg) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(errorCode, errorMsg, mView);
                }
            });
        }
    }

    /**
     * 上传单张图片
     * @param parts
     * @param partMap
     */
    public void getUpLoadPhotoResult(MultipartBody.Part parts, Map<String, RequestBody> partMap, final UpLoadImageBean imageBean){
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            ApiDeskManagerLoadDatas.getUploadPhotoInfo(parts, partMap, new ICallBackListener() {
                @Override
                public void onSuccess(Object mCallBackVo) {
                    mView.dismissLoading();
                    JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());

                    if(jsonObject==null){
                        mView.showHintMsg("数据异常");
                    }else if (JsonUtils.getBoolean(jsonObject,"success")){
                        // Only the first element of "root" is read: for
                        // {"success":true,"root":[{"id":"a"},{"id":"b"}]} the view gets "a". An
                        // empty root makes JSONArray.get(0) throw JSONException, which ends in the
                        // "上传失败" hint, as does a null array.
                        JSONArray jsonArray = JsonUtils.getResponseJsonAray(jsonObject,"root");
                        if (jsonArray!=null){
                            try {
                                mView.getUpLoadImgSuccess(JsonUtils.getString((JSONObject) jsonArray.get(0),"id"));
                            } catch (JSONException e) {
                                mView.showHintMsg("上传失败");
                            }
                        }else{
                            mView.showHintMsg("上传失败");
                        }
                    }else{
                        mView.showHintMsg("上传失败");
                    }
                }

                @Override
                public void onFaild(int errorCode, String errorMsg) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(errorCode, errorMsg, mView);
                }
            });
        }
    }

    /**
     * 上传多张图片
     */
    public void getUpLoadPhotoResult(List<MultipartBody.Part> partList, Map<String, RequestBody> partMap) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...",false);
            // Uses the multipart overload of getServiceWorkInfo, the same method name
            // ServiceWorkPresenter calls with a request map for its submit.
            ApiDeskManagerLoadDatas.getServiceWorkInfo(partList, partMap, new ICallBackListener() {
                @Override
                public void onSuccess(Object mCallBackVo) {
                    Log.i("hh", "返回图片上传结果=" + mCallBackVo.toString());
                    JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                    if (jsonObject == null) {
                        mView.showHintMsg("数据异常");
                        mView.dismissLoading();
                    } else if (JsonUtils.getBoolean(jsonObject, "success")) {
                        JSONArray array = JsonUtils.getResponseJsonAray(jsonObject, "root");
                        if (array != null) {
                            try {
                                StringBuffer imgStr = new StringBuffer();
                                int arraySize = array.length();
                                // Joins every "id" in root with commas and no trailing comma: ids
                                // a, b and c give "a,b,c", a single id gives "a", and an empty
                                // root skips the loop, so an empty string is passed to
                                // getUpLoadImgSuccess.
                                for (int i = 0; i < arraySize; i++) {
                                    if (i == arraySize - 1) {
                                        imgStr.append(JsonUtils.getString((JSONObject) array.get(i), "id"));
                                    } else {
                                        imgStr.append(JsonUtils.getString((JSONObject) array.get(i), "id") + ",");
                                    }

                                }
                                // Loading is left showing on this success path; each of the other
                                // branches in this callback dismisses it.
                                mView.getUpLoadImgSuccess(imgStr.toString());
                            } catch (JSONException e) {
                                mView.dismissLoading();
                                mView.showHintMsg("上传失败");
                            }
                        } else {
                            mView.dismissLoading();
                            mView.showHintMsg("上传失败");
                        }
                    } else {
                        mView.dismissLoading();
                        mView.showHintMsg("上传失败");
                    }
                }

                @Override
                public void onFaild(int errorCode, String errorMsg) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(errorCode, errorMsg, mView);
                }
            });
        }
    }

    /**
     * 获取图片处理结果
     * @param mContext
     * @param imgPaths
     * @param listUpImgBean
     * @param isShowMsg
     */
    public void getMyDefineResult(Context mContext, final Set<String> imgPaths, List<UpLoadImageBean> listUpImgBean, final boolean isShowMsg) {
        // Runs with no network check because it only reads local files; loading shown here is
        // dismissed only by the final consumer on the main thread.
        mView.showLoading("正在处理中...",false);
        // Emits every path in imgPaths on a new thread and then completes. An empty set completes
        // at once, so toList yields an empty list and the view still receives getDealImgResult
        // with no beans.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                Iterator<String> iterator = imgPaths.iterator();
                while (iterator.hasNext()){
                    e.onNext(iterator.next());
                }
                e.onComplete();

            }
        }).subscribeOn(Schedulers.newThread())
        .flatMap(new Function<String, ObservableSource<UpLoadImageBean>>() {
            @Override
            public ObservableSource<UpLoadImageBean> apply(final String imgPath) throws Exception {
                // Each path gets its own inner Observable on its own new thread, and flatMap
                // merges the beans in the order they finish, which need not match the order of
                // imgPaths.
                return Observable.create(new ObservableOnSubscribe<UpLoadImageBean>() {
                    @Override
                    public void subscribe(ObservableEmitter<UpLoadImageBean> e) throws Exception {
                        UpLoadImageBean imageBean = new UpLoadImageBean();
                        File tempFile = new File(imgPath);
                        imageBean.setFile(tempFile);
                        imageBean.setName(tempFile.getName());
                        // Size is whole kilobytes rounded down: 2560 bytes gives "2kb", while a
                        // file under 1024 bytes, or a path with no file (File.length then returns
                        // 0), gives "0kb".
                        imageBean.setSize(tempFile.length()/1024+"kb");
                        e.onNext(imageBean);
                        e.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.newThread());
            }
        })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UpLoadImageBean>>() {
                    @Override
                    public void accept(List<UpLoadImageBean> upLoadImageBeen) throws Exception {
                        // Reached once, after toList has gathered every bean and observeOn has
                        // moved to the main thread, so the view gets the whole list in one call
                        // with isShowMsg passed through unchanged.
                        mView.dismissLoading();
                        mView.getDealImgResult(upLoadImageBeen,isShowMsg);
                    }
                });
    }
}

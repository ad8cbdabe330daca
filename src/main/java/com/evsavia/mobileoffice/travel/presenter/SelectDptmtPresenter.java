/*
 * Loads one level of the department tree for the travel department picker and passes it to
 * ISelectDptmtView. getDptmtDatas sends the travel type, user code and department code as a GET
 * request after the network check and the loading indicator. On errorCode "0000", the
 * nextDepartment array is parsed into DptmtTreeItemBean items and returned together with the
 * caller's tree context.
 */
package com.evsavia.mobileoffice.travel.presenter;

import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.DptmtTreeItemBean;
import com.evsavia.mobileoffice.travel.view.iview.ISelectDptmtView;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.evsavia.mobileoffice.widget.treeview.model.TreeNode;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * description：选择部门
 * <br/>
 */

public class SelectDptmtPresenter extends BasePresenter {
    /*P层和V层之间的关联*/
    private ISelectDptmtView mView;
    public SelectDptmtPresenter(ISelectDptmtView view){mView=view;}

    /**
     * isFirst, nodeParent and mImageView are not sent; the callback captures them and passes them
     * back unchanged with the result, so the view gets back the node and icon the request was made
     * for.
     */
    public void getDptmtDatas(String travelType,String userCode,String departmentCode,boolean isFirst,TreeNode nodeParent,ImageView mImageView){
        if (isHasNetWork(mView)){
            mView.showLoading("正在加载中...");
            OkHttpUtils.get().url("https://moa.office.example/mo/mo/queryAdressTree.gsp")
                    .addParams("params.travleType",travelType)
                    .addParams("params.userCode",userCode)
                    .addParams("params.DepartmentCode",departmentCode)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id,e.toString(),mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                    String result=mCallBackVo;
                    try {
                        Log.i("hh","部门结果="+result);
                        JSONObject jsonObject= JsonUtils.getJsonObject(result);
                        if ("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                            Gson gson=new Gson();
                            // The list comes from nextDepartment, not from data as in the other
                            // presenters; it is re-serialised so that Gson can parse it with a
                            // TypeToken.
                            List<DptmtTreeItemBean> listDptmt=gson.fromJson(JsonUtils.getResponseJsonAray(jsonObject,"nextDepartment").toString(),new TypeToken<List<DptmtTreeItemBean>>(){}.getType());
                            mView.getDptmtDatas(listDptmt,isFirst,nodeParent,mImageView);
                        }else {
                            // On failure the server's errorMessage is shown, and the view's
                            // getDptmtDatas is not called, so the node and icon passed in are left
                            // as they were.
                            mView.showHintMsg(JsonUtils.getString(jsonObject,"errorMessage"));
                        }
                    } catch (JsonSyntaxException e) {
                        mView.showHintMsg("部门信息处理失败");
                    }
                }
            });
        }
    }
}

/*
 * Builds one level of the organisation tree for an IDepartmentStaffView and lets the user save or
 * unsave a staff member as a contact. getOfficeData passes the reply through AES.decrypt3, then
 * turns its Person and Org arrays into one flat list of Node objects, staff first and departments
 * after. Staff nodes are marked not-parent and department nodes parent. The add and remove calls
 * follow the APIClient pattern of ContactsDetailPresenter but show no loading indicator, and
 * report the new state through getIsCollection.
 */
package com.evsavia.mobileoffice.presenter;

import android.content.Context;

import com.evsavia.mobileoffice.modle.Node;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.network.APIClient;
import com.evsavia.mobileoffice.network.CallbackForRequest;
import com.evsavia.mobileoffice.util.AES;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.i.IDepartmentStaffView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentStaffPresenter extends BasePresenter {
    /**
     * Endpoint for the per-institution listing fetched by getOfficeData.
     */
    private final String URL_THREE = "https://moa.insurer.example/mo/temoPeople/getChuShiInfo.gsp";
    private IDepartmentStaffView mDepartmentStaffView;
    private Context mContext;


    boolean isCollection =true;
    public DepartmentStaffPresenter(IDepartmentStaffView departmentStaffView) {
        mDepartmentStaffView = departmentStaffView;
    }

    /**
     * 获取部门员工及下级部门信息
     *
     * @param userid
     * @param nodeOrgCode
     */
    public void getOfficeData(String userid, String nodeOrgCode) {
        // No user check or loading indicator here; the caller supplies the user id and the
        // institution code of the node being expanded.
        OkHttpUtils
                .get()
                .url(URL_THREE)
                .addParams("params.userId", userid)
                .addParams("params.institutionCode", nodeOrgCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            List<Node> departList = new ArrayList<>();
                            //解密响应
                            JSONObject obj = new JSONObject(AES.decrypt3(response));
//                        加入员工至数据
                            JSONArray personjson = obj.getJSONArray("Person");
                            for (int i = 0; i < personjson.length(); i++) {
                                JSONObject info = (JSONObject) personjson.get(i);
                                Node node = new Node();
                                // Staff nodes set userId but no nodeOrgId, and carry their
                                // userCode in the nodeOrgCode slot.
                                node.setUserId(info.getString("userId"));
                                // A person's parent id is their institutionCode read with
                                // Integer.parseInt, so it must be numeric text; a
                                // NumberFormatException is caught below.
                                node.setNodeOrgParentId(Integer.parseInt(info.getString("institutionCode")));
                                node.setNodeOrgName((info.getString("name")));
                                node.setNodeOrgCode(info.getString("userCode"));
                                node.setIsParent(false);
                                departList.add(node);
                            }
                            //        加入部门至数据
                            JSONArray orgjson = obj.getJSONArray("Org");
                            for (int i = 0; i < orgjson.length(); i++) {
                                JSONObject info = (JSONObject) orgjson.get(i);
                                Node node = new Node();
                                // Department nodes take orgId as nodeOrgId and read orgParentId
                                // with getInt, which also accepts a numeric string.
                                node.setNodeOrgId((info.getString("orgId")));
                                node.setNodeOrgParentId(info.getInt("orgParentId"));
                                // Only department names are trimmed; staff names are stored as
                                // received.
                                node.setNodeOrgName(info.getString("orgName").trim());
                                node.setNodeOrgCode(info.getString("orgCode"));
                                node.setIsParent(true);
                                departList.add(node);
                            }
                            // The list reaches the view only if every entry parsed; one bad record
                            // drops the whole level, because the catch below swallows
                            // JSONException and NumberFormatException without any callback.
                            mDepartmentStaffView.getIDepartmentStaffData(departList);
                        } catch (JSONException | NumberFormatException e) {
                        }
                    }

                    // Network failures are ignored, so the view receives neither data nor an
                    // error.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public void addMailCollection(String collectionUserId) {
        UserBean userBean = AppSetting.getInstance().getUserbean();
        if (userBean == null) {
            return;
        }
        // Unlike the same call in ContactsDetailPresenter, no loading indicator is shown or
        // dismissed around this request.
        APIClient apiClient = new APIClient(mContext, new CallbackForRequest() {
            @Override
            public void requestFailure(int statusCode, String errCode, String errorMessage) {
                super.requestFailure(statusCode, errCode, errorMessage);
            }

            @Override
            public void requestSuccess(String text) throws JSONException {
                super.requestSuccess(text);

                try {
                    JSONObject obj = new JSONObject(text);
                    // Only errorCode "0000" reports the contact as saved; other codes and
                    // unparsable bodies leave the view untouched.
                    if ("0000".equals(obj.getString("errorCode"))) {
                        mDepartmentStaffView.getIsCollection(true);
                    }
                } catch (Exception e) {
                }
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("params.collectionUserId", collectionUserId);
        map.put("params.userId", userBean.getUserid());
        apiClient.addMailCollection(map, Util.sortMapByValue(map));
    }

    public void delMailCollection(String collectionUserId) {
        UserBean userBean = AppSetting.getInstance().getUserbean();
        if (userBean == null) {
            return;
        }
        APIClient apiClient = new APIClient(mContext, new CallbackForRequest() {
            @Override
            public void requestFailure(int statusCode, String errCode, String errorMessage) {
                super.requestFailure(statusCode, errCode, errorMessage);
            }

            @Override
            public void requestSuccess(String text) throws JSONException {
                super.requestSuccess(text);

                try {
                    JSONObject obj = new JSONObject(text);
                    // A "0000" reply reports the contact as no longer saved; any other reply
                    // changes nothing.
                    if ("0000".equals(obj.getString("errorCode"))) {
                        mDepartmentStaffView.getIsCollection(false);
                    }
                } catch (Exception e) {
                }
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("params.collectionUserId", collectionUserId);
        map.put("params.userId", userBean.getUserid());
        apiClient.delMailCollection(map, Util.sortMapByValue(map));
    }
}

/*
 * Fetches selectable people and organizations from three server endpoints and turns each JSON
 * reply into a flat list of Node objects for an ISelectPersonView. Each public method starts one
 * asynchronous GET through OkHttpUtils. Its success callback builds nodes from the "Person" array
 * first and then from the "Org" array, so people always come before organizations in the list
 * passed to the matching bind method. Person nodes are marked non-parent and org nodes parent,
 * which is what separates the two kinds in the shared list. Every callback, success or error,
 * dismisses the view's loading indicator.
 */
package com.evsavia.mobileoffice.presenter;

import android.content.Context;

import com.evsavia.mobileoffice.modle.Node;
import com.evsavia.mobileoffice.util.AES;
import com.evsavia.mobileoffice.view.i.ISelectPersonView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only state is the view reference set in the constructor, so each request's result goes to
 * the view on its own, in whatever order the replies arrive.
 */
public class SelectPersonPresenter {
    private static final String TAG = "AddressPresenter";
    private ISelectPersonView mselectPersonView;
    private Context mContext;

    /**
     * URL_ONE serves getCompanyData, URL_TWO serves getDepartmentData and URL_THREE serves
     * getOfficeData. Only the URL_THREE reply is decrypted before it is parsed.
     */
    private final String URL_ONE = "https://moa.mobileoffice.example/mo/temoPeople/infoList.gsp";
    private final String URL_TWO = "https://moa.mobileoffice.example/mo/temoPeople/departmentListInfo.gsp";
    private final String URL_THREE = "https://moa.mobileoffice.example/mo/temoPeople/getChuShiInfo.gsp";

    public SelectPersonPresenter(ISelectPersonView iSelectPersonView) {
        mselectPersonView = iSelectPersonView;

    }

    /**
     * Requests the top level for a user. Org nodes here get parent id 0 instead of a value read
     * from orgParentId, and only JSONException is caught while the reply is parsed.
     */
    public void getCompanyData(String userid) {
        //请求所有机构
        OkHttpUtils.get().url(URL_ONE).addParams("params.userId", userid).build().execute(new StringCallback() {
            @Override

            public void onResponse(String response, int id) {
                // Dismissing before parsing clears the indicator even when the parse below fails.
                mselectPersonView.dismissLoading();
                try {
// 返回Json，Person和Org两组json数组
                    List<Node> nodeList = new ArrayList<>();
                    JSONObject jso = new JSONObject(response);
//Person
                    JSONArray personArray = jso.getJSONArray("Person");
                    for (int i = 0; i < personArray.length(); i++) {
                        // getString throws JSONException when a key is missing. One incomplete
                        // entry therefore abandons the whole list, and nothing is bound.
                        JSONObject jObj = (JSONObject) personArray.get(i);
                        Node node = new Node();
                        node.setUserId(jObj.getString("userId"));
                        // At this level every person also gets parent id 0. The userId is stored
                        // separately from the org id, which person nodes leave unset.
                        node.setNodeOrgParentId(0);
                        node.setNodeOrgName(jObj.getString("name"));
                        node.setNodeOrgCode(jObj.getString("userCode"));
                        node.setIsParent(false);
                        node.setQuarters(jObj.getString("quarters"));
                        nodeList.add(node);
                    }
//组织机构Org
                    JSONArray orgArray = jso.getJSONArray("Org");
                    for (int i = 0; i < orgArray.length(); i++) {
                        JSONObject jObj = (JSONObject) orgArray.get(i);
                        Node node = new Node();
                        node.setNodeOrgId(jObj.getString("orgId"));
                        node.setNodeOrgParentId(0);
                        node.setNodeOrgName(jObj.getString("orgName"));
                        node.setNodeOrgCode(jObj.getString("orgCode"));
                        node.setIsParent(true);
                        nodeList.add(node);
                    }
                    // The list is bound only after both arrays have parsed. After a parse error
                    // the view sees only dismissLoading.
                    mselectPersonView.bindCompanyData(nodeList);
                } catch (JSONException e) {

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // This is the only method that reports a failure code to the view, "0000" here,
                // before dismissing. The other two methods only dismiss on error.
                mselectPersonView.loadFail("0000");
                mselectPersonView.dismissLoading();
            }
        });
    }

    /**
     * Requests the children of one org code. Org nodes take their parent id from orgParentId, and
     * any Exception raised while parsing is caught.
     */
    public void getDepartmentData(String parentCode) {
        //根据部门级别获取所有部门信息
        OkHttpUtils.get().url(URL_TWO).addParams("params.parentCode", parentCode).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                mselectPersonView.dismissLoading();
                try {
// 返回Json
                    List<Node> nodeList = new ArrayList<>();
                    JSONObject jso = new JSONObject(response);
//Person
                    JSONArray personArray = jso.getJSONArray("Person");
                    for (int i = 0; i < personArray.length(); i++) {
                        JSONObject jObj = (JSONObject) personArray.get(i);
                        Node node = new Node();
                        node.setUserId(jObj.getString("userId"));
                        node.setNodeOrgParentId(0);
                        node.setNodeOrgName(jObj.getString("name"));
                        node.setNodeOrgCode(jObj.getString("userCode"));
                        node.setIsParent(false);
                        node.setQuarters(jObj.getString("quarters"));
                        nodeList.add(node);
                    }
//Org
                    JSONArray orgArray = jso.getJSONArray("Org");
                    for (int i = 0; i < orgArray.length(); i++) {
                        JSONObject jObj = (JSONObject) orgArray.get(i);
                        Node node = new Node();
                        node.setNodeOrgId(jObj.getString("orgId"));
                        // getInt accepts a JSON number or a numeric string. Anything else throws,
                        // and the department list is not bound.
                        node.setNodeOrgParentId(jObj.getInt("orgParentId"));
                        node.setNodeOrgName(jObj.getString("orgName"));
                        node.setNodeOrgCode(jObj.getString("orgCode"));
                        node.setIsParent(true);
                        nodeList.add(node);
                    }
                    mselectPersonView.bindDepartmentData(nodeList);
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mselectPersonView.dismissLoading();
            }
        });
    }

    /**
     * Sends both the user id and an org code, as params.institutionCode. Person nodes take their
     * parent id from the institutionCode each entry carries, so here people get a real parent
     * instead of 0.
     */
    public void getOfficeData(String userId, String orgCode) {
        //获取分公司的可选人员
        OkHttpUtils.get().url(URL_THREE).addParams("params.userId", userId).addParams("params.institutionCode", orgCode).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                mselectPersonView.dismissLoading();
                try {
                    List<Node> nodeList = new ArrayList<>();
                    // Only this reply goes through AES.decrypt3 before JSON parsing. The other two
                    // requests parse the plain response text.
                    JSONObject jso = new JSONObject(AES.decrypt3(response));
//Person
                    JSONArray personArray = jso.getJSONArray("Person");
                    for (int i = 0; i < personArray.length(); i++) {
                        JSONObject jObj = (JSONObject) personArray.get(i);
                        Node node = new Node();
                        node.setUserId(jObj.getString("userId"));
                        // institutionCode arrives as a string and must be a decimal integer, for
                        // example "1020" becomes 1020. A non-numeric value throws
                        // NumberFormatException, which the catch below also handles.
                        node.setNodeOrgParentId(Integer.parseInt(jObj.getString("institutionCode")));
                        node.setNodeOrgName(jObj.getString("name"));
                        node.setNodeOrgCode(jObj.getString("userCode"));
                        node.setQuarters(jObj.getString("quarters"));
                        node.setIsParent(false);
                        nodeList.add(node);
                    }
//Org
                    JSONArray orgArray = jso.getJSONArray("Org");
                    for (int i = 0; i < orgArray.length(); i++) {
                        JSONObject jObj = (JSONObject) orgArray.get(i);
                        Node node = new Node();
                        node.setNodeOrgId(jObj.getString("orgId"));
                        node.setNodeOrgParentId(jObj.getInt("orgParentId"));
                        // Org names are trimmed only in this method. The company and department
                        // lists keep the names exactly as received.
                        node.setNodeOrgName(jObj.getString("orgName").trim());
                        node.setNodeOrgCode(jObj.getString("orgCode"));
                        node.setIsParent(true);
                        nodeList.add(node);
                    }
                  // The list is bound only if every person and org entry parsed, including the
                  // integer conversion of institutionCode.
                  mselectPersonView.bindOfficeData(nodeList);
                } catch (JSONException | NumberFormatException e) {

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mselectPersonView.dismissLoading();
            }
        });

    }

}

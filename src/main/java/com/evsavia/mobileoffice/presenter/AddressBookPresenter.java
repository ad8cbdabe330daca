/*
 * Loads address-book data for a view: the set of user ids the current user has collected, and
 * three levels of an organisation tree (top level, department, office). Each tree loader shows a
 * loading indicator and sends a GET request. Its asynchronous callback turns the reply's Person
 * and Org arrays into one Node list, with people as leaf nodes and organisations as parent nodes,
 * and hands it to the matching bind method. The office reply is decrypted with AES.decrypt3 before
 * parsing, and JSON parse failures are reported through loadFail with "0000".
 */
package com.evsavia.mobileoffice.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.evsavia.mobileoffice.modle.AddressCollectionsBean;
import com.evsavia.mobileoffice.modle.Node;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.network.APIClient;
import com.evsavia.mobileoffice.network.CallbackForRequest;
import com.evsavia.mobileoffice.util.AES;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.i.IAddressBookView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressBookPresenter {
    private Context mContext;
    private IAddressBookView mAddressBookView;
    private static final String TAG = "AddressPresenter";
    /**
     * Endpoint for the top-level list; URL_TWO serves a department's children and URL_THREE an
     * office. AddressPresenter uses the same three.
     */
    private final String URL_ONE = "https://office.example/mo/temoPeople/infoList.gsp";
    private final String URL_TWO = "https://office.example/mo/temoPeople/departmentListInfo.gsp";
    private final String URL_THREE = "https://office.example/mo/temoPeople/getChuShiInfo.gsp";

    /**
     * The view passed here receives every loading, binding and failure call.
     */
    public AddressBookPresenter(IAddressBookView addressbookView) {
        mAddressBookView = addressbookView;
    }

    //获取收藏列表人员userid
    public void getCollectionId(String userId) {
        // The id sent comes from the user stored in AppSetting; with no stored user the method
        // returns before the loading indicator is shown.
        UserBean userBean = AppSetting.getInstance().getUserbean();
        if (userBean == null)
            return;
        mAddressBookView.showLoading("正在加载中");
        // Both the failure and success callbacks close the loading indicator before doing anything
        // else.
        APIClient client = new APIClient(mContext, new CallbackForRequest() {

            @Override
            public void requestFailure(int statusCode, String errCode, String errorMessage) {
                super.requestFailure(statusCode, errCode, errorMessage);
                mAddressBookView.dismissLoading();
            }

            @Override
            public void requestSuccess(String json) throws JSONException {
                super.requestSuccess(json);
                mAddressBookView.dismissLoading();
                try {
                    // Collected ids go into a set, so a user collected twice appears once; for
                    // example, three entries with ids a, b, a give a set of two.
                    Set<String> collectionIds = new HashSet<String>();
                    // fastjson parses the reply body as a JSON array of AddressCollectionsBean
                    // objects.
                    List<AddressCollectionsBean> mAddressCollectionsBean = JSONArray.parseArray(json, AddressCollectionsBean.class);
                    for (int i = 0; i < mAddressCollectionsBean.size(); i++) {
                        collectionIds.add(mAddressCollectionsBean.get(i).getCollectionUserid());
                    }
                    mAddressBookView.getCollectionId(collectionIds);
                } catch (Exception e) {
                }
            }
        });
        Map<String, String> stringMap = new HashMap();
        // The map holds a single entry, params.userId; getShouCang receives it together with the
        // value-sorted result of Util.sortMapByValue.
        stringMap.put("params.userId", userBean.getUserid());
        // 调用请求
        client.getShouCang(stringMap, Util.sortMapByValue(stringMap));

    }

    //获取首页数据
    public void getCompanyData(String userId) {
        // The indicator opens before the request, and each handled path through the callbacks
        // below closes it.
        mAddressBookView.showLoading("正在加载中");
        OkHttpUtils.get()
                .url(URL_ONE)
                .addParams("params.userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            // Nodes are collected in reply order, Person entries first and then
                            // Org entries; with two people and three organisations, indexes 0 to 1
                            // hold people and 2 to 4 hold organisations.
                            List<Node> nodes = new ArrayList<Node>();
                            JSONObject object = new JSONObject(response);
                            org.json.JSONArray personArray = object.getJSONArray("Person");
                            for (int i = 0; i < personArray.length(); i++) {
                                // The cast expects each array element to be a JSON object.
                                JSONObject obj = (JSONObject) personArray.get(i);
                                Node node = new Node();
                                node.setUserId(obj.getString("userId"));
                                // At the top level both people and organisations get parent id 0.
                                node.setNodeOrgParentId(0);
                                node.setNodeOrgName(obj.getString("name"));
                                node.setNodeOrgCode(obj.getString("userCode"));
                                // isParent separates people (false) from organisations (true) in
                                // the shared Node list.
                                node.setIsParent(false);
                                nodes.add(node);
                            }
                            org.json.JSONArray orgArray = object.getJSONArray("Org");
                            for (int i = 0; i < orgArray.length(); i++) {
                                JSONObject obj = (JSONObject) orgArray.get(i);
                                Node node = new Node();
                                node.setNodeOrgId(obj.getString("orgId"));
                                node.setNodeOrgParentId(0);
                                node.setNodeOrgName(obj.getString("orgName"));
                                node.setNodeOrgCode(obj.getString("orgCode"));
                                node.setIsParent(true);
                                nodes.add(node);
                            }
                            // Here the indicator closes after parsing, or in the catch below when
                            // parsing fails. The other two loaders close it before parsing.
                            mAddressBookView.dismissLoading();
                            mAddressBookView.bindCompanyData(nodes);
                        } catch (JSONException e) {
                            // A JSON failure reports "0000" and still closes the indicator.
                            mAddressBookView.loadFail("0000");
                            mAddressBookView.dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is reported the same way as a parse failure.
                        mAddressBookView.loadFail("0000");
                        mAddressBookView.dismissLoading();
                    }
                });
    }

    //获取公司数据
    public void getDepartmentData(String parentCode) {
        mAddressBookView.showLoading("正在加载中");
        OkHttpUtils.get()
                .url(URL_TWO)
                .addParams("params.parentCode", parentCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        mAddressBookView.dismissLoading();
                        try {
                            List<Node> nodes = new ArrayList<Node>();
                            JSONObject object = new JSONObject(response);
                            org.json.JSONArray personArray = object.getJSONArray("Person");
                            for (int i = 0; i < personArray.length(); i++) {
                                JSONObject obj = (JSONObject) personArray.get(i);
                                Node node = new Node();
                                node.setUserId(obj.getString("userId"));
                                node.setNodeOrgParentId(0);
                                node.setNodeOrgName(obj.getString("name"));
                                node.setNodeOrgCode(obj.getString("userCode"));
                                node.setIsParent(false);
                                nodes.add(node);
                            }
                            org.json.JSONArray orgArray = object.getJSONArray("Org");
                            for (int i = 0; i < orgArray.length(); i++) {
                                JSONObject obj = (JSONObject) orgArray.get(i);
                                Node node = new Node();
                                node.setNodeOrgId(obj.getString("orgId"));
                                // Organisations here take their parent id from orgParentId, read
                                // with getInt, while people still get 0.
                                node.setNodeOrgParentId(obj.getInt("orgParentId"));
                                node.setNodeOrgName(obj.getString("orgName"));
                                node.setNodeOrgCode(obj.getString("orgCode"));
                                node.setIsParent(true);
                                nodes.add(node);
                            }
                            // The list is bound only if both arrays parse fully; a failure partway
                            // through a loop drops the nodes built so far.
                            mAddressBookView.bindDepartmentData(nodes);
                        } catch (Exception e) {
                            // The broad catch also covers cast errors from the array reads, and
                            // all of them report "0000".
                            mAddressBookView.loadFail("0000");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors here only close the indicator; loadFail is not called,
                        // unlike in getCompanyData.
                        mAddressBookView.dismissLoading();
                    }
                });
    }

    //获取处室数据
    public void getOfficeData(String userId, String orgCode) {
        mAddressBookView.showLoading("正在加载中");
        OkHttpUtils.get()
                .url(URL_THREE)
                .addParams("params.userId", userId)
                .addParams("params.institutionCode", orgCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        mAddressBookView.dismissLoading();
                        try {
                            List<Node> nodes = new ArrayList<Node>();
                            // The reply is decrypted with AES.decrypt3 before it is parsed as
                            // JSON; if decrypting throws, the catch below reports it like a parse
                            // error.
                            JSONObject object = new JSONObject(AES.decrypt3(response));
                            org.json.JSONArray personArray = object.getJSONArray("Person");
                            for (int i = 0; i < personArray.length(); i++) {
                                JSONObject obj = (JSONObject) personArray.get(i);
                                Node node = new Node();
                                node.setUserId(obj.getString("userId"));
                                // A person's parent id is institutionCode parsed as an int: "12"
                                // gives 12, while a non-numeric code throws NumberFormatException,
                                // which the catch turns into loadFail.
                                node.setNodeOrgParentId(Integer.parseInt(obj.getString("institutionCode")));
                                node.setNodeOrgName(obj.getString("name"));
                                node.setNodeOrgCode(obj.getString("userCode"));
                                node.setIsParent(false);
                                nodes.add(node);
                            }
                            org.json.JSONArray orgArray = object.getJSONArray("Org");
                            for (int i = 0; i < orgArray.length(); i++) {
                                JSONObject obj = (JSONObject) orgArray.get(i);
                                Node node = new Node();
                                node.setNodeOrgId(obj.getString("orgId"));
                                node.setNodeOrgParentId(obj.getInt("orgParentId"));
                                // Organisation names are trimmed only in this loader.
                                node.setNodeOrgName(obj.getString("orgName").trim());
                                node.setNodeOrgCode(obj.getString("orgCode"));
                                node.setIsParent(true);
                                nodes.add(node);
                            }
                            mAddressBookView.bindOfficeData(nodes);
                        } catch (Exception e) {
                            mAddressBookView.loadFail("0000");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As in getDepartmentData, a network error only closes the indicator.
                        mAddressBookView.dismissLoading();
                    }
                });
    }
}

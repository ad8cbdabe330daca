/*
 * Loads the same three levels of organisation data as AddressBookPresenter, with no loading
 * indicator; the view is called only after a reply parses fully. Each method sends a GET request,
 * and in the asynchronous reply converts JSON entries into Node objects for the matching bind
 * method. Top-level and office replies give people followed by organisations, while department
 * replies give organisations only. Office replies are decrypted with AES.decrypt3 before parsing.
 */
package com.evsavia.mobileoffice.presenter;

import com.evsavia.mobileoffice.modle.Node;
import com.evsavia.mobileoffice.util.AES;
import com.evsavia.mobileoffice.view.i.IAddressView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressPresenter {

    private IAddressView mAddressView;
    private static final String TAG = "AddressPresenter";
    /**
     * Same endpoints as AddressBookPresenter: top level, department children, office.
     */
    private final String URL_ONE = "https://office.example/mo/temoPeople/infoList.gsp";
    private final String URL_TWO = "https://office.example/mo/temoPeople/departmentListInfo.gsp";
    private final String URL_THREE = "https://office.example/mo/temoPeople/getChuShiInfo.gsp";
    public AddressPresenter(IAddressView addressView){
        mAddressView = addressView;
    }

    //获取首页数据
    public void getCompanyData(String userId) {
        // The request carries params.userId; the reply must hold both Person and Org arrays, or
        // getJSONArray throws and nothing is bound.
        OkHttpUtils.get()
                .url(URL_ONE)
                .addParams("params.userId",userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            // People are added before organisations, each with parent id 0, so one
                            // person and two organisations give the list [person, org, org].
                            List<Node> nodes = new ArrayList<Node>();
                            JSONObject object = new JSONObject(response);
                            JSONArray personArray = object.getJSONArray("Person");
                            // The loops stop at length(), so an empty array adds no nodes; if both
                            // arrays are empty, the view is bound an empty list.
                            for(int i=0; i< personArray.length(); i++){
                                JSONObject obj = (JSONObject) personArray.get(i);
                                Node node = new Node();
                                node.setUserId(obj.getString("userId"));
                                node.setNodeOrgParentId(0);
                                node.setNodeOrgName(obj.getString("name"));
                                node.setNodeOrgCode(obj.getString("userCode"));
                                // isParent false marks people; the organisations below set it to
                                // true.
                                node.setIsParent(false);
                                nodes.add(node);
                            }
                            JSONArray orgArray = object.getJSONArray("Org");
                            for(int i=0; i< orgArray.length(); i++){
                                JSONObject obj = (JSONObject) orgArray.get(i);
                                Node node = new Node();
                                node.setNodeOrgId(obj.getString("orgId"));
                                node.setNodeOrgParentId(0);
                                node.setNodeOrgName(obj.getString("orgName"));
                                node.setNodeOrgCode(obj.getString("orgCode"));
                                node.setIsParent(true);
                                nodes.add(node);
                            }
                            // Reached only when every entry parsed; a JSONException drops the
                            // partial list.
                            mAddressView.bindCompanyData(nodes);
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    //获取公司数据
    public void getDepartmentData(String parentCode){
        OkHttpUtils.get()
                .url(URL_TWO)
                .addParams("params.parentCode",parentCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            List<Node> nodes = new ArrayList<Node>();
                            JSONObject object = new JSONObject(response);
                            // Only the Org array is read from this reply, so any Person entries
                            // are not turned into nodes.
                            JSONArray orgArray = object.getJSONArray("Org");
                            // An empty Org array binds an empty list.
                            for(int i=0; i< orgArray.length(); i++){
                                JSONObject obj = (JSONObject) orgArray.get(i);
                                Node node = new Node();
                                node.setNodeOrgId(obj.getString("orgId"));
                                // The parent id comes from orgParentId via getInt, which throws if
                                // the value is not numeric; the broad catch then drops the whole
                                // list.
                                node.setNodeOrgParentId(obj.getInt("orgParentId"));
                                node.setNodeOrgName(obj.getString("orgName"));
                                node.setNodeOrgCode(obj.getString("orgCode"));
                                node.setIsParent(true);
                                nodes.add(node);
                            }
                            mAddressView.bindDepartmentData(nodes);
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    //获取处室数据
    public void getOfficeData(String userId, String orgCode){
        // The request carries both params.userId and params.institutionCode; the reply must
        // contain both the Person and Org arrays.
        OkHttpUtils.get()
                .url(URL_THREE)
                .addParams("params.userId",userId)
                .addParams("params.institutionCode",orgCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            List<Node> nodes = new ArrayList<Node>();
                            // The office reply is decrypted with AES.decrypt3 before it is parsed.
                            JSONObject object = new JSONObject(AES.decrypt3(response));
                            JSONArray personArray = object.getJSONArray("Person");
                            for(int i=0; i< personArray.length(); i++){
                                JSONObject obj = (JSONObject) personArray.get(i);
                                Node node = new Node();
                                node.setUserId(obj.getString("userId"));
                                // institutionCode is read as a string and parsed to an int parent
                                // id: "12" gives 12, while a non-numeric value throws
                                // NumberFormatException, caught below so that nothing is bound.
                                node.setNodeOrgParentId(Integer.parseInt(obj.getString("institutionCode")));
                                node.setNodeOrgName(obj.getString("name"));
                                node.setNodeOrgCode(obj.getString("userCode"));
                                node.setIsParent(false);
                                nodes.add(node);
                            }
                            JSONArray orgArray = object.getJSONArray("Org");
                            for(int i=0; i< orgArray.length(); i++){
                                JSONObject obj = (JSONObject) orgArray.get(i);
                                Node node = new Node();
                                node.setNodeOrgId(obj.getString("orgId"));
                                node.setNodeOrgParentId(obj.getInt("orgParentId"));
                                // Organisation names are trimmed here but not in the other two
                                // loaders.
                                node.setNodeOrgName(obj.getString("orgName").trim());
                                node.setNodeOrgCode(obj.getString("orgCode"));
                                node.setIsParent(true);
                                nodes.add(node);
                            }
                            // Runs only after both loops finish, so the view never receives a
                            // partly built list.
                            mAddressView.bindOfficeData(nodes);
                        } catch (JSONException e) {
                        } catch (NumberFormatException e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
}

/*
 * Loads, searches, validates and submits the people chosen in the travel flow, and reports each
 * outcome to an ISelectPersonView. Each public method checks the network through isHasNetWork,
 * shows a loading message, and sends one request through OkHttpUtils or
 * ApiTravelReimbursementLoadDatas; every callback dismisses the loading message before anything
 * else. Most handlers read a JSON envelope of errorCode, errorMessage and data, treat errorCode
 * "0000" as success and show errorMessage otherwise. The four person-list methods turn their
 * different beans into DptmtPersonBean and all call the view's getPersonDatas, so the view renders
 * a single model. The view reference passed to the constructor is the only state.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.BudgetPersonBean;
import com.evsavia.mobileoffice.travel.beans.CheckPersonStateBean;
import com.evsavia.mobileoffice.travel.beans.DptmtPersonBean;
import com.evsavia.mobileoffice.travel.beans.OutPersonBean;
import com.evsavia.mobileoffice.travel.beans.SearchOutPersonBean;
import com.evsavia.mobileoffice.travel.beans.SearchPersonBean;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.view.iview.ISelectPersonView;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 类描述： 选择人P层
 */
public class SelectPersonPresenter extends BasePresenter {

    /**
     * The single receiver of every result, hint and loading-state change; every callback below
     * calls it, so it must stay usable until the requests it started have completed.
     */
    private ISelectPersonView mView;

    /**
     * Keeps the view for all later requests; nothing else is set up, so any public method may be
     * called right after construction.
     */
    public SelectPersonPresenter(ISelectPersonView view) {
        mView = view;
    }

    /**
     * 获取人员信息数据
     */
    public void getPersonDatas(String strType, String strUserId, String strPageDepatmt, final boolean isAll) {
        // When isHasNetWork reports no network, the method returns without showing loading and
        // without sending anything, so the view gets no callback at all from this call.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载中...");
            // GET to the address-tree endpoint for one department page; the search variant below
            // uses the same endpoint with params.searchName in place of params.DepartmentCode.
            OkHttpUtils.get()
                    .url("https://moa.example/mo/mo/queryAdressTree.gsp")
                    .addParams("params.travleType", strType)
                    .addParams("params.userCode", strUserId)
                    .addParams("params.DepartmentCode", strPageDepatmt)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Loading is cleared before the failure hint so the spinner never
                            // stays up after a transport error; the request id and the exception
                            // text go to the shared BasePresenter helper.
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            // Only JsonSyntaxException from Gson is caught here; it becomes the
                            // fixed hint "人员信息处理失败" rather than reaching the caller.
                            try {
                                JSONObject jsonObject = JsonUtils.getJsonObject(response);
                                String strCallBackCode = JsonUtils.getString(jsonObject, "errorCode");
                                // The constant goes first in equals, so a missing or null
                                // errorCode falls to the else branch instead of throwing.
                                if ("0000".equals(strCallBackCode)) {
                                    Gson gson = new Gson();
                                    // The departmentPerson array is turned back into a string and
                                    // parsed as a list of DptmtPersonBean through a TypeToken,
                                    // which keeps the generic element type that a plain List.class
                                    // would lose.
                                    List<DptmtPersonBean> listPerson = gson.fromJson(JsonUtils.getResponseJsonAray(jsonObject, "departmentPerson").toString(),
                                            new TypeToken<List<DptmtPersonBean>>() {
                                            }.getType());

                                    // The view displays name, while this endpoint fills value;
                                    // copying value into name for each item makes department
                                    // entries look like the ones built by the other three list
                                    // methods.
                                    for (int i = 0; i < listPerson.size(); i++) {
                                        DptmtPersonBean item = listPerson.get(i);
                                        item.setName(item.getValue());
                                    }

                                    // isAll is passed through unchanged from the caller, so the
                                    // view can tell a full load from a partial one; the search
                                    // methods always pass false.
                                    mView.getPersonDatas(listPerson, isAll);
                                } else {
                                    // Any non-"0000" code shows the server's errorMessage and
                                    // sends no list, so the view keeps whatever it showed before.
                                    mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                                }
                            } catch (JsonSyntaxException e) {
                                mView.showHintMsg("人员信息处理失败");
                            }
                        }
                    });
        }
    }

    /**
     * 获取外部人员数据
     */
    public void getOutPersonDatas(String strType, final boolean isAll) {
        // Same network and loading guard as the other methods; this one posts the travel type to
        // the travel-info endpoint to list outside people.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载中...");
            OkHttpUtils.post()
                    .url("https://moa.example/mo/mo/queryTravleInfo.gsp")
                    .addParams("params.travleType", strType)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            // Failure handling matches the other OkHttpUtils calls: clear loading,
                            // then pass the request id and exception text to the shared helper.
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            // Unlike most handlers, success here is judged only by a non-null data
                            // field; errorCode is not read, and when data is absent the view gets
                            // neither a list nor a hint.
                            String mCallBackVo = JsonUtils.getString(JsonUtils.getJsonObject(response.toString()), "data");
                            if (mCallBackVo != null) {
                                Gson gson = new Gson();
                                // data is itself a JSON object string, so it is parsed a second
                                // time into OutPersonBean, whose wqrylist holds the people.
                                OutPersonBean personBean = gson.fromJson(mCallBackVo, OutPersonBean.class);
                                List<OutPersonBean.WqrylistBean> outPersons = personBean.getWqrylist();

                                List<DptmtPersonBean> listPerson = new ArrayList<>();
                                // The null check sits in the loop condition, so a missing wqrylist
                                // gives an empty list rather than skipping the view call; the view
                                // then receives zero people.
                                for (int i = 0; outPersons != null && i < outPersons.size(); i++) {
                                    OutPersonBean.WqrylistBean item = outPersons.get(i);
                                    DptmtPersonBean bean = new DptmtPersonBean();
                                    // Outside people have no department, so the rank name fills
                                    // the depFullname slot the view shows under the name; no user
                                    // code is set for these entries.
                                    bean.setName(item.getName());
                                    bean.setDepFullname(item.getRankName());
                                    listPerson.add(bean);
                                }

                                mView.getPersonDatas(listPerson, isAll);
                            }
                        }
                    });
        }
    }

    /**
     * 搜索人员信息
     */
    public void getSearchPersonDatas(String strType, String strUserId, String strSearch) {
        // Searches the same address-tree endpoint by name; results are not paged by department, so
        // no department code is sent.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载中...");
            OkHttpUtils.get()
                    .url("https://moa.example/mo/mo/queryAdressTree.gsp")
                    .addParams("params.travleType", strType)
                    .addParams("params.userCode", strUserId)
                    .addParams("params.searchName", strSearch)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // No try block here, so a malformed departmentPerson array makes Gson
                            // throw out of this callback, after loading has already been
                            // dismissed.
                            mView.dismissLoading();
                            JSONObject jsonObject = JsonUtils.getJsonObject(response);
                            String strCallBackCode = JsonUtils.getString(jsonObject, "errorCode");
                            if ("0000".equals(strCallBackCode)) {
                                Gson gson = new Gson();
                                // Search results come back as SearchPersonBean, whose field names
                                // differ from DptmtPersonBean, so they are parsed into that type
                                // and mapped below.
                                List<SearchPersonBean> listSearchPerson = gson.fromJson(JsonUtils.getResponseJsonAray(jsonObject, "departmentPerson").toString(),
                                        new TypeToken<List<SearchPersonBean>>() {
                                        }.getType());

                                List<DptmtPersonBean> listPerson = new ArrayList<>();
                                // A null parse result leaves listPerson empty, so the view still
                                // receives a list and can show "no results" instead of the
                                // previous page.
                                if (listSearchPerson != null) {
                                    for (int i = 0; i < listSearchPerson.size(); i++) {
                                        DptmtPersonBean bean = new DptmtPersonBean();
                                        SearchPersonBean item = listSearchPerson.get(i);
                                        // Maps _name to name, depFullName to depFullname and
                                        // userid to userCode; for example an item with _name "A",
                                        // depFullName "D" and userid "u1" becomes a bean showing
                                        // "A" over "D" that carries user code "u1".
                                        bean.setName(item.get_name());
                                        bean.setDepFullname(item.getDepFullName());
                                        bean.setUserCode(item.getUserid());
                                        listPerson.add(bean);
                                    }
                                }
                                // Search results are never a full listing, hence the fixed false
                                // for isAll.
                                mView.getPersonDatas(listPerson, false);
                            } else {
                                mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                            }
                        }
                    });
        }
    }

    /**
     * 搜索外部人员信息
     */
    public void getSearchOutPersonDatas(String strType, String strSearch) {
        // Posts the search text as outUserName with the type to the outside-person search
        // endpoint; unlike the other searches its parameter names carry no params. prefix.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载中...");
            OkHttpUtils.post()
                    .url("https://moa.example/mo/mo/getOutPerson.gsp")
                    .addParams("type", strType)
                    .addParams("outUserName", strSearch)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            JSONObject jsonObject = JsonUtils.getJsonObject(response);
                            // data is read before errorCode is checked because both come from the
                            // same parsed envelope; it is only used on the "0000" branch.
                            String mMyData = JsonUtils.getString(jsonObject, "data");
                            String strCallBackCode = JsonUtils.getString(jsonObject, "errorCode");
                            if ("0000".equals(strCallBackCode)) {
                                Gson gson = new Gson();
                                SearchOutPersonBean outPersonBean = gson.fromJson(mMyData, SearchOutPersonBean.class);
                                // The lookup of doclist is skipped when data did not parse to an
                                // object; it is reached only after errorCode is "0000".
                                List<SearchOutPersonBean.DoclistBean> listSearchPerson = outPersonBean != null ? outPersonBean.getDoclist() : null;
                                // An empty list is built even when no doclist exists, so the view
                                // always gets a list on success, possibly of zero entries.
                                List<DptmtPersonBean> listPerson = new ArrayList<>();
                                if (listSearchPerson != null) {
                                    for (int i = 0; i < listSearchPerson.size(); i++) {
                                        DptmtPersonBean bean = new DptmtPersonBean();
                                        SearchOutPersonBean.DoclistBean item = listSearchPerson.get(i);
                                        // As for the outside-person listing, rank name stands in
                                        // for the department line and no user code is set.
                                        bean.setName(item.getName());
                                        bean.setDepFullname(item.getRankName());
                                        listPerson.add(bean);
                                    }
                                }

                                // Search results, so isAll is false, matching
                                // getSearchPersonDatas.
                                mView.getPersonDatas(listPerson, false);
                            } else {
                                mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                            }
                        }
                    });
        }
    }

    /**
     * 获取下一环节人员
     */
    public void getPersonMoreCheckDatas(String strUserId, String strUnid, String strPartId) {
        // Asks for the people who can handle the next step of a document, identified by strUnid
        // and the next part id nextPartId.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载中...");
            OkHttpUtils.post()
                    .url("https://moa.example/mo/mo/getNextPartPersons.gsp")
                    .addParams("userCode", strUserId)
                    .addParams("strUnid", strUnid)
                    .addParams("nextPartId", strPartId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            JSONObject jsonObject = JsonUtils.getJsonObject(response);
                            String mMyData = JsonUtils.getString(jsonObject, "data");
                            String strCallBackCode = JsonUtils.getString(jsonObject, "errorCode");
                            if ("0000".equals(strCallBackCode)) {
                                Gson gson = new Gson();
                                // The whole data object is parsed into one BudgetPersonBean and
                                // handed over as is; Gson returns null for a null string, so the
                                // view must accept a null bean if data is missing.
                                BudgetPersonBean budgetPersonBean = gson.fromJson(mMyData, BudgetPersonBean.class);
                                mView.getBudgetPersonDatas(budgetPersonBean);
                            } else {
                                mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                            }
                        }
                    });
        }
    }

    /**
     * 获取人员校验状态结果
     */
    public void getCheckPersonStateResult(Map<String, String> mapCheckPerson) {
        // The caller builds the full parameter map, so its keys are posted as form fields exactly
        // as given; this method adds none.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载中...");
            OkHttpUtils.post()
                    .url("https://moa.example/mo/mo/validateUser.gsp")
                    .params(mapCheckPerson)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            JSONObject jsonObject = JsonUtils.getJsonObject(response);
                            String mMyData = JsonUtils.getString(jsonObject, "data");
                            String strCallBackCode = JsonUtils.getString(jsonObject, "errorCode");
                            if ("0000".equals(strCallBackCode)) {
                                Gson gson = new Gson();
                                // data is expected to be a JSON array; each element becomes a
                                // CheckPersonStateBean and the whole list goes to the view without
                                // filtering.
                                List<CheckPersonStateBean> checkPersonStateBeans = gson.fromJson(mMyData, new TypeToken<List<CheckPersonStateBean>>() {
                                }.getType());
                                mView.getCheckPersonStateResult(checkPersonStateBeans);
                            } else {
                                mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                            }
                        }
                    });
        }
    }

    /**
     * 获取提交结果
     */
    public void getCommitResult(List<MultipartBody.Part> parts, Map<String, RequestBody> partMap) {
        // Sends a multipart submission through ApiTravelReimbursementLoadDatas; the two
        // getCommitResult overloads differ only in argument order and in which API method they
        // call.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载中...");

            ApiTravelReimbursementLoadDatas.getCommitTravelInfoResult(parts, partMap, new ICallBackListener() {
                @Override
                public void onSuccess(Object mCallBackVo) {
                    // mCallBackVo is converted with toString before parsing, so whatever object
                    // the API layer returns must render as the JSON envelope.
                    mView.dismissLoading();
                    JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                    String strCallBackCode = JsonUtils.getString(jsonObject, "errorCode");
                    if ("0000".equals(strCallBackCode)) {
                        // Success needs both errorCode "0000" and data equal to "0"; for example
                        // {"errorCode":"0000","data":"1","errorMessage":"x"} shows hint "x"
                        // instead of calling loadSuccess.
                        if ("0".equals(JsonUtils.getString(jsonObject, "data"))) {
                            // On success the server's errorMessage is used as the text passed to
                            // loadSuccess, not as an error.
                            mView.loadSuccess(JsonUtils.getString(jsonObject, "errorMessage"));
                        } else {
                            mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                        }
                    } else {
                        mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                    }
                }

                @Override
                public void onFaild(int errorCode, String errorMsg) {
                    // The API layer reports failure as a code and message, which go straight to
                    // the shared helper after loading is dismissed.
                    mView.dismissLoading();
                    showLoadFailHintInfo(errorCode, errorMsg, mView);
                }
            });
        }
    }

    /**
     * 获取提交结果
     */
    public void getCommitTravelInfoResult(Map<String, String> mapCommit) {
        // Form-post version of submission: the map goes as plain fields to the tijiao endpoint,
        // unlike the API method of the same name used by the multipart overload above.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载中...");
            OkHttpUtils.post()
                    .url("https://moa.example/mo/mo/tijiao.gsp")
                    .params(mapCommit)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            JSONObject jsonObject = JsonUtils.getJsonObject(response.toString());
                            String strCallBackCode = JsonUtils.getString(jsonObject, "errorCode");
                            // Same two-level check as the multipart submit: "0000" plus data "0"
                            // calls loadSuccess, any other combination shows errorMessage.
                            if ("0000".equals(strCallBackCode)) {
                                if ("0".equals(JsonUtils.getString(jsonObject, "data"))) {
                                    mView.loadSuccess(JsonUtils.getString(jsonObject, "errorMessage"));
                                } else {
                                    mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                                }
                            } else {
                                mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                            }
                        }
                    });
        }
    }

    /**
     * 获取提交结果
     */
    public void getCommitResult(Map<String, RequestBody> mapCommit, List<MultipartBody.Part> parts) {
        // Multipart creation request; parts and the RequestBody map go to getCreatTravelResult in
        // the reverse order from this method's own parameters.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载中...");
            ApiTravelReimbursementLoadDatas.getCreatTravelResult(parts, mapCommit, new ICallBackListener() {
                @Override
                public void onSuccess(Object mCallBackVo) {
                    mView.dismissLoading();
                    JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                    String strCallBackCode = JsonUtils.getString(jsonObject, "errorCode");
                    // Result handling is identical to the other submit methods, so the view cannot
                    // tell which endpoint answered from the callback alone.
                    if ("0000".equals(strCallBackCode)) {
                        if ("0".equals(JsonUtils.getString(jsonObject, "data"))) {
                            mView.loadSuccess(JsonUtils.getString(jsonObject, "errorMessage"));
                        } else {
                            mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                        }
                    } else {
                        mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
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
     * 获取变更流程下一环节人员
     */
    public void getMTPersonMoreCheckDatas(String strUserId, String strUnid, String strPartId) {
        // Next-step people for a change flow; the document id is sent as strBgUnid instead of
        // strUnid, and the response has the same shape as getPersonMoreCheckDatas.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载中...");
            OkHttpUtils.post()
                    .url("https://moa.example/mo/mo/getBgNextPartPersons.gsp")
                    .addParams("userCode", strUserId)
                    .addParams("strBgUnid", strUnid)
                    .addParams("nextPartId", strPartId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            JSONObject jsonObject = JsonUtils.getJsonObject(response);
                            String mMyData = JsonUtils.getString(jsonObject, "data");
                            String strCallBackCode = JsonUtils.getString(jsonObject, "errorCode");
                            if ("0000".equals(strCallBackCode)) {
                                Gson gson = new Gson();
                                // Reuses BudgetPersonBean and the same view callback as the
                                // ordinary flow, so the view handles both flows alike.
                                BudgetPersonBean budgetPersonBean = gson.fromJson(mMyData, BudgetPersonBean.class);
                                mView.getBudgetPersonDatas(budgetPersonBean);
                            } else {
                                mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                            }
                        }
                    });
        }
    }

    /**
     * 获取人员校验状态结果
     */
    public void getMTCheckPersonStateResult(Map<String, String> mapCheckPerson) {
        // Change-flow counterpart of getCheckPersonStateResult, posting the caller's map to the
        // change-flow validation endpoint.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载中...");
            OkHttpUtils.post()
                    .url("https://moa.example/mo/mo/validateBgUser.gsp")
                    .params(mapCheckPerson)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            JSONObject jsonObject = JsonUtils.getJsonObject(response);
                            String mMyData = JsonUtils.getString(jsonObject, "data");
                            String strCallBackCode = JsonUtils.getString(jsonObject, "errorCode");
                            if ("0000".equals(strCallBackCode)) {
                                Gson gson = new Gson();
                                // Parsed as a CheckPersonStateBean list exactly as in the ordinary
                                // flow, so both validations share the view's
                                // getCheckPersonStateResult.
                                List<CheckPersonStateBean> checkPersonStateBeans = gson.fromJson(mMyData, new TypeToken<List<CheckPersonStateBean>>() {
                                }.getType());
                                mView.getCheckPersonStateResult(checkPersonStateBeans);
                            } else {
                                mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                            }
                        }
                    });
        }
    }

    /**
     * 差旅修改提交
     */
    public void getMTCommitResult(Map<String, String> mapCommit) {
        // Change submission is posted through the API layer from a plain string map, with no file
        // parts.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载中...");
            ApiTravelReimbursementLoadDatas.getCommitModifyTravelResult(mapCommit, new ICallBackListener() {
                @Override
                public void onSuccess(Object mCallBackVo) {
                    mView.dismissLoading();
                    JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                    String strCallBackCode = JsonUtils.getString(jsonObject, "errorCode");
                    if ("0000".equals(strCallBackCode)) {
                        // "0000" with data "0" is the only outcome that reaches loadSuccess; any
                        // other data or code value shows errorMessage.
                        if ("0".equals(JsonUtils.getString(jsonObject, "data"))) {
                            mView.loadSuccess(JsonUtils.getString(jsonObject, "errorMessage"));
                        } else {
                            mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                        }
                    } else {
                        mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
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
     * 变更知会
     */
    public void getMTInformResult(String strUserCode, String strUnidBg, String strUserBg) {
        // Sends a change notification to the users named in strUserBg for the change document
        // strUnidBg; its loading text differs slightly from the other methods.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.post()
                    .url("https://moa.example/mo/mo/zhiHuiBg.gsp")
                    .addParams("userCode", strUserCode)
                    .addParams("strUnidBg", strUnidBg)
                    .addParams("strUserBg", strUserBg)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            JSONObject jsonObject = JsonUtils.getJsonObject(response);
                            // This is the only handler that checks the parsed envelope for null;
                            // an unparsable body shows the fixed hint "知会失败" instead of reading
                            // fields from it.
                            if (jsonObject != null) {
                                String strCallBackCode = JsonUtils.getString(jsonObject, "errorCode");
                                if ("0000".equals(strCallBackCode)) {
                                    // On success the data field, not errorMessage as in the submit
                                    // methods, is the text passed to loadSuccess.
                                    mView.loadSuccess(JsonUtils.getString(jsonObject, "data"));
                                } else {
                                    mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                                }
                            } else {
                                mView.showHintMsg("知会失败");
                            }
                        }
                    });
        }
    }
}

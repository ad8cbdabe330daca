/*
 * Sends ITSM ticket operations and lookup requests through ApiDeskManagerLoadDatas and passes the
 * outcome to an IBusinessManagermentView. Each public method follows one sequence: a network
 * check, an optional loading indicator, then an asynchronous API call whose listener dismisses the
 * indicator and either hands the result to the view or reports the failure through the base class.
 * Most methods that take a request map also send a usage-count event once the view has the result.
 * The event carries an operation id, the current user's code, "0" and the map's params.sheet
 * value. The lookup methods deliver typed lists to their own view callbacks and send no count. The
 * only state is the view reference, which all callbacks share.
 */
package com.evsavia.mobileoffice.itsm.presenter;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.itsm.beans.ItsmRejectTypeBean;
import com.evsavia.mobileoffice.itsm.beans.ItsmSelectGroupEngineerBean;
import com.evsavia.mobileoffice.itsm.beans.ItsmSelectGroupImplBean;
import com.evsavia.mobileoffice.itsm.beans.RootCauseBean;
import com.evsavia.mobileoffice.itsm.beans.YeguanHelpDeskBean;
import com.evsavia.mobileoffice.itsm.businessapi.ApiDeskManagerLoadDatas;
import com.evsavia.mobileoffice.itsm.view.iview.IBusinessManagermentView;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.util.AppSetting;

import java.util.List;
import java.util.Map;

/**
 * Inherits isHasNetWork and showLoadFailHintInfo from WorkBasePresenter; every public method here
 * uses the first as its entry guard and the second on its failure path.
 */
public class BusinessManagementPresenter extends WorkBasePresenter {

    /**
     * Kept with its specific interface type so the listeners can reach view methods such as
     * loadSuccess, getItsmReason and getItsmRejectType, which the base class constructor parameter
     * alone would not expose here.
     */
    private IBusinessManagermentView mView;

    /**
     * The same view object is handed to the base class and stored in mView, so both refer to one
     * screen.
     */
    public BusinessManagementPresenter(IBusinessManagermentView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * id:zmyw002
     * 根据地区获取上报大区
     */
    public void getItemOprationsToBm(final Map<String, String> mapRequest, boolean isShowLoading) {
        // Returns before any indicator or request when isHasNetWork reports no connection; neither
        // listener method then runs and the view receives nothing further from this call.
        if (!isHasNetWork(mView)) {
            return;
        }
        // The flag only decides whether the indicator is shown; both listener methods call
        // dismissLoading regardless, so with false the view gets a dismiss without a matching
        // show.
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // The listener is the raw ICallBackListener, so the result arrives as a plain Object and
        // is forwarded untyped. mapRequest is final so the anonymous listener can read it; it is
        // read when the callback fires, not copied, so changes the caller makes before then change
        // what is reported.
        ApiDeskManagerLoadDatas.getItemOprationsToBm(mapRequest, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                // The indicator is closed before the result is delivered, and the failure path
                // does the same, so it never outlives the request.
                mView.dismissLoading();
                mView.loadSuccess(mCallBackVo);
                // Counted as zmyw002 only after loadSuccess. The map must hold params.sheet: if it
                // is absent, get returns null and toString throws here, after the view already has
                // the result.
                ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw002",
                        AppSetting.getInstance().getUserbean().getUsercode(), "0",
                        mapRequest.get("params.sheet").toString());
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                // A failed call sends no usage count; only the base helper is told, with the
                // server's code and message.
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }


    /**
     * id:zmyw004
     * 接单
     */
    public void getItemOprationsAcceptance(final Map<String, String> mapRequest, boolean isShowLoading) {
        // Same guard as the other request methods: without a network no indicator is shown and no
        // acceptance request is sent.
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // Acceptance request; its success is counted below under zmyw004.
        ApiDeskManagerLoadDatas.getItemOprationsAcceptance(mapRequest, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                // Same reporting rule as above, so params.sheet must be present in the map for
                // this count to be sent without an exception.
                mView.loadSuccess(mCallBackVo);
                ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw004",
                        AppSetting.getInstance().getUserbean().getUsercode(), "0",
                        mapRequest.get("params.sheet").toString());
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }


    /**
     * id:zmyw005
     * 指派
     */
    public void getItemOprationsAssignment(final Map<String, String> mapRequest, boolean isShowLoading) {
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // Assignment request; the result goes to loadSuccess and the count is recorded as zmyw005.
        ApiDeskManagerLoadDatas.getItemOprationsAssignment(mapRequest, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                mView.loadSuccess(mCallBackVo);
                // Sent only on success, with the user code read from AppSetting at callback time
                // rather than when the request was made.
                ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw005",
                        AppSetting.getInstance().getUserbean().getUsercode(), "0",
                        mapRequest.get("params.sheet").toString());
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }

    /**
     * id:zmyw006
     * 提交二线查询
     */
    public void getItemoprationsToSecondLineInquiry(final Map<String, String> mapRequest, boolean isShowLoading) {
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // Second-line inquiry request; a success is counted as zmyw006.
        ApiDeskManagerLoadDatas.getItemoprationsToSecondLineInquiry(mapRequest, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                mView.loadSuccess(mCallBackVo);
                // Like the other counts, this runs after loadSuccess, so an exception here does
                // not stop the view from receiving the result.
                ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw006",
                        AppSetting.getInstance().getUserbean().getUsercode(), "0",
                        mapRequest.get("params.sheet").toString());
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }

    /**
     * id:zmyw007
     * 事件处理界面
     */
    public void getItemOprationsHandle(final Map<String, String> mapRequest, boolean isShowLoading) {
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // Handling request; a success is counted as zmyw007.
        ApiDeskManagerLoadDatas.getItemOprationsHandle(mapRequest, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                mView.loadSuccess(mCallBackVo);
                // Uses the fixed "0" third argument, as every usage count in this class does.
                ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw007",
                        AppSetting.getInstance().getUserbean().getUsercode(), "0",
                        mapRequest.get("params.sheet").toString());
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }

    /**
     * 获取根因列表
     *
     * @param isShowLoading
     */
    public void getItsmRootCause(boolean isShowLoading) {
        // Takes no request map, so unlike the operation methods it has no params.sheet
        // requirement.
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // The typed listener delivers a List of RootCauseBean straight to getItsmReason instead of
        // loadSuccess; no usage count is sent for this lookup.
        ApiDeskManagerLoadDatas.getItsmRootCause(new ICallBackListener<List<RootCauseBean>>() {
            @Override
            public void onSuccess(List<RootCauseBean> mCallBackVo) {
                mView.dismissLoading();
                mView.getItsmReason(mCallBackVo);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }

    /**
     * 回访
     */
    public void getItemOprationsBack(final Map<String, String> mapRequest, boolean isShowLoading) {
        // No Javadoc id is listed for this return-visit request, and it sends no usage count.
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // The result goes to loadSuccess like the operation methods, but nothing else reads
        // mapRequest, so params.sheet is not needed here.
        ApiDeskManagerLoadDatas.getItemOprationsBack(mapRequest, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                mView.loadSuccess(mCallBackVo);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }

    /**
     * id:zmyw008,zmyw028,zmyw009,zmyw010,zmyw011,zmyw012,zmyw013
     * 事件处理界面,指派和转派,转管,反馈提单人,打回二线,打回营管,事件重置
     */
    public void getItemEventOperationImpl(final Map<String, String> mapRequest, boolean isShowLoading) {
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // One endpoint serves several operations; which count is sent depends on params.flag and,
        // for transfers, on params.statusName.
        ApiDeskManagerLoadDatas.getItemEventOperationImpl(mapRequest, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                mView.loadSuccess(mCallBackVo);
                // The constant is on the left of equals, so a missing flag yields false rather
                // than an exception. Example: flag "backBranchIT" skips the first three tests and
                // sends zmyw011; an unknown flag sends no count at all.
                if ("transfer".equals(mapRequest.get("params.flag"))) {
                    // Within "transfer", "分派" gives zmyw008 and "转派" gives zmyw028; any other
                    // status name, including a missing one, sends nothing.
                    if ("分派".equals(mapRequest.get("params.statusName"))) {
                        ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw008",
                                AppSetting.getInstance().getUserbean().getUsercode(), "0",
                                mapRequest.get("params.sheet").toString());
                    } else if ("转派".equals(mapRequest.get("params.statusName"))) {
                        ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw028",
                                AppSetting.getInstance().getUserbean().getUsercode(), "0",
                                mapRequest.get("params.sheet").toString());
                    }

                } else if ("transferTube".equals(mapRequest.get("params.flag"))) {
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw009",
                            AppSetting.getInstance().getUserbean().getUsercode(), "0",
                            mapRequest.get("params.sheet").toString());
                } else if ("feedbackAuthor".equals(mapRequest.get("params.flag"))) {
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw010",
                            AppSetting.getInstance().getUserbean().getUsercode(), "0",
                            mapRequest.get("params.sheet").toString());
                } else if ("backBranchIT".equals(mapRequest.get("params.flag"))) {
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw011",
                            AppSetting.getInstance().getUserbean().getUsercode(), "0",
                            mapRequest.get("params.sheet").toString());
                } else if ("backHomeOpration".equals(mapRequest.get("params.flag"))) {
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw012",
                            AppSetting.getInstance().getUserbean().getUsercode(), "0",
                            mapRequest.get("params.sheet").toString());
                } else if ("eventReset".equals(mapRequest.get("params.flag"))) {
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw013",
                            AppSetting.getInstance().getUserbean().getUsercode(), "0",
                            mapRequest.get("params.sheet").toString());
                }
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }

    /**
     * id:zmyw015
     * 服务单指派
     */
    public void getItemServiceAssignment(final Map<String, String> mapRequest, boolean isShowLoading) {
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // Service-order assignment; on success the view gets the result and the count is recorded
        // as zmyw015.
        ApiDeskManagerLoadDatas.getItemServiceAssignment(mapRequest, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                mView.loadSuccess(mCallBackVo);

                ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw015",
                        AppSetting.getInstance().getUserbean().getUsercode(), "0",
                        mapRequest.get("params.sheet").toString());
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }

    /**
     * id:zmyw016
     * 服务单转派
     */
    public void getItemOprationsTransfer(final Map<String, String> mapRequest, boolean isShowLoading) {
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // Service-order transfer; a success is counted as zmyw016.
        ApiDeskManagerLoadDatas.getItemOprationsTransfer(mapRequest, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                mView.loadSuccess(mCallBackVo);
                ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw016",
                        AppSetting.getInstance().getUserbean().getUsercode(), "0",
                        mapRequest.get("params.sheet").toString());
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }

    /**
     * Service-order return-visit request with no Javadoc id; like getItemOprationsBack it only
     * forwards the result and never reads mapRequest after sending it.
     */
    public void getItemServiceBack(final Map<String, String> mapRequest, boolean isShowLoading) {
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        ApiDeskManagerLoadDatas.getItemServiceBack(mapRequest, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                mView.loadSuccess(mCallBackVo);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }

    /**
     * id:zmyw017
     * 服务单上报大区
     */
    public void getItemServiceToBm(final Map<String, String> mapRequest, boolean isShowLoading) {
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // Service-order escalation to the region; a success is counted as zmyw017.
        ApiDeskManagerLoadDatas.getItemServiceToBm(mapRequest, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                mView.loadSuccess(mCallBackVo);

                ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw017",
                        AppSetting.getInstance().getUserbean().getUsercode(), "0",
                        mapRequest.get("params.sheet").toString());
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }

    /**
     * id:zmyw018,zmyw019,zmyw020,zmyw021,zmyw022,zmyw023,zmyw024
     * 服务单回访,回访转加急,回访转服务经理,回访再回访,通知到货,打回服务单,打回二线
     */
    public void getItemServiceOrderFeedBackButton(final Map<String, String> mapRequest, boolean isShowLoading) {
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // One endpoint for seven service-order feedback buttons; the count id is chosen from
        // params.buttonType after success.
        ApiDeskManagerLoadDatas.getItemServiceOrderFeedBackButton(mapRequest, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                mView.loadSuccess(mCallBackVo);
                // Values "1" to "7" map in order to zmyw018 to zmyw024; for example "4" passes
                // three failed tests and sends zmyw021. Matching is on the exact string, so "04"
                // or a missing value sends no count.
                if ("1".equals(mapRequest.get("params.buttonType"))) {
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw018",
                            AppSetting.getInstance().getUserbean().getUsercode(), "0",
                            mapRequest.get("params.sheet").toString());
                } else if ("2".equals(mapRequest.get("params.buttonType"))) {
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw019",
                            AppSetting.getInstance().getUserbean().getUsercode(), "0",
                            mapRequest.get("params.sheet").toString());
                } else if ("3".equals(mapRequest.get("params.buttonType"))) {
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw020",
                            AppSetting.getInstance().getUserbean().getUsercode(), "0",
                            mapRequest.get("params.sheet").toString());
                } else if ("4".equals(mapRequest.get("params.buttonType"))) {
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw021",
                            AppSetting.getInstance().getUserbean().getUsercode(), "0",
                            mapRequest.get("params.sheet").toString());
                } else if ("5".equals(mapRequest.get("params.buttonType"))) {
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw022",
                            AppSetting.getInstance().getUserbean().getUsercode(), "0",
                            mapRequest.get("params.sheet").toString());
                } else if ("6".equals(mapRequest.get("params.buttonType"))) {
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw023",
                            AppSetting.getInstance().getUserbean().getUsercode(), "0",
                            mapRequest.get("params.sheet").toString());
                } else if ("7".equals(mapRequest.get("params.buttonType"))) {
                    // "7" is the last value checked; anything beyond it leaves the success
                    // uncounted.
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw024",
                            AppSetting.getInstance().getUserbean().getUsercode(), "0",
                            mapRequest.get("params.sheet").toString());
                }
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }

    /**
     * id:zmyw025,zmyw026
     * 服务单一线处理,服务单一线一键处理
     */
    public void getItemServiceOrderOneThreadButton(final Map<String, String> mapRequest, boolean isShowLoading) {
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // Shared endpoint for first-line handling and one-click handling, told apart only by
        // params.buttonType.
        ApiDeskManagerLoadDatas.getItemServiceOrderOneThreadButton(mapRequest, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                mView.loadSuccess(mCallBackVo);
                // "1" records zmyw025 and "2" records zmyw026; any other value still delivers the
                // result but records nothing.
                if ("1".equals(mapRequest.get("params.buttonType"))) {
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw025",
                            AppSetting.getInstance().getUserbean().getUsercode(), "0",
                            mapRequest.get("params.sheet").toString());
                } else if ("2".equals(mapRequest.get("params.buttonType"))) {
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw026",
                            AppSetting.getInstance().getUserbean().getUsercode(), "0",
                            mapRequest.get("params.sheet").toString());
                }
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }

    /**
     * id:zmyw027
     * 服务单一线接单
     */
    public void getItemServiceOrderOneThreadAcceptButton(final Map<String, String> mapRequest, boolean isShowLoading) {
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // First-line acceptance of a service order; a success is counted as zmyw027.
        ApiDeskManagerLoadDatas.getItemServiceOrderOneThreadAcceptButton(mapRequest, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                mView.loadSuccess(mCallBackVo);

                // Requires params.sheet like the other counted operations.
                ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw027",
                        AppSetting.getInstance().getUserbean().getUsercode(), "0",
                        mapRequest.get("params.sheet").toString());
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }


    /**
     * 根据仓库名称和业管大区获取
     *
     * @param isShowLoading
     */
    public void getItsmSelectGroupImpl(String authorities, String userId, final String userName, boolean isShowLoading) {
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // The three identifiers are passed through unchanged; the typed list goes to
        // getItsmSelectGroupImpl and no count is sent.
        ApiDeskManagerLoadDatas.getItsmSelectGroupImpl(authorities, userId, userName, new ICallBackListener<List<ItsmSelectGroupImplBean>>() {
            @Override
            public void onSuccess(List<ItsmSelectGroupImplBean> mCallBackVo) {
                mView.dismissLoading();
                mView.getItsmSelectGroupImpl(mCallBackVo);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }

    /**
     * 维修单获取上报大区
     *
     * @param authorities
     * @param userId
     * @param userName
     * @param isShowLoading
     */
    public void getYeguanHelpDesk(String authorities, String userId, final String userName, boolean isShowLoading) {
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // Takes the same three arguments as the group lookup above but calls a different endpoint
        // and delivers YeguanHelpDeskBean items to getYeguanHelpDesk.
        ApiDeskManagerLoadDatas.getYeguanHelpDesk(authorities, userId, userName, new ICallBackListener<List<YeguanHelpDeskBean>>() {
            @Override
            public void onSuccess(List<YeguanHelpDeskBean> mCallBackVo) {
                mView.dismissLoading();
                mView.getYeguanHelpDesk(mCallBackVo);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }

    /**
     * 根据大区获取相应的仓库名称
     *
     * @param isShowLoading
     */
    public void getItsmSelectGroupEngineer(String authorities, boolean isShowLoading) {
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // Only authorities is sent; the resulting engineer-group list goes to
        // getItsmSelectGroupEngineer.
        ApiDeskManagerLoadDatas.getItsmSelectGroupEngineer(authorities, new ICallBackListener<List<ItsmSelectGroupEngineerBean>>() {
            @Override
            public void onSuccess(List<ItsmSelectGroupEngineerBean> mCallBackVo) {
                mView.dismissLoading();
                mView.getItsmSelectGroupEngineer(mCallBackVo);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }


    /**
     * 获取驳回类型
     *
     * @param isShowLoading
     */
    public void getItsmRejectType(boolean isShowLoading) {
        // Parameterless lookup, so the network guard and the indicator flag are its only inputs.
        if (!isHasNetWork(mView)) {
            return;
        }
        if (isShowLoading) {
            mView.showLoading("正在加载...");
        }
        // Reject types arrive as a typed list and go to getItsmRejectType; a failure is reported
        // the same way as every other request here.
        ApiDeskManagerLoadDatas.getItsmRejectType(new ICallBackListener<List<ItsmRejectTypeBean>>() {
            @Override
            public void onSuccess(List<ItsmRejectTypeBean> mCallBackVo) {
                mView.dismissLoading();
                mView.getItsmRejectType(mCallBackVo);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }


}

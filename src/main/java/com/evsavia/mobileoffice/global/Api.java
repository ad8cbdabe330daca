/*
 * Holds the app's server endpoint addresses as String constants and per-module version numbers as
 * float constants; an interface makes every field implicitly public, static and final. Full
 * addresses are built in one of two ways: by concatenation from HOST, HOST_URL or IMG_HOST_URL, or
 * as complete literals. Relative paths carry no scheme or host, so the base they are joined to
 * decides where a request goes. Some values end in "?", "?userCode=", "?id=" or "=%s" so that
 * query text can be appended or formatted in. Every initializer is a constant expression, so javac
 * inlines these values into reading classes, which must be recompiled after a change here.
 */
package com.evsavia.mobileoffice.global;

/**
 * 所有请求json接口地址都放到此处
 * <p/>
 */
public interface Api {

    /**
     * 当前版本服务器连接地址URL
     */
    public static final String HOST = "https://moa.corp.example/";
    public static final String HOST_URL = HOST + "mo/";

    //用于获取图片
    public static final String IMG_HOST_URL = "https://moa.corp.example";
    //风控图片链接
    public static final String HOST_URL_http="https://moa.corp.example/mo/";

    //IT工单上传服务地址
    public static final String UPLOAD_WORK_URL = HOST + "itsm/mobile/";

    //邮箱跳转主服务地址
    public static final String REDIRECT = HOST + "redirect/";


    //app第三方数据统计服务器地址
    public static final String STATISTICS_URL = "https://piwik.corp.example/piwik/";

    /**
     * Unlike the surrounding constants, this holds no path or URL. It is an identifier string and
     * is not derived from HOST.
     */
    public static final String SOPHIX="YOUR_SOPHIX_APP_ID";


    //图片新闻标示
    public static final String PHOTOS_NEWS_ADDRESS = HOST_URL + "jsp/show/index.jsp";


    //登录接口
    public static final String SAFE_LOGIN = HOST_URL + "login/safelogin.gsp";
    //推广邀请码登录
    public static final String SAFE_LOGIN_PROMOTION=HOST_URL+"login/safeloginpromotion.gsp";
    public static final String SIMPLE_LOGIN_PROMOTION = HOST_URL + "mo/simpleLoginpromotion.gsp";

    //登陆II
    public static final String LOGIN_URL = HOST_URL + "login/login.gsp";
    //登录很多的检测接口
    public static final String VILIDATETOKEN = HOST_URL + "page/login/vilidateToken.gsp";


    /**
     * The two literals are folded at compile time into the single constant "tmouser/add.gsp". This
     * value is relative and carries no host.
     */
    public static final String PERSON_SETTING_REMIND = "tmouser" + "/add.gsp";

    //飞控 web页面跳转接口
    public static final String FEIKONG_URL = "https://mbms.corp.example/newweb/flow_login?";

    //检测差旅提报流程 需要加签人接口
    public static final String CHECK_PERSON_STATE_URL = "mo/validateUser.gsp";
    //检测差旅提报流程下一节点人员状态
    public static final String TRAVEL_CHECK_NEXT_NODE_STATUS = HOST_URL + "mo/validateUser.gsp";
    //获取差旅提报流程下一级审批人
    public static final String TRAVEL_GET_TRAVEL_NEXT_NODE_INFO = HOST_URL + "mo/getNextPartPersons.gsp";
    //显示差旅提报流程的流水号及人物信息
    public static final String TRAVEL_BASEINFO_CREATE_URL = "mo/createTravelApply.gsp";
    //根据人员信息获取差旅基本信息
    public static final String TRAVEL_BASE_INFO_URL = "mo/queryTravleInfo.gsp";
    //提交按钮获取下一级审批人信息
    public static final String COMMIT_TRAVEL_DETAIL_URL = "mo/tijiao.gsp";

    /**
     * This path is relative and has no scheme or host. It only becomes a full address after a
     * caller prefixes a base. If that base is HOST_URL, the result is
     * ".../mo/mo/queryCityList.gsp".
     */
    public static final String CITY_URL = "mo/queryCityList.gsp";
    //搜索所有城市
    public static final String CITY_SEARCH_URL = "mo/queryLikeName.gsp";
    //判断该人是否属于差旅系统的部门，如果属于的话就返回城市。
    public static final String DPTMT_URL = "mo/queryAdressTree.gsp";

    //提报返回
    public static final String TRAVEL_COMMIT_REJECT = HOST_URL + "mo/reJectConfirm.gsp";
    //差旅撤回按钮
    public static final String TRAVEL_BTN_CANCEL = HOST_URL + "mo/cheHui.gsp";
    //差旅退回按钮
    public static final String TRAVEL_BTN_REJECT = HOST_URL + "mo/reJect.gsp";
    //取消订单
    public static final String TRAVEL_BTN_CANCEL_TRAVEL = HOST_URL + "mo/cancelOrder.gsp";

    public static final String TRAVEL_DOCUMENT_UNLOCK = HOST_URL + "mo/clearLock.gsp";

    /**
     * The change-request ("Bg") variant of the unlock above. It is also absolute and differs only
     * in the path "mo/clearBgLock.gsp".
     */
    public static final String TRAVEL_EXCHANGE_DOCUMENT_UNLOCK = HOST_URL + "mo/clearBgLock.gsp";

    /**
     * Unlike the two unlock addresses above, this one is relative and has no HOST_URL prefix. Code
     * that uses it has to join it to a base itself, or the request will lack a host.
     */
    public static final String TRAVEL_CONFIRM_DOCUMENT_UNLOCK = "mo/costClearLock.gsp";

    //获取提报撤回方法
    public static final String TRAVEL_COMMIT_CONFIRM_REJECT = HOST_URL + "mo/costRejectConfirm.gsp";

    public static final String TRAVEL_NOTYSFY_HELPER = HOST_URL + "mo/DetermineSendMail.gsp";

    //getTravelBGForm.gsp
    public static final String MODIFY_TRAVEL_BASE_URL = "mo/getTravelBGForm.gsp";

    //获取差旅待处理流程信息
    public static final String TRAVEL_PENDING_MY_URL = "mo/GetUserToDoDocumentList.gsp";

    //获取待处理流程信息件数
    public static final String TRAVEL_TODO_NUMBER_URL = "mo/GetUserToDoCount.gsp";

    /**
     * This path is relative and ends in ".do" rather than ".gsp". The same applies to its
     * advanced-version counterpart TEMPORARY_SAVE_CONFIRM_URL ("mo/costForSave.do").
     */
    public static final String TEMPORARY_SAVE_URL = "mo/wsSave.do";

    //高级版 检测差旅提报流程 需要加签人接口
    public static final String CHECK_PERSON_STATE_CONFIRM_URL = "mo/validateCostUser.gsp";

    //高级版 临时保存
    public static final String TEMPORARY_SAVE_CONFIRM_URL = "mo/costForSave.do";

    //高级版 提交
    public static final String COMMIT_TRAVEL_CONFIRM_URL = "mo/costForSubmit.do";

    //高级版 撤回按钮
    public static final String TRAVEL_BTN_CONFIRM_CANCEL = HOST_URL + "mo/costCheHui.gsp";
    //高级版 发送提醒按钮
    public static final String TRAVEL_BTN_CONFIRM_NOTIFY = HOST_URL + "mo/costZhiHui.gsp";
    //高级版 退回按钮
    public static final String TRAVEL_BTN_CONFIRM_REJECT = HOST_URL + "mo/costReject.gsp";


    //获取变更申请单详细信息
    public static final String TRAVEL_GET_TRAVEL_BG_DETAIL_INFO = HOST_URL + "mo/bgListDetails.gsp";

    //差旅信息获取
    public static final String TRAVEL_GET_TRVALE_USER_INFO = HOST_URL + "mo/queryTravleInfo.gsp";
    //发送提醒按钮
    public static final String TRAVEL_BTN_NOTIFY = HOST_URL + "mo/zhiHui.gsp";
    //差旅管理查看提醒记录
    public static final String TRAVEL_BG_NOTIFY_RECORDS = HOST_URL + "mo/zhiHuiInfoBg.gsp";
    //差旅管理今日进行中接口
    public static final String TRAVEL_GET_TRAVEL_LIST_DATA = HOST_URL + "mo/getTravelList.gsp";
    //差旅管理今日未完成的接口
    public static final String TRAVEL_GET_TRAVEL_DETAIL_INFO = HOST_URL + "mo/getTravelDetails.gsp";
    //高级版 获取查询单据信息列表 单据编号/酒店城市
    public static final String TRAVEL_GET_TRAVEL_LIST_BY_NUM = HOST_URL + "mo/getTravelListSearch.gsp";
    //差旅管理查看提醒记录
    public static final String TRAVEL_CONFIRM_NOTIFY_RECORDS = HOST_URL + "mo/constZhiHuiInfo.gsp";
    //差旅管理发送提醒记录
    public static final String TRAVEL_NOTIFY_RECORDS = HOST_URL + "mo/zhiHuiInfo.gsp";
    //差旅管理今日进行中接口
    public static final String TRAVEL_GET_TRAVEL_CONFIRM_LIST_DATA = HOST_URL + "mo/getCostList.gsp";
    //高级版 获取查询单据信息列表 单据编号/酒店城市
    public static final String TRAVEL_GET_CONFIRM_DATA_BY_KEYWORD = HOST_URL + "mo/getCostListSearch.gsp";
    //获取携程的详细信息
    public static final String TRAVEL_GET_CONFIRM_CTRIP_DATA_DETAIL_INFO = HOST_URL + "mo/XieChengGetLocalData.gsp";


    //去携程登录
    public static final String TRAVEL_CTRIP_LOGIN = HOST_URL + "mo/XCLogin.gsp";
    //供应商登录人是否仅有酒店
    public static final String TRAVEL_ZI_FEI = HOST_URL + "mo/travelzifei.gsp";
    //供应商登录时间差控制
    public static final String TRAVEL_DATE = HOST_URL + "mo/travelDate.gsp";
    //供应商登录外部选择相关
    public static final String TRAVEL_BOOKING_TICKET = HOST_URL + "mo/XCLogin.gsp";

    public static final String TRAVEL_IMG_URL = HOST_URL + "mo/GetTravelImgStream.do?userCode=";

    //差旅提报无密码提交流程
    public static final String COMMIT_TRAVEL_URL = "mo/travelUpload.do";


    //提交修改变更申请单信息接口(高级版)
    public static final String COMMIT_MODIFY_TRAVEL_URL = "mo/wsBgSumbit.gsp";

    //从新申请刷新流水号接口(高级版)
    public static final String INFORM_MODIFY_TRAVEL_URL = "mo/zhiHuiBg.gsp";

    //未完成时获取流水号接口(高级版)
    public static final String FINISH_MODIFY_TRAVEL_URL = "mo/wsBgForEnd.gsp";

    //变更申请单临时保存接口(高级版)
    public static final String MT_TEMPORARY_SAVE_URL = "mo/wsBgSave.gsp";

    //获取高级版上传信息页面差旅信息
    public static final String TRAVEL_GET_TRAVEL_CONFIRM_DETAIL_INFO = "mo/getCostlDetails.gsp";

    //统计个人用户信息上传接口
    public static final String UPLOAD_USERINFO_URL = "mo/userdatastatistics.gsp";

    //查询单据是否已经退回联系人接口
    public static final String MT_CHECK_PERSON_STATE_URL = "mo/validateBgUser.gsp";

    //提交修改查询多级审批流程中获取下一个上级领导信息接口(高级版)
    public static final String MT_CHECK_PERSON_URL = "mo/getBgNextPartPersons.gsp";


    //差旅提报无密码流程的未完成解锁
    public static final String TRAVEL_BTN_COMMIT = HOST_URL + "mo/tijiao.gsp";
    public static final String TRAVEL_BTN_END = HOST_URL + "mo/wsForEnd.gsp";
    public static final String TRAVEL_CONFIRM_BTN_END = HOST_URL + "mo/costWsForEnd.gsp";


    //快递单号查询快递公司
    public final static String EXPRESS_SERVICE_COMPANY = "https://moa.corp.example/mo/" + "mo/expressageByExpno.gsp?";

    //数据安全，获取图片验证码
    public static final String USERNAME_SECURITY_URL = "https://moa.corp.example/mo/tmomailvalidate/imageCode.gsp";
    /**
     * This is written as a full literal rather than as HOST_URL + "tmomailvalidate/mailCode.gsp".
     * The text is identical to that concatenation, but editing HOST or HOST_URL leaves this value,
     * and the other literal addresses, unchanged.
     */
    public static final String FINAL_SECURITY_URL = "https://moa.corp.example/mo/tmomailvalidate/mailCode.gsp";
   //发送邮箱验证码（如果已获取过了验证码是不重新发送邮箱验证码的）
    public static final String EMAIL_CAPTCHA_URL = HOST_URL + "tmomailvalidate/sendMailCode.gsp";
    //邮箱退出登录逻辑
    public static final String EMAIL_EXIT = HOST_URL + "tmocheckmail/updateStatusByType.gsp";
    //反馈
    public static final String SEND_EMAIL_URL = "https://moa.corp.example/mo/receiveMail/sendMail.gsp";

    public static final String IMAGE_CODE_URL = HOST_URL + "SafeCode.do?params.userName=%s";


    //人员检测
    public static final String PERSON_PASSORD_URL = "mo/getOAInfo.gsp";
    //销假地址
    public static final String HOLIDAY_URL_ONE = HOST_URL + "information/qingxiaojia.gsp";
    public static final String HOLIDAY_URL_TWO = HOST_URL + "information/qingxiaojiatwo.gsp";
    public static final String HOLIDAY_URL_THREE = HOST_URL + "information/qingxiaojiathree.gsp";
    /**
     * This is the fourth page of the series and is built the same way from HOST_URL.
     */
    public static final String HOLIDAY_URL_FOUR = HOST_URL + "information/qingxiaojiafour.gsp";
    /**
     * This is the last page of the series; no sixth address is declared.
     */
    public static final String HOLIDAY_URL_FIVE = HOST_URL + "information/qingxiaojiafive.gsp";

    //新闻页面
    public final static String NEWS_URL = HOST_URL + "information/newsflash.gsp";

    //员工信息
    public final static String YUANGONGXINXI = HOST_URL + "mo/yuangongxinxi.gsp";

    //用户权限
    public final static String USERAUTHORITY = HOST_URL + "mo/userAuthority.gsp";

    //用户操作统计
    public final static String USER_OPERATE_COUNT = HOST_URL + "mo/addLog.gsp";


    /**
     * This is a full literal in the same "mo/page/login/" folder that VILIDATETOKEN reaches
     * through HOST_URL + "page/login/...". As a literal, though, it does not follow changes to
     * HOST.
     */
    public final static String RECORD_LOGIN_WAY = "https://moa.corp.example/mo/page/login/recordLoginWay.gsp";


    /**
     * This face-login state query lives in the same "page/login" folder as RECORD_LOGIN_WAY. The
     * face-login, register, update and liveness calls that follow use the doubled "mo/mo/" path
     * instead.
     */
    public final static String QUERY_FACE_STATE = "https://moa.corp.example/mo/page/login/queryFaceState.gsp";
    //第一次人脸登录
    public final static String FACE_CHECK = "https://moa.corp.example/mo/mo/facelogin.do";
    //人脸注册
    public final static String FACE_REGISTER = "https://moa.corp.example/mo/mo/faceregister.do";
    //人脸更新
    public final static String FACE_UPDATE = "https://moa.corp.example/mo/mo/faceUpdate.do";
    //直接请求活体检测接口
    public final static String CHECK_LIVENESS = "https://moa.corp.example/mo/mo/checkLiveness.do";


    //版本更新地址
    public final static String UPDATE_URL = "https://moa.corp.example/mo/check/checkVersion.gsp";
    //功能版本更新
    public final static String CHECKFUNCTIONVERSION = "https://moa.corp.example/mo/check/checkFunctionVersion.gsp";

    //crosswalk更新
    public final static String CROSSWALK_URL = "https://moa.corp.example/VersionUpdate/crosswalk.armeabi_v7a";

    //各功能模块的版本号
    public static final float FUN_COMPLAINT = 6.5F;
    /**
     * Each module has its own constant, so changing one module's number leaves the others at 6.5F.
     * The value 6.5 is exactly representable in binary floating point, so comparing it with ==
     * against a parsed 6.5F value is exact.
     */
    public static final float FUN_ITSM = 6.5F;
    /**
     * This uses the same 6.5F value as the other module versions, but it is a separate
     * compile-time constant.
     */
    public static final float FUN_PERFORMANCE = 6.5F;
    /**
     * This is the Q&A manual module's version. It is a float, so a value like 6.10F would compare
     * as less than 6.5F, not greater.
     */
    public static final float FUN_QAMANUAL = 6.5F;
    /**
     * Like every FUN_ constant, this is inlined into reading classes at compile time.
     */
    public static final float FUN_REGULATORY = 6.5F;
    /**
     * This is the reimbursement module's version number.
     */
    public static final float FUN_REIMBURSEMENT = 6.5F;
    /**
     * This is the SAP module's version number, which matches the SAP_ addresses further down.
     */
    public static final float FUN_SAP = 6.5F;
    /**
     * This is the sublicense module's version number.
     */
    public static final float FUN_SUBLICENSE = 6.5F;
    /**
     * This is the travel module's version and the last of the nine FUN_ constants. All nine
     * currently equal 6.5F.
     */
    public static final float FUN_TRAVEL = 6.5F;


    //搜索当前权限值
    public final static String QCPERMISSION = "https://moa.corp.example/mo/" + "mo/qamodule/qcPermission.gsp";


    //热度统计
    public final static String HOTLABEL = "https://moa.corp.example/mo/" + "mo/qamodule/hotLabel.gsp";


    //业务手册统计服务地址
    public final static String COUNTAGENCY = "https://moa.corp.example/mo/" + "mo/countAgency.gsp";

    //吐槽
    public final static String QAFEEDBACK = "https://moa.corp.example/mo/" + "mo/qamodule/feedBack.gsp";


    //崩溃统计
    public static final String CRASH = "https://moa.corp.example/mo/" + "xinhuafuntion/crash.gsp";


    //业务手册内容详情接口
    public static final String GETMANUALBYPAGE = "https://moa.corp.example/mo/" + "mo/qamodule/getManualByPage.gsp";
    //提交委托业务数据接口
    public static final String COMMIT_ENTRUST_MODOLE_DATA = "https://moa.corp.example/mo/" + "moduleManage/saveInfo.gsp";
    //根据员工号获取委托业务数据
    public static final String GET_ENTRUST_MODOLE_DATA = "https://moa.corp.example/mo/" + "moduleManage/queryListInfo.gsp";
    //查看流程信息接口
    public static final String APPROVEINFO_SERVER = "https://moa.corp.example/mo/" + "mo/approveService.gsp";
    public static final String GET_APPROVEINFO = "https://moa.corp.example/mo/" + "mo/getApproveInfo.gsp";
    //流程描述图接口
    public static final String FUNACTION_DETAIL = "https://moa.corp.example/mo/xinhuafuntion/getFuntionInfoData.gsp";
    /**
     * This differs from FUNACTION_DETAIL only by the "New" suffix on the page name. Both are full
     * literals under "xinhuafuntion/", not "mo/".
     */
    public static final String FUNACTION_NEW_DETAIL = "https://moa.corp.example/mo/xinhuafuntion/getFuntionInfoDataNew.gsp";
    //根据细目分类来获取里面的内容
    public static final String GETQALISTBYID = "https://moa.corp.example/mo/" + "mo/qamodule/getDetailListByMid.gsp";
    //根据标签来获取里面的数据信息
    public static final String GETQALABLISTBYLID = "https://moa.corp.example/mo/" + "mo/qamodule/getLabListByLid.gsp";
    //根据关键字搜索数据信息
    public static final String SEARCHDETAIL = "https://moa.corp.example/mo/" + "mo/qamodule/searchDetail.gsp";
    //文件浏览次数自动统计
    public static final String UPDATAHITS = "https://moa.corp.example/mo/" + "mo/qamodule/updataHits.gsp";
    //文件纠错
    public static final String ADDANNAL = "https://moa.corp.example/mo/" + "mo/qamodule/addAnnal.gsp";
    //快速帮助--搜索
    public static final String GETINDEXINFO = "https://moa.corp.example/mo/" + "mo/qamodule/getIndexInfo.gsp";
    //评论(点赞和评论)
    public static final String COMMENT_URL = HOST_URL + "/mo/tmofunctioncomment/insert.gsp";
    //评论详情
    public static final String COMMENT_LIST_URL = HOST_URL + "mo/tmofunctioncomment/list.gsp";
    //投诉已办理流程图
    public static final String COMPLFLOWCHART = "https://moa.corp.example/mo/" + "mo/getComplFlowChart.gsp";
    //投诉详情
    public static final String COMPLAITNDETAIL = "https://moa.corp.example/mo/" + "mo/complainDetail.gsp";
    //反馈
    public static final String FEEDBACK = "https://moa.corp.example/mo/" + "mo/qamodule/feedBack.gsp";

    //获取未发布和已发布的数据
    public static final String GETAUDITINFO = "https://moa.corp.example/mo/" + "mo/regulatory/getAuditInfo.gsp";
    //发布
    public static final String UPDATEAUDITSTATUS = "https://moa.corp.example/mo/" + "mo/regulatory/updateAuditStatus.gsp";

    //待办投诉
    public static final String GETCOMPLWAIT = "https://moa.corp.example/mo/" + "mo/getComplWait.gsp";
    //已审批投诉
    public static final String GETCOMPLAPPROVEIMPL = "https://moa.corp.example/mo/" + "mo/getComplApproveImpl.gsp";
    //申请过的投诉
    public static final String GETCOMPLSUBMIT = "https://moa.corp.example/mo/" + "mo/getComplSubmit.gsp";

    //获取机构名称
    public static final String GETORGINFO = "https://moa.corp.example/mo/" + "mo/regulatory/getOrgInfo.gsp";
    //获取任务
    public static final String GETTASKINFO = "https://moa.corp.example/mo/" + "mo/regulatory/getTaskInfo.gsp";
    //获取调查报告->审核
    public static final String GETREPORTINFO = "https://moa.corp.example/mo/" + "mo/regulatory/getReportInfo.gsp";


    //会签人员
    public static final String GETHUIQIANUSER = "https://moa.corp.example/mo/" + "mo/getHuiqianUser.gsp";
    //处理完成待阅
    public static final String INSERTSAVE = "https://moa.corp.example/mo/" + "mo/insertSave.gsp";

    //会签部门
    public static final String HUIQIANBUMEN = "https://moa.corp.example/mo/" + "mo/huiqianbumen.gsp";

    //各系统待办数量
    public static final String GETSYSTEMTODONUM = "https://moa.corp.example/mo/" + "mo/getSystemTodoNum.gsp";

    //我的申请  我的待办  我的已办
    public static final String GETGTASKS_URL = "https://moa.corp.example/mo/" + "mobileO/appointmentmanagelistdaichuli.gsp";
    public static final String PROCESSSLIST = "https://moa.corp.example/mo/" + "mo/processList.gsp";
    public static final String UNPROCESSSLIST = "https://moa.corp.example/mo/" + "mo/unProcessList.gsp";


    //SAP 发起申请
    public static final String SAP_APPLY_COMMIT = HOST_URL + "mo/sapStartRequest.gsp";
    //SAP 审批
    public static final String SAP_APPROVAL = HOST_URL + "mo/sapApprove.gsp";
    //SAP 附件
    public static final String SAP_ATTCHMENT = HOST_URL + "mo/getAttchment.do";
    //SAP 计算天数
    public static final String SAP_CALC_DAYS = HOST_URL + "mo/sapCalcDays.gsp";
    //SAP 详情
    public static final String SAP_DETAIL = HOST_URL + "mo/getDetail.gsp";
    //SAP 待办列表
    public static final String SAP_GET_TO_LIST = HOST_URL + "mo/getToDoList.gsp";
    //SAP 搜索帮助数据
    public static final String SAP_GROUP_DATA = HOST_URL + "mo/getSearchHelp.gsp";
    //SAP 员工基本信息
    public static final String SAP_USER_BASE_DATA = HOST_URL + "mo/getStaffInfo.gsp";


    //预约报销流程的接口地址

    //判断用户是否有预约报销权限
    public static final String BOOK_REIMBURSEMENT_PERMISSION_URL = "tblappointment.gsp";

    //搜索联系信息的接口
    public static final String SEARCH_OUT_PERSON_URL = "mo/getOutPerson.gsp";
    //判断当前用户是否是稽核会计，判断稽核会计姓名
    public static final String BOOK_REIMBURSEMENT_ACCOUNTINFO_URL = "lookupaccountantperson.gsp";
    //判断用户预约信息
    public static final String BOOK_REIMBURSEMENT_INFO_URL = "appointmentuserinfo.gsp";
    //预约时间页面的时间处理
    public static final String BOOK_REIMBURSEMENT_TIME_URL = "getappointmentduration.gsp";
    //预约时间详细信息信息
    public static final String BOOK_REIMBURSEMENT_DETAIL_URL = "appointmentxiangqing.gsp";
    //预约报销提交的接口地址
    public static final String BOOK_REIMBURSEMENT_COMMIT_URL = "appointmentinsert.gsp";
    //判断处理时间
    public static final String BOOK_REIMBURSEMENT_TIMENEEED_URL = "getdealtime.gsp";

    //IT服务台 个人待处理事件列表
    public static final String PERSON_EVENT_URL = "itsmService/selectIndividualEvent.gsp";
    //IT服务台 全部个人待处理列表(包括事务和请求)
    public static final String PERSON_SERVICE_URL = "itsmService/individualToBeDone.gsp";
    //IT服务台 班组待处理事件列表
    public static final String TEAM_EVENT_URL = "itsmService/selectEventTeamList.gsp";
    //IT服务台 班组待处理请求列表
    public static final String TEAM_SERVICE_URL = "itsmService/teamToBeDone.gsp";

    //IT事务入口系统
    public static final String EVENT_SYSTEM_INFO_URL = "itsmService/querySystemList.gsp";
    //IT请求入口系统
    public static final String SERVICE_SYSTEM_INFO_URL = "itsmService/querySystemList.gsp";
    //IT事务类别
    public static final String EVENT_TYPE_INFO_URL = "itsmService/querySystemList.gsp";
    //IT事务 提交工单
    public static final String EVENT_WORK_COMMIT_URL = "itsmService/ItsmAddEventOrder.gsp";
    //IT事务 用户信息
    public static final String EVENT_USER_INFO_URL = "itsmService/queryUserInfo.gsp";
    //IT事务 删除图片
    public static final String EVENT_DELETE_IMG_URL = "itsm/mobile/xhrsMobileFileConfigAction!remove.action";
    //IT请求 上传图片
    public static final String SERVICE_WORK_IMG_COMMIT_URL = "xhrsMobileFileConfigAction!uploadFile.action";
    //IT请求 表单类别
    public static final String SERVICE_WORK_SHEET_LIST = IMG_HOST_URL + "/mo/itsmService/ItsmQueryServerOrderList.gsp";
    //IT请求 表单详细信息
    public static final String SERVICE_WORK_SHEET_BASEINFO = IMG_HOST_URL + "/mo/itsmService/ItsmServerOrderDetails.gsp";
    /**
     * This path is relative and has no folder at all. The upload address depends entirely on the
     * base it is joined to.
     */
    public static final String IMAGE_UPLOAD_URL = "imageUpload.do";
    //工单图片点击下载
    public static final String worksheetImageUrl = HOST + "itsm/mobile/xhrsIncMobileAction!view.action?id=";
    //IT请求 提交工单
    public static final String SERVICE_WORK_COMMIT_URL = "itsmService/ItsmAddServiceOrder.gsp";
    /**
     * This has the same path as TRAVEL_GET_TRAVEL_NEXT_NODE_INFO, but without the HOST_URL prefix,
     * so it is relative.
     */
    public static final String BUDGET_PERSON_URL = "mo/getNextPartPersons.gsp";
    /**
     * This is the "cost" counterpart of BUDGET_PERSON_URL. It is also relative and follows the
     * same pairing as the other cost-prefixed paths.
     */
    public static final String BUDGET_CONFIRM_PERSON_URL = "mo/getCostNextPartPersons.gsp";


    //工单详情页面的接口地址
    public static final String EVENT_WORK_SHEET_BASEINFO = IMG_HOST_URL + "/mo/itsmService/ItsmEventOrderDetails.gsp";
    //工单详情页面工单列表的接口地址
    public static final String EVENT_WORK_SHEET_LIST = IMG_HOST_URL + "/mo/itsmService/ItsmQueryEventOrderList.gsp";
    //新增获取图片数据接口地址
    public static final String WORK_SHEET_ATTACHMENT = HOST_URL + "itsmService/queryImageDetail.gsp";

    //IT事务 指派
    public static final String ITSM_EVENT_ASSIGNMENT = HOST_URL + "itsmService/Assignment.gsp";
    //IT事务 操作
    public static final String ITSM_EVENT_OPERATION_IMPL = HOST_URL + "itsmService/itsmEventOperationImpl.gsp";
    //IT事务 转派
    public static final String ITSM_EVENT_OPRATIONS_TRANSFER = HOST_URL + "itsmService/oprationsTransfer.gsp";
    //IT请求 退回
    public static final String ITSM_EVENT_SERVICE_BACK = HOST_URL + "itsmService/ServiceBack.gsp";
    //IT请求 反馈按钮
    public static final String ITSM_EVENT_SERVICE_ORDER_FEED_BACK_BUTTON = HOST_URL + "itsmService/serviceOrderFeedBackButton.gsp";
    //IT请求 一线受理按钮
    public static final String ITSM_EVENT_SERVICE_ORDER_ONE_THREAD_ACCEPT_BUTTON = HOST_URL + "itsmService/serviceOrderOneThreadAcceptButton.gsp";
    //IT请求 一线按钮
    public static final String ITSM_EVENT_SERVICE_ORDER_ONE_THREAD_BUTTON = HOST_URL + "itsmService/serviceOrderOneThreadButton.gsp";
    //IT请求 转业管
    public static final String ITSM_EVENT_SERVICE_TO_BM = HOST_URL + "itsmService/ServiceToBm.gsp";
    //获取业管服务台
    public static final String ITSM_GET_YEGUAN_HELP_DESK = HOST_URL + "itsmService/getYeguanHelpDesk.gsp";
    //退回类型
    public static final String ITSM_REJECT_TYPE = HOST_URL + "itsmService/itsmRejectType.gsp";
    //根本原因
    public static final String ITSM_SELECT_GETROOTCAUSE = HOST_URL + "itsmService/getRootCause.gsp";
    //查询组内工程师
    public static final String ITSM_SELECT_GROUP_ENGINEER = HOST_URL + "itsmService/itsmSelectGroupEngineer.gsp";
    //查询处理组
    public static final String ITSM_SELECT_GROUP_IMPL = HOST_URL + "itsmService/itsmSelectGroupImpl.gsp";
    //查询当前步骤
    public static final String ITSM_SELECT_NOW_STEP = HOST_URL + "itsmService/ItsmSelectNowStep.gsp";
    //IT事务 受理
    public static final String ITSM_SELECT_OPRATIONS_ACCEPTANCE = HOST_URL + "itsmService/oprationsAcceptance.gsp";
    //IT事务 指派
    public static final String ITSM_SELECT_OPRATIONS_ASSIGNMENT = HOST_URL + "itsmService/oprationsAssignment.gsp";
    //IT事务 退回
    public static final String ITSM_SELECT_OPRATIONS_BACK = HOST_URL + "itsmService/oprationsBack.gsp";
    //IT事务 处理
    public static final String ITSM_SELECT_OPRATIONS_HANDLE = HOST_URL + "itsmService/oprationsHandle.gsp";
    //IT事务 转业管
    public static final String ITSM_SELECT_OPRATIONS_TO_BM = HOST_URL + "itsmService/oprationsToBm.gsp";
    //IT事务 转本队列
    public static final String ITSM_SELECT_OPRATIONS_TO_OWN_QUEUE = HOST_URL + "itsmService/oprationsToOwnQueue.gsp";
    //IT事务 转二线
    public static final String ITSM_SELECT_OPRATIONS_TO_SECOND_LINE_INQUIRY = HOST_URL + "itsmService/oprationsToSecondLineInquiry.gsp";


    //实时气象数据
    public static final String WEATHER_DETAIL_URL = HOST_URL + "xinhuafuntion/getWeatherInfo.gsp";
    //电子合同
    public static final String CONTRACT_MANAGEMENT_URL = "mo/sso/jump.gsp";
    //获取天气，限速等信息
    public static final String LIMIT_WEATHER_URL = HOST_URL + "xinhuafuntion/getLimitAndWeather.gsp";
    //快递详情
    public static final String EXPRESS_DETAIL = HOST_URL + "" + "mo/expressage.gsp?";

    //报销查询详情接口
    public static final String MONEY_QUERY_DETAIL = HOST_URL + "" + "mo/reimburseQueryInfo.gsp";
    //报销查询列表接口
    public static final String MONEY_QUERY_URL = HOST_URL + "" + "mo/reimburseQueryList.gsp";


    //评估页面详细信息
    public static final String PERFORMANCE_ASSESSMENT_DETAIL = HOST_URL + "mo/getAssessmentDetail.gsp?";
    //审批流程
    public static final String PERFORMANCE_APPROVE = HOST_URL + "mo/approve.gsp?";
    //提醒
    public static final String PERFORMANCE_REMINDER = HOST_URL + "mo/reminder.gsp?";
    //调整分数级别
    public static final String PERFORMANCE_ADJUST_SCORE_LEVEL = HOST + "performance/Mobile/ScoreLevel.html?";
    /**
     * Unlike most performance addresses around it, this one has no trailing "?". Appending "a=1"
     * gives ".../getPerformanceTypeList.gspa=1", so query text needs its own "?" first.
     */
    public static final String PERFORMANCE_TYPE_LIST = HOST_URL + "mo/getPerformanceTypeList.gsp";
    //姓名列表
    public static final String PERFORMANCE_NAME_LIST = HOST_URL + "mo/getPerformanceNameList.gsp?";
    //等待check中的点击进入的详细页面的接口
    public static final String PERFORMANCE_WAIT_AND_CHECK_LIST = HOST_URL + "mo/getWaitAndCheckList.gsp?";
    //个人数据  近三个月
    public static final String PERFORMANCE_GET_PERSIONAL_DATA_LIST = HOST_URL + "mo/getMyProcess.gsp?";
    //个人数据  最近一次面谈最终结果以及问题分析
    public static final String PERFORMANCE_GET_PERSIONAL_INTERVIEW_DATA = HOST_URL + "mo/getInterviewEndDetail.gsp?";
    //获取人员考核分数结果
    public static final String PERFORMANCE_GET_EMPLOYEE_SCORE = HOST_URL + "mo/getEmployeeAssessmentResult.gsp?";
    //获取自己考核分数成绩
    public static final String PERFORMANCE_GET_MYSELF_SCORE = HOST_URL + "mo/getMyAssessmentResult.gsp?";
    //部门列表
    public static final String PERFORMANCE_GET_OFFICE_LIST = HOST_URL + "mo/getOfficeList.gsp?";
    //当前用户的员工列表
    public static final String PERFORMANCE_GET_EMPLOYEES = HOST_URL + "mo/getStaffDetail.gsp?";
    //获取人员关系列表
    public static final String PERFORMANCE_GET_PERSON_RELATION_LIST = HOST_URL + "mo/getPersonnelRelationList.gsp?";
    //授权
    public static final String PERFORMANCE_AUTHORIZE = HOST_URL + "mo/setAuthorize.gsp?";
    //授权列表
    public static final String PERFORMANCE_AUTHORIZE_LIST = HOST_URL + "mo/getAuthorizeList.gsp?";
    //取消绩效授权
    public static final String PERFORMANCE_CANNEL_AUTHORIZE = HOST_URL + "mo/cannelAuthorize.gsp?";
    //审核绩效人员关系列表
    public static final String PERFORMANCE_COMFIRM_PERSON_RELATION = HOST_URL + "mo/confirmPersonnelRelation.gsp?";
    //绩效待阅
    public static final String PERFORMANCE_TOTAL_WAIT = IMG_HOST_URL + "/mo/mo/getTotalWait.gsp?";
    //增加记录
    public static final String SCHEDULE_ADD = HOST_URL + "tmoschedule/add.gsp";
    //修改记录信息
    public static final String SCHEDULE_UPDATE = HOST_URL + "tmoschedule/reverse.gsp";
    //删除日历上记录建信息
    public static final String SCHEDULE_REMOVE = HOST_URL + "tmoschedule/removeSchedule.gsp";


    //权限系统跳转链接
    public static final String TABLE_SYSTEM_URL = "mo/functionJump/jumpType.gsp";


    //静态服务器图片截图
    public static final String IMAGE_URL = "https://moa.corp.example/images/guanggao/";

}

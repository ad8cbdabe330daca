// Office-server stand-in: the SAP employee self-service paths (HR workflows, their approval, leave applications).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.event.PublicEvent;
import com.evsavia.mobileoffice.util.MD5Util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Date;

/**
 * A workflow (list sap_workflows) goes through its APPROVERS one STEP after the other: an "A"
 * hands it to the next approver or ends it approved, an "R" ends it rejected. What each approver
 * did is kept in HISTORY, which the detail shows as its steps. A leave application becomes a new
 * workflow for the applicant's LEADER (list sap_staff). Attachments are kept as FILE_NAME with
 * the bytes in FILE (Base64) or the text in FILE_TEXT.
 */
public class SapHandlers implements Handlers {
    static final String OPEN = "1", APPROVED = "2", REJECTED = "3";

    private Store store;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        server.on("/mo/mo/getToDoList.gsp", this::toDoList);
        server.on("/mo/mo/getDetail.gsp", this::detail);
        server.on("/mo/mo/sapApprove.gsp", this::sapApprove);
        // approveService serves the leave system's workflows too (LeaveHandlers): SAP answers for its own
        Handlers.Endpoint leave = server.endpoint("/mo/mo/approveService.gsp");
        server.on("/mo/mo/approveService.gsp", request -> leave != null && workflow(request.param("params.wf_ins_id").split(",")[0]) == null
                ? leave.handle(request) : approveService(request));
        server.on("/mo/mo/getSearchHelp.gsp", request -> ok(store.object("sap").getJSONObject("searchHelp")));
        server.on("/mo/mo/getStaffInfo.gsp", this::staffInfo);
        server.on("/mo/mo/sapCalcDays.gsp", this::calcDays);
        server.on("/mo/mo/sapStartRequest.gsp", this::startRequest);
        server.on("/mo/mo/getAttchment.do", this::attachment);
        WorkHandlers.countToDos(server, PublicEvent.SYSCODE_YGZZ, this::toDos);
    }

    private static JSONObject success(Object data) {
        JSONObject result = Reply.result("0000", "成功");
        result.put("data", data);
        return result;
    }

    private static Reply ok(Object data) {
        return Reply.json(success(data));
    }

    private static Reply fail(String message) {
        return Reply.json(Reply.result("9001", message));
    }

    private JSONObject workflow(String id) {
        return store.find("sap_workflows", "WF_INS_ID", id);
    }

    private JSONObject staff(String pernr) {
        return store.find("sap_staff", "PERNR", pernr);
    }

    private String name(String pernr) {
        JSONObject staff = staff(pernr);
        return staff == null ? pernr : staff.getString("ENAME");
    }

    /** The approver the workflow waits for, or null once it has ended. */
    static String approver(JSONObject workflow) {
        JSONArray approvers = workflow.getJSONArray("APPROVERS");
        int step = workflow.getIntValue("STEP");
        return OPEN.equals(workflow.getString("STATUS")) && step < approvers.size() ? approvers.getString(step) : null;
    }

    private static boolean handledBy(JSONObject workflow, String pernr) {
        for (Object step : workflow.getJSONArray("HISTORY")) {
            if (pernr.equals(((JSONObject) step).getString("APPROVER"))) {
                return true;
            }
        }
        return false;
    }

    /** IV_MODE A: waiting for IV_PERNR; B: handled by IV_PERNR; C: applied for by IV_PERNR. */
    private Reply toDoList(ServerRequest request) {
        String pernr = request.param("params.IV_PERNR");
        String mode = request.param("params.IV_MODE");
        JSONArray todolist = new JSONArray();
        for (Object entry : store.list("sap_workflows")) {
            JSONObject workflow = (JSONObject) entry;
            boolean mine = "A".equals(mode) ? pernr.equals(approver(workflow))
                    : "B".equals(mode) ? handledBy(workflow, pernr)
                    : "C".equals(mode) && pernr.equals(workflow.getString("APPLICANT"));
            if (mine) {
                todolist.add(row(workflow, "A".equals(mode)));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("todolist", todolist);
        return ok(data);
    }

    /** The workflows waiting for pernr (his to-do list, IV_MODE A): his count on the work tab. */
    private int toDos(String pernr) {
        int count = 0;
        for (Object entry : store.list("sap_workflows")) {
            count += pernr.equals(approver((JSONObject) entry)) ? 1 : 0;
        }
        return count;
    }

    private JSONObject row(JSONObject workflow, boolean waiting) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"WF_INS_ID", "WF_NUM", "DESCRIPTION", "APPLICANT", "CREATE_DATE", "CREATE_TIME", "PRIORITY", "STATUS"}) {
            row.put(key, workflow.getString(key));
        }
        row.put("APPLICANT_NAME", name(workflow.getString("APPLICANT")));
        row.put("STATUS_TXT", statusText(workflow.getString("STATUS")));
        row.put("COMMENT", "");
        row.put("INBOX_STATUS", waiting ? "待处理" : "已处理");
        row.put("INBOX_FORWARDER", name(workflow.getString("APPLICANT")));
        row.put("INBOX_FLAG", workflow.getString("WF_NUM"));
        return row;
    }

    private static String statusText(String status) {
        return OPEN.equals(status) ? "审批中" : APPROVED.equals(status) ? "已批准" : "已拒绝";
    }

    /** The part of the detail that holds the workflow's own data: ES_ATTEND for leave and attendance. */
    static String detailKey(String wfNum) {
        int number = Integer.parseInt(wfNum.substring(2));
        if (number >= 20 && number <= 36) {
            return "ES_ATTEND";
        }
        return number == 40 ? "ES_0010" : "ES_" + wfNum.substring(2);
    }

    private Reply detail(ServerRequest request) {
        JSONObject workflow = workflow(request.param("params.IV_WF_INS_ID"));
        if (workflow == null) {
            return fail("未找到该流程");
        }
        String key = detailKey(workflow.getString("WF_NUM"));
        JSONObject own = new JSONObject(true);
        own.putAll(workflow.getJSONObject("DETAIL"));
        own.put("WF_INS_ID", workflow.getString("WF_INS_ID"));
        own.put("WF_NUM", workflow.getString("WF_NUM"));
        own.put("FILE_NAME", workflow.getString("FILE_NAME") == null ? "" : workflow.getString("FILE_NAME"));
        own.put("ES_ATTEND".equals(key) ? "APPROVE_STEP" : "STEPS", steps(workflow));
        JSONObject data = new JSONObject(true);
        data.put("EV_WF_NUM", workflow.getString("WF_NUM"));
        data.put(key, own);
        JSONObject fields = workflow.getJSONObject("FIELDS");
        if (fields != null) {
            // only the approver the workflow waits for may change the fields
            boolean editable = request.param("params.IV_PERNR").equals(approver(workflow));
            JSONObject shown = new JSONObject(true);
            for (String field : fields.keySet()) {
                shown.put(field, field.endsWith("_READ_ONLY") && !editable ? "X" : fields.getString(field));
            }
            data.put("ES_FIELD_" + key.substring(3), shown);
        }
        if (workflow.containsKey("ET_ATTEND")) {
            data.put("ET_ATTEND", workflow.getJSONArray("ET_ATTEND"));
        }
        return ok(data);
    }

    /** The steps done so far and, while it is open, the step waiting for its approver. */
    private JSONArray steps(JSONObject workflow) {
        JSONArray steps = new JSONArray();
        steps.addAll(workflow.getJSONArray("HISTORY"));
        String waiting = approver(workflow);
        if (waiting != null) {
            JSONObject step = new JSONObject(true);
            step.put("STEP_ID", String.valueOf(steps.size() + 1));
            step.put("ROLE_T", "审批人");
            step.put("APPROVER", waiting);
            step.put("APPROVER_NAME", name(waiting));
            step.put("STATUS", "0");
            step.put("STATUS_TXT", "待审批");
            step.put("COMMENT_T", "");
            step.put("APPROVE_DATE", "");
            step.put("APPROVE_TIME", "");
            steps.add(step);
        }
        return steps;
    }

    /** Applies approver's action ("A" or "R") to the workflow; null when done, else why not. */
    private String act(JSONObject workflow, String approver, String action, String comment) {
        if (workflow == null) {
            return "未找到该流程";
        }
        if (!approver.equals(approver(workflow))) {
            return "流程" + workflow.getString("WF_INS_ID") + "不在您的待办中";
        }
        if (!"A".equals(action) && !"R".equals(action)) {
            return "审批动作无效";
        }
        Date now = new Date();
        JSONObject step = new JSONObject(true);
        step.put("STEP_ID", String.valueOf(workflow.getJSONArray("HISTORY").size() + 1));
        step.put("ROLE_T", "审批人");
        step.put("APPROVER", approver);
        step.put("APPROVER_NAME", name(approver));
        step.put("STATUS", action);
        step.put("STATUS_TXT", "A".equals(action) ? "同意" : "拒绝");
        step.put("COMMENT_T", comment == null ? "" : comment);
        step.put("APPROVE_DATE", new SimpleDateFormat("yyyy-MM-dd").format(now));
        step.put("APPROVE_TIME", new SimpleDateFormat("HH:mm:ss").format(now));
        workflow.getJSONArray("HISTORY").add(step);
        if ("R".equals(action)) {
            workflow.put("STATUS", REJECTED);
        } else {
            int next = workflow.getIntValue("STEP") + 1;
            workflow.put("STEP", next);
            if (next >= workflow.getJSONArray("APPROVERS").size()) {
                workflow.put("STATUS", APPROVED);
            }
        }
        return null;
    }

    /**
     * IV_TYPE S: one workflow, with the approver's changes (IS_WF0012/15/16, IT_CONFIRM_LIST);
     * M: a batch. data lists each item's result; errorCode 0000 when at least one went through.
     */
    private Reply sapApprove(ServerRequest request) {
        String approver = request.param("params.IV_PERNR");
        JSONArray results = new JSONArray();
        String firstError = null;
        int done = 0;
        for (Object entry : list(request.param("params.IT_APP_RESULT"))) {
            JSONObject item = (JSONObject) entry;
            JSONObject workflow = workflow(item.getString("WF_INS_ID"));
            if ("S".equals(request.param("params.IV_TYPE")) && workflow != null && approver.equals(approver(workflow))) {
                applyChanges(workflow.getJSONObject("DETAIL"), request);
            }
            String error = act(workflow, approver, item.getString("ACTION"), item.getString("COMMENT"));
            JSONObject result = new JSONObject(true);
            result.put("WF_INS_ID", item.getString("WF_INS_ID"));
            result.put("TYPE", error == null ? "S" : "E");
            result.put("MESSAGE", error == null ? "处理成功" : error);
            results.add(result);
            done += error == null ? 1 : 0;
            firstError = firstError == null ? error : firstError;
        }
        if (done == 0) {
            return fail(firstError == null ? "没有要审批的流程" : firstError);
        }
        JSONObject reply = Reply.result("0000", results.size() == 1 ? "审批成功" : "成功" + done + "项，失败" + (results.size() - done) + "项");
        reply.put("data", results);
        return Reply.json(reply);
    }

    private static JSONArray list(String json) {
        return json == null || json.isEmpty() ? new JSONArray() : JSON.parseArray(json);
    }

    /**
     * The fields the approver may set on the form go into the workflow's data; the rows confirmed
     * (by PERNR for HR0003, by WF_INS_ITEM for HR0006) are marked APPROVED.
     */
    private static void applyChanges(JSONObject detail, ServerRequest request) {
        for (String name : new String[]{"params.IS_WF0012", "params.IS_WF0015", "params.IS_WF0016"}) {
            String value = request.param(name);
            if (value != null && value.startsWith("{")) {
                detail.putAll(JSON.parseObject(value));
            }
        }
        for (Object entry : list(request.param("params.IT_CONFIRM_LIST"))) {
            JSONObject confirm = (JSONObject) entry;
            String key = notEmpty(confirm.getString("PERNR")) ? "PERNR" : "WF_INS_ITEM";
            for (String rows : new String[]{"ZHRT_0003_LIST", "ZHRT_T7CN20"}) {
                for (Object row : detail.containsKey(rows) ? detail.getJSONArray(rows) : new JSONArray()) {
                    if (confirm.getString(key).equals(((JSONObject) row).getString(key))) {
                        ((JSONObject) row).put("APPROVED", confirm.getString("APPROVED"));
                    }
                }
            }
        }
    }

    /** Leave and attendance items: a JSON list with one message, TYPE S or E. */
    private Reply approveService(ServerRequest request) {
        String error = act(workflow(request.param("params.wf_ins_id")), request.param("params.iv_pernr"),
                request.param("params.action"), request.param("params.comment"));
        JSONObject message = new JSONObject(true);
        message.put("TYPE", error == null ? "S" : "E");
        message.put("MESSAGE", error == null ? "审批成功" : error);
        JSONArray messages = new JSONArray();
        messages.add(message);
        return Reply.json(messages);
    }

    private Reply staffInfo(ServerRequest request) {
        JSONObject staff = staff(request.param("params.IV_PERNR"));
        if (staff == null) {
            return fail("未找到员工信息");
        }
        JSONObject data = base(staff, request.param("params.IV_WF_NUM"));
        data.put("XJZD", store.object("sap").getJSONObject("leaveRules").getString(request.param("params.IV_WF_NUM")));
        // the rules separate their lines with "|": a reply holding one goes out signed ("sign|content")
        String reply = JSON.toJSONString(success(data));
        return Reply.text(MD5Util.hexdigest(reply + "1234567890") + "|" + reply);
    }

    /** The staff's own data with the quota (ANZHL total, KVERB left, ABWTG taken) of one leave kind. */
    private JSONObject base(JSONObject staff, String wfNum) {
        JSONObject data = new JSONObject(true);
        for (String key : staff.keySet()) {
            if (!"LEADER".equals(key) && !"QUOTA".equals(key)) {
                data.put(key, staff.get(key));
            }
        }
        JSONObject quota = staff.getJSONObject("QUOTA").getJSONObject(wfNum);
        if (quota != null) {
            data.putAll(quota);
        }
        data.put("DATE_TJ", LocalDate.now().toString());
        return data;
    }

    private Reply calcDays(ServerRequest request) {
        JSONObject staff = staff(request.param("params.PERNR"));
        String begin = request.param("params.BEGDA"), end = request.param("params.ENDDA");
        if (staff == null || begin == null || begin.isEmpty() || end == null || end.isEmpty()) {
            return fail("请选择开始和结束日期");
        }
        JSONObject data = base(staff, request.param("params.WF_NUM"));
        data.put("BEGDA", begin);
        data.put("ENDDA", end);
        data.put("HCATB", request.param("params.HCATB"));
        data.put("HCATE", request.param("params.HCATE"));
        data.put("LEAVE_DAYS", leaveDays(begin, request.param("params.HCATB"), end, request.param("params.HCATE")));
        data.put("CALDAY", String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(begin), LocalDate.parse(end)) + 1));
        String abroadBegin = request.param("params.ABROAD_SDATE"), abroadEnd = request.param("params.ABROAD_EDATE");
        if (abroadBegin != null && !abroadBegin.isEmpty() && abroadEnd != null && !abroadEnd.isEmpty()) {
            data.put("ABROAD_DAYS", leaveDays(abroadBegin, "", abroadEnd, ""));
        }
        return ok(data);
    }

    /**
     * Working days (Monday to Friday) from begin to end. A leave that starts in the afternoon
     * ("PM") or ends at noon ("AM") counts that day as half; a one-day leave of a half day is half.
     */
    static String leaveDays(String begin, String beginHalf, String end, String endHalf) {
        LocalDate from = LocalDate.parse(begin), to = LocalDate.parse(end);
        BigDecimal days = BigDecimal.ZERO;
        BigDecimal half = new BigDecimal("0.5");
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
                continue;
            }
            boolean halfDay = from.equals(to) ? notEmpty(beginHalf) || notEmpty(endHalf)
                    : day.equals(from) && "PM".equals(beginHalf) || day.equals(to) && "AM".equals(endHalf);
            days = days.add(halfDay ? half : BigDecimal.ONE);
        }
        return days.stripTrailingZeros().toPlainString();
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * IS_REQUEST_INFO is the application; it starts a workflow for the applicant's leader. Annual
     * and benefit leave may not exceed the days left; sick leave needs its certificate (IS_FILE).
     */
    private Reply startRequest(ServerRequest request) {
        JSONObject apply = JSON.parseObject(request.param("params.IS_REQUEST_INFO"));
        JSONObject staff = apply == null ? null : staff(apply.getString("PERNR"));
        if (staff == null) {
            return fail("未找到员工信息");
        }
        String wfNum = apply.getString("WF_NUM");
        JSONObject detail = base(staff, wfNum);
        for (String key : new String[]{"ISABROAD", "CB01", "CB02", "CB03", "DESTINATION", "REASON", "ABROAD_SDATE", "ABROAD_EDATE", "ISYLQ"}) {
            detail.put(key, ""); // SAP gives empty text for a field left out
        }
        detail.putAll(apply);
        detail.put("LEAVE_DAYS", leaveDays(apply.getString("BEGDA"), apply.getString("HCATB"), apply.getString("ENDDA"), apply.getString("HCATE")));
        detail.put("CALDAY", String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(apply.getString("BEGDA")), LocalDate.parse(apply.getString("ENDDA"))) + 1));
        if (("HR0023".equals(wfNum) || "HR0024".equals(wfNum))
                && new BigDecimal(detail.getString("LEAVE_DAYS")).compareTo(new BigDecimal(detail.getString("KVERB"))) > 0) {
            return fail("申请天数" + detail.getString("LEAVE_DAYS") + "天超过可用天数" + detail.getString("KVERB") + "天");
        }
        ServerRequest.Part file = request.part("IS_FILE");
        if ("HR0026".equals(wfNum) && file == null) {
            return fail("请上传病假证明");
        }
        for (String key : new String[]{"HCATB", "HCATE"}) {
            String half = detail.getString(key);
            detail.put(key + "_TXT", "AM".equals(half) ? "上午" : "PM".equals(half) ? "下午" : "全天");
        }
        JSONObject workflow = new JSONObject(true);
        String id = String.format("%012d", 200000 + store.list("sap_workflows").size());
        workflow.put("WF_INS_ID", id);
        workflow.put("WF_NUM", wfNum);
        workflow.put("DESCRIPTION", store.object("sap").getJSONObject("leaveNames").getString(wfNum) + "-" + staff.getString("ENAME"));
        workflow.put("APPLICANT", staff.getString("PERNR"));
        workflow.put("CREATE_DATE", LocalDate.now().toString());
        workflow.put("CREATE_TIME", new SimpleDateFormat("HH:mm:ss").format(new Date()));
        workflow.put("PRIORITY", "中");
        workflow.put("STATUS", OPEN);
        workflow.put("STEP", 0);
        JSONArray approvers = new JSONArray();
        approvers.add(staff.getString("LEADER"));
        workflow.put("APPROVERS", approvers);
        workflow.put("HISTORY", new JSONArray());
        if (file != null) {
            workflow.put("FILE_NAME", file.fileName);
            workflow.put("FILE_TYPE", file.contentType);
            workflow.put("FILE", Base64.getEncoder().encodeToString(file.data));
        }
        workflow.put("DETAIL", detail);
        store.list("sap_workflows").add(workflow);
        JSONObject data = new JSONObject(true);
        data.put("EV_WF_INS_ID", id);
        return ok(data);
    }

    /** The attachment fileName of workflow IV_WF_INS_ID, as it was uploaded or seeded. */
    private Reply attachment(ServerRequest request) {
        JSONObject workflow = workflow(request.param("IV_WF_INS_ID"));
        if (workflow == null || !request.param("fileName").equals(workflow.getString("FILE_NAME"))) {
            return Reply.error(404, "no such attachment");
        }
        if (workflow.containsKey("FILE")) {
            return Reply.bytes(workflow.getString("FILE_TYPE"), Base64.getDecoder().decode(workflow.getString("FILE")));
        }
        return Reply.text(workflow.getString("FILE_TEXT"));
    }
}

// Office-server stand-in: the leave part's paths (apply, approve, track, cancel and history of annual and personal leave).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A leave application is one process of leave_processes (InstanceID, ProcessID, applicant EmpNo, Type
 * 1 年假 / 8 事假, State, the Approver it waits for, the posted form and workflow values, and the approval
 * records); a cancellation is one entry of leave_cancels, pointing at the approved process by HInstanceID.
 * States: draft (created, not sent), pending (at Approver), returned (sent back to the applicant),
 * approved, rejected, cancelling (a cancellation waits) and cancelled. The app's steps are told apart by
 * params.index, as the app sends them.
 */
public class LeaveHandlers implements Handlers {
    private static final String STAFF = "leave_staff";
    private static final String PROCESSES = "leave_processes";
    private static final String CANCELS = "leave_cancels";
    /** Reply of the leave system to a request about an unknown person or form. */
    private static final String NOT_FOUND = "对不起，取数发生异常！";
    private static final String[] WF_KEYS = {"Ct_ApproveUserID", "Ct_ApproveUserName", "Ct_IsNeedDeptManage", "Ct_IsNeedDirector",
            "Ct_IsNeedHrLeader", "Ct_IsNeedHrManager", "Ct_IsNeedMiddleManage", "Ct_IsNeedPresident", "Ct_IsNeedResCenter",
            "Ct_IsNeedResDept", "Ct_IsNeedResDirector", "Ct_IsNeedSubPresident", "Ct_SelectModel", "Ct_SLID1", "CT_SLModel1", "Ct_SLName1",
            "Ct_UserID", "Ct_UserName"};

    private Store store;
    private int nextId;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        for (String list : new String[]{PROCESSES, CANCELS}) {
            for (Object entry : store.list(list)) {
                nextId = Math.max(nextId, Math.max(((JSONObject) entry).getIntValue("InstanceID"), ((JSONObject) entry).getIntValue("ProcessID")));
            }
        }
        for (String page : new String[]{"", "two", "three", "four", "five"}) {
            server.on("/mo/information/qingxiaojia" + page + ".gsp", this::step);
        }
        server.on("/mo/mo/getApproveInfo.gsp", this::approveInfo);
        server.on("/mo/mo/approveService.gsp", this::approveService);
    }

    /** One step of the leave system; the step numbers (params.index) are the app's and differ across the five paths. */
    private synchronized Reply step(ServerRequest request) {
        String empNo = request.param("params.empNo");
        JSONObject process = process(request.param("params.InstanceID"));
        switch (request.param("params.index")) {
            case "1":
                return Reply.json(kinds(empNo));
            case "2":
                return Reply.json(create(empNo, request.param("params.HolidayType")));
            case "4":
                return Reply.json(countDay(empNo, request.param("params.StartDate"), request.param("params.EndDate")));
            case "5":
                return Reply.json(save(request));
            case "8":
                return Reply.json(next(request));
            case "9":
                return Reply.json(toDo(empNo));
            case "10":
                return Reply.json(form(process));
            case "11":
                return Reply.json(tracking(empNo));
            case "12":
                return Reply.json(workflow(process));
            case "14":
                return Reply.json(approve(process, empNo, JSON.parseObject(request.param("params.WfJson"))));
            case "15":
                return Reply.json(backInfo(process));
            case "16":
                return Reply.json(back(process(request.param("params.queryInstanceID")), empNo));
            case "17":
                return Reply.json(dispose(process, empNo));
            case "18":
                return Reply.json(historyForm(store.find(PROCESSES, "ProcessID", request.param("params.ProcessID"))));
            case "19":
                return Reply.json(history(empNo, request.param("params.Txt_Title")));
            case "30":
                return Reply.json(taken(empNo));
            case "31":
                return Reply.json(cancelForm(process, empNo));
            case "32":
                return Reply.json(createCancel(empNo, JSON.parseObject(request.param("params.cWfJson"))));
            case "33":
                return Reply.json(cancelDetail(store.find(CANCELS, "InstanceID", request.param("params.CancelInstanceid"))));
            case "34":
                return Reply.json(decideCancel(JSON.parseObject(request.param("params.cWfJson")).getString("Ct_HInstanceID"), empNo, true));
            case "35":
                return Reply.json(decideCancel(request.param("params.CancelInstanceid"), empNo, false));
            default:
                return Reply.error(404, "no step " + request.param("params.index") + " on " + request.path);
        }
    }

    // ---------------------------------------------------------------- people and counts

    private JSONObject staff(String empNo) {
        return store.find(STAFF, "EmpNo", empNo == null ? null : empNo.trim());
    }

    private JSONObject process(String instanceID) {
        return store.find(PROCESSES, "InstanceID", instanceID == null ? null : instanceID.trim());
    }

    private static JSONObject notFound() {
        JSONObject reply = new JSONObject(true);
        reply.put("exInfo", NOT_FOUND);
        return reply;
    }

    /** Annual leave days for the years worked: 5 from 1 year, 10 from 10, 15 from 20. */
    static int annualDays(int workYears) {
        return workYears >= 20 ? 15 : workYears >= 10 ? 10 : workYears >= 1 ? 5 : 0;
    }

    private static int workYears(JSONObject person) {
        return Integer.parseInt(person.getString("WorkYear").replace("年", ""));
    }

    /** The processes of empNo that are in one of the states. */
    private List<JSONObject> processesOf(String empNo, String... states) {
        List<JSONObject> found = new ArrayList<>();
        for (Object entry : store.list(PROCESSES)) {
            JSONObject process = (JSONObject) entry;
            if (process.getString("EmpNo").equals(empNo) && Arrays.asList(states).contains(process.getString("State"))) {
                found.add(process);
            }
        }
        return found;
    }

    /** The days of person's leave taken or asked for: with type "1" the annual days (annual leave and the annual days offset against personal leave), "8" the personal leave days, null the welfare days offset. */
    private int daysTaken(JSONObject person, String type) {
        int days = 0;
        for (JSONObject process : processesOf(person.getString("EmpNo"), "pending", "approved", "cancelling")) {
            boolean annual = "1".equals(process.getString("Type"));
            if (type == null) {
                days += process.getIntValue("WelfareNum");
            } else if ("1".equals(type)) {
                days += annual ? process.getIntValue("AllDays") : process.getIntValue("YearNum");
            } else if (!annual) {
                days += process.getIntValue("AllDays");
            }
        }
        return days;
    }

    private int annualLeft(JSONObject person) {
        return Math.max(0, annualDays(workYears(person)) - daysTaken(person, "1"));
    }

    /** Working days (Monday to Friday) from start to end, both included; -1 for a date that does not parse. */
    static int workDays(String start, String end) {
        Calendar day = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(start));
            last.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(end));
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
        int days = 0;
        while (!day.after(last)) {
            int weekDay = day.get(Calendar.DAY_OF_WEEK);
            if (weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY) {
                days++;
            }
            day.add(Calendar.DATE, 1);
        }
        return days;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String kind(String type) {
        return "1".equals(type) ? "年假" : "事假";
    }

    /** One choice of the approver dialog (lbUid, lbUserFullName, lbDept). */
    private JSONArray candidates(String code, String name) {
        JSONObject person = staff(code);
        JSONObject candidate = new JSONObject(true);
        candidate.put("lbUid", code);
        candidate.put("lbUserFullName", person != null ? person.getString("Name") : name);
        candidate.put("lbDept", person != null ? person.getString("Dept") : "");
        JSONArray tbl = new JSONArray();
        tbl.add(candidate);
        return tbl;
    }

    private static JSONObject tasks(JSONObject owner) {
        int task = owner.getIntValue("Task") + 1;
        owner.put("Task", task);
        JSONObject reply = new JSONObject(true);
        reply.put("hfTaskID", String.valueOf(task));
        reply.put("hfLastTaskID", String.valueOf(task - 1));
        reply.put("hfTaskMode", "0");
        return reply;
    }

    private static void record(JSONObject owner, JSONObject approver, String suggestion, String comment) {
        JSONObject record = new JSONObject(true);
        record.put("ApproveEmpNO", approver.getString("EmpNo"));
        record.put("ApproveEmpName", approver.getString("Name"));
        record.put("DeptName", approver.getString("Dept"));
        record.put("Suggestion", suggestion);
        record.put("Comment", comment == null ? "" : comment);
        record.put("CreateTime", now());
        JSONArray records = owner.getJSONArray("Records");
        if (records == null) {
            records = new JSONArray();
            owner.put("Records", records);
        }
        records.add(record);
    }

    private static int approvals(JSONObject process) {
        int n = 0;
        JSONArray records = process.getJSONArray("Records");
        for (int i = 0; records != null && i < records.size(); i++) {
            n += "同意".equals(records.getJSONObject(i).getString("Suggestion")) ? 1 : 0;
        }
        return n;
    }

    /** A process of at least five days needs the department's approval after the leader's: the leader then picks who is next. */
    private static boolean needsNextStep(JSONObject process) {
        JSONObject wf = process.getJSONObject("Wf");
        return wf != null && "1".equals(wf.getString("Ct_IsNeedDeptManage")) && approvals(process) == 0;
    }

    // ---------------------------------------------------------------- applying

    /** The leave kinds (type "1" usable, "0" not); annual leave is unusable once no day is left. */
    private JSONArray kinds(String empNo) {
        JSONObject person = staff(empNo);
        JSONArray kinds = new JSONArray();
        String[][] all = {{"年假", person != null && annualLeft(person) > 0 ? "1" : "0"}, {"事假", "1"}, {"病假", "1"}, {"婚假", "1"}};
        for (String[] k : all) {
            JSONObject kind = new JSONObject(true);
            kind.put("name", k[0]);
            kind.put("type", k[1]);
            kinds.add(kind);
        }
        return kinds;
    }

    /** The applicant's fields every form shows. */
    private JSONObject personFields(JSONObject person, String applyTime) {
        JSONObject reply = new JSONObject(true);
        reply.put("exInfo", "");
        reply.put("CurUserID", person.getString("EmpNo"));
        reply.put("Ct_UserID", person.getString("EmpNo"));
        reply.put("Ct_UserName", person.getString("Name"));
        reply.put("lbUserName", person.getString("Name"));
        reply.put("lbUserDept", person.getString("Dept"));
        reply.put("lbPosition", person.getString("Post"));
        reply.put("lbWorkYear", person.getString("WorkYear"));
        reply.put("lbWorkTime", person.getString("WorkTime"));
        reply.put("lbJoinTime", person.getString("JoinTime"));
        reply.put("lbApplyTime", applyTime);
        reply.put("lbUsedBirthH", person.getString("Maternity"));
        reply.put("lbSickDays", person.getString("SickDays"));
        reply.put("lbFillDays", person.getString("FillDays"));
        reply.put("OrgNO", person.getString("OrgNO"));
        JSONObject level = new JSONObject();
        level.put("LayLevel", person.getIntValue("LayLevel"));
        JSONArray employee = new JSONArray();
        employee.add(level);
        reply.put("Employee", employee);
        reply.put("canuseYear", String.valueOf(annualLeft(person)));
        reply.put("canuseWelfare", String.valueOf(Math.max(0, person.getIntValue("Welfare") - daysTaken(person, null))));
        // the app refuses more than 22 days of personal leave a year
        reply.put("ApplyDaily", String.valueOf(daysTaken(person, "8")));
        return reply;
    }

    /** CreateProcess: a new draft process of the type for the applicant. */
    private JSONObject create(String empNo, String type) {
        JSONObject person = staff(empNo);
        if (person == null) {
            return notFound();
        }
        JSONObject process = new JSONObject(true);
        process.put("InstanceID", String.valueOf(++nextId));
        process.put("ProcessID", String.valueOf(++nextId));
        process.put("Type", type);
        process.put("EmpNo", person.getString("EmpNo"));
        process.put("State", "draft");
        process.put("ApplyTime", now());
        store.list(PROCESSES).add(process);
        JSONObject reply = personFields(person, process.getString("ApplyTime").substring(0, 10));
        reply.put("hdType", type);
        reply.put("ProcessID", process.getString("ProcessID"));
        reply.put("InstanceID", process.getString("InstanceID"));
        return reply;
    }

    /** CountDay: the working days asked for and the approvals they need (the department's from five days on). */
    private JSONObject countDay(String empNo, String start, String end) {
        JSONObject person = staff(empNo);
        int days = workDays(start, end);
        if (person == null || days < 0) {
            return notFound();
        }
        JSONObject value = new JSONObject(true);
        value.put("SelectUserMode", "1");
        value.put("AllDays", String.valueOf(days));
        value.put("CanUseDays", String.valueOf(annualLeft(person)));
        value.put("IsNeedMiddleManage", "0");
        value.put("IsNeedDeptManage", days >= 5 ? "1" : "0");
        for (String flag : new String[]{"IsNeedDirector", "IsNeedSubPresident", "IsNeedResCenter", "IsNeedResDirector", "IsNeedPresident",
                "IsNeedHrManager", "IsNeedResDept", "IsNeedHrLeader"}) {
            value.put(flag, "0");
        }
        JSONObject reply = new JSONObject(true);
        reply.put("value", value);
        return reply;
    }

    /** SaveProcess: keeps the form and workflow values; the reply offers the chosen leader for the next step. */
    private JSONObject save(ServerRequest request) {
        JSONObject process = process(request.param("params.InstanceID"));
        String empNo = request.param("params.empNo");
        if (process == null || !process.getString("EmpNo").equals(empNo == null ? null : empNo.trim())
                || !("draft".equals(process.getString("State")) || "returned".equals(process.getString("State")))) {
            return notFound();
        }
        JSONObject form = JSON.parseObject(request.param("params.FormJson"));
        JSONObject wf = JSON.parseObject(request.param("params.WfJson"));
        process.put("Form", form);
        process.put("Wf", wf);
        process.put("StartTime", form.getString("txtSDate"));
        process.put("EndTime", form.getString("txtEDate"));
        process.put("AllDays", form.getIntValue("hdAllDays"));
        process.put("YearNum", form.getIntValue("YearNum"));
        process.put("WelfareNum", form.getIntValue("WelfareNum"));
        process.put("State", "draft");
        JSONObject reply = tasks(process);
        reply.put("tbl", candidates(wf.getString("Ct_ApproveUserID"), wf.getString("Ct_ApproveUserName")));
        return reply;
    }

    /** Next: the process (or cancellation) now waits for lbUid. */
    private JSONObject next(ServerRequest request) {
        String instanceID = request.param("params.InstanceID");
        JSONObject owner = process(instanceID);
        JSONObject cancel = owner == null ? store.find(CANCELS, "InstanceID", instanceID) : null;
        String approver = JSON.parseObject(request.param("params.NextJson")).getString("lbUid");
        if (owner == null && cancel == null || staff(approver) == null) {
            return notFound();
        }
        if (cancel != null) {
            process(cancel.getString("HInstanceID")).put("State", "cancelling");
            owner = cancel;
        }
        owner.put("State", "pending");
        owner.put("Approver", approver);
        return Reply.result("0000", "提交成功");
    }

    // ---------------------------------------------------------------- lists

    private JSONObject listEntry(JSONObject process) {
        JSONObject person = staff(process.getString("EmpNo"));
        JSONObject entry = new JSONObject(true);
        entry.put("Name", person.getString("Name"));
        entry.put("EmpNo", person.getString("EmpNo"));
        entry.put("Dept", person.getString("Dept"));
        entry.put("Kind", kind(process.getString("Type")));
        entry.put("Type", process.getString("Type"));
        entry.put("ApplyTime", process.getString("ApplyTime"));
        entry.put("Times", "从" + process.getString("StartTime") + "到" + process.getString("EndTime"));
        entry.put("ProcessID", process.getString("ProcessID"));
        entry.put("InstanceID", process.getString("InstanceID"));
        return entry;
    }

    /** wait: what waits for empNo: applications to approve, the applicant's own sent-back ones, cancellations to approve; an empty kind is left out. */
    private JSONObject toDo(String empNo) {
        JSONArray apply = new JSONArray();
        for (Object entry : store.list(PROCESSES)) {
            JSONObject process = (JSONObject) entry;
            boolean mine = "pending".equals(process.getString("State")) && empNo.equals(process.getString("Approver"))
                    || "returned".equals(process.getString("State")) && empNo.equals(process.getString("EmpNo"));
            if (mine) {
                apply.add(listEntry(process));
            }
        }
        JSONArray cancel = new JSONArray();
        for (Object entry : store.list(CANCELS)) {
            JSONObject request = (JSONObject) entry;
            JSONObject taken = process(request.getString("HInstanceID"));
            if ("pending".equals(request.getString("State")) && empNo.equals(request.getString("Approver"))) {
                JSONObject item = listEntry(taken);
                item.put("CancelTime", request.getString("ApplyTime"));
                item.put("InstanceID", request.getString("InstanceID"));
                cancel.add(item);
            }
        }
        JSONObject reply = new JSONObject(true);
        if (!apply.isEmpty()) {
            reply.put("ApplyInfo", apply);
        }
        if (!cancel.isEmpty()) {
            reply.put("CancelInfo", cancel);
        }
        return reply;
    }

    /** WatchWait: the applicant's processes under way (waiting or sent back). */
    private JSONObject tracking(String empNo) {
        JSONArray list = new JSONArray();
        for (JSONObject process : processesOf(empNo, "pending", "returned")) {
            list.add(listEntry(process));
        }
        JSONObject reply = new JSONObject(true);
        if (list.isEmpty()) {
            reply.put("Wait_info", "返回0条");
        } else {
            reply.put("ApplyInfo", list);
        }
        return reply;
    }

    /** cWait: the applicant's approved leave, with 销假 as what can be done; a leave being cancelled is only shown. */
    private JSONObject taken(String empNo) {
        JSONArray list = new JSONArray();
        for (JSONObject process : processesOf(empNo, "approved", "cancelling")) {
            boolean approved = "approved".equals(process.getString("State"));
            JSONObject item = listEntry(process);
            item.put("State", approved ? "已批准" : "销假审批中");
            item.put("DoKind", approved ? "销假" : "查看");
            list.add(item);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("WaitList", list);
        return reply;
    }

    /** history: the applicant's finished processes, those of applicants whose name holds title when one is given. */
    private JSONObject history(String empNo, String title) {
        JSONArray list = new JSONArray();
        for (JSONObject process : processesOf(empNo, "approved", "rejected", "cancelled")) {
            String state = process.getString("State");
            JSONObject person = staff(empNo);
            if (title == null || person.getString("Name").contains(title)) {
                JSONObject item = new JSONObject(true);
                item.put("ProcessID", process.getIntValue("ProcessID"));
                item.put("CurrState", "approved".equals(state) ? "已批准" : "rejected".equals(state) ? "未批准" : "已销假");
                item.put("UserName", person.getString("Name"));
                item.put("HolidayType", process.getIntValue("Type"));
                item.put("Department", person.getString("Dept"));
                item.put("StartTime", process.getString("StartTime"));
                item.put("EndTime", process.getString("EndTime"));
                item.put("HolidayKind", kind(process.getString("Type")));
                item.put("ApplyTime", process.getString("ApplyTime"));
                list.add(item);
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("CountTotal", String.valueOf(list.size()));
        reply.put("TotalPage", "1");
        reply.put("tbl", list);
        return reply;
    }

    // ---------------------------------------------------------------- forms

    private static JSONArray suggestions(JSONObject owner) {
        JSONArray list = new JSONArray();
        JSONArray records = owner.getJSONArray("Records");
        for (int i = 0; records != null && i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("ID", String.valueOf(i + 1));
            item.put("ProcessID", owner.getString("ProcessID"));
            item.put("Type", owner.getString("Type"));
            item.put("Kind", kind(owner.getString("Type")));
            for (String key : new String[]{"Suggestion", "ApproveEmpNO", "ApproveEmpName", "DeptName", "CreateTime"}) {
                item.put(key, record.getString(key));
            }
            list.add(item);
        }
        return list;
    }

    /** doWait / HolidayForm: the whole application as the approval, tracking, re-apply and detail screens read it. */
    private JSONObject form(JSONObject process) {
        JSONObject person = process == null ? null : staff(process.getString("EmpNo"));
        if (person == null || process.getJSONObject("Form") == null) {
            return notFound();
        }
        JSONObject form = process.getJSONObject("Form");
        JSONObject reply = personFields(person, process.getString("ApplyTime"));
        reply.put("ProcessID", process.getString("ProcessID"));
        reply.put("IsSelect", needsNextStep(process) ? "0" : "1");
        reply.put("rbtSuggest", "rbtSuggest1");
        JSONObject days = new JSONObject(true);
        days.put("5", "5");
        days.put("10", "10");
        days.put("15", "15");
        JSONArray rbDaysInfo = new JSONArray();
        rbDaysInfo.add(days);
        reply.put("rbDaysInfo", rbDaysInfo);
        JSONObject holiday = new JSONObject(true);
        holiday.put("HolidayType", process.getString("Type"));
        holiday.put("StartTime", process.getString("StartTime"));
        holiday.put("EndTime", process.getString("EndTime"));
        holiday.put("AllDays", process.getString("AllDays"));
        holiday.put("CanUseDays", String.valueOf(annualLeft(person)));
        holiday.put("LinkInfo", form.getString("txtLinkInfo"));
        holiday.put("OtherInfo", form.getString("txtOtherInfo"));
        holiday.put("Destination", form.getString("txtReason") == null ? "" : form.getString("txtReason"));
        holiday.put("BirthNum", process.getIntValue("YearNum"));
        holiday.put("BirthTotal", process.getIntValue("WelfareNum"));
        JSONArray holidayInfo = new JSONArray();
        holidayInfo.add(holiday);
        reply.put("HolidayInfo", holidayInfo);
        reply.put("divSuggestion", suggestions(process));
        return reply;
    }

    /** The form fields of a finished or taken leave (history detail, cancel forms). */
    private JSONObject leaveFields(JSONObject process) {
        JSONObject person = staff(process.getString("EmpNo"));
        JSONObject form = process.getJSONObject("Form");
        JSONObject reply = personFields(person, process.getString("ApplyTime"));
        reply.put("txtLinkInfo", form.getString("txtLinkInfo"));
        reply.put("lbLinkInfo", form.getString("txtLinkInfo"));
        reply.put("txtOtherInfo", form.getString("txtOtherInfo"));
        reply.put("lbOtherInfo", form.getString("txtOtherInfo"));
        reply.put("txtReason", form.getString("txtReason") == null ? "" : form.getString("txtReason"));
        reply.put("txtSDate", process.getString("StartTime"));
        reply.put("txtEDate", process.getString("EndTime"));
        reply.put("lbSelDate", process.getString("StartTime") + " 至 " + process.getString("EndTime"));
        reply.put("txtAllDays", process.getString("AllDays"));
        reply.put("lbTotalDays", process.getString("AllDays"));
        reply.put("YearNum", String.valueOf(process.getIntValue("YearNum")));
        reply.put("WelfareNum", String.valueOf(process.getIntValue("WelfareNum")));
        reply.put("rbDaysInfo", process.getString("AllDays"));
        reply.put("divSuggestion", suggestions(process));
        return reply;
    }

    /** HolidayForm (history detail); the annual form gives its day choices as a list. */
    private JSONObject historyForm(JSONObject process) {
        if (process == null || process.getJSONObject("Form") == null) {
            return notFound();
        }
        JSONObject reply = leaveFields(process);
        if ("1".equals(process.getString("Type"))) {
            reply.put("rbDaysInfo", form(process).getJSONArray("rbDaysInfo"));
        }
        return reply;
    }

    /** WfImg: the workflow values kept at SaveProcess and the task the process is at. */
    private JSONObject workflow(JSONObject process) {
        if (process == null || process.getJSONObject("Wf") == null) {
            return notFound();
        }
        JSONObject reply = new JSONObject(true);
        reply.put("HolidayTaskID", String.valueOf(process.getIntValue("Task")));
        for (String key : WF_KEYS) {
            String value = process.getJSONObject("Wf").getString(key);
            reply.put(key, value == null ? "" : value);
        }
        return reply;
    }

    // ---------------------------------------------------------------- approving

    private static boolean waitsFor(JSONObject owner, String empNo) {
        return owner != null && "pending".equals(owner.getString("State")) && owner.getString("Approver").equals(empNo);
    }

    /** approve: records the approval; the process is done (Redirect) unless it needs the next approver, whom the reply then offers. */
    private JSONObject approve(JSONObject process, String empNo, JSONObject wf) {
        if (!waitsFor(process, empNo)) {
            return notFound();
        }
        boolean next = needsNextStep(process);
        record(process, staff(empNo), "同意", "");
        if (!next) {
            process.put("State", "approved");
            process.remove("Approver");
            JSONObject reply = new JSONObject(true);
            reply.put("Redirect", "approved");
            return reply;
        }
        String chosen = wf.getString("Ct_ApproveUserID");
        if (chosen == null || chosen.isEmpty() || chosen.equals(empNo)) {
            chosen = staff(process.getString("EmpNo")).getString("Manager");
        }
        JSONObject reply = tasks(process);
        reply.put("tbl", candidates(chosen, wf.getString("Ct_ApproveUserName")));
        return reply;
    }

    private JSONObject backInfo(JSONObject process) {
        if (process == null) {
            return notFound();
        }
        JSONObject reply = new JSONObject(true);
        reply.put("selectInstanceID", process.getString("InstanceID"));
        reply.put("People", "退回给申请人：" + staff(process.getString("EmpNo")).getString("Name"));
        return reply;
    }

    /** Back: the application goes back to the applicant, who can change and send it again. */
    private JSONObject back(JSONObject process, String empNo) {
        if (!waitsFor(process, empNo)) {
            return notFound();
        }
        record(process, staff(empNo), "退回", "");
        process.put("State", "returned");
        process.put("Approver", process.getString("EmpNo"));
        return Reply.result("0000", "已退回");
    }

    /** DisposeProcess: the application is refused and ends. */
    private JSONObject dispose(JSONObject process, String empNo) {
        if (!waitsFor(process, empNo)) {
            return notFound();
        }
        record(process, staff(empNo), "不同意", "");
        process.put("State", "rejected");
        process.remove("Approver");
        return Reply.result("0000", "已办结");
    }

    // ---------------------------------------------------------------- cancelling

    /** cDoCancel: the taken leave as the cancel form shows it; the cancel period defaults to the whole leave. */
    private JSONObject cancelForm(JSONObject process, String empNo) {
        if (process == null || !"approved".equals(process.getString("State")) || !process.getString("EmpNo").equals(empNo)) {
            return notFound();
        }
        JSONObject reply = leaveFields(process);
        reply.put("Ct_CancelTime", process.getString("StartTime"));
        reply.put("Ct_CancelTimeE", process.getString("EndTime"));
        return reply;
    }

    /** cCreateProcess: a cancellation of the applicant's approved leave; the reply offers its leader (the chosen one, else the leave's last approver). */
    private JSONObject createCancel(String empNo, JSONObject wf) {
        JSONObject taken = process(wf.getString("Ct_HInstanceID"));
        if (taken == null || !"approved".equals(taken.getString("State")) || !taken.getString("EmpNo").equals(empNo)) {
            return notFound();
        }
        JSONObject cancel = new JSONObject(true);
        cancel.put("InstanceID", String.valueOf(++nextId));
        cancel.put("ProcessID", String.valueOf(++nextId));
        cancel.put("HInstanceID", taken.getString("InstanceID"));
        cancel.put("EmpNo", empNo);
        cancel.put("State", "draft");
        cancel.put("ApplyTime", now());
        cancel.put("CancelTime", wf.getString("Ct_CancelTime"));
        cancel.put("CancelTimeE", wf.getString("Ct_CancelTimeE"));
        store.list(CANCELS).add(cancel);
        String leader = wf.getString("Ct_SLID1");
        if (leader == null || leader.isEmpty()) {
            JSONArray records = taken.getJSONArray("Records");
            leader = records.getJSONObject(records.size() - 1).getString("ApproveEmpNO");
        }
        JSONObject reply = tasks(cancel);
        reply.put("hfProcessID", cancel.getString("ProcessID"));
        reply.put("hfInstanceID", cancel.getString("InstanceID"));
        reply.put("tbl", candidates(leader, wf.getString("Ct_SLName1")));
        return reply;
    }

    /** cDetail: the cancellation with its leave, for the approver. */
    private JSONObject cancelDetail(JSONObject cancel) {
        JSONObject taken = cancel == null ? null : process(cancel.getString("HInstanceID"));
        if (taken == null) {
            return notFound();
        }
        JSONObject reply = leaveFields(taken);
        reply.put("txtSDate", cancel.getString("CancelTime"));
        reply.put("txtEDate", cancel.getString("CancelTimeE"));
        JSONObject row = new JSONObject(true);
        row.put("Column07", kind(taken.getString("Type")));
        row.put("instanceid", taken.getString("InstanceID"));
        row.put("Column05", taken.getString("ProcessID"));
        row.put("Column15", "Y");
        row.put("Column22", staff(cancel.getString("Approver")).getString("Dept"));
        JSONArray cancelForm = new JSONArray();
        cancelForm.add(row);
        reply.put("CancelForm", cancelForm);
        reply.put("divSuggestion", suggestions(cancel));
        return reply;
    }

    /** cApprove / cDisposeProcess on the cancellation waiting for the leave's instance: approved, the leave is cancelled; refused, it stands. */
    private JSONObject decideCancel(String leaveInstanceID, String empNo, boolean agree) {
        JSONObject cancel = null;
        for (Object entry : store.list(CANCELS)) {
            JSONObject request = (JSONObject) entry;
            if (request.getString("HInstanceID").equals(leaveInstanceID) && waitsFor(request, empNo)) {
                cancel = request;
            }
        }
        if (cancel == null) {
            return notFound();
        }
        record(cancel, staff(empNo), agree ? "同意" : "不同意", "");
        cancel.put("State", agree ? "approved" : "rejected");
        cancel.remove("Approver");
        process(leaveInstanceID).put("State", agree ? "cancelled" : "approved");
        return Reply.result("0000", agree ? "已同意" : "已办结");
    }

    // ---------------------------------------------------------------- employee self-service approvals

    /** The work-flow number the self-service screens show a leave with (both kinds use the annual leave form). */
    private static String wfNum(JSONObject process) {
        return "1".equals(process.getString("Type")) ? "HR0023" : "HR0024";
    }

    private static JSONObject lastRecordOf(JSONObject process, String empNo) {
        JSONObject last = null;
        JSONArray records = process.getJSONArray("Records");
        for (int i = 0; records != null && i < records.size(); i++) {
            if (empNo.equals(records.getJSONObject(i).getString("ApproveEmpNO"))) {
                last = records.getJSONObject(i);
            }
        }
        return last;
    }

    /** getApproveInfo: mode A what waits for iv_pernr, mode B what iv_pernr has decided; pages of iv_lines. */
    private synchronized Reply approveInfo(ServerRequest request) {
        String pernr = request.param("params.iv_pernr");
        boolean done = "B".equals(request.param("params.iv_mode"));
        JSONArray found = new JSONArray();
        for (Object entry : store.list(PROCESSES)) {
            JSONObject process = (JSONObject) entry;
            if (done ? lastRecordOf(process, pernr) != null : waitsFor(process, pernr)) {
                found.add(process);
            }
        }
        int lines = Integer.parseInt(request.param("params.iv_lines"));
        int page = Integer.parseInt(request.param("params.iv_page"));
        JSONArray list = new JSONArray();
        JSONArray infos = new JSONArray();
        for (int i = (page - 1) * lines; i >= 0 && i < Math.min(found.size(), page * lines); i++) {
            JSONObject process = found.getJSONObject(i);
            JSONObject person = staff(process.getString("EmpNo"));
            JSONObject decision = done ? lastRecordOf(process, pernr) : null;
            JSONObject item = new JSONObject(true);
            item.put("WF_INS_ID", process.getString("InstanceID"));
            item.put("WF_NUM", wfNum(process));
            item.put("APPLICANT_NAME", person.getString("Name"));
            item.put("DESCRIPTION", kind(process.getString("Type")));
            item.put("CREATE_DATE", process.getString("ApplyTime").substring(0, 10));
            item.put("CREATE_TIME", process.getString("ApplyTime").substring(11));
            item.put("STATUS", done ? "1" : "0");
            item.put("STATUS_TXT", done ? "已处理" : "待处理");
            item.put("STEP_STATUS", decision == null ? "" : "同意".equals(decision.getString("Suggestion")) ? "A" : "R");
            item.put("STEP_STATUS_TXT", decision == null ? "" : "同意".equals(decision.getString("Suggestion")) ? "已同意" : "已驳回");
            item.put("COMMENT", decision == null ? "" : decision.getString("Comment"));
            list.add(item);
            JSONObject form = process.getJSONObject("Form");
            JSONObject info = new JSONObject(true);
            info.put("WF_INS_ID", process.getString("InstanceID"));
            info.put("WF_NUM", wfNum(process));
            info.put("PERNR", person.getString("EmpNo"));
            info.put("ENAME", person.getString("Name"));
            info.put("ORGTX", person.getString("Dept"));
            info.put("STEXT", person.getString("Post"));
            info.put("HCONT", form.getString("txtLinkInfo"));
            info.put("BEGDA", process.getString("StartTime"));
            info.put("ENDDA", process.getString("EndTime"));
            info.put("HCATB_TXT", "全天");
            info.put("HCATE_TXT", "全天");
            info.put("LEAVE_DAYS", process.getString("AllDays"));
            info.put("CALDAY", process.getString("AllDays"));
            for (String key : new String[]{"BEGUZ", "ENDUZ", "HCATB", "HCATE", "BR_SDATE", "BR_EDATE", "PR_SUB_NUM", "BEGUZ_S", "ENDUZ_S",
                    "BEGUZ_X", "ENDUZ_X", "PASS_RELATIVE_DESC", "ISABROAD"}) {
                info.put(key, "");
            }
            info.put("a_COMMENT", form.getString("txtOtherInfo"));
            infos.add(info);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("totalPages", (found.size() + lines - 1) / lines);
        reply.put("approveList", list);
        reply.put("approveListInfo", infos);
        return Reply.json(reply);
    }

    /** approveService: action A approves, R refuses each of the comma-separated wf_ins_id; "S" or "E" (with the id in MESSAGE_V4) for each. */
    private synchronized Reply approveService(ServerRequest request) {
        String pernr = request.param("params.iv_pernr");
        boolean agree = "A".equals(request.param("params.action"));
        JSONArray results = new JSONArray();
        for (String id : request.param("params.wf_ins_id").split(",")) {
            JSONObject process = process(id);
            JSONObject result = new JSONObject(true);
            if (waitsFor(process, pernr)) {
                record(process, staff(pernr), agree ? "同意" : "驳回", request.param("params.comment"));
                process.put("State", agree ? "approved" : "rejected");
                process.remove("Approver");
                result.put("TYPE", "S");
                result.put("MESSAGE", agree ? "审批通过" : "已驳回");
            } else {
                result.put("TYPE", "E");
                result.put("MESSAGE", "单据不在您的待办中");
            }
            result.put("MESSAGE_V4", id);
            results.add(result);
        }
        return Reply.json(results);
    }
}

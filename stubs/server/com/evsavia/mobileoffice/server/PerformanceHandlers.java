// Office-server stand-in: performance management (institutions, assessment lists and reviews, reminders, staff, interviews, relations, delegations, history, scores).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.evsavia.mobileoffice.event.PublicEvent;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PerformanceHandlers implements Handlers {
    private static final String ORGS = "performance_orgs";
    private static final String TYPES = "performance_types";
    private static final String ASSESSMENTS = "performance_assessments";
    private static final String DETAIL = "performance_detail";
    private static final String REMINDERS = "performance_reminders";
    private static final String RELATIONS = "performance_relations";
    private static final String DELEGATIONS = "performance_delegations";
    private static final String INTERVIEWS = "performance_interviews";
    private static final String SCORES = "performance_scores";
    private static final String[] ROW_FIELDS = {"PrinNo", "PrinName", "OfficeNo", "OfficeName", "DeptName", "DeptNo",
            "DetailType", "EmpNo", "UserName", "IsShowSelect", "ProcessId", "ProcessDetailId", "PerformanceNo",
            "WaitOperation", "ReviewResult"};

    private Store store;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        server.on("/mo/mo/getTotalWait.gsp", this::totalWait);
        server.on("/mo/mo/getPersonnelRelationList.gsp", this::relations);
        server.on("/mo/mo/confirmPersonnelRelation.gsp", this::confirmRelation);
        server.on("/mo/mo/getWaitAndCheckList.gsp", this::waitAndCheckList);
        server.on("/mo/mo/getPerformanceTypeList.gsp", request -> data(store.list(TYPES)));
        server.on("/mo/mo/getPerformanceNameList.gsp", this::names);
        server.on("/mo/mo/reminder.gsp", this::reminder);
        server.on("/mo/mo/getAssessmentDetail.gsp", this::detail);
        server.on("/mo/mo/approve.gsp", this::approve);
        server.on("/mo/mo/getStaffDetail.gsp", this::staff);
        server.on("/mo/mo/getInterviewEndDetail.gsp", this::interview);
        server.on("/mo/mo/getAuthorizeList.gsp", this::delegations);
        server.on("/mo/mo/setAuthorize.gsp", this::delegate);
        server.on("/mo/mo/cannelAuthorize.gsp", this::revoke);
        server.on("/mo/mo/getMyProcess.gsp", this::myProcess);
        server.on("/mo/mo/getOfficeList.gsp", this::offices);
        server.on("/mo/mo/getEmployeeAssessmentResult.gsp", this::employeeScores);
        server.on("/mo/mo/getMyAssessmentResult.gsp", this::myScore);
        // the plan, summary and job-description documents the review screens open
        for (String key : new String[]{"DepPerformanceAddress", "JobDescriptionAddress", "NextStagePlanAddress"}) {
            String url = store.object(DETAIL).getString(key);
            server.on(URI.create(url).getPath(), request -> Reply.text(key));
        }
        WorkHandlers.countToDos(server, PublicEvent.SYSCODE_JXSP, this::toDos);
    }

    private static Reply data(Object data) {
        JSONObject result = Reply.result("0000", "成功");
        result.put("data", data);
        return Reply.json(result);
    }

    private static Reply result(String code, String message) {
        return Reply.json(Reply.result(code, message));
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }

    private static JSONObject copy(JSONObject object) {
        return JSON.parseObject(object.toJSONString(), Feature.OrderedField);
    }

    /** One object per entry: {keyName: key, valueName: value}. */
    private static JSONArray pairs(Map<String, String> entries, String keyName, String valueName) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            JSONObject item = new JSONObject(true);
            item.put(keyName, entry.getKey());
            item.put(valueName, entry.getValue());
            list.add(item);
        }
        return list;
    }

    private String name(String userCode) {
        JSONObject person = store.find("addressbook_people", "userCode", userCode);
        return person == null ? userCode : person.getString("name");
    }

    private static List<JSONObject> rows(JSONObject assessment) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray list = assessment.getJSONArray("Rows");
        for (int i = 0; list != null && i < list.size(); i++) {
            rows.add(list.getJSONObject(i));
        }
        return rows;
    }

    private List<JSONObject> assessments() {
        List<JSONObject> list = new ArrayList<>();
        for (Object entry : store.list(ASSESSMENTS)) {
            list.add((JSONObject) entry);
        }
        return list;
    }

    private static boolean inList(JSONObject assessment, String list) {
        return assessment.getJSONArray("Lists").contains(list);
    }

    /** Rows reviewed by empNo; in the to-do lists only those not yet approved. */
    private static List<JSONObject> reviewRows(JSONObject assessment, String empNo, boolean toDo) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows(assessment)) {
            if (empNo.equals(row.getString("ReviewerEmpNo")) && !(toDo && row.getBooleanValue("Done"))) {
                found.add(row);
            }
        }
        return found;
    }

    private boolean remindedOff(String empNo, String assessmentId) {
        for (Object entry : store.list(REMINDERS)) {
            JSONObject reminder = (JSONObject) entry;
            if (empNo.equals(reminder.getString("empNo")) && assessmentId.equals(reminder.getString("assessmentId"))) {
                return true;
            }
        }
        return false;
    }

    // ---- institutions and the module home

    /** The institutions of params.empNo, each with its pending approvals (DaiBanTotal) and own to-dos. */
    private Reply totalWait(ServerRequest request) {
        String empNo = request.param("params.empNo");
        JSONArray institutions = new JSONArray();
        for (JSONObject org : orgs(empNo)) {
            int[] waiting = waiting(org.getString("OrgNo"), empNo);
            JSONObject institution = new JSONObject(true);
            institution.put("Total", waiting[0] + waiting[1]);
            institution.put("DaiBanTotal", waiting[0]);
            institution.put("WaitReviewTotal", waiting[1]);
            institution.put("Rank", org.getString("Rank"));
            institution.put("OrgName", org.getString("OrgName"));
            institution.put("OrgNo", org.getString("OrgNo"));
            institutions.add(institution);
        }
        return institutions.isEmpty() ? result("1001", "暂无绩效考核信息") : data(institutions);
    }

    private List<JSONObject> orgs(String empNo) {
        List<JSONObject> orgs = new ArrayList<>();
        for (Object entry : store.list(ORGS)) {
            if (((JSONObject) entry).getString("empNo").equals(empNo)) {
                orgs.add((JSONObject) entry);
            }
        }
        return orgs;
    }

    /** empNo's pending approvals and own to-dos in the institution orgNo. */
    private int[] waiting(String orgNo, String empNo) {
        int approvals = 0;
        int own = 0;
        for (JSONObject assessment : assessments()) {
            if (!orgNo.equals(assessment.getString("OrgNo"))) {
                continue;
            }
            if (inList(assessment, "wait")) {
                approvals += reviewRows(assessment, empNo, true).size();
            }
            if (inList(assessment, "todo")) {
                own += assessment.getBooleanValue("IsAdjustScore")
                        ? (empNo.equals(assessment.getString("ReviewerEmpNo")) ? 1 : 0)
                        : reviewRows(assessment, empNo, true).size();
            }
        }
        return new int[]{approvals, own};
    }

    /** What the home shows empNo to do, in all his institutions: his count on the work tab. */
    private int toDos(String empNo) {
        int count = 0;
        for (JSONObject org : orgs(empNo)) {
            int[] waiting = waiting(org.getString("OrgNo"), empNo);
            count += waiting[0] + waiting[1];
        }
        return count;
    }

    private Reply relations(ServerRequest request) {
        JSONArray confirmed = new JSONArray();
        JSONArray unconfirmed = new JSONArray();
        for (Object entry : store.list(RELATIONS)) {
            JSONObject relation = (JSONObject) entry;
            if (relation.getString("EmpNO").equals(request.param("empNo"))) {
                (relation.getBooleanValue("IsConfirm") ? confirmed : unconfirmed).add(relation);
            }
        }
        JSONObject lists = new JSONObject(true);
        lists.put("ConfirmedList", confirmed);
        lists.put("UnConfirmedList", unconfirmed);
        return data(lists);
    }

    private Reply confirmRelation(ServerRequest request) {
        JSONObject relation = store.find(RELATIONS, "ID", request.param("personId"));
        if (relation == null) {
            return result("1001", "考核关系不存在");
        }
        relation.put("IsConfirm", true);
        return data("");
    }

    // ---- assessment lists

    /**
     * One of the four lists (params.isHistory/params.isAdjustAssessment) of params.empNo in params.orgNo,
     * narrowed by params.year, params.assessmentType ("0" = every type) and params.assessmentName.
     */
    private Reply waitAndCheckList(ServerRequest request) {
        String empNo = request.param("params.empNo");
        boolean history = "true".equals(request.param("params.isHistory"));
        boolean adjust = "true".equals(request.param("params.isAdjustAssessment"));
        String list = history ? (adjust ? "adjust" : "sub") : (adjust ? "todo" : "wait");
        String year = request.param("params.year");
        String type = request.param("params.assessmentType");
        String name = request.param("params.assessmentName");
        JSONArray items = new JSONArray();
        for (JSONObject assessment : assessments()) {
            if (!inList(assessment, list) || !assessment.getString("OrgNo").equals(request.param("params.orgNo"))
                    || !empty(year) && !year.equals(assessment.getString("AssessmentYear"))
                    || !empty(type) && !"0".equals(type) && !type.equals(assessment.getString("AssessmentType"))
                    || !empty(name) && !name.equals(assessment.getString("AssessmentName"))) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"AssessmentId", "AssessmentName", "AssessmentType", "AssessmentYear", "PlanYear"}) {
                item.put(key, assessment.getString(key));
            }
            if (assessment.getBooleanValue("IsAdjustScore")) {
                if (!empNo.equals(assessment.getString("ReviewerEmpNo"))) {
                    continue;
                }
                item.put("IsAdjustScore", true);
                item.put("AdjustScoreList", assessment.getJSONArray("AdjustScoreList"));
            } else {
                List<JSONObject> rows = reviewRows(assessment, empNo, !history);
                if (rows.isEmpty()) {
                    continue;
                }
                item.put("IsAdjustScore", false);
                JSONObject tip = assessment.getJSONObject("TipInfo");
                item.put("TipInfo", tip != null ? tip : JSON.parseObject("{\"TipName\":\"温馨提示\",\"TipContent\":\"\"}"));
                item.put("DataList", departments(rows, remindedOff(empNo, assessment.getString("AssessmentId"))));
            }
            items.add(item);
        }
        return data(items);
    }

    /** Rows grouped by department, as the list shows them. */
    private static JSONArray departments(List<JSONObject> rows, boolean noView) {
        Map<String, JSONObject> departments = new LinkedHashMap<>();
        for (JSONObject row : rows) {
            JSONObject department = departments.get(row.getString("DeptNo"));
            if (department == null) {
                department = new JSONObject(true);
                department.put("DeptName", row.getString("DeptName"));
                department.put("DeptNo", row.getString("DeptNo"));
                department.put("DataList", new JSONArray());
                departments.put(row.getString("DeptNo"), department);
            }
            JSONObject item = new JSONObject(true);
            for (String key : ROW_FIELDS) {
                item.put(key, row.get(key));
            }
            item.put("IsNoView", noView);
            JSONObject review = row.getJSONObject("Review");
            item.put("Score", review == null ? "" : review.getString("TotalScore"));
            department.getJSONArray("DataList").add(item);
        }
        return new JSONArray(new ArrayList<Object>(departments.values()));
    }

    /**
     * Assessment names for a picker: pageType 1 = the user's own assessments, 2 = those he reviews,
     * 3 = his own results, 4 = his subordinates' results; of params.assessmentYear and params.assessmentType.
     */
    private Reply names(ServerRequest request) {
        String empNo = request.param("params.empNo");
        String pageType = request.param("params.pageType");
        String year = request.param("params.assessmentYear");
        String type = request.param("params.assessmentType");
        Map<String, String> names = new LinkedHashMap<>();
        if ("3".equals(pageType) || "4".equals(pageType)) {
            for (Object entry : store.list(SCORES)) {
                JSONObject score = (JSONObject) entry;
                String who = "3".equals(pageType) ? score.getString("EmpNo") : score.getString("LeaderEmpNo");
                if (empNo.equals(who) && score.getString("AssessmentYear").equals(year)) {
                    names.put(score.getString("AssessmentId"), score.getString("AssessmentName"));
                }
            }
        } else {
            for (JSONObject assessment : assessments()) {
                if (!assessment.getString("AssessmentYear").equals(year)
                        || !empty(type) && !"0".equals(type) && !type.equals(assessment.getString("AssessmentType"))) {
                    continue;
                }
                boolean his = false;
                for (JSONObject row : rows(assessment)) {
                    his |= empNo.equals("1".equals(pageType) ? row.getString("EmpNo") : row.getString("ReviewerEmpNo"));
                }
                his |= "2".equals(pageType) && empNo.equals(assessment.getString("ReviewerEmpNo"));
                if (his) {
                    names.put(assessment.getString("AssessmentId"), assessment.getString("AssessmentName"));
                }
            }
        }
        JSONObject result = Reply.result("0000", "");
        result.put("data", pairs(names, "value", "text"));
        return Reply.json(result);
    }

    /** "Don't remind me again" for one assessment: its rows then skip the reminder step. */
    private Reply reminder(ServerRequest request) {
        if (store.find(ASSESSMENTS, "AssessmentId", request.param("assessmentId")) == null) {
            return result("1001", "考核不存在");
        }
        if (!remindedOff(request.param("empNo"), request.param("assessmentId"))) {
            JSONObject reminder = new JSONObject(true);
            reminder.put("empNo", request.param("empNo"));
            reminder.put("assessmentId", request.param("assessmentId"));
            reminder.put("remindType", request.param("remindType"));
            store.list(REMINDERS).add(reminder);
        }
        JSONObject message = new JSONObject(true);
        message.put("Message", "设置成功，该考核不再提醒");
        return data(message);
    }

    // ---- review screens

    /** The row of a process: by its process-detail id, or (the user's own history) by its performance id. */
    private static JSONObject row(JSONObject assessment, String processDetailId, String performanceId) {
        for (JSONObject row : rows(assessment)) {
            if (!empty(processDetailId) ? processDetailId.equals(row.getString("ProcessDetailId"))
                    : row.getString("PerformanceNo").equals(performanceId)) {
                return row;
            }
        }
        return null;
    }

    /** The other rows of the same reviewer and office. */
    private static List<JSONObject> sameOffice(JSONObject assessment, JSONObject row) {
        List<JSONObject> others = new ArrayList<>();
        for (JSONObject other : rows(assessment)) {
            if (other != row && other.getString("ReviewerEmpNo").equals(row.getString("ReviewerEmpNo"))
                    && other.getString("OfficeNo").equals(row.getString("OfficeNo"))) {
                others.add(other);
            }
        }
        return others;
    }

    /** The shared detail with the assessment's own values, its info and the row's saved scores. */
    private JSONObject content(JSONObject assessment, JSONObject row) {
        JSONObject detail = copy(store.object(DETAIL));
        JSONObject own = assessment.getJSONObject("Detail");
        JSONObject info = detail.getJSONObject("AssessmentInfo");
        if (own != null) {
            for (Map.Entry<String, Object> entry : copy(own).entrySet()) {
                if (entry.getKey().equals("AssessmentInfo")) {
                    info.putAll((JSONObject) entry.getValue());
                } else {
                    detail.put(entry.getKey(), entry.getValue());
                }
            }
        }
        info.put("AssessmentId", assessment.getString("AssessmentId"));
        info.put("AssessmentName", assessment.getString("AssessmentName"));
        info.put("AssessmentYear", assessment.getString("AssessmentYear"));
        JSONObject scores = row.getJSONObject("Scores");
        for (String list : new String[]{"KpIndexArmList", "GsIndexArmList"}) {
            for (Object entry : detail.getJSONArray(list)) {
                JSONObject index = (JSONObject) entry;
                if (scores != null && scores.containsKey(index.getString("PlanId"))) {
                    index.put("Score", scores.getString(index.getString("PlanId")));
                }
            }
        }
        return detail;
    }

    /** A person of a process row, or (without one) as the address book knows him. */
    private JSONObject person(String empNo, JSONObject row) {
        JSONObject person = new JSONObject(true);
        person.put("UserName", row == null ? name(empNo) : row.getString("UserName"));
        person.put("EmpNo", empNo);
        if (row != null) {
            for (String key : new String[]{"OfficeName", "OfficeNo", "PrinName", "PrinNo", "DeptName", "DeptNo"}) {
                person.put(key, row.getString(key));
            }
        } else {
            JSONObject known = store.find("addressbook_people", "userCode", empNo);
            JSONObject office = known == null ? null : store.find("addressbook_orgs", "orgCode", known.getString("institutionCode"));
            person.put("OfficeName", office == null ? "" : office.getString("orgName"));
            person.put("OfficeNo", office == null ? "" : office.getString("orgCode"));
            person.put("PrinName", known == null ? "" : known.getString("quarters"));
        }
        return person;
    }

    /** The review screen of one process (params.processDetailId, or params.performanceId for the user's own). */
    private Reply detail(ServerRequest request) {
        JSONObject assessment = store.find(ASSESSMENTS, "AssessmentId", request.param("params.assessmentId"));
        JSONObject row = assessment == null ? null
                : row(assessment, request.param("params.processDetailId"), request.param("params.performanceId"));
        if (row == null) {
            return result("1001", "考核流程不存在");
        }
        JSONObject detail = content(assessment, row);
        detail.put("PerformanceId", row.getString("PerformanceNo"));
        detail.put("ProcessId", row.getString("ProcessId"));
        detail.put("ProcessDetailId", row.getString("ProcessDetailId"));
        detail.put("LeaderPeople", person(row.getString("ReviewerEmpNo"), null));
        JSONObject subordinate = person(row.getString("EmpNo"), row);
        subordinate.put("Permission", 1);
        detail.put("SubordinatePeople", subordinate);
        detail.put("ReviewResultModel", row.getJSONObject("Review"));
        List<JSONObject> others = sameOffice(assessment, row);
        boolean reviewed = true;
        for (JSONObject other : others) {
            reviewed &= other.containsKey("Review");
        }
        detail.put("IsHaveSameOfficeEmployee", !others.isEmpty());
        detail.put("IsReviewdSameOfficeEmployee", !others.isEmpty() && reviewed);
        return data(detail);
    }

    private static JSONObject review(JSONObject sent, String leader, String leaderName) {
        JSONObject review = new JSONObject(true);
        review.put("AuditOpinion", "2".equals(sent.getString("AuditOpinion")) ? 2 : 1);
        review.put("UserName", leaderName);
        review.put("EmpNo", leader);
        review.put("EvaluateDesc", sent.getString("EvaluateDesc"));
        review.put("SuggestDesc", sent.getString("SuggestDesc"));
        review.put("TotalScore", sent.getString("TotalScore"));
        review.put("ReviewTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return review;
    }

    private static void keep(JSONObject row, JSONObject review, JSONObject sent, boolean submit) {
        row.put("Review", review);
        JSONObject scores = row.containsKey("Scores") ? row.getJSONObject("Scores") : new JSONObject(true);
        for (String list : new String[]{"KpiList", "GsList", "OtherTargetList"}) {
            JSONArray indexes = sent.getJSONArray(list);
            for (int i = 0; indexes != null && i < indexes.size(); i++) {
                scores.put(indexes.getJSONObject(i).getString("PlanId"), indexes.getJSONObject(i).getString("Score"));
            }
        }
        row.put("Scores", scores);
        if (submit) {
            row.put("Done", true);
            row.put("WaitOperation", 3);
            row.put("ReviewResult", review.getIntValue("AuditOpinion") == 2 ? 4 : 2);
        }
    }

    /**
     * A review (jsondata) of the process jsondata.ProcessDetailId by userCode: kept with its scores;
     * submitted (IsSubmit other than "false") it leaves the to-do list, as approved or sent back.
     */
    private Reply approve(ServerRequest request) {
        JSONObject sent;
        try {
            sent = JSON.parseObject(request.param("jsondata"));
        } catch (RuntimeException e) {
            sent = null;
        }
        if (sent == null) {
            return result("1003", "提交的数据有误");
        }
        JSONObject assessment = store.find(ASSESSMENTS, "AssessmentId", request.param("markSingleNumber"));
        JSONObject row = assessment == null ? null : row(assessment, sent.getString("ProcessDetailId"), sent.getString("PerformanceId"));
        String leader = request.param("userCode");
        if (row == null) {
            return result("1001", "考核流程不存在");
        }
        if (!row.getString("ReviewerEmpNo").equals(leader)) {
            return result("1002", "无权审批该考核");
        }
        if (row.getBooleanValue("Done")) {
            return result("1004", "该考核已审批");
        }
        boolean submit = !"false".equals(request.param("IsSubmit"));
        keep(row, review(sent, leader, name(leader)), sent, submit);
        JSONArray subordinates = sent.getJSONArray("SubordinateList");
        for (int i = 0; subordinates != null && i < subordinates.size(); i++) {
            JSONObject other = row(assessment, subordinates.getJSONObject(i).getString("ProcessDetailId"), null);
            if (other != null && !other.getBooleanValue("Done")) {
                keep(other, review(subordinates.getJSONObject(i), leader, name(leader)), subordinates.getJSONObject(i), submit);
            }
        }
        JSONObject result = Reply.result("0000", submit ? "审批成功" : "保存成功");
        result.put("data", row.getString("ProcessDetailId"));
        return Reply.json(result);
    }

    /** The other employees of SubEmpNO's office that reviewerEmpNo reviews in AssessmentId. */
    private Reply staff(ServerRequest request) {
        JSONObject assessment = store.find(ASSESSMENTS, "AssessmentId", request.param("AssessmentId"));
        JSONObject subject = null;
        for (JSONObject row : assessment == null ? new ArrayList<JSONObject>() : rows(assessment)) {
            if (row.getString("EmpNo").equals(request.param("SubEmpNO")) && row.getString("ReviewerEmpNo").equals(request.param("reviewerEmpNo"))) {
                subject = row;
            }
        }
        if (subject == null) {
            return result("1001", "考核流程不存在");
        }
        JSONArray employees = new JSONArray();
        for (JSONObject row : sameOffice(assessment, subject)) {
            JSONObject detail = content(assessment, row);
            JSONObject employee = new JSONObject(true);
            JSONObject info = detail.getJSONObject("AssessmentInfo");
            info.put("AssessmentId", assessment.getIntValue("AssessmentId"));
            employee.put("AssessmentInfo", info);
            employee.put("SubordinatePeople", person(row.getString("EmpNo"), row));
            for (String key : new String[]{"KpIndexArmList", "GsIndexArmList", "OtherLeaderReviewResultList", "RealTimeAssessmentList",
                    "EmployeeRewardList", "MaxLevels", "ScoreDescription", "IsHaveOtherTargetData", "NextStagePlanName", "NextStagePlanAddress"}) {
                employee.put(key, detail.get(key));
            }
            JSONObject review = row.getJSONObject("Review");
            employee.put("ReviewResultModel", review != null ? review
                    : JSON.parseObject("{\"TotalScore\":\"\",\"EvaluateDesc\":\"\",\"SuggestDesc\":\"\"}"));
            employee.put("ProcessId", row.getIntValue("ProcessId"));
            employee.put("PerformanceId", row.getIntValue("PerformanceNo"));
            employee.put("ProcessDetailId", row.getIntValue("ProcessDetailId"));
            employees.add(employee);
        }
        JSONObject staff = new JSONObject(true);
        staff.put("Viewer", person(request.param("reviewerEmpNo"), null));
        staff.put("LeaderPeople", person(request.param("reviewerEmpNo"), null));
        staff.put("EmployeeSummaryDetailList", employees);
        return data(staff);
    }

    /** An interview by its id, else the one the leader empNo held in assessId. */
    private Reply interview(ServerRequest request) {
        JSONObject interview = store.find(INTERVIEWS, "InterviewID", request.param("interviewId"));
        for (Object entry : store.list(INTERVIEWS)) {
            JSONObject held = (JSONObject) entry;
            if (interview == null && held.getString("AssessmentId").equals(request.param("assessId"))
                    && held.getString("LeaderEmpNo").equals(request.param("empNo"))) {
                interview = held;
            }
        }
        return interview == null ? result("1001", "暂无面谈记录") : data(interview);
    }

    // ---- delegation

    private Reply delegations(ServerRequest request) {
        JSONArray list = new JSONArray();
        for (Object entry : store.list(DELEGATIONS)) {
            JSONObject delegation = (JSONObject) entry;
            if (delegation.getString("FromUserCode").equals(request.param("params.userCode"))) {
                JSONObject item = new JSONObject(true);
                for (String key : new String[]{"Id", "FromUserName", "ToUserName", "ToUserEmpNo"}) {
                    item.put(key, delegation.get(key));
                }
                list.add(item);
            }
        }
        return data(list);
    }

    /** params.formUser hands his review authority to params.toUserCode. */
    private Reply delegate(ServerRequest request) {
        String from = request.param("params.formUser");
        String to = request.param("params.toUserCode");
        if (store.find("addressbook_people", "userCode", to) == null) {
            return result("9001", "用户不存在");
        }
        if (to.equals(from)) {
            return result("1001", "不能授权给本人");
        }
        int id = 0;
        for (Object entry : store.list(DELEGATIONS)) {
            JSONObject delegation = (JSONObject) entry;
            if (delegation.getString("FromUserCode").equals(from) && delegation.getString("ToUserEmpNo").equals(to)) {
                return result("1002", "已授权给该人员");
            }
            id = Math.max(id, delegation.getIntValue("Id"));
        }
        JSONObject delegation = new JSONObject(true);
        delegation.put("Id", id + 1);
        delegation.put("FromUserCode", from);
        delegation.put("FromUserName", name(from));
        delegation.put("ToUserEmpNo", to);
        delegation.put("ToUserName", name(to));
        store.list(DELEGATIONS).add(delegation);
        return result("0000", "授权成功");
    }

    private Reply revoke(ServerRequest request) {
        JSONObject delegation = store.find(DELEGATIONS, "Id", request.param("params.authorizeId"));
        if (delegation == null) {
            return result("1003", "授权不存在");
        }
        store.list(DELEGATIONS).remove(delegation);
        return result("0000", "已取消授权");
    }

    // ---- history and results

    private String typeName(String type) {
        JSONObject found = store.find(TYPES, "value", type);
        return found == null ? "" : found.getString("text");
    }

    /** The user's own processes of params.year, narrowed by params.type and params.assid. */
    private Reply myProcess(ServerRequest request) {
        String userCode = request.param("params.userCode");
        String type = request.param("params.type");
        String id = request.param("params.assid");
        JSONArray list = new JSONArray();
        for (JSONObject assessment : assessments()) {
            if (!assessment.getString("AssessmentYear").equals(request.param("params.year"))
                    || !empty(type) && !type.equals(assessment.getString("AssessmentType"))
                    || !empty(id) && !id.equals(assessment.getString("AssessmentId"))) {
                continue;
            }
            for (JSONObject row : rows(assessment)) {
                if (row.getString("EmpNo").equals(userCode)) {
                    JSONObject item = new JSONObject(true);
                    item.put("AssessmentID", assessment.getString("AssessmentId"));
                    item.put("AssessmentName", assessment.getString("AssessmentName"));
                    item.put("AssessmentType", assessment.getString("AssessmentType"));
                    item.put("TypeName", typeName(assessment.getString("AssessmentType")));
                    item.put("PID", row.getString("PerformanceNo"));
                    item.put("Emp_NO", userCode);
                    item.put("Org_NO", assessment.getString("OrgNo"));
                    item.put("CheckStatus", row.getString("CheckStatus"));
                    item.put("Date", assessment.getString("AssessmentYear"));
                    item.put("PerCreateTime", row.getString("CreateTime"));
                    item.put("InterviewID", row.getString("InterviewID"));
                    list.add(item);
                }
            }
        }
        return data(list);
    }

    /** The offices of empNo's subordinates in assessmentId; "0" is every office. */
    private Reply offices(ServerRequest request) {
        Map<String, String> offices = new LinkedHashMap<>();
        offices.put("0", "全部");
        for (Object entry : store.list(SCORES)) {
            JSONObject score = (JSONObject) entry;
            if (score.getString("AssessmentId").equals(request.param("assessmentId"))
                    && score.getString("LeaderEmpNo").equals(request.param("empNo"))) {
                offices.put(score.getString("OfficeNo"), score.getString("OfficeName"));
            }
        }
        return data(pairs(offices, "OfficeNo", "OfficeName"));
    }

    private Reply employeeScores(ServerRequest request) {
        String office = request.param("officeNo");
        JSONArray list = new JSONArray();
        for (Object entry : store.list(SCORES)) {
            JSONObject score = (JSONObject) entry;
            if (score.getString("AssessmentId").equals(request.param("assessmentId"))
                    && score.getString("AssessmentYear").equals(request.param("assessmentYear"))
                    && score.getString("LeaderEmpNo").equals(request.param("empNo"))
                    && (empty(office) || office.equals(score.getString("OfficeNo")))) {
                list.add(score);
            }
        }
        return data(list);
    }

    private Reply myScore(ServerRequest request) {
        for (Object entry : store.list(SCORES)) {
            JSONObject score = (JSONObject) entry;
            if (score.getString("AssessmentId").equals(request.param("params.assessmentId"))
                    && score.getString("EmpNo").equals(request.param("params.userCode"))) {
                return data(score);
            }
        }
        return result("1001", "暂无本人考核成绩");
    }
}

// Office-server stand-in: the regulatory reporting paths (tasks per institution, approval of report data, report lists and files).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.event.PublicEvent;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * An audit (regulatory.audits) waits at its "step" for the approver of that level; a pass hands it to
 * the next level or, after the last, approves it; a rejection returns it to the reporter (step "1").
 * Each approver's pending audits are his count on the work tab.
 */
public class RegulatoryHandlers implements Handlers {
    private static final String REPORT_PATH = "mo/mo/regulatory/report/";

    private Store store;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        server.on("/mo/mo/regulatory/getTaskInfo.gsp", this::taskInfo);
        server.on("/mo/mo/regulatory/getAuditInfo.gsp", this::auditInfo);
        server.on("/mo/mo/regulatory/updateAuditStatus.gsp", this::updateAuditStatus);
        server.on("/mo/mo/regulatory/getOrgInfo.gsp", this::orgInfo);
        server.on("/mo/mo/regulatory/getReportInfo.gsp", this::reportInfo);
        for (Object entry : data().getJSONArray("reports")) {
            JSONObject report = (JSONObject) entry;
            byte[] content = report.getString("content").getBytes(StandardCharsets.UTF_8);
            server.on("/" + filePath(report), request -> Reply.bytes("application/octet-stream", content));
        }
        WorkHandlers.countToDos(server, PublicEvent.SYSCODE_JGBS, this::toDos);
    }

    private JSONObject data() {
        return store.object("regulatory");
    }

    private static Reply ok(Object data, String message) {
        JSONObject result = Reply.result("0000", message);
        result.put("data", data);
        return Reply.json(result);
    }

    private static Reply fail(String message) {
        return Reply.json(Reply.result("9001", message));
    }

    private JSONObject org(String orgId) {
        for (Object entry : data().getJSONArray("orgs")) {
            if (((JSONObject) entry).getString("orgId").equals(orgId)) {
                return (JSONObject) entry;
            }
        }
        return null;
    }

    private JSONObject audit(String orgId, String roleId, String rptId) {
        for (Object entry : data().getJSONArray("audits")) {
            JSONObject audit = (JSONObject) entry;
            if (audit.getString("orgId").equals(orgId) && audit.getString("roleId").equals(roleId)
                    && audit.getString("rptId").equals(rptId)) {
                return audit;
            }
        }
        return null;
    }

    private static boolean waitsFor(JSONObject audit, String userCode) {
        return userCode != null && userCode.equals(audit.getJSONObject("approvers").getString(audit.getString("step")));
    }

    /** The institutions of userCode, each with the four report kinds, their period and the user's pending audits. */
    private Reply taskInfo(ServerRequest request) {
        JSONArray orgIds = data().getJSONObject("institutions").getJSONArray(request.param("userCode"));
        if (orgIds == null || orgIds.isEmpty()) {
            return fail("暂无监管报送任务");
        }
        JSONArray subTaskInfo = new JSONArray();
        for (Object orgId : orgIds) {
            JSONArray taskInfo = new JSONArray();
            for (Object entry : data().getJSONArray("roles")) {
                JSONObject role = (JSONObject) entry;
                JSONObject audit = audit((String) orgId, role.getString("roleId"), role.getString("rptId"));
                JSONObject task = new JSONObject(true);
                task.put("roleId", role.getString("roleId"));
                task.put("roleName", role.getString("roleName"));
                task.put("rptId", role.getString("rptId"));
                task.put("count", audit != null && waitsFor(audit, request.param("userCode")) ? 1 : 0);
                taskInfo.add(task);
            }
            JSONObject subTask = new JSONObject(true);
            subTask.put("orgId", orgId);
            subTask.put("orgName", org((String) orgId).getString("orgName"));
            subTask.put("taskInfo", taskInfo);
            subTaskInfo.add(subTask);
        }
        JSONObject retData = new JSONObject();
        retData.put("subTaskInfo", subTaskInfo);
        JSONObject data = new JSONObject();
        data.put("retData", retData);
        return ok(data, "成功");
    }

    /** auditType "1": the audit if it waits for userCode; "2": the audit if userCode passed it, with the day he did. */
    private Reply auditInfo(ServerRequest request) {
        String userCode = request.param("userCode");
        JSONObject audit = audit(request.param("orgId"), request.param("roleId"), request.param("rptId"));
        JSONArray list = new JSONArray();
        if (audit != null) {
            JSONObject item = new JSONObject(true);
            item.put("orgName", org(audit.getString("orgId")).getString("orgName"));
            item.put("auditStep", audit.getString("step"));
            if ("1".equals(request.param("auditType")) && waitsFor(audit, userCode)) {
                item.put("auditLevel", audit.getString("step"));
                item.put("auditType", "1");
                item.put("auditDate", "");
                list.add(item);
            } else if ("2".equals(request.param("auditType"))) {
                for (Object entry : audit.getJSONArray("history")) {
                    JSONObject done = (JSONObject) entry;
                    if (done.getString("userCode").equals(userCode) && "1".equals(done.getString("isPass"))) {
                        item.put("auditLevel", done.getString("level"));
                        item.put("auditType", "2");
                        item.put("auditDate", done.getString("date"));
                    }
                }
                if (item.containsKey("auditType")) {
                    list.add(item);
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("auditListInfo", list);
        return ok(data, "成功");
    }

    /** userCode's decision at auditLevel; refused when the audit does not wait for him at that level. */
    private Reply updateAuditStatus(ServerRequest request) {
        String userCode = request.param("userCode");
        String level = request.param("auditLevel");
        JSONObject audit = audit(request.param("orgId"), request.param("roleId"), request.param("rptId"));
        if (audit == null || level == null || !level.equals(audit.getString("step")) || !waitsFor(audit, userCode)) {
            return fail("该数据不在您的待审批中");
        }
        boolean pass = "1".equals(request.param("isPass"));
        JSONObject done = new JSONObject(true);
        done.put("level", level);
        done.put("userCode", userCode);
        done.put("isPass", pass ? "1" : "0");
        done.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        audit.getJSONArray("history").add(done);
        int next = Integer.parseInt(level) + 1;
        audit.put("step", pass ? String.valueOf(next) : "1");
        JSONObject data = new JSONObject();
        data.put("auditStep", audit.getString("step"));
        return ok(data, pass ? "审批成功" : "已退回");
    }

    /** The institution with its branches. */
    private Reply orgInfo(ServerRequest request) {
        JSONObject org = org(request.param("orgId"));
        if (org == null) {
            return fail("机构不存在");
        }
        JSONArray orgList = new JSONArray();
        for (Object entry : data().getJSONArray("orgs")) {
            JSONObject other = (JSONObject) entry;
            if (other == org || org.getString("orgId").equals(other.getString("parent"))) {
                JSONObject item = new JSONObject(true);
                item.put("orgId", other.getString("orgId"));
                item.put("orgName", other.getString("orgName"));
                orgList.add(item);
            }
        }
        JSONObject data = new JSONObject();
        data.put("orgList", orgList);
        return ok(data, "成功");
    }

    /** The report files of the institution's period, with their download and preview links (URL-encoded, under mo/). */
    private Reply reportInfo(ServerRequest request) throws Exception {
        String orgId = request.param("orgId");
        String rptId = request.param("rptId");
        JSONArray reportInfo = new JSONArray();
        for (Object entry : data().getJSONArray("reports")) {
            JSONObject report = (JSONObject) entry;
            if (report.getString("orgId").equals(orgId) && report.getString("rptId").equals(rptId)) {
                JSONObject item = new JSONObject(true);
                item.put("reportType", report.getString("reportType"));
                item.put("reportName", report.getString("reportName"));
                item.put("reportLinkDown", URLEncoder.encode(filePath(report).substring("mo/".length()), "UTF-8"));
                item.put("reportLinkHTML", URLEncoder.encode("mo/regulatory/reportView.gsp?orgId=" + orgId
                        + "&rptId=" + rptId + "&reportName=" + report.getString("reportName"), "UTF-8"));
                reportInfo.add(item);
            }
        }
        JSONObject data = new JSONObject();
        data.put("reportInfo", reportInfo);
        return ok(data, "成功");
    }

    private static String filePath(JSONObject report) {
        return REPORT_PATH + report.getString("orgId") + "/" + report.getString("rptId") + "/" + report.getString("file");
    }

    /** The audits waiting for userCode, his regulatory count on the work tab. */
    private int toDos(String userCode) {
        int count = 0;
        for (Object entry : data().getJSONArray("audits")) {
            count += waitsFor((JSONObject) entry, userCode) ? 1 : 0;
        }
        return count;
    }
}

// Office-server stand-in: the complaint system (roles, to-do and done lists, case detail and flow, approval with countersign).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.event.PublicEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The cases of data/complaint_cases.json with their state: a case is in the to-do list of the
 * user_ids in "todo" and in the done list of those in "done". Saving an opinion keeps it as that
 * user's draft (shown among the opinions with memo "暂存"); submitting records the opinion and the
 * flow step and hands the case on: to the handler picked, to the countersign users ("10", status
 * "3"; the last one's reply hands it back to who sent it), back to the applicant ("1"), or ends it
 * (status "9"). Roles, staff, departments, deal types and files are in data/complaint.json.
 */
public class ComplaintHandlers implements Handlers {
    private static final List<String> OWN_FIELDS = Arrays.asList("orgcode", "orgname", "depname", "sheet_status",
            "todo", "done", "applicant", "hqFrom", "flow", "drafts", "acceptedDaysAgo");
    private Store store;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        for (Object entry : store.list("complaint_cases")) {
            acceptedOn((JSONObject) entry);
        }
        server.on("/mo/mo/userAuthority.gsp", this::roles);
        server.on("/mo/mo/unProcessList.gsp", request -> list(request, true));
        server.on("/mo/mo/processList.gsp", request -> list(request, false));
        server.on("/mo/mo/complainDetail.gsp", this::detail);
        server.on("/mo/mo/getComplFlowChart.gsp", this::flowChart);
        server.on("/mo/mo/getComplApproveImpl.gsp", this::dealTypes);
        server.on("/mo/mo/yuangongxinxi.gsp", this::handlers);
        server.on("/mo/mo/huiqianbumen.gsp", this::departments);
        server.on("/mo/mo/getHuiqianUser.gsp", this::stations);
        server.on("/mo/mo/insertSave.gsp", this::saveDraft);
        server.on("/mo/mo/getComplSubmit.gsp", this::submit);
        for (Map.Entry<String, Object> file : config().getJSONObject("files").entrySet()) {
            String text = String.valueOf(file.getValue());
            server.on(file.getKey(), request -> Reply.text(text));
        }
        WorkHandlers.countToDos(server, PublicEvent.SYSCODE_TSSP, this::toDos);
    }

    /** accept_time (and compl_time) acceptedDaysAgo days before today. */
    private static void acceptedOn(JSONObject complaint) {
        Integer daysAgo = complaint.getInteger("acceptedDaysAgo");
        if (daysAgo == null) {
            return;
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        complaint.put("compl_time", date + " 09:00:00");
        complaint.put("accept_time", date + " 09:30:00");
    }

    private JSONObject config() {
        return store.object("complaint");
    }

    private static Reply data(Object data) {
        JSONObject result = Reply.result("0000", "获取数据成功");
        result.put("data", data);
        return Reply.json(result);
    }

    /** data: {name: value}. */
    private static Reply data(String name, Object value) {
        JSONObject data = new JSONObject();
        data.put(name, value);
        return data(data);
    }

    /** The roles of userCode; "9001" when he has none. */
    private Reply roles(ServerRequest request) {
        JSONArray roles = new JSONArray();
        for (Object entry : config().getJSONArray("roles")) {
            JSONObject role = (JSONObject) entry;
            if (role.getString("usercode").equals(request.param("userCode"))) {
                JSONObject bean = new JSONObject(true);
                bean.putAll(role);
                bean.remove("usercode");
                roles.add(bean);
            }
        }
        if (roles.isEmpty()) {
            return Reply.json(Reply.result("9001", "您没有投诉系统的权限"));
        }
        return data("complAuthorityList", roles);
    }

    /** The cases in the to-do lists of userCode's roles: his count on the work tab. */
    private int toDos(String userCode) {
        int count = 0;
        for (Object entry : config().getJSONArray("roles")) {
            JSONObject role = (JSONObject) entry;
            if (!role.getString("usercode").equals(userCode)) {
                continue;
            }
            for (Object other : store.list("complaint_cases")) {
                JSONObject complaint = (JSONObject) other;
                if (complaint.getString("orgcode").equals(role.getString("orgcode"))
                        && complaint.getJSONArray("todo").contains(role.getString("user_id"))) {
                    count++;
                }
            }
        }
        return count;
    }

    /** One page of the to-do (WaitDeal) or done (YetDeal, filtered by name and accept dates) list of userLoginId in orgCode. */
    private Reply list(ServerRequest request, boolean toDo) {
        String user = request.param("userLoginId");
        String name = request.param("complainantName");
        String begin = request.param("begintime");
        String end = request.param("endtime");
        List<JSONObject> found = new ArrayList<>();
        for (Object entry : store.list("complaint_cases")) {
            JSONObject complaint = (JSONObject) entry;
            String acceptDate = complaint.getString("accept_time").substring(0, 10);
            if (!complaint.getString("orgcode").equals(request.param("orgCode"))
                    || !complaint.getJSONArray(toDo ? "todo" : "done").contains(user)
                    || (name != null && !name.isEmpty() && !complaint.getString("compl_custname").contains(name))
                    || (begin != null && !begin.isEmpty() && acceptDate.compareTo(begin) < 0)
                    || (end != null && !end.isEmpty() && acceptDate.compareTo(end) > 0)) {
                continue;
            }
            found.add(complaint);
        }
        int pageIndex = Integer.parseInt(request.param("pageIndex"));
        int pageSize = Integer.parseInt(request.param("pageSize"));
        JSONArray rows = new JSONArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
            rows.add(row(found.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("totalcount", found.size());
        data.put("pageindex", String.valueOf(pageIndex));
        data.put(toDo ? "WaitDeal" : "YetDeal", rows);
        return data(data);
    }

    private static JSONObject row(JSONObject complaint) {
        JSONObject row = new JSONObject(true);
        row.put("complid", complaint.getString("complid"));
        row.put("sheet_status", complaint.getString("sheet_status"));
        row.put("orgname", complaint.getString("orgname"));
        row.put("depname", complaint.getString("depname"));
        row.put("accepttime", complaint.getString("accept_time"));
        row.put("accept_channel", complaint.getString("accept_channel"));
        row.put("accept_username", complaint.getString("accept_username"));
        row.put("compl_custname", complaint.getString("compl_custname"));
        row.put("resolveeff", complaint.getString("eff_req"));
        row.put("channelname", complaint.getString("compl_channel"));
        row.put("compl_agentname", complaint.getString("compl_agentname"));
        return row;
    }

    private JSONObject complaint(String complid) {
        return store.find("complaint_cases", "complid", complid);
    }

    /** The case as the app reads it, with the draft opinion of userLoginId among the opinions. */
    private Reply detail(ServerRequest request) {
        JSONObject complaint = complaint(request.param("complid"));
        if (complaint == null) {
            return Reply.json(Reply.result("9001", "案件不存在"));
        }
        JSONObject detail = new JSONObject(true);
        detail.put("resultcode", "1");
        detail.put("resultmsg", "");
        detail.putAll(complaint);
        detail.keySet().removeAll(OWN_FIELDS);
        JSONArray opinions = new JSONArray();
        opinions.addAll(opinions(complaint));
        JSONObject draft = complaint.getJSONObject("drafts") == null ? null
                : complaint.getJSONObject("drafts").getJSONObject(request.param("userLoginId"));
        if (draft != null) {
            opinions.add(draft);
        }
        detail.put("complmemolist", opinions);
        return data(detail);
    }

    private static JSONArray opinions(JSONObject complaint) {
        JSONArray opinions = complaint.getJSONArray("complmemolist");
        if (opinions == null) {
            opinions = new JSONArray();
            complaint.put("complmemolist", opinions);
        }
        return opinions;
    }

    private Reply flowChart(ServerRequest request) {
        JSONObject complaint = complaint(request.param("complid"));
        if (complaint == null) {
            return Reply.json(Reply.result("9001", "案件不存在"));
        }
        return data("flowchartlist", complaint.getJSONArray("flow"));
    }

    private JSONArray dealTypeList(String sheetStatus) {
        JSONArray types = config().getJSONObject("dealTypes").getJSONArray(sheetStatus);
        return types == null ? new JSONArray() : types;
    }

    private JSONObject dealType(String sheetStatus, String dealValue) {
        for (Object entry : dealTypeList(sheetStatus)) {
            if (((JSONObject) entry).getString("dealvalue").equals(dealValue)) {
                return (JSONObject) entry;
            }
        }
        return null;
    }

    /** The deal types of a sheet status. */
    private Reply dealTypes(ServerRequest request) {
        JSONArray types = new JSONArray();
        for (Object entry : dealTypeList(request.param("sheetstatus"))) {
            JSONObject type = new JSONObject(true);
            type.put("dealvalue", ((JSONObject) entry).getString("dealvalue"));
            type.put("dealname", ((JSONObject) entry).getString("dealname"));
            types.add(type);
        }
        return data("DealTypeList", types);
    }

    private JSONObject staff(String userId) {
        for (Object entry : config().getJSONArray("staff")) {
            if (((JSONObject) entry).getString("user_id").equals(userId)) {
                return (JSONObject) entry;
            }
        }
        return null;
    }

    private String name(String userId) {
        JSONObject person = staff(userId);
        return person == null ? userId : person.getString("user_name");
    }

    /** The users a deal type of the case's status is sent to. */
    private Reply handlers(ServerRequest request) {
        JSONObject type = dealType(request.param("status"), request.param("dealvalue"));
        JSONArray users = new JSONArray();
        if (type != null && type.getJSONArray("handlers") != null) {
            for (Object userId : type.getJSONArray("handlers")) {
                JSONObject user = new JSONObject(true);
                user.put("dealuser_name", name((String) userId));
                user.put("dealuser_id", userId);
                users.add(user);
            }
        }
        return data("userlist", users);
    }

    /** The other departments of the organisation, to countersign. */
    private Reply departments(ServerRequest request) {
        JSONArray departments = new JSONArray();
        for (Object entry : config().getJSONArray("depts")) {
            JSONObject dept = (JSONObject) entry;
            if (dept.getString("orgcode").equals(request.param("orgcode"))
                    && !dept.getString("deptcode").equals(request.param("deptcode"))) {
                JSONObject bean = new JSONObject(true);
                bean.put("deptname", dept.getString("deptname"));
                bean.put("deptcode", dept.getString("deptcode"));
                departments.add(bean);
            }
        }
        return data("huiqianinfolist", departments);
    }

    /** The stations of a department with their users. */
    private Reply stations(ServerRequest request) {
        JSONArray stations = new JSONArray();
        for (Object entry : config().getJSONArray("staff")) {
            JSONObject person = (JSONObject) entry;
            if (!person.getString("orgcode").equals(request.param("params.orgCode"))
                    || !person.getString("deptcode").equals(request.param("params.deptCode"))) {
                continue;
            }
            JSONObject station = null;
            for (Object s : stations) {
                if (((JSONObject) s).getString("station_name").equals(person.getString("station_name"))) {
                    station = (JSONObject) s;
                }
            }
            if (station == null) {
                station = new JSONObject(true);
                station.put("station_name", person.getString("station_name"));
                station.put("huiqianuserlist", new JSONArray());
                stations.add(station);
            }
            JSONObject user = new JSONObject(true);
            user.put("user_id", person.getString("user_id"));
            user.put("user_name", person.getString("user_name"));
            station.getJSONArray("huiqianuserlist").add(user);
        }
        return data(stations);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String stage(String sheetStatus) {
        switch (sheetStatus) {
            case "3":
                return "投诉会签";
            case "7":
                return "结案审核";
            case "9":
                return "结案";
            default:
                return "审核审批";
        }
    }

    private JSONObject opinion(JSONObject complaint, String userId, String content, String memo) {
        JSONObject opinion = new JSONObject(true);
        opinion.put("clgc", stage(complaint.getString("sheet_status")));
        opinion.put("opreatertime", now());
        opinion.put("username", name(userId));
        opinion.put("content", content);
        opinion.put("memo", memo);
        opinion.put("file_list", new JSONArray());
        return opinion;
    }

    /** data "0" when saved; "1" when the case is not in the user's to-do list. */
    private Reply saveDraft(ServerRequest request) {
        JSONObject complaint = complaint(request.param("params.complId"));
        String user = request.param("params.userName");
        if (complaint == null || !complaint.getJSONArray("todo").contains(user)) {
            return data("1");
        }
        JSONObject drafts = complaint.getJSONObject("drafts");
        if (drafts == null) {
            drafts = new JSONObject();
            complaint.put("drafts", drafts);
        }
        drafts.put(user, opinion(complaint, user, request.param("params.content"), "暂存"));
        return data("0");
    }

    /**
     * data "0" when the case is handed on; "1" when it is not in the user's to-do list, a type that
     * goes to a handler comes without one, or countersign ("10" in status "2") without users.
     */
    private Reply submit(ServerRequest request) {
        JSONObject complaint = complaint(request.param("params.complId"));
        String user = request.param("params.userName");
        if (complaint == null || !complaint.getJSONArray("todo").contains(user)) {
            return data("1");
        }
        String status = complaint.getString("sheet_status");
        String dealValue = request.param("params.dealValue");
        String handler = request.param("params.dealUserId");
        JSONObject type = dealType(status, dealValue);
        List<String> countersigners = new ArrayList<>();
        String sign = request.param("params.complSign");
        if (sign != null) {
            for (String part : sign.split("\\|")) {
                if (part.contains("-")) {
                    countersigners.add(part.substring(part.indexOf('-') + 1));
                }
            }
        }
        boolean toHandler = handler != null && !handler.isEmpty();
        if ((type != null && type.getJSONArray("handlers") != null && !toHandler)
                || ("10".equals(dealValue) && "2".equals(status) && countersigners.isEmpty())) {
            return data("1");
        }

        opinions(complaint).add(opinion(complaint, user, request.param("params.content"), request.param("params.dealName")));
        if (complaint.getJSONObject("drafts") != null) {
            complaint.getJSONObject("drafts").remove(user);
        }
        for (Object step : complaint.getJSONArray("flow")) {
            if (name(user).equals(((JSONObject) step).getString("dealUsername"))) {
                ((JSONObject) step).put("det_state", "完成");
            }
        }
        JSONArray todo = complaint.getJSONArray("todo");
        todo.remove(user);
        if (!complaint.getJSONArray("done").contains(user)) {
            complaint.getJSONArray("done").add(user);
        }

        List<String> next = new ArrayList<>();
        if (toHandler) {
            next.add(handler);
        } else if ("10".equals(dealValue) && "2".equals(status)) {
            complaint.put("sheet_status", "3");
            complaint.put("hqFrom", user);
            next.addAll(countersigners);
        } else if ("10".equals(dealValue)) {
            if (todo.isEmpty()) {
                complaint.put("sheet_status", "2");
                next.add(complaint.getString("hqFrom"));
            }
        } else if ("1".equals(dealValue)) {
            complaint.put("sheet_status", "2");
            next.add(complaint.getString("applicant"));
        } else {
            complaint.put("sheet_status", "9");
            complaint.getJSONArray("flow").add(step(user, user, "完成", "9"));
        }
        for (String userId : next) {
            if (!todo.contains(userId)) {
                todo.add(userId);
                complaint.getJSONArray("flow").add(step(user, userId, "未完成", complaint.getString("sheet_status")));
            }
        }
        return data("0");
    }

    private JSONObject step(String from, String to, String state, String sheetStatus) {
        JSONObject step = new JSONObject(true);
        step.put("det_name", stage(sheetStatus));
        step.put("subUsername", name(from));
        step.put("dealUsername", name(to));
        step.put("det_state", state);
        return step;
    }
}

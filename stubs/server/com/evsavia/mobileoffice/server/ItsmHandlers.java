// Office-server stand-in: the IT service desk (ITSM) paths: sheet lists, pending lists, details, new sheets, files and the workflow actions.
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.event.PublicEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Sheets live in itsm_sheets (status ids and allowed actions in itsm_flow), files in itsm_files,
 * accounts in itsm_users, choice lists in itsm_options. A sheet can be acted on by its handler, or,
 * while no one handles it, by the members of its group.
 */
public class ItsmHandlers implements Handlers {
    private static final String BASE = "/mo/itsmService/";
    private static final String DESK_GROUP = "100";
    private Store store;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        server.on(BASE + "ItsmQueryEventOrderList.gsp", request -> sheetList(request, "INCIDENT"));
        server.on(BASE + "ItsmQueryServerOrderList.gsp", request -> sheetList(request, "SERVICE_INFO"));
        server.on(BASE + "selectIndividualEvent.gsp", request -> pending(request, "INCIDENT", true));
        server.on(BASE + "individualToBeDone.gsp", request -> pending(request, "SERVICE_INFO", true));
        server.on(BASE + "selectEventTeamList.gsp", request -> pending(request, "INCIDENT", false));
        server.on(BASE + "teamToBeDone.gsp", request -> pending(request, "SERVICE_INFO", false));
        server.on(BASE + "ItsmEventOrderDetails.gsp",
                request -> details(request.param("params.incidentId"), request.param("params.eventDetailType")));
        server.on(BASE + "ItsmServerOrderDetails.gsp",
                request -> details(request.param("params.serviceId"), request.param("params.serviceDetailType")));
        server.on(BASE + "queryImageDetail.gsp", this::attachments);
        server.on(BASE + "queryUserInfo.gsp", this::userInfo);
        server.on(BASE + "ItsmSelectNowStep.gsp", this::nowSteps);
        server.on(BASE + "querySystemList.gsp", this::systemList);
        server.on(BASE + "ItsmAddEventOrder.gsp", request -> add(request, "INCIDENT"));
        server.on(BASE + "ItsmAddServiceOrder.gsp", request -> add(request, "SERVICE_INFO"));
        server.on(BASE + "itsmSelectGroupImpl.gsp", request -> data(groups(request.param("params.authorities"))));
        server.on(BASE + "getYeguanHelpDesk.gsp", request -> data(groups("YEGUAN")));
        server.on(BASE + "itsmSelectGroupEngineer.gsp", this::engineers);
        server.on(BASE + "itsmRejectType.gsp", request -> data(options().getJSONArray("rejectTypes")));
        server.on(BASE + "getRootCause.gsp", request -> data(options().getJSONArray("rootCauses")));
        server.on("/itsm/mobile/xhrsMobileFileConfigAction!uploadFile.action", this::upload);
        server.on("/itsm/mobile/xhrsIncMobileAction!view.action", this::view);
        for (String flow : new String[]{"INCIDENT", "SERVICE_INFO"}) {
            for (Object path : flow(flow).getJSONObject("paths").values()) {
                server.on(BASE + path, request -> act(request, (String) path));
            }
        }
        WorkHandlers.countToDos(server, PublicEvent.SYSCODE_ITSM, this::toDos);
    }

    // ---------------------------------------------------------------- lists and details

    /** A page (params.start, params.limit) of the flow's sheets, newest first, by number, date range and status ids. */
    private Reply sheetList(ServerRequest request, String flow) {
        boolean event = "INCIDENT".equals(flow);
        if (account(request.param("params.userName")) == null) {
            return Reply.json(Reply.result("9001", "用户不存在"));
        }
        String no = request.param(event ? "params.incNo" : "params.srmNo");
        String begin = request.param(event ? "params.incCreateDateBegin" : "params.requestDateStart");
        String end = request.param(event ? "params.incCreateDateEnd" : "params.requestDateEnd");
        String statuses = request.param("params.queryStatus");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject sheet : sheets(flow)) {
            String created = sheet.getString("createDate");
            if ((isEmpty(no) || sheet.getString("no").contains(no))
                    && (isEmpty(begin) || created.compareTo(begin) >= 0)
                    && (isEmpty(end) || created.compareTo(end) <= 0)
                    && (isEmpty(statuses) || Arrays.asList(statuses.split(",")).contains(sheet.getString("status")))) {
                found.add(sheet);
            }
        }
        found.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
        int start = Integer.parseInt(request.param("params.start"));
        int limit = Integer.parseInt(request.param("params.limit"));
        JSONArray rows = new JSONArray();
        for (JSONObject sheet : found.subList(Math.min(start, found.size()), Math.min(start + limit, found.size()))) {
            JSONObject row = new JSONObject(true);
            row.put("id", sheet.getString("id"));
            row.put(event ? "incNo" : "srmNo", sheet.getString("no"));
            row.put(event ? "incTopic" : "srmTopic", sheet.getString("topic"));
            row.put(event ? "status" : "statusName", statusName(sheet));
            row.put(event ? "incCreateDate" : "createDate", sheet.getString("createDate"));
            row.put("dealOperatorName", accountName(sheet.getString("dealOperator")));
            rows.add(row);
        }
        return data(rows);
    }

    /** The open sheets of the flow that the user handles (personal) or that wait in one of the user's groups (team). */
    private Reply pending(ServerRequest request, String flow, boolean personal) {
        JSONObject account = account(request.param("params.userName"));
        if (account == null) {
            return Reply.json(Reply.result("9001", "用户不存在"));
        }
        boolean event = "INCIDENT".equals(flow);
        JSONArray rows = new JSONArray();
        for (JSONObject sheet : sheets(flow)) {
            String operator = sheet.getString("dealOperator");
            boolean mine = personal ? account.getString("reqId").equals(operator)
                    : isEmpty(operator) && account.getJSONArray("groups").contains(sheet.getString("dealGroupId"));
            if (!mine || isClosed(sheet)) {
                continue;
            }
            JSONArray log = sheet.getJSONArray("log");
            JSONObject requester = account(sheet.getString("requester"));
            boolean joined = false;
            for (Object entry : log) {
                joined |= account.getString("reqId").equals(((JSONObject) entry).getString("operator"));
            }
            JSONObject row = new JSONObject(true);
            row.put("id", sheet.getString("id"));
            row.put(event ? "incNo" : "srmNo", sheet.getString("no"));
            row.put(event ? "incTopic" : "srmTopic", sheet.getString("topic"));
            row.put(event ? "incCreateDate" : "createDate", sheet.getString("createDate"));
            row.put(event ? "incStatusName" : "statusName", statusName(sheet));
            row.put("flowMangerUserReal", accountName(operator));
            row.put("isDone", joined ? "是" : "否");
            row.put("inflowDate", log.getJSONObject(log.size() - 1).getString("operateDate"));
            row.put("newOrgName", requester == null ? "" : requester.getString("org"));
            row.put("reqName", requester == null ? "" : requester.getString("reqName"));
            rows.add(row);
        }
        return data(rows);
    }

    /** BASE_INFO: the sheet's fields (event or service names); PROCESS_INFO: its process, newest first. */
    private Reply details(String id, String type) {
        JSONObject sheet = sheet(id);
        if (sheet == null) {
            return Reply.json(Reply.result("9001", "工单不存在"));
        }
        JSONArray log = sheet.getJSONArray("log");
        if ("PROCESS_INFO".equals(type)) {
            JSONArray root = new JSONArray();
            for (int i = log.size() - 1; i >= 0; i--) {
                JSONObject entry = log.getJSONObject(i);
                JSONObject process = new JSONObject(true);
                process.put("operateDate", entry.getString("operateDate"));
                process.put("operatorName", entry.getString("operatorName"));
                process.put("actionCode", entry.getString("action"));
                process.put("userlog", entry.getString("userlog"));
                process.put("incStatusName", entry.getString("status"));
                root.add(process);
            }
            JSONObject process = new JSONObject();
            process.put("root", root);
            return data(process);
        }
        boolean event = "INCIDENT".equals(sheet.getString("flow"));
        JSONObject info = new JSONObject(true);
        info.put(event ? "incNo" : "srmNo", sheet.getString("no"));
        info.put(event ? "date" : "createDate", sheet.getString("createDate"));
        info.put(event ? "incTopic" : "srmTopic", sheet.getString("topic"));
        info.put(event ? "incContent" : "srmContent", sheet.getString("content"));
        if (event) {
            info.put("suentry", sheet.getString("system"));
            info.put("incSatisfactionName", sheet.getString("satisfyName"));
            info.put("f10", sheet.getString("satisfyLog"));
            info.put("incStatusName", statusName(sheet));
        } else {
            info.put("srmServiceIdName", sheet.getString("typeName"));
            info.put("subSort", sheet.getString("subSort"));
            info.put("entry", sheet.getString("entry"));
            info.put("satisfyName", sheet.getString("satisfyName"));
            info.put("satisfyLog", sheet.getString("satisfyLog"));
        }
        info.put("flowMangerUserrealname", log.getJSONObject(log.size() - 1).getString("operatorName"));
        info.put("dealGroupId", sheet.getString("dealGroupId"));
        JSONObject group = group(sheet.getString("dealGroupId"));
        info.put("dealGroupName", group == null ? "" : group.getString("text"));
        info.put("dealOperatorName", accountName(sheet.getString("dealOperator")));
        JSONObject requester = account(sheet.getString("requester"));
        info.put("reqName", requester == null ? "" : requester.getString("reqName"));
        return data(info);
    }

    /** The files attached to sheet params.objId. */
    private Reply attachments(ServerRequest request) {
        JSONArray files = new JSONArray();
        for (Object file : store.list("itsm_files")) {
            if (((JSONObject) file).getString("objId").equals(request.param("params.objId"))) {
                files.add(file);
            }
        }
        return data(files);
    }

    /** File id as a picture (a plain one of the data folder); a file that is no picture is not shown. */
    private Reply view(ServerRequest request) throws Exception {
        JSONObject file = find(store.list("itsm_files"), "id", request.param("id"));
        if (file == null || !file.getString("originalName").toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp)")) {
            return Reply.error(404, "no picture " + request.param("id"));
        }
        return Reply.bytes("image/png", store.picture("itsm.png"));
    }

    /** The ITSM account of params.userName (its id is the reqId the app sends as params.userId). */
    private Reply userInfo(ServerRequest request) {
        JSONObject account = account(request.param("params.userName"));
        if (account == null) {
            return Reply.json(Reply.result("9001", "用户不存在"));
        }
        JSONObject info = new JSONObject(true);
        info.putAll(account);
        info.remove("groups");
        info.remove("org");
        info.remove("username");
        return data(info);
    }

    /** The actions the sheet's status allows, for a user who may act on it now; none for others. */
    private Reply nowSteps(ServerRequest request) {
        JSONObject sheet = sheet(request.param("params.objId"));
        if (sheet == null) {
            return Reply.json(Reply.result("9001", "工单不存在"));
        }
        JSONArray steps = new JSONArray();
        JSONObject allowed = flow(sheet.getString("flow")).getJSONObject("steps").getJSONObject(sheet.getString("status"));
        if (allowed != null && mayAct(sheet, accountById(request.param("params.userId")))) {
            int index = 0;
            for (String action : allowed.keySet()) {
                JSONObject step = new JSONObject(true);
                step.put("fromStepId", sheet.getIntValue("status"));
                step.put("isExternStep", false);
                step.put("statusName", action);
                step.put("statusid", allowed.getIntValue(action));
                step.put("stepid", sheet.getIntValue("status") * 100 + ++index);
                step.put("stepName", flow(sheet.getString("flow")).getJSONObject("statuses").getString(allowed.getString(action)));
                step.put("flowCode", sheet.getString("flow"));
                step.put("actionName", action);
                step.put("smsTip", "0");
                steps.add(step);
            }
        }
        JSONObject now = new JSONObject(true);
        now.put("instanseId", sheet.getIntValue("instanceId"));
        now.put("success", true);
        now.put("steps", steps);
        return data(now);
    }

    // ---------------------------------------------------------------- choices

    /** The lists of the new-sheet forms by params.itsmType; the groups by the chosen system or type (params.incClass). */
    private Reply systemList(ServerRequest request) {
        JSONObject options = options();
        String incClass = request.param("params.incClass");
        switch (String.valueOf(request.param("params.itsmType"))) {
            case "INCIDENT":
                return data(options.getJSONArray("eventSystems"));
            case "SERVICE_INFO":
                return data(options.getJSONArray("serviceSystems"));
            case "SERVICE_TYPE":
                return data(options.getJSONArray("serviceTypes"));
            case "INCIDENT_GROUP":
                JSONArray ids = options.getJSONObject("incidentGroups").getJSONArray(incClass);
                return ids == null ? data(groups("ITSM_HPD_ONELINE")) : data(choices(ids));
            case "SERVICE_GROUP":
                JSONArray types = options.getJSONObject("serviceGroups").getJSONArray(incClass);
                return data(types == null ? new JSONArray() : choices(types));
            default:
                return data(new JSONArray());
        }
    }

    /** The engineers of group params.groupId (none for an unknown group). */
    private Reply engineers(ServerRequest request) {
        JSONObject group = group(request.param("params.groupId"));
        return data(group == null ? new JSONArray() : group.getJSONArray("engineers"));
    }

    /** {text, value} of the groups of one line (ITSM_HPD_ONELINE, ITSM_HPD_TWOLINE, YEGUAN). */
    private JSONArray groups(String line) {
        JSONArray found = new JSONArray();
        for (Object group : options().getJSONArray("groups")) {
            if (((JSONObject) group).getString("line").equals(line)) {
                found.add(choice((JSONObject) group));
            }
        }
        return found;
    }

    private JSONArray choices(JSONArray groupIds) {
        JSONArray found = new JSONArray();
        for (Object id : groupIds) {
            found.add(choice(group((String) id)));
        }
        return found;
    }

    private static JSONObject choice(JSONObject group) {
        JSONObject choice = new JSONObject(true);
        choice.put("text", group.getString("text"));
        choice.put("value", group.getString("value"));
        return choice;
    }

    // ---------------------------------------------------------------- new sheets and files

    /** A new event or service sheet from the form: at the desk, or with the handling group it names. */
    private Reply add(ServerRequest request, String flow) {
        boolean event = "INCIDENT".equals(flow);
        String topic = request.param(event ? "params.incTopic" : "params.srmTopic");
        String content = request.param(event ? "params.incContent" : "params.srmContent");
        String kind = request.param(event ? "params.incClass" : "params.srmServiceId");
        JSONObject requester = account(request.param("params.userName"));
        if (requester == null) {
            return Reply.json(Reply.result("9001", "用户不存在"));
        }
        if (isEmpty(topic) || isEmpty(content) || isEmpty(kind) || isEmpty(request.param("params.subSort"))) {
            return Reply.json(Reply.result("9002", "请填写完整的工单信息"));
        }
        JSONObject rules = flow(flow);
        String group = request.param("params.dealGroupId");
        String now = now();
        JSONObject sheet = new JSONObject(true);
        int id = 0;
        int instance = 0;
        for (Object other : store.list("itsm_sheets")) {
            id = Math.max(id, ((JSONObject) other).getIntValue("id"));
            instance = Math.max(instance, ((JSONObject) other).getIntValue("instanceId"));
        }
        sheet.put("id", String.valueOf(id + 1));
        sheet.put("flow", flow);
        sheet.put("no", rules.getString("prefix") + now.substring(0, 10).replace("-", "")
                + String.format("%04d", sheets(flow).size() + 1));
        sheet.put("topic", topic);
        sheet.put("content", content);
        sheet.put("createDate", now);
        sheet.put("status", rules.getIntValue(isEmpty(group) ? "desk" : "assigned"));
        sheet.put("requester", requester.getString("username"));
        sheet.put("dealGroupId", isEmpty(group) ? DESK_GROUP : group);
        sheet.put("dealOperator", "");
        if (event) {
            sheet.put("system", systemPath(kind));
        } else {
            sheet.put("typeName", text(options().getJSONArray("serviceTypes"), "value", kind));
            JSONObject system = find(options().getJSONArray("serviceSystems"), "id", request.param("params.subSort"));
            sheet.put("subSort", system == null ? "" : system.getString("text"));
            sheet.put("entry", system == null ? "" : text(system.getJSONArray("children"), "id", request.param("params.srmOrigin")));
        }
        sheet.put("instanceId", instance + 1);
        sheet.put("log", new JSONArray());
        log(sheet, requester, "新建", "提交工单", now);
        attach(sheet, request.param("params.reqAttachments"));
        store.list("itsm_sheets").add(sheet);
        return Reply.json(Reply.result("0000", "提交成功"));
    }

    /** "a/b/c" of the event system tree down to the third-level id. */
    private String systemPath(String id) {
        for (Object one : options().getJSONArray("eventSystems")) {
            for (Object two : ((JSONObject) one).getJSONArray("children")) {
                String three = text(((JSONObject) two).getJSONArray("children"), "id", id);
                if (!three.isEmpty()) {
                    return ((JSONObject) one).getString("text") + "/" + ((JSONObject) two).getString("text") + "/" + three;
                }
            }
        }
        return "";
    }

    /** Keeps each uploaded file (named by fileFileName, in order) until a sheet or an action takes its id. */
    private Reply upload(ServerRequest request) {
        String names = request.param("fileFileName");
        String[] fileNames = names == null ? new String[0] : names.split(",");
        JSONArray root = new JSONArray();
        int index = 0;
        for (ServerRequest.Part part : request.parts) {
            if (part.fileName == null) {
                continue;
            }
            String name = index < fileNames.length ? fileNames[index] : part.fileName;
            index++;
            int id = 7000;
            for (Object file : store.list("itsm_files")) {
                id = Math.max(id, ((JSONObject) file).getIntValue("id"));
            }
            JSONObject file = new JSONObject(true);
            file.put("id", String.valueOf(id + 1));
            file.put("objId", "");
            file.put("originalName", name);
            file.put("fileSize", String.valueOf(part.data.length));
            file.put("createdate", now());
            file.put("filePath", "/itsm/upload/" + (id + 1) + "_" + name);
            store.list("itsm_files").add(file);
            JSONObject saved = new JSONObject();
            saved.put("id", file.getString("id"));
            root.add(saved);
        }
        JSONObject result = new JSONObject(true);
        result.put("success", !root.isEmpty());
        result.put("root", root);
        return Reply.text(result.toJSONString());
    }

    private void attach(JSONObject sheet, String fileIds) {
        if (isEmpty(fileIds)) {
            return;
        }
        for (String fileId : fileIds.split(",")) {
            JSONObject file = find(store.list("itsm_files"), "id", fileId);
            if (file != null) {
                file.put("objId", sheet.getString("id"));
            }
        }
    }

    // ---------------------------------------------------------------- workflow actions

    /**
     * One action (params.statusName) on sheet params.id by account params.userId: it must be one its
     * status allows, sent to the path (and with the buttonType or flag) that performs it, by a user who
     * may act on the sheet. The sheet moves to the action's status and its process records the action.
     */
    private Reply act(ServerRequest request, String path) {
        JSONObject sheet = sheet(request.param("params.id"));
        if (sheet == null) {
            return Reply.json(Reply.result("9001", "工单不存在"));
        }
        String action = request.param("params.statusName");
        JSONObject rules = flow(sheet.getString("flow"));
        JSONObject allowed = rules.getJSONObject("steps").getJSONObject(sheet.getString("status"));
        JSONObject key = store.object("itsm_flow").getJSONObject("keys").getJSONObject(path);
        String keyValue = key == null ? null : request.param(key.getString("param"));
        if (allowed == null || !allowed.containsKey(action) || !path.equals(rules.getJSONObject("paths").getString(action))
                || key != null && !Arrays.asList(key.getJSONObject("values").getString(keyValue == null ? "" : keyValue)
                        .split(" ")).contains(action)) {
            return Reply.json(Reply.result("9002", "工单当前状态不能" + action));
        }
        JSONObject account = accountById(request.param("params.userId"));
        if (!mayAct(sheet, account)) {
            return Reply.json(Reply.result("9003", "无权处理该工单"));
        }
        int target = allowed.getIntValue(action);
        switch (action) {
            case "受理":
            case "转至自己队列":
                sheet.put("dealOperator", account.getString("reqId"));
                break;
            case "分派工单":
                sheet.put("dealOperator", request.param("params.dealOperator"));
                break;
            case "分派":
            case "转派":
                handTo(sheet, request.param("params.dealGroupId"));
                break;
            case "转二线询问":
                handTo(sheet, request.param("params.ext3"));
                break;
            case "转业管部门":
                handTo(sheet, request.param("params.f20"));
                break;
            case "处理":
                break;
            case "反馈提交人":
            case "提交处长审阅":
                handTo(sheet, "");
                break;
            default:
                handTo(sheet, DESK_GROUP);
                break;
        }
        sheet.put("status", target);
        StringBuilder userlog = new StringBuilder();
        for (String field : new String[]{"processLogDef", "processLogAssignment", "processLog", "processLog2", "incSolution"}) {
            String text = request.param("params." + field);
            if (!isEmpty(text)) {
                userlog.append(userlog.length() == 0 ? "" : "；").append(text);
            }
        }
        log(sheet, account, action, userlog.toString(), now());
        attach(sheet, request.param("params.solutionFileIds"));
        return Reply.json(Reply.result("0000", "操作成功"));
    }

    /** The open sheets that the ITSM account of userCode handles: his ITSM count on the work tab. */
    private int toDos(String userCode) {
        JSONObject account = store.find("itsm_users", "userNo", userCode);
        int count = 0;
        for (Object sheet : store.list("itsm_sheets")) {
            JSONObject open = (JSONObject) sheet;
            count += account != null && account.getString("reqId").equals(open.getString("dealOperator")) && !isClosed(open) ? 1 : 0;
        }
        return count;
    }

    private static void handTo(JSONObject sheet, String group) {
        sheet.put("dealGroupId", group);
        sheet.put("dealOperator", "");
    }

    private void log(JSONObject sheet, JSONObject account, String action, String userlog, String date) {
        JSONObject entry = new JSONObject(true);
        entry.put("operateDate", date);
        entry.put("operatorName", account.getString("reqName"));
        entry.put("operator", account.getString("reqId"));
        entry.put("action", action);
        entry.put("userlog", userlog);
        entry.put("status", statusName(sheet));
        sheet.getJSONArray("log").add(entry);
    }

    /** The sheet's handler, or, while it has none, a member of its group. */
    private static boolean mayAct(JSONObject sheet, JSONObject account) {
        if (account == null) {
            return false;
        }
        String operator = sheet.getString("dealOperator");
        return isEmpty(operator) ? account.getJSONArray("groups").contains(sheet.getString("dealGroupId"))
                : operator.equals(account.getString("reqId"));
    }

    // ---------------------------------------------------------------- store

    private List<JSONObject> sheets(String flow) {
        List<JSONObject> found = new ArrayList<>();
        for (Object sheet : store.list("itsm_sheets")) {
            if (flow.equals(((JSONObject) sheet).getString("flow"))) {
                found.add((JSONObject) sheet);
            }
        }
        return found;
    }

    private JSONObject sheet(String id) {
        return store.find("itsm_sheets", "id", id);
    }

    private JSONObject flow(String flow) {
        return store.object("itsm_flow").getJSONObject(flow);
    }

    private JSONObject options() {
        return store.object("itsm_options");
    }

    private String statusName(JSONObject sheet) {
        return flow(sheet.getString("flow")).getJSONObject("statuses").getString(sheet.getString("status"));
    }

    private boolean isClosed(JSONObject sheet) {
        return sheet.getIntValue("status") == flow(sheet.getString("flow")).getIntValue("closed");
    }

    private JSONObject account(String userName) {
        return store.find("itsm_users", "username", userName);
    }

    private JSONObject accountById(String reqId) {
        return store.find("itsm_users", "reqId", reqId);
    }

    private String accountName(String reqId) {
        JSONObject account = accountById(reqId);
        return account == null ? "" : account.getString("reqName");
    }

    private JSONObject group(String id) {
        return find(options().getJSONArray("groups"), "value", id);
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (Object entry : list) {
            if (value != null && value.equals(((JSONObject) entry).getString(key))) {
                return (JSONObject) entry;
            }
        }
        return null;
    }

    private static String text(JSONArray list, String key, String value) {
        JSONObject entry = find(list, key, value);
        return entry == null ? "" : entry.getString("text");
    }

    private static Reply data(Object data) {
        JSONObject result = Reply.result("0000", "成功");
        result.put("data", data);
        return Reply.json(result);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}

// Office-server stand-in: the travel flow (application, handling, itinerary change, expense confirmation, attached pictures) on the documents of TravelStore.
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A document of TravelStore keeps the submitted form under "form" (the app's field names), the
 * travellers under "items", the flow step under "flownum" ("0" draft, "1" in the flow, "9999"
 * approved), the advices, exchange records and notices the history tabs show, and for a change form
 * ("clbx/xcbggl.nsf") the application it changes ("parent"). Submitting sends the document to the
 * people picked (workbench "todo"); approving to node "9999" ends the flow. Pick lists and the
 * approval nodes are seeded from data/travel_flow.json.
 */
public class TravelFlowHandlers implements Handlers {
    private Store store;
    private TravelStore travels;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        travels = new TravelStore(store);
        server.on("/mo/mo/createTravelApply.gsp", this::createApply);
        server.on("/mo/mo/getTravelDetails.gsp", request -> detail(request, TravelStore.APPLY_DB));
        server.on("/mo/mo/wsSave.do", request -> save(request, false));
        server.on("/mo/mo/travelUpload.do", request -> save(request, true));
        server.on("/mo/mo/GetTravelImgStream.do", this::picture);
        server.on("/mo/mo/tijiao.gsp", request -> submit(request, "strUnid"));
        server.on("/mo/mo/getNextPartPersons.gsp", this::nextPersons);
        server.on("/mo/mo/getBgNextPartPersons.gsp", this::nextPersons);
        server.on("/mo/mo/getCostNextPartPersons.gsp", this::nextPersons);
        server.on("/mo/mo/validateUser.gsp", this::delegations);
        server.on("/mo/mo/validateBgUser.gsp", this::delegations);
        server.on("/mo/mo/validateCostUser.gsp", this::delegations);
        server.on("/mo/mo/zhiHui.gsp", request -> notice(request, "strUnid", "strUser"));
        server.on("/mo/mo/zhiHuiBg.gsp", request -> notice(request, "strUnidBg", "strUserBg"));
        server.on("/mo/mo/costZhiHui.gsp", request -> notice(request, "strUnid", "strUser"));
        server.on("/mo/mo/zhiHuiInfo.gsp", request -> notices(request.param("strUnid")));
        server.on("/mo/mo/zhiHuiInfoBg.gsp", request -> notices(request.param("strUnidBg")));
        server.on("/mo/mo/constZhiHuiInfo.gsp", request -> notices(request.param("strUnid")));
        server.on("/mo/mo/cheHui.gsp", this::withdraw);
        server.on("/mo/mo/costCheHui.gsp", this::withdraw);
        server.on("/mo/mo/cancelOrder.gsp", this::cancelTrip);
        server.on("/mo/mo/wsForEnd.gsp", request -> end(request, "strUnid"));
        server.on("/mo/mo/wsBgForEnd.gsp", request -> end(request, "stBgrUnid"));
        server.on("/mo/mo/costWsForEnd.gsp", request -> end(request, "strUnid"));
        server.on("/mo/mo/reJect.gsp", this::rejectNodes);
        server.on("/mo/mo/costReject.gsp", this::rejectNodes);
        server.on("/mo/mo/reJectConfirm.gsp", this::reject);
        server.on("/mo/mo/costRejectConfirm.gsp", this::reject);
        server.on("/mo/mo/XCLogin.gsp", this::agencyLogin);
        server.on("/mo/mo/DetermineSendMail.gsp", request -> dataReply("已发送"));
        server.on("/mo/mo/getTravelBGForm.gsp", this::changeForm);
        server.on("/mo/mo/bgListDetails.gsp", request -> detail(request, TravelStore.CHANGE_DB));
        server.on("/mo/mo/wsBgSave.gsp", this::saveChange);
        server.on("/mo/mo/wsBgSumbit.gsp", request -> {
            saveChange(request);
            return submit(request, "strBgUnid");
        });
        server.on("/mo/mo/getCostlDetails.gsp", request -> detail(request, TravelStore.CONFIRM_DB));
        server.on("/mo/mo/costForSave.do", request -> save(request, false));
        server.on("/mo/mo/costForSubmit.do", request -> save(request, true));
        server.on("/mo/mo/travelDate.gsp", this::travelDate);
        server.on("/mo/mo/XieChengGetLocalData.gsp", this::agencyData);
    }

    private static Reply dataReply(Object data) {
        JSONObject result = Reply.result("0000", "成功");
        result.put("data", data);
        return Reply.json(result);
    }

    /** The outcome replies of the flow: data "0" is done, the message is shown. */
    private static Reply done(String message) {
        JSONObject result = Reply.result("0000", message);
        result.put("data", "0");
        return Reply.json(result);
    }

    private static Reply failure(String message) {
        JSONObject result = Reply.result("9001", message);
        result.put("data", "1");
        return Reply.json(result);
    }

    private static List<String> one(Object value) {
        return Collections.singletonList(value == null ? "" : String.valueOf(value));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The flow step of a document: "0" draft, "1" in the flow, "9999" approved (seeded documents may only have a status). */
    private static String flownum(JSONObject document) {
        String flownum = document.getString("flownum");
        return flownum != null ? flownum
                : "over".equals(document.getString("status")) ? "9999" : "banli".equals(document.getString("status")) ? "1" : "0";
    }

    private JSONObject flow() {
        return store.object("travel_flow");
    }

    /** The user codes of a comma list of names, bare or "CN=name/O=exorg". */
    private List<String> userCodes(String names) {
        List<String> codes = new ArrayList<>();
        if (names == null) {
            return codes;
        }
        for (String name : names.split(",")) {
            String bare = name.replace("CN=", "").replace("/O=exorg", "").trim();
            JSONObject person = travels.person(bare);
            if (person != null && !codes.contains(person.getString("userCode"))) {
                codes.add(person.getString("userCode"));
            }
        }
        return codes;
    }

    /**
     * The name of a traveller row as AddTravelPersonActivity makes it: an outside person's in
     * fldChuxingren1, an internal person's in fldChuxingren with "/xhbx" after it.
     */
    private static String traveller(JSONObject row) {
        String outside = row.getString("fldChuxingren1");
        String name = outside != null ? outside : row.getString("fldChuxingren");
        return name == null ? "" : name.replace("/xhbx", "");
    }

    private static JSONObject form(JSONObject document) {
        JSONObject form = document.getJSONObject("form");
        if (form == null) {
            form = new JSONObject(true);
            document.put("form", form);
        }
        return form;
    }

    private static JSONArray list(JSONObject document, String name) {
        JSONArray list = document.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            document.put(name, list);
        }
        return list;
    }

    private void exchange(JSONObject document, String part, String state) {
        JSONObject record = new JSONObject(true);
        record.put("liuZhuanPart", part);
        record.put("liuZhuanState", state);
        record.put("liuZhuanTime", now());
        list(document, "exchanges").add(record);
    }

    private void advice(JSONObject document, String userCode, String state, String attitude) {
        JSONObject advice = new JSONObject(true);
        advice.put("shenPiJB", "");
        advice.put("shenPiStat", state);
        advice.put("shenPiTime", now());
        advice.put("shenPiUser", travels.name(userCode));
        advice.put("shenPiYJ", attitude == null ? "" : attitude);
        list(document, "advices").add(advice);
    }

    /** isBase "1": the pick lists; "0": a new draft application of userCode, its strUnid and flow key. */
    private Reply createApply(ServerRequest request) {
        String user = request.param("userCode");
        JSONObject person = travels.person(user);
        JSONObject data = new JSONObject(true);
        data.put("departmentCode", person == null ? "" : person.getString("depCode"));
        if ("0".equals(request.param("isBase"))) {
            JSONObject document = new JSONObject(true);
            document.put("FromDb", TravelStore.APPLY_DB);
            document.put("fldFwbh", "CL" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            document.put("lch", document.getString("fldFwbh"));
            document.put("ywlx", "差旅申请");
            document.put("status", "caogao");
            document.put("stat", "起草");
            document.put("flownum", "0");
            document.put("drafter", user);
            document.put("DraftUser", travels.name(user));
            document.put("DraftTime", new SimpleDateFormat("yyyy-MM-ddHH:mm:ss").format(new Date()));
            document.put("zbbm", person == null ? "" : person.getString("depFullname").split("/")[0]);
            travels.add(document);
            document.put("lch", document.getString("fldFwbh"));
            data.put("strUnid", document.getString("unid"));
            data.put("unid", "F" + document.getString("unid"));
        } else {
            data.putAll(flow().getJSONObject("base"));
        }
        return dataReply(data);
    }

    /**
     * A change form's rows are the changed trips (its travellers stay). A row sent takes the place of
     * the saved row of its traveller (fldCxrName), as ModifyTravelActivity's own list does; the rows
     * of other travellers stay, for the form that 行程变更 opens again shows none of them.
     */
    private static void changes(JSONObject document, JSONArray rows) {
        JSONArray saved = list(document, "changes");
        for (Object row : rows) {
            int at = saved.size();
            for (int i = 0; i < saved.size(); i++) {
                if (String.valueOf(((JSONObject) row).get("fldCxrName")).equals(String.valueOf(saved.getJSONObject(i).get("fldCxrName")))) {
                    at = i;
                }
            }
            if (at < saved.size()) {
                saved.set(at, row);
            } else {
                saved.add(row);
            }
        }
    }

    /** Writes the form fields sent (multipart or form) into the document, the travellers as "items". */
    private void applyForm(JSONObject document, ServerRequest request, List<String> skip) {
        JSONObject form = form(document);
        for (Map.Entry<String, List<String>> field : request.params.entrySet()) {
            if (skip.contains(field.getKey()) || field.getValue().isEmpty()) {
                continue;
            }
            if ("items".equals(field.getKey()) && TravelStore.CHANGE_DB.equals(document.getString("FromDb"))) {
                changes(document, JSON.parseArray(field.getValue().get(0)));
            } else if ("items".equals(field.getKey())) {
                document.put("items", JSON.parseArray(field.getValue().get(0)));
            } else {
                form.put(field.getKey(), field.getValue().get(0));
            }
        }
        int images = 0;
        for (ServerRequest.Part part : request.parts) {
            if (part.fileName != null) {
                JSONObject image = new JSONObject(true);
                image.put("name", part.fileName);
                image.put("size", String.valueOf(part.data.length));
                image.put("url", "travel/" + document.getString("unid") + "/" + part.fileName);
                list(document, "images").add(image);
                store.keep(image.getString("url"), part.data);
                images++;
            }
        }
        if (form.containsKey("fldchuchaishiyou")) {
            document.put("fldchuchaishiyou", form.getString("fldchuchaishiyou"));
        }
        if (form.containsKey("flddingpiaoren")) {
            document.put("flddingpiaoren", form.getString("flddingpiaoren").replace("CN=", "").replace("/O=exorg", ""));
        }
        JSONArray items = list(document, "items");
        if (!items.isEmpty() && TravelStore.APPLY_DB.equals(document.getString("FromDb"))) {
            JSONObject first = items.getJSONObject(0);
            List<String> names = new ArrayList<>();
            for (Object item : items) {
                String traveller = traveller((JSONObject) item);
                names.add(traveller);
                for (String code : userCodes(traveller)) {
                    if (!list(document, "travellers").contains(code)) {
                        list(document, "travellers").add(code);
                    }
                }
            }
            document.put("quanbuchuxren", String.join(",", names));
            document.put("firstmddcs", first.getString("fldmudidicity"));
            document.put("temoquanburenkaishi", first.getString("fldChuFaDate"));
            document.put("temoquanburenjieshu", first.getString("fldDaoDaDate"));
        }
        if (document.getString("subject") == null && document.getString("firstmddcs") != null) {
            document.put("subject", travels.name(document.getString("drafter")) + document.getString("firstmddcs") + "出差申请");
        }
    }

    /** The picture uploaded last as a document's attachment (images) at url imgUrl ("travel/UNID/NAME"). */
    private Reply picture(ServerRequest request) {
        String url = request.param("imgUrl");
        Reply upload = url == null || !url.startsWith("travel/") ? null : store.uploaded(url);
        return upload == null ? Reply.error(404, "no picture " + url) : upload;
    }

    /** 暂存 (submit false) or 提交 (submit true) of a form sent as multipart: strUnid names the document. */
    private Reply save(ServerRequest request, boolean submit) {
        JSONObject document = travels.find(request.param("strUnid"));
        if (document == null) {
            return failure("单据不存在");
        }
        applyForm(document, request, Arrays.asList("userCode", "strUnid", "nextPartId", "nextApprovers", "tmpRule", "strBj",
                "strNotifyWay", "strNexIdx", "strBjIdx", "strZhiHui", "clientType", "strAttitude", "isCreat"));
        if (!submit) {
            return done("暂存成功");
        }
        return send(document, request);
    }

    /** Sends the document named by the field unidField on (tijiao.gsp, wsBgSumbit.gsp). */
    private Reply submit(ServerRequest request, String unidField) {
        JSONObject document = travels.find(request.param(unidField));
        if (document == null) {
            return failure("单据不存在");
        }
        return send(document, request);
    }

    /** nextPartId "9999" ends the flow; any other node waits for the people in nextApprovers. */
    private Reply send(JSONObject document, ServerRequest request) {
        String user = request.param("userCode");
        String node = request.param("nextPartId");
        List<String> to = userCodes(request.param("nextApprovers"));
        if ("9999".equals(node)) {
            advice(document, user, "同意", request.param("strAttitude"));
            travels.finish(document, user, "over", "已办结");
            document.put("flownum", "9999");
            exchange(document, travels.name(user), "办结");
            return done("审批完成");
        }
        if (to.isEmpty()) {
            return failure("请选择审批人");
        }
        if (!"0".equals(document.getString("flownum"))) {
            advice(document, user, "同意", request.param("strAttitude"));
        }
        travels.send(document, user, to);
        travels.notify(document, userCodes(request.param("strZhiHui")));
        document.put("flownum", "1");
        JSONObject step = flow().getJSONObject("nodes").getJSONObject(node);
        exchange(document, step == null ? node : step.getString("name"), "待办：" + travels.name(to.get(0)));
        return done("提交成功");
    }

    /** The people a step offers (BudgetPersonBean). */
    private Reply nextPersons(ServerRequest request) {
        JSONObject step = flow().getJSONObject("nodes").getJSONObject(request.param("nextPartId"));
        if (step == null) {
            return Reply.json(Reply.result("9001", "没有下一节点"));
        }
        JSONObject bean = new JSONObject(true);
        for (String field : new String[]{"tmpEditable", "tmpIDXEditable", "tmpIDXNew", "tmpzdqd", "tmpYoujian", "tmpSms", "tmpIsSingle"}) {
            bean.put(field, one(""));
        }
        bean.put("tmpRule", one(step.getString("name")));
        bean.put("defaultuser", step.getJSONArray("defaultuser"));
        bean.put("scopeuser", step.getJSONArray("scopeuser"));
        bean.put("defaultzhihuiren", new JSONArray());
        return dataReply(bean);
    }

    /** Of the people picked (personName), those who have handed travel (module 291) on: [{entruster, mandatary}]. */
    private Reply delegations(ServerRequest request) {
        JSONArray found = new JSONArray();
        JSONObject entrusts = store.object("travel_entrusts");
        for (String code : userCodes(request.param("personName"))) {
            JSONObject entrust = entrusts == null ? null : entrusts.getJSONObject(code);
            if (entrust == null || !"start".equals(entrust.getString("status"))) {
                continue;
            }
            String to = "true".equals(entrust.getString("type")) ? entrust.getString("bwtr") : null;
            for (Object app : entrust.getJSONArray("appList")) {
                if (to == null && "291".equals(((JSONObject) app).getString("id"))) {
                    to = ((JSONObject) app).getString("user");
                }
            }
            if (to != null && !to.isEmpty()) {
                JSONObject pair = new JSONObject(true);
                pair.put("entruster", travels.name(code));
                pair.put("mandatary", travels.name(userCodes(to).isEmpty() ? to : userCodes(to).get(0)));
                found.add(pair);
            }
        }
        return dataReply(found);
    }

    private Reply notice(ServerRequest request, String unidField, String usersField) {
        JSONObject document = travels.find(request.param(unidField));
        List<String> to = userCodes(request.param(usersField));
        if (document == null || to.isEmpty()) {
            return Reply.json(Reply.result("9001", "知会失败"));
        }
        travels.notify(document, to);
        for (String code : to) {
            JSONObject notice = new JSONObject(true);
            notice.put("from", travels.name(request.param("userCode")));
            notice.put("fromtime", now());
            notice.put("to", travels.name(code));
            notice.put("isread", false);
            list(document, "notices").add(notice);
        }
        // data is the message: the change form's people picker shows it
        return dataReply("知会成功");
    }

    private Reply notices(String unid) {
        JSONObject document = travels.find(unid);
        return dataReply(document == null ? new JSONArray() : list(document, "notices"));
    }

    /** The drafter takes the document back: no one waits for it, it is a draft again. */
    private Reply withdraw(ServerRequest request) {
        JSONObject document = travels.find(request.param("strUnid"));
        String user = request.param("userCode");
        if (document == null || !user.equals(document.getString("drafter")) || "0".equals(document.getString("flownum"))) {
            return Reply.json(Reply.result("9001", "撤回失败"));
        }
        list(document, "todo").clear();
        document.put("status", "caogao");
        document.put("stat", "起草");
        document.put("flownum", "0");
        exchange(document, travels.name(user), "撤回");
        return done("撤回成功");
    }

    private Reply cancelTrip(ServerRequest request) {
        JSONObject document = travels.find(request.param("strUnid"));
        if (document == null || !"9999".equals(flownum(document))) {
            return Reply.json(Reply.result("9001", "取消失败"));
        }
        document.put("flownum", "9999");
        document.put("status", "quxiao");
        document.put("stat", "已取消");
        document.put("isquxiao", "yes");
        exchange(document, travels.name(request.param("userCode")), "取消行程");
        return done("取消成功");
    }

    /** 办毕: the user's part is over (to-do to done, to-read to read: the notices to him are read then). */
    private Reply end(ServerRequest request, String unidField) {
        JSONObject document = travels.find(request.param(unidField));
        String user = request.param("userCode");
        if (document == null) {
            return failure("单据不存在");
        }
        if (list(document, "toread").contains(user)) {
            for (Object entry : list(document, "notices")) {
                JSONObject notice = (JSONObject) entry;
                if (travels.name(user).equals(notice.getString("to")) && !notice.getBooleanValue("isread")) {
                    notice.put("isread", true);
                    notice.put("readtime", now());
                }
            }
        }
        travels.read(document, user);
        if (list(document, "todo").remove(user) && !list(document, "done").contains(user)) {
            list(document, "done").add(user);
        }
        exchange(document, travels.name(user), "办毕");
        return done("办毕成功");
    }

    private Reply rejectNodes(ServerRequest request) {
        JSONObject document = travels.find(request.param("strUnid"));
        if (document == null) {
            return Reply.json(Reply.result("9001", "单据不存在"));
        }
        JSONObject result = new JSONObject(true);
        result.put("strDenySubmit", "1");
        result.put("strDenySubmitEdit", "yes");
        JSONArray items = new JSONArray();
        for (Object node : flow().getJSONArray("rejectNodes")) {
            JSONObject item = new JSONObject(true);
            item.putAll((JSONObject) node);
            JSONObject drafter = new JSONObject(true);
            drafter.put("name", document.getString("DraftUser"));
            item.put("user", Collections.singletonList(drafter));
            items.add(item);
        }
        result.put("items", items);
        return dataReply(result);
    }

    /** Back to the drafter, who finds it among his to-dos as a draft. */
    private Reply reject(ServerRequest request) {
        JSONObject document = travels.find(request.param("strUnid"));
        String user = request.param("userCode");
        if (document == null || !list(document, "todo").contains(user)) {
            return failure("驳回失败");
        }
        advice(document, user, "驳回", request.param("strAttitude"));
        travels.send(document, user, Collections.singletonList(document.getString("drafter")));
        document.put("status", "caogao");
        document.put("stat", "驳回");
        document.put("flownum", "0");
        document.put("strDenySubmitOpt", request.param("strDenySubmitOpt"));
        exchange(document, travels.name(user), "驳回");
        return done("驳回成功");
    }

    private Reply agencyLogin(ServerRequest request) {
        JSONObject bean = new JSONObject(true);
        bean.put("Appid", "travel");
        bean.put("EmployeeId", request.param("EmployeeId"));
        bean.put("endorsementID", request.param("EndorsementID"));
        bean.put("InitPage", request.param("InitPage"));
        bean.put("Token", Long.toHexString(System.nanoTime()));
        bean.put("url", "/travel/agency/login");
        return dataReply(bean);
    }

    /**
     * The change form of an approved application: for its drafter a new change document (the
     * travellers copied) as his draft; anyone else gets the application as he sees it, read-only.
     */
    private Reply changeForm(ServerRequest request) {
        JSONObject application = travels.find(request.param("strUnid"));
        String user = request.param("userCode");
        if (application == null || !"over".equals(application.getString("status"))) {
            return Reply.json(Reply.result("9001", "该申请不能变更行程"));
        }
        if (!user.equals(application.getString("drafter"))) {
            return detail(request, TravelStore.APPLY_DB);
        }
        for (Object entry : travels.documents()) {
            JSONObject draft = (JSONObject) entry;
            if (application.getString("unid").equals(draft.getString("parent")) && user.equals(draft.getString("drafter"))
                    && "0".equals(draft.getString("flownum"))) {
                return detail(new ServerRequest("GET", "/mo/mo/bgListDetails.gsp",
                        "userCode=" + user + "&strBgUnid=" + draft.getString("unid"), null, new byte[0]), TravelStore.CHANGE_DB);
            }
        }
        JSONObject change = new JSONObject(true);
        for (String field : new String[]{"fldFwbh", "lch", "subject", "zbbm", "fldchuchaishiyou", "flddingpiaoren", "quanbuchuxren",
                "temoquanburenkaishi", "temoquanburenjieshu", "firstmddcs", "items", "travellers", "form"}) {
            if (application.get(field) != null) {
                change.put(field, JSON.parse(JSON.toJSONString(application.get(field))));
            }
        }
        change.put("FromDb", TravelStore.CHANGE_DB);
        change.put("ywlx", "行程变更");
        change.put("parent", application.getString("unid"));
        change.put("status", "bg");
        change.put("stat", "起草");
        change.put("flownum", "0");
        change.put("drafter", user);
        change.put("DraftUser", travels.name(user));
        change.put("DraftTime", new SimpleDateFormat("yyyy-MM-ddHH:mm:ss").format(new Date()));
        travels.add(change);
        ServerRequest detail = new ServerRequest("GET", "/mo/mo/bgListDetails.gsp",
                "userCode=" + user + "&strBgUnid=" + change.getString("unid"), null, new byte[0]);
        return detail(detail, TravelStore.CHANGE_DB);
    }

    private Reply saveChange(ServerRequest request) {
        JSONObject change = travels.find(request.param("strBgUnid"));
        if (change == null) {
            return failure("单据不存在");
        }
        applyForm(change, request, Arrays.asList("userCode", "strBgUnid", "nextPartId", "nextApprovers", "tmpRule", "strBj",
                "strNotifyWay", "strNexIdx", "strBjIdx", "strZhiHui", "clientType", "strAttitude", "isCreat"));
        if (request.param("fldbiangengshiyou") != null) {
            change.put("fldchuchaishiyou", request.param("fldbiangengshiyou"));
        }
        return done("暂存成功");
    }

    /**
     * checkDate "1" when a day of the trip's rows (items, {"items": [...]}) is a holiday or a rest
     * day of the lists sent (jiejiari, gongxiu: ";"-separated, each a ","-separated list of days);
     * fldCurrentYear_1 holds those days.
     */
    private Reply travelDate(ServerRequest request) {
        String items = request.param("items");
        JSONArray rows = items == null || items.isEmpty() ? new JSONArray() : JSON.parseObject(items).getJSONArray("items");
        JSONObject marked = new JSONObject(true);
        boolean clash = false;
        for (String[] field : new String[][]{{"jiejiari", "fldFdjrList_xm"}, {"gongxiu", "fldGxrList_xm"}}) {
            List<String> days = new ArrayList<>();
            for (String day : (request.param(field[0]) == null ? "" : request.param(field[0])).split("[;,]")) {
                for (Object entry : rows) {
                    String from = ((JSONObject) entry).getString("fldChuFaDate");
                    String to = ((JSONObject) entry).getString("fldDaoDaDate");
                    if (!day.trim().isEmpty() && from != null && to != null && day.trim().compareTo(from.substring(0, Math.min(10, from.length()))) >= 0
                            && day.trim().compareTo(to.substring(0, Math.min(10, to.length()))) <= 0 && !days.contains(day.trim())) {
                        days.add(day.trim());
                    }
                }
            }
            marked.put(field[1], String.join(",", days));
            clash |= !days.isEmpty();
        }
        JSONObject year = new JSONObject(true);
        year.put("items", Collections.singletonList(marked));
        JSONObject data = new JSONObject(true);
        data.put("checkDate", clash ? "1" : "0");
        data.put("fldCurrentYear_1", year);
        JSONObject result = Reply.result("0000", "成功");
        result.put("data", data);
        return Reply.json(result);
    }

    /** The travel agency's own records (TravelCtripDetailBean) of the document numbered xcUnid. */
    private Reply agencyData(ServerRequest request) {
        for (Object entry : travels.documents()) {
            JSONObject document = (JSONObject) entry;
            if (document.getString("fldFwbh").equals(request.param("xcUnid")) && document.getJSONObject("agency") != null) {
                return dataReply(document.getJSONObject("agency"));
            }
        }
        return dataReply(new JSONObject());
    }

    /**
     * What an expense confirmation shows besides an application's fields: its totals, the
     * subsidy rows ("items"), the agency's rows ("agencyRows"), the changed rows ("changes"), the
     * holidays of the year and the pick lists of a new subsidy row.
     */
    private void confirmation(JSONObject document, JSONObject form, JSONObject extend) {
        JSONObject confirm = flow().getJSONObject("confirm");
        for (String field : new String[]{"fldfeiyongheji1", "fldfeiyongheji2", "fldfeiyongheji3", "fldbencihejizong", "fldGcsm", "fldCurrentYear_1"}) {
            extend.put(field, one(form.getString(field) == null ? confirm.getJSONObject("form").getString(field) : form.getString(field)));
        }
        extend.put("fldisquerenok", one("yes"));
        extend.put("fldGcsmBj_xm", one(form.getString("fldGcsmBj_xm") == null ? "未标记" : form.getString("fldGcsmBj_xm")));
        extend.put("fldCurrentYear", one(confirm.getJSONObject("holidays").toJSONString()));
        extend.put("travelPathAbroad", confirm.getString("travelPathAbroad"));
        JSONObject days = new JSONObject(true);
        days.put("text", document.getString("days"));
        days.put("value", document.getString("days"));
        extend.put("maxDays", Collections.singletonList(days));
        for (String range : new String[]{"cxfwrange", "mddrange", "cclbrange"}) {
            extend.put(range, confirm.getJSONArray(range));
        }
        JSONArray travellers = new JSONArray();
        for (Object code : list(document, "travellers")) {
            JSONObject traveller = new JSONObject(true);
            traveller.put("text", travels.name((String) code));
            traveller.put("value", code);
            travellers.add(traveller);
        }
        extend.put("cxrrange", travellers);
        for (String[] rows : new String[][]{{"clfmxDatabut", "items"}, {"clfmxDataqs", "agencyRows"}, {"clfmxDatanew", "changes"}}) {
            JSONObject part = new JSONObject(true);
            part.put("items", list(document, rows[1]));
            extend.put(rows[0], part);
        }
    }

    /** The detail (TravelDetailInfoBean) of a document, as user sees it. */
    private Reply detail(ServerRequest request, String db) {
        String unid = request.param("strUnid") != null ? request.param("strUnid") : request.param("strBgUnid");
        JSONObject document = travels.find(unid);
        if (document == null) {
            return Reply.json(Reply.result("9001", "单据不存在"));
        }
        String user = request.param("userCode");
        JSONObject form = form(document);
        String flownum = flownum(document);
        boolean waiting = list(document, "todo").contains(user);
        boolean drafter = user.equals(document.getString("drafter"));
        boolean draft = "0".equals(flownum);

        JSONObject extend = new JSONObject(true);
        extend.put("unid", one(document.getString("unid")));
        extend.put("fldFwbh", one(document.getString("fldFwbh")));
        extend.put("fldshenpidanhao", one(document.getString("fldFwbh")));
        extend.put("fldSubject", one(document.getString("subject")));
        extend.put("stat", one(document.getString("stat")));
        extend.put("flownum", one(flownum));
        extend.put("editable", one((draft && drafter) || waiting ? "yes" : "no"));
        extend.put("isquxiao", one("yes".equals(document.getString("isquxiao")) ? "yes" : "no"));
        extend.put("fldIsSendxc", one(form.getString("fldIsSendxc") == null ? "0" : form.getString("fldIsSendxc")));
        extend.put("ismanager_xm", one("0"));
        extend.put("subform", one(TravelStore.CHANGE_DB.equals(db) ? "sfrmChaiLvbgshenqing" : "sfrmChaiLvshenqing"));
        extend.put("fldNiGaoRen", one(document.getString("DraftUser")));
        extend.put("fullName", travels.name(user));
        JSONObject drafterPerson = travels.person(document.getString("drafter"));
        extend.put("fldNiGaoDW_id", one(drafterPerson == null ? "" : drafterPerson.getString("depCode")));
        extend.put("fldIsNewCclx", one("yes"));
        extend.put("travelPath", flow().getJSONObject("base").getString("travelPath"));
        String charge = form.getString("flddingpiaoren") != null ? form.getString("flddingpiaoren")
                : document.getString("flddingpiaoren") == null ? "" : "CN=" + document.getString("flddingpiaoren") + "/O=exorg";
        extend.put("flddingpiaoren", one(charge));
        for (String field : new String[]{"strYscc_xm", "fldyusuanchuchu", "fldchengbenzongxin", "fldchengbenzongxinid", "strlxdh_xm",
                "fldbumenyusuanyue", "fldyusuanjine", "fldclleixing", "fldBz", "fldzuigaocxrzc", "fldts_xm", "fldbiangengshiyou",
                "fldXcYuDing_ld", "fldXcYuDing_bmz", "fldXcYuDing_bmfz", "fldXcYuDing_yg", "fldXcYuDing_wq",
                "fldXcUserID_ld", "fldXcUserID_bmz", "fldXcUserID_bmfz", "fldXcUserID_yg", "fldXcUserID_wq"}) {
            extend.put(field, one(form.getString(field)));
        }
        extend.put("fldchuchaishiyou", one(document.getString("fldchuchaishiyou")));
        extend.put("fldchuxingfanweizong", one(form.getString("fldchuxingfanweizong") == null ? "3" : form.getString("fldchuxingfanweizong")));
        JSONArray items = new JSONArray();
        List<String> names = new ArrayList<>();
        List<String> infos = new ArrayList<>();
        for (Object entry : list(document, "items")) {
            JSONObject item = new JSONObject(true);
            item.putAll((JSONObject) entry);
            String tools = item.getString("fldjiaotonggongj");
            item.put("fldjiaotonggongj", tools == null || tools.isEmpty() ? new JSONArray() : Arrays.asList(tools.split(",")));
            items.add(item);
            names.add(traveller(item) + "," + item.getString("fldChuxingren"));
            infos.add(item.getString("fldzhicheng") + "," + item.getString("fldzhengjianname"));
        }
        JSONObject persons = new JSONObject(true);
        persons.put("items", items);
        extend.put("clfmxData", persons);
        extend.put("fldrenshu", one(items.size()));
        extend.put("fldchuchaitianshu", one(document.getString("days") == null ? "" : document.getString("days")));
        extend.put("fldCxrNameList", names);
        extend.put("fldCxrInfoList", infos);
        extend.put("fldJiaoTongList", one("飞机,火车,汽车"));
        JSONObject parent = document.getString("parent") == null ? null : travels.find(document.getString("parent"));
        if (TravelStore.CHANGE_DB.equals(db) && parent != null) {
            extend.put("fldFwbh", one(parent.getString("fldFwbh")));
        }
        if (TravelStore.CHANGE_DB.equals(db)) {
            JSONArray changed = new JSONArray();
            for (Object entry : list(document, "changes")) {
                JSONObject row = new JSONObject(true);
                row.putAll((JSONObject) entry);
                row.put("fldChuxingren", row.getString("fldCxrName"));
                changed.add(row);
            }
            JSONObject changes = new JSONObject(true);
            changes.put("items", changed);
            extend.put("clfmxData_bg", changes);
        }
        if (TravelStore.CONFIRM_DB.equals(db)) {
            confirmation(document, form, extend);
        }

        JSONObject detail = new JSONObject(true);
        detail.put("extends", extend);
        JSONArray buttons = new JSONArray();
        List<String> labels = new ArrayList<>();
        if (draft && drafter) {
            labels.add("暂存");
        } else if (waiting) {
            labels.addAll(Arrays.asList("知会", "驳回", "办毕"));
        } else if (drafter && "1".equals(flownum)) {
            labels.addAll(Arrays.asList("撤回", "知会"));
        } else if (list(document, "toread").contains(user)) {
            labels.add("办毕");
        }
        if (TravelStore.CHANGE_DB.equals(db)) {
            // ModifyTravelActivity acts on these alone
            labels.retainAll(Arrays.asList("知会", "暂存", "办毕"));
        }
        for (String label : labels) {
            JSONObject button = new JSONObject(true);
            button.put("id", label);
            button.put("label", label);
            buttons.add(button);
        }
        detail.put("normalBtn", buttons);
        JSONObject submit = new JSONObject(true);
        submit.put("flowunid", document.getString("unid"));
        submit.put("flowrefkey", "F" + document.getString("unid"));
        if ((draft && drafter) || waiting) {
            String next = draft ? "1" : "9999";
            JSONObject target = new JSONObject(true);
            target.put("name", flow().getJSONObject("nodes").getJSONObject(next).getString("name"));
            target.put("id", next);
            JSONObject line = new JSONObject(true);
            line.put("name", target.getString("name"));
            line.put("id", next);
            line.put("condition", "default");
            line.put("showFlag", "1");
            line.put("target", target);
            submit.put("type", "success");
            submit.put("btnType", "1");
            submit.put("nextline", Collections.singletonList(Collections.singletonList(line)));
        } else {
            submit.put("type", "fail");
            submit.put("btnType", "");
        }
        detail.put("submitBtn", submit);
        JSONObject advices = new JSONObject(true);
        advices.put("all", list(document, "advices"));
        detail.put("shenPiResult", advices);
        JSONObject exchanges = new JSONObject(true);
        exchanges.put("currentPerson", document.getString("DealUser"));
        exchanges.put("currentState", document.getString("stat"));
        exchanges.put("liuZhuanXiangQings", list(document, "exchanges"));
        detail.put("liuZhuanResult", exchanges);
        detail.put("zhiHuiResult", list(document, "notices"));
        detail.put("Idx", list(document, "images"));
        return dataReply(detail);
    }
}

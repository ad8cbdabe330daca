// Office-server stand-in: the work tab's own functions (personal schedules, reimbursement query, driving
// restriction, a function's introduction and comments, forms, express tracking, the net disk's sign-on).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class WorkFunctionHandlers implements Handlers {
    private Store store;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        server.on("/mo/tmoschedule/add.gsp", this::addSchedule);
        server.on("/mo/tmoschedule/reverse.gsp", this::changeSchedule);
        server.on("/mo/tmoschedule/removeSchedule.gsp", this::removeSchedule);
        server.on("/mo/mo/reimburseQueryList.gsp", this::reimbursements);
        server.on("/mo/mo/reimburseQueryInfo.gsp", this::reimbursement);
        server.on("/mo/xinhuafuntion/getLimitAndWeather.gsp", this::limit);
        server.on("/mo/xinhuafuntion/getFuntionInfoData.gsp", this::functionDetails);
        server.on("/mo//mo/tmofunctioncomment/insert.gsp", this::comment);
        server.on("/mo/mo/functionJump/jumpType.gsp", this::table);
        server.on("/mo/mo/expressage.gsp", this::express);
        server.on("/v2/sso/user/login", this::netDiskLogin);
        for (String jumpType : store.object("work_tables").keySet()) {
            String page = store.object("work_tables").getJSONObject(jumpType).getString("page");
            server.on("/mo/functionJump/" + page + ".html", request -> tablePage(jumpType));
            server.on("/mo/functionJump/" + page + ".pdf", request -> tablePdf(page));
        }
    }

    /** The schedule params.id of params.userId, or null. */
    private JSONObject schedule(ServerRequest request) {
        for (Object entry : store.list("schedules")) {
            JSONObject schedule = (JSONObject) entry;
            if (schedule.getString("userId").equals(request.param("params.userId"))
                    && schedule.getString("id").equals(request.param("params.id"))) {
                return schedule;
            }
        }
        return null;
    }

    private static void fill(JSONObject schedule, ServerRequest request) {
        schedule.put("reminderContent", request.param("params.reminderContent"));
        schedule.put("place", request.param("params.place"));
        schedule.put("remarks", request.param("params.remarks"));
        schedule.put("startTimeString", request.param("params.starTime"));
        schedule.put("stopTimeString", request.param("params.stopTime"));
    }

    /** Keeps a new schedule of params.userId; its id follows the user's last one (as the app numbers its own). */
    private Reply addSchedule(ServerRequest request) {
        String userId = request.param("params.userId");
        int id = 0;
        for (Object entry : store.list("schedules")) {
            JSONObject schedule = (JSONObject) entry;
            if (schedule.getString("userId").equals(userId)) {
                id = Math.max(id, schedule.getIntValue("id"));
            }
        }
        JSONObject schedule = new JSONObject(true);
        schedule.put("id", id + 1);
        schedule.put("userId", userId);
        fill(schedule, request);
        store.list("schedules").add(schedule);
        return Reply.json(Reply.result("0000", "成功"));
    }

    /** Changes the schedule params.id; "9001" if the user has none such. */
    private Reply changeSchedule(ServerRequest request) {
        JSONObject schedule = schedule(request);
        if (schedule == null) {
            return Reply.json(Reply.result("9001", "日程不存在"));
        }
        fill(schedule, request);
        return Reply.json(Reply.result("0000", "成功"));
    }

    private Reply removeSchedule(ServerRequest request) {
        JSONObject schedule = schedule(request);
        if (schedule == null) {
            return Reply.json(Reply.result("9001", "日程不存在"));
        }
        store.list("schedules").remove(schedule);
        return Reply.json(Reply.result("0000", "成功"));
    }

    /**
     * The bills of params.jbrygh as handler (billQueryMark 2), payee (3) or either (1), narrowed by
     * bill code and memo (parts of them) and the bill date range.
     */
    private Reply reimbursements(ServerRequest request) {
        String user = request.param("params.jbrygh");
        String mark = request.param("params.billQueryMark");
        String code = request.param("params.billcode");
        String memo = request.param("params.memo");
        String from = request.param("params.billdateStart");
        String to = request.param("params.billdateEnd");
        JSONArray found = new JSONArray();
        for (Object entry : store.list("work_reimbursements")) {
            JSONObject bill = (JSONObject) entry;
            boolean handler = user.equals(bill.getString("jbrygh"));
            boolean payee = user.equals(bill.getString("skrgh"));
            if (!("2".equals(mark) ? handler : "3".equals(mark) ? payee : handler || payee)
                    || !bill.getString("billcode").contains(code) || !bill.getString("memo").contains(memo)
                    || !from.isEmpty() && bill.getString("billdate").compareTo(day(from)) < 0
                    || !to.isEmpty() && bill.getString("billdate").compareTo(day(to)) > 0) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"billcode", "bxje", "paystate", "memo"}) {
                row.put(key, bill.get(key));
            }
            found.add(row);
        }
        JSONObject result = Reply.result("0000", "成功");
        result.put("data", found);
        return Reply.json(result);
    }

    /** A date as the app sends it (2024-3-5) in the form the bills keep (2024-03-05). */
    private static String day(String date) {
        String[] parts = date.split("-");
        return String.format("%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    /** The approval of bill params.billcode, if params.jbrygh handles or receives it; else "9999". */
    private Reply reimbursement(ServerRequest request) {
        JSONObject bill = store.find("work_reimbursements", "billcode", request.param("params.billcode"));
        String user = request.param("params.jbrygh");
        if (bill == null || !user.equals(bill.getString("jbrygh")) && !user.equals(bill.getString("skrgh"))) {
            return Reply.json(Reply.result("9999", "未查询到该报销单"));
        }
        JSONObject result = Reply.result("0000", "成功");
        for (String key : new String[]{"winApprovedate", "approveuser", "suggest", "dbry", "bxjeSkr", "paystateSkr"}) {
            result.put(key, bill.get(key));
        }
        return Reply.json(result);
    }

    /** Today's driving restriction for the week (work_limit.json) as "limit"; "9001" when there is none. */
    private Reply limit(ServerRequest request) {
        JSONObject limit = store.object("work_limit");
        if (limit == null || limit.isEmpty()) {
            return Reply.json(Reply.result("9001", "暂无限行信息"));
        }
        JSONObject result = Reply.result("0000", "成功");
        result.put("limit", limit);
        return Reply.json(result);
    }

    /** The introduction of function params.moduleId (work_function_details.json) as "data"; "9001" if it has none. */
    private Reply functionDetails(ServerRequest request) {
        JSONObject details = store.object("work_function_details").getJSONObject(request.param("params.moduleId"));
        if (details == null) {
            return Reply.json(Reply.result("9001", "暂无该功能的介绍"));
        }
        JSONObject result = Reply.result("0000", "成功");
        result.put("data", details);
        return Reply.json(result);
    }

    /** Keeps a comment on a function (work_comments), with the fields the app sends. */
    private Reply comment(ServerRequest request) {
        JSONObject comment = new JSONObject(true);
        for (String name : request.params.keySet()) {
            comment.put(name.substring("params.".length()), request.param(name));
        }
        store.list("work_comments").add(comment);
        return Reply.json(Reply.result("0000", "评论成功"));
    }

    /** The address of the form page of params.jumpType (BaseResponse data.functionUrl); "9001" for another jumpType. */
    private Reply table(ServerRequest request) {
        JSONObject table = store.object("work_tables").getJSONObject(request.param("params.jumpType"));
        if (table == null) {
            return Reply.json(Reply.result("9001", "无此表单"));
        }
        JSONObject data = new JSONObject();
        data.put("functionUrl", "https://moa.corp.example/mo/functionJump/" + table.getString("page") + ".html");
        JSONObject result = Reply.result("0000", "成功");
        result.put("data", data);
        return Reply.json(result);
    }

    /** The form page (text/html), linking its PDF. */
    private Reply tablePage(String jumpType) {
        JSONObject table = store.object("work_tables").getJSONObject(jumpType);
        String html = "<html><head><title>" + table.getString("title") + "</title></head><body><a href=\""
                + table.getString("page") + ".pdf\">" + table.getString("title") + "（PDF）</a></body></html>";
        return Reply.bytes("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The page's PDF form, sent as the office server sends a download (application/pdf, attachment). */
    private static Reply tablePdf(String page) {
        return Reply.bytes("application/pdf", pdf(page).getBytes(StandardCharsets.ISO_8859_1))
                .header("Content-Disposition", "attachment; filename=" + page + ".pdf");
    }

    /**
     * A one-page PDF form showing its name, as ISO-8859-1 text (one char a byte); as usual, its second
     * line holds bytes above 0x7F.
     */
    static String pdf(String name) {
        String content = "BT /F1 24 Tf 72 720 Td (" + name + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1)
                .append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }

    /** The trace of parcel params.expNo (work_express.json) as "data", with "expressFirmName"; "9001" for an unknown number. */
    private Reply express(ServerRequest request) {
        String expNo = request.param("params.expNo");
        JSONObject parcel = store.object("work_express").getJSONObject(expNo);
        if (parcel == null) {
            return Reply.json(Reply.result("9001", "未查询到该快递单号的物流信息"));
        }
        JSONObject data = new JSONObject(true);
        data.put("state", parcel.get("state"));
        data.put("logisticCode", expNo);
        data.put("traces", parcel.get("traces"));
        JSONObject result = Reply.result("0000", "成功");
        result.put("expressFirmName", parcel.getString("expressFirmName"));
        result.put("data", data);
        return Reply.json(result);
    }

    /** The net disk's sign-on for user_slug: status 1 with a session id, or status 0 with the reason. */
    private Reply netDiskLogin(ServerRequest request) {
        JSONObject result = new JSONObject(true);
        if (store.find("users", "username", request.param("user_slug")) == null) {
            result.put("status", 0);
            result.put("message", "网盘用户不存在");
            return Reply.json(result);
        }
        result.put("status", 1);
        result.put("user_slug", request.param("user_slug"));
        result.put("X-LENOVO-SESS-ID", UUID.randomUUID().toString());
        return Reply.json(result);
    }
}

// Office-server stand-in: the work tab's own functions (personal schedules, reimbursement query).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
}

// Office-server stand-in: the work tab's own functions (personal schedules, ...).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONObject;

public class WorkFunctionHandlers implements Handlers {
    private Store store;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        server.on("/mo/tmoschedule/add.gsp", this::addSchedule);
        server.on("/mo/tmoschedule/reverse.gsp", this::changeSchedule);
        server.on("/mo/tmoschedule/removeSchedule.gsp", this::removeSchedule);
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
}

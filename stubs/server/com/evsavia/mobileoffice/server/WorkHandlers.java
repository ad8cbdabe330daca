// Office-server stand-in: the work tab's paths (the user's functions with the banner, to-do counts per system, their pictures).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.function.ToIntFunction;

public class WorkHandlers implements Handlers {
    private Store store;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        server.on("/mo/xinhuafuntion/getUserFuntionInfo.gsp", this::userFunctions);
        server.on("/mo/mo/getSystemTodoNum.gsp", this::systemToDoNumber);
        server.under("/images/guanggao/", this::bannerPicture);
        server.under("/images/function/", request -> store.find("functions", "moduleIcon", request.path) == null
                ? Reply.error(404, "no icon " + request.path) : Reply.bytes("image/png", store.picture("function.png")));
    }

    /** "0000" with the functions of params.userCode ("data") and the banner ("images"); "9001" for an unknown user. */
    private Reply userFunctions(ServerRequest request) {
        String userCode = request.param("params.userCode");
        if (store.find("users", "usercode", userCode) == null) {
            return Reply.json(Reply.result("9001", "用户不存在"));
        }
        JSONArray mine = new JSONArray();
        for (Object entry : store.list("functions")) {
            JSONObject function = (JSONObject) entry;
            if (function.getJSONArray("userCodes").contains(userCode)) {
                JSONObject bean = new JSONObject(true);
                bean.putAll(function);
                bean.remove("userCodes");
                mine.add(bean);
            }
        }
        JSONObject result = Reply.result("0000", "成功");
        result.put("data", mine);
        result.put("images", store.list("banner"));
        return Reply.json(result);
    }

    /** A picture of the banner (imagead) or of a function's introduction (work_function_details), as a plain one. */
    private Reply bannerPicture(ServerRequest request) throws IOException {
        String name = request.path.substring("/images/guanggao/".length());
        boolean named = store.find("banner", "imagead", name) != null;
        for (Object details : store.object("work_function_details").values()) {
            for (Object pictures : ((JSONObject) details).values()) {
                for (Object picture : pictures instanceof JSONArray ? (JSONArray) pictures : new JSONArray()) {
                    named |= name.equals(((JSONObject) picture).getString("image"));
                }
            }
        }
        return named ? Reply.bytes("image/png", store.picture("banner.png")) : Reply.error(404, "no picture " + name);
    }

    /** The number of to-dos of userCode in system sysCode as todos.json gives it, for a system no part counts. */
    private Reply systemToDoNumber(ServerRequest request) {
        JSONObject todos = store.object("todos").getJSONObject(request.param("userCode"));
        Integer count = todos == null ? null : todos.getInteger(request.param("sysCode"));
        return waitCount(count == null ? 0 : count);
    }

    /**
     * For the part whose store holds the to-dos of system sysCode (PublicEvent.SYSCODE_*; registered after
     * this one): the work tab's count of that system is count(userCode), counted when the app asks.
     */
    static void countToDos(OfficeServer server, int sysCode, ToIntFunction<String> count) {
        Handlers.Endpoint others = server.endpoint("/mo/mo/getSystemTodoNum.gsp");
        server.on("/mo/mo/getSystemTodoNum.gsp", request -> String.valueOf(sysCode).equals(request.param("sysCode"))
                ? waitCount(count.applyAsInt(request.param("userCode"))) : others.handle(request));
    }

    /** "0000" with the count as data.waitCount. */
    private static Reply waitCount(int count) {
        JSONObject data = new JSONObject();
        data.put("waitCount", String.valueOf(count));
        JSONObject result = Reply.result("0000", "成功");
        result.put("data", data);
        return Reply.json(result);
    }
}

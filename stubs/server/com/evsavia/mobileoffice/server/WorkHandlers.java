// Office-server stand-in: the work tab's paths (the user's functions with the banner, to-do counts per system).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class WorkHandlers implements Handlers {
    private Store store;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        server.on("/mo/xinhuafuntion/getUserFuntionInfo.gsp", this::userFunctions);
        server.on("/mo/mo/getSystemTodoNum.gsp", this::systemToDoNumber);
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

    /** The number of to-dos of userCode in system sysCode (todos.json), as data.waitCount. */
    private Reply systemToDoNumber(ServerRequest request) {
        JSONObject todos = store.object("todos").getJSONObject(request.param("userCode"));
        Integer count = todos == null ? null : todos.getInteger(request.param("sysCode"));
        JSONObject data = new JSONObject();
        data.put("waitCount", String.valueOf(count == null ? 0 : count));
        JSONObject result = Reply.result("0000", "成功");
        result.put("data", data);
        return Reply.json(result);
    }
}

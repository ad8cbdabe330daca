// Office-server stand-in: the travel hub, workbench, query lists, itinerary-change candidates, standard, delegation and pickers.
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.event.PublicEvent;
import com.evsavia.mobileoffice.util.AES;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class TravelHandlers implements Handlers {
    private static final String[] ROW_FIELDS = {"unid", "FromDb", "lch", "subject", "ywlx", "DraftUser", "zbbm",
            "stat", "DraftTime", "FromUser", "DealUser"};
    private static final String[] LIST_FIELDS = {"unid", "fldFwbh", "fldchuchaishiyou", "flddingpiaoren",
            "temoquanburenkaishi", "quanbuchuxren", "temoquanburenjieshu", "firstmddcs", "stat"};

    private Store store;
    private TravelStore travels;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        travels = new TravelStore(store);
        server.on("/mo/mo/getOAInfo.gsp", this::oaInfo);
        server.on("/mo/mo/GetUserToDoCount.gsp", this::toDoCount);
        WorkHandlers.countToDos(server, PublicEvent.SYSCODE_TRAVEL, code -> travels.workbench(code, "daiban").size());
        server.on("/mo/mo/GetUserToDoDocumentList.gsp", this::workbench);
        server.on("/mo/mo/getTravelList.gsp", request -> applications(request, false));
        server.on("/mo/mo/getTravelListSearch.gsp", request -> applications(request, true));
        server.on("/mo/mo/getCostList.gsp", request -> confirmations(request, false));
        server.on("/mo/mo/getCostListSearch.gsp", request -> confirmations(request, true));
        server.on("/mo/mo/travelzifei.gsp", this::standard);
        server.on("/mo/moduleManage/queryListInfo.gsp", this::entrust);
        server.on("/mo/moduleManage/saveInfo.gsp", this::saveEntrust);
        server.on("/mo/mo/queryAdressTree.gsp", this::addressTree);
        server.on("/mo/mo/queryCityList.gsp", request -> cities(null, null));
        server.on("/mo/mo/queryLikeName.gsp", request -> cities(request.param("params.ename"), request.param("params.cityname")));
        server.on("/mo/mo/queryTravleInfo.gsp", this::travelInfo);
        server.on("/mo/mo/getOutPerson.gsp", this::searchOutPersons);
        server.on("/mo/mo/addLog.gsp", request -> Reply.json(Reply.result("0000", "成功")));
        server.on("/mo/mo/clearLock.gsp", request -> Reply.json(Reply.result("0000", "成功")));
        server.on("/mo/mo/clearBgLock.gsp", request -> Reply.json(Reply.result("0000", "成功")));
        server.on("/mo/mo/costClearLock.gsp", request -> Reply.json(Reply.result("0000", "成功")));
    }

    private static Reply data(Object data) {
        JSONObject result = Reply.result("0000", "成功");
        result.put("data", data);
        return Reply.json(result);
    }

    /** The user code as sent: some lists send it AES-encrypted, others plain. */
    private static String userCode(String sent) {
        if (sent == null) {
            return "";
        }
        String plain = AES.decrypt3(sent);
        return plain.isEmpty() ? sent : plain;
    }

    private static JSONObject copy(JSONObject document, String[] fields) {
        JSONObject row = new JSONObject(true);
        for (String field : fields) {
            row.put(field, document.get(field));
        }
        return row;
    }

    /** The travel user (PasswordBean) of the AES-encrypted userCode; "9001" for a user the travel system does not know. */
    private Reply oaInfo(ServerRequest request) {
        JSONObject person = travels.person(userCode(request.param("userCode")));
        if (person == null) {
            return Reply.json(Reply.result("9001", "用户不存在"));
        }
        String code = person.getString("userCode");
        JSONObject bean = new JSONObject(true);
        bean.put("Userid", code);
        bean.put("AltName", person.getString("name"));
        bean.put("strADName_xm", person.getString("name"));
        bean.put("FullName", travels.name(code));
        bean.put("AbbName", person.getString("name") + "/exorg");
        bean.put("password", Base64.getEncoder().encodeToString(person.getString("oaPassword").getBytes(StandardCharsets.UTF_8)));
        bean.put("DepFullname", person.getString("depFullname"));
        bean.put("DepartmentCode", person.getString("depCode"));
        bean.put("cbzx", person.getString("depFullname").split("/")[0]);
        bean.put("cbzxid", person.getString("depCode"));
        bean.put("daiban", String.valueOf(travels.workbench(code, "daiban").size()));
        bean.put("daiyue", String.valueOf(travels.workbench(code, "daiyue").size()));
        return data(bean);
    }

    /** [{"daiban": n, "daiyue": m}] of userCode. */
    private Reply toDoCount(ServerRequest request) {
        String code = request.param("userCode");
        JSONObject counts = new JSONObject(true);
        counts.put("daiban", String.valueOf(travels.workbench(code, "daiban").size()));
        counts.put("daiyue", String.valueOf(travels.workbench(code, "daiyue").size()));
        JSONArray data = new JSONArray();
        data.add(counts);
        return data(data);
    }

    /** Rows start..end of list type (daiban/daiyue/yiban/yiyue) of userCode. */
    private Reply workbench(ServerRequest request) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject document : travels.workbench(request.param("userCode"), request.param("type"))) {
            rows.add(copy(document, ROW_FIELDS));
        }
        return data(TravelStore.page(rows, request.param("start"), request.param("end")));
    }

    /** Whether the user is in the part of the document that type (myall/all, mysq, mycx) asks for. */
    private boolean whose(JSONObject document, String user, String type) {
        if ("mysq".equals(type)) {
            return user.equals(document.getString("drafter"));
        }
        if ("mycx".equals(type)) {
            return document.getJSONArray("travellers").contains(user);
        }
        return travels.involves(document, user);
    }

    private static boolean numbered(JSONObject document, String documentCode) {
        return document.getString("fldFwbh").toLowerCase().contains(documentCode.trim().toLowerCase());
    }

    /**
     * {"doclist": [...]}: the user's applications of type (myall/mysq/mycx) in status staus ("all" for
     * every one), or with staus "bg" his itinerary changes, paged or by number.
     */
    private Reply applications(ServerRequest request, boolean byNumber) {
        String user = userCode(request.param("userCode"));
        String type = request.param("type");
        String status = request.param("staus");
        String db = "bg".equals(status) ? TravelStore.CHANGE_DB : TravelStore.APPLY_DB;
        List<JSONObject> rows = new ArrayList<>();
        for (Object entry : travels.documents()) {
            JSONObject document = (JSONObject) entry;
            if (db.equals(document.getString("FromDb")) && whose(document, user, type)
                    && ("all".equals(status) || "bg".equals(status) || document.getString("status").equals(status))
                    && (!byNumber || numbered(document, request.param("documentCode")))) {
                rows.add(copy(document, LIST_FIELDS));
            }
        }
        JSONObject data = new JSONObject();
        data.put("doclist", byNumber ? rows : TravelStore.page(rows, request.param("start"), request.param("end")));
        return data(data);
    }

    /** {"doclist": [...]}: expense confirmations, type = myall/yiqueren/weiqueren, staus = all/mysq/mycx. */
    private Reply confirmations(ServerRequest request, boolean byNumber) {
        String user = userCode(request.param("userCode"));
        String confirm = request.param("type");
        List<JSONObject> rows = new ArrayList<>();
        for (Object entry : travels.documents()) {
            JSONObject document = (JSONObject) entry;
            if (TravelStore.CONFIRM_DB.equals(document.getString("FromDb")) && whose(document, user, request.param("staus"))
                    && ("myall".equals(confirm) || confirm.equals(document.getString("confirm")))
                    && (!byNumber || numbered(document, request.param("documentCode")))) {
                rows.add(copy(document, LIST_FIELDS));
            }
        }
        JSONObject data = new JSONObject();
        data.put("doclist", byNumber ? rows : TravelStore.page(rows, request.param("start"), request.param("end")));
        return data(data);
    }

    /** The whole standard as TravelStandardBean reads it (errorCode, errorMessage, data). */
    private Reply standard(ServerRequest request) {
        return data(store.object("travel_standard"));
    }

    /** {"items": ...}: the delegation of params.userCode, with the names of the people in it. */
    private Reply entrust(ServerRequest request) {
        String user = request.param("params.userCode");
        JSONObject saved = store.object("travel_entrusts").getJSONObject(user);
        JSONObject items = new JSONObject(true);
        if (saved != null) {
            items.putAll(saved);
        } else {
            items.put("status", "stop");
            items.put("type", "false");
            items.put("appList", new JSONArray());
        }
        JSONObject person = travels.person(user);
        items.put("wtrname", person == null ? user : person.getString("name"));
        JSONObject delegate = travels.person(items.getString("bwtr") == null ? "" : items.getString("bwtr"));
        items.put("bwtrname", delegate == null ? "" : delegate.getString("name"));
        JSONObject data = new JSONObject();
        data.put("items", items);
        return data(data);
    }

    /** Keeps the delegation of params.wtr as sent (params.appList is the module list as JSON). */
    private Reply saveEntrust(ServerRequest request) {
        String user = request.param("params.wtr");
        if (user == null || travels.person(user) == null) {
            return Reply.json(Reply.result("9001", "用户不存在"));
        }
        JSONObject items = new JSONObject(true);
        for (String field : new String[]{"status", "type", "bwtr", "startDate", "endDate"}) {
            items.put(field, request.param("params." + field));
        }
        String appList = request.param("params.appList");
        items.put("appList", appList == null || "null".equals(appList) ? new JSONArray() : JSON.parseArray(appList));
        store.object("travel_entrusts").put(user, items);
        return Reply.json(Reply.result("0000", "保存成功"));
    }

    /**
     * The departments under params.DepartmentCode ("nextDepartment") and the people in it
     * ("departmentPerson"); with params.searchName, the people whose name holds it.
     */
    private Reply addressTree(ServerRequest request) {
        JSONObject org = store.object("travel_org");
        JSONObject result = Reply.result("0000", "成功");
        String search = request.param("params.searchName");
        JSONArray people = new JSONArray();
        if (search != null) {
            for (Object entry : org.getJSONArray("persons")) {
                JSONObject person = (JSONObject) entry;
                if (person.getString("name").contains(search)) {
                    JSONObject found = new JSONObject(true);
                    found.put("Userid", person.getString("userCode"));
                    found.put("_name", person.getString("name"));
                    found.put("DepFullName", person.getString("depFullname"));
                    people.add(found);
                }
            }
            result.put("departmentPerson", people);
            return Reply.json(result);
        }
        String code = request.param("params.DepartmentCode");
        JSONArray departments = new JSONArray();
        for (Object entry : org.getJSONArray("departments")) {
            JSONObject department = (JSONObject) entry;
            if (department.getString("ParentDepCode").equals(code)) {
                departments.add(department);
            }
        }
        for (Object entry : org.getJSONArray("persons")) {
            JSONObject person = (JSONObject) entry;
            if (person.getString("depCode").equals(code)) {
                JSONObject found = new JSONObject(true);
                found.put("value", person.getString("name"));
                found.put("userCode", person.getString("userCode"));
                found.put("depFullname", person.getString("depFullname"));
                people.add(found);
            }
        }
        result.put("nextDepartment", departments);
        result.put("departmentPerson", people);
        return Reply.json(result);
    }

    /** [{"hotCity": ..., "cityList": [...]}]: every city, or those whose pinyin starts with ename / name holds cityname. */
    private Reply cities(String ename, String cityname) {
        JSONObject cities = store.object("travel_cities");
        JSONArray list = new JSONArray();
        for (Object entry : cities.getJSONArray("cities")) {
            JSONObject city = (JSONObject) entry;
            boolean byPinyin = ename != null && !ename.isEmpty() && city.getString("ename").startsWith(ename.toLowerCase());
            boolean byName = cityname != null && !cityname.isEmpty() && city.getString("cityname").contains(cityname);
            if ((ename == null && cityname == null) || byPinyin || byName) {
                JSONObject entity = new JSONObject(true);
                entity.put("cityname", city.getString("cityname"));
                list.add(entity);
            }
        }
        JSONObject bean = new JSONObject(true);
        bean.put("hotCity", cities.getString("hotCity"));
        bean.put("cityList", list);
        JSONArray data = new JSONArray();
        data.add(bean);
        return data(data);
    }

    /**
     * params.travleType 3: the rank of params.userCode (a code or a name); 1: adds the outside
     * person params.name (refused if one of that name is listed); otherwise the outside people
     * ("wqrylist").
     */
    private Reply travelInfo(ServerRequest request) {
        String type = request.param("params.travleType");
        if ("3".equals(type)) {
            JSONObject person = travels.person(request.param("params.userCode"));
            if (person == null) {
                return Reply.json(Reply.result("9001", "未找到出行人"));
            }
            JSONObject bean = new JSONObject(true);
            bean.put("zhicheng", person.getString("zhicheng"));
            bean.put("zhichengid", person.getString("zhichengid"));
            bean.put("type", "0");
            return data(bean);
        }
        if ("1".equals(type)) {
            for (Object entry : store.list("travel_outpersons")) {
                if (((JSONObject) entry).getString("name").equals(request.param("params.name"))) {
                    return Reply.json(Reply.result("9001", "该外请人员已存在"));
                }
            }
            JSONObject person = new JSONObject(true);
            person.put("name", request.param("params.name"));
            person.put("rankName", request.param("params.rankName"));
            person.put("email", request.param("params.email"));
            person.put("mobilePhone", request.param("params.mobilePhone"));
            store.list("travel_outpersons").add(person);
            return Reply.json(Reply.result("0000", "添加成功"));
        }
        JSONObject data = new JSONObject();
        data.put("wqrylist", outPersons(null));
        return data(data);
    }

    /** {"doclist": [...]}: the outside people whose name holds outUserName. */
    private Reply searchOutPersons(ServerRequest request) {
        JSONObject data = new JSONObject();
        data.put("doclist", outPersons(request.param("outUserName")));
        return data(data);
    }

    private JSONArray outPersons(String name) {
        JSONArray found = new JSONArray();
        for (Object entry : store.list("travel_outpersons")) {
            JSONObject person = (JSONObject) entry;
            if (name == null || person.getString("name").contains(name)) {
                JSONObject bean = new JSONObject(true);
                bean.put("name", person.getString("name"));
                bean.put("rankName", person.getString("rankName"));
                found.add(bean);
            }
        }
        return found;
    }
}

// Office-server stand-in: the address book's paths (organisation tree, favourites, search, contact details).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AddressBookHandlers implements Handlers {
    private static final String ORGS = "addressbook_orgs";
    private static final String PEOPLE = "addressbook_people";
    private static final String FAVOURITES = "addressbook_favourites";

    private Store store;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        server.on("/mo/temoPeople/infoList.gsp", request -> Reply.json(unit(null)));
        server.on("/mo/temoPeople/departmentListInfo.gsp", request -> Reply.json(unit(request.param("params.parentCode"))));
        server.on("/mo/temoPeople/getChuShiInfo.gsp", request -> Reply.aes(unit(request.param("params.institutionCode"))));
        server.on("/mo/mailCollection/queryCollection.gsp", request -> Reply.json(favourites(request.param("params.userId"))));
        server.on("/mo/mailCollection/queryCollectioninfo.gsp", request -> Reply.json(details(request.param("params.collectionUserId"))));
        server.on("/mo/mailCollection/queryCount.gsp", this::isFavourite);
        server.on("/mo/mailCollection/addByCollection.gsp", this::addFavourite);
        server.on("/mo/mailCollection/removeById.gsp", this::removeFavourite);
        server.on("/mo/searchuser/searchuser.gsp", this::search);
    }

    /** {"Person": [...], "Org": [...]}: the people sitting in the unit orgCode and the units right under it (the companies for null). */
    private JSONObject unit(String orgCode) {
        JSONArray persons = new JSONArray();
        JSONArray orgs = new JSONArray();
        for (Object entry : store.list(PEOPLE)) {
            JSONObject person = (JSONObject) entry;
            if (orgCode != null && orgCode.equals(person.getString("institutionCode"))) {
                JSONObject p = new JSONObject(true);
                for (String key : new String[]{"userId", "name", "userCode", "quarters", "institutionCode"}) {
                    p.put(key, person.getString(key));
                }
                persons.add(p);
            }
        }
        for (Object entry : store.list(ORGS)) {
            JSONObject org = (JSONObject) entry;
            String parentCode = org.getString("parentCode");
            if (orgCode == null ? parentCode == null : orgCode.equals(parentCode)) {
                JSONObject o = new JSONObject(true);
                o.put("orgId", org.getString("orgId"));
                o.put("orgParentId", parentCode == null ? 0 : store.find(ORGS, "orgCode", parentCode).getIntValue("orgId"));
                o.put("orgName", org.getString("orgName"));
                o.put("orgCode", org.getString("orgCode"));
                orgs.add(o);
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("Person", persons);
        reply.put("Org", orgs);
        return reply;
    }

    /** Names of the units from the company down to the one the person sits in. */
    private List<String> unitNames(JSONObject person) {
        List<String> names = new ArrayList<>();
        JSONObject org = store.find(ORGS, "orgCode", person.getString("institutionCode"));
        while (org != null) {
            names.add(0, org.getString("orgName"));
            org = store.find(ORGS, "orgCode", org.getString("parentCode"));
        }
        return names;
    }

    /** The favourites of userId, each with the collected person's name and company. */
    private JSONArray favourites(String userId) {
        JSONArray list = new JSONArray();
        for (Object entry : store.list(FAVOURITES)) {
            JSONObject favourite = (JSONObject) entry;
            JSONObject person = store.find(PEOPLE, "userId", favourite.getString("collectionUserId"));
            if (favourite.getString("userId").equals(userId) && person != null) {
                JSONObject row = new JSONObject(true);
                row.put("collectionUserid", person.getString("userId"));
                row.put("userid", person.getString("userId"));
                row.put("name", person.getString("name"));
                row.put("parentName", unitNames(person).get(0));
                list.add(row);
            }
        }
        return list;
    }

    /** One person: name, mail, phones and the units as company (parentName) / department (orgName) / own unit (orgNames). */
    private Object details(String userId) {
        JSONObject person = store.find(PEOPLE, "userId", userId);
        if (person == null) {
            return Reply.result("9001", "用户不存在");
        }
        List<String> names = unitNames(person);
        JSONObject detail = new JSONObject(true);
        detail.put("name", person.getString("name"));
        detail.put("parentName", names.size() > 1 ? names.get(0) : "");
        detail.put("orgName", names.size() > 2 ? names.get(1) : "");
        detail.put("orgNames", names.get(names.size() - 1));
        detail.put("mail", person.getString("mail"));
        detail.put("telephone", person.getString("telephone"));
        detail.put("cellphone", person.getString("cellphone"));
        return detail;
    }

    private JSONObject favourite(ServerRequest request) {
        for (Object entry : store.list(FAVOURITES)) {
            JSONObject favourite = (JSONObject) entry;
            if (favourite.getString("userId").equals(request.param("params.userId"))
                    && favourite.getString("collectionUserId").equals(request.param("params.collectionUserId"))) {
                return favourite;
            }
        }
        return null;
    }

    /** {"data": "1"} if params.userId has collected params.collectionUserId, else "0". */
    private Reply isFavourite(ServerRequest request) {
        JSONObject result = Reply.result("0000", "成功");
        result.put("data", favourite(request) != null ? "1" : "0");
        return Reply.json(result);
    }

    private Reply addFavourite(ServerRequest request) {
        if (store.find(PEOPLE, "userId", request.param("params.collectionUserId")) == null) {
            return Reply.json(Reply.result("9001", "用户不存在"));
        }
        if (favourite(request) == null) {
            JSONObject favourite = new JSONObject(true);
            favourite.put("userId", request.param("params.userId"));
            favourite.put("collectionUserId", request.param("params.collectionUserId"));
            store.list(FAVOURITES).add(favourite);
        }
        return Reply.json(Reply.result("0000", "收藏成功"));
    }

    private Reply removeFavourite(ServerRequest request) {
        JSONObject favourite = favourite(request);
        if (favourite == null) {
            return Reply.json(Reply.result("9001", "未收藏"));
        }
        store.list(FAVOURITES).remove(favourite);
        return Reply.json(Reply.result("0000", "取消收藏成功"));
    }

    /** The people whose name holds params.name, at most params.end - params.start of them from params.start. */
    private Reply search(ServerRequest request) {
        String name = request.param("params.name");
        int start = Integer.parseInt(request.param("params.start"));
        int end = Integer.parseInt(request.param("params.end"));
        JSONArray found = new JSONArray();
        for (Object entry : store.list(PEOPLE)) {
            JSONObject person = (JSONObject) entry;
            if (name != null && !name.isEmpty() && person.getString("name").contains(name)) {
                JSONObject row = new JSONObject(true);
                row.put("userid", person.getString("userId"));
                row.put("userCode", person.getString("userCode"));
                row.put("name", person.getString("name"));
                found.add(row);
            }
        }
        return Reply.json(new JSONArray(found.subList(Math.min(start, found.size()), Math.min(end, found.size()))));
    }
}

// Office-server stand-in: the travel documents (data/travels.json) and the travel organisation, shared by TravelHandlers and TravelFlowHandlers.
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A document is one JSON object of data/travels.json (see the comment there). Each user's
 * workbench is read from the user lists "todo" (daiban), "toread" (daiyue), "done" (yiban) and
 * "read" (yiyue); send/notify/finish move a document between them.
 */
public final class TravelStore {
    public static final String APPLY_DB = "clbx/fybxgl.nsf";
    public static final String CHANGE_DB = "clbx/xcbggl.nsf";
    public static final String CONFIRM_DB = "clbx/clfyqrd.nsf";

    private final Store store;

    public TravelStore(Store store) {
        this.store = store;
    }

    public JSONArray documents() {
        return store.list("travels");
    }

    public JSONObject find(String unid) {
        return store.find("travels", "unid", unid);
    }

    /** Adds a new document in front (the newest first), giving it a unid if it has none. */
    public synchronized JSONObject add(JSONObject document) {
        if (document.getString("unid") == null) {
            document.put("unid", "D" + System.nanoTime());
        }
        for (String list : new String[]{"todo", "toread", "done", "read", "travellers"}) {
            if (document.getJSONArray(list) == null) {
                document.put(list, new JSONArray());
            }
        }
        documents().add(0, document);
        return document;
    }

    /** The person of the travel organisation with this user code or name, or null. */
    public JSONObject person(String codeOrName) {
        for (Object entry : store.object("travel_org").getJSONArray("persons")) {
            JSONObject person = (JSONObject) entry;
            if (person.getString("userCode").equals(codeOrName) || person.getString("name").equals(codeOrName)) {
                return person;
            }
        }
        return null;
    }

    /**
     * The name of the person with this user code (the code if none has it). Documents and the travel
     * user keep names plain: the app compares a drafter with its user's name, and itself adds and
     * strips "CN=…/O=exorg" where it sends or shows one.
     */
    public String name(String userCode) {
        JSONObject person = person(userCode);
        return person == null ? userCode : person.getString("name");
    }

    /** The documents in list daiban/daiyue/yiban/yiyue of userCode, newest first. */
    public List<JSONObject> workbench(String userCode, String type) {
        String list = listOf(type);
        List<JSONObject> found = new ArrayList<>();
        for (Object entry : documents()) {
            JSONObject document = (JSONObject) entry;
            if (list != null && document.getJSONArray(list).contains(userCode)) {
                found.add(document);
            }
        }
        return found;
    }

    /** Whether userCode drafted, travels on, or handles the document. */
    public boolean involves(JSONObject document, String userCode) {
        if (userCode.equals(document.getString("drafter")) || document.getJSONArray("travellers").contains(userCode)) {
            return true;
        }
        for (String list : new String[]{"todo", "toread", "done", "read"}) {
            if (document.getJSONArray(list).contains(userCode)) {
                return true;
            }
        }
        return false;
    }

    /** from has done his part; the document waits for each of to. */
    public synchronized void send(JSONObject document, String from, Collection<String> to) {
        move(document, from, "todo", "done");
        for (String user : to) {
            addTo(document, "todo", user);
        }
        document.put("FromUser", name(from));
        document.put("DealUser", to.isEmpty() ? name(from) : name(to.iterator().next()));
        document.put("status", "banli");
        document.put("stat", "审批中");
    }

    /** Each of to is told of the document (their to-read list). */
    public synchronized void notify(JSONObject document, Collection<String> to) {
        for (String user : to) {
            addTo(document, "toread", user);
        }
    }

    /** user has read the document. */
    public synchronized void read(JSONObject document, String user) {
        move(document, user, "toread", "read");
    }

    /** user ends the flow: no one waits for the document any more. */
    public synchronized void finish(JSONObject document, String user, String status, String stat) {
        for (Object waiting : new ArrayList<>(document.getJSONArray("todo"))) {
            move(document, (String) waiting, "todo", "done");
        }
        addTo(document, "done", user);
        document.put("status", status);
        document.put("stat", stat);
    }

    /** Rows start..end (1-based, both included; a start below 1 counts as 1) of rows. */
    public static List<JSONObject> page(List<JSONObject> rows, String start, String end) {
        int from = Math.max(1, start == null ? 1 : Integer.parseInt(start));
        int to = Math.min(rows.size(), end == null ? rows.size() : Integer.parseInt(end));
        return from > to ? new ArrayList<JSONObject>() : new ArrayList<>(rows.subList(from - 1, to));
    }

    private static String listOf(String type) {
        switch (type == null ? "" : type) {
            case "daiban":
                return "todo";
            case "daiyue":
                return "toread";
            case "yiban":
                return "done";
            case "yiyue":
                return "read";
            default:
                return null;
        }
    }

    private static void move(JSONObject document, String user, String from, String to) {
        if (document.getJSONArray(from).remove(user)) {
            addTo(document, to, user);
        }
    }

    private static void addTo(JSONObject document, String list, String user) {
        if (!document.getJSONArray(list).contains(user)) {
            document.getJSONArray(list).add(user);
        }
    }
}

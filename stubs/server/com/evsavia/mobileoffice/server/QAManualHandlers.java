// Office-server stand-in: the Q&A manual's paths (permission, visits, index and hot labels, manuals, tags, questions, search, hits, feedback).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QAManualHandlers implements Handlers {
    private static final String PERMISSIONS = "qamanual_permissions";
    private static final String LABELS = "qamanual_labels";
    private static final String MANUALS = "qamanual_manuals";
    private static final String QUESTIONS = "qamanual_questions";
    private static final String ANNALS = "qamanual_annals";
    private static final String FEEDBACK = "qamanual_feedback";
    private static final String PATH = "/mo/mo/qamodule/";
    private static final int HOT_LABELS = 8;

    private Store store;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        server.on(PATH + "qcPermission.gsp", this::permission);
        server.on(PATH + "addAnnal.gsp", this::addAnnal);
        server.on(PATH + "getIndexInfo.gsp", request -> Reply.json(ok(indexInfo())));
        server.on(PATH + "hotLabel.gsp", request -> Reply.json(ok(hotLabels())));
        server.on(PATH + "getManualByPage.gsp", this::manuals);
        server.on(PATH + "updataHits.gsp", this::hit);
        server.on(PATH + "getLabListByLid.gsp", this::tags);
        server.on(PATH + "getDetailListByMid.gsp", this::questions);
        server.on(PATH + "searchDetail.gsp", this::search);
        server.on(PATH + "feedBack.gsp", this::feedback);
    }

    private static JSONObject ok(Object data) {
        JSONObject reply = Reply.result("0000", "成功");
        reply.put("data", data);
        return reply;
    }

    private Reply permission(ServerRequest request) {
        if (store.list(PERMISSIONS).contains(request.param("EmpNO"))) {
            return Reply.json(ok("1"));
        }
        return Reply.json(Reply.result("9999", "您没有问答手册的权限"));
    }

    /** Logs a visit (employee and device). */
    private Reply addAnnal(ServerRequest request) {
        JSONObject visit = new JSONObject(true);
        visit.put("EmpNO", request.param("EmpNO"));
        visit.put("Desc", request.param("Desc"));
        store.list(ANNALS).add(visit);
        return Reply.json(Reply.result("0000", "成功"));
    }

    private JSONObject indexInfo() {
        JSONArray topLabels = new JSONArray();
        for (Object entry : store.list(LABELS)) {
            JSONObject label = (JSONObject) entry;
            if (label.getIntValue("LevelType") == 1) {
                topLabels.add(tag(label));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("hotLabel", page(null, hotLabels()));
        data.put("topLabel", page(null, topLabels));
        return data;
    }

    /** The most hit labels, most hit first. */
    private JSONArray hotLabels() {
        List<JSONObject> labels = new ArrayList<>();
        for (Object entry : store.list(LABELS)) {
            labels.add((JSONObject) entry);
        }
        labels.sort((a, b) -> b.getIntValue("Hits") - a.getIntValue("Hits"));
        JSONArray hot = new JSONArray();
        for (JSONObject label : labels.subList(0, Math.min(HOT_LABELS, labels.size()))) {
            JSONObject bean = new JSONObject(true);
            bean.put("LId", label.getIntValue("LId"));
            bean.put("OrderNum", hot.size() + 1);
            bean.put("HId", label.getIntValue("LId"));
            bean.put("LabelName", label.getString("LabelName"));
            hot.add(bean);
        }
        return hot;
    }

    private static JSONObject tag(JSONObject label) {
        JSONObject tag = new JSONObject(true);
        for (String key : new String[]{"LId", "ParentId", "LabelName", "LevelType"}) {
            tag.put(key, label.get(key));
        }
        return tag;
    }

    /** {"count": total, "data": one page of rows} (all rows when pageIndex is null). */
    private static JSONObject page(ServerRequest request, List<?> rows) {
        JSONObject page = new JSONObject(true);
        page.put("count", rows.size());
        if (request == null) {
            page.put("data", rows);
            return page;
        }
        int size = Integer.parseInt(request.param("pageSize"));
        int from = Math.min(rows.size(), (Integer.parseInt(request.param("pageIndex")) - 1) * size);
        page.put("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return page;
    }

    /** The manuals of the year asked for (all for ""), a page of them. */
    private Reply manuals(ServerRequest request) {
        String year = request.param("year");
        List<Object> rows = new ArrayList<>();
        for (Object entry : store.list(MANUALS)) {
            JSONObject manual = (JSONObject) entry;
            if (year == null || year.isEmpty() || manual.getString("PublishDate").startsWith(year)) {
                rows.add(manual);
            }
        }
        JSONObject reply = Reply.result("0000", "成功");
        reply.put("data", page(request, rows));
        return Reply.json(reply);
    }

    private Reply hit(ServerRequest request) {
        JSONObject label = store.find(LABELS, "LId", request.param("labelID"));
        if (label == null) {
            return Reply.json(Reply.result("9999", "标签不存在"));
        }
        synchronized (store) {
            label.put("Hits", label.getIntValue("Hits") + 1);
        }
        return Reply.json(Reply.result("0000", "成功"));
    }

    /** The tags right under the last id of parentId ("2" or "1,11"). */
    private Reply tags(ServerRequest request) {
        List<String> path = Arrays.asList(request.param("parentId").split(","));
        String parent = path.get(path.size() - 1);
        String category = request.param("categoryType");
        JSONArray tags = new JSONArray();
        for (Object entry : store.list(LABELS)) {
            JSONObject label = (JSONObject) entry;
            if (parent.equals(label.getString("ParentId"))
                    && (category == null || category.isEmpty() || category.equals(label.getString("CategoryType")))) {
                tags.add(tag(label));
            }
        }
        return Reply.json(ok(tags));
    }

    /** Whether label lid is the label ancestor or lies under it. */
    private boolean under(String lid, String ancestor) {
        JSONObject label = store.find(LABELS, "LId", lid);
        while (label != null) {
            if (label.getString("LId").equals(ancestor)) {
                return true;
            }
            label = store.find(LABELS, "LId", label.getString("ParentId"));
        }
        return false;
    }

    private static JSONObject row(JSONObject question, int answerLength) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"Id", "Name", "AnswerDetail", "StrUrl", "IsShow"}) {
            row.put(key, question.getString(key));
        }
        String answer = question.getString("AnswerDetail");
        if (answer.length() > answerLength) {
            row.put("AnswerDetail", answer.substring(0, answerLength));
        }
        return row;
    }

    /** The questions of a label (with its sub-tags) or of a manual, a page of them. */
    private Reply questions(ServerRequest request) {
        String lid = request.param("lid");
        String mid = request.param("mid");
        List<Object> rows = new ArrayList<>();
        for (Object entry : store.list(QUESTIONS)) {
            JSONObject question = (JSONObject) entry;
            boolean inLabel = lid == null || lid.isEmpty() || under(question.getString("LId"), lid);
            boolean inManual = mid == null || mid.isEmpty() || mid.equals(question.getString("MId"));
            if (inLabel && inManual) {
                rows.add(row(question, Integer.MAX_VALUE));
            }
        }
        return Reply.json(ok(page(request, rows)));
    }

    /** keyName in a manual's questions and answers (type 1), in the questions (2) or the answers (3), under lableID if given. */
    private Reply search(ServerRequest request) {
        String key = request.param("keyName");
        String type = request.param("type");
        String mid = request.param("MID");
        String lableID = request.param("lableID");
        String len = request.param("len");
        List<Object> rows = new ArrayList<>();
        for (Object entry : store.list(QUESTIONS)) {
            JSONObject question = (JSONObject) entry;
            String name = question.getString("Name");
            String answer = question.getString("AnswerDetail");
            boolean found;
            if ("1".equals(type)) {
                found = mid.equals(question.getString("MId")) && (name.contains(key) || answer.contains(key));
            } else if ("2".equals(type)) {
                found = name.contains(key);
            } else {
                found = answer.contains(key);
            }
            if (found && (lableID == null || lableID.isEmpty() || under(question.getString("LId"), lableID))) {
                rows.add(row(question, len == null ? Integer.MAX_VALUE : Integer.parseInt(len)));
            }
        }
        return Reply.json(ok(page(request, rows)));
    }

    /** A rating or remark on a question (the detail screen sends Remark, the feedback presenter Desc). */
    private Reply feedback(ServerRequest request) {
        String remark = request.param("Remark") != null ? request.param("Remark") : request.param("Desc");
        if (store.find(QUESTIONS, "Id", request.param("QId")) == null) {
            return Reply.json(Reply.result("9999", "该问题不存在"));
        }
        if (remark == null || remark.trim().isEmpty()) {
            return Reply.json(Reply.result("9999", "评价内容不能为空"));
        }
        JSONObject feedback = new JSONObject(true);
        feedback.put("QId", request.param("QId"));
        feedback.put("EmpNo", request.param("EmpNo"));
        feedback.put("Remark", remark);
        store.list(FEEDBACK).add(feedback);
        return Reply.json(Reply.result("0000", "评价提交成功"));
    }
}

// Office-server stand-in: the news tab's paths (picture news, their photos, news briefs, news flash, attachments).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class NewsHandlers implements Handlers {
    /** Items per page of the paged lists (params.in is the page, from 1). */
    static final int PAGE_SIZE = 10;

    private Store store;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        server.on("/mo/information/newsflash.gsp", this::news);
        for (Map.Entry<String, Object> attachment : store.object("news").getJSONObject("attachments").entrySet()) {
            final String text = (String) attachment.getValue();
            server.on(attachment.getKey(), request -> Reply.text(text));
        }
    }

    /**
     * params.index picks the list: 5 picture news {"list":[…]}, 6 the photos of column params.in
     * {"list":[…]}, 3 news briefs {"list":[…]}, 1 news flash (a bare array); 1, 3 and 5 are paged.
     */
    private Reply news(ServerRequest request) {
        JSONObject news = store.object("news");
        String index = request.param("params.index");
        String in = request.param("params.in");
        if ("1".equals(index)) {
            return Reply.json(page(news.getJSONArray("flashes"), in));
        }
        if ("3".equals(index)) {
            return Reply.json(list(page(news.getJSONArray("briefs"), in)));
        }
        if ("5".equals(index)) {
            return Reply.json(list(page(news.getJSONArray("photoNews"), in)));
        }
        if ("6".equals(index)) {
            JSONArray photos = new JSONArray();
            for (Object photo : news.getJSONArray("photos")) {
                if (((JSONObject) photo).getString("Col_ID").equals(in)) {
                    photos.add(photo);
                }
            }
            return Reply.json(list(photos));
        }
        return Reply.error(400, "unknown params.index " + index);
    }

    private static JSONArray page(JSONArray all, String in) {
        int from = (Integer.parseInt(in) - 1) * PAGE_SIZE;
        JSONArray page = new JSONArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + PAGE_SIZE; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static JSONObject list(JSONArray items) {
        JSONObject reply = new JSONObject(true);
        reply.put("list", items);
        return reply;
    }
}

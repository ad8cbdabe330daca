// Office-server stand-in: the news tab's paths (picture news, their photos and pictures, news briefs, news flash, attachments).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.URI;

public class NewsHandlers implements Handlers {
    /** Items per page of the paged lists (params.in is the page, from 1). */
    static final int PAGE_SIZE = 10;

    private Store store;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        server.on("/mo/information/newsflash.gsp", this::news);
        server.under("/mo/information/attachment/", this::attachment);
        server.under("/mo/upload/news/", this::picture);
    }

    /** The attachment file at this path ("attachments"), as it is in the store now. */
    private Reply attachment(ServerRequest request) {
        String text = store.object("news").getJSONObject("attachments").getString(request.path);
        return text == null ? Reply.error(404, "no attachment " + request.path) : Reply.text(text);
    }

    /** The picture of a picture news or photo whose imgUrl has this path, as a plain one. */
    private Reply picture(ServerRequest request) throws IOException {
        JSONObject news = store.object("news");
        for (String list : new String[]{"photoNews", "photos"}) {
            for (Object item : news.getJSONArray(list)) {
                if (URI.create(((JSONObject) item).getString("imgUrl")).getPath().equals(request.path)) {
                    return Reply.bytes("image/png", store.picture("news.png"));
                }
            }
        }
        return Reply.error(404, "no picture " + request.path);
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

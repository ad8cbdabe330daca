// Office-server stand-in: the in-memory data, seeded from the JSON files in stubs/server/data/, and the plain pictures in its pictures/.
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class Store {
    private final Map<String, Object> data = new HashMap<>();
    private final File dir;

    /** Reads every data/NAME.json (comments allowed) as the table NAME. */
    Store(File dir) throws IOException {
        this.dir = dir;
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder: " + dir.getAbsolutePath());
        }
        for (File file : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            data.put(file.getName().substring(0, file.getName().length() - 5),
                    JSON.parse(text, Feature.AllowComment, Feature.OrderedField));
        }
    }

    /** The list NAME (empty and kept if there is no such file). */
    public synchronized JSONArray list(String name) {
        Object value = data.get(name);
        if (value == null) {
            value = new JSONArray();
            data.put(name, value);
        }
        return (JSONArray) value;
    }

    /** The object NAME. */
    public synchronized JSONObject object(String name) {
        return (JSONObject) data.get(name);
    }

    /** The first entry of list NAME whose field key equals value, or null. */
    public synchronized JSONObject find(String name, String key, String value) {
        for (Object entry : list(name)) {
            JSONObject object = (JSONObject) entry;
            if (value != null && value.equals(object.getString(key))) {
                return object;
            }
        }
        return null;
    }

    /** Keeps the bytes uploaded to path (list "uploads", the newest first), with the type its name gives. */
    public void keep(String path, byte[] bytes) {
        JSONObject upload = new JSONObject(true);
        upload.put("path", path);
        String type = URLConnection.guessContentTypeFromName(path);
        upload.put("type", type == null ? "application/octet-stream" : type);
        upload.put("data", bytes);
        list("uploads").add(0, upload);
    }

    /** The bytes last uploaded to path as a reply, or null. */
    public Reply uploaded(String path) {
        JSONObject upload = find("uploads", "path", path);
        return upload == null ? null : Reply.bytes(upload.getString("type"), (byte[]) upload.get("data"));
    }

    /** The picture pictures/NAME of the data folder (a small one-colour PNG). */
    public byte[] picture(String name) throws IOException {
        return Files.readAllBytes(new File(new File(dir, "pictures"), name).toPath());
    }
}

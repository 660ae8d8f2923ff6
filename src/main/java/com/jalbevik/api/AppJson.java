/*
 * Reads the common code, msg and data fields of a response and maps bodies to beans with Gson.
 */
package com.jalbevik.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取接口返回 JSON 的公共字段
 */
public class AppJson {

    /**
     * Each getter parses the whole string again and throws JSONException when the text isn't a
     * JSON object or lacks the key.
     */
    public static String getCode(String json) throws JSONException {
        return new JSONObject(json).getString("code");
    }

    public static String getMsg(String json) throws JSONException {
        return new JSONObject(json).getString("msg");
    }

    public static String getData(String json) throws JSONException {
        return new JSONObject(json).getString("data");
    }

    /**
     * 解析成 bean；空内容返回 null，不是 JSON 时也返回 null
     */
    public static <T> T fromJson(Gson gson, String json, Class<T> type) {
        try {
            // Only syntax errors become null; other Gson failures still propagate to the caller.
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}

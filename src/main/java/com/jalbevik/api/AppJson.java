package com.jalbevik.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取接口返回 JSON 的公共字段
 */
public class AppJson {

    public static String getCode(String json) throws JSONException {
        return new JSONObject(json).getString("code");
    }

    public static String getMsg(String json) throws JSONException {
        return new JSONObject(json).getString("msg");
    }

    public static String getData(String json) throws JSONException {
        return new JSONObject(json).getString("data");
    }
}

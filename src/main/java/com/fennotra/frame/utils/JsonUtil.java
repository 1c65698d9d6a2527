package com.fennotra.frame.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON工具
 */
public class JsonUtil {

	public static JSONObject createJsonObject(String json) throws JSONException {
		return new JSONObject(json);
	}
}

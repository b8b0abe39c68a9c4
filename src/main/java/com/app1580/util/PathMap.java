/*
 * Converts org.json trees into plain maps and lists, so callers read server answers through
 * getters that never throw for a missing or mistyped key. It also serves as the parameter map that
 * HttpKit encodes. The constructor walks the JSON recursively through fromJson and fromJsonValue,
 * and the getters convert values on read. As a LinkedHashMap it keeps the order of its puts, which
 * is the order in which parameters are sent.
 */
package com.app1580.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A map read from JSON, or filled as a request's parameters. Nested objects are PathMaps and arrays
 * are Lists; the getters answer "", 0, an empty PathMap or an empty list for a missing key.
 */
public class PathMap extends LinkedHashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public PathMap() {
	}

	/** Parses a JSON object; null, "" or text that is not an object give an empty map. */
	public PathMap(String json) {
		if (json == null) {
			return;
		}
		try {
			// Text that is not an object, "" included, raises JSONException and leaves the map
			// empty. putAll copies the parsed tree into this map.
			putAll(fromJson(new JSONObject(json)));
		} catch (JSONException e) {
			// not an object: stays empty
		}
	}

	private static PathMap fromJson(JSONObject object) throws JSONException {
		PathMap map = new PathMap();
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, fromJsonValue(object.get(key)));
		}
		return map;
	}

	private static Object fromJsonValue(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			// Nested objects and arrays recurse, so the whole tree holds only PathMap, List and
			// plain values.
			return fromJson((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(fromJsonValue(array.get(i)));
			}
			return list;
		}
		// JSON null becomes Java null, so getString answers "" and getInt answers 0 for it.
		return value == JSONObject.NULL ? null : value;
	}

	/** The text of a value: "" for a missing key or null, numbers without a needless ".0". */
	public String getString(String key) {
		Object value = get(key);
		if (value == null) {
			return "";
		}
		if (value instanceof Double || value instanceof Float) {
			// Drops needless zeros without scientific notation: 3.0 gives "3", 2.50 gives "2.5",
			// and 1000.0 gives "1000" rather than "1E+3".
			return BigDecimal.valueOf(((Number) value).doubleValue()).stripTrailingZeros().toPlainString();
		}
		if (value instanceof PathMap || value instanceof List) {
			// A nested map or list is rendered back as JSON text.
			return json(value);
		}
		return value.toString();
	}

	/** A number, or a text that holds one; 0 otherwise. */
	public int getInt(String key) {
		Object value = get(key);
		if (value instanceof Number) {
			// A number is truncated toward zero, so 3.9 gives 3.
			return ((Number) value).intValue();
		}
		try {
			// Text such as " 12.7 " gives 12, while "abc" or "" raise NumberFormatException and
			// give 0.
			return (int) Double.parseDouble(getString(key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A nested object; an empty PathMap when the key is missing or holds no object. */
	public PathMap getPathMap(String key) {
		Object value = get(key);
		// The empty map is new and is not stored, so anything put into it is lost.
		return value instanceof PathMap ? (PathMap) value : new PathMap();
	}

	/** The items of an array, or the one object that the key holds; an empty list otherwise. */
	@SuppressWarnings("unchecked")
	public <T> List<T> getList(String key, Class<T> type) {
		Object value = get(key);
		List<T> list = new ArrayList<T>();
		// Items that are not of the requested type are skipped: [{"a":1},"x"] asked for as PathMap
		// gives a one-item list.
		if (value instanceof List) {
			for (Object item : (List<Object>) value) {
				if (type.isInstance(item)) {
					list.add((T) item);
				}
			}
		} else if (type.isInstance(value)) {
			// A single object under the key comes back as a one-item list.
			list.add((T) value);
		}
		return list;
	}

	public String json() {
		return json(this);
	}

	private static String json(Object value) {
		// wrap turns maps and lists into JSONObject and JSONArray; a null from wrap gives "".
		Object wrapped = JSONObject.wrap(value);
		return wrapped == null ? "" : wrapped.toString();
	}

	@Override
	public String toString() {
		return json();
	}
}

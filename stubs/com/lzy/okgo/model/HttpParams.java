// Stand-in for the OkGo library (not served by any registry): only the members this app calls.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Form fields of a request, in the order they were put. */
public class HttpParams {
    public final Map<String, String> urlParamsMap = new LinkedHashMap<>();

    /** A later put of the same key replaces the earlier value. */
    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}

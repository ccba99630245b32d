/*
 * Implements an OkHttp interceptor whose intercept passes each request on unchanged, alongside
 * helpers that gather parameter names from a URL query, a form body or a map, sort them, and join
 * each name with its value into one string. The form-body helper also rebuilds the body with two
 * extra fields, appkey and a times value in whole seconds.
 */
package com.priverel.xiandong.retrofit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }


    private String generateTokenForGET(Request request, String salt) {
        HttpUrl headers = request.url();
        Iterator iterator = headers.queryParameterNames().iterator();
        List<String> list = new ArrayList<>();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            list.add(key);
        }
        // Sorting the names makes the joined string independent of the order the parameters appear
        // in the URL.
        Collections.sort(list);
        String nameAndValue = "";
        for (String key : list) {
            List<String> values = headers.queryParameterValues(key);
            // For a repeated name such as a=1&a=2 only the first value is joined, giving "a1".
            if (values != null && values.size() > 0) {
                String value = values.get(0);
                nameAndValue += key + value;

            }
        }
        String signSource = salt + nameAndValue + salt;
        return "";
    }

    private RequestBody generateToken(FormBody body, String appKey, String salt) {
        // Collecting into a HashMap means a form name sent twice keeps only its last value.
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < body.size(); i++) {
            params.put(body.name(i), body.value(i));
        }
        Iterator iterator = params.keySet().iterator();
        List<String> list = new ArrayList<>();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            list.add(key);
        }
        Collections.sort(list);
        String nameAndValue = "";
        for (String key : list) {
            String value = params.get(key);
            // Empty or null values are left out of the joined string, unlike the map-based helpers
            // below, where a null value would be appended as the text "null".
            if (!TextUtils.isEmpty(value)) {
                nameAndValue += key + value;
            }
        }
        String signSource = salt + nameAndValue + salt;
        // appkey and times are added after the joined string is built, so neither is part of it;
        // times is the current time in seconds, e.g. 1700000000123 ms becomes "1700000000".
        params.put("appkey", appKey);
        params.put("times", "" + System.currentTimeMillis() / 1000);

        FormBody.Builder formBody = new FormBody.Builder();
        // The rebuilt body follows HashMap iteration order, not the original field order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            formBody.add(entry.getKey(), entry.getValue());
        }
        return formBody.build();
    }

    public static String generateToken(Map<String,String> params) {
        Iterator iterator = params.keySet().iterator();
        List<String> list = new ArrayList<>();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            list.add(key);
        }
        Collections.sort(list);
        String nameAndValue = "";
        for (String key : list) {
            String value = params.get(key);
            nameAndValue += key + value;
        }
        return "";
    }

    public static Map<String,String> generateTokenMap(Map<String,String> params) {
        Iterator iterator = params.keySet().iterator();
        List<String> list = new ArrayList<>();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            list.add(key);
        }
        Collections.sort(list);
        String nameAndValue = "";
        for (String key : list) {
            String value = params.get(key);
            nameAndValue += key + value;
        }
        return params;
    }
}

/*
 * Builds the single HTTP client used for server calls and exposes the Retrofit interface made from
 * it. Every request passes two interceptors in order. The first adds a "language" header, and the
 * second rewrites the body as a signed JSON POST and logs the request and response. Signing parses
 * the body, adds a timestamp, flattens all fields into sorted key=value text through the addJson
 * helpers, and adds a hashkey computed from it. The instance is made on the first getInstance
 * call, and setLanguage changes the header for later requests.
 */
package com.fenroro.aeon.network;

import android.text.TextUtils;

import com.fenroro.aeon.Variable;
import com.fenroro.aeon.utils.LogUtil;
import com.fenroro.aeon.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {
    /**
     * Volatile, so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile ApiService sInstance;

    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;
    private IApi mApi;
    /**
     * Read by the first interceptor on each request, so a setLanguage call takes effect for
     * requests started after it.
     */
    private String mLanguage = "";

    private ApiService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.protocols(Arrays.asList(Protocol.HTTP_1_1));

        //put language in the header
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String language = mLanguage;

                // For URLs containing "Config" or "props", the header value comes from the
                // request's own Accept-Language header instead of mLanguage.
                if (request.url().toString().contains("Config") || request.url().toString().contains("props")) {
                    language = request.header("Accept-Language");
                }

                request = request.newBuilder()
                        .addHeader("language", language)
                        .build();
                return chain.proceed(request);
            }
        });

        //build the data
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                String content = getBody(request);

                LogUtil.i("request::  " +request.url().toString());
                LogUtil.i("request::  " + content);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
                // Every request leaves as a POST carrying the signed JSON body, since post()
                // replaces the method and body.
                Request newRequest  = request.newBuilder().post(body).build();
                Response response = chain.proceed(newRequest);
                ResponseBody responseBody = response.body();
                MediaType contentType = responseBody.contentType();
                // A response body can be read only once. The bytes are read here for logging and
                // then wrapped in a new body with the same content type for Retrofit.
                byte[] respBody = responseBody.bytes();

                LogUtil.i("response::  " + request.url().toString());
                LogUtil.i("response::  " + new String(respBody));

                return response.newBuilder()
                        .body(ResponseBody.create(contentType, respBody))
                        .build();
            }
        });

        mOkHttpClient = builder.build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(Variable.getHost())
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mApi = mRetrofit.create(IApi.class);
    }

    /**
     * Adds a timestamp and flattens all fields into sorted "key=value" pairs joined by "&". It
     * then appends the API token and stores the SHA-512 of the result as "hashkey". For example,
     * {"b":1,"a":{"c":"x"}} with timestamp 12 signs "a.c=x&b=1&timestamp=12" plus the token. If
     * anything fails, an empty body is returned.
     */
    private String getContentWithHashKey(String content) {
        String modifiedContent = "";
        try {
            final StringBuilder hashContent = new StringBuilder();
            JSONObject jsonObject = new JSONObject(content);
            // Seconds since the epoch. It is added before flattening, so the timestamp is signed,
            // while hashkey is added after hashing and is not.
            jsonObject.put("timestamp",  System.currentTimeMillis() / 1000L);
            addJsonObjectToContent(jsonObject, hashContent, "");

            hashContent.append(Variable.getApiToken());
            String key = Utils.getSHA512SecurePassword(hashContent.toString());
            jsonObject.put("hashkey", key);
            modifiedContent = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modifiedContent;
    }

    /**
     * Keys are sorted at each level, so the signed text does not depend on the order in which JSON
     * keys arrive. Nested objects extend the prefix with a dot and arrays with an index, so
     * {"ids":[5,6]} gives "ids[0]=5&ids[1]=6".
     */
    private void addJsonObjectToContent(JSONObject jsonObject, StringBuilder hashContent, String title) {
        try {
            Iterator iterator=jsonObject.keys();
            List<String> list = new ArrayList<>();
            while (iterator.hasNext()) {
                list.add((String) iterator.next());
            }
            Collections.sort(list);
            for (int i = 0; i< list.size(); i++) {
                String key = list.get(i);
                Object objectJson = jsonObject.get(key);

                if (objectJson instanceof JSONObject) {
                    JSONObject json = (JSONObject) objectJson;
                    addJsonObjectToContent(json, hashContent, getContentTitle(title, key));
                } else if (objectJson instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) objectJson;
                    addJsonArrayToContent(jsonArray, hashContent, getContentTitle(title, key));
                } else {
                    addObjectToContent(objectJson, hashContent, getContentTitle(title, key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Joins without a dot, so an index follows its name directly: "list" and "[0]" give "list[0]",
     * and a key inside that element becomes "list[0].a".
     */
    private String getArrayContentTitle(String title, String key) {
        if (!TextUtils.isEmpty(title)) {
            return title + key;
        } else {
            return key;
        }
    }

    /**
     * At the top level the prefix is empty and the key stands alone.
     */
    private String getContentTitle(String title, String key) {
        if (!TextUtils.isEmpty(title)) {
            return title + "." + key;
        } else {
            return key;
        }
    }

    private void addJsonArrayToContent(JSONArray jsonArray, StringBuilder hashContent, String title) {
        try {
            for (int j = 0; j < jsonArray.length(); j++) {
                Object object = jsonArray.get(j);
                if (object instanceof JSONObject) {
                    JSONObject json = (JSONObject) object;
                    addJsonObjectToContent(json, hashContent, getArrayContentTitle(title, "[" + j + "]"));
                } else if (object instanceof JSONArray) {
                    JSONArray array = (JSONArray) object;
                    addJsonArrayToContent(array, hashContent, getArrayContentTitle(title,"[" + j + "]"));
                } else {
                    addObjectToContent(object, hashContent, getArrayContentTitle(title,"[" + j + "]"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes "title=value" for Integer, Long, String, Boolean and Double values, separated by "&"
     * from earlier pairs. A null value is skipped before any separator is added.
     */
    private void addObjectToContent(Object object, StringBuilder hashContent, String title) {
        if (object == null) return;
        try {
            if (hashContent.length() != 0) {
                hashContent.append("&");
            }
            if (object instanceof Integer) {
                Integer value = (Integer) object;
                hashContent.append(title + "=" + String.valueOf(value));
            } else if (object instanceof Long) {
                Long value = (Long) object;
                hashContent.append(title  + "=" + String.valueOf(value));
            } else if (object instanceof String) {
                String value = (String) object;
                // An empty string is left out of the signed text by removing the separator just
                // appended.
                if (TextUtils.isEmpty(value)) {
                    hashContent.deleteCharAt(hashContent.length()-1);
                    return;
                }
                hashContent.append(title + "=" + value);
            }  else if (object instanceof Boolean) {
                Boolean value = (Boolean) object;
                hashContent.append(title + "=" + String.valueOf(value));
            } else if (object instanceof Double) {
                Double value = (Double) object;
                hashContent.append(title  + "=" + String.valueOf(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getBody(Request request) {
        try {
            // The body is written from a copy of the request into a buffer, and its UTF-8 text is
            // signed.
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return getContentWithHashKey(buffer.readUtf8());
        } catch (final IOException e) {
            // If the body cannot be written, this text is sent as the body instead.
            return "no body";
        }
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    /**
     * Double-checked locking: the unlocked check avoids synchronizing once the instance is built,
     * and the check inside the lock keeps two threads from each making an instance.
     */
    public static ApiService getInstance() {
        if (sInstance == null) {
            synchronized (ApiService.class) {
                if (sInstance == null) {
                    sInstance = new ApiService();
                }
            }
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public IApi getApi() {
        return mApi;
    }
}

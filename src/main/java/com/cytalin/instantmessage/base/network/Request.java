/*
 * Builds HTTP requests on top of VolleyRequest for a caller-supplied OnNetWorkListener. Each
 * public loadData method first checks the URL with StringUtils.isValidUrl; on failure it calls
 * onError before returning and sends nothing. Otherwise it assembles the final URL from the base,
 * optional path segments from convertUrlPath, and often "?" or a caller suffix followed by
 * encodedParams pairs. It then passes method, URL, headers and body map to VolleyRequest with a
 * dedicated success and error listener pair, each holding this Request and the caller's listener.
 */
package com.cytalin.instantmessage.base.network;

import com.android.volley.Request.Method;
import com.cytalin.instantmessage.base.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class Request<T> {

    /**
     * Form POST: params go in VolleyRequest's params slot with a null header map, and the URL is
     * used unchanged.
     */
    public void loadDataPost(String url, Class<T> clazz, Map<String, String> params, final OnNetWorkListener listener) {
        if (!StringUtils.isValidUrl(url)) {
            listener.onError();
            return;
        }

        VolleyRequest.newInstance().executeRequest(Method.POST, url, clazz, null, params,
                new PostSuccessListener<T>(this, listener), new PostErrorListener(this, listener));
    }

    public void loadDataGet(String url, Class<T> clazz, Map<String, String> params, final OnNetWorkListener listener) {
        if (!StringUtils.isValidUrl(url)) {
            listener.onError();
            return;
        }

        // The query already carries the params, so the params slot below is null. With null or
        // empty params the URL still ends in "?", e.g. "/users" becomes "/users?".
        String url2 = url + "?" + encodedParams(params);

        VolleyRequest.newInstance().executeRequest(Method.GET, url2, clazz, null, null,
                new GetSuccessListener<T>(this, listener), new GetErrorListener(this, listener));
    }

    /**
     * @param suffix   拼接在 url 与参数之间
     */
    public void loadDataGet(String url, String suffix, Class<T> clazz, Map<String, String> params, final OnNetWorkListener listener) {
        if (!StringUtils.isValidUrl(url)) {
            listener.onError();
            return;
        }

        // suffix is inserted verbatim between url and the pairs, so it must carry any separator;
        // e.g. url "/users", suffix "/search?" and {q: "a b"} give "/users/search?q=a+b".
        String url2 = url + suffix + encodedParams(params);

        VolleyRequest.newInstance().executeRequest(Method.GET, url2, clazz, null, null,
                new GetWithSuffixSuccessListener<T>(this, listener), new GetWithSuffixErrorListener(this, listener));
    }

    /**
     * @param paramsMap  URL 连接地址参数列表
     * @param jsonObject 请求体
     * @param headersMap 头部参数
     */
    public void loadDataJsonByPost(String url, Map<String, String> paramsMap, JSONObject jsonObject, Class<T> clazz, Map<String, String> headersMap, final OnNetWorkListener listener) {
        if (!StringUtils.isValidUrl(url)) {
            listener.onError();
            return;
        }

        String url2 = url + "?" + encodedParams(paramsMap);

        // paramsMap becomes the query string and jsonObject the body; clazz goes to
        // JsonPostSuccessListener, not to VolleyRequest.
        VolleyRequest.newInstance().executeRequestJsonObject(Method.POST, url2, jsonObject, headersMap,
                new JsonPostSuccessListener<T>(this, listener, clazz), new JsonPostErrorListener(this, listener));
    }

    public void loadDataJsonByPost(String url, String suffix, Map<String, String> paramsMap, JSONObject jsonObject, Class<T> clazz, Map<String, String> headersMap, final OnNetWorkListener listener){
        if (!StringUtils.isValidUrl(url)) {
            listener.onError();
            return;
        }

        // Same as the other JSON POST, but suffix takes the place of "?" before the query pairs.
        String url2 = url + suffix +encodedParams(paramsMap);

        VolleyRequest.newInstance().executeRequestJsonObject(Method.POST, url2, jsonObject, headersMap,
                new JsonPostWithSuffixSuccessListener<T>(this, listener, clazz), new JsonPostWithSuffixErrorListener(this, listener));

    }

    /**
     * HTTP  POST
     *
     * @param headersMap 头部参数
     * @param paramsMap  请求参数
     */
    public void loadDataByPost(String url, Class<T> clazz, Map<String, String> headersMap, Map<String, String> paramsMap, final OnNetWorkListener listener) {
        if (!StringUtils.isValidUrl(url)) {
            listener.onError();
            return;
        }

        // Unlike loadDataPost, this variant forwards headersMap; paramsMap stays out of the URL
        // and goes in the params slot.
        VolleyRequest.newInstance().executeRequest(Method.POST, url, clazz, headersMap, paramsMap,
                new PostWithHeadersSuccessListener<T>(this, listener), new PostWithHeadersErrorListener(this, listener));
    }

    /**
     * HTTP GET
     *
     * @param pathMap  路径参数
     * @param headersMap 头部参数
     * @param paramsMap  请求参数
     */
    public void loadDataByPathGet(String url, Class<T> clazz, Map<String, String> pathMap, Map<String, String> headersMap, Map<String, String> paramsMap, final OnNetWorkListener listener) {
        if (!StringUtils.isValidUrl(url)) {
            listener.onError();
            return;
        }
        //路径参数
        url += convertUrlPath(pathMap);

        // Path values are appended as segments, e.g. pathMap {id: "7"} turns "/users" into
        // "/users/7", while paramsMap is handed to VolleyRequest separately instead of being put
        // in the query.
        VolleyRequest.newInstance().executeRequest(Method.GET, url, clazz, headersMap, paramsMap,
                new PathGetSuccessListener<T>(this, listener), new PathGetErrorListener(this, listener));

    }

    /**
     * HTTP GET
     *
     * @param paramsMap  URL 连接地址参数列表
     */
    public void loadDataByPathQueryGet(String url, Class<T> clazz, Map<String, String> pathMap, Map<String, String> headersMap, Map<String, String> paramsMap, final OnNetWorkListener listener) {
        if (!StringUtils.isValidUrl(url)) {
            listener.onError();
            return;
        }
        //路径参数
        url += convertUrlPath(pathMap);
        // Here paramsMap goes into the query, so VolleyRequest gets null params; "/users" with
        // path {id: "7"} and params {f: "x"} gives "/users/7?f=x".
        String url2 = url + "?" + encodedParams(paramsMap);

        VolleyRequest.newInstance().executeRequest(Method.GET, url2, clazz, headersMap, null,
                new PathQueryGetSuccessListener<T>(this, listener), new PathQueryGetErrorListener(this, listener));

    }

    /*
     * HTTP GET
     *
     * @param suffix   拼接进url
     */

    public void loadDataByPathQueryGet(String url, String suffix, Class<T> clazz, Map<String, String> pathMap, Map<String, String> headersMap, Map<String, String> paramsMap, final OnNetWorkListener listener) {
        if (!StringUtils.isValidUrl(url)) {
            listener.onError();
            return;
        }
        //路径参数
        url += convertUrlPath(pathMap); //url 是暂时变量，值不断被改变
        // The order is base, path segments, suffix, query pairs; the suffix itself is not encoded.
        String url2 = url + suffix +encodedParams(paramsMap);

        VolleyRequest.newInstance().executeRequest(Method.GET, url2, clazz, headersMap, null,
                new PathQueryGetWithSuffixSuccessListener<T>(this, listener), new PathQueryGetWithSuffixErrorListener(this, listener));

    }

    /**
     * HTTP POST
     */
    public void loadDataByPathPost(String url, Class<T> clazz, Map<String, String> pathMap, Map<String, String> headersMap, Map<String, String> paramsMap, final OnNetWorkListener listener) {
        if (!StringUtils.isValidUrl(url)) {
            listener.onError();
            return;
        }
        // Path segments only; paramsMap is passed to VolleyRequest rather than encoded into the
        // URL.
        String url2 = url + convertUrlPath(pathMap);

        VolleyRequest.newInstance().executeRequest(Method.POST, url2, clazz, headersMap, paramsMap,
                new PathPostSuccessListener<T>(this, listener), new PathPostErrorListener(this, listener));

    }


    /**
     * HTTP POST
     */
    public void loadDataByParamsPost(String url, Class<T> clazz, Map<String, String> pathMap, Map<String, String> paramsMap, Map<String, String> headersMap, Map<String, String> bodyParams, final OnNetWorkListener listener) {
        if (!StringUtils.isValidUrl(url)) {
            listener.onError();
            return;
        }

        String url2 = url+ convertUrlPath(pathMap);
        url2  += "?" + encodedParams(paramsMap); //暂时变量

        // Three separate maps: paramsMap ends up in the query string, bodyParams in
        // VolleyRequest's params slot, and headersMap as headers.
        VolleyRequest.newInstance().executeRequest(Method.POST, url2, clazz, headersMap, bodyParams,
                new ParamsPostSuccessListener<T>(this, listener), new ParamsPostErrorListener(this, listener));

    }

    public void loadDataByParamsPost(String url, String suffix, Class<T> clazz, Map<String, String> pathMap, Map<String, String> paramsMap, Map<String, String> headersMap, Map<String, String> bodyParams, final OnNetWorkListener listener) {
        if (!StringUtils.isValidUrl(url)) {
            listener.onError();
            return;
        }

        String url2 = url + convertUrlPath(pathMap);
        url2 += suffix + encodedParams(paramsMap);

        VolleyRequest.newInstance().executeRequest(Method.POST, url2, clazz, headersMap, bodyParams,
                new ParamsPostWithSuffixSuccessListener<T>(this, listener), new ParamsPostWithSuffixErrorListener(this, listener));
    }

    /**
     * HTTP DELETE
     *
     * @param paramsMap  URL 连接地址参数列表
     */
    public void loadDataByDelete(String url, Class<T> clazz, Map<String, String> pathMap, Map<String, String> paramsMap, Map<String, String> headersMap, Map<String, String> bodyParams, final OnNetWorkListener listener) {
        if (!StringUtils.isValidUrl(url)) {
            listener.onError();
            return;
        }
        String url2 = url+ convertUrlPath(pathMap);
        url2 += "?" + encodedParams(paramsMap); //暂时变量

        // DELETE is built like loadDataByParamsPost: path segments and "?" plus paramsMap in the
        // URL, with bodyParams passed to VolleyRequest.
        VolleyRequest.newInstance().executeRequest(Method.DELETE, url2, clazz, headersMap, bodyParams,
                new DeleteSuccessListener<T>(this, listener), new DeleteErrorListener(this, listener));

    }

    /**
     * HTTP DELETE
     */
    public void loadDataByDelete(String url, String suffix, Class<T> clazz, Map<String, String> pathMap, Map<String, String> paramsMap, Map<String, String> headersMap, Map<String, String> bodyParams, final OnNetWorkListener listener){
        if (!StringUtils.isValidUrl(url)) {
            listener.onError();
            return;
        }
        String url2 = url+ convertUrlPath(pathMap);
        url2 += suffix +encodedParams(paramsMap); //暂时变量

        VolleyRequest.newInstance().executeRequest(Method.DELETE, url2, clazz, headersMap, bodyParams,
                new DeleteWithSuffixSuccessListener<T>(this, listener), new DeleteWithSuffixErrorListener(this, listener));

    }


    /**
     * 按照拼接格式路径
     */

    private static String convertUrlPath(Map<String, String> map){
        StringBuilder url = new StringBuilder();
        if (map != null) {
            // Keys are ignored, and segment order is the map's iteration order, so a LinkedHashMap
            // keeps insertion order while a HashMap gives no fixed order.
            for (String val : map.values()) {
                url.append("/");
                String encodedUrl = "";
                try {
                    // URLEncoder applies form encoding, turning spaces into "+", which a path
                    // would keep literally; swapping it for %20 gives "a b" as "/a%20b". A literal
                    // "+" or "/" is already %2B or %2F, so a value never adds segments.
                    encodedUrl = URLEncoder.encode(val, "utf-8").replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 support is required of every Java platform; if this branch were taken,
                    // the segment would stay a bare "/".
                    e.printStackTrace();
                }
                url.append(encodedUrl);
            }
        }

        return !StringUtils.isEmpty(url.toString()) ? url.toString() : "";
    }

    /**
     * 参数编码
     */
    private String encodedParams(Map<String, String> params) {

        StringBuilder encodedParams = new StringBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                // Entries with null values are dropped entirely, key included; keys are appended
                // without encoding.
                if (params.get(key) != null) {
                    encodedParams.append(key);
                    encodedParams.append('=');
                    String v = "";
                    try {
                        // Values use form encoding, so spaces become "+" and "&" or "=" inside a
                        // value become %26 and %3D, which keeps the pairs separable.
                        v = URLEncoder.encode(params.get(key), "utf-8");//参数值进行url编码
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    encodedParams.append(v);

                    encodedParams.append('&');
                }
            }
        }

        //去掉末尾多余的 &
        int index = encodedParams.lastIndexOf("&");
        // Each pair ends by appending "&", so the last one found is the trailing one; e.g. {a:
        // "1", b: "x y"} builds "a=1&b=x+y&" and returns "a=1&b=x+y". With no pairs the builder is
        // empty and index is -1.
        if (index != -1) {
            encodedParams.deleteCharAt(index);
        }
        return encodedParams.toString();
    }

    /**
     * Caller callback. The listener classes shown call onSuccess with a non-null response, and
     * onError for an invalid URL, a Volley error, a null response, or an exception thrown from
     * onSuccess.
     */
    public interface OnNetWorkListener<T> {

        void onSuccess(T object);

        void onError();
    }

}

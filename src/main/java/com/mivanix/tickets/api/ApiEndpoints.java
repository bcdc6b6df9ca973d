/*
 * Builds the request addresses and form bodies the app sends to its ad server. Each URL builder
 * reads the shared static Aplication.baseUrl at call time, passes it to UrlChecker.check, and then
 * appends a query action such as "/?ad2app_login", sometimes followed by "&in=" and a JSON object.
 * Each body builder wraps one JSON object as a single "in" name-value pair, so a request's URL and
 * its body come from separate methods. The JSON keys and action names come from the public static
 * string constants, which are not final and are read each time a method runs, so reassigning one
 * changes every later request that uses it.
 */
package com.mivanix.tickets.api;

import android.content.Context;
import android.net.Uri;

import com.mivanix.tickets.Act.Aplication;
import com.mivanix.tickets.encoding.PayloadEncoder;
import com.mivanix.tickets.helper.ImageEncoder;
import com.mivanix.tickets.helper.PickedImage;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiEndpoints {
    /**
     * Several constants share a value: DELETE_AD_ID, SOLD_ID, MY_ADS_ID and ID are all "id", and
     * LOGIN_PASS and REGISTER_PASS are both "pass". Reassigning one of them at runtime leaves the
     * others as they were.
     */
    public static String CATS = "cats";
    public static String STICKY = "sticky";
    public static String META = "meta";
    public static String CATEGORY = "category";
    public static String FEATURED = "featured";
    public static String SINGLE = "single";
    public static String ID = "id";
    public static String TITLE = "title";
    public static String DESC = "desc";
    /**
     * The *_ACTION constants are placed right after "?" with no "=", so each appears as a bare
     * query name; any "in" data follows as a separate "&in=" parameter.
     */
    public static String DELETE_ADS_ACTION = "ad2app_delete_ads";
    public static String DELETE_AD_ID = "id";
    public static String IMG_ACTION = "ad2app_img";
    public static String POST = "post";
    public static String IMAGE = "image";
    public static String IMAGE_ID = "img_id";
    public static String SET_SOLD_ACTION = "ad2app_SET_sold";
    public static String SOLD_ID = "id";
    public static String POST_CATEGORY_ID_KEY = "post_id";
    public static String POST_CATEGORY = "category";
    public static String POST_FEATURED = "featured";
    public static String POST_SINGLE = "single";
    public static String REPORT_POST_ID = "post_id";
    public static String REPORT_TITLE = "title";
    public static String REPORT_NOTE = "note";
    public static String PAYMENT_ACTION = "ad2app_payment";
    public static String USERNAME = "username";
    public static String PASSWORD = "password";
    public static String FORGET_PASSWORD_ACTION = "ad2app_forget";
    public static String FORGET_USER_NAME = "user_name";
    public static String LOGIN_ACTION = "ad2app_login";
    public static String LOGIN_USERNAME = "username";
    public static String LOGIN_PASS = "pass";
    public static String REGISTER_ACTION = "ad2app_register";
    public static String REGISTER_USERNAME = "username";
    public static String EMAIL = "email";
    public static String REGISTER_PASS = "pass";
    public static String NEW_ADS_ACTION = "ad2app_new_get_ads";
    public static String PAGE = "page";
    public static String COUNT = "count";
    public static String FILTER = "filter";
    public static String SORT = "sort";
    public static String MY_ADS_ACTION = "ad2app_my_ads";
    public static String MY_ADS_ID = "id";
    public static String CATEGORY_ADS_ACTION = "ad2app_GET_ads_cat";
    /**
     * This action string already contains "&", so buildSettingUrl emits two query parameters from
     * one constant.
     */
    public static String SETTING_ACTION = "ad2app_setting&ver=2.5.4";
    public static String LANG_ACTION = "ad2app_get_lang";
    public static String WORD_ACTION = "ad2app_get_word";
    public static String USER = "user";
    public static String AD_TITLE = "title";
    public static String AD_DESC = "desc";

    /**
     * The id is stored as a JSON number. For example, id 7 gives baseUrl +
     * "/?ad2app_SET_sold&in={"id":7}", and the JSON text is appended without URL escaping.
     */
    public static String buildSetSoldUrl(int id) {
        JSONObject jsonIn = new JSONObject();
        try {
            jsonIn.put(ApiEndpoints.SOLD_ID, id);
        } catch (JSONException e) {
            // The put calls here only fail for a null key, which these constants are not unless
            // reassigned. The catch just logs, and the URL is then built with "in={}".
            e.printStackTrace();
        }

        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?" + ApiEndpoints.SET_SOLD_ACTION + "&in=" + jsonIn.toString();
    }

    /**
     * post_id is stored as a JSON string, so "7" yields {"id":"7"}, not the number that
     * buildSetSoldUrl writes. A null post_id removes the mapping in org.json, giving "in={}".
     */
    public static String buildDeleteAdsUrl(String post_id) {
        JSONObject jsonIn = new JSONObject();
        try {
            jsonIn.put(ApiEndpoints.DELETE_AD_ID, post_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?" + ApiEndpoints.DELETE_ADS_ACTION + "&in=" + jsonIn.toString();
    }

    /**
     * This builder uses the same shape as buildDeleteAdsUrl: the id goes under "id" as a string,
     * and the raw JSON is appended after "&in=".
     */
    public static String buildMyAdsUrl(String id) {
        JSONObject jsonIn = new JSONObject();
        try {
            jsonIn.put(ApiEndpoints.MY_ADS_ID, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?" + ApiEndpoints.MY_ADS_ACTION + "&in=" + jsonIn.toString();
    }

    /**
     * Only the action is sent in the URL; any filter data has to travel in a separate body.
     */
    public static String buildCategoryAdsUrl() {
        String url_main = Aplication.baseUrl;

        UrlChecker.check(url_main);
        return url_main + "/?" + ApiEndpoints.CATEGORY_ADS_ACTION;
    }

    /**
     * The key "cat_id" and the action "get_form_category" are inline literals rather than
     * constants.
     */
    public static String buildFormCategoryUrl(String cat_id) {
        JSONObject jsonIn = new JSONObject();
        try {
            jsonIn.put("cat_id", cat_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?" + "get_form_category&in=" + jsonIn.toString();
    }

    public static String buildLoginUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?" + ApiEndpoints.LOGIN_ACTION;
    }

    public static String buildSettingUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?" + ApiEndpoints.SETTING_ACTION;
    }

    public static String buildForgetPasswordUrl(String userName) {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        // JSONObject.quote wraps the name in quotes and escapes JSON specials, then Uri.encode
        // percent-encodes everything except unreserved characters and the quotes. For example, "a
        // b" becomes "a%20b", and the result is base + "?ad2app_forget&in={"user_name":"a%20b"}".
        // Unlike most builders, this one joins with "?" and no leading slash.
        return url_main + "?" + ApiEndpoints.FORGET_PASSWORD_ACTION + "&in={\"" + ApiEndpoints.FORGET_USER_NAME + "\":" + Uri.encode(JSONObject.quote(userName), "\"") + "}";
    }

    public static String buildNewAdsUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?" + ApiEndpoints.NEW_ADS_ACTION;
    }

    public static String buildWordUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?" + ApiEndpoints.WORD_ACTION;
    }

    public static String buildRegisterUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?" + ApiEndpoints.REGISTER_ACTION;
    }

    /**
     * The action name is an inline literal; no "in" data is attached to the URL.
     */
    public static String buildRegisterWithoutPasswordUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?ad2app_register_without_password";
    }

    public static String buildImageUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?" + ApiEndpoints.IMG_ACTION;
    }

    /**
     * Send and edit use separate inline action literals; the ad fields go in the body built by
     * adParams or editAdParams.
     */
    public static String buildSendAdsUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?ad2app_send_ads_cf";
    }

    public static String buildEditAdsUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?ad2app_edit_ads_cf";
    }

    public static String buildReportIssueUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?report_issue";
    }

    public static String buildRepublicationUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?republication";
    }

    public static String buildTimeUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?get_time";
    }


    /**
     * param is appended verbatim, so it must begin with "&" to form further query parameters.
     * buildGatewayQuery returns a string of exactly that shape.
     */
    public static String buildPaymentUrl(String param) {
        String baseUrl = Aplication.baseUrl;
        UrlChecker.check(baseUrl);
        return baseUrl + "/?" + ApiEndpoints.PAYMENT_ACTION + param;
    }

    /**
     * The body carries only an "email" key inside the "in" JSON; null email removes the key,
     * giving {}.
     */
    public static ArrayList<NameValuePair> forgetPasswordParams(String email) {
        JSONObject jsonIn = new JSONObject();
        try {
            jsonIn.put(ApiEndpoints.EMAIL, email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("in", jsonIn.toString()));
        return params;
    }

    public static String encodeUrl(String s) {
        // Android's Uri.encode keeps letters, digits and "_-!.~'()*", plus the listed extras.
        // Query separators and "%" therefore survive, so already-escaped sequences are not escaped
        // twice, while spaces, braces and double quotes become %20, %7B, %7D and %22.
        return Uri.encode(s, "@#&=*+-_.,:!?()/~'%");
    }

    public static String buildOrderInPaymentUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?order_in_payment";
    }

    public static String buildGeneratePasswordUrl(String username) {
        JSONObject jsonIn = new JSONObject();
        try {
            jsonIn.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        // This builder uses a path instead of a "?action" token. Braces, quotes and colons are
        // kept while other characters are escaped. For example, username "x y" gives
        // "/mr2app/generate_password?in={"username":"x%20y"}".
        return url_main + "/mr2app/generate_password?in=" + Uri.encode(jsonIn.toString(), "{}\":");
    }

    public static String buildOrderUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?ad2app_order";
    }

    public static String buildCheckBumpUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?check_bump";
    }

    public static String buildLangUrl() {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return url_main + "/?" + ApiEndpoints.LANG_ACTION;
    }

    /**
     * The post id, title and note all go in as strings; null arguments drop their keys, because
     * org.json removes a mapping when it is given null.
     */
    public static ArrayList<NameValuePair> reportIssueParams(String id, String title, String note) {
        JSONObject jsonIn = null;
        try {
            jsonIn = new JSONObject();
            jsonIn.put(ApiEndpoints.REPORT_POST_ID, id);
            jsonIn.put(ApiEndpoints.REPORT_TITLE, title);
            jsonIn.put(ApiEndpoints.REPORT_NOTE, note);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("in", jsonIn.toString()));
        return params;
    }

    /**
     * The parameter cat_id is written under "post_id", not a category key, because
     * POST_CATEGORY_ID_KEY holds "post_id".
     */
    public static ArrayList<NameValuePair> postCategoryParams(String cat_id, String category, String featured, String single) {
        JSONObject jsonIn = null;
        try {
            jsonIn = new JSONObject();
            jsonIn.put(ApiEndpoints.POST_CATEGORY_ID_KEY, cat_id);
            jsonIn.put(ApiEndpoints.POST_CATEGORY, category);
            jsonIn.put(ApiEndpoints.POST_FEATURED, featured);
            jsonIn.put(ApiEndpoints.POST_SINGLE, single);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("in", jsonIn.toString()));
        return params;
    }

    /**
     * postId goes in as a string and id as a number, so "5" and 9 yield
     * {"post_id":"5","user_id":9}.
     */
    public static ArrayList<NameValuePair> userPostParams(String postId, int id) {
        JSONObject jsonIn = null;
        try {
            jsonIn = new JSONObject();
            jsonIn.put("post_id", postId);
            jsonIn.put("user_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("in", jsonIn.toString()));
        return params;
    }

    /**
     * All three values are ints and are stored as JSON numbers, with the id parameter written
     * under "bump_id".
     */
    public static ArrayList<NameValuePair> bumpParams(int post_id, int id, int user) {
        JSONObject jsonIn = new JSONObject();
        try {
            jsonIn.put("post_id", post_id);
            jsonIn.put("bump_id", id);
            jsonIn.put("user", user);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("in", jsonIn.toString()));
        return params;
    }

    /**
     * json must be non-null, because toString on null throws NullPointerException. The object is
     * serialized once at this call, so later changes to it do not reach the returned list.
     */
    public static ArrayList<NameValuePair> toParams(JSONObject json) {
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("in", json.toString()));
        return params;
    }

    public static String buildGatewayQuery(String orderId, String status, JSONObject userInfo) {
        // Both fields start empty, so a null userInfo or a missing key still produces a
        // well-formed query with empty credentials.
        String username = "", pass = "";
        JSONObject params = new JSONObject();
        if (userInfo != null) {
            try {
                // getString throws if a key is absent. If "username" is missing, "pass" is never
                // read and both stay empty; if only "pass" is missing, the username is kept and
                // the password stays empty.
                username = userInfo.getString(ApiEndpoints.LOGIN_USERNAME);
                pass = userInfo.getString(ApiEndpoints.LOGIN_PASS);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            // The values are read under "username" and "pass" but written under "username" and
            // "password", because LOGIN_PASS and PASSWORD differ.
            params.put(ApiEndpoints.USERNAME, username);
            params.put(ApiEndpoints.PASSWORD, pass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // api_key carries the encoded login credentials
        return "&gateway=" + status + "&order_id=" + orderId + "&api_key=" + PayloadEncoder.encode(params.toString().getBytes());
    }

    /**
     * The same "in" wrapping is used for the login and register bodies. The field names come from
     * LOGIN_* and REGISTER_*, which currently give "username" and "pass" for both.
     */
    public static ArrayList<NameValuePair> loginParams(String username, String pass) {
        JSONObject jsonIn = new JSONObject();
        try {
            jsonIn.put(ApiEndpoints.LOGIN_USERNAME, username);
            jsonIn.put(ApiEndpoints.LOGIN_PASS, pass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("in", jsonIn.toString()));
        return params;
    }

    public static ArrayList<NameValuePair> registerParams(String username, String email, String pass) {
        JSONObject jsonIn = new JSONObject();
        try {
            jsonIn.put(ApiEndpoints.REGISTER_USERNAME, username);
            jsonIn.put(ApiEndpoints.EMAIL, email);
            jsonIn.put(ApiEndpoints.REGISTER_PASS, pass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("in", jsonIn.toString()));
        return params;
    }

    /**
     * page and count are JSON numbers. A null filters argument removes the "filter" key entirely
     * instead of sending JSON null, and a non-null filters is nested as an object rather than as
     * an escaped string.
     */
    public static ArrayList<NameValuePair> pagedAdsParams(int page, int count, JSONObject filters) {
        JSONObject jsonIn = new JSONObject();
        try {
            jsonIn.put(ApiEndpoints.PAGE, page);
            jsonIn.put(ApiEndpoints.COUNT, count);
            jsonIn.put(ApiEndpoints.FILTER, filters);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("in", jsonIn.toString()));
        return params;
    }

    /**
     * This builder is the same as pagedAdsParams plus a "sort" string; a null sort leaves the key
     * out.
     */
    public static ArrayList<NameValuePair> pagedSortedAdsParams(int page, int count, JSONObject filters, String sort) {
        JSONObject jsonIn = new JSONObject();
        try {
            jsonIn.put(ApiEndpoints.PAGE, page);
            jsonIn.put(ApiEndpoints.COUNT, count);
            jsonIn.put(ApiEndpoints.FILTER, filters);
            jsonIn.put(ApiEndpoints.SORT, sort);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("in", jsonIn.toString()));
        return params;
    }

    /**
     * Parameter names and keys do not line up: category is stored under "cats", catId under
     * "category", and location under "meta". The isSticky int is sent as a number, and a null
     * location or catId drops that key.
     */
    public static ArrayList<NameValuePair> adParams(String username, String category, String title, String desc, JSONObject location, int isSticky, String catId, String featured, String single) {
        JSONObject jsonIn = null;
        try {
            jsonIn = new JSONObject();
            jsonIn.put(ApiEndpoints.USER, username);
            jsonIn.put(ApiEndpoints.AD_TITLE, title);
            jsonIn.put(ApiEndpoints.AD_DESC, desc);
            jsonIn.put(ApiEndpoints.CATS, category);
            jsonIn.put(ApiEndpoints.META, location);
            jsonIn.put(ApiEndpoints.STICKY, isSticky);
            jsonIn.put(ApiEndpoints.CATEGORY, catId);
            jsonIn.put(ApiEndpoints.FEATURED, featured);
            jsonIn.put(ApiEndpoints.SINGLE, single);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("in", jsonIn.toString()));
        return params;
    }

    /**
     * The post id, title and content go under "id", "title" and "desc", and location is nested
     * under "meta" as an object.
     */
    public static ArrayList<NameValuePair> editAdParams(String post_id, String post_title, String post_content, JSONObject location) {
        JSONObject jsonIn = null;
        try {
            jsonIn = new JSONObject();
            jsonIn.put(ApiEndpoints.ID, post_id);
            jsonIn.put(ApiEndpoints.TITLE, post_title);
            jsonIn.put(ApiEndpoints.DESC, post_content);
            jsonIn.put(ApiEndpoints.META, location);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("in", jsonIn.toString()));
        return params;
    }

    public static ArrayList<NameValuePair> imageParams(Context context, String post_id, PickedImage image) {
        JSONObject jsonIn = null;
        try {
            jsonIn = new JSONObject();
            jsonIn.put(ApiEndpoints.POST, post_id);
            // The keys are put in order, so if reading or encoding the image throws, the catch
            // leaves jsonIn holding only "post", and the body is sent without "image" or "img_id".
            jsonIn.put(ApiEndpoints.IMAGE, ImageEncoder.encode(context, image.getBytes()));
            jsonIn.put(ApiEndpoints.IMAGE_ID, image.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("in", jsonIn.toString()));
        return params;
    }

    /**
     * Unlike the other body builders, this one sends ten flat name-value pairs in a fixed order
     * and has no "in" JSON wrapper.
     */
    public static ArrayList<NameValuePair> oneSignalParams(String appId, String identifier, String deviceType, String language, String gameVersion, String deviceModel, String deviceOs, String login, String userId, String userName) {
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_id", appId));
        params.add(new BasicNameValuePair("identifier", identifier));
        params.add(new BasicNameValuePair("device_type", deviceType));
        params.add(new BasicNameValuePair("language", language));
        params.add(new BasicNameValuePair("game_version", gameVersion));
        params.add(new BasicNameValuePair("device_model", deviceModel));
        params.add(new BasicNameValuePair("device_os", deviceOs));
        params.add(new BasicNameValuePair("login", login));
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("user_name", userName));
        return params;
    }

    public static String buildPostUrl(Context context, int postID) {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        // The whole URL, base included, goes through encodeUrl. For postID 5 the result is base +
        // "?apost&in=%7B%22post_id%22:5%7D", with the colon kept by the allowed set.
        return encodeUrl(url_main + "?apost&in={\"post_id\":" + postID + "}");
    }

    public static String buildPostsByCategoryUrl(Context context, int Count, int LastCount, String cat, String sort) {
        JSONObject jsonIn = new JSONObject();
        try {
            jsonIn.put("Count", Count);
            jsonIn.put("LastCount", LastCount);
            jsonIn.put("Cat", cat);
            jsonIn.put("sort", sort);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        // The JSON is appended without escaping, unlike buildPostUrl and buildCommentsUrl. Keys
        // are case-sensitive, and "Count", "LastCount" and "Cat" are capitalized here.
        return url_main + "/?" + "gpostcat&in=" + jsonIn.toString();
    }

    public static String buildCategoriesUrl(Context context) {
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        // "?cats" is appended straight to the base with no slash and no "in" data.
        return url_main + "?cats";
    }

    public static String buildCommentsUrl(Context context, int Count, int LastCount, int Post_id) {
        // The JSON is hand-built, which works here only because all three values are ints and need
        // no escaping. For example, 10, 0 and 3 give {"Count":10,"LastCount":0,"Post_id":3} before
        // encodeUrl turns the braces and quotes into %7B, %7D and %22.
        String s = "{\"Count\":" + Count + "," +
                "\"LastCount\":" + LastCount + "," +
                "\"Post_id\":" + Post_id + "}";
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        return encodeUrl(url_main + "?gcomments_woo&in=" + s);
    }

    public static String buildAddCommentUrl(Context context, int comment_post_id, String comment_author, String comment_author_email, String comment_author_url, String comment_content, int comment_parent, int user_id, String comment_type, String comment_agent) {
        JSONObject jsonIn = new JSONObject();
        try {
            jsonIn.put("comment_post_id", comment_post_id);
            jsonIn.put("comment_author", comment_author);
            jsonIn.put("comment_author_email", comment_author_email);
            jsonIn.put("comment_author_url", comment_author_url);
            jsonIn.put("comment_content", comment_content);
            jsonIn.put("comment_parent", comment_parent);
            jsonIn.put("user_id", user_id);
            jsonIn.put("comment_type", comment_type);
            jsonIn.put("comment_agent", comment_agent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url_main = Aplication.baseUrl;
        UrlChecker.check(url_main);
        // The base and action go through encodeUrl, but the JSON is encoded with a narrower
        // allowed set that leaves out "&", "?", "#" and "+". As a result, an "&" or "+" in a
        // comment becomes %26 or %2B and cannot split the query or turn into a space.
        return encodeUrl(url_main + "?scomments_woo&in=") + Uri.encode(jsonIn.toString(), "@*-_.,:!()/~'=");
    }

    public static String buildOneSignalUrl() {
        // This address is fixed and absolute, does not read Aplication.baseUrl, and is not passed
        // through UrlChecker.check.
        return "https://appbuilder.example/api/register_one_signal";
    }
}

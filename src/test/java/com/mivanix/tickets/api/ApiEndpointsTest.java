/*
 * Checks, under Robolectric, the exact URLs and request bodies that ApiEndpoints builds for each
 * server call. Every expected URL starts with BASE, so these tests depend on the shared static
 * Aplication.baseUrl holding its default value; only the last test changes it, and it puts the
 * value back. Body builders are read through the in helper, which demands a single pair named in
 * that carries JSON text. Most expectations compare whole strings, so they also fix key order and
 * whether each value is quoted.
 */
package com.mivanix.tickets.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.mivanix.tickets.Act.Aplication;
import com.mivanix.tickets.helper.PickedImage;

import java.util.ArrayList;
import java.util.Base64;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiEndpointsTest {
    /**
     * Must match the default of Aplication.baseUrl, since expected URLs are built from this
     * constant rather than from the live field.
     */
    private static final String BASE = "http://localhost";

    /**
     * The application object supplied by Robolectric, passed to the blog and comment builders that
     * take a Context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Unwraps a body list: it fails unless the list holds exactly one pair named in, then returns
     * that pair's value, the JSON text sent to the server.
     */
    private static String in(ArrayList<NameValuePair> params) {
        assertEquals(1, params.size());
        assertEquals("in", params.get(0).getName());
        return params.get(0).getValue();
    }

    /**
     * Uses the JVM decoder, whose basic form throws on line breaks or other characters outside the
     * Base64 alphabet; the bytes then become text in the platform default charset.
     */
    private static String decode(String base64) {
        return new String(Base64.getDecoder().decode(base64));
    }

    @Test
    public void signIn() {
        assertEquals(BASE + "/?ad2app_login", ApiEndpoints.buildLoginUrl());
        // Two different users make a builder that returns fixed text fail; the key order, username
        // then pass, is part of the expectation.
        assertEquals("{\"username\":\"alice\",\"pass\":\"pw1\"}", in(ApiEndpoints.loginParams("alice", "pw1")));
        assertEquals("{\"username\":\"bob\",\"pass\":\"s3cret\"}", in(ApiEndpoints.loginParams("bob", "s3cret")));
    }

    @Test
    public void register() {
        assertEquals(BASE + "/?ad2app_register", ApiEndpoints.buildRegisterUrl());
        assertEquals("{\"username\":\"alice\",\"email\":\"alice@mail.test\",\"pass\":\"pw1\"}",
                in(ApiEndpoints.registerParams("alice", "alice@mail.test", "pw1")));
        assertEquals("{\"username\":\"bob\",\"email\":\"bob@mail.test\",\"pass\":\"s3cret\"}",
                in(ApiEndpoints.registerParams("bob", "bob@mail.test", "s3cret")));
        assertEquals(BASE + "/?ad2app_register_without_password", ApiEndpoints.buildRegisterWithoutPasswordUrl());
    }

    @Test
    public void lostPassword() {
        // Unlike most URLs here, this one has no slash after the base, and the JSON sits in the
        // query unescaped.
        assertEquals(BASE + "?ad2app_forget&in={\"user_name\":\"alice\"}", ApiEndpoints.buildForgetPasswordUrl("alice"));
        assertEquals("{\"email\":\"bob@mail.test\"}", in(ApiEndpoints.forgetPasswordParams("bob@mail.test")));
        assertEquals(BASE + "/mr2app/generate_password?in={\"username\":\"bob\"}", ApiEndpoints.buildGeneratePasswordUrl("bob"));
    }

    @Test
    public void browseAds() throws Exception {
        JSONObject filter = new JSONObject().put("city", "Oslo");
        assertEquals(BASE + "/?ad2app_new_get_ads", ApiEndpoints.buildNewAdsUrl());
        // The filter object is nested as JSON rather than as a quoted string, and page and count
        // stay bare numbers.
        assertEquals("{\"page\":2,\"count\":20,\"filter\":{\"city\":\"Oslo\"}}", in(ApiEndpoints.pagedAdsParams(2, 20, filter)));
        // The sorted variant appends sort after filter, so the three shared keys keep their order.
        assertEquals("{\"page\":1,\"count\":10,\"filter\":{\"city\":\"Oslo\"},\"sort\":\"price\"}",
                in(ApiEndpoints.pagedSortedAdsParams(1, 10, filter, "price")));
        assertEquals(BASE + "/?ad2app_GET_ads_cat", ApiEndpoints.buildCategoryAdsUrl());
        assertEquals(BASE + "/?get_form_category&in={\"cat_id\":\"7\"}", ApiEndpoints.buildFormCategoryUrl("7"));
        assertEquals(BASE + "/?ad2app_my_ads&in={\"id\":\"42\"}", ApiEndpoints.buildMyAdsUrl("42"));
    }

    @Test
    public void postAndEditAd() throws Exception {
        JSONObject location = new JSONObject().put("lat", "59.9");
        assertEquals(BASE + "/?ad2app_send_ads_cf", ApiEndpoints.buildSendAdsUrl());
        // The int sticky is written bare, while the string ids for cats and category stay quoted.
        assertEquals("{\"user\":\"alice\",\"title\":\"Bike\",\"desc\":\"Red bike\",\"cats\":\"5\",\"meta\":{\"lat\":\"59.9\"},"
                        + "\"sticky\":1,\"category\":\"12\",\"featured\":\"cf\",\"single\":\"wcf\"}",
                in(ApiEndpoints.adParams("alice", "5", "Bike", "Red bike", location, 1, "12", "cf", "wcf")));
        // Empty featured and single strings are still sent as empty values, not dropped.
        assertEquals("{\"user\":\"bob\",\"title\":\"Sofa\",\"desc\":\"Old\",\"cats\":\"8\",\"meta\":{\"lat\":\"59.9\"},"
                        + "\"sticky\":0,\"category\":\"3\",\"featured\":\"\",\"single\":\"\"}",
                in(ApiEndpoints.adParams("bob", "8", "Sofa", "Old", location, 0, "3", "", "")));
        assertEquals(BASE + "/?ad2app_edit_ads_cf", ApiEndpoints.buildEditAdsUrl());
        assertEquals("{\"id\":\"3\",\"title\":\"Bike\",\"desc\":\"Blue bike\",\"meta\":{\"lat\":\"59.9\"}}",
                in(ApiEndpoints.editAdParams("3", "Bike", "Blue bike", location)));
        assertEquals("{\"post_id\":\"3\",\"category\":\"12\",\"featured\":\"cf\",\"single\":\"wcf\"}",
                in(ApiEndpoints.postCategoryParams("3", "12", "cf", "wcf")));
    }

    @Test
    public void manageOwnAds() {
        // The argument type decides quoting: the int 5 gives id:5 here, while the delete builder's
        // string "6" gives id:"6".
        assertEquals(BASE + "/?ad2app_SET_sold&in={\"id\":5}", ApiEndpoints.buildSetSoldUrl(5));
        assertEquals(BASE + "/?ad2app_delete_ads&in={\"id\":\"6\"}", ApiEndpoints.buildDeleteAdsUrl("6"));
        assertEquals(BASE + "/?republication", ApiEndpoints.buildRepublicationUrl());
        // A string post id and an int user id, so only post_id is quoted.
        assertEquals("{\"post_id\":\"6\",\"user_id\":9}", in(ApiEndpoints.userPostParams("6", 9)));
    }

    @Test
    public void reportAd() {
        assertEquals(BASE + "/?report_issue", ApiEndpoints.buildReportIssueUrl());
        assertEquals("{\"post_id\":\"6\",\"title\":\"Spam\",\"note\":\"Posted twice\"}",
                in(ApiEndpoints.reportIssueParams("6", "Spam", "Posted twice")));
    }

    @Test
    public void ordersAndBumps() throws Exception {
        assertEquals(BASE + "/?ad2app_order", ApiEndpoints.buildOrderUrl());
        assertEquals(BASE + "/?order_in_payment", ApiEndpoints.buildOrderInPaymentUrl());
        assertEquals(BASE + "/?check_bump", ApiEndpoints.buildCheckBumpUrl());
        assertEquals("{\"post_id\":6,\"bump_id\":2,\"user\":9}", in(ApiEndpoints.bumpParams(6, 2, 9)));
        // toParams sends any given JSONObject as the in value, unchanged.
        assertEquals("{\"order_id\":101}", in(ApiEndpoints.toParams(new JSONObject().put("order_id", 101))));
    }

    @Test
    public void payForOrder() throws Exception {
        // Each row holds an order id, a gateway, a username and a password.
        String[][] users = {{"101", "paypal", "alice", "pw1"}, {"102", "stripe", "bob", "s3cret"}};
        for (String[] u : users) {
            JSONObject userInfo = new JSONObject().put("username", u[2]).put("pass", u[3]);
            String url = ApiEndpoints.buildPaymentUrl(ApiEndpoints.buildGatewayQuery(u[0], u[1], userInfo));
            // Only the api_key value is encoded, so the URL is split at this prefix and the rest
            // is decoded.
            String prefix = BASE + "/?ad2app_payment&gateway=" + u[1] + "&order_id=" + u[0] + "&api_key=";
            assertTrue(url, url.startsWith(prefix));
            // The decoded api_key is JSON in which the pass field is renamed password; for the
            // first row it reads {"username":"alice","password":"pw1"}.
            assertEquals("{\"username\":\"" + u[2] + "\",\"password\":\"" + u[3] + "\"}", decode(url.substring(prefix.length())));
        }
        // A null user object must still yield both keys with empty values; the 9 skipped
        // characters are the length of &api_key=.
        String query = ApiEndpoints.buildGatewayQuery("103", "cash", null);
        assertEquals("{\"username\":\"\",\"password\":\"\"}", decode(query.substring(query.indexOf("&api_key=") + 9)));
    }

    @Test
    public void uploadImages() throws Exception {
        Aplication app = (Aplication) RuntimeEnvironment.getApplication();
        assertEquals(BASE + "/?ad2app_img", ApiEndpoints.buildImageUrl());
        // The second image holds bytes above 0x7F and a zero, so the Base64 round trip is checked
        // beyond plain small values.
        PickedImage[] images = {new PickedImage(1, new byte[]{1, 2, 3}), new PickedImage(2, new byte[]{(byte) 0xFF, 0, 0x10, 0x7F})};
        for (PickedImage image : images) {
            // The body is parsed rather than compared as a string, so key order is not checked
            // here; img_id must come back as a number equal to the image id.
            JSONObject body = new JSONObject(in(ApiEndpoints.imageParams(app, "33", image)));
            assertEquals("33", body.getString("post"));
            assertEquals(image.getId(), body.getInt("img_id"));
            assertArrayEquals(image.getBytes(), Base64.getDecoder().decode(body.getString("image")));
        }
    }

    @Test
    public void settingsAndLanguage() {
        assertEquals(BASE + "/?ad2app_setting&ver=2.5.4", ApiEndpoints.buildSettingUrl());
        assertEquals(BASE + "/?ad2app_get_lang", ApiEndpoints.buildLangUrl());
        assertEquals(BASE + "/?ad2app_get_word", ApiEndpoints.buildWordUrl());
        assertEquals(BASE + "/?get_time", ApiEndpoints.buildTimeUrl());
    }

    @Test
    public void blogPostsAndComments() throws Exception {
        // The blog URLs put ? directly after the base, with no slash.
        assertEquals(BASE + "?cats", ApiEndpoints.buildCategoriesUrl(context));
        // This builder leaves the JSON unescaped, while the post, comment list and add comment
        // builders percent-encode braces, quotes and spaces but leave colons and commas as they
        // are.
        assertEquals(BASE + "/?gpostcat&in={\"Count\":10,\"LastCount\":20,\"Cat\":\"news\",\"sort\":\"date\"}",
                ApiEndpoints.buildPostsByCategoryUrl(context, 10, 20, "news", "date"));
        assertEquals(BASE + "?apost&in=%7B%22post_id%22:15%7D", ApiEndpoints.buildPostUrl(context, 15));
        assertEquals(BASE + "?gcomments_woo&in=%7B%22Count%22:10,%22LastCount%22:0,%22Post_id%22:15%7D",
                ApiEndpoints.buildCommentsUrl(context, 10, 0, 15));
        assertEquals(BASE + "?scomments_woo&in=%7B%22comment_post_id%22:15,%22comment_author%22:%22Ann%22,"
                        + "%22comment_author_email%22:%22ann@mail.test%22,%22comment_author_url%22:%22%22,"
                        + "%22comment_content%22:%22Nice%20ad%22,%22comment_parent%22:0,%22user_id%22:9,"
                        + "%22comment_type%22:%22%22,%22comment_agent%22:%22app%22%7D",
                ApiEndpoints.buildAddCommentUrl(context, 15, "Ann", "ann@mail.test", "", "Nice ad", 0, 9, "", "app"));
        // Unescaped, the characters &, #, ? and % would cut or corrupt the query; parsing the URL
        // with Uri and reading the in parameter must give the text back exactly.
        String text = "Q&A #1? C++ at 100%";
        Uri added = Uri.parse(ApiEndpoints.buildAddCommentUrl(context, 15, "Ann", "ann@mail.test", "", text, 0, 9, "", "app"));
        assertEquals(text, new JSONObject(added.getQueryParameter("in")).getString("comment_content"));
    }

    @Test
    public void pushRegistration() {
        assertEquals("https://appbuilder.example/api/register_one_signal", ApiEndpoints.buildOneSignalUrl());
        // Checked by position: the list must hold exactly these ten pairs in this order, each
        // value matching the argument in the same place.
        ArrayList<NameValuePair> params = ApiEndpoints.oneSignalParams("app1", "tok", "1", "en", "2.5.4", "Pixel", "15", "1", "9", "alice");
        String[] names = {"app_id", "identifier", "device_type", "language", "game_version", "device_model", "device_os", "login", "user_id", "user_name"};
        String[] values = {"app1", "tok", "1", "en", "2.5.4", "Pixel", "15", "1", "9", "alice"};
        assertEquals(names.length, params.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], params.get(i).getName());
            assertEquals(values[i], params.get(i).getValue());
        }
    }

    @Test
    public void refusesBaseUrlThatIsNoWebAddress() {
        // baseUrl is static and shared by every test, so it is saved here and restored in finally;
        // otherwise later tests that compare against BASE would fail.
        String saved = Aplication.baseUrl;
        try {
            Aplication.baseUrl = "";
            // Both an empty address and a non-web scheme must be rejected when a URL is built.
            assertThrows(IllegalArgumentException.class, ApiEndpoints::buildLoginUrl);
            Aplication.baseUrl = "ftp://files.test";
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> ApiEndpoints.buildSetSoldUrl(5));
            // The exception message must contain the refused address.
            assertTrue(e.getMessage(), e.getMessage().contains("ftp://files.test"));
        } finally {
            Aplication.baseUrl = saved;
        }
    }
}

/*
 * Robolectric tests of the settings screen. The address fields show saved or default hosts, and
 * the title toggles the soft keyboard. Save rejects empty fields, while a good save stores both
 * addresses, updates Constant and restarts the index screen on the new API host. App.onCreate's
 * loading of saved addresses is tested here too, and the static open, text and type helpers are
 * reused by CheckUpdateTest.
 */
package cn.lorleria.hw_padews;

import static cn.lorleria.hw_padews.IndexActivityTest.click;
import static cn.lorleria.hw_padews.IndexActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.lorleria.hw_padews.utils.Constant;
import cn.lorleria.hw_padews.view.activity.IndexActivity;
import cn.lorleria.hw_padews.view.activity.SettingActivity;

import com.blankj.utilcode.util.SPStaticUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Written into Constant by defaults(), so every test starts from these values whatever ran
     * before.
     */
    static final String API = "http://127.0.0.1:8080/";
    static final String UPDATE = "http://127.0.0.1:8090/";

    /**
     * Constant's fields and SPStaticUtils' preferences are static and outlive a test: each test
     * starts with nothing saved and Constant's defaults.
     */
    @Before
    public void defaults() {
        SPStaticUtils.clear();
        Constant.APIHOST = Constant.HOST = Constant.WebSiteHost = API;
        Constant.UPDATEHOST = UPDATE;
    }

    /**
     * setupActivity runs the activity through create, start and resume; the idle lets posted work
     * finish before views are read.
     */
    static SettingActivity open() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        idle();
        return activity;
    }

    static String text(SettingActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, without key events or focus.
     */
    static void type(SettingActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void showsSavedAddressesOrTheDefaults() {
        SettingActivity activity = open();
        assertEquals(API, text(activity, R.id.et_APIHost));
        assertEquals(UPDATE, text(activity, R.id.et_packDownloadUrl));

        // With values saved, a newly opened screen shows them instead of the defaults.
        SPStaticUtils.put("ApiHost", "http://localhost:9000/");
        SPStaticUtils.put("UpdateHost", "http://localhost:9001/");
        activity = open();
        assertEquals("http://localhost:9000/", text(activity, R.id.et_APIHost));
        assertEquals("http://localhost:9001/", text(activity, R.id.et_packDownloadUrl));
    }

    @Test
    public void titleTogglesTheKeyboardAndBackCloses() {
        SettingActivity activity = open();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each title tap flips the soft keyboard: the first shows it, the second hides it.
        click(activity.findViewById(R.id.tv_setting_title));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        click(activity.findViewById(R.id.tv_setting_title));
        assertFalse(shadowOf(imm).isSoftInputVisible());

        click(activity.findViewById(R.id.ll_back1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveRefusesAnEmptyAddress() {
        SettingActivity activity = open();
        // A single space counts as empty, so the field must be trimmed before the check; the API
        // field is checked before the update field.
        type(activity, R.id.et_APIHost, " ");
        click(activity.findViewById(R.id.tv_save));
        assertEquals("请输入接口地址", Toasts.latest());

        type(activity, R.id.et_APIHost, "http://localhost:9000/");
        type(activity, R.id.et_packDownloadUrl, "");
        click(activity.findViewById(R.id.tv_save));
        assertEquals("请输入检查地址", Toasts.latest());

        // A refused save writes nothing: no preferences, Constant unchanged, and the screen still
        // open.
        assertFalse(SPStaticUtils.contains("ApiHost"));
        assertFalse(SPStaticUtils.contains("UpdateHost"));
        assertEquals(API, Constant.APIHOST);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void saveStoresTheAddressesAndRestartsTheBoardOnThem() {
        SettingActivity activity = open();
        type(activity, R.id.et_APIHost, "http://localhost:9000/");
        type(activity, R.id.et_packDownloadUrl, "http://localhost:9001/");
        click(activity.findViewById(R.id.tv_save));

        assertEquals("http://localhost:9000/", SPStaticUtils.getString("ApiHost"));
        assertEquals("http://localhost:9001/", SPStaticUtils.getString("UpdateHost"));
        assertEquals("http://localhost:9000/", Constant.APIHOST);
        assertEquals("http://localhost:9001/", Constant.UPDATEHOST);
        // A good save closes settings and starts a new index activity.
        assertTrue(activity.isFinishing());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started intent; its page URL shows that the saved API host became the
        // web-site host.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, started).setup().get();
        idle();
        assertEquals("http://localhost:9000/MSFKanBan/page/HWPAD/index.html",
                shadowOf((android.webkit.WebView) index.findViewById(R.id.cs_WebView)).getLastLoadedUrl());
    }

    @Test
    public void startLoadsTheSavedAddresses() {
        // Called again by hand, because Robolectric ran onCreate once before defaults() cleared
        // the preferences.
        App app = (App) RuntimeEnvironment.getApplication();
        app.onCreate();
        // With nothing saved, each field keeps the value it already had.
        assertEquals(API, Constant.APIHOST);
        assertEquals(API, Constant.WebSiteHost);
        assertEquals(UPDATE, Constant.UPDATEHOST);

        // Once saved, both hosts are picked up, and WebSiteHost follows ApiHost.
        SPStaticUtils.put("ApiHost", "http://localhost:9000/");
        SPStaticUtils.put("UpdateHost", "http://localhost:9001/");
        app.onCreate();
        assertEquals("http://localhost:9000/", Constant.APIHOST);
        assertEquals("http://localhost:9000/", Constant.WebSiteHost);
        assertEquals("http://localhost:9001/", Constant.UPDATEHOST);
    }
}

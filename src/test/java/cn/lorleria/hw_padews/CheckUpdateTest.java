/*
 * Robolectric tests of the settings screen's update check against a MockWebServer. Each test
 * queues the server's answers in order, types the server's address into the update-address field
 * and taps check update. It then polls the main looper until the expected toast, exit attempt or
 * file state appears. The cases are an up-to-date answer, a screen destroyed before the answer
 * arrives, a newer package that is downloaded, installed and followed by System.exit(0), and a
 * failed download. setUp resets preferences and Constant through SettingActivityTest.defaults, so
 * addresses left by other tests cannot leak in.
 */
package cn.lorleria.hw_padews;

import static cn.lorleria.hw_padews.IndexActivityTest.click;
import static cn.lorleria.hw_padews.IndexActivityTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import cn.lorleria.hw_padews.utils.Constant;
import cn.lorleria.hw_padews.view.activity.SettingActivity;

import com.blankj.utilcode.util.SPStaticUtils;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own server and queued
     * responses never carry over.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The server's root URL with a trailing slash, as Retrofit needs for a base URL.
     */
    private String updateHost;

    @Before
    public void setUp() throws Exception {
        // Called directly because this class does not extend SettingActivityTest; it must run
        // before anything is started.
        new SettingActivityTest().defaults();
        server.start();
        updateHost = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * FileSize 65536 matches the package the download test serves. FileUrl is relative, so the
     * download request path is /HWKanBan/1.1.apk.
     */
    private static String answer(boolean isLast) {
        return "{\"d\":{\"Status\":1,\"Msg\":\"ok\",\"Data\":{\"IsLast\":" + isLast
                + ",\"FileUrl\":\"HWKanBan/1.1.apk\",\"Ver\":\"1.1\",\"FileSize\":\"65536\"}}}";
    }

    /**
     * Types the server's address on the settings screen and taps "check update"; the server
     * answers with isLast, then with the download.
     */
    private SettingActivity checkUpdate(boolean isLast, MockResponse download) {
        // MockWebServer answers requests in the order responses were queued, so the first request
        // gets the check answer and the second gets the download.
        server.enqueue(new MockResponse().setBody(answer(isLast)));
        server.enqueue(download);
        SettingActivity activity = SettingActivityTest.open();
        SettingActivityTest.type(activity, R.id.et_packDownloadUrl, updateHost);
        click(activity.findViewById(R.id.tv_check_update));
        return activity;
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 s. Each round idles the main looper so work posted
     * to it from background threads runs. It fails if the condition still does not hold at the
     * end.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void newestVersionToasts() throws Exception {
        // The 500 is queued only to show that no download follows; the request count below proves
        // it is never fetched.
        checkUpdate(true, new MockResponse().setResponseCode(500));
        await(() -> "当前是最新版本".equals(Toasts.latest()));
        assertEquals("/CheckUpdate?customerCode=HWKanBan&appName=1.0", server.takeRequest().getPath());
        // Tapping check update also saves the typed address, both in preferences and in
        // Constant.UPDATEHOST.
        assertEquals(updateHost, SPStaticUtils.getString("UpdateHost"));
        assertEquals(updateHost, Constant.UPDATEHOST);
        assertEquals(1, server.getRequestCount());
        // Polled rather than asserted at once, because HOST may switch back to the API address
        // only after the check's callbacks have run.
        await(() -> Constant.APIHOST.equals(Constant.HOST));
    }

    @Test
    public void closedScreenGetsNoAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody(answer(true)));
        // Built through a controller, unlike open(), so the test can drive the lifecycle to
        // destroy before the answer arrives.
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivityTest.type(screen.get(), R.id.et_packDownloadUrl, updateHost);
        click(screen.get().findViewById(R.id.tv_check_update));
        // The screen is destroyed before the answer is handled; the test expects no toast, so the
        // result must be dropped for a closed screen.
        screen.pause().stop().destroy();
        // Blocks until the request has reached the server, so the answer is really in flight when
        // the 500 ms wait starts.
        server.takeRequest();
        Thread.sleep(500);
        idle();
        // Robolectric resets toast state between tests, so null here means this screen raised no
        // toast.
        assertNull(Toasts.latest());
    }

    /**
     * Records System.exit instead of letting it end the test run.
     */
    private static class ExitTrap extends SecurityManager {
        /**
         * Boxed so that null means no exit has been attempted yet. Volatile because checkExit may
         * run on whatever thread calls System.exit while the test thread polls the field.
         */
        volatile Integer status;

        /**
         * Allows every other permission check, so installing this manager does not disturb the
         * rest of the run.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            this.status = status;
            // Throwing is what stops System.exit from ending the JVM; the caller sees a
            // SecurityException instead.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void newerPackageIsDownloadedInstalledAndTheAppExits() throws Exception {
        // 65536 bytes to match FileSize in answer(); the pattern of i mod 256 makes any truncation
        // or reordering fail the array comparison.
        byte[] apk = new byte[65536];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        ExitTrap trap = new ExitTrap();
        // Removed in finally, so later tests run without the trap even if the wait fails.
        System.setSecurityManager(trap);
        SettingActivity activity;
        try {
            activity = checkUpdate(false, new MockResponse().setBody(new Buffer().write(apk)));
            // Waits for the exit attempt; the download, progress bar and install intent are
            // checked afterwards and are expected to be done by then.
            await(() -> trap.status != null);
        } finally {
            System.setSecurityManager(null);
        }
        // Discards the check request so the next takeRequest returns the download.
        server.takeRequest();
        assertEquals("/HWKanBan/1.1.apk", server.takeRequest().getPath());
        // The package is expected under the sent version's name, 1.0.apk, not the server's 1.1, in
        // the app's files directory.
        File file = new File(activity.getFilesDir(), "1.0.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        ProgressBar bar = activity.findViewById(R.id.pb_Progress_Update);
        // Progress must have reached 100, and the bar must be hidden afterwards.
        assertEquals(100, bar.getProgress());
        assertEquals(View.GONE, bar.getVisibility());

        // The install is expected as an ACTION_VIEW intent with the Android package-archive MIME
        // type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(0, (int) trap.status);
    }

    @Test
    public void failedDownloadDeletesTheFileAndHidesTheBar() throws Exception {
        // A stale one-byte file is planted first, so the test can tell that the failure path
        // deletes the file rather than the file never existing.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "1.0.apk");
        Files.write(file.toPath(), new byte[]{1});
        // A not-latest answer followed by a 404 for the package drives the failed-download path.
        SettingActivity activity = checkUpdate(false, new MockResponse().setResponseCode(404));
        await(() -> "安装包下载失败".equals(Toasts.latest()));
        assertFalse(file.exists());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_Progress_Update).getVisibility());
        // HOST must be back on the API address after a failure as well.
        assertEquals(Constant.APIHOST, Constant.HOST);
    }
}

/*
 * Drives the notice screens against the backend: publishing a notice, a publish refused for an
 * expired sign-in, showing a notice chosen by an id kept in SpUtils, and deleting it. signIn runs
 * before each test, so every screen opens with the manager's token and managed clan id. The
 * backend helper reads state back over HTTP to confirm what each screen did.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.home.my.activity.DetailsNoticeActivity;
import com.example.memoryproject.home.my.activity.ReleaseNoticeActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** A clan's notices: the list, writing one, reading and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    @Before
    public void signIn() {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-14-manager");
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "manager_id", 14);
    }

    /** What the backend answers to a GET of path (with the manager's token). */
    static JSONObject backend(String path) throws IOException {
        // The request uses the manager's token whatever SpUtils holds, so a test that swaps in an
        // expired token still reads the backend as the manager.
        Request request = new Request.Builder().url("https://server.example/" + path).header("token", "tok-14-manager").build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    @Test
    public void aWrittenNoticeIsPublishedForTheManagedClan() throws Exception {
        ReleaseNoticeActivity editor = open(ReleaseNoticeActivity.class);
        ((EditText) editor.findViewById(R.id.richEditor)).setText("祠堂修缮捐款");
        click(editor.findViewById(R.id.tv_common_save));
        waitFor(editor::isFinishing);
        // The notices sit under data.data. Turning the array into one string lets a single
        // contains check find the new content, and passing that string as the message prints the
        // whole list on failure.
        String list = backend("api/notice/list?clan_id=14").getJSONObject("data").getJSONArray("data").toJSONString();
        assertTrue(list, list.contains("\"content\":\"祠堂修缮捐款"));

        // A notice the backend refuses (the sign-in has run out) is not shown as added.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-expired");
        // A fresh editor is opened after the token swap so its save carries the expired token.
        // Nothing is typed in it.
        ReleaseNoticeActivity refused = open(ReleaseNoticeActivity.class);
        click(refused.findViewById(R.id.tv_common_save));
        // The refusal shows as a toast while the screen stays open, so the wait polls the toast
        // text rather than isFinishing.
        waitFor(() -> "请先登录".equals(WalletTest.toast()));
        assertFalse(refused.isFinishing());
    }

    @Test
    public void theNoticeKeptUnderIdShowsAndItsDeleteRemovesIt() throws Exception {
        // DetailsNoticeActivity takes the notice id from the SpUtils key id, not from an intent,
        // so the id is stored before each open.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "id", 14000);
        Activity shown = open(DetailsNoticeActivity.class);
        waitFor(() -> EventFundsTest.text(shown.getWindow().getDecorView(), R.id.details_date).contains("族会通知"));
        // Once the heading text has loaded, the details_list view holds the notice's time.
        assertEquals("2026-03-05 08:00:00", EventFundsTest.text(shown.getWindow().getDecorView(), R.id.details_list));

        SpUtils.putInt(RuntimeEnvironment.getApplication(), "id", 14001);
        Activity old = open(DetailsNoticeActivity.class);
        click(old.findViewById(R.id.detail_text5));
        waitFor(old::isFinishing);
        // After the delete, the backend reports code 404 in the JSON body of the details answer,
        // which getIntValue reads.
        assertEquals(404, backend("api/notice/details?id=14001").getIntValue("code"));
    }
}

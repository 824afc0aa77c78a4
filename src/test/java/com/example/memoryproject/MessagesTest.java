/*
 * Tests system messages, feedback and help pages against the backend, signing in with one token
 * before each test. The system message list is paged: rows counts the adapter's data, scrollToEnd
 * moves to the last position and settles, and the refresh is fired by calling the
 * SwipeRefreshLayout's private listener. Feedback is verified through the backend log read by
 * sent, and help topics through the intents they start.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.idle;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.settle;
import static com.example.memoryproject.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.memoryproject.home.activity.CommonWebActivity;
import com.example.memoryproject.home.message.activity.SystemMessageActivity;
import com.example.memoryproject.home.my.activity.FeedbackAndHelpActivity;
import com.example.memoryproject.home.my.activity.MixedActivity;
import com.example.memoryproject.home.my.activity.SendFeedbackActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void signIn() {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-9-ming");
    }

    /**
     * Counts the adapter's data list instead of getItemCount, so extra non-data rows are left out;
     * the cast requires a BaseQuickAdapter.
     */
    static int rows(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static void scrollToEnd(RecyclerView list) throws InterruptedException {
        // Scrolls to the last adapter position, extra rows included, and settles so that any
        // request the scroll starts is handled.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    /** The backend's log line of the feedback with the text given. */
    static String sent(String content) throws Exception {
        for (String line : Files.readAllLines(Paths.get("target/backend/backend.log"), StandardCharsets.UTF_8)) {
            // The content is matched as a complete JSON string value, so sent("") finds the
            // feedback sent with empty content.
            if (line.contains("addFeedback") && line.contains("\"content\":\"" + content + "\"")) {
                return line;
            }
        }
        return "";
    }

    @Test
    public void systemMessagesComeTenAPageWithMoreAtTheEndAndAPullStartsOver() throws Exception {
        SystemMessageActivity screen = open(SystemMessageActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_sys);
        waitFor(() -> rows(list) == 10);
        assertEquals("系统通知1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_sys_title)).getText().toString());
        scrollToEnd(list);
        // Twelve messages in all: ten on the first page and two on the second; the further scrolls
        // add nothing.
        waitFor(() -> rows(list) == 12);
        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(12, rows(list));

        list.scrollToPosition(0);
        settle();
        // The listener has no public getter, so reflection reads the private mListener field and
        // calls onRefresh directly, as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.sp_sys))).onRefresh();
        // A refresh starts again from page one, leaving ten rows.
        waitFor(() -> rows(list) == 10);
    }

    @Test
    public void feedbackWithTextAndAPictureReachesTheBackend() throws Exception {
        File pictures = Files.createTempDirectory("feedback").toFile();
        Files.write(new File(pictures, "screen.jpg").toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9});
        // The picker is pointed at the temporary folder through the picker.dir system property, so
        // the file created above is the one it offers.
        System.setProperty("picker.dir", pictures.getPath());
        SendFeedbackActivity form = open(SendFeedbackActivity.class);
        ((EditText) form.findViewById(R.id.et_cont_desc)).setText("希望能导出家谱");
        RecyclerView grid = form.findViewById(R.id.recycler);
        settle();
        // Tapping the first grid cell starts the picker; after one file is picked the grid holds
        // two items.
        click(grid.getChildAt(0));
        PublishPostTest.pickIn(shadowOf(form).getNextStartedActivity(), 1);
        settle();
        assertEquals(2, grid.getAdapter().getItemCount());

        click(form.findViewById(R.id.tv_common_save));
        waitFor(form::isFinishing);
        // The log line must show imgs as a JSON string holding a one-entry array with an uploads
        // path ending in .jpg, followed by a 200 response; the line itself is the failure message.
        assertTrue(sent("希望能导出家谱"), sent("希望能导出家谱").matches(".*\"imgs\":\"\\[\\\\\"uploads/.*\\.jpg\\\\\"\\]\".*-> 200 .*"));
    }

    @Test
    public void anEmptyFeedbackIsRefusedAndTheFormStays() throws Exception {
        SendFeedbackActivity form = open(SendFeedbackActivity.class);
        click(form.findViewById(R.id.tv_common_save));
        // Reading the log can throw, which counts as not yet; the refusal message is expected on
        // the log line of the empty feedback.
        waitFor(() -> {
            try {
                return sent("").contains("请填写反馈内容");
            } catch (Exception e) {
                return false;
            }
        });
        idle();
        // After idle the form must still be open, because the backend refused the feedback.
        assertFalse(form.isFinishing());
    }

    @Test
    public void aHelpQuestionOpensItsAnswerPage() {
        FeedbackAndHelpActivity help = open(FeedbackAndHelpActivity.class);
        click(help.findViewById(R.id.fankui_zh));
        Intent questions = shadowOf(help).getNextStartedActivity();
        assertEquals("账户问题", questions.getStringExtra("title"));
        MixedActivity mixed = open(MixedActivity.class, questions);
        RecyclerView list = mixed.findViewById(R.id.rv_mixted);
        idle();
        // The account topic lists four questions, and tapping the second one opens its answer in
        // the web screen.
        assertEquals(4, list.getAdapter().getItemCount());
        click(list.getChildAt(1));
        Intent answer = shadowOf(mixed).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("https://www.clan.example/nous12.html", answer.getStringExtra("web_url"));
    }
}

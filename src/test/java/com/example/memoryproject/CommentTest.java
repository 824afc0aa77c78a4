/*
 * Tests the comment screen for an album, opened with the album id in z_id and status "1" while
 * signed in under one token. Some tests seed comments first, posting them straight to the backend
 * over OkHttp with a different token before the screen opens. Each test uses its own album id, so
 * the list starts with only what that test seeded.
 */
package com.example.memoryproject;

import static com.example.memoryproject.PostReviewTest.count;
import static com.example.memoryproject.PostReviewTest.row;
import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.settle;
import static com.example.memoryproject.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.memoryproject.home.my.activity.CommentOnActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Before
    public void signIn() {
        // Runs before each test, so the screen always acts as the same signed-in user.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-13-li");
    }

    private static CommentOnActivity openComments(String albumId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentOnActivity.class);
        // Both extras are strings, and the seeding request below sends the same status.
        intent.putExtra("z_id", albumId);
        intent.putExtra("status", "1");
        return open(CommentOnActivity.class, intent);
    }

    private static void comment(String albumId, String text) throws Exception {
        // The text is put into the JSON as it is, so callers pass texts without quotes or
        // backslashes.
        String json = "{\"z_id\":\"" + albumId + "\",\"status\":\"1\",\"type_id\":\"1\",\"content\":\"" + text + "\"}";
        // Sends the request synchronously and closes the response, so the comment is stored before
        // the screen opens.
        new OkHttpClient().newCall(new Request.Builder().url("https://server.example/api/Discuss/addDiscuss")
                .header("token", "tok-13-admin")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    @Test
    public void aCommentPostedAppearsInTheList() throws Exception {
        CommentOnActivity screen = openComments("13030");
        RecyclerView list = screen.findViewById(R.id.recycler_comment);
        // The album starts with no comments. Sending one adds a row showing the text and the
        // signed-in user's name, and clears the input box.
        settle();
        assertEquals(0, count(list));
        ((EditText) screen.findViewById(R.id.et_words)).setText("祖上积德");
        click(screen.findViewById(R.id.tv_send));
        waitFor(() -> count(list) == 1 && row(list, 0) != null);
        assertEquals("祖上积德", ((TextView) row(list, 0).findViewById(R.id.tv_comment_content)).getText().toString());
        assertEquals("李四", ((TextView) row(list, 0).findViewById(R.id.tv_comment_name)).getText().toString());
        assertEquals("", ((EditText) screen.findViewById(R.id.et_words)).getText().toString());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        CommentOnActivity screen = openComments("13031");
        click(screen.findViewById(R.id.tv_send));
        // Sending with an empty box only shows a toast; after pending work settles, the list is
        // still empty.
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, count(screen.findViewById(R.id.recycler_comment)));
    }

    @Test
    public void likeThenUnlikeRestoresTheCount() throws Exception {
        comment("13032", "好");
        CommentOnActivity screen = openComments("13032");
        RecyclerView list = screen.findViewById(R.id.recycler_comment);
        waitFor(() -> row(list, 0) != null);
        TextView favor = row(list, 0).findViewById(R.id.tv_comment_favor);
        // Liking raises the shown count from 0 to 1, and a second tap brings it back to 0.
        assertEquals("点赞0", favor.getText().toString());
        click(favor);
        waitFor(() -> "点赞1".equals(favor.getText().toString()));
        click(favor);
        waitFor(() -> "点赞0".equals(favor.getText().toString()));
    }

    @Test
    public void loadMoreGoesOnToTheLastPage() throws Exception {
        for (int i = 1; i <= 25; i++) {
            comment("13033", "第" + i + "条");
        }
        CommentOnActivity screen = openComments("13033");
        RecyclerView list = screen.findViewById(R.id.recycler_comment);
        waitFor(() -> {
            // Scrolls to the last row on every poll, so each new page that loads triggers the next
            // one until all 25 comments are there.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return count(list) == 25;
        });
        // After pending work settles, the count is still 25, so no further page added rows.
        settle();
        assertEquals(25, count(list));
    }
}

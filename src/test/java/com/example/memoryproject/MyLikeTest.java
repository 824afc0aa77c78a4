/*
 * Checks that a work the signed-in user has liked shows in their liked list and that tapping it
 * opens that work's detail. The like is posted to the backend over HTTP first, and the same token
 * is stored in SpUtils so the activity's own requests run as that user.
 */
package com.example.memoryproject;

import static com.example.memoryproject.PostReviewTest.row;
import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.memoryproject.home.my.activity.MyLikeActivity;
import com.example.memoryproject.home.my.activity.RecordDetailsActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class MyLikeTest {

    @Test
    public void theWorksTheUserLikedOpenTheirDetail() throws Exception {
        // The like is sent before the screen opens, so the list request made during setup already
        // sees it. The response is closed at once because only its effect on the backend is
        // needed.
        new OkHttpClient().newCall(new Request.Builder().url("https://app.example/api/Praise/editPraise")
                .header("token", "tok-13-admin")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"z_id\":\"13050\",\"status\":1,\"p_type\":2}"))
                .build()).execute().close();
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-13-admin");
        MyLikeActivity screen = open(MyLikeActivity.class);
        RecyclerView grid = screen.findViewById(R.id.rv_chart);
        // The list must hold exactly one row, not just a laid-out first row, so a like recorded
        // twice or other works in the list fail the test.
        waitFor(() -> row(grid, 0) != null && PostReviewTest.count(grid) == 1);
        click(row(grid, 0));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecordDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The detail intent carries the liked work's id as a string extra.
        assertEquals("13050", started.getStringExtra("id"));
    }
}

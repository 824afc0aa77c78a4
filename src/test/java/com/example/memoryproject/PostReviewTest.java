/*
 * Tests the clan post review screen: approving, rejecting, two audits in quick succession, and
 * opening a post's detail and pictures. Each test signs in through openReview, which stores an
 * admin token and a clan id as manager_id; that id selects whose pending posts the list loads. The
 * static helpers row, get, count and loaded are shared with other test classes for reading list
 * rows, querying the backend and seeing what Glide was asked to load.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static com.example.memoryproject.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.home.my.activity.ClanAllActivity;
import com.example.memoryproject.home.my.activity.DynamicDetailActivity;
import com.example.memoryproject.home.my.activity.DynamicManagementActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class PostReviewTest {

    /** The row view at a position of the list, once laid out. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition gives null until that position is laid out, so callers
        // poll row(...) != null inside waitFor.
        return holder == null ? null : holder.itemView;
    }

    /** A GET to the backend as the given user; the parsed answer. */
    static JSONObject get(String url, String token) throws Exception {
        Request request = new Request.Builder().url(url).header("token", token).build();
        // try-with-resources closes the response after its body has been read once.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    private static DynamicManagementActivity openReview(int clanId) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        SpUtils.putString(context, "token", "tok-13-admin");
        // Each test passes its own clan id, so it sees only that clan's pending posts and tests
        // don't disturb one another.
        SpUtils.putInt(context, "manager_id", clanId);
        return open(DynamicManagementActivity.class);
    }

    @Test
    public void anApprovedPostLeavesTheReviewListForTheClansPostList() throws Exception {
        DynamicManagementActivity review = openReview(13000);
        RecyclerView list = review.findViewById(R.id.rv_list);
        // The adapter count can be non-zero before rows are bound, so the wait also requires the
        // second row to be laid out.
        waitFor(() -> list.getAdapter().getItemCount() >= 2 && row(list, 1) != null);
        String approved = ((TextView) row(list, 0).findViewById(R.id.tv_mg_content)).getText().toString();
        // before comes from the adapter data, not getItemCount, so a load-more footer is not
        // counted. An approval must lower it by exactly one.
        int before = count(list);

        click(row(list, 0).findViewById(R.id.tv_select_agree));
        waitFor(() -> count(list) == before - 1);
        assertEquals("审核通过", PublishPostTest.toastText());

        ClanAllActivity clan = open(ClanAllActivity.class);
        ((GridView) clan.findViewById(R.id.rv)).performItemClick(null, 1, 1);
        View shown = clan.getWindow().getDecorView();
        waitFor(() -> withText(shown, approved) != null);
        // This absence is checked only after the approved text has appeared, so the list has
        // already loaded when it is checked.
        assertNull(withText(shown, "修谱通知"));
        // A fresh load of the review screen still has one row fewer, so the approval was kept by
        // the backend and not only removed locally.
        DynamicManagementActivity again = openReview(13000);
        RecyclerView list2 = again.findViewById(R.id.rv_list);
        waitFor(() -> count(list2) == before - 1);
    }

    @Test
    public void aRejectedPostLeavesTheReviewListAndIsNotShown() throws Exception {
        DynamicManagementActivity review = openReview(13001);
        RecyclerView list = review.findViewById(R.id.rv_list);
        waitFor(() -> row(list, 0) != null);
        click(row(list, 0).findViewById(R.id.tv_select_delete));
        waitFor(() -> count(list) == 0);
        assertEquals("成功拒绝", PublishPostTest.toastText());
        // The clan's published list reports a total of zero, so the rejected post was not
        // published.
        assertEquals(0, get("https://content.example/api/dynamic/list?clan_id=13001&page=1", "tok-13-admin")
                .getJSONObject("data").getIntValue("total"));
    }

    @Test
    public void twoQuickAuditsEachTakeTheirOwnRow() throws Exception {
        DynamicManagementActivity review = openReview(26000);
        RecyclerView list = review.findViewById(R.id.rv_list);
        waitFor(() -> row(list, 2) != null);
        String kept = ((TextView) row(list, 2).findViewById(R.id.tv_mg_content)).getText().toString();
        // The second tap comes before the first answer is handled.
        row(list, 0).findViewById(R.id.tv_select_agree).performClick();
        // Without idle, the first tap's answer is not yet handled on the main looper. The second
        // tap therefore acts on row 1 while row 0 is still shown.
        Thread.sleep(1000);
        row(list, 1).findViewById(R.id.tv_select_delete).performClick();
        waitFor(() -> count(list) == 1 && row(list, 0) != null);
        // If either audit acted on a shifted position, the wrong row would go. The single survivor
        // must be the one that started at position 2.
        assertEquals(kept, ((TextView) row(list, 0).findViewById(R.id.tv_mg_content)).getText().toString());
    }

    @Test
    public void aRowOpensTheDetailWhosePictureOpensFullScreen() throws Exception {
        DynamicManagementActivity review = openReview(13002);
        RecyclerView list = review.findViewById(R.id.rv_list);
        waitFor(() -> row(list, 0) != null);
        // Tapping the row's wrapper starts the detail screen; the started intent is then reused to
        // open it.
        click(row(list, 0).findViewById(R.id.rl_wrap_tainqi));
        Intent toDetail = shadowOf(review).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        DynamicDetailActivity detail = open(DynamicDetailActivity.class, toDetail);
        assertEquals("李四", ((TextView) detail.findViewById(R.id.detail_name)).getText().toString());
        RecyclerView pictures = detail.findViewById(R.id.details_list);
        waitFor(() -> row(pictures, 1) != null);
        // One picture stored as a path, one as a whole address: both load from the content host.
        assertEquals("https://content.example/uploads/c.jpg", loaded(row(pictures, 0).findViewById(R.id.rv_item)));
        assertEquals("https://content.example/uploads/d.jpg", loaded(row(pictures, 1).findViewById(R.id.rv_item)));
        click(row(pictures, 0).findViewById(R.id.rv_item));
        // Tapping a picture shows a dialog, which ShadowDialog records as the latest.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The address Glide was last asked to load into the view. */
    static Object loaded(View view) throws ReflectiveOperationException {
        // Glide keeps its request in the view's tag under its own id. The request's private model
        // field holds what was loaded, so this relies on that field name existing.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** Rows shown, without the load-more footer. */
    static int count(RecyclerView list) {
        // getData excludes the footer that getItemCount includes. The cast requires the list's
        // adapter to be a BaseQuickAdapter.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}

/*
 * Tests the post publishing screens end to end, with the image picker fed from a temp folder of
 * nine small files. Before each test the files are written and the folder is handed to the picker
 * through the picker.dir system property; after the test the property is cleared. pick and pickIn
 * drive the picker activity a screen starts and pass its result back to that screen.
 * awaitingReview then reads the clan's pending posts from the backend to check what was sent. The
 * tests cover one post, the nine-picture limit, every screen in SCREENS, and failed or
 * still-running uploads.
 */
package com.example.memoryproject;

import static com.example.memoryproject.PostReviewTest.get;
import static com.example.memoryproject.PostReviewTest.row;
import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.settle;
import static com.example.memoryproject.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.home.my.activity.AddNewMoneyActivity;
import com.example.memoryproject.home.my.activity.DomesticActivity;
import com.example.memoryproject.home.my.activity.LikePraiseActivity;
import com.example.memoryproject.home.my.activity.MigrateActivity;
import com.example.memoryproject.home.my.activity.OriginActivity;
import com.example.memoryproject.home.my.activity.PublishDynamicActivity;
import com.example.memoryproject.utils.SpUtils;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {

    /**
     * Folder holding p1.jpg to p9.jpg for the picker. Tests delete or rename files in it to make
     * an upload fail.
     */
    private File pictures;

    @Before
    public void signInAndPutPicturesInThePicker() throws Exception {
        pictures = Files.createTempDirectory("pictures").toFile();
        for (int i = 1; i <= 9; i++) {
            // Each file's last byte is its index, so no two files have the same content.
            Files.write(new File(pictures, "p" + i + ".jpg").toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
        }
        // The picker reads its folder from this property, so it must be set before any screen
        // opens the picker.
        System.setProperty("picker.dir", pictures.getPath());
        Context context = RuntimeEnvironment.getApplication();
        SpUtils.putString(context, "token", "tok-13-li");
        // The storage permission is granted on the shadow application before any screen checks it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void leaveThePickerAsFound() {
        // Clearing the property stops later tests from pointing the picker at this test's folder.
        System.clearProperty("picker.dir");
    }

    /** Picks the first count pictures in the picker the screen has just opened; its result goes back. */
    static void pick(Activity screen, int count) {
        // Takes the next activity the screen started for a result; it must carry the picker's
        // request code.
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(188, opened.requestCode);
        PictureSelectorActivity picker = pickIn(opened.intent, count);
        // Passes the picker's result code and intent back to the screen, as if the picker had
        // finished and returned.
        shadowOf(screen).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the picker that intent starts, picks its first count pictures and confirms them. */
    static PictureSelectorActivity pickIn(Intent opened, int count) {
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, opened).setup().get();
        // The picker's layout is reached by child index: the content root's first child, whose
        // second child is the file list and third is the confirm button. Any change to that layout
        // breaks these indexes.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView files = (ListView) root.getChildAt(1);
        for (int i = 0; i < count; i++) {
            // Item clicks select the first count files in list order.
            shadowOf(files).performItemClick(i);
        }
        click(root.getChildAt(2));
        return picker;
    }

    /** The text of the last toast (utilcode's toasts show it in a view of their own). */
    static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Throws NullPointerException if no toast has been shown or its view has no
        // android.R.id.message child.
        android.widget.TextView text = toast.getView().findViewById(android.R.id.message);
        return text.getText().toString();
    }

    /** The posts awaiting review in the clan. */
    static JSONArray awaitingReview(int clanId) throws Exception {
        // Only the first page is read. The posts sit under data.data.
        return get("https://content.example/api/dynamic/list?type=1&page=1&clan_id=" + clanId, "tok-13-admin")
                .getJSONObject("data").getJSONArray("data");
    }

    private static void setClan(int clanId) {
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "manager_id", clanId);
    }

    @Test
    public void aClanPostWithItsPicturesAwaitsReview() throws Exception {
        setClan(13010);
        PublishDynamicActivity screen = open(PublishDynamicActivity.class);
        RecyclerView grid = screen.findViewById(R.id.rv_images);
        // With nothing picked yet, row 0 of the grid is the add cell, and tapping it starts the
        // picker that pick then handles.
        click(row(grid, 0));
        pick(screen, 2);
        ((EditText) screen.findViewById(R.id.pd_public)).setText("家谱修订完成");
        // settle lets the uploads started by the pick answer before the save.
        settle();
        click(screen.findViewById(R.id.tv_common_save));
        waitFor(screen::isFinishing);
        // The toast is read after the screen finishes, so it is the publish message and not an
        // earlier one.
        assertEquals("已发布，等待管理员审核方可展示", toastText());

        JSONObject post = awaitingReview(13010).getJSONObject(0);
        assertEquals("家谱修订完成", post.getString("content"));
        assertEquals("李四", post.getString("nickname"));
        // img holds a JSON array encoded in a string, so it is parsed a second time.
        JSONArray paths = JSON.parseArray(post.getString("img"));
        assertEquals(2, paths.size());
        for (Object path : paths) {
            // Each stored path is fetched from the app host. A 200 shows the uploaded file is
            // really served.
            assertEquals(200, new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url("https://app.example/" + path).build()).execute().code());
        }
    }

    @Test
    public void theAddCellGoesOnceNinePicturesArePicked() throws Exception {
        setClan(13011);
        PublishDynamicActivity screen = open(PublishDynamicActivity.class);
        RecyclerView grid = screen.findViewById(R.id.rv_images);
        for (int round = 0; round < 3; round++) {
            // While fewer than nine pictures are picked, the add cell is the last item, so the
            // last position is tapped. Three rounds of three reach nine.
            click(row(grid, grid.getAdapter().getItemCount() - 1));
            pick(screen, 3);
            // idle lets the grid rebind after the result, before the next round reads its item
            // count.
            Screens.idle();
        }
        assertEquals(9, grid.getAdapter().getItemCount());
        // At nine pictures no extra add cell is appended, and the add view in the ninth cell is
        // hidden.
        assertEquals(View.GONE, row(grid, 8).findViewById(R.id.tv_grid_add).getVisibility());
    }

    /** The screens that post once every picture is up: screen, text, save button, clan. */
    private static final Object[][] SCREENS = {
            {DomesticActivity.class, R.id.domestic_public, R.id.domestic_baocun, 13012},
            {LikePraiseActivity.class, R.id.likepraise_public, R.id.likepraise_baocun, 13013},
            {MigrateActivity.class, R.id.migrate_public, R.id.migrate_baocun, 13014},
            {OriginActivity.class, R.id.origin_public, R.id.origin_baocun, 13015},
            {AddNewMoneyActivity.class, R.id.pd_public, R.id.common, 13016},
    };

    /** Opens the screen and picks two pictures in it. */
    @SuppressWarnings("unchecked")
    private static Activity openWithTwoPictures(Object[] s) {
        // s holds the screen class, the text field id, the save button id and the clan id, in that
        // order, as in SCREENS.
        Activity screen = open((Class<? extends Activity>) s[0]);
        View picker = screen.findViewById(R.id.iv_picter);
        // Screens that have an iv_picter view start the picker from it. The others start it from
        // the first cell of their rv_images grid.
        click(picker != null ? picker : row(screen.findViewById(R.id.rv_images), 0));
        pick(screen, 2);
        return screen;
    }

    @Test
    public void eachPostScreenSendsTextAndPicturesWithTheClanAndTheUser() throws Exception {
        for (Object[] s : SCREENS) {
            // The clan is set before opening, so each screen posts under its own clan and the
            // later list read finds only that post.
            setClan((Integer) s[3]);
            Activity screen = openWithTwoPictures(s);
            ((EditText) screen.findViewById((Integer) s[1])).setText("迁徙记 " + s[3]);
            click(screen.findViewById((Integer) s[2]));
            waitFor(screen::isFinishing);

            // The first pending post of the clan must be this screen's, with its text, the
            // signed-in user's nickname and both pictures.
            JSONObject post = awaitingReview((Integer) s[3]).getJSONObject(0);
            assertEquals("迁徙记 " + s[3], post.getString("content"));
            assertEquals("李四", post.getString("nickname"));
            assertEquals(2, JSON.parseArray(post.getString("img")).size());
        }
    }

    @Test
    public void aPostWaitsUntilEveryPictureHasAnswered() throws Exception {
        setClan(13017);
        DomesticActivity screen = open(DomesticActivity.class);
        click(screen.findViewById(R.id.iv_picter));
        pick(screen, 2);
        // Deleting the second file after it was picked makes its upload fail. With one picture
        // never answering, the save must not post.
        assertTrue(new File(pictures, "p2.jpg").delete());
        ((EditText) screen.findViewById(R.id.domestic_public)).setText("只传了一张");
        click(screen.findViewById(R.id.domestic_baocun));
        settle();
        // The screen stays open and the backend holds no pending post for the clan.
        assertFalse(screen.isFinishing());
        assertEquals(0, awaitingReview(13017).size());
    }

    @Test
    public void aSaveAgainAfterAFailedUploadPostsOnlyThatSavesPictures() throws Exception {
        File p2 = new File(pictures, "p2.jpg"), away = new File(pictures, "p2.away");
        for (Object[] s : SCREENS) {
            // Adding 13000 to each clan in SCREENS keeps these posts apart from the other loop's.
            // For example, 13012 becomes 26012.
            int clan = (Integer) s[3] + 13000;
            setClan(clan);
            Activity screen = openWithTwoPictures(s);
            // Renaming instead of deleting lets the file be restored later in the same loop.
            assertTrue(p2.renameTo(away));
            click(screen.findViewById((Integer) s[2]));
            settle();
            assertEquals("图片上传失败", toastText());
            // A second save while the file is still missing must also fail to post, so the screen
            // stays open.
            click(screen.findViewById((Integer) s[2]));
            settle();
            assertFalse(screen.isFinishing());
            assertTrue(away.renameTo(p2));
            // With the file back, the third save uploads it and posts. The post must hold exactly
            // two paths, with neither picture lost nor doubled.
            click(screen.findViewById((Integer) s[2]));
            waitFor(screen::isFinishing);
            assertEquals(2, JSON.parseArray(awaitingReview(clan).getJSONObject(0).getString("img")).size());
        }
    }

    @Test
    public void aPublishTappedWhilePicturesUploadWaitsForThem() throws Exception {
        setClan(26020);
        PublishDynamicActivity screen = open(PublishDynamicActivity.class);
        click(row(screen.findViewById(R.id.rv_images), 0));
        pick(screen, 2);
        click(screen.findViewById(R.id.tv_common_save));
        // A save tapped before settle finds the uploads still running. The screen answers with a
        // wait toast instead of posting.
        assertEquals("图片上传中，请稍候", toastText());
        settle();
        click(screen.findViewById(R.id.tv_common_save));
        waitFor(screen::isFinishing);
        JSONArray posts = awaitingReview(26020);
        // Exactly one post shows that the early tap did not queue a second publish.
        assertEquals(1, posts.size());
        assertEquals(2, JSON.parseArray(posts.getJSONObject(0).getString("img")).size());
    }
}

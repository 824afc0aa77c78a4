/*
 * Drives the diary screens under Robolectric: each test fills a screen, feeds it files through the
 * picture picker or an audio pick result, saves under a title, then reads the published note back
 * from the backend by that title. Before each test, AlbumTest's token is stored, storage
 * permissions are granted and every media source reports a one-second length. The picker.dir
 * property is cleared after each test. Files come from a per-test temporary folder, and picker.dir
 * is set to that folder before the picture picker is opened.
 */
package com.example.memoryproject;

import static com.example.memoryproject.AlbumTest.backend;
import static com.example.memoryproject.AlbumTest.confirmInput;
import static com.example.memoryproject.AlbumTest.count;
import static com.example.memoryproject.AlbumTest.find;
import static com.example.memoryproject.AlbumTest.row;
import static com.example.memoryproject.AlbumTest.tap;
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
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.home.my.activity.RecordDetailsActivity;
import com.example.memoryproject.home.my.keep.activity.KeepCreationActivity;
import com.example.memoryproject.home.my.keep.activity.PublicImageTextActivity;
import com.example.memoryproject.home.my.keep.activity.TheAudioDiaryActivity;
import com.example.memoryproject.utils.SpUtils;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    /**
     * TemporaryFolder gives each test an empty directory and deletes it afterwards, so files made
     * in one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void signIn() {
        // The screens opened below find AlbumTest's token under the shared preference key "token";
        // it is stored before any activity is built.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", AlbumTest.TOKEN);
        // Granted on the shadow application so the permission checks the screens make pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Every data source given to a ShadowMediaPlayer reports a 1000 ms duration and a
        // preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void forgetPickerFolder() {
        // System properties live for the whole JVM, so the folder a test sets is removed here and
        // cannot reach a later test whose temporary folder is already gone.
        System.clearProperty("picker.dir");
    }

    /** The note the user published under that title (notes added in a run follow the data file's). */
    private static JSONObject note(String title) throws IOException {
        // Queries ids 16051 through 16059 one by one (16060 is excluded) and returns the first
        // whose "name" equals the title. A null answer is skipped, and nine misses end in an
        // AssertionError naming the title.
        for (int id = 16051; id < 16060; id++) {
            JSONObject note = backend("api/notepad/sel", "id", String.valueOf(id));
            // The comparison starts from title, so a note without a "name" compares false instead
            // of throwing.
            if (note != null && title.equals(note.getString("name"))) {
                return note;
            }
        }
        throw new AssertionError("no note " + title);
    }

    private File file(String name) throws IOException {
        // newFile throws an IOException when the name already exists in the folder, so each name
        // can be used at most once per test.
        File file = folder.newFile(name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    /** Picks an audio file in the system's picker the screen opened last. */
    private void pickAudio(Activity screen) throws IOException {
        // The picker intent must be the next started activity not yet taken from the shadow, so
        // this runs right after the tap that opens the picker. The action check fails the test if
        // something else was started.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Answers as a picker would, with RESULT_OK and a file: URI to a fresh song.mp3. Because
        // file() makes it, pickAudio can run only once per test.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("song.mp3"))));
    }

    @Test
    public void diaryWithPicturesMusicAndBackgroundIsPublished() throws Exception {
        // Enters through the creation menu's tw_line entry and opens the diary with the very
        // intent the menu started, so any extras the menu set reach the screen.
        KeepCreationActivity menu = open(KeepCreationActivity.class);
        click(menu.findViewById(R.id.tw_line));
        PublicImageTextActivity diary = open(PublicImageTextActivity.class, shadowOf(menu).getNextStartedActivity());
        ((EditText) diary.findViewById(R.id.public_edit)).setText("今天去爬山");

        file("a.jpg");
        file("b.png");
        System.setProperty("picker.dir", folder.getRoot().getPath());
        // Row 0 of the picture list brings up the popup holding the album and camera buttons.
        click(row(diary.findViewById(R.id.public_rv), 0));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pop_album));
        Intent pick = shadowOf(diary).getNextStartedActivity();
        // Robolectric only records started activities, so the picker is built by hand from the
        // captured intent, and its result intent is handed back to the diary.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        ListView files = (ListView) find(picker.getWindow().getDecorView(), v -> v instanceof ListView);
        shadowOf(files).performItemClick(0);
        shadowOf(files).performItemClick(1);
        tap(picker.getWindow().getDecorView(), "完成");
        shadowOf(diary).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Two picks leave three rows, and the single camera pick in the next test leaves two, so
        // the list keeps one row beside its pictures.
        assertEquals(3, count(diary.findViewById(R.id.public_rv)));

        click(diary.findViewById(R.id.public_line));
        tap(AlbumTest.dialog(), "自定义音乐");
        pickAudio(diary);
        TextView music = diary.findViewById(R.id.tv_audio_path);
        // The path text is awaited until it holds "uploads/", which the test treats as the upload
        // being done.
        waitFor(() -> music.getText().toString().contains("uploads/"));

        click(diary.findViewById(R.id.ll_select_bg));
        RecyclerView backgrounds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.keep_rv);
        // The template rows arrive after the popup opens, so the test waits for the one expected
        // row before tapping it.
        waitFor(() -> count(backgrounds) == 1);
        click(row(backgrounds, 0).findViewById(R.id.iv_template));
        settle();

        // Saving asks for a title through an input dialog. The screen finishing marks the publish
        // as done, and only then is the note looked up by that title.
        click(diary.findViewById(R.id.tv_common_save));
        confirmInput("爬山日记");
        waitFor(diary::isFinishing);
        JSONObject note = note("爬山日记");
        // The note's music value must be part of the path the screen showed, and choosing the
        // template yields the thumb notepad/plain.jpg.
        assertTrue(music.getText().toString().contains(note.getString("music")));
        assertEquals("notepad/plain.jpg", note.getString("thumb"));
        AlbumTest.slowMusic();
        // The uptime just before the detail screen is built; it is passed with the screen to
        // AlbumTest.notHeldForMusic below.
        long opened = SystemClock.uptimeMillis();
        ActivityController<RecordDetailsActivity> shown = Robolectric.buildActivity(RecordDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordDetailsActivity.class).putExtra("id", note.getString("id"))).setup();
        RecordDetailsActivity detail = shown.get();
        waitFor(() -> detail.findViewById(R.id.tv_content) != null
                && "今天去爬山".equals(((TextView) detail.findViewById(R.id.tv_content)).getText().toString()));
        // Two image rows, one for each picture picked above, without the extra row the editing
        // list had.
        assertEquals(2, count(detail.findViewById(R.id.recycler_imgs)));
        // As on a device, the player refuses what its state does not allow.
        shadowOf(AlbumTest.notHeldForMusic(detail, opened)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Back while the reload that follows the comments is on its way: its answer no longer
        // reaches the released player.
        shown.pause().resume();
        detail.onBackPressed();
        settle();
    }

    @Test
    public void aCameraShotJoinsTheDiaryAndATemplateLeftUnpublishedIsNotTheNextDiarys() throws Exception {
        // Opened directly rather than through the menu. This screen is abandoned later, and its
        // template choice must not reach the diary opened after it.
        PublicImageTextActivity left = open(PublicImageTextActivity.class);
        file("shot.jpg");
        System.setProperty("picker.dir", folder.getRoot().getPath());
        click(row(left.findViewById(R.id.public_rv), 0));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.btn_pop_camera));
        // The camera tap closes the popup and restores full window opacity; the delta of 0 demands
        // exactly 1f.
        assertFalse(popup.isShowing());
        assertEquals(1f, left.getWindow().getAttributes().alpha, 0f);
        Intent camera = shadowOf(left).getNextStartedActivity();
        // The camera intent is opened on the same picker activity class, and item 0 is picked and
        // confirmed just as in the album flow.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, camera).setup().get();
        shadowOf((ListView) find(picker.getWindow().getDecorView(), v -> v instanceof ListView)).performItemClick(0);
        tap(picker.getWindow().getDecorView(), "完成");
        shadowOf(left).receiveResult(camera, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // One picture plus the list's extra row.
        assertEquals(2, count(left.findViewById(R.id.public_rv)));

        click(left.findViewById(R.id.ll_select_bg));
        RecyclerView backgrounds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.keep_rv);
        waitFor(() -> count(backgrounds) == 1);
        click(row(backgrounds, 0).findViewById(R.id.iv_template));
        // The template is chosen, then the screen is left without saving.
        left.onBackPressed();
        // A fresh screen saved with no template must publish an empty thumb, unlike the
        // notepad/plain.jpg the first test got by choosing one.
        PublicImageTextActivity diary = open(PublicImageTextActivity.class);
        click(diary.findViewById(R.id.tv_common_save));
        confirmInput("无模板日记");
        waitFor(diary::isFinishing);
        assertEquals("", note("无模板日记").getString("thumb"));
    }

    @Test
    public void audioDiaryFromTheCreationMenuIsPublishedWithItsRecording() throws Exception {
        KeepCreationActivity menu = open(KeepCreationActivity.class);
        // tw_line1 is the menu entry that leads to the audio diary, where tw_line led to the
        // picture diary in the first test.
        click(menu.findViewById(R.id.tw_line1));
        TheAudioDiaryActivity diary = open(TheAudioDiaryActivity.class, shadowOf(menu).getNextStartedActivity());
        ((EditText) diary.findViewById(R.id.et_audio_content)).setText("听海");
        // This screen's pick button goes straight to the GET_CONTENT pick, without the dialog the
        // picture diary shows first.
        click(diary.findViewById(R.id.tv_select_audio));
        pickAudio(diary);
        TextView recording = diary.findViewById(R.id.tv_audio_path);
        waitFor(() -> recording.getText().toString().contains("uploads/"));

        click(diary.findViewById(R.id.tv_common_save));
        confirmInput("海边录音");
        waitFor(diary::isFinishing);
        JSONObject note = note("海边录音");
        // The text typed into et_audio_content is published as the body, and the picked song.mp3
        // keeps its extension in the music value.
        assertEquals("听海", note.getString("body"));
        assertTrue(note.getString("music").endsWith(".mp3"));
    }
}

/*
 * Robolectric tests that act out album, music and nearby-feed jobs the way a person would, then
 * check what each screen shows, starts or hands back, and what the backend holds afterwards. The
 * @Before step stores TOKEN under "token" and installs a fast media source; slowMusic swaps in a
 * slow one within a test. Screen helpers (row, find, tap, dialog, confirmInput, toastText) walk
 * the live view tree, while backend and newestAlbum query the server with the same token. This
 * lets a test compare what the UI did with what the server stored.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.idle;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.memoryproject.home.activity.NearbyActivity;
import com.example.memoryproject.home.activity.SelectMusicActivity;
import com.example.memoryproject.home.my.activity.MyMusicActivity;
import com.example.memoryproject.home.my.activity.OthersInfoActivity;
import com.example.memoryproject.home.my.activity.PhotoDetailsActivity;
import com.example.memoryproject.home.my.activity.RecordDetailsActivity;
import com.example.memoryproject.home.my.activity.PhotoViewActivity;
import com.example.memoryproject.home.my.photo.activity.AddActivity;
import com.example.memoryproject.home.my.photo.activity.AddNewActivity;
import com.example.memoryproject.home.my.photo.activity.AddPhotoActivity;
import com.example.memoryproject.home.my.photo.activity.EditPhotoActivity;
import com.example.memoryproject.model.MusicBean;
import com.example.memoryproject.model.PhotoModuleBean;
import com.example.memoryproject.model.PhotoTempBean;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /**
     * Stored as the app's sign-in and sent as the "token" header by backend(), so both sides act
     * as the same user.
     */
    static final String TOKEN = "tok-16-album";

    /**
     * Runs before every test, so each one starts signed in and with the fast media source, even if
     * an earlier test called slowMusic.
     */
    @Before
    public void signIn() {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", TOKEN);
        // MediaInfo(duration, preparationDelay): every source reports 1000 ms long and becomes
        // ready with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    // --- what a person does, and what the backend holds ---

    /** The list's row at a position, once the frames after the last change have been drawn. */
    static View row(RecyclerView list, int position) {
        // Scrolling first makes the holder get laid out. Without it,
        // findViewHolderForAdapterPosition returns null for an off-screen position and the
        // dereference below throws.
        list.scrollToPosition(position);
        // The 100 ms of main-looper time lets the pending layout and draw pass run before the
        // holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        // BaseQuickAdapter's getItemCount can also count its extra views, such as headers or an
        // empty view, so the data list size is used to count real rows only.
        if (list.getAdapter() instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        }
        // A missing adapter counts as 0, so waitFor conditions can be polled before the screen has
        // attached its list.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The first view under root (root included) that passes the test. */
    static View find(View root, Predicate<View> test) {
        // Depth-first, parent before children, so the outermost match wins. Returns null when
        // nothing matches, and callers that dereference the result then fail with a
        // NullPointerException.
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text shown under root (on the view that takes the tap). */
    static void tap(View root, String text) {
        // Matches on the whole displayed text; the first matching TextView in tree order is the
        // one used.
        View view = find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        // Labels are often inside a clickable row, so the climb goes up to the first clickable
        // ancestor. For example, a label inside a clickable layout sends the click to that layout.
        // The loop relies on some ancestor being clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    static View dialog() {
        // The decor view is the dialog window's root, so find searches all of its content, buttons
        // included.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types the text into the input popup shown last and confirms it. */
    static void confirmInput(String text) {
        // The first EditText in tree order receives the text, so this suits popups with a single
        // input.
        View dialog = dialog();
        ((EditText) find(dialog, v -> v instanceof EditText)).setText(text);
        tap(dialog, "确定");
    }

    /** The text of the toast shown last (ToastUtils shows it in a view of its own). */
    static String toastText() {
        // Idling first lets a toast posted from a callback be shown before it is read.
        idle();
        Toast toast = ShadowToast.getLatestToast();
        // getTextOfLatestToast is null for a toast built around its own view, so the text then
        // comes from the first TextView inside that view.
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) find(toast.getView(), v -> v instanceof TextView)).getText().toString();
    }

    /** Music as a remote stream on a slow network: an hour long, it takes a minute to prepare. */
    static void slowMusic() {
        // A duration of 3600000 ms (one hour) with a 60000 ms (one minute) preparation delay. This
        // replaces the provider set in signIn for sources given to a player afterwards.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 60000));
    }

    /** The main thread did not wait for the music since then; once prepared, the screen plays it. */
    static MediaPlayer notHeldForMusic(Activity screen, long since) {
        // With slowMusic, preparing on the calling thread would cost the full 60000 ms of clock
        // time. So less than a minute since `since` shows the screen did not block on preparation.
        assertTrue("the screen waited for its music", SystemClock.uptimeMillis() - since < 60000);
        // Advancing the main looper by the minute lets the asynchronous preparation complete and
        // its callback start playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Read reflectively from the screen's "mediaPlayer" field, so renaming that field breaks
        // this helper.
        MediaPlayer player = ReflectionHelpers.getField(screen, "mediaPlayer");
        assertTrue(player.isPlaying());
        return player;
    }

    static String startedScreen(Activity from) {
        // Peeks rather than takes, so the same intent is still returned by a later
        // getNextStartedActivity.
        return shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
    }

    /** What the backend answers to a form POST by the signed-in user; data of the reply. */
    static JSONObject backend(String path, String... form) throws IOException {
        // Form entries come as name, value pairs. For example ("id", "42") becomes id=42, and an
        // odd count throws an ArrayIndexOutOfBoundsException.
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url("https://app.example/" + path)
                .header("token", TOKEN).post(body.build()).build();
        // Try-with-resources closes the response after its body has been read and parsed.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the "data" object of the JSON reply is returned; it is null if the reply has
            // none.
            return JSON.parseObject(response.body().string()).getJSONObject("data");
        }
    }

    /** The id of the album made last, the first album of the nearby feed (newest first). */
    static String newestAlbum() throws Exception {
        JSONArray feed = PostReviewTest.get("https://app.example/api/nearby/selList", TOKEN).getJSONArray("data");
        // The feed is scanned in order and the first entry whose type is 1 is taken as the newest
        // album.
        for (int i = 0; i < feed.size(); i++) {
            if (feed.getJSONObject(i).getIntValue("type") == 1) {
                return feed.getJSONObject(i).getString("id");
            }
        }
        // Fails the test when no entry of type 1 is in the feed.
        throw new AssertionError("no album");
    }

    /** Chooses a track in the music screen's search tab, as AddActivity and the diary open it. */
    static void chooseMusic(Intent musicScreen, String name) throws InterruptedException {
        MyMusicActivity music = open(MyMusicActivity.class, musicScreen);
        RecyclerView tracks = music.findViewById(R.id.rv_music);
        // The search tab is expected to list exactly two tracks.
        waitFor(() -> count(tracks) == 2);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) tracks.getAdapter();
        // Only row 0's name is compared. Any name that is not at row 0 selects row 1.
        int position = name.equals(((MusicBean) adapter.getItem(0)).getMusic_name()) ? 0 : 1;
        // Choosing a track must also close the music screen, which is asserted next.
        click(row(tracks, position).findViewById(R.id.tv_collect));
        assertTrue(music.isFinishing());
    }

    // --- the jobs ---

    @Test
    public void eachTemplateTabListsItsOwnTypeAndOpensTheAlbumEditor() throws InterruptedException {
        // The first tab loads on its own, while the second needs its page shown first.
        EditPhotoActivity screen = open(EditPhotoActivity.class);
        ViewPager pager = screen.findViewById(R.id.vp_stl);
        // The fragment list is taken to be in tab order, so index 0 is the first tab and index 1
        // the second.
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        RecyclerView first = tabs.get(0).getView().findViewById(R.id.common_recycler_view);
        waitFor(() -> count(first) == 1);
        // The first tab lists only template 16000.
        assertEquals(16000, ((PhotoModuleBean) ((BaseQuickAdapter<?, ?>) first.getAdapter()).getItem(0)).getId());

        pager.setCurrentItem(1);
        // Idling after the page change lets the second tab create its view before it is searched.
        idle();
        RecyclerView second = tabs.get(1).getView().findViewById(R.id.common_recycler_view);
        waitFor(() -> count(second) == 1);
        // Tapping template 16001 must start AddActivity with that template as "photo_info".
        click(row(second, 0));
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(16001, ((PhotoModuleBean) editor.getSerializableExtra("photo_info")).getId());
        // Left before the banner arrives: its answer no longer reaches the closed screen.
        Screens.leave(EditPhotoActivity.class, null);
    }

    /** The album editor, opened with template 16000. */
    private static ActivityController<AddActivity> openEditor() {
        // Only the id is set on the template. The editor loads the template's pages itself, as the
        // two-row wait in the tests shows.
        PhotoModuleBean template = new PhotoModuleBean();
        template.setId(16000);
        // setup() takes the editor through create, start and resume. The controller is returned so
        // tests can later pause and resume it, as happens when coming back from another screen.
        return Robolectric.buildActivity(AddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddActivity.class).putExtra("photo_info", template)).setup();
    }

    @Test
    public void albumMadeFromATemplateReachesTheBackendWithItsTextAndTheChosenMusic() throws Exception {
        ActivityController<AddActivity> controller = openEditor();
        AddActivity add = controller.get();
        RecyclerView pages = add.findViewById(R.id.rv_photo_box);
        waitFor(() -> count(pages) == 2);
        click(add.findViewById(R.id.tv_begin_option));
        // The font button's x is a share of the screen's width, as the picture button's (both 80).
        assertEquals(((ViewGroup.MarginLayoutParams) row(pages, 0).findViewById(R.id.iv_update_bg).getLayoutParams()).leftMargin,
                ((ViewGroup.MarginLayoutParams) row(pages, 0).findViewById(R.id.iv_write_wrod).getLayoutParams()).leftMargin);
        // Typed text goes to page 0 and later comes back as that page's desc on the detail screen.
        click(row(pages, 0).findViewById(R.id.iv_write_wrod));
        confirmInput("我们的春天");

        // The music dialog's system-music option must start MyMusicActivity; its intent is first
        // peeked, then taken and opened by chooseMusic.
        click(add.findViewById(R.id.td_add_music));
        tap(dialog(), "系统音乐");
        assertEquals(MyMusicActivity.class.getName(), startedScreen(add));
        chooseMusic(shadowOf(add).getNextStartedActivity(), "大海");
        // The editor is paused and resumed as it would be on returning from the music screen,
        // before the album is published.
        controller.pause().resume();

        // Publishing asks for a title in a popup. The editor must close itself and report success.
        click(add.findViewById(R.id.ll_publish_photo));
        confirmInput("春游相册");
        waitFor(add::isFinishing);
        assertEquals("创建成功", toastText());
        String albumId = newestAlbum();
        // The backend must have stored the track chosen earlier as the album's music.
        assertEquals("music/sea.mp3", backend("api/album/albumInfo", "id", albumId).getString("music"));
        PhotoDetailsActivity detail = open(PhotoDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoDetailsActivity.class).putExtra("id", albumId));
        TextView title = detail.findViewById(R.id.tv_common_title);
        waitFor(() -> "春游相册".equals(title.getText().toString()));
        RecyclerView shown = detail.findViewById(R.id.rv_photo_box);
        // The detail screen shows the same two pages the editor started with.
        assertEquals(2, count(shown));
        assertEquals("我们的春天", ((PhotoTempBean) ((BaseQuickAdapter<?, ?>) shown.getAdapter()).getItem(0)).getDesc());
    }

    @Test
    public void likingAnAlbumCountsOnceAndUnlikingTakesItBack() throws InterruptedException {
        // Set before the screen opens, so its music is slow to prepare, and the clock is read
        // before opening so notHeldForMusic can measure from there.
        slowMusic();
        long opened = SystemClock.uptimeMillis();
        PhotoDetailsActivity detail = open(PhotoDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoDetailsActivity.class).putExtra("id", "16060"));
        TextView title = detail.findViewById(R.id.tv_common_title);
        waitFor(() -> "海边相册".equals(title.getText().toString()));
        notHeldForMusic(detail, opened);
        TextView likes = detail.findViewById(R.id.tv_like_num);
        click(detail.findViewById(R.id.rl_opt_one));
        // One tap raises the count to 1 and marks the counter selected. A second tap returns it to
        // 0 and unselected.
        waitFor(() -> "1".equals(likes.getText().toString()));
        assertTrue(likes.isSelected());
        click(detail.findViewById(R.id.rl_opt_one));
        waitFor(() -> "0".equals(likes.getText().toString()));
        assertFalse(likes.isSelected());
        // Left before the album arrives: its answer no longer reaches the closed screen.
        Screens.leave(PhotoDetailsActivity.class, detail.getIntent());
    }

    @Test
    public void aSecondTrackPlaysInPlaceOfTheFirstAndNeitherHoldsTheScreen() throws Exception {
        ActivityController<AddActivity> controller = openEditor();
        AddActivity add = controller.get();
        // Set after the editor is open, so the slow source governs the tracks picked in the loop.
        slowMusic();
        MediaPlayer player = null;
        for (String track : new String[]{"大海", "春天的歌"}) {
            click(add.findViewById(R.id.td_add_music));
            tap(dialog(), "系统音乐");
            chooseMusic(shadowOf(add).getNextStartedActivity(), track);
            // The clock is read right after the pick, before the resume that starts the new track.
            long picked = SystemClock.uptimeMillis();
            controller.pause().resume();
            // Each track must play without the screen waiting for it; the player of the last pass
            // is kept.
            player = notHeldForMusic(add, picked);
        }
        // After both passes the player holds the second track, so it replaced the first rather
        // than playing alongside it.
        assertEquals(DataSource.toDataSource("https://album.example/music/spring.mp3"), shadowOf(player).getDataSource());

        // A track of one's own is uploaded, and the page left before the upload answers: the
        // answer no longer reaches the released player, which (as on a device) would refuse it.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Storage permissions are granted so that choosing a track of one's own goes on to the
        // file picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(add.findViewById(R.id.td_add_music));
        tap(dialog(), "自定义音乐");
        // A temporary .mp3 file is handed back as the picker's result, which starts the upload.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(File.createTempFile("song", ".mp3"))));
        add.onBackPressed();
        Screens.settle();
    }

    /**
     * Every row is tapped in turn, and the test records which rows open album 16060 and note
     * 16050.
     */
    @Test
    public void nearbyFeedOpensEachWorkAndItsAuthor() throws InterruptedException {
        NearbyActivity screen = open(NearbyActivity.class);
        RecyclerView feed = screen.findViewById(R.id.rv_nearby);
        waitFor(() -> count(feed) > 0);
        int album = -1;
        int note = -1;
        for (int i = 0; i < count(feed); i++) {
            click(row(feed, i).findViewById(R.id.noearby_rel));
            Intent started = shadowOf(screen).getNextStartedActivity();
            // A row may start nothing or an unrelated screen, so started is checked for null
            // before its extra is read.
            if (started != null && "16060".equals(started.getStringExtra("id"))) {
                assertEquals(PhotoDetailsActivity.class.getName(), started.getComponent().getClassName());
                album = i;
            } else if (started != null && "16050".equals(started.getStringExtra("id"))) {
                assertEquals(RecordDetailsActivity.class.getName(), started.getComponent().getClassName());
                note = i;
            }
        }
        // Both works must have been found somewhere in the feed.
        assertTrue(album >= 0 && note >= 0);
        assertEquals("相册作者", ((TextView) row(feed, album).findViewById(R.id.nearby_itemnumber)).getText().toString());
        // Tapping the album author's avatar opens their profile with uid 1600.
        click(row(feed, album).findViewById(R.id.nearby_head));
        Intent author = shadowOf(screen).getNextStartedActivity();
        assertEquals(OthersInfoActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("1600", author.getStringExtra("uid"));
    }

    @Test
    public void pageTemplatePickedInItsCategoryGoesBackToTheAlbum() throws InterruptedException {
        PhotoTempBean page = new PhotoTempBean();
        page.setPic("mine.jpg");
        ArrayList<PhotoTempBean> pages = new ArrayList<>();
        pages.add(page);
        // The screen is given the album's current pages as "allInfo", here one page with picture
        // mine.jpg.
        AddNewActivity screen = open(AddNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddNewActivity.class).putExtra("allInfo", pages));
        RecyclerView categories = screen.findViewById(R.id.common_recycler_view);
        RecyclerView templates = screen.findViewById(R.id.rv_photo_module_pic);
        // Two categories are listed, and one template is already shown before any is chosen.
        waitFor(() -> count(categories) == 2);
        assertEquals(1, count(templates));

        // Picking category 1 reloads the templates; the wait ends when its first picture is shown.
        click(row(categories, 1));
        waitFor(() -> "tpl/sea-1.jpg".equals(((PhotoTempBean) ((BaseQuickAdapter<?, ?>) templates.getAdapter()).getItem(0)).getPic()));
        click(row(templates, 0));
        // Tapping a template hands it back with RESULT_OK as "returnData" rather than starting a
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("浪花", ((PhotoTempBean) shadowOf(screen).getResultIntent().getSerializableExtra("returnData")).getDesc());
    }

    @Test
    public void pageEditorOpensThePageTemplatesAndItsCameraAfterTheCameraPermission() throws InterruptedException {
        AddPhotoActivity screen = open(AddPhotoActivity.class);
        // The add-page button starts the page-template screen, which must stay open when launched
        // with that intent.
        click(screen.findViewById(R.id.add_jiaye));
        AddNewActivity templates = open(AddNewActivity.class, shadowOf(screen).getNextStartedActivity());
        assertFalse(templates.isFinishing());

        click(screen.findViewById(R.id.add_img));
        // The popup's camera option asks for permissions before any camera is started.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pop_camera));
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The screen's own request code and permission list are answered, each with
        // PERMISSION_GRANTED. The two-entry array matches a request for two permissions.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Only after the grant does the screen start the system camera.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).getNextStartedActivity().getAction());
    }

    /** A provider that names its pictures but gives no file path, as many pickers' do. */
    public static class NoPathProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes do nothing, since only queries are used.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void aPickedPictureWithoutAPathSaysItFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The Downloads documents provider, whose newer ids are not numbers.
        ProviderInfo downloads = new ProviderInfo();
        downloads.authority = "com.android.providers.downloads.documents";
        downloads.packageName = "com.android.providers.downloads";
        downloads.name = "DownloadStorageProvider";
        // Registering a provider with the DocumentsContract.PROVIDER_INTERFACE filter lets
        // DocumentsContract treat uris under this authority as document uris.
        shadowOf(app.getPackageManager()).addOrUpdateProvider(downloads);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(downloads.packageName, downloads.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        Robolectric.setupContentProvider(NoPathProvider.class, "pictures.example");
        AddPhotoActivity screen = open(AddPhotoActivity.class);
        // The Downloads document id "msf:12" is not a number, and the second uri's provider offers
        // no path. Both must end in the same failure toast.
        for (Uri picked : new Uri[]{DocumentsContract.buildDocumentUri(downloads.authority, "msf:12"),
                Uri.parse("content://pictures.example/picked.jpg")}) {
            click(screen.findViewById(R.id.add_img));
            click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pop_album));
            // Each pick is fed back as the album picker's result, as if the user had chosen that
            // uri.
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
            assertEquals("failed to get image", ShadowToast.getTextOfLatestToast());
            // The toast is cleared so the next pass checks a fresh one.
            ShadowToast.reset();
        }
    }

    @Test
    public void musicScreenListsAllTracksUntilASearchAndStoresTheOneUsed() throws InterruptedException {
        SelectMusicActivity screen = open(SelectMusicActivity.class);
        RecyclerView tracks = screen.findViewById(R.id.common_recycler_view);
        waitFor(() -> count(tracks) == 2);
        EditText search = screen.findViewById(R.id.et_search_member);
        search.setText("大");
        // The search runs on the keyboard's search action; typing alone is not enough.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The filter narrows two tracks to one.
        waitFor(() -> count(tracks) == 1);
        click(row(tracks, 0).findViewById(R.id.tv_collect));
        // Choosing the found track stores its address under "music_url" and closes the screen.
        assertEquals("music/sea.mp3", SpUtils.getString(screen, "music_url"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void collectedTabListsOnlyTheUsersTracks() throws InterruptedException {
        MyMusicActivity screen = open(MyMusicActivity.class);
        ((ViewPager) screen.findViewById(R.id.viewpager_music)).setCurrentItem(1);
        idle();
        // The collected tab's fragment is index 1 and is only searched after idling lets it create
        // its view.
        RecyclerView collected = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_music);
        waitFor(() -> count(collected) == 1);
        assertEquals("大海", ((MusicBean) ((BaseQuickAdapter<?, ?>) collected.getAdapter()).getItem(0)).getMusic_name());
    }

    @Test
    public void aTappedAlbumPageShowsItsPictureAndClosesOnBack() throws InterruptedException {
        PhotoDetailsActivity detail = open(PhotoDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoDetailsActivity.class).putExtra("id", "16060"));
        View music = detail.findViewById(R.id.iv_select_group);
        // The button's right edge must equal its parent's width, meaning nothing pushes it off the
        // end.
        assertEquals("the music button stays at the right end", ((View) music.getParent()).getWidth(), music.getRight());
        RecyclerView pages = detail.findViewById(R.id.rv_photo_box);
        waitFor(() -> count(pages) == 2);
        click(row(pages, 1));
        Intent picture = shadowOf(detail).getNextStartedActivity();
        // The page's relative picture path is handed to the viewer as a full address.
        assertEquals("https://media.photoalbum.example/tpl/sea-2.jpg", picture.getStringExtra("url"));
        PhotoViewActivity screen = open(PhotoViewActivity.class, picture);
        // The viewer hides the shared title bar's text, while its back control still closes the
        // screen.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_common_title).getVisibility());
        click(screen.findViewById(R.id.ll_common_back));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pagesAreReorderedInTheListAndAPickedTemplateIsAddedAsAPage() throws InterruptedException {
        AddActivity add = openEditor().get();
        RecyclerView pages = add.findViewById(R.id.rv_photo_box);
        waitFor(() -> count(pages) == 2);
        click(add.findViewById(R.id.tv_begin_option));
        click(add.findViewById(R.id.td_order_by));
        View popup = dialog();
        // In the reorder popup, row 1 is chosen and then the done label is tapped. The former
        // second page then comes first.
        click(row(popup.findViewById(R.id.rv_popup_pages), 1));
        tap(popup, "完成");
        assertEquals("花开", ((PhotoTempBean) ((BaseQuickAdapter<?, ?>) pages.getAdapter()).getItem(0)).getDesc());

        click(add.findViewById(R.id.td_order_by));
        // The same menu's add-page option starts the template screen and passes all current pages.
        tap(dialog(), "添加新页");
        Intent templates = shadowOf(add).getNextStartedActivity();
        assertEquals(2, ((List<?>) templates.getSerializableExtra("allInfo")).size());
        PhotoTempBean picked = new PhotoTempBean();
        picked.setDesc("新的一页");
        // A template handed back with RESULT_OK is appended, raising the page count from 2 to 3.
        shadowOf(add).receiveResult(templates, Activity.RESULT_OK, new Intent().putExtra("returnData", picked));
        assertEquals(3, count(pages));
    }
}

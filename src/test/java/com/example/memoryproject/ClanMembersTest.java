/*
 * Drives the clan membership screens in Robolectric against a test backend, then checks the stored
 * state through backend queries, the local FriendDao cache and the backend's request log at
 * target/backend/backend.log. The helpers find views by their text, tap the nearest ancestor that
 * has a click listener, type into the first text field of the dialog shown last, and count logged
 * requests. Every test except the hub test first calls chooseClan with a clan id and then opens a
 * screen. The paging tests count logged requests for the page after the last one before opening
 * the screen, then assert that the count has not changed, which shows no extra page was asked for.
 */
package com.example.memoryproject;

import static com.example.memoryproject.ClanManagementTest.backend;
import static com.example.memoryproject.ClanManagementTest.chooseClan;
import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.settle;
import static com.example.memoryproject.Screens.waitFor;
import static com.example.memoryproject.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.home.activity.HomeActivity;
import com.example.memoryproject.home.activity.NewMemberActivity;
import com.example.memoryproject.home.my.activity.ManagementSetActivity;
import com.example.memoryproject.home.my.adapter.NewMemberAdapter;
import com.example.memoryproject.home.my.activity.PositionEditActivity;
import com.example.memoryproject.home.my.activity.SelectMemberActivity;
import com.example.memoryproject.home.my.activity.SetPositionActivity;
import com.example.memoryproject.model.FriendBean;
import com.example.memoryproject.model.GroupBean;
import com.example.memoryproject.utils.db.FriendDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The clan's members and positions: join requests, positions and who holds them. */
@RunWith(RobolectricTestRunner.class)
public class ClanMembersTest {
    /** Taps the view, or the row holding it that takes taps. */
    static void tap(View view) {
        // Climbs from the view to its parents until one has a click listener, so a tap on a label
        // inside a row reaches the row. Some ancestor must take taps; otherwise the walk reaches
        // the top of the tree and fails with an exception.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps the row (or button) showing the text in the dialog shown last. */
    static void tapInDialog(String text) {
        // A dialog must already be showing. The text is searched in that dialog's whole decor
        // view, so a matching button and a matching row are found the same way.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Whether the latest toast shows the text (as its text, or in the view the toast library gives it). */
    static boolean toastShows(String text) {
        Toast toast = ShadowToast.getLatestToast();
        // Because && binds tighter than ||, this matches a plain toast by its text, or a toast
        // that has its own view and shows the text somewhere inside it.
        return text.equals(ShadowToast.getTextOfLatestToast())
                || toast != null && toast.getView() != null && withText(toast.getView(), text) != null;
    }

    static void typeInDialog(String text) {
        // Sets the text of the first EditText found in the latest dialog; it fails if the dialog
        // has no text field.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView();
        findEditText(root).setText(text);
    }

    /**
     * Depth-first search that checks a view before its children and returns the first EditText it
     * meets, or null when the subtree has none.
     */
    static EditText findEditText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** How many requests in the backend's log hold all these texts. */
    static long asked(String... texts) throws IOException {
        // Reads the whole log again on each call and counts the lines that contain every given
        // text. With no texts, allMatch is true, so every line counts. For example, a query for
        // the xinList call with page 3 counts only the requests for that page.
        return Files.readAllLines(Paths.get("target/backend/backend.log"), StandardCharsets.UTF_8).stream()
                .filter(line -> Arrays.stream(texts).allMatch(line::contains)).count();
    }

    static int itemCount(RecyclerView list) {
        // Counts the adapter's items, including those not laid out on screen; the list needs an
        // adapter before this is called.
        return list.getAdapter().getItemCount();
    }

    static List<String> positionNames(int clanId) throws Exception {
        List<String> names = new ArrayList<>();
        JSONArray positions = backend("api/Clan_Juese/jsList?clan_id=" + clanId).getJSONArray("data");
        for (int i = 0; i < positions.size(); i++) {
            names.add(positions.getJSONObject(i).getString("js_name"));
        }
        return names;
    }

    @Test
    public void managementSetShowsAPositionsMembersAndMovesOneToAnotherPosition() throws Exception {
        chooseClan(10000);
        ManagementSetActivity screen = open(ManagementSetActivity.class);
        RecyclerView groups = screen.findViewById(R.id.rv_grouping);
        // Waits for the position row that shows one holder, then taps it to expand that position's
        // members.
        waitFor(() -> withText(groups, "理事（1）") != null);
        click(withText(groups, "理事（1）"));
        waitFor(() -> withText(groups, "王五") != null);

        // Tapping the member opens a dialog of positions. Choosing the default position moves the
        // member there, so that row's count rises from 1 to 2.
        click(withText(groups, "王五"));
        tapInDialog("成员");
        waitFor(() -> withText(groups, "成员（2）") != null);
        // The move is also written to the local cache, under the target position's id as the job
        // type.
        FriendDao cache = new FriendDao();
        assertEquals(10000, cache.queryByJobType(10000).get(0).getJobType());
        assertEquals("王五", cache.queryByJobType(10000).get(0).getNickname());
        cache.close();
        JSONArray members = backend("api/User_Clan/userList?clan_id=10000&js_id=10000").getJSONArray("data");
        assertEquals(2, members.size());

        // Each click is checked right after it happens, because getNextStartedActivity takes the
        // oldest intent that has not been read yet.
        click(screen.findViewById(R.id.tv_common_save));
        assertEquals(PositionEditActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        click(screen.findViewById(R.id.ll_hide));
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // The picker gets the clan's positions in the typeList extra; here there are two.
        assertEquals(2, ((List<?>) picker.getSerializableExtra("typeList")).size());
        click(screen.findViewById(R.id.tv_new_show));
        assertEquals(NewMemberActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void positionEditAddsRenamesAndDeletesButKeepsTheDefaultPosition() throws Exception {
        chooseClan(10002);
        PositionEditActivity screen = open(PositionEditActivity.class);
        RecyclerView positions = screen.findViewById(R.id.rv_add_group);
        // The clan starts with exactly two positions, and both are still there at the end.
        waitFor(() -> itemCount(positions) == 2);

        // Adds a position through the input dialog, then renames it by tapping its name, which
        // opens the same kind of dialog.
        click(screen.findViewById(R.id.ll_add_group));
        typeInDialog("秘书");
        tapInDialog("确定");
        waitFor(() -> withText(positions, "秘书") != null);

        click(withText(positions, "秘书"));
        typeInDialog("秘书长");
        tapInDialog("确定");
        waitFor(() -> withText(positions, "秘书长") != null);

        // The minus icon is looked up in the same row as the text, through the text view's parent,
        // so it deletes that position.
        click(((ViewGroup) withText(positions, "秘书长").getParent()).findViewById(R.id.iv_minus));
        tapInDialog("确定");
        waitFor(() -> withText(positions, "秘书长") == null);

        // The default position can't be deleted: after confirming, a toast appears and the backend
        // keeps both original positions.
        click(((ViewGroup) withText(positions, "成员").getParent()).findViewById(R.id.iv_minus));
        tapInDialog("确定");
        waitFor(() -> toastShows("默认职位不能删除"));
        assertEquals(List.of("成员", "族长"), positionNames(10002));
    }

    @Test
    public void selectMemberFindsAMemberAndMovesThemToThePickedPosition() throws Exception {
        chooseClan(10004);
        List<GroupBean> groups = new ArrayList<>();
        // Builds the typeList extra from the backend's positions, the same extra that the
        // management screen passes to this picker.
        JSONArray positions = backend("api/Clan_Juese/jsList?clan_id=10004").getJSONArray("data");
        for (int i = 0; i < positions.size(); i++) {
            groups.add(positions.getJSONObject(i).toJavaObject(GroupBean.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMemberActivity.class)
                .putExtra("typeList", (Serializable) groups);
        // Logged requests for page 2, counted before opening. Both members fit on page 1, so this
        // count must not grow.
        long pastTheLast = asked("selUserList {\"clan_id\":\"10004\",\"page\":\"2\"");
        SelectMemberActivity screen = open(SelectMemberActivity.class, intent);
        EditText search = screen.findViewById(R.id.et_search_member);
        RecyclerView members = screen.findViewById(R.id.common_recycler_view);
        // The members come on opening, and their one page asks for no page after it.
        waitFor(() -> withText(members, "钱八") != null && withText(members, "周九") != null);
        // Lets any pending load finish before the page-2 count is compared.
        settle();
        assertEquals(pastTheLast, asked("selUserList {\"clan_id\":\"10004\",\"page\":\"2\""));
        // Searching is triggered by the keyboard's search action, not by typing; the filter leaves
        // only the matching member.
        search.setText("钱");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> withText(members, "钱八") != null && withText(members, "周九") == null);

        // Two choices are refused with a toast: the position that can't take another holder, and
        // the position the member already holds. A valid choice then removes the member from this
        // list and adds them to that position's list on the backend.
        tap(withText(members, "钱八"));
        tapInDialog("会长");
        waitFor(() -> toastShows("会长不能再添加"));
        tap(withText(members, "钱八"));
        tapInDialog("成员");
        waitFor(() -> toastShows("已经是该职位了"));

        tap(withText(members, "钱八"));
        tapInDialog("理事");
        waitFor(() -> toastShows("修改成功"));
        assertNull(withText(members, "钱八"));
        JSONArray council = backend("api/User_Clan/userList?clan_id=10004&js_id=10006").getJSONArray("data");
        assertEquals(2, council.size());
    }

    @Test
    public void theHubOpensSetPositionWhichOpensThePositionEditor() {
        HomeActivity home = open(HomeActivity.class);
        ListView hub = home.findViewById(R.id.home_list);
        int row = 0;
        // Walks the hub's rows until it finds the one with this text; the row must exist.
        while (!"设置职位".equals(hub.getAdapter().getItem(row))) {
            row++;
        }
        shadowOf(hub).performItemClick(row);
        // Opens the screen from the exact intent the hub started, so it gets whatever extras the
        // hub put in.
        SetPositionActivity screen = open(SetPositionActivity.class, shadowOf(home).getNextStartedActivity());
        click(screen.findViewById(R.id.praise_photo));
        assertEquals(PositionEditActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The second button only closes the screen.
        click(screen.findViewById(R.id.praise_guanzhu));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void newMemberAgreesToOneRequestAndRefusesAnother() throws Exception {
        chooseClan(10005);
        NewMemberActivity screen = open(NewMemberActivity.class);
        RecyclerView requests = screen.findViewById(R.id.rv_member);
        waitFor(() -> withText(requests, "赵六") != null && withText(requests, "孙七") != null);

        // Agree and refuse both remove the request's row. Agree then makes the person a member and
        // puts them in the cache; refuse only drops the request.
        click(((ViewGroup) withText(requests, "赵六").getParent()).findViewById(R.id.tv_agree));
        waitFor(() -> withText(requests, "赵六") == null);
        click(((ViewGroup) withText(requests, "孙七").getParent()).findViewById(R.id.tv_refuse));
        waitFor(() -> withText(requests, "孙七") == null);

        JSONObject page = backend("api/User_Clan/selUserList?clan_id=10005&page=1").getJSONObject("data");
        assertEquals(1, page.getJSONArray("data").size());
        FriendBean member = page.getJSONArray("data").getJSONObject(0).toJavaObject(FriendBean.class);
        assertEquals("赵六", member.getNickname());
        FriendDao cache = new FriendDao();
        assertEquals(member.getJobType(), cache.queryByJobType(member.getJobType()).get(0).getJobType());
        cache.close();
        // With one request agreed and one refused, none are left pending.
        assertEquals(0, backend("api/User_Clan/xinList?clan_id=10005&page=1").getJSONObject("data").getJSONArray("data").size());
    }

    @Test
    public void newMemberLoadsTheNextPageAtTheEndAndStopsAfterTheLast() throws Exception {
        chooseClan(10003);
        long pastTheLast = asked("xinList {\"clan_id\":\"10003\",\"page\":\"3\"");
        NewMemberActivity screen = open(NewMemberActivity.class);
        RecyclerView requests = screen.findViewById(R.id.rv_member);
        // The adapter's data list is read directly, so each wait checks how many items have
        // loaded, not how many are laid out.
        List<FriendBean> shown = ((NewMemberAdapter) requests.getAdapter()).getData();
        // The first page brings 10 requests. Scrolling to index 10 loads the next page of 2, for
        // 12 in total. Scrolling to index 12 must not ask for page 3.
        waitFor(() -> shown.size() == 10);
        requests.scrollToPosition(10);
        waitFor(() -> shown.size() == 12);
        requests.scrollToPosition(12);
        settle();
        assertEquals(12, shown.size());
        // Index 11 is the last of the 12 loaded requests.
        assertEquals("申请人1021", shown.get(11).getNickname());
        assertEquals(pastTheLast, asked("xinList {\"clan_id\":\"10003\",\"page\":\"3\""));
    }
}

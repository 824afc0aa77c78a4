/*
 * Exercises a clan manager's screens: the events list with its paging and deletion, event and
 * notice detail pages, the signed-up people list and the two-step request for event funds. Each
 * test starts with the manager token and manager_id 14, and some switch manager_id to another clan
 * whose list they then check. Most checks go through the intents a screen starts or the rows its
 * adapter holds, and results of writes are read back through NoticesTest.backend.
 */
package com.example.memoryproject;

import static com.example.memoryproject.BillsTest.scrollToEnd;
import static com.example.memoryproject.EventFundsTest.clickInDialog;
import static com.example.memoryproject.EventFundsTest.rows;
import static com.example.memoryproject.EventFundsTest.text;
import static com.example.memoryproject.EventFundsTest.withId;
import static com.example.memoryproject.NoticesTest.backend;
import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static com.example.memoryproject.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.home.activity.MyChatActivity;
import com.example.memoryproject.home.my.activity.ActivityManagement;
import com.example.memoryproject.home.my.activity.ApplyFundsActivity;
import com.example.memoryproject.home.my.activity.ApplyFundsSecondActivity;
import com.example.memoryproject.home.my.activity.EnterForActivity;
import com.example.memoryproject.home.my.activity.HistoryActivity;
import com.example.memoryproject.home.my.activity.NoticeManagentActivity;
import com.example.memoryproject.home.my.activity.OthersInfoActivity;
import com.example.memoryproject.home.my.activity.PublishActivity;
import com.example.memoryproject.home.my.activity.TqBankCardActivity;
import com.example.memoryproject.home.my.activity.VariousDetailsActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The managed clan's events and notices, an event's people and the withdrawal of its funds. */
@RunWith(RobolectricTestRunner.class)
public class EventManagementTest {

    @Before
    public void signIn() {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-14-manager");
        // The stored manager_id decides which clan's events are listed, as the tests that change
        // it show.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "manager_id", 14);
    }

    static Intent started(Activity screen, Class<?> expected) {
        // Takes the next unconsumed started intent. If nothing was started it is null and
        // getComponent throws, so call it right after the click that should start a screen.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static View row(RecyclerView list, int position) {
        // Null when that position has no laid-out view, which is why one wait below also checks
        // row(list, 0) != null.
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void theManagedClansEventsOpenAndPublish() throws Exception {
        ActivityManagement events = open(ActivityManagement.class);
        RecyclerView list = events.findViewById(R.id.rv_list);
        // Clan 14 holds two events: the first is titled 清明祭祖 and the second has id 14001.
        waitFor(() -> rows(list) == 2);
        assertEquals("清明祭祖", text(row(list, 0), R.id.tv_move_title));
        click(row(list, 1).findViewById(R.id.layout_content));
        Intent detail = started(events, VariousDetailsActivity.class);
        assertEquals("活动详情", detail.getStringExtra("title"));
        assertEquals(14001, detail.getIntExtra("id", 0));
        // On this list, tv_common_save starts the publish form.
        click(events.findViewById(R.id.tv_common_save));
        started(events, PublishActivity.class);
    }

    @Test
    public void deletingAnEventRemovesItsRowAndTheRecord() throws Exception {
        // Clan 1403 has one event, 14003, and the tap on tv_select_function deletes it with no
        // confirmation dialog.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "manager_id", 1403);
        ActivityManagement events = open(ActivityManagement.class);
        RecyclerView list = events.findViewById(R.id.rv_list);
        waitFor(() -> rows(list) == 1);
        click(row(list, 0).findViewById(R.id.tv_select_function));
        waitFor(() -> rows(list) == 0);
        // The backend answering code 404 for that id shows the delete reached it.
        assertEquals(404, backend("api/activity/activityInfo?id=14003").getIntValue("code"));
    }

    @Test
    public void aPageTheBackendRefusedIsShownWhenTheEventsAreShownAgain() throws Exception {
        // Twelve events are added to clan 1490 so the list needs a second page: ten rows come
        // first, two more after paging.
        for (int i = 0; i < 12; i++) {
            AlbumTest.backend("api/activity/activityadd", "clan_id", "1490", "title", "活动" + i, "site", "祠堂");
        }
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "manager_id", 1490);
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<ActivityManagement> events = Robolectric.buildActivity(ActivityManagement.class).setup();
        RecyclerView list = events.get().findViewById(R.id.rv_list);
        waitFor(() -> rows(list) == 10);
        // Reflection reaches the screen's token field; renaming that field makes this test throw
        // NoSuchFieldException.
        Field token = ActivityManagement.class.getDeclaredField("token");
        token.setAccessible(true);
        // The second page is refused (the sign-in has run out), then the user scrolls on.
        token.set(events.get(), "tok-expired");
        // Scrolling to position 10, past the first page, makes the list ask for the next page
        // while the token is the expired one.
        list.scrollToPosition(10);
        // About two seconds in all: 40 rounds, each a 50 ms sleep followed by a single main-looper
        // task.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            // One task at a time: a list that asks again at once must not hold the test.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // With the valid token back, scrolling to the end and a pause and resume give the screen
        // its chances to ask for the refused page again.
        token.set(events.get(), "tok-14-manager");
        scrollToEnd(list);
        events.pause().resume();
        // Each check scrolls to the last item so a further page is asked for. Twelve rows means
        // both pages, ten plus two, are shown.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return rows(list) == 12;
        });
    }

    @Test
    public void anEventsDetailShowsItsBodyAndItsMenuOpensItsScreens() throws Exception {
        // The title extra 活动详情 is the one the list sets when opening an event, as the first test
        // checks.
        Intent intent = withId(VariousDetailsActivity.class, 14000).putExtra("title", "活动详情");
        VariousDetailsActivity detail = open(VariousDetailsActivity.class, intent);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> text(page, R.id.tv_title_various).length() > 0);
        assertEquals("清明祭祖", text(page, R.id.tv_title_various));
        assertTrue(text(page, R.id.tv_content_various).contains("祭祖"));
        // The spaces inside the first label are part of its text and must match exactly.
        String[] items = {"票     据", "参与人员", "会费汇总", "申请经费"};
        for (String item : items) {
            click(detail.findViewById(R.id.tv_common_save));
            View menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The parent row of the matched text is clicked, not the text view itself.
            click((View) withText(menu, item).getParent());
            // Every menu entry starts a screen carrying the event id 14000. Each
            // getNextStartedActivity consumes one intent, so every round checks the intent its own
            // click started.
            assertEquals(14000, shadowOf(detail).getNextStartedActivity().getIntExtra("id", 0));
        }
    }

    @Test
    public void noticesListAndOpenAndADeletedNoticeIsGone() throws Exception {
        NoticeManagentActivity notices = open(NoticeManagentActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_notice);
        waitFor(() -> rows(list) >= 1);
        assertEquals("族会通知", text(row(list, 0), R.id.announcement_text2));
        // Tapping the first notice's text opens the shared detail screen with the title 公告 and id
        // 14000.
        click(row(list, 0).findViewById(R.id.announcement_text2));
        Intent opened = started(notices, VariousDetailsActivity.class);
        assertEquals("公告", opened.getStringExtra("title"));
        assertEquals(14000, opened.getIntExtra("id", 0));

        Intent intent = withId(VariousDetailsActivity.class, 14002).putExtra("title", "公告");
        VariousDetailsActivity notice = open(VariousDetailsActivity.class, intent);
        View page = notice.getWindow().getDecorView();
        waitFor(() -> text(page, R.id.tv_content_various).contains("作废通知"));
        // On a notice, tv_common_save reads 删除; tapping it deletes the notice and closes the
        // screen.
        assertEquals("删除", text(page, R.id.tv_common_save));
        click(notice.findViewById(R.id.tv_common_save));
        waitFor(notice::isFinishing);
        assertEquals(404, backend("api/notice/details?id=14002").getIntValue("code"));
    }

    @Test
    public void signedUpPeopleAreSearchedAndReachedByChatOrProfile() throws Exception {
        EnterForActivity people = open(EnterForActivity.class, withId(EnterForActivity.class, 14000));
        RecyclerView list = people.findViewById(R.id.rv_sign_up);
        // Event 14000 has two people signed up, and searching 王 leaves one.
        waitFor(() -> rows(list) == 2);
        EditText search = people.findViewById(R.id.et_search_member);
        search.setText("王");
        // The search is triggered by sending the IME search action to the field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the laid-out row as well as the data, since the adapter's data can change
        // before the RecyclerView lays out its child.
        waitFor(() -> rows(list) == 1 && row(list, 0) != null);
        assertEquals("王五", text(row(list, 0), R.id.tv_man_name));
        click(row(list, 0).findViewById(R.id.tv_man_chat));
        Intent chat = started(people, MyChatActivity.class);
        // receive_id is read as an int, while the profile screen below gets uid as a string, so
        // each is read with its own type.
        assertEquals(1402, chat.getIntExtra("receive_id", 0));
        assertEquals("王五", chat.getStringExtra("nickname"));
        click(row(list, 0));
        assertEquals("1402", started(people, OthersInfoActivity.class).getStringExtra("uid"));
    }

    @Test
    public void fundsAreAskedInTwoStepsUpToWhatIsLeft() throws Exception {
        ApplyFundsActivity first = open(ApplyFundsActivity.class, withId(ApplyFundsActivity.class, 14004));
        waitFor(() -> text(first.getWindow().getDecorView(), R.id.tv_total_money).length() > 0);
        // Event 14004 has 20.00 left to draw.
        assertEquals("20.00", text(first.getWindow().getDecorView(), R.id.tv_total_money));
        click(first.findViewById(R.id.tv_history));
        assertEquals(14004, started(first, HistoryActivity.class).getIntExtra("id", 0));
        ((EditText) first.findViewById(R.id.et_desc)).setText("印族谱");
        click(first.findViewById(R.id.tv_common_save));
        // The description typed on the first step reaches the second step as the desc extra.
        Intent next = started(first, ApplyFundsSecondActivity.class);
        assertEquals("印族谱", next.getStringExtra("desc"));

        ApplyFundsSecondActivity second = open(ApplyFundsSecondActivity.class, next);
        View page = second.getWindow().getDecorView();
        waitFor(() -> text(page, R.id.tv_card_num).length() > 0);
        assertEquals("中国工商银行", text(page, R.id.tv_bank_name));
        // Only the card's last four digits follow 尾号.
        assertEquals("尾号2222", text(page, R.id.tv_card_num));
        assertEquals("本次最高可申请20.00元", text(page, R.id.tv_need_get_money));
        click(second.findViewById(R.id.ll_click));
        // The card is chosen through a for-result start of the card list, whose answer carries the
        // card number and yh_type 1.
        Intent pick = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals(TqBankCardActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(second).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("yh_num", "6217000033334444").putExtra("yh_type", 1));
        assertEquals("中国银行", text(page, R.id.tv_bank_name));
        // Each amount is refused with its own toast: 100 exceeds the 20.00 allowed and 0 is not a
        // valid amount. The screen stays open for both.
        for (String[] refused : new String[][] {{"100", "超出可申请金额"}, {"0", "请输入正确的金额"}}) {
            ((EditText) second.findViewById(R.id.et_price)).setText(refused[0]);
            click(second.findViewById(R.id.btn_sure));
            waitFor(() -> ShadowToast.getLatestToast() != null && refused[1].equals(PublishPostTest.toastText()));
            assertFalse(second.isFinishing());
        }
        // tv_total puts in the whole 20.00 left in place of the 0 typed last, and that amount is
        // submitted, as the record below shows.
        click(second.findViewById(R.id.tv_total));
        click(second.findViewById(R.id.btn_sure));
        waitFor(second::isFinishing);
        assertEquals("提交成功", PublishPostTest.toastText());

        // The newest fund record of event 14004 holds the submitted amount, the chosen card and
        // the first step's description, and kx_money falls from 20.00 to 0.00.
        JSONObject record = backend("api/activity/selMoneylist?id=14004").getJSONObject("data").getJSONArray("data").getJSONObject(0);
        assertEquals("20.00", record.getString("money"));
        assertEquals("6217000033334444", record.getString("yh_num"));
        assertEquals("印族谱", record.getString("content"));
        assertEquals("0.00", backend("api/activity/moneyZong?id=14004").getJSONObject("data").getString("kx_money"));
        // Both steps left before their answers arrive: the answers no longer reach the closed screens.
        Screens.leave(ApplyFundsActivity.class, first.getIntent());
        Screens.leave(ApplyFundsSecondActivity.class, next);

        // No card loaded (the sign-in has lapsed): the total stays empty, confirming asks for a
        // card, and a card picked then is shown.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-27-lapsed");
        // The same second-step intent is reused, so this screen gets the same id and desc.
        ApplyFundsSecondActivity unloaded = open(ApplyFundsSecondActivity.class, next);
        Screens.settle();
        // With no card loaded, confirming shows a toast asking for a card instead of submitting.
        click(unloaded.findViewById(R.id.tv_total));
        click(unloaded.findViewById(R.id.btn_sure));
        assertEquals("请先选择银行卡", PublishPostTest.toastText());
        click(unloaded.findViewById(R.id.ll_click));
        shadowOf(unloaded).receiveResult(shadowOf(unloaded).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("yh_num", "6217000033334444").putExtra("yh_type", 1));
        // 6217000033334444 ends in 4444, so the card line reads 尾号4444.
        assertEquals("尾号4444", text(unloaded.getWindow().getDecorView(), R.id.tv_card_num));
    }
}

/*
 * Covers publishing a clan event through its form, then an event detail screen's people and its
 * menu. The publish test sets each time field through pickTime, which collects the NumberPicker
 * wheels in the time dialog, turns them and confirms. It then checks the stored event's fields and
 * that its four times come back in the order picked. The detail test checks the people and title
 * shown, then opens each menu entry and checks the screen it starts.
 */
package com.example.memoryproject;

import static com.example.memoryproject.EventFundsTest.text;
import static com.example.memoryproject.NoticesTest.backend;
import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static com.example.memoryproject.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.home.my.activity.BillNoteActivity;
import com.example.memoryproject.home.my.activity.EventDetailsActivity;
import com.example.memoryproject.home.my.activity.PublishActivity;
import com.example.memoryproject.home.my.activity.SumUpActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** A clan's events: publishing one, the list, the detail screens. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Before
    public void signIn() {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-14-manager");
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "manager_id", 14);
    }

    static void pickers(View root, List<NumberPicker> found) {
        // Walks the view tree depth first and appends pickers in layout order, the order pickTime
        // maps its values onto. It does not look inside a NumberPicker.
        if (root instanceof NumberPicker) {
            found.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                pickers(((ViewGroup) root).getChildAt(i), found);
            }
        }
    }

    /** Taps the time view, turns the picker's wheels (year, month, day, hour, minute) as a finger would, confirms. */
    static void pickTime(View timeView, int... wheels) throws Exception {
        click(timeView);
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> found = new ArrayList<>();
        pickers(popup, found);
        // Exactly five wheels must be found: year, month, day, hour and minute.
        assertEquals(5, found.size());
        // setValueInternal is private in NumberPicker; passing true notifies the value-change
        // listener as a scroll would, which the public setValue does not do.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // Passing fewer values than wheels leaves the remaining wheels as they were.
        for (int i = 0; i < wheels.length; i++) {
            turn.invoke(found.get(i), wheels[i], true);
        }
        click(withText(popup, "确定"));
    }

    @Test
    public void aPublishedEventKeepsItsFieldsAndItsTimesInTheOrderPicked() throws Exception {
        // Clan 1499 is used so the newly published event is the first row of that clan's list read
        // back below.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "manager_id", 1499);
        PublishActivity form = open(PublishActivity.class);
        ((EditText) form.findViewById(R.id.et_activity_name)).setText("重阳登高");
        ((EditText) form.findViewById(R.id.et_address_act)).setText("后山");
        ((EditText) form.findViewById(R.id.et_price_act)).setText("30");
        ((EditText) form.findViewById(R.id.et_cjrs)).setText("40");
        ((EditText) form.findViewById(R.id.richEditor)).setText("九点集合");
        // Month values are calendar months: 9 comes out as 09 in the field text, and every part is
        // zero-padded.
        pickTime(form.findViewById(R.id.tv_begin_sign), 2027, 9, 1, 8, 0);
        pickTime(form.findViewById(R.id.tv_stop_sign), 2027, 10, 1, 18, 30);
        pickTime(form.findViewById(R.id.tv_begin_activity), 2027, 10, 9, 9, 5);
        pickTime(form.findViewById(R.id.tv_stop_activity), 2027, 10, 9, 17, 0);
        View page = form.getWindow().getDecorView();
        assertEquals("2027-09-01 08:00", text(page, R.id.tv_begin_sign));
        assertEquals("2027-10-09 09:05", text(page, R.id.tv_begin_activity));

        click(form.findViewById(R.id.tv_common_save));
        waitFor(form::isFinishing);
        JSONObject event = backend("api/activity/activityList?clan_id=1499").getJSONObject("data").getJSONArray("data").getJSONObject(0);
        assertEquals("重阳登高", event.getString("title"));
        assertEquals("后山", event.getString("site"));
        assertEquals("30", event.getString("money"));
        assertEquals("40", event.getString("ren_num_xz"));
        assertTrue(event.getString("content").contains("九点集合"));
        // Times in the order the form collects them: sign-up start, sign-up end, event start,
        // event end.
        String[] times = {event.getString("b_create_time"), event.getString("b_stop_time"),
                event.getString("create_time"), event.getString("stop_time")};
        assertEquals("2027-10-01 18:30", times[1]);
        // Strings of the same zero-padded date-time form sort as their times do, so compareTo
        // checks each is strictly earlier than the next, e.g. 2027-09-01 08:00 before 2027-10-01
        // 18:30.
        for (int i = 1; i < times.length; i++) {
            assertTrue(times[i - 1] + " before " + times[i], times[i - 1].compareTo(times[i]) < 0);
        }
    }

    @Test
    public void anEventShowsItsPeopleAndDetailsAndOpensItsSummaryAndBills() throws Exception {
        EventDetailsActivity event = open(EventDetailsActivity.class, EventFundsTest.withId(EventDetailsActivity.class, 14000));
        View page = event.getWindow().getDecorView();
        // The people and the title arrive after the screen opens, so the test waits for one
        // person's name and a non-empty title.
        waitFor(() -> withText(page, "王五") != null && text(page, R.id.tv_event_title).length() > 0);
        assertTrue(withText(page, "李四") != null);
        assertEquals("清明祭祖", text(page, R.id.tv_event_title));

        // Each pair holds a menu item id and the index in opens of the screen that item must
        // start.
        int[][] items = {{R.id.more_hf, 0}, {R.id.more_sc, 1}};
        Class<?>[] opens = {SumUpActivity.class, BillNoteActivity.class};
        for (int[] item : items) {
            // The menu is opened again for every item, and the latest popup window is searched
            // each time.
            click(event.findViewById(R.id.ed_more));
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            click(menu.findViewById(item[0]));
            Intent started = shadowOf(event).getNextStartedActivity();
            assertEquals(opens[item[1]].getName(), started.getComponent().getClassName());
            // Both screens receive the event's id 14000.
            assertEquals(14000, started.getIntExtra("id", 0));
        }
    }
}

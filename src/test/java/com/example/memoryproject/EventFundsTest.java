/*
 * Checks an event's fee summary and its fund records against the backend, signed in with the
 * manager token. Its static helpers build id intents, read a view's text, count adapter rows and
 * click dialog buttons, and the other event tests import them.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static com.example.memoryproject.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.memoryproject.home.my.activity.HistoryActivity;
import com.example.memoryproject.home.my.activity.SumUpActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An event's money: the fee summary, its fund records. */
@RunWith(RobolectricTestRunner.class)
public class EventFundsTest {

    @Before
    public void signIn() {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-14-manager");
    }

    static Intent withId(Class<?> screen, int id) {
        // The id goes in as an int extra, the type getIntExtra reads back in the other tests.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
    }

    static String text(View screen, int id) {
        // Throws a ClassCastException if the view is not a TextView, and a NullPointerException if
        // no view with that id is under screen.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
    /** The rows the list's adapter holds (a load-more footer aside). */
    static int rows(RecyclerView list) {
        // Counts the adapter's data list, not the laid-out children, so the count holds before the
        // list draws. The list must use a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static void clickInDialog(String text) {
        // Only the most recent dialog's window is searched, so an older dialog still showing is
        // never clicked.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    @Test
    public void summaryCountsTheSignUpsTimesThePriceLessWhatWasDrawn() throws InterruptedException {
        View screen = open(SumUpActivity.class, withId(SumUpActivity.class, 14000)).getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.hf_rs).length() > 0);
        // Two sign-ups at 50.00 each give the 100.00 total, and the 70.00 left means 30.00 of it
        // was drawn.
        assertEquals("2人", text(screen, R.id.hf_rs));
        assertEquals("50.00元", text(screen, R.id.hf_money));
        assertEquals("100.00元", text(screen, R.id.hf_allmoney));
        assertEquals("70.00元", text(screen, R.id.hf_zkxmoney));
        assertEquals("会费汇总", text(screen, R.id.tv_common_title));
        // Left before the summary arrives: its answer no longer reaches the closed screen.
        Screens.leave(SumUpActivity.class, withId(SumUpActivity.class, 14000));
    }

    @Test
    public void aLongPressDeletesAFundRecordOnceConfirmed() throws InterruptedException {
        HistoryActivity history = open(HistoryActivity.class, withId(HistoryActivity.class, 14001));
        RecyclerView list = history.findViewById(R.id.rv_history);
        waitFor(() -> rows(list) == 2);
        assertEquals("买月饼", text(list.getChildAt(0), R.id.tv_history_desc));

        // A long press on the first row, 买月饼, asks for confirmation, and the list drops to one row
        // only after 确定 in that dialog.
        list.getChildAt(0).performLongClick();
        clickInDialog("确定");
        waitFor(() -> rows(list) == 1);

        // A second screen loads afresh from the backend, which shows the delete was sent and not
        // only taken off the shown list.
        HistoryActivity again = open(HistoryActivity.class, withId(HistoryActivity.class, 14001));
        RecyclerView reloaded = again.findViewById(R.id.rv_history);
        waitFor(() -> rows(reloaded) == 1);
        assertEquals("租场地", text(reloaded.getChildAt(0), R.id.tv_history_desc));
    }
}

/*
 * Drives an event's bill-note screens under Robolectric, each test signed in with a manager token
 * stored through SpUtils before any screen opens. The list test scrolls a paged RecyclerView until
 * its last page and checks for a footer. The upload test picks two pictures from a prepared
 * directory, types an amount and saves. It then reads the event's bills back from the backend to
 * check the stored amount and picture paths.
 */
package com.example.memoryproject;

import static com.example.memoryproject.EventFundsTest.rows;
import static com.example.memoryproject.EventFundsTest.text;
import static com.example.memoryproject.EventFundsTest.withId;
import static com.example.memoryproject.NoticesTest.backend;
import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.settle;
import static com.example.memoryproject.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.home.my.activity.BillNoteActivity;
import com.example.memoryproject.home.my.activity.PublishBillActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** An event's bill notes: the paged list and an upload. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    /**
     * Runs before each test, so the token is stored before any screen in the test is opened.
     */
    @Before
    public void signIn() {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-14-manager");
    }

    /** Shows the list's end, as a finger scrolling down would. */
    static void scrollToEnd(RecyclerView list) throws InterruptedException {
        // Targets the last adapter position, item count minus one; with 21 data rows followed by a
        // footer, that is position 21, the footer itself.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    @Test
    public void billsComePageByPageUntilTheLastPage() throws InterruptedException {
        BillNoteActivity bills = open(BillNoteActivity.class, withId(BillNoteActivity.class, 14002));
        RecyclerView list = bills.findViewById(R.id.common_recycler_view);
        // The first page holds 10 rows.
        waitFor(() -> rows(list) == 10);
        assertEquals("上传新票据", text(bills.getWindow().getDecorView(), R.id.tv_common_save));
        // At most five scrolls, stopping once 21 rows are present; the bound keeps a list that
        // never reaches 21 from looping forever, and the assertion below then reports the
        // shortfall.
        for (int i = 0; i < 5 && rows(list) < 21; i++) {
            scrollToEnd(list);
        }
        assertEquals(21, rows(list));
        // Two more scrolls past the last page must add nothing: the count stays 21.
        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(21, rows(list));
        // Data rows sit at positions 0 to 20, so the view at position 21 is the footer rather than
        // a bill.
        TextView footer = (TextView) list.getLayoutManager().findViewByPosition(21);
        assertEquals("没有更多数据", footer.getText().toString());
    }

    @Test
    public void uploadedPicturesAndTheAmountBecomeABillOfTheEvent() throws Exception {
        // Two small files, bill1.jpg and bill2.jpg, go into a fresh temporary directory; the last
        // byte of each is its index, so the two files differ.
        File pictures = Files.createTempDirectory("bills").toFile();
        for (int i = 1; i <= 2; i++) {
            Files.write(new File(pictures, "bill" + i + ".jpg").toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
        }
        // Set before the form opens, so the directory is already named when the picker is started
        // below.
        System.setProperty("picker.dir", pictures.getPath());
        PublishBillActivity form = open(PublishBillActivity.class, withId(PublishBillActivity.class, 14003));
        RecyclerView grid = form.findViewById(R.id.recycler);
        settle();
        // Tapping the grid's first cell starts the picker, whose started intent
        // PublishPostTest.pickIn answers with 2 pictures.
        click(grid.getChildAt(0));
        PublishPostTest.pickIn(shadowOf(form).getNextStartedActivity(), 2);
        ((EditText) form.findViewById(R.id.et_price_act)).setText("88");
        settle();

        click(form.findViewById(R.id.tv_common_save));
        // The backend is queried only after the form has finished, so the save has been answered
        // by then.
        waitFor(form::isFinishing);
        // The first bill of event 14003, found under data.data in the backend's answer.
        JSONObject bill = backend("api/piao_ju/piaojuList?hd_id=14003").getJSONObject("data").getJSONArray("data").getJSONObject(0);
        assertEquals("88", bill.getString("money"));
        // imgs holds a JSON array as a string, parsed here into the stored paths: 2 entries, the
        // first under uploads/ and the second ending in .jpg.
        java.util.List<String> paths = JSON.parseArray(bill.getString("imgs"), String.class);
        assertEquals(2, paths.size());
        assertTrue(paths.toString(), paths.get(0).startsWith("uploads/") && paths.get(1).endsWith(".jpg"));
    }
}

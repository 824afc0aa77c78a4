/*
 * Drives the ad screens under Robolectric. The list opens the publish form, choices there change
 * the price shown, a picked image is uploaded, and an Alipay order is made that fails, so the ad
 * stays in the unpublished tab. The second test changes an existing ad's link through a popup,
 * then reopens the screen to confirm the change was stored. Helpers search the view tree of the
 * newest dialog to find popup rows by their text.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static com.example.memoryproject.WalletTest.sent;
import static com.example.memoryproject.WalletTest.shows;
import static com.example.memoryproject.WalletTest.signIn;
import static com.example.memoryproject.WalletTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.memoryproject.home.my.activity.AdvertisingListActivity;
import com.example.memoryproject.home.my.activity.PublicAdvertisingActivity;
import com.example.memoryproject.home.my.activity.UpdateAdActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingTest {

    /**
     * Depth-first search that returns the first view of the given type whose text equals text, or
     * the first view of that type when text is null. A non-null text casts the view to TextView.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of that type (with that text) in the popup shown last. */
    private static View inPopup(Class<?> type, String text) throws InterruptedException {
        // Waits until the newest dialog is both showing and holds the view, so a popup that is
        // still opening is not searched too early.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), type, text) != null;
        });
        // Searched again, because the wait's condition returns only a boolean.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, text);
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** The ad list's tab of that title. */
    private static RecyclerView tab(AdvertisingListActivity screen, String title) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Tabs are matched by the title each fragment carries in its arguments. With no match,
            // the test fails with the title as its message.
            if (title.equals(fragment.getArguments().getString("title"))) {
                return fragment.getView().findViewById(R.id.common_recycler_view);
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void anAdsOrderIsMadeWithWhatWasChosenAndStaysUnpaidSoTheAdIsNotPublished() throws Exception {
        signIn("tok-15-ad", 1505);
        // The clan id the order must carry; it is checked later as clan_id 15000.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "manager_id", 15000);
        AdvertisingListActivity ads = open(AdvertisingListActivity.class);
        click(ads.findViewById(R.id.tv_common_save));
        // Robolectric only records the intent from the save button, so the publish screen is
        // opened from it here.
        Intent publish = shadowOf(ads).getNextStartedActivity();
        PublicAdvertisingActivity screen = open(PublicAdvertisingActivity.class, publish);
        TextView price = screen.findViewById(R.id.tv_price);
        // The price starts at 10.0 and shows 70.0 once 7天 is chosen.
        waitFor(() -> "10.0".equals(text(price)));
        click(screen.findViewById(R.id.tv_show_days));
        // The click goes to the parent, the row that holds the text.
        click((View) inPopup(TextView.class, "7天").getParent());
        waitFor(() -> "70.0".equals(text(price)));
        // The third radio button shows the link field, which must be visible before the link is
        // typed into it.
        click(screen.findViewById(R.id.radioGroupButton3));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_web).getVisibility());
        ((EditText) screen.findViewById(R.id.et_web_url)).setText("https://shop.example/new-ad");
        click(screen.findViewById(R.id.rl_click_one));
        click((View) inPopup(TextView.class, "20谱豆").getParent());
        // Choosing 20谱豆 moves the price from 70.0 to 69.8, the amount later expected as money in
        // the order.
        waitFor(() -> "69.8".equals(text(price)));

        File image = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "ad.png");
        // A three-byte file is enough to have something to pick. The check below is only that the
        // label becomes a server path starting with uploads/.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        click(screen.findViewById(R.id.tv_img_url));
        PublishPostTest.pick(screen, 1);
        waitFor(() -> text(screen.findViewById(R.id.tv_img_url)).startsWith("uploads/"));

        click(screen.findViewById(R.id.tv_btn_sub));
        click((View) inPopup(TextView.class, "支付宝支付").getParent());
        // Alipay answers with a failure, so the screen stays open and the order stays unpaid.
        waitFor(() -> "支付失败".equals(toast()));
        assertFalse(screen.isFinishing());
        // The request must contain every fragment, so the chosen price, days and clan id are each
        // checked.
        assertTrue(sent("advertisement/add", "\"money\":\"69.8\"", "\"stop_time\":7", "\"type\":2", "\"clan_id\":15000"));

        AdvertisingListActivity again = open(AdvertisingListActivity.class);
        RecyclerView unpublished = tab(again, "未发布的广告");
        // The new ad heads the unpublished tab with the link and days that were entered.
        waitFor(() -> shows(unpublished, 2));
        View row = unpublished.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("https://shop.example/new-ad", text(row.findViewById(R.id.tv_ad_url)));
        assertEquals("7天", text(row.findViewById(R.id.tv_ad_days)));
        RecyclerView published = tab(again, "已发布的广告");
        // Only the ad the data file brings as paid.
        waitFor(() -> shows(published, 2));
        // Left before the price arrives: its answer no longer reaches the closed screen.
        Screens.leave(PublicAdvertisingActivity.class, publish);
    }

    @Test
    public void anAdsLinkIsChangedFromItsManagementScreen() throws Exception {
        signIn("tok-15-ad", 1505);
        // The ad to edit is passed as the id extra.
        UpdateAdActivity screen = open(UpdateAdActivity.class, new Intent().putExtra("id", 15000));
        // The ad's data loads asynchronously, so the test waits for the days before reading
        // anything.
        waitFor(() -> "7天".equals(text(screen.findViewById(R.id.tv_show_days))));
        assertEquals("链接展示", text(screen.findViewById(R.id.tv_iv_after)));
        click(screen.findViewById(R.id.update1));
        ((EditText) inPopup(EditText.class, null)).setText("https://shop.example/changed");
        click(inPopup(TextView.class, "确定"));
        // Confirming closes the screen once the change succeeds and shows a toast.
        waitFor(screen::isFinishing);
        assertEquals("修改成功", toast());

        // A fresh screen shows the changed link, so the change was stored by the backend, not only
        // shown on screen.
        UpdateAdActivity again = open(UpdateAdActivity.class, new Intent().putExtra("id", 15000));
        waitFor(() -> "https://shop.example/changed".equals(text(again.findViewById(R.id.et_web_url))));
    }
}

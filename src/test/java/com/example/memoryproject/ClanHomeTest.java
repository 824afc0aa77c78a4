/*
 * Checks the clan home screens under Robolectric, with a token and a clan id stored through
 * SpUtils before each test. The main test follows the banner and the topic tabs, each tab
 * switching a ViewPager page, and what tapping a notice or event starts. Other tests cover the
 * menu dialog, the reduced view of another user's clan, and the section grid of ClanAllActivity.
 * Two recursive helpers find the first ImageView or ViewPager in a view tree, depth first in child
 * order.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static com.example.memoryproject.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.memoryproject.home.my.activity.ClanAllActivity;
import com.example.memoryproject.home.my.activity.ClanRelativesActivtity;
import com.example.memoryproject.home.my.activity.DetailsNoticeActivity;
import com.example.memoryproject.home.my.activity.EventDetailsActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClanHomeTest {

    @Before
    public void signInAndChooseTheClan() {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-12-li");
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "manager_id", 12000);
    }
    /**
     * Returns the root itself when it is an ImageView; otherwise the first match in any child's
     * subtree, children taken in order, or null when the tree holds none.
     */
    static ImageView firstImage(View root) {
        if (root instanceof ImageView) {
            return (ImageView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ImageView found = firstImage(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same depth-first search for a ViewPager; the loop condition also tests for ViewGroup, so
     * a leaf that is no pager ends the loop at once and yields null.
     */
    static ViewPager findPager(View root) {
        if (root instanceof ViewPager) {
            return (ViewPager) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ViewPager found = findPager(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void clanHomeShowsTheClansBannerIntroAndTheTopicsPages() throws InterruptedException {
        ClanRelativesActivtity screen = open(ClanRelativesActivtity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> withText(root, "李氏宗亲会成立于二〇二〇年") != null);

        // The pager is looked up inside the banner layout rather than by an id of its own.
        ViewPager banner = findPager(screen.findViewById(R.id.mybanner));
        // The count is read only once an adapter is present: 1 page.
        waitFor(() -> banner.getAdapter() != null);
        assertEquals("only the paid ad", 1, banner.getAdapter().getCount());
        // Tapping the banner's first image starts a VIEW intent carrying the ad's address as its
        // data.
        click(firstImage(banner));
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.org/ad", link.getDataString());

        // The tab label is found by its text, and its parent view is what gets tapped.
        click((View) withText(root, "公告").getParent());
        // The notice tab moves the pager to page 3.
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.clan_vp)).getCurrentItem());
        waitFor(() -> withText(root, "正月初一团拜") != null);
        click((View) withText(root, "正月初一团拜").getParent());
        Intent notice = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailsNoticeActivity.class.getName(), notice.getComponent().getClassName());
        View detail = open(DetailsNoticeActivity.class, notice).getWindow().getDecorView();
        waitFor(() -> withText(detail, "正月初一团拜") != null);

        click((View) withText(root, "活动").getParent());
        // The event row's text joins title, place and time, each pair separated by two spaces.
        waitFor(() -> withText(root, "春季祭祖  祠堂  2026-04-04 09:00") != null && withText(root, "全族参加") != null);
        click((View) withText(root, "全族参加").getParent());
        Intent event = shadowOf(screen).getNextStartedActivity();
        assertEquals(EventDetailsActivity.class.getName(), event.getComponent().getClassName());
        // The event detail receives the event id 12090 under the extra id.
        assertEquals(12090, event.getIntExtra("id", 0));

        ((ViewPager) screen.findViewById(R.id.clan_vp)).setCurrentItem(7);
        // The pager was moved to page 7 directly, not by a tab tap, and that page's text must
        // appear.
        waitFor(() -> withText(root, "自陇西迁入") != null);
    }

    @Test
    public void theMenuPublishesAnAdOrLeavesTheClan() {
        ClanRelativesActivtity screen = open(ClanRelativesActivtity.class);
        click(screen.findViewById(R.id.iv_select_group));
        // The menu opens as a dialog; its entry is found in the latest dialog's window and tapped
        // through its parent.
        click((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发布广告").getParent());
        assertEquals("com.example.memoryproject.home.my.activity.AdvertisingListActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        click(screen.findViewById(R.id.iv_select_group));
        click((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出宗亲").getParent());
        // Leaving the clan finishes the home screen at once.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anotherUsersClanHasNoPostsTopicAndNoMenu() {
        // Opened as from the lineage fragment with a title and isSelf false, as another user's
        // clan is.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClanRelativesActivtity.class)
                .putExtra("fromLineageFragment", true).putExtra("title", "陇西李氏").putExtra("isSelf", false);
        ClanRelativesActivtity screen = open(ClanRelativesActivtity.class, intent);
        assertEquals("陇西李氏", ((TextView) screen.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_select_group).getVisibility());
        // Pages and topic entries both number 7, kept in step.
        assertEquals(7, ((ViewPager) screen.findViewById(R.id.clan_vp)).getAdapter().getCount());
        assertEquals(7, ((RecyclerView) screen.findViewById(R.id.topicRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void eachSectionOfTheGridShowsWhatItsEditorWroteLast() throws InterruptedException {
        ClanAllActivity screen = open(ClanAllActivity.class);
        GridView grid = screen.findViewById(R.id.rv);
        ViewPager pager = screen.findViewById(R.id.clan_vp);
        View root = screen.getWindow().getDecorView();
        // A click on grid position 5, id 5, with no view; the pager must follow to page 5.
        grid.performItemClick(null, 5, 5);
        Screens.idle();
        assertEquals(5, pager.getCurrentItem());
        waitFor(() -> withText(root, "耕读传家") != null);
        assertNotNull(withText(root, "家训"));
        // The section shows only what was written last; the earlier text is absent.
        assertEquals(null, withText(root, "孝悌忠信"));

        // Position 7 leads to the section whose text page 7 of the home screen also showed.
        grid.performItemClick(null, 7, 7);
        Screens.idle();
        waitFor(() -> withText(root, "自陇西迁入") != null);
    }
}

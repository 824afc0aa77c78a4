/*
 * Robolectric tests of the surname screens against the backend process: each test stores a token
 * with signIn, opens a screen through Screens.open, and polls with waitFor until the backend's
 * answers are drawn before asserting. The tab titles and the stored "surname" come from the user's
 * genealogy profile, which the backend's clanHomepage route reads. The ranking tab gets the
 * surname through its fragment arguments and lists clans sorted by member count. Effects that
 * leave the screen are checked through SpUtils and through the intent Robolectric records as
 * started.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static com.example.memoryproject.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.memoryproject.home.my.activity.ClanRelativesActivtity;
import com.example.memoryproject.home.my.activity.LineageActivity;
import com.example.memoryproject.home.my.activity.TqTestActivity;
import com.example.memoryproject.home.my.activity.WelcomeReturnHomeActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SurnamePagesTest {

    /**
     * Only the token is stored; the backend resolves it to a user, so each test's token decides
     * whose data the screens see.
     */
    private static void signIn(String token) {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
    }

    @Test
    public void theSurnameOfTheProfileTitlesTheTabsAndIsKeptForTheSurnamePages() throws InterruptedException {
        signIn("tok-12-hua");
        WelcomeReturnHomeActivity screen = open(WelcomeReturnHomeActivity.class);
        ViewPager pager = screen.findViewById(R.id.welcome_vp);
        // Titles are read only once an adapter exists, since the pager gets none until the backend
        // has answered.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals("李姓宗亲", pager.getAdapter().getPageTitle(0));
        assertEquals("李姓排名", pager.getAdapter().getPageTitle(1));
        // The stored surname is what the later surname pages start from, as the test that presets
        // it relies on.
        assertEquals("李", SpUtils.getString(RuntimeEnvironment.getApplication(), "surname"));
        View root = screen.getWindow().getDecorView();
        waitFor(() -> withText(root, "陇西李氏") != null && withText(root, "李氏宗亲") != null);
        // xingClans keeps only clans whose name holds the surname, so a clan of another surname
        // must not appear.
        assertNull(withText(root, "太原王氏"));
    }

    @Test
    public void aUserWithoutAProfileGetsNoTabs() throws InterruptedException {
        signIn("tok-12-wang");
        WelcomeReturnHomeActivity screen = open(WelcomeReturnHomeActivity.class);
        // Nothing is expected to appear, so settle lets pending work finish; clanHomepage answers
        // 404 when the token's user has no genealogy profile, and the pager must stay without an
        // adapter.
        Screens.settle();
        assertNull(((ViewPager) screen.findViewById(R.id.welcome_vp)).getAdapter());
    }

    @Test
    public void theStoredSurnameIsCarriedToTheTabsAndTheRankingPutsTheLargestClanFirst() throws InterruptedException {
        signIn("tok-12-li");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "surname", "李");
        LineageActivity screen = open(LineageActivity.class);
        // The banner's first image is the sign that the screen has loaded before its titles are
        // read.
        waitFor(() -> ClanHomeTest.firstImage(screen.findViewById(R.id.mybanner)) != null);
        ViewPager pager = screen.findViewById(R.id.vp_lineage);
        assertEquals("李姓宗亲", pager.getAdapter().getPageTitle(0));
        assertEquals("李姓排行", pager.getAdapter().getPageTitle(1));
        // The second fragment the manager holds is taken as the ranking tab, the page titled at
        // index 1.
        Fragment ranking = screen.getSupportFragmentManager().getFragments().get(1);
        assertEquals("李", ranking.getArguments().getString("surname"));
        waitFor(() -> withText(ranking.getView(), "陇西李氏") != null);
        RecyclerView list = ranking.getView().findViewById(R.id.rv_lineage);
        assertEquals("陇西李氏", ((TextView) list.getChildAt(0).findViewById(R.id.tv_clan_name)).getText().toString());
        assertEquals("3人", ((TextView) list.getChildAt(0).findViewById(R.id.tv_clan_num)).getText().toString());
        // Only rows laid out as children are compared, each against the one above, so descending
        // order is checked pair by pair.
        for (int i = 1; i < list.getChildCount(); i++) {
            assertTrue(members(list, i - 1) >= members(list, i));
        }
    }

    /**
     * Reads a row's member count by stripping the 人 suffix, so "3人" gives 3; any other text in
     * that field makes parseInt throw and fails the test.
     */
    private static int members(RecyclerView list, int row) {
        String count = ((TextView) list.getChildAt(row).findViewById(R.id.tv_clan_num)).getText().toString();
        return Integer.parseInt(count.replace("人", ""));
    }

    @Test
    public void myClansTabChoosesTheTappedClanAndOpensItsHome() throws InterruptedException {
        signIn("tok-12-li");
        LineageActivity screen = open(LineageActivity.class);
        ViewPager pager = screen.findViewById(R.id.vp_lineage);
        // The third page lists the user's own clans; idle lets the pager build it before its list
        // is awaited.
        pager.setCurrentItem(2);
        Screens.idle();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> withText(root, "李氏宗亲") != null);
        // The click goes to the view holding the name, not to the text view itself.
        click((View) withText(root, "李氏宗亲").getParent());
        // The tap must store the chosen clan's id under "manager_id" before opening that clan's
        // home page.
        assertEquals(12000, SpUtils.getInt(RuntimeEnvironment.getApplication(), "manager_id"));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClanRelativesActivtity.class.getName(), opened.getComponent().getClassName());
        assertEquals("李氏宗亲", opened.getStringExtra("title"));
        assertTrue(opened.getBooleanExtra("isSelf", false));
    }

    @Test
    public void theTestScreenListsTheClansOfItsFixedUser() throws InterruptedException {
        signIn("tok-12-li");
        TqTestActivity screen = open(TqTestActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> withText(root, "陇西李氏") != null);
        // Though signed in as the same user, this screen shows a fixed user's clans, so the token
        // user's own clan must be absent.
        assertNull(withText(root, "李氏宗亲"));
        // Its one page ends the list, so the footer says so instead of loading for ever.
        waitFor(() -> withText(root, "没有更多数据") != null);
    }
}

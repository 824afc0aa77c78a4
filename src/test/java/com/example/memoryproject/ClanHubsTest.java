/*
 * Tests the list of the user's clans and the two management hubs it leads to, personal and
 * enterprise. A hub opens with a clan id and name after manager_id has been reset to 0. The tests
 * check the amount and member count it shows, that it stores its own clan id as manager_id, and
 * which screen and extras each entry starts. tapOpens and openHub are shared helpers built on
 * Screens and the owner sign-in of ClanManagementTest.
 */
package com.example.memoryproject;

import static com.example.memoryproject.ClanManagementTest.chooseClan;
import static com.example.memoryproject.ClanMembersTest.tap;
import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static com.example.memoryproject.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.memoryproject.home.activity.NewMemberActivity;
import com.example.memoryproject.home.my.activity.AccountModificationActivity;
import com.example.memoryproject.home.my.activity.AddGroupWayActivity;
import com.example.memoryproject.home.my.activity.AddHtmlActivity;
import com.example.memoryproject.home.my.activity.BriefEditActivity;
import com.example.memoryproject.home.my.activity.BusinessAdministrationActivity;
import com.example.memoryproject.home.my.activity.ManageWelcomeRHActivity;
import com.example.memoryproject.home.my.activity.ManagementSetActivity;
import com.example.memoryproject.home.my.activity.MyClanRelativesListActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClanHubsTest {

    /**
     * Taps the view with the given id and takes the next started activity from the screen's
     * shadow, asserting its class. The intent is returned so callers can check extras; a tap that
     * starts nothing leaves started null and fails on getComponent.
     */
    static Intent tapOpens(Activity screen, int id, Class<?> expected) {
        click(screen.findViewById(id));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Resets manager_id to 0 first, so the value 10000 or 10001 read later can come only from the
     * hub itself.
     */
    static <T extends Activity> T openHub(Class<T> hub, int clanId, String name) {
        chooseClan(0);
        return open(hub, new Intent(RuntimeEnvironment.getApplication(), hub).putExtra("id", clanId).putExtra("name", name));
    }

    @Test
    public void myClansListsTheUsersClansAndOpensTheHubOfEachKind() throws Exception {
        chooseClan(0);
        MyClanRelativesListActivity screen = open(MyClanRelativesListActivity.class);
        RecyclerView clans = screen.findViewById(R.id.rv_common);
        // Both clans must be listed before either is tapped.
        waitFor(() -> withText(clans, "李氏宗亲联谊会") != null && withText(clans, "李氏企业") != null);
        tap(withText(clans, "李氏宗亲联谊会"));
        Intent personal = shadowOf(screen).getNextStartedActivity();
        assertEquals(ManageWelcomeRHActivity.class.getName(), personal.getComponent().getClassName());
        // A personal clan opens ManageWelcomeRHActivity with its id, 10000; an enterprise clan
        // opens BusinessAdministrationActivity with its name.
        assertEquals(10000, personal.getIntExtra("id", 0));
        tap(withText(clans, "李氏企业"));
        Intent enterprise = shadowOf(screen).getNextStartedActivity();
        assertEquals(BusinessAdministrationActivity.class.getName(), enterprise.getComponent().getClassName());
        assertEquals("李氏企业", enterprise.getStringExtra("name"));
    }

    @Test
    public void personalHubShowsTheClanAndKeepsItForTheScreensItOpens() throws Exception {
        ManageWelcomeRHActivity hub = openHub(ManageWelcomeRHActivity.class, 10000, "李氏宗亲联谊会");
        TextView money = hub.findViewById(R.id.rh_money);
        // The amount is shown with two decimals, 88.00 once the clan's data has loaded.
        waitFor(() -> money.getText().toString().equals("88.00"));
        assertEquals("2", ((TextView) hub.findViewById(R.id.rh_number)).getText().toString());
        // manager_id was 0 after openHub; 10000 here shows the hub wrote its own clan id.
        assertEquals(10000, SpUtils.getInt(hub, "manager_id"));
        tapOpens(hub, R.id.rh_text4, BriefEditActivity.class);
        // Entries pass a dbname or a title extra naming what the next screen edits.
        assertEquals("like_praise", tapOpens(hub, R.id.likepraise_rl, AddHtmlActivity.class).getStringExtra("dbname"));
        assertEquals("账户资料", tapOpens(hub, R.id.rn_data, AccountModificationActivity.class).getStringExtra("title"));
        tapOpens(hub, R.id.xinchengyuan, NewMemberActivity.class);
        // Left before the clan info arrives: its answer no longer reaches the closed hub.
        Screens.leave(ManageWelcomeRHActivity.class, hub.getIntent());
    }

    @Test
    public void enterpriseHubShowsTheClanAndHandsItsIdToTheJoinRule() throws Exception {
        BusinessAdministrationActivity hub = openHub(BusinessAdministrationActivity.class, 10001, "李氏企业");
        TextView money = hub.findViewById(R.id.bus_money);
        waitFor(() -> money.getText().toString().equals("10.00"));
        // This clan's member count shows 0, against 2 for the personal one.
        assertEquals("0", ((TextView) hub.findViewById(R.id.rh_number)).getText().toString());
        assertEquals(10001, SpUtils.getInt(hub, "manager_id"));
        // The join rule screen receives the clan id under zid, 10001.
        assertEquals(10001, tapOpens(hub, R.id.cost, AddGroupWayActivity.class).getIntExtra("zid", 0));
        assertEquals("jia_migrate", tapOpens(hub, R.id.bus_migrate, AddHtmlActivity.class).getStringExtra("dbname"));
        assertEquals("企业账户资料", tapOpens(hub, R.id.data, AccountModificationActivity.class).getStringExtra("title"));
        tapOpens(hub, R.id.administration, ManagementSetActivity.class);
    }
}

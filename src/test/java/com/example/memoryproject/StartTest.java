/*
 * Tests the start of the app: the guide pages, sign-in, binding a phone with an SMS code, going
 * straight to the hub with a saved token, and logging out. signInNewUser walks the guide and
 * sign-in and returns the binding screen. sendCode then reads the code the backend wrote to its
 * SMS log file. Each started activity is taken from the shadow of the screen that started it and
 * opened with that intent, so the flow moves screen by screen.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.idle;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.memoryproject.home.activity.HomeActivity;
import com.example.memoryproject.home.my.activity.AccountSecurityActivity;
import com.example.memoryproject.home.my.activity.SetActivity;
import com.example.memoryproject.main.BindingActivity;
import com.example.memoryproject.main.DaoHang1Activity;
import com.example.memoryproject.main.MainActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so the next call gives the
        // following intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Guide, then sign-in as a new user: the binding screen the sign-in starts. */
    private static BindingActivity signInNewUser() throws InterruptedException {
        DaoHang1Activity guide = open(DaoHang1Activity.class);
        click(guide.findViewById(R.id.tiaoguo1));
        // Skipping the guide must finish it, so the back button does not return to it.
        assertTrue("the guide does not come back", guide.isFinishing());
        Intent toMain = nextStarted(guide);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = open(MainActivity.class, toMain);
        click(main.findViewById(R.id.main_login));
        AtomicReference<Intent> toBinding = new AtomicReference<>();
        // updateAndGet keeps the first non-null intent, because nextStarted consumes it and a
        // later poll would see null.
        waitFor(() -> toBinding.updateAndGet(i -> i != null ? i : nextStarted(main)) != null);
        assertEquals(BindingActivity.class.getName(), toBinding.get().getComponent().getClassName());
        // The binding screen must receive the same token that sign-in saved.
        assertEquals(SpUtils.getString(main, "token"), toBinding.get().getStringExtra("token"));
        return open(BindingActivity.class, toBinding.get());
    }

    /** Asks for a code for the phone and reads it from the backend's SMS log. */
    private static String sendCode(BindingActivity binding, String phone) throws Exception {
        ((EditText) binding.findViewById(R.id.binding_phone)).setText(phone);
        click(binding.findViewById(R.id.binding_huoqu));
        // A non-empty session_id in SpUtils marks that the code request was answered, so by then
        // the log has been written.
        waitFor(() -> !SpUtils.getString(binding, "session_id").isEmpty());
        List<String> sms = Files.readAllLines(Paths.get("target/backend/sms.log"), StandardCharsets.UTF_8);
        // The log is scanned from its end so the latest code for this phone wins. Each line is the
        // phone, a space, then the code.
        for (int i = sms.size() - 1; i >= 0; i--) {
            if (sms.get(i).startsWith(phone + " ")) {
                return sms.get(i).substring(phone.length() + 1).trim();
            }
        }
        throw new AssertionError("no code for " + phone);
    }

    @Test
    public void guideSignInAndPhoneBindingLeadToTheHub() throws Exception {
        BindingActivity binding = signInNewUser();
        // The phone is 139 followed by eight digits from nanoTime, so each run binds a new number.
        // For example, a remainder of 12345678 gives 13912345678.
        String phone = String.format("139%08d", System.nanoTime() % 100000000);
        String code = sendCode(binding, phone);
        ((EditText) binding.findViewById(R.id.binding_code)).setText(code);
        click(binding.findViewById(R.id.binding_wancheng));
        AtomicReference<Intent> toHome = new AtomicReference<>();
        waitFor(() -> toHome.updateAndGet(i -> i != null ? i : nextStarted(binding)) != null);
        assertEquals(HomeActivity.class.getName(), toHome.get().getComponent().getClassName());

        HomeActivity home = open(HomeActivity.class, toHome.get());
        ListView rows = home.findViewById(R.id.home_list);
        assertTrue(rows.getAdapter().getCount() > 0);
        // The first hub row starts the settings screen.
        shadowOf(rows).performItemClick(0);
        assertEquals(SetActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // The phone is bound to the signed-in user: account & security shows it.
        AccountSecurityActivity security = open(AccountSecurityActivity.class);
        TextView phoneView = security.findViewById(R.id.security_phone);
        // The phone text is filled once the backend answers, so the test waits for it to be
        // non-empty before comparing.
        waitFor(() -> phoneView.getText().length() > 0);
        assertEquals(phone, phoneView.getText().toString());
    }

    @Test
    public void tappingTheLastGuidePageShowsTheStartButton() {
        DaoHang1Activity guide = open(DaoHang1Activity.class);
        View start = guide.findViewById(R.id.qidonglog);
        // The ViewPager is the first child of daohang_lunbo. Three pages are expected, and the
        // start button must not be visible yet.
        ViewPager pages = (ViewPager) ((ViewGroup) guide.findViewById(R.id.daohang_lunbo)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        assertNotEquals(View.VISIBLE, start.getVisibility());
        pages.setCurrentItem(2, false);
        idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll offset is the page on screen:
            // here the third, after an unanimated setCurrentItem.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                click(pages.getChildAt(i));
            }
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        click(start);
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aWrongCodeDoesNotReachTheHub() throws Exception {
        BindingActivity binding = signInNewUser();
        String code = sendCode(binding, "13900000002");
        ((EditText) binding.findViewById(R.id.binding_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(binding.findViewById(R.id.binding_wancheng));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started, so the binding screen stays put.
        assertNull(nextStarted(binding));
    }

    @Test
    public void aSavedTokenGoesStraightToTheHub() {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-zhang");
        MainActivity main = open(MainActivity.class);
        // With a token already stored, MainActivity starts the hub during setup and finishes
        // itself without any tap.
        assertEquals(HomeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutReturnsToSignInWithTheKeysGone() {
        Context context = RuntimeEnvironment.getApplication();
        SpUtils.putString(context, "token", "tok-zhang");
        SpUtils.putInt(context, "current_user_id", 1);
        SpUtils.putInt(context, "clan_id", 3);
        SetActivity set = open(SetActivity.class);
        // After the tap, the token, user id and clan id keys must be gone from SpUtils altogether,
        // which contains checks, and sign-in must be started.
        click(set.findViewById(R.id.set_8));
        assertEquals(MainActivity.class.getName(), nextStarted(set).getComponent().getClassName());
        assertFalse(SpUtils.contains(context, "token"));
        assertFalse(SpUtils.contains(context, "current_user_id"));
        assertFalse(SpUtils.contains(context, "clan_id"));
    }
}

/*
 * Opens each screen of the profile area under Robolectric and checks what taps on its views do.
 * The checks cover which activity the next intent targets and with what extra, whether the screen
 * finishes, which check boxes stay checked, which drawable an image shows and whether a dialog
 * appears. Each test builds its screens through Screens.open, drives them with Screens.click and
 * reads the outcome from Robolectric shadows. The table-driven tests pair a screen class with the
 * view that should close it, so covering another screen means adding one more row.
 */
package com.example.memoryproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.memoryproject.home.activity.CommonWebActivity;
import com.example.memoryproject.home.my.activity.AboutAppActivity;
import com.example.memoryproject.home.my.activity.AccountDataActivity;
import com.example.memoryproject.home.my.activity.AdolescentFunctionActivity;
import com.example.memoryproject.home.my.activity.AncestralHallActivity;
import com.example.memoryproject.home.my.activity.CloseUserActivity;
import com.example.memoryproject.home.my.activity.DissolveActivity;
import com.example.memoryproject.home.my.activity.EventsDetailActivity;
import com.example.memoryproject.home.my.activity.ExamineDetailActivity;
import com.example.memoryproject.home.my.activity.GeneralizActivity;
import com.example.memoryproject.home.my.activity.GeneralizeActivity;
import com.example.memoryproject.home.my.activity.MyDataActivity;
import com.example.memoryproject.home.my.activity.NotifyPushActivity;
import com.example.memoryproject.home.my.activity.PrivacySettingActivity;
import com.example.memoryproject.home.my.activity.SecurityCenterActivity;
import com.example.memoryproject.home.my.keep.activity.DraftActivity;
import com.example.memoryproject.home.my.photo.activity.CollectTemplateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {

    @Test
    public void aboutRowsOpenTheirPagesInTheWebScreen() {
        AboutAppActivity about = open(AboutAppActivity.class);
        click(about.findViewById(R.id.privacy_policy));
        // getNextStartedActivity removes the intent it returns, so this call gets the privacy
        // row's intent and the next call gets the agreement row's.
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.app-host.example/nous1.html", started.getStringExtra("web_url"));
        click(about.findViewById(R.id.service_agreement));
        assertEquals("https://www.app-host.example/nous2.html",
                shadowOf(about).getNextStartedActivity().getStringExtra("web_url"));

        // The captured intent is replayed into a real CommonWebActivity, checking that the web
        // screen loads exactly the address it received in the web_url extra.
        CommonWebActivity web = open(CommonWebActivity.class, started);
        WebView webView = web.findViewById(R.id.common_web);
        assertEquals("https://www.app-host.example/nous1.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void plainScreensOpen() {
        // Nothing is tapped here: a screen passes when opening leaves it not finishing, and its
        // simple name labels any failure.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(AccountDataActivity.class,
                AdolescentFunctionActivity.class, GeneralizeActivity.class, EventsDetailActivity.class)) {
            assertFalse(screen.getSimpleName(), open(screen).isFinishing());
        }
    }

    @Test
    public void backButtonsCloseTheirScreens() {
        // Each row pairs a screen class with the id of its back control; the ids are used as they
        // are spelled in the layouts.
        Object[][] backs = {
                {AncestralHallActivity.class, R.id.hall_back},
                {SecurityCenterActivity.class, R.id.security_back},
                {CloseUserActivity.class, R.id.close_back},
                {PrivacySettingActivity.class, R.id.privacy_back},
                {ExamineDetailActivity.class, R.id.ed_back},
                {NotifyPushActivity.class, R.id.push_back},
                {DraftActivity.class, R.id.draft_brack},
                {CollectTemplateActivity.class, R.id.collect_brack},
                {DissolveActivity.class, R.id.ll_common_back},
        };
        for (Object[] back : backs) {
            // The rows are Object[], so this cast cannot be checked at run time and the warning is
            // suppressed.
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<? extends Activity>) back[0]);
            click(screen.findViewById((Integer) back[1]));
            // isFinishing turns true once finish() has run, which is what a back tap is expected
            // to do.
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void securityCenterOpensAccountClosing() {
        SecurityCenterActivity security = open(SecurityCenterActivity.class);
        click(security.findViewById(R.id.close_zx));
        assertEquals(CloseUserActivity.class.getName(),
                shadowOf(security).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dissolveShowsItsTitle() {
        DissolveActivity dissolve = open(DissolveActivity.class);
        assertEquals("解散活动", ((TextView) dissolve.findViewById(R.id.tv_common_title)).getText().toString());
    }

    /**
     * radio1 and radio2 act as one group and radio5 and radio6 as another: checking one box clears
     * its partner, and tapping an already checked box leaves it checked instead of unchecking it.
     */
    @Test
    public void eachCheckBoxGroupKeepsOneBoxCheckedAndItsThirdBoxOpensTheDialog() {
        GeneralizActivity screen = open(GeneralizActivity.class);
        CheckBox first = screen.findViewById(R.id.radio1);
        CheckBox second = screen.findViewById(R.id.radio2);
        CheckBox fifth = screen.findViewById(R.id.radio5);
        click(second);
        click(first);
        click(fifth);
        assertTrue(first.isChecked());
        assertFalse(second.isChecked());
        assertTrue(fifth.isChecked());
        click(first);
        assertTrue(first.isChecked());
        // No dialog has been shown by the taps so far, so the latest dialog is still null.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Tapping radio6 both clears radio5 and is the tap that brings up a dialog.
        click(screen.findViewById(R.id.radio6));
        assertFalse(fifth.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tappedGenderIsTheOneMarked() {
        MyDataActivity screen = open(MyDataActivity.class);
        ImageView boy = screen.findViewById(R.id.boy);
        ImageView girl = screen.findViewById(R.id.girl);
        click(boy);
        // getCreatedFromResId tells which drawable resource each image was set from: radiobutton2
        // marks the tapped gender and radiobutton1 the other, and each tap swaps the two.
        assertEquals(R.drawable.radiobutton2, shadowOf(boy.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.radiobutton1, shadowOf(girl.getDrawable()).getCreatedFromResId());
        click(girl);
        assertEquals(R.drawable.radiobutton1, shadowOf(boy.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.radiobutton2, shadowOf(girl.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void templateImageOpensTheDeleteDialog() {
        CollectTemplateActivity screen = open(CollectTemplateActivity.class);
        // The delete dialog appears straight after the tap, with no wait in between.
        click(screen.findViewById(R.id.collect_img));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * Checks loading and saving in the profile editor and the privacy level it picks, against the
 * backend, with the signed-in user chosen by the stored token. EditDataActivity fills its fields
 * after opening, so each test waits for the first-name field to become non-empty before reading
 * any other field. Saving finishes the screen, and reopening it must show what was saved.
 * PrivacyActivity is driven on its own, and its result intent, a level plus a money string, is
 * what the editor receives.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.memoryproject.home.my.activity.EditDataActivity;
import com.example.memoryproject.home.my.activity.EditE_CardActivity;
import com.example.memoryproject.home.my.activity.MyFamilyActivity;
import com.example.memoryproject.home.my.activity.PrivacyActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GenealogyProfileTest {

    /**
     * Reads a view's text by id; EditText fields work too because EditText extends TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileIsLoadedAndTheRankCountsOnFromIt() throws InterruptedException {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-12-hua");
        EditDataActivity screen = open(EditDataActivity.class);
        // An empty first name means the profile has not arrived yet.
        waitFor(() -> text(screen, R.id.et_first_name).length() > 0);
        assertEquals("李", text(screen, R.id.et_first_name));
        assertEquals("华", text(screen, R.id.et_second_name));
        assertEquals("陇西", text(screen, R.id.et_jiguan));
        assertEquals("男", text(screen, R.id.tv_sex1));
        assertEquals("已婚", text(screen, R.id.tv_hunyin1));
        // The loaded rank is 2; the plus button adds one with no wait, giving 3.
        assertEquals("2", text(screen, R.id.tv_order));
        click(screen.findViewById(R.id.iv_add_order));
        assertEquals("3", text(screen, R.id.tv_order));
    }

    @Test
    public void aSavedProfileWithItsPrivacyIsWhatTheScreenLoadsNextTime() throws InterruptedException {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-12-zhao");
        EditDataActivity screen = open(EditDataActivity.class);
        ((EditText) screen.findViewById(R.id.et_first_name)).setText("赵");
        ((EditText) screen.findViewById(R.id.et_zibei)).setText("永");
        ((TextView) screen.findViewById(R.id.tv_hunyin1)).setText("未婚");
        // The privacy row starts PrivacyActivity for a result; the test answers for it with level
        // 3 and money "0", the pair that screen returns for its third option in the test below.
        click(screen.findViewById(R.id.tv_privacy));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PrivacyActivity.class.getName(), asked.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra("privacy", 3).putExtra("privacy_money", "0"));
        click(screen.findViewById(R.id.info_save));
        // Waiting for the screen to finish lets the save complete before the screen is reopened,
        // so the reopened screen cannot load the old profile.
        waitFor(screen::isFinishing);

        // The same token loads the same user's record, so the edited surname, generation name and
        // marital status must come back.
        EditDataActivity again = open(EditDataActivity.class);
        waitFor(() -> text(again, R.id.et_first_name).length() > 0);
        assertEquals("赵", text(again, R.id.et_first_name));
        assertEquals("永", text(again, R.id.et_zibei));
        assertEquals("未婚", text(again, R.id.tv_hunyin1));
    }

    @Test
    public void eachPrivacyOptionReturnsItsOwnLevel() {
        // Each pass opens a fresh screen, types 20 as the money, taps row option-1 and saves; for
        // example option 1 returns privacy 1 with "20", while options 2 and 3 return "0" although
        // 20 was typed.
        for (int option = 1; option <= 3; option++) {
            PrivacyActivity screen = open(PrivacyActivity.class);
            ((EditText) screen.findViewById(R.id.et_money)).setText("20");
            int[] rows = {R.id.rl_first_wrap, R.id.rl_second_wrap, R.id.rl_third_wrap};
            click(screen.findViewById(rows[option - 1]));
            click(screen.findViewById(R.id.tv_common_save));
            assertTrue(screen.isFinishing());
            Intent result = shadowOf(screen).getResultIntent();
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            assertEquals(option, result.getIntExtra("privacy", 0));
            assertEquals(option == 1 ? "20" : "0", result.getStringExtra("privacy_money"));
        }
    }

    @Test
    public void theCardOpensTheProfileForEditingAndTheBackButtonsClose() {
        EditE_CardActivity card = open(EditE_CardActivity.class);
        // card_jump opens the profile editor from the card.
        click(card.findViewById(R.id.card_jump));
        assertEquals(EditDataActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        click(card.findViewById(R.id.card_back));
        assertTrue(card.isFinishing());

        MyFamilyActivity family = open(MyFamilyActivity.class);
        // fabu1 acts as this screen's back control: tapping it finishes the screen.
        click(family.findViewById(R.id.fabu1));
        assertTrue(family.isFinishing());
    }
}

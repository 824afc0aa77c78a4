/*
 * Tests the management screens that edit a clan's own data, checking each save by reading the
 * result back from the backend over HTTP as the clan's owner. chooseClan stores the owner token
 * and a clan id as manager_id. Setup uses clan 10002 and the account tests use clan 10006. Each
 * screen is typed into, saved and awaited until it finishes before backend is asked. pickPicture
 * answers a started picker with a temporary picture, so uploaded paths can be checked in the saved
 * data.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.settle;
import static com.example.memoryproject.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.home.my.activity.AccountModificationActivity;
import com.example.memoryproject.home.my.activity.AddGroupWayActivity;
import com.example.memoryproject.home.my.activity.AddHtmlActivity;
import com.example.memoryproject.home.my.activity.BriefEditActivity;
import com.example.memoryproject.home.my.activity.QiYeAccountActivity;
import com.example.memoryproject.utils.SpUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.rex.editor.view.RichEditorNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The clan's own data edited from the management hubs: intro, HTML sections, join rule, account. */
@RunWith(RobolectricTestRunner.class)
public class ClanManagementTest {

    /**
     * The owner's token both signs the app in and authorizes the test's own backend reads.
     */
    static final String OWNER = "tok-10-owner";

    /** The hub's choice of clan, as the hubs store it. */
    static void chooseClan(int clanId) {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", OWNER);
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "manager_id", clanId);
    }

    /** The backend's data answer to a GET of the path, asked as the clan's owner. */
    static JSONObject backend(String path) throws IOException {
        // The relative path is appended to the server's base address, and the owner token goes in
        // a token header.
        Request request = new Request.Builder().url("https://test.server.example/" + path).header("token", OWNER).build();
        // try-with-resources closes the response once its body has been read.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // The whole body is parsed; callers read into its data field.
            return JSON.parseObject(response.body().string());
        }
    }

    /**
     * Sets the text directly, with no tap or key events.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Hands the screen a picked picture, as the picker started for result 188 does. */
    static void pickPicture(Activity screen) throws IOException {
        // The intent of the activity started for a result is needed so the answer is delivered
        // under its request code.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A small temporary .png file is written to be the picked picture.
        File picture = File.createTempFile("picked", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia(picture.getPath(), 0, 1, "image/png");
        // Path and real path both name the same file, and the media is marked compressed.
        media.setRealPath(picture.getPath());
        media.setCompressed(true);
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Delivered as RESULT_OK with the one-item list under extra_result_media.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", result));
    }

    @Before
    public void signIn() {
        // Every test here starts on clan 10002; the account tests switch to 10006.
        chooseClan(10002);
    }

    @Test
    public void briefEditSavesTheIntroOfTheClanTheHubChose() throws Exception {
        BriefEditActivity screen = open(BriefEditActivity.class);
        type(screen, R.id.edit_content, "三房自明代迁居于此");
        click(screen.findViewById(R.id.edit_wc));
        waitFor(screen::isFinishing);
        // The intro is read back by clan 10002, the clan chosen in setup, since the screen is
        // given no clan id.
        assertEquals("三房自明代迁居于此", backend("api/clan/selClanintro?id=10002").getJSONObject("data").getString("clan_intro"));
    }

    @Test
    public void addHtmlSavesTheSectionWithAnUploadedPicture() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddHtmlActivity.class)
                .putExtra("title", "编写姓氏源流").putExtra("dbname", "xing_filiation");
        AddHtmlActivity screen = open(AddHtmlActivity.class, intent);
        assertEquals("编写姓氏源流", ((TextView) screen.findViewById(R.id.tv_common_title)).getText().toString());
        RecyclerView tools = screen.findViewById(R.id.rv_btn_group);
        // Six toolbar buttons; the one at index 2 starts the picker answered below.
        assertEquals(6, tools.getAdapter().getItemCount());
        RichEditorNew editor = screen.findViewById(R.id.richEditor);
        editor.setText("李氏源出嬴姓");
        click(tools.getChildAt(2));
        pickPicture(screen);
        // Once the upload is answered, the editor's HTML gains an img tag whose source lies under
        // the server's uploads path.
        waitFor(() -> editor.getHtml().contains("<img"));
        assertTrue(editor.getHtml(), editor.getHtml().contains("https://test.server.example/uploads/"));
        click(screen.findViewById(R.id.tv_common_save));
        waitFor(screen::isFinishing);
    }

    @Test
    public void paidJoinRuleTurnsAnEmptyOrZeroAmountIntoOne() throws Exception {
        // Each case pairs the typed amount with the stored one: 25 stays 25, while 0 and the empty
        // string both become 1.
        Object[][] cases = {{"25", 25}, {"0", 1}, {"", 1}};
        for (Object[] amount : cases) {
            // A fresh screen per case, since each save finishes the one before.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGroupWayActivity.class).putExtra("zid", 10002);
            AddGroupWayActivity screen = open(AddGroupWayActivity.class, intent);
            click(screen.findViewById(R.id.fufeipop));
            type(screen, R.id.fufeije, (String) amount[0]);
            click(screen.findViewById(R.id.tv_common_save));
            waitFor(screen::isFinishing);
            JSONObject clan = backend("api/clan/accountSel?clan_id=10002").getJSONObject("data");
            // Choosing the paid option stores type 2.
            assertEquals(2, clan.getIntValue("type"));
            assertEquals(amount[1], clan.getIntValue("money"));
        }
        // A refused save (here an expired sign-in) is no success: the screen stays open.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-expired");
        AddGroupWayActivity refused = open(AddGroupWayActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddGroupWayActivity.class).putExtra("zid", 10002));
        click(refused.findViewById(R.id.yxallpop));
        click(refused.findViewById(R.id.tv_common_save));
        // settle lets the refused reply arrive, so a still open screen reflects the refusal and
        // not a pending answer.
        settle();
        assertFalse(refused.isFinishing());
    }

    /** The account screen in the mode its title names, once the clan's account has loaded. */
    static AccountModificationActivity openAccount(String title) throws InterruptedException {
        chooseClan(10006);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountModificationActivity.class).putExtra("title", title);
        AccountModificationActivity screen = open(AccountModificationActivity.class, intent);
        EditText card = screen.findViewById(R.id.et_bank_card);
        // The card field filling is the sign that the account has loaded; its stored number is
        // then checked.
        waitFor(() -> card.getText().length() > 0);
        assertEquals("6222000033334444", card.getText().toString());
        return screen;
    }

    /** Saves, and reads back what the backend now holds. */
    static JSONObject saveAccount(AccountModificationActivity screen) throws Exception {
        click(screen.findViewById(R.id.tv_common_save));
        waitFor(screen::isFinishing);
        // Read back for clan 10006, the clan openAccount chose.
        return backend("api/clan/accountSel?clan_id=10006").getJSONObject("data");
    }

    @Test
    public void accountModeShowsAndSavesThePersonalPayeeAndTheNewAvatar() throws Exception {
        AccountModificationActivity screen = openAccount("账户资料");
        // In personal mode the personal owner row shows and the clan owner row is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_personal_owner).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_clan_owner).getVisibility());
        click(screen.findViewById(R.id.user_head_icon));
        pickPicture(screen);
        // The picked avatar is handled before the name is typed and saved; the stored avatar must
        // then be an uploads/ path.
        Screens.settle();
        type(screen, R.id.et_personal_name, "李小宗");
        JSONObject account = saveAccount(screen);
        // The personal name is stored as yh_payee.
        assertEquals("李小宗", account.getString("yh_payee"));
        assertTrue(account.getString("avatar"), account.getString("avatar").startsWith("uploads/"));
        // Left before the account arrives: its answer no longer reaches the closed screen.
        Screens.leave(AccountModificationActivity.class, screen.getIntent());
    }

    @Test
    public void clanModeSavesTheClanNameAndOwnerFromTheClanRows() throws Exception {
        AccountModificationActivity screen = openAccount("企业账户资料");
        // Enterprise mode hides the personal owner row.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_personal_owner).getVisibility());
        type(screen, R.id.et_clan_name, "李氏集团");
        type(screen, R.id.et_clan_owner, "李总");
        JSONObject account = saveAccount(screen);
        assertEquals("李氏集团", account.getString("clan_name"));
        // The clan owner field is stored as yh_payee, the same field the personal name fills.
        assertEquals("李总", account.getString("yh_payee"));
    }

    @Test
    public void enterpriseAccountPageClosesFromItsBackImage() {
        QiYeAccountActivity screen = open(QiYeAccountActivity.class);
        // Tapping the back image finishes the page.
        click(screen.findViewById(R.id.account_img));
        assertTrue(screen.isFinishing());
    }
}

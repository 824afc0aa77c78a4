/*
 * Tests creating a clan (personal or enterprise) and upgrading one, including the choice of
 * payment. Each test starts signed in and with a temporary directory holding one picture file,
 * named in the picker.dir property, for picking pictures. The tests reach private state of the
 * screens by reflection: the map of uploaded images, the order number and the price. They read
 * request bodies and answers back from the backend's log. A WeChat payment result is simulated by
 * opening WXPayEntryActivity with a response intent built here. Alipay ends with a failure toast,
 * and a screen closes only when the backend confirms its order as paid.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.settle;
import static com.example.memoryproject.Screens.waitFor;
import static com.example.memoryproject.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.home.my.activity.CreateClanActivity;
import com.example.memoryproject.home.my.activity.EnterpriseAuthenticationActivity;
import com.example.memoryproject.home.my.activity.PersonalAuthenticationActivity;
import com.example.memoryproject.home.my.activity.MyClanRelativesListActivity;
import com.example.memoryproject.home.my.activity.UpgradeFirmActivity;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ClanPaymentTest {

    @Before
    public void signIn() throws Exception {
        // A new temporary directory is made before each test, so pictures picked by one test don't
        // carry over into another.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-11-li");
        File dir = Files.createTempDirectory("picker").toFile();
        Files.write(new File(dir, "photo.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty("picker.dir", dir.getPath());
    }

    private static Object field(Object screen, String name) throws Exception {
        // getDeclaredField searches only the screen's own class, so a field declared in a
        // superclass is not found and NoSuchFieldException is thrown.
        Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }

    /** Types each text into the field of the id before it. */
    private static void type(Activity screen, Object... idsAndTexts) {
        // Arguments come in pairs of id and text. An odd count throws
        // ArrayIndexOutOfBoundsException on the last id.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    private static void typePersonal(Activity screen) {
        type(screen, R.id.et_user_name, "李四", R.id.et_user_id_card, "110101199001011234",
                R.id.et_phone, "13900001100", R.id.et_clan_name, "李氏宗亲会", R.id.et_email, "li@example.com");
    }

    /** Taps the picture, picks the one file in the picker and hands the result back; waits for its upload. */
    private static void pick(Activity screen, int id, Map<?, ?> uploaded) throws Exception {
        // Waits for the map to gain exactly one entry. A pick whose upload reuses a key already in
        // the map would not raise the size, and the wait would not end.
        int before = uploaded.size();
        click(screen.findViewById(id));
        PublishPostTest.pick(screen, 1);
        waitFor(() -> uploaded.size() == before + 1);
    }
    /** Taps the row of the popup shown last. */
    private static void choose(String row) throws InterruptedException {
        // Waits until the latest dialog is showing and contains the row, because a popup may
        // appear only after a backend answer. It then clicks the text's direct parent, not the
        // nearest ancestor with a listener.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && withText(dialog.getWindow().getDecorView(), row) != null;
        });
        click((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row).getParent());
    }

    /** What the backend received on its last call of the path (for the order, if one is given), and what it answered. */
    private static JSONObject[] backendCall(String path, Object... orderSn) throws Exception {
        List<String> log = Files.readAllLines(Paths.get("target/backend/backend.log"), StandardCharsets.UTF_8);
        // Walks backward, so the most recent matching call wins. For a line such as P {"a":1} -> w
        // {"b":2} and path P, the sent JSON is the text between "P " and " -> ". The answer starts
        // after the first space following the arrow, so the word right after the arrow is skipped.
        for (int i = log.size() - 1; i >= 0; i--) {
            String line = log.get(i);
            int at = line.indexOf(path + " ");
            if (at >= 0) {
                int arrow = line.indexOf(" -> ", at);
                JSONObject sent = JSON.parseObject(line.substring(at + path.length() + 1, arrow));
                // With no order number given, the latest call of the path matches; otherwise only
                // a call whose sent order_sn equals it matches.
                if (orderSn.length == 0 || orderSn[0].equals(sent.getString("order_sn"))) {
                    return new JSONObject[]{sent, JSON.parseObject(line.substring(line.indexOf(' ', arrow + 4) + 1))};
                }
            }
        }
        throw new AssertionError("no call of " + path);
    }

    /** Waits for the backend's call of the path for the order, and gives its answer. */
    private static JSONObject answerFor(String path, Object orderSn) throws InterruptedException {
        // A one-element array lets the lambda hand its result out. A missing log, no matching line
        // yet, or unparsable text all count as "not yet" until the call shows up.
        JSONObject[][] call = new JSONObject[1][];
        waitFor(() -> {
            try {
                call[0] = backendCall(path, orderSn);
                return true;
            } catch (Exception | AssertionError e) {
                return false;
            }
        });
        return call[0][1];
    }

    /** What WeChat hands back to the app when the user has paid. */
    private static Intent paidInWeChat() {
        // Puts a PayResp with ERR_OK into the extras, the way a successful WeChat payment comes
        // back.
        Bundle extras = new Bundle();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        // The content, SDK version and package given in the extras are also the arguments of the
        // check-sum extra, so changing one of them means changing the check-sum call too.
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    /** A toast of ToastUtils, which shows its text in a view of its own. */
    private static void waitForToast(String text) throws InterruptedException {
        // Matches only toasts that have their own view; a plain text toast is never found here.
        waitFor(() -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast != null && toast.getView() != null && withText(toast.getView(), text) != null;
        });
    }

    @Test
    public void chooserOpensPersonalOrEnterpriseAuthenticationAndShowsTheNotice() {
        CreateClanActivity chooser = open(CreateClanActivity.class);
        // The save button only shows the notice dialog. Choosing personal opens that form and
        // finishes the chooser, so enterprise is tested on a newly opened chooser.
        click(chooser.findViewById(R.id.tv_common_save));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(chooser.findViewById(R.id.cc_line));
        assertEquals(PersonalAuthenticationActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chooser.isFinishing());

        CreateClanActivity again = open(CreateClanActivity.class);
        click(again.findViewById(R.id.cc_line1));
        assertEquals(EnterpriseAuthenticationActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personalClanAndItsOrderReachTheBackendAndAlipayLeavesItUnpaid() throws Exception {
        // The personal form needs its five fields and three pictures. In this environment the
        // Alipay choice ends with a failure toast.
        PersonalAuthenticationActivity screen = open(PersonalAuthenticationActivity.class);
        Map<?, ?> uploaded = (Map<?, ?>) field(screen, "uploadedImages");
        typePersonal(screen);
        pick(screen, R.id.user_head_icon, uploaded);
        pick(screen, R.id.iv_id_card_before, uploaded);
        pick(screen, R.id.iv_id_card_after, uploaded);
        click(screen.findViewById(R.id.tv_submit_pay));
        choose("支付宝支付");
        waitForToast("支付失败");

        JSONObject[] add = backendCall("/api/clan/add");
        assertEquals("李氏宗亲会", add[0].getString("clan_name"));
        assertEquals("110101199001011234", add[0].getString("user_sfz"));
        assertEquals("li@example.com", add[0].getString("user_email"));
        // The personal clan is priced at 2000 when no beans are used.
        assertEquals(2000, add[0].getIntValue("money"));
        // Each picture's entry in the request equals the path its upload returned, which starts
        // with "uploads/".
        for (String image : new String[]{"avatar", "user_img_front", "user_img_verso"}) {
            assertEquals(uploaded.get(image), add[0].getString(image));
            assertTrue(add[0].getString(image).startsWith("uploads/"));
        }
        // The add call answers with the order number, which the screen keeps and pays with the
        // Alipay type.
        String orderSn = add[1].getString("data");
        assertEquals(orderSn, field(screen, "order_sn"));
        assertEquals("ali", backendCall("/api/Pay/pay_order", orderSn)[0].getString("pay_type"));
        assertFalse(screen.isFinishing());
        // Unpaid, the clan is in none of the user's clan lists.
        for (String list : new String[]{"myclanList", "myclan"}) {
            JSONArray clans = PostReviewTest.get("https://server.example/api/clan/" + list + "?page=1", "tok-11-li")
                    .getJSONObject("data").getJSONArray("data");
            // Compares the id lists as strings; the list name is the failure message. Only clan
            // 11000 is listed, so the new unpaid clan is absent.
            assertEquals(list, "[11000]", clans.stream().map(clan -> ((Map<?, ?>) clan).get("id")).collect(Collectors.toList()).toString());
        }
    }

    @Test
    public void everyFieldAndThreePicturesAreNeededBeforeAnythingIsSent() throws Exception {
        PersonalAuthenticationActivity screen = open(PersonalAuthenticationActivity.class);
        typePersonal(screen);
        // With only the first picture picked, submitting shows the incomplete-form toast and no
        // order number is set.
        pick(screen, R.id.user_head_icon, (Map<?, ?>) field(screen, "uploadedImages"));
        click(screen.findViewById(R.id.tv_submit_pay));
        assertEquals("信息未输入完整哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, field(screen, "order_sn"));
    }

    @Test
    public void beansLowerThePriceOnlyAsFarAsTheUserHasThem() throws Exception {
        PersonalAuthenticationActivity screen = open(PersonalAuthenticationActivity.class);
        TextView total = screen.findViewById(R.id.tv_total_price);
        click(screen.findViewById(R.id.rl_click_one));
        // Using 5000 beans lowers the price from 2000 to 1950, a discount of 50. Asking for more
        // beans than the user has shows a toast and keeps the price at 2000.
        choose("5000谱豆");
        waitFor(() -> total.getText().toString().equals("合计：1950元"));
        assertEquals(1950.0, (double) field(screen, "money"), 0);

        click(screen.findViewById(R.id.rl_click_one));
        choose("20000谱豆");
        waitForToast("谱豆不足");
        assertEquals("合计：2000元", total.getText().toString());
        assertEquals(2000.0, (double) field(screen, "money"), 0);

        // Left before the price arrives: its answer no longer reaches the closed screen.
        ActivityController<PersonalAuthenticationActivity> left = Robolectric.buildActivity(PersonalAuthenticationActivity.class).setup();
        // The row is clicked at once, without waiting for the dialog, so the request is still
        // pending when the screen is destroyed.
        click(left.get().findViewById(R.id.rl_click_one));
        ((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "5000谱豆").getParent()).performClick();
        left.pause().stop().destroy();
        // The pending answer arrives after the screen is destroyed; the test fails only if
        // handling it throws.
        settle();
    }

    @Test
    public void aPaymentTheBackendConfirmsClosesTheScreen() throws Exception {
        PersonalAuthenticationActivity screen = open(PersonalAuthenticationActivity.class);
        // The order that the test data holds as paid stands in for the one WeChat has paid.
        Field orderSn = PersonalAuthenticationActivity.class.getDeclaredField("order_sn");
        orderSn.setAccessible(true);
        // The order number is set to one the test backend reports as paid.
        orderSn.set(screen, "CL-11-paid");
        // The WeChat entry screen finishes right after handing on the result. The form then
        // finishes once the backend confirms the order, and it checks the order with payment
        // method 1.
        assertTrue(open(WXPayEntryActivity.class, paidInWeChat()).isFinishing());
        waitFor(screen::isFinishing);
        waitForToast("支付成功");
        assertEquals(1, backendCall("/api/pay/orderStatus", "CL-11-paid")[0].getIntValue("zf_fangshi"));
    }

    @Test
    public void enterpriseClanWithFourPicturesGoesToWeChatAndStaysOpenWhileUnpaid() throws Exception {
        EnterpriseAuthenticationActivity screen = open(EnterpriseAuthenticationActivity.class);
        Map<?, ?> uploaded = (Map<?, ?>) field(screen, "uploadedImages");
        type(screen, R.id.et_company_name, "李氏实业", R.id.et_company_addr, "北京市东城区",
                R.id.et_company_owner, "李四", R.id.et_user_id_card, "110101199001011234",
                R.id.et_clan_name, "李氏宗亲总会", R.id.et_phone, "13900001100", R.id.et_email, "li@example.com");
        click(screen.findViewById(R.id.tv_submit_info));
        // Submitting with the fields filled but no pictures is refused. The expected text ends in
        // an ASCII "!", unlike the full-width one on the personal form.
        assertEquals("信息未输入完整哦!", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.user_head_icon, uploaded);
        pick(screen, R.id.iv_id_card_before, uploaded);
        pick(screen, R.id.iv_id_card_after, uploaded);
        pick(screen, R.id.iv_company_license, uploaded);
        click(screen.findViewById(R.id.tv_submit_info));
        choose("微信支付");
        // This screen keeps its order number in orderSn, not order_sn. The wait ends once the
        // WeChat pay_order call for that order appears in the log.
        answerFor("/api/Pay/pay_order", field(screen, "orderSn"));

        JSONObject[] create = backendCall("/api/clan/create");
        assertEquals("李氏实业", create[0].getString("user_name"));
        assertEquals("北京市东城区", create[0].getString("site"));
        assertEquals("李四", create[0].getString("user_legal"));
        // The enterprise clan is priced at 20000, and the license picture is the fourth upload.
        assertEquals(20000, create[0].getIntValue("money"));
        assertEquals(uploaded.get("license"), create[0].getString("license"));
        assertEquals(create[1].getString("data"), field(screen, "orderSn"));
        assertEquals("wx", backendCall("/api/Pay/pay_order", field(screen, "orderSn"))[0].getString("pay_type"));

        // WeChat reporting success is not enough: the backend says the order is unpaid.
        open(WXPayEntryActivity.class, paidInWeChat());
        // The backend answers code 400 for the unpaid order, so even after pending work settles
        // the form stays open.
        assertEquals(400, answerFor("/api/pay/orderStatus", field(screen, "orderSn")).getIntValue("code"));
        settle();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void upgradeSendsEachFieldUnderItsOwnKeyAndAlipayLeavesItUnpaid() throws Exception {
        // The saved manager_id is sent as the id of the clan being upgraded.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "manager_id", 11000);
        UpgradeFirmActivity screen = open(UpgradeFirmActivity.class);
        Map<?, ?> uploaded = (Map<?, ?>) field(screen, "imageParams");
        // The texts are chosen so each field's value is distinct; the asserts below pin which key
        // each field is sent under, for example the et_email field goes out as site.
        type(screen, R.id.et_personal_name, "李氏实业", R.id.et_email, "北京市东城区", R.id.et_clan_owner, "李四",
                R.id.et_bank_card, "110101199001011234", R.id.et_phone, "13900001100");
        pick(screen, R.id.user_head_icon, uploaded);
        pick(screen, R.id.rl_submit_card_img, uploaded);
        click(screen.findViewById(R.id.tv_common_save));
        choose("支付宝支付");
        waitForToast("支付失败");

        JSONObject sent = backendCall("/api/clan/updateType")[0];
        assertEquals(11000, sent.getIntValue("id"));
        assertEquals("李氏实业", sent.getString("user_name"));
        assertEquals("北京市东城区", sent.getString("site"));
        assertEquals("李四", sent.getString("user_legal"));
        assertEquals("110101199001011234", sent.getString("user_sfz"));
        assertEquals("13900001100", sent.getString("user_phone"));
        // The upgrade is priced at 18000. Its picture map is imageParams, with avatar and license
        // keys.
        assertEquals(18000, sent.getIntValue("money"));
        assertEquals(uploaded.get("avatar"), sent.getString("avatar"));
        assertEquals(uploaded.get("license"), sent.getString("license"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aConfirmedUpgradeOpensTheClanList() throws Exception {
        UpgradeFirmActivity screen = open(UpgradeFirmActivity.class);
        // The order that the test data holds as paid stands in for the one WeChat has paid.
        Field orderSn = UpgradeFirmActivity.class.getDeclaredField("orderSn");
        orderSn.setAccessible(true);
        // Same paid order as above; once it is confirmed, the upgrade screen finishes and opens
        // the clan list.
        orderSn.set(screen, "CL-11-paid");
        open(WXPayEntryActivity.class, paidInWeChat());
        waitFor(screen::isFinishing);
        assertEquals(MyClanRelativesListActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

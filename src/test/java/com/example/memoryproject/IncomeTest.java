/*
 * Exercises the clan income list, the withdrawal dialog and the revenue bill list against the
 * backend. Sign-in and the checks on sent requests come from WalletTest's signIn, shows and sent
 * helpers. The clan is given as the zqid extra, or stored as manager_id for revenue bills. The
 * withdrawal test works through the dialog's rules in order: amounts above the balance, zero and a
 * bare dot are refused with toasts, the card comes from BankCardActivity's result, and a valid
 * amount closes the dialog and appears in the backend log.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static com.example.memoryproject.WalletTest.sent;
import static com.example.memoryproject.WalletTest.shows;
import static com.example.memoryproject.WalletTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.memoryproject.home.my.activity.BankCardActivity;
import com.example.memoryproject.home.my.activity.RevenueBillsActivity;
import com.example.memoryproject.home.my.activity.ShouRuListActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    /**
     * Takes Object so that views found in dialogs and list rows can be read without a cast where
     * the helper is called.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void theMonthsIncomeIsListedPageByPageWithItsTotal() throws Exception {
        signIn("tok-15-income", 1504);
        // Built through Robolectric instead of Screens.open, so that the month can be written
        // after create and before start, resume and visible run.
        ActivityController<ShouRuListActivity> controller = Robolectric.buildActivity(ShouRuListActivity.class,
                new Intent().putExtra("zqid", 15000)).create();
        ShouRuListActivity screen = controller.get();
        ((TextView) screen.findViewById(R.id.shouru_time)).setText("2026-05");
        controller.start().resume().visible();
        RecyclerView list = screen.findViewById(R.id.shouru_recy);
        // May's eleven records once each: ten on page one, one on page two, then the "no more" row.
        waitFor(() -> shows(list, 12) && text(list.findViewHolderForAdapterPosition(11).itemView).length() > 0);
        // 66.00 is the month's total shown above the list, and position 10 is the single record on
        // page two.
        assertEquals("66.00", text(screen.findViewById(R.id.shouru_yumoney)));
        assertEquals("+11.00", text(list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_income_money)));
    }

    @Test
    public void aWithdrawalWithinTheClansMoneyGoesToTheCardChosenInBankCards() throws Exception {
        signIn("tok-15-income", 1504);
        ShouRuListActivity screen = open(ShouRuListActivity.class, new Intent().putExtra("zqid", 15000));
        click(screen.findViewById(R.id.shouru_tixian));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The available amount fills in after the dialog opens; 166.00 is the balance that the
        // amount checks below are measured against.
        waitFor(() -> text(dialog.findViewById(R.id.shourutx_kt)).equals("166.00元"));
        assertEquals("中国银行(5555)", text(dialog.findViewById(R.id.shourudz_yhk)));
        EditText money = dialog.findViewById(R.id.shourtx_money);
        // 166.01 is one cent over the 166.00 balance and is refused as too large.
        money.setText("166.01");
        click(dialog.findViewById(R.id.shourutx_tx));
        assertEquals("提现金额不能大于钱包金额", ShadowToast.getTextOfLatestToast());
        // Zero and a lone dot both get the same refusal message.
        money.setText("0");
        click(dialog.findViewById(R.id.shourutx_tx));
        assertEquals("请勿乱填", ShadowToast.getTextOfLatestToast());
        money.setText(".");
        click(dialog.findViewById(R.id.shourutx_tx));
        assertEquals("请勿乱填", ShadowToast.getTextOfLatestToast());

        // The card line starts BankCardActivity for a result; the name and kh extras sent back
        // replace the card shown, which keeps the last four digits of kh, so 6228480099998888
        // shows as (8888).
        click(dialog.findViewById(R.id.shourudz_yhk));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BankCardActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("name", "中国农业银行").putExtra("kh", "6228480099998888"));
        assertEquals("中国农业银行(8888)", text(dialog.findViewById(R.id.shourudz_yhk)));
        money.setText("16");
        click(dialog.findViewById(R.id.shourutx_tx));
        waitFor(() -> !dialog.isShowing());
        assertEquals("已提交您的提现申请", ShadowToast.getTextOfLatestToast());
        // The logged request must carry the clan id, the full card number rather than the four
        // digits shown, the amount 16 and a w_type of 2.
        assertTrue(sent("addWithdrawDeposit", "\"p_id\":\"15000\"", "\"yh_num\":\"6228480099998888\"", "\"money\":\"16\"", "\"w_type\":\"2\""));

        click(screen.findViewById(R.id.shouru_tixian));
        Dialog again = ShadowDialog.getLatestDialog();
        // After 16 is withdrawn, 166.00 becomes 150.00, showing that the withdrawal was taken from
        // the balance.
        waitFor(() -> text(again.findViewById(R.id.shourutx_kt)).equals("150.00元"));
        // A card added with a short number (the bank card dialog takes it as typed) is shown whole.
        click(again.findViewById(R.id.shourudz_yhk));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("name", "中国银行").putExtra("kh", "123"));
        assertEquals("中国银行(123)", text(again.findViewById(R.id.shourudz_yhk)));

        // No balance (the sign-in has lapsed): an amount is refused as one above the balance.
        signIn("tok-27-lapsed", 2700);
        ShouRuListActivity lapsed = open(ShouRuListActivity.class, new Intent().putExtra("zqid", 15000));
        click(lapsed.findViewById(R.id.shouru_tixian));
        Dialog refused = ShadowDialog.getLatestDialog();
        // Settling first means the balance answer has been handled before an amount is tried.
        Screens.settle();
        ((EditText) refused.findViewById(R.id.shourtx_money)).setText("1");
        click(refused.findViewById(R.id.shourutx_tx));
        assertEquals("提现金额不能大于钱包金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void revenueBillsListTheManagedClansIncomeOfAllMonths() throws Exception {
        signIn("tok-15-income", 1504);
        // Revenue bills take the clan from the stored manager_id instead of an intent extra.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "manager_id", 15000);
        RevenueBillsActivity screen = open(RevenueBillsActivity.class);
        RecyclerView list = screen.findViewById(R.id.revenue_recy);
        // Waiting until position 12 has text makes sure the whole list has arrived before the
        // total is read.
        waitFor(() -> shows(list, 13) && text(list.findViewHolderForAdapterPosition(12).itemView).length() > 0);
        assertEquals("166.00", text(screen.findViewById(R.id.revenue_total)));
    }
}

/*
 * Robolectric tests of the wallet, withdrawal and bank card screens against the backend process,
 * with signIn storing both the token and the current user's id. Lists are checked through shows,
 * which forces a layout so that view holders exist to click, and messages through toast, which
 * reads the custom toast view. Server effects are confirmed in two ways: by reopening a screen to
 * see what the backend now returns, and by sent, which searches the backend's request log.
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
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.memoryproject.home.my.activity.TqBankCardActivity;
import com.example.memoryproject.home.my.activity.WalletActivity;
import com.example.memoryproject.home.my.activity.WithdrawActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Stores the token that the backend resolves to a user, and that same user's id under
     * current_user_id.
     */
    static void signIn(String token, int userId) {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "current_user_id", userId);
    }

    static int rows(Activity screen, int list) {
        // Counts adapter items rather than laid-out views, so it works even when no frame was
        // drawn.
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /** Lays the list out (the paused looper draws no frames) and tells whether it has that many rows. */
    static boolean shows(RecyclerView list, int count) {
        // Exact sizes of 1000 by 20000 pixels leave room for every row to be laid out and bound,
        // which findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list.getAdapter().getItemCount() == count;
    }

    /** Whether the backend's log has a request to the path with all these fields. */
    static boolean sent(String path, String... fields) throws Exception {
        for (String line : Files.readAllLines(Paths.get("target/backend/backend.log"), StandardCharsets.UTF_8)) {
            // Backend.serve logs a request as its path, a space, then the request's fields as
            // JSON, so path + " {" anchors the path and each field is a quoted "key":"value"
            // substring of that same line.
            if (line.contains(path + " {") && java.util.Arrays.stream(fields).allMatch(line::contains)) {
                return true;
            }
        }
        return false;
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with no custom view, or a view without android.R.id.message, falls back to the
        // toast text Robolectric recorded.
        TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }

    @Test
    public void walletShowsBalanceAndAllPagesDeletesOneRecordAndClearsTheRest() throws Exception {
        signIn("tok-15-wallet", 1500);
        WalletActivity wallet = open(WalletActivity.class);
        RecyclerView list = wallet.findViewById(R.id.rv_wallet);
        waitFor(() -> "￥88.50".contentEquals(((TextView) wallet.findViewById(R.id.tv_storage_money)).getText()));
        assertEquals("120", ((TextView) wallet.findViewById(R.id.tv_make_money)).getText().toString());
        // Eleven records: the first page's ten, then the second page's one (and the "no more" row).
        waitFor(() -> shows(list, 12));
        // Deletes only the first record through its own button, so the count drops by one to 11.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_select_function));
        waitFor(() -> shows(list, 11));
        // The clear-all button sends no id, and walletCaozuoDel then removes every record of the
        // user.
        click(wallet.findViewById(R.id.tv_common_save));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // A fresh screen proves the records were removed on the backend, not just from the first
        // screen's adapter.
        WalletActivity again = open(WalletActivity.class);
        Screens.settle();
        assertEquals(0, rows(again, R.id.rv_wallet));

        click(wallet.findViewById(R.id.wallet_loose));
        assertEquals(WithdrawActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        // Left before the balance arrives: its answer no longer reaches the closed screen.
        Screens.leave(WalletActivity.class, null);
    }

    @Test
    public void withdrawalGoesToTheChosenCardWithinTheBalance() throws Exception {
        signIn("tok-15-withdraw", 1501);
        WithdrawActivity withdraw = open(WithdrawActivity.class);
        // The balance must be shown before any input is tried, since the amount is checked against
        // it.
        waitFor(() -> "可提现50.00元".contentEquals(((TextView) withdraw.findViewById(R.id.tv_balance)).getText()));
        EditText amount = withdraw.findViewById(R.id.et_price);
        // 50.01 is one cent over the 50.00 balance; "0" and a lone "." are then both refused as
        // invalid amounts.
        amount.setText("50.01");
        click(withdraw.findViewById(R.id.btn_sure));
        assertEquals("提现金额不能大于钱包金额", toast());
        amount.setText("0");
        click(withdraw.findViewById(R.id.btn_sure));
        assertEquals("请勿乱填", toast());
        amount.setText(".");
        click(withdraw.findViewById(R.id.btn_sure));
        assertEquals("请勿乱填", toast());
        amount.setText("20");
        click(withdraw.findViewById(R.id.btn_sure));
        // Even a valid amount is refused until a card has been chosen.
        assertEquals("请先选择银行卡", toast());

        click(withdraw.findViewById(R.id.ll_click));
        // The card list is started for a result; the test opens it itself with the intent the
        // withdraw screen recorded.
        Intent pick = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        TqBankCardActivity cards = open(TqBankCardActivity.class, pick);
        RecyclerView list = cards.findViewById(R.id.rv_card_list);
        waitFor(() -> shows(list, 1));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(cards.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own, so the picker's
        // result intent is delivered by hand.
        shadowOf(withdraw).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        assertEquals("中国建设银行(2222)", ((TextView) withdraw.findViewById(R.id.tv_bank_name)).getText().toString());

        click(withdraw.findViewById(R.id.tv_total));
        // The total button fills in the whole balance, written with two decimals.
        assertEquals("50.00", amount.getText().toString());
        amount.setText("20");
        click(withdraw.findViewById(R.id.btn_sure));
        waitFor(withdraw::isFinishing);
        // addWithdrawDeposit checks amounts only for w_type 1, so for this w_type 3 request the
        // limits tried above are enforced by the screen alone.
        assertTrue(sent("addWithdrawDeposit", "\"yh_num\":\"6217000011112222\"", "\"money\":\"20\"", "\"w_type\":\"3\""));
    }
}

/*
 * Robolectric tests for the two bank-card screens: each adds a card through its add dialog and
 * checks the list and the result handed back when a card is tapped. addCard fills either screen's
 * dialog, given that screen's view ids. Toast counts accumulate within a test, so later waits
 * expect higher totals. Signing in with a lapsed token shows how a backend refusal is reported.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static com.example.memoryproject.WalletTest.shows;
import static com.example.memoryproject.WalletTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.memoryproject.home.my.activity.BankCardActivity;
import com.example.memoryproject.home.my.activity.TqBankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /** Fills the add dialog (bank at its place in the list, holder, number) and confirms. */
    private static void addCard(Dialog dialog, int bank, int user, int number, String card, int sure) {
        ((Spinner) dialog.findViewById(bank)).setSelection(2);
        ((EditText) dialog.findViewById(user)).setText("王五");
        ((EditText) dialog.findViewById(number)).setText(card);
        // The bank is picked by spinner position, here 2, and the holder name is fixed. The ids
        // are parameters because the two screens' dialogs use different ones.
        click(dialog.findViewById(sure));
    }

    @Test
    public void aCardAddedInTheDialogIsListedUnderItsBankAndHandedBack() throws Exception {
        // Each test signs in with its own token, so cards added in one do not appear in the other.
        signIn("tok-15-bank", 1503);
        BankCardActivity screen = open(BankCardActivity.class);
        click(screen.findViewById(R.id.myban_add));
        addCard(ShadowDialog.getLatestDialog(), R.id.xuanze_bank, R.id.xuanze_name, R.id.xuanze_kahao, "6222020011113333", R.id.xuanze_queding);
        RecyclerView list = screen.findViewById(R.id.mybank_recy);
        waitFor(() -> shows(list, 1));
        TextView bank = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bank_name);
        assertEquals("中国工商银行", bank.getText().toString());

        // A second card: the listed one can be picked before the list has reloaded.
        click(screen.findViewById(R.id.myban_add));
        addCard(ShadowDialog.getLatestDialog(), R.id.xuanze_bank, R.id.xuanze_name, R.id.xuanze_kahao, "6222020011114444", R.id.xuanze_queding);
        // Toasts count from the start of the test, so 2 means the second add has been answered.
        // The first card is then picked before the list reloads.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("中国工商银行", result.getStringExtra("name"));
        // The tapped card's bank and number come back to the caller, and the screen closes.
        assertEquals("6222020011113333", result.getStringExtra("kh"));
        assertTrue(screen.isFinishing());

        // Refused by the backend (the sign-in has lapsed): its message is shown, not a success.
        signIn("tok-27-lapsed", 2700);
        BankCardActivity refused = open(BankCardActivity.class);
        click(refused.findViewById(R.id.myban_add));
        addCard(ShadowDialog.getLatestDialog(), R.id.xuanze_bank, R.id.xuanze_name, R.id.xuanze_kahao, "6222020011115555", R.id.xuanze_queding);
        // The third toast is the backend's refusal message, not the success text.
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCardAddedInThePopupIsListedAndHandedBackWithItsType() throws Exception {
        signIn("tok-15-card", 1502);
        TqBankCardActivity screen = open(TqBankCardActivity.class);
        click(screen.findViewById(R.id.myban_add));
        addCard(ShadowDialog.getLatestDialog(), R.id.sp_bank, R.id.et_bank_user, R.id.et_bank_num, "6228480011114444", R.id.tv_bank_sure);
        RecyclerView list = screen.findViewById(R.id.rv_card_list);
        waitFor(() -> shows(list, 1));
        // A successful add closes the dialog.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // A freshly opened screen must still list the card, so the card was stored and is not only
        // held by the first screen.
        TqBankCardActivity again = open(TqBankCardActivity.class);
        RecyclerView stored = again.findViewById(R.id.rv_card_list);
        waitFor(() -> shows(stored, 1));
        TextView bank = stored.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bank_name);
        assertEquals("中国工商银行", bank.getText().toString());
        click(stored.findViewHolderForAdapterPosition(0).itemView);
        Intent result = shadowOf(again).getResultIntent();
        // Spinner position 2 comes back as yh_type 3, so the type handed back is not the raw
        // position.
        assertEquals(3, result.getIntExtra("yh_type", 0));
        assertEquals("6228480011114444", result.getStringExtra("yh_num"));
    }
}

/*
 * A centered popup for adding a bank card, with a spinner of four banks and fields for the
 * holder's name and the card number. Confirm passes the chosen bank's type, the name and the
 * number to the listener but does not dismiss the popup itself.
 */
package com.example.memoryproject.design;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.listener.OnBankCardAddListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 添加银行卡: the bank (its place in the list is its type, 1–4), the holder's name and the card
 * number, handed to the listener on confirm; cancel closes the popup.
 */
public class BankPopup extends CenterPopupView {

    /**
     * Order matters: a bank's index plus one is the type sent on confirm, e.g. 中国工商银行 at index 2
     * goes out as 3.
     */
    private static final String[] BANK_NAMES = {"中国银行", "中国农业银行", "中国工商银行", "中国建设银行"};

    private final OnBankCardAddListener listener;

    public BankPopup(@NonNull Context context, OnBankCardAddListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bank;
    }

    @Override
    protected void onCreate() {
        Spinner bank = findViewById(R.id.sp_bank);
        ArrayAdapter<String> banks = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, BANK_NAMES);
        banks.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bank.setAdapter(banks);
        EditText name = findViewById(R.id.et_bank_user);
        EditText card = findViewById(R.id.et_bank_num);
        findViewById(R.id.tv_bank_cancel).setOnClickListener(v -> dismiss());
        // The texts are passed exactly as typed, with no trimming and no check for empty fields;
        // the popup stays open after this call.
        findViewById(R.id.tv_bank_sure).setOnClickListener(v -> listener.onAdd(bank.getSelectedItemPosition() + 1,
                name.getText().toString(), card.getText().toString()));
    }
}

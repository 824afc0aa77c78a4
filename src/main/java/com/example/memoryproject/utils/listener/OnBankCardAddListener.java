package com.example.memoryproject.utils.listener;

/**
 * Told by BankPopup of the card the user filled in: bank type (1–4), holder's name, card number.
 */
public interface OnBankCardAddListener {
    void onAdd(int type, String name, String card);
}

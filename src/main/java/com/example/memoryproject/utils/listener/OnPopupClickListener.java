package com.example.memoryproject.utils.listener;

/**
 * A tap in a popup, by the id of the view tapped (or 0 when the popup is closed).
 */
public interface OnPopupClickListener {
    void onClick(int id);
}

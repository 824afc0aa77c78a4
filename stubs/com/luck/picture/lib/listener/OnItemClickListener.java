/*
 * Stand-in for PictureSelector 2.x's listener.OnItemClickListener: a tap on a picked image's cell.
 */
package com.luck.picture.lib.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}

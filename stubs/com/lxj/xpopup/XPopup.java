/*
 * Stand-in for XPopup 2.x's XPopup.Builder: builds the list, confirm, input and image popups the
 * app asks for, with plain views made in code, on core.CenterPopupView/BottomPopupView (framework
 * Dialogs). A popup is returned unshown; show() opens it. A list row calls onSelect(position,
 * text), a confirm button onConfirm() (with the typed text for the input popup), then the popup
 * closes. asCustom() hands the builder's options to the app's own popup.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean isDismissOnTouchOutside) {
            popupInfo.isDismissOnTouchOutside = isDismissOnTouchOutside;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public BasePopupView asCenterList(CharSequence title, String[] data, OnSelectListener selectListener) {
            return asCenterList(title, data, null, selectListener);
        }

        public BasePopupView asCenterList(CharSequence title, String[] data, int[] iconIds, OnSelectListener selectListener) {
            return fillList(new CenterPopupView(context), title, data, iconIds, selectListener);
        }

        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener selectListener) {
            return fillList(new BottomPopupView(context), title, data, null, selectListener);
        }

        /** Opens below the view given to atView(). */
        public BasePopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener) {
            return fillList(new CenterPopupView(context), null, data, iconIds, selectListener);
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return fillConfirm(title, content, null, confirmListener);
        }

        public BasePopupView asInputConfirm(CharSequence title, CharSequence content,
                                            OnInputConfirmListener inputConfirmListener) {
            return fillConfirm(title, content, inputConfirmListener, null);
        }

        /** Shows the one image on a dark card; a tap closes it. */
        public BasePopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            // srcView is not used here, while the library's image viewer opens with an animation
            // that starts from srcView.
            final CenterPopupView popup = new CenterPopupView(context);
            popup.setBackgroundColor(Color.BLACK);
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            popup.addView(imageView);
            imageLoader.loadImage(0, url, imageView);
            popup.popupInfo = popupInfo;
            return popup;
        }

        private BasePopupView fillList(final BasePopupView popup, CharSequence title, final String[] data,
                                       int[] iconIds, final OnSelectListener selectListener) {
            LinearLayout column = column();
            if (!TextUtils.isEmpty(title)) {
                column.addView(title(title));
            }
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                LinearLayout row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), dp(12), dp(16), dp(12));
                if (iconIds != null && i < iconIds.length) {
                    ImageView icon = new ImageView(context);
                    icon.setImageResource(iconIds[i]);
                    row.addView(icon, new LinearLayout.LayoutParams(dp(20), dp(20)));
                }
                TextView text = new TextView(context);
                text.setText(data[i]);
                text.setTextSize(15);
                text.setTextColor(Color.DKGRAY);
                text.setPadding(dp(8), 0, 0, 0);
                row.addView(text);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectListener != null) {
                            selectListener.onSelect(position, data[position]);
                        }
                        popup.dismiss();
                    }
                });
                column.addView(row);
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(column);
            popup.addView(scroll);
            popup.popupInfo = popupInfo;
            return popup;
        }

        private BasePopupView fillConfirm(CharSequence title, CharSequence content,
                                          final OnInputConfirmListener inputConfirmListener,
                                          final OnConfirmListener confirmListener) {
            final CenterPopupView popup = new CenterPopupView(context);
            LinearLayout column = column();
            column.setPadding(dp(16), dp(8), dp(16), dp(8));
            if (!TextUtils.isEmpty(title)) {
                column.addView(title(title));
            }
            if (!TextUtils.isEmpty(content)) {
                TextView text = new TextView(context);
                text.setText(content);
                text.setTextSize(15);
                text.setPadding(0, dp(8), 0, dp(8));
                column.addView(text);
            }
            final EditText input = inputConfirmListener == null ? null : new EditText(context);
            if (input != null) {
                column.addView(input);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            Button confirm = new Button(context);
            confirm.setText("确定");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inputConfirmListener != null) {
                        inputConfirmListener.onConfirm(input.getText().toString());
                    } else if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    popup.dismiss();
                }
            });
            buttons.addView(cancel);
            buttons.addView(confirm);
            column.addView(buttons);
            popup.addView(column);
            popup.popupInfo = popupInfo;
            return popup;
        }

        private LinearLayout column() {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            return column;
        }

        private TextView title(CharSequence title) {
            TextView text = new TextView(context);
            text.setText(title);
            text.setTextSize(17);
            text.setTypeface(Typeface.DEFAULT_BOLD);
            text.setGravity(Gravity.CENTER);
            text.setPadding(dp(16), dp(12), dp(16), dp(12));
            return text;
        }

        private int dp(int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density);
        }
    }
}

/*
 * Stand-in for RexSuper RichEditor 1.0.x's RichEditorNew: adds image insertion and read-only
 * display of given HTML to the RichEditor stand-in. Images show as a grey box until Glide has
 * loaded them; getHtml() writes them as <img>, and returns given HTML unchanged.
 */
package com.rex.editor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class RichEditorNew extends RichEditor {

    public RichEditorNew(Context context) {
        super(context);
    }

    public RichEditorNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditorNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Inserts the image at the cursor, in place of any selection. */
    public void insertImage(String url) {
        ImageSpan span = new ImageSpan(placeholder(), url);
        SpannableString image = new SpannableString("\uFFFC");
        image.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = Math.min(getSelectionStart(), getSelectionEnd());
        int end = Math.max(getSelectionStart(), getSelectionEnd());
        if (start < 0) {
            start = end = getText().length();
        }
        getText().replace(start, end, image);
        load(span);
    }

    /** Shows the HTML, not editable. */
    public void loadRichEditorCode(String html) {
        setFocusable(false);
        setCursorVisible(false);
        setText(HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return placeholder();
            }
        }, null));
        loadedHtml = html;
        for (ImageSpan span : getText().getSpans(0, getText().length(), ImageSpan.class)) {
            load(span);
        }
    }

    private Drawable placeholder() {
        float density = getResources().getDisplayMetrics().density;
        Drawable drawable = new ColorDrawable(Color.LTGRAY);
        drawable.setBounds(0, 0, (int) (120 * density), (int) (90 * density));
        return drawable;
    }

    // Puts the loaded picture in the span's place, no wider than the editor.
    private void load(final ImageSpan span) {
        Glide.with(this).asDrawable().load(span.getSource()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Editable text = getText();
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                if (start < 0) {
                    return;
                }
                int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                resource.setBounds(0, 0, Math.max(width, 1), Math.max(height, 1));
                text.removeSpan(span);
                text.setSpan(new ImageSpan(resource, span.getSource()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}

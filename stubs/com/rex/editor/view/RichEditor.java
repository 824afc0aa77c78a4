/*
 * Stand-in for RexSuper RichEditor 1.0.x's RichEditor: an EditText with framework spans instead
 * of a WebView page. Bold, italic, underline and font size (HTML sizes 1-7, 3 being normal) apply
 * to the selection, or to what is typed next when nothing is selected; center, numbers and
 * bullets toggle on the paragraphs of the selection. getHtml() writes the text and those spans
 * as HTML (b, i, u, font size, ol/ul/li, a centered div, img, br).
 */
package com.rex.editor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AlignmentSpan;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

public class RichEditor extends EditText {
    private static final int BOLD = 0, ITALIC = 1, UNDERLINE = 2, SIZE = 3, CENTER = 4, NUMBERS = 5, BULLETS = 6;
    // Relative text size of the HTML font sizes 1 to 7.
    private static final float[] SIZES = {0.63f, 0.82f, 1f, 1.13f, 1.5f, 2f, 3f};

    private final boolean[] typing = new boolean[3];
    private int fontSize = 3;
    /** The HTML the editor was given, returned as it is until the text changes. */
    protected String loadedHtml;

    public RichEditor(Context context) {
        super(context);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.TOP | Gravity.START);
        addTextChangedListener(new TextWatcher() {
            private int start, count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                loadedHtml = null;
                for (int kind = BOLD; kind <= SIZE; kind++) {
                    if (count > 0 && (kind == SIZE ? fontSize != 3 : typing[kind])) {
                        s.setSpan(newSpan(kind), start, start + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        });
    }

    public void setBold() {
        toggleCharacter(BOLD);
    }

    public void setItalic() {
        toggleCharacter(ITALIC);
    }

    public void setUnderline() {
        toggleCharacter(UNDERLINE);
    }

    /**
     * This stub clamps the size to 1-7 and keeps it for the text typed next. The WebView editor
     * instead hands the size to its page script.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = Math.max(1, Math.min(7, fontSize));
        applyToSelection(SIZE, this.fontSize != 3);
    }

    public void setAlignCenter() {
        toggleParagraph(CENTER);
    }

    public void setNumbers() {
        toggleParagraph(NUMBERS);
    }

    public void setBullets() {
        toggleParagraph(BULLETS);
    }

    public String getHtml() {
        if (loadedHtml != null) {
            return loadedHtml;
        }
        Editable text = getText();
        String plainText = text.toString();
        StringBuilder out = new StringBuilder();
        String openList = null;
        boolean previousPlain = false;
        int start = 0;
        while (start <= text.length()) {
            int end = plainText.indexOf('\n', start);
            end = end < 0 ? text.length() : end;
            String list = covers(text, NUMBERS, start, end) ? "ol" : covers(text, BULLETS, start, end) ? "ul" : null;
            if (openList != null && !openList.equals(list)) {
                out.append("</").append(openList).append('>');
            }
            if (list != null && !list.equals(openList)) {
                out.append('<').append(list).append('>');
            }
            openList = list;
            String inner = inline(text, start, end);
            if (covers(text, CENTER, start, end)) {
                inner = "<div style=\"text-align: center;\">" + inner + "</div>";
            }
            if (list != null) {
                out.append("<li>").append(inner).append("</li>");
                previousPlain = false;
            } else {
                boolean plain = !inner.startsWith("<div");
                out.append(previousPlain && plain ? "<br>" : "").append(inner);
                previousPlain = plain;
            }
            start = end + 1;
        }
        if (openList != null) {
            out.append("</").append(openList).append('>');
        }
        return out.toString();
    }

    private void toggleCharacter(int kind) {
        typing[kind] = !typing[kind];
        applyToSelection(kind, typing[kind]);
    }

    // Removes the kind's spans from the selection (keeping their parts outside it), then adds one
    // over the selection when on.
    private void applyToSelection(int kind, boolean on) {
        int start = Math.min(getSelectionStart(), getSelectionEnd());
        int end = Math.max(getSelectionStart(), getSelectionEnd());
        if (start < 0 || start == end) {
            return;
        }
        removeKind(kind, start, end);
        if (on) {
            getText().setSpan(newSpan(kind), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void toggleParagraph(int kind) {
        Editable text = getText();
        String plain = text.toString();
        int selectionStart = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int selectionEnd = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        int start = plain.lastIndexOf('\n', selectionStart - 1) + 1;
        int end = plain.indexOf('\n', selectionEnd);
        end = end < 0 ? plain.length() : end;
        int firstEnd = plain.indexOf('\n', start);
        boolean on = !covers(text, kind, start, firstEnd < 0 ? plain.length() : firstEnd);
        removeKind(kind, start, end);
        if (on) {
            if (kind != CENTER) {
                removeKind(kind == NUMBERS ? BULLETS : NUMBERS, start, end);
            }
            // Inclusive, so a new line typed at the end of a list item is an item too.
            text.setSpan(newSpan(kind), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        loadedHtml = null;
    }

    private void removeKind(int kind, int start, int end) {
        Editable text = getText();
        int gap = kind >= CENTER ? 1 : 0;
        for (Object span : text.getSpans(start, end, Object.class)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            if (kindOf(text, span) != kind || spanEnd < start || spanStart > end) {
                continue;
            }
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            // A paragraph span's kept parts leave out the newline next to the toggled paragraphs.
            if (spanStart < start - gap) {
                text.setSpan(copy(span, kind), spanStart, start - gap, flags);
            }
            if (spanEnd > end + gap) {
                text.setSpan(copy(span, kind), end + gap, spanEnd, flags);
            }
        }
    }

    private Object newSpan(int kind) {
        switch (kind) {
            case BOLD:
                return new StyleSpan(Typeface.BOLD);
            case ITALIC:
                return new StyleSpan(Typeface.ITALIC);
            case UNDERLINE:
                return new UnderlineSpan();
            case SIZE:
                return new RelativeSizeSpan(SIZES[fontSize - 1]);
            case CENTER:
                return new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
            default:
                return new ListSpan(kind == NUMBERS);
        }
    }

    private Object copy(Object span, int kind) {
        return kind == SIZE ? new RelativeSizeSpan(((RelativeSizeSpan) span).getSizeChange()) : newSpan(kind);
    }

    private static int kindOf(Spanned text, Object span) {
        if ((text.getSpanFlags(span) & Spanned.SPAN_COMPOSING) != 0) {
            return -1;
        }
        if (span instanceof StyleSpan) {
            return ((StyleSpan) span).getStyle() == Typeface.BOLD ? BOLD
                    : ((StyleSpan) span).getStyle() == Typeface.ITALIC ? ITALIC : -1;
        }
        if (span instanceof UnderlineSpan) {
            return UNDERLINE;
        }
        if (span instanceof RelativeSizeSpan) {
            return SIZE;
        }
        if (span instanceof AlignmentSpan) {
            return ((AlignmentSpan) span).getAlignment() == Layout.Alignment.ALIGN_CENTER ? CENTER : -1;
        }
        if (span instanceof ListSpan) {
            return ((ListSpan) span).ordered ? NUMBERS : BULLETS;
        }
        return -1;
    }

    private static boolean covers(Spanned text, int kind, int start, int end) {
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (kindOf(text, span) == kind && text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) {
                return true;
            }
        }
        return false;
    }

    // One paragraph's text, with tags opened and closed around each run of equal styles.
    private static String inline(Spanned text, int start, int end) {
        StringBuilder out = new StringBuilder();
        int next;
        for (int i = start; i < end; i = next) {
            next = text.nextSpanTransition(i, end, CharacterStyle.class);
            StringBuilder open = new StringBuilder();
            StringBuilder close = new StringBuilder();
            String image = null;
            for (CharacterStyle span : text.getSpans(i, next, CharacterStyle.class)) {
                if (text.getSpanStart(span) > i || text.getSpanEnd(span) < next) {
                    continue;
                }
                if (span instanceof ImageSpan) {
                    image = ((ImageSpan) span).getSource();
                    continue;
                }
                int kind = kindOf(text, span);
                String tag = kind == BOLD ? "b" : kind == ITALIC ? "i" : kind == UNDERLINE ? "u" : kind == SIZE ? "font" : null;
                if (tag != null) {
                    open.append('<').append(tag);
                    if (kind == SIZE) {
                        open.append(" size=\"").append(htmlSize(((RelativeSizeSpan) span).getSizeChange())).append('"');
                    }
                    open.append('>');
                    close.insert(0, "</" + tag + ">");
                }
            }
            out.append(open);
            if (image != null) {
                out.append("<img src=\"").append(escape(image)).append("\" style=\"max-width:100%;\">");
            } else {
                out.append(escape(text.subSequence(i, next).toString()));
            }
            out.append(close);
        }
        return out.toString();
    }

    private static int htmlSize(float sizeChange) {
        int nearest = 0;
        for (int i = 1; i < SIZES.length; i++) {
            if (Math.abs(SIZES[i] - sizeChange) < Math.abs(SIZES[nearest] - sizeChange)) {
                nearest = i;
            }
        }
        return nearest + 1;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Draws a bullet, or the item's number within its list, before each paragraph it covers. */
    private static class ListSpan implements LeadingMarginSpan {
        final boolean ordered;

        ListSpan(boolean ordered) {
            this.ordered = ordered;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            return 60;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
            if (!first || ((Spanned) text).getSpanStart(this) > start) {
                return;
            }
            String marker = "\u2022";
            if (ordered) {
                int number = 1;
                for (int i = ((Spanned) text).getSpanStart(this); i < start; i++) {
                    if (text.charAt(i) == '\n') {
                        number++;
                    }
                }
                marker = number + ".";
            }
            c.drawText(marker, x + dir * 10, baseline, p);
        }
    }
}

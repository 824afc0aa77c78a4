/*
 * Connects an ExamineDetailActivity to its inflated layout. The constructor finds the required
 * ed_back view, stores it as an ImageView in the activity's field and routes its clicks through a
 * debouncing listener to the activity's onClick. unbind undoes this and works only once, because a
 * second call finds target already null and throws.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class ExamineDetailActivity_ViewBinding implements Unbinder {
    private ExamineDetailActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's own ed_back field has been
     * cleared.
     */
    private View edBackView;

    public ExamineDetailActivity_ViewBinding(final ExamineDetailActivity target, View source) {
        this.target = target;
        View ed_back;

        ed_back = Utils.findRequiredView(source, R.id.ed_back, "field 'ed_back' and method 'onClick'");

        target.ed_back = Utils.castView(ed_back, R.id.ed_back, "field 'ed_back'", ImageView.class);
        this.edBackView = ed_back;
        ed_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExamineDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ed_back = null;
            this.edBackView.setOnClickListener(null);
            this.edBackView = null;
        }
    }
}

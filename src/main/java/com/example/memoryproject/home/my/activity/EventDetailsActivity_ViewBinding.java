/*
 * Implements Butter Knife's Unbinder for EventDetailsActivity. The constructor assigns the four
 * view fields from the root view and routes clicks on the back and more views to the activity's
 * onClick. unbind reverses both and may run only once.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the back icon, tab layout, pager and more button. Back and more forward clicks to onClick,
 * and unbind() undoes it.
 */
public class EventDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private EventDetailsActivity target;

    /**
     * This and moreView are kept only so unbind can remove their listeners.
     */
    private View backView;

    private View moreView;

    /**
     * Every id must be present under source, or findRequiredView throws with the given
     * description.
     */
    public EventDetailsActivity_ViewBinding(final EventDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ed_brack, "field 'mEdBrack' and method 'onClick'");
        target.mEdBrack = Utils.castView(view, R.id.ed_brack, "field 'mEdBrack'", ImageView.class);
        backView = view;
        // The debouncing listener ignores rapid repeat taps, so the popup is not opened twice by
        // one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mEdTab = Utils.findRequiredViewAsType(source, R.id.ed_tab, "field 'mEdTab'", TabLayout.class);
        target.mEdVp = Utils.findRequiredViewAsType(source, R.id.ed_vp, "field 'mEdVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ed_more, "field 'mEdMore' and method 'onClick'");
        target.mEdMore = Utils.castView(view, R.id.ed_more, "field 'mEdMore'", TextView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, then clears the fields and detaches both
     * listeners.
     */
    @Override
    public void unbind() {
        EventDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdBrack = null;
        target.mEdTab = null;
        target.mEdVp = null;
        target.mEdMore = null;

        backView.setOnClickListener(null);
        backView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}

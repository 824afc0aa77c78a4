/*
 * Connects ClanAllActivity's two annotated views to the layout and routes clicks on both into the
 * activity's single onClick, which tells them apart by view id. The constructor keeps each view so
 * that unbind can later detach the listeners and clear the activity's fields.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class ClanAllActivity_ViewBinding implements Unbinder {
    private ClanAllActivity target;

    private View hallBackView;
    private View clanDianView;

    public ClanAllActivity_ViewBinding(final ClanAllActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent, so a layout
        // without hall_back or clan_dian stops binding at once.
        view = Utils.findRequiredView(source, R.id.hall_back, "field 'hall_back' and method 'onClick'");
        target.hall_back = Utils.castView(view, R.id.hall_back, "field 'hall_back'", LinearLayout.class);
        hallBackView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been dispatched, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.clan_dian, "field 'clan_dian' and method 'onClick'");
        target.clan_dian = Utils.castView(view, R.id.clan_dian, "field 'clan_dian'", ImageView.class);
        clanDianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ClanAllActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.hall_back = null;
        target.clan_dian = null;
        hallBackView.setOnClickListener(null);
        hallBackView = null;
        clanDianView.setOnClickListener(null);
        clanDianView = null;
    }
}

/*
 * Binds the views of a RecordDetailsActivity's layout into its fields and sends clicks on five
 * views to its onClick. The constructor looks up each id under the given root view and casts it
 * where the field has a narrower type. It also keeps its own reference to every clickable view.
 * Later, unbind clears the activity's fields and detaches those listeners, so the two run as a
 * pair: the constructor first, then unbind at most once.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class RecordDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is non-null from construction until unbind, and its null value is
     * how a second unbind call is detected.
     */
    private RecordDetailsActivity target;
    /**
     * Clickable views are held here as well, so unbind can detach their listeners. Three of them,
     * the rl_opt_* rows, have no activity field at all.
     */
    private View viewIvBackBtn;
    private View viewIvMusicStatus;
    private View viewRlOptOne;
    private View viewRlOptTwo;
    private View viewRlOptThree;

    public RecordDetailsActivity_ViewBinding(final RecordDetailsActivity recordDetailsActivity, View view) {
        this.target = recordDetailsActivity;
        recordDetailsActivity.ivBackground = Utils.findRequiredViewAsType(view, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        // The back button is looked up once as a plain View and then cast, because it serves both
        // the ivBackBtn field and the click handler. The description names both, so a missing id
        // or a wrong view type reports which binding failed.
        View backBtn = Utils.findRequiredView(view, R.id.iv_back_btn, "field 'ivBackBtn' and method 'onClick'");
        recordDetailsActivity.ivBackBtn = Utils.castView(backBtn, R.id.iv_back_btn, "field 'ivBackBtn'", ImageView.class);
        this.viewIvBackBtn = backBtn;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled
        // it after the previous one. Every click is forwarded with the clicked view to the
        // activity's single onClick.
        backBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                recordDetailsActivity.onClick(v);
            }
        });
        View musicStatus = Utils.findRequiredView(view, R.id.iv_music_status, "field 'ivMusicStatus' and method 'onClick'");
        recordDetailsActivity.ivMusicStatus = Utils.castView(musicStatus, R.id.iv_music_status, "field 'ivMusicStatus'", ImageView.class);
        this.viewIvMusicStatus = musicStatus;
        musicStatus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                recordDetailsActivity.onClick(v);
            }
        });
        recordDetailsActivity.tvLikeNum = Utils.findRequiredViewAsType(view, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        recordDetailsActivity.tvTalkNum = Utils.findRequiredViewAsType(view, R.id.tv_talk_num, "field 'tvTalkNum'", TextView.class);
        recordDetailsActivity.tvYearBox = Utils.findRequiredViewAsType(view, R.id.tv_year_box, "field 'tvYearBox'", TextView.class);
        recordDetailsActivity.tvTimeBox = Utils.findRequiredViewAsType(view, R.id.tv_time_box, "field 'tvTimeBox'", TextView.class);
        // viewLine is a plain View, so it needs no cast.
        recordDetailsActivity.viewLine = Utils.findRequiredView(view, R.id.view_line, "field 'viewLine'");
        recordDetailsActivity.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        recordDetailsActivity.recyclerImgs = Utils.findRequiredViewAsType(view, R.id.recycler_imgs, "field 'recyclerImgs'", RecyclerView.class);
        recordDetailsActivity.rootView = Utils.findRequiredViewAsType(view, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        // The option rows are bound only for clicks, and the activity has no field for them. This
        // object's viewRlOpt* fields are therefore the only references kept to them here.
        View optOne = Utils.findRequiredView(view, R.id.rl_opt_one, "method 'onClick'");
        this.viewRlOptOne = optOne;
        optOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                recordDetailsActivity.onClick(v);
            }
        });
        View optTwo = Utils.findRequiredView(view, R.id.rl_opt_two, "method 'onClick'");
        this.viewRlOptTwo = optTwo;
        optTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                recordDetailsActivity.onClick(v);
            }
        });
        View optThree = Utils.findRequiredView(view, R.id.rl_opt_three, "method 'onClick'");
        this.viewRlOptThree = optThree;
        optThree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                recordDetailsActivity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RecordDetailsActivity recordDetailsActivity = this.target;
        if (recordDetailsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so that any later call hits the check above and throws instead
        // of touching views that are already nulled.
        this.target = null;
        recordDetailsActivity.ivBackground = null;
        recordDetailsActivity.ivBackBtn = null;
        recordDetailsActivity.ivMusicStatus = null;
        recordDetailsActivity.tvLikeNum = null;
        recordDetailsActivity.tvTalkNum = null;
        recordDetailsActivity.tvYearBox = null;
        recordDetailsActivity.tvTimeBox = null;
        recordDetailsActivity.viewLine = null;
        recordDetailsActivity.tvContent = null;
        recordDetailsActivity.recyclerImgs = null;
        recordDetailsActivity.rootView = null;
        // Listeners are removed so these views no longer reach the activity through the anonymous
        // listeners. All five view fields are non-null at this point because the constructor set
        // each one.
        this.viewIvBackBtn.setOnClickListener(null);
        this.viewIvBackBtn = null;
        this.viewIvMusicStatus.setOnClickListener(null);
        this.viewIvMusicStatus = null;
        this.viewRlOptOne.setOnClickListener(null);
        this.viewRlOptOne = null;
        this.viewRlOptTwo.setOnClickListener(null);
        this.viewRlOptTwo = null;
        this.viewRlOptThree.setOnClickListener(null);
        this.viewRlOptThree = null;
    }
}

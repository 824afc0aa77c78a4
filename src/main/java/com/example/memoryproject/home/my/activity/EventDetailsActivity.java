/*
 * Shows one event in two tabs, participants and event details, backed by a ViewPager. Selected tab
 * labels are bolded through a custom tab view. The more button opens a popup whose entries launch
 * follow-up screens. The event id comes from the "id" intent extra in onCreate and is forwarded to
 * the summary and bill screens. onCreate binds views before initTabs, because initTabs uses the
 * bound pager and tab layout.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.home.my.fragment.EventDetailFragment;
import com.example.memoryproject.home.my.fragment.ParticipantsFragment;
import com.example.memoryproject.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class EventDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.ed_brack)
    ImageView mEdBrack;
    @BindView(R.id.ed_tab)
    TabLayout mEdTab;
    @BindView(R.id.ed_vp)
    ViewPager mEdVp;
    @BindView(R.id.ed_more)
    TextView mEdMore;

    /**
     * fragments and tabTitles are parallel lists: index i of one belongs with index i of the
     * other, and the adapter reads both by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /** The event shown (extra "id"); the summary and bill screens open on it too. */
    private int eventId;

    /**
     * Order matters. Pages and titles are added first, then the adapter and tab listener are
     * attached, and setupWithViewPager comes last to create the tabs from the adapter's titles.
     */
    private void initTabs() {
        ParticipantsFragment participantsFragment = new ParticipantsFragment();
        EventDetailFragment detailFragment = new EventDetailFragment();

        fragments.add(participantsFragment);
        fragments.add(detailFragment);

        tabTitles.add("参与人员");
        tabTitles.add("活动详情");

        // getCount, getItem and getPageTitle all read the two lists, so the lists must not change
        // once the adapter is set.
        mEdVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public androidx.fragment.app.Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });

        mEdTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The custom view is created lazily on first use, so the unselected path may be
                // the one that creates it. Only the typeface is reset here; the colour set on
                // selection is kept.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                View view = tab.getCustomView();
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text); // 填入自定义tab布局，注意布局中需要放置内置TextView且id必须为android.R.id.text1
                }
                View view = tab.getCustomView();
                TextView textView = view.findViewById(android.R.id.text1);
                // The label takes the tab layout's own text colour list, so the custom view looks
                // like the default tabs apart from weight.
                textView.setTextColor(mEdTab.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        });
        mEdTab.setupWithViewPager(mEdVp);
    }

    @OnClick({R.id.ed_brack, R.id.ed_more})
    @Override
    public void onClick(View v) {
        // No default branch, so clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.ed_brack:
                finish();
                break;
            case R.id.ed_more:
                // A new popup is built on every tap of the more button, with its content inflated
                // without a parent.
                View contentView = LayoutInflater.from(this).inflate(R.layout.moreitem, null);
                LinearLayout more_sc = contentView.findViewById(R.id.more_sc);
                LinearLayout more_js = contentView.findViewById(R.id.more_js);
                LinearLayout more_hf = contentView.findViewById(R.id.more_hf);
                PopupWindow window = new PopupWindow(this);
                window.setContentView(contentView);
                window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                more_hf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This entry and the next pass eventId as "id"; the third entry starts
                        // DissolveActivity with no extras.
                        startActivity(new Intent(EventDetailsActivity.this, SumUpActivity.class).putExtra("id", eventId));
                    }
                });
                more_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(EventDetailsActivity.this, BillNoteActivity.class).putExtra("id", eventId));
                    }
                });
                more_js.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(EventDetailsActivity.this, DissolveActivity.class));
                    }
                });
                // A background drawable is set so the outside-touchable setting can dismiss the
                // popup when the user taps elsewhere.
                window.setBackgroundDrawable(new BitmapDrawable());
                window.setOutsideTouchable(true);
                // Positioned in mEdMore's window at right gravity, using fixed pixel offsets.
                window.showAtLocation(mEdMore, Gravity.RIGHT, 20, -725);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_event_details);
        ButterKnife.bind(this);
        // Falls back to 0 when the starting intent has no "id" extra.
        eventId = getIntent().getIntExtra("id", 0);
        initTabs();
    }
}

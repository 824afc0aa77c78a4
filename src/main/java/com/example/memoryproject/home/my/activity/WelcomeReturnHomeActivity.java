package com.example.memoryproject.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.fragment.ClanRankingFragment;
import com.example.memoryproject.home.my.fragment.MyClanFragment;
import com.example.memoryproject.home.my.fragment.OtherClanFragment;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//我姓氏家族回归
public class WelcomeReturnHomeActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView manageButton;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * fragments and pageTitles are matched by index: 0 is other clan, 1 is ranking, 2 is mine.
     * Both lists must hold the same count, because getCount reads only fragments.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();

    private void initView() {
        backButton = findViewById(R.id.welcome_back);
        manageButton = findViewById(R.id.welcome_guanli);
        viewPager = findViewById(R.id.welcome_vp);
        tabLayout = findViewById(R.id.welcome_tab);

        OtherClanFragment otherClanFragment = new OtherClanFragment();
        ClanRankingFragment clanRankingFragment = new ClanRankingFragment();
        MyClanFragment myClanFragment = new MyClanFragment();

        fragments.add(otherClanFragment);
        fragments.add(clanRankingFragment);
        fragments.add(myClanFragment);

        String token = SpUtils.getString(MyApp.getContext(), "token");
        // The pager gets its adapter and tabs only after this response parses. If "data" or "xing"
        // is missing, the exception is caught and logged, and the pager stays empty.
        OkGo.<String>get("https://backend.example/api/clan/clanHomepage").tag(this).headers("token", token).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String xing = dataObject.getString("xing");
                    // Titles are built from the surname, so a "xing" of "李" gives "李姓宗亲" and
                    // "李姓排名".
                    pageTitles.add(xing + "姓宗亲");
                    pageTitles.add(xing + "姓排名");
                    pageTitles.add("我的宗亲");
                    // The surname is stored under the "surname" key in shared preferences.
                    SpUtils.putString(MyApp.getContext(), "surname", xing);
                    // The adapter returns the same fragment instances that were created in
                    // initView.
                    viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public int getCount() {
                            return fragments.size();
                        }

                        @Override
                        public Fragment getItem(int position) {
                            return fragments.get(position);
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            return pageTitles.get(position);
                        }
                    });
                    tabLayout.setupWithViewPager(viewPager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // These listeners are set right away and don't wait for the request.
        backButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_welcome_return_home);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.welcome_back:
                finish();
                break;
            case R.id.welcome_guanli:
                startActivity(new Intent().setClassName(this, "com.example.memoryproject.home.my.activity.MyClanRelativesListActivity"));
                break;
        }
    }
}

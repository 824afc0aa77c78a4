/*
 * Shows a help page for one category of frequently asked questions and opens the chosen answer in
 * a web view. initData fills a fixed map from three category names to question lists, each entry
 * holding an id, a question and an answer URL. The title extra from the launching intent both sets
 * the page title and picks the list given to the adapter, so callers must pass one of the three
 * exact names. Tapping a row starts CommonWebActivity with that row's URL as web_url. The save
 * button in the common header is hidden.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.home.activity.CommonWebActivity;
import com.example.memoryproject.home.my.adapter.MixtedAdapter;
import com.example.memoryproject.model.MixtedBean;
import com.example.memoryproject.utils.StatusBarUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 混合页面容器
 * 使用title值判断加载哪一组问题
 */
@SuppressLint("NonConstantResourceId")
public class MixedActivity extends AppCompatActivity {

    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_mixted)
    RecyclerView rv_mixted;

    /**
     * Keyed by the exact category title the launching intent must send; filled by initData.
     */
    private Map<String, List<MixtedBean>> categoryMap = new HashMap<>();

    private Context context;
    private Unbinder unbinder;

    private void initView() {
        // The map must be filled before the adapter is built from it below.
        initData();

        context = this;
        // A missing title or one matching no key makes categoryMap.get return null, and that null
        // is what the adapter receives.
        final String title = getIntent().getStringExtra("title");

        // The shared header's save button has no use on this page.
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText(title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_mixted.setLayoutManager(layoutManager);
        BaseQuickAdapter<MixtedBean, BaseViewHolder> mixtedAdapter = new MixtedAdapter(categoryMap.get(title));
        rv_mixted.setAdapter(mixtedAdapter);

        mixtedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row's bean supplies the URL passed to the web page as web_url.
                MixtedBean mixted = (MixtedBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(context, CommonWebActivity.class);
                intent.putExtra("web_url", mixted.getUrl());
                startActivity(intent);
            }
        });

    }

    /**
     * Ids start at 1 within each list; the titles are shown as rows and the URLs are opened on
     * tap.
     */
    private void initData() {
        //家谱问题
        List<MixtedBean> genealogy = new ArrayList<>();
        genealogy.add(new MixtedBean(1, "如何创建家谱?", "https://www.clan.example/nous3.html"));
        genealogy.add(new MixtedBean(2, "可以查看家谱里人物的真实信息吗？", "https://www.clan.example/nous4.html"));
        genealogy.add(new MixtedBean(3, "家谱的其他注意事项", "https://www.clan.example/nous5.html"));
        // The key must match the title string callers put in the intent, character for character.
        categoryMap.put("家谱问题", genealogy);

        //宗亲问题
        List<MixtedBean> relativesList = new ArrayList<>();
        relativesList.add(new MixtedBean(1, "如何创建宗亲联谊会？", "https://www.clan.example/nous7.html"));
        relativesList.add(new MixtedBean(2, "个人/企业宗亲联谊会的区别？", "https://www.clan.example/nous8.html"));
        relativesList.add(new MixtedBean(3, "发布动态消息?", "https://www.clan.example/nous6.html"));
        relativesList.add(new MixtedBean(4, "宗亲会内发布广告规则 ", "https://www.clan.example/nous9.html"));
        relativesList.add(new MixtedBean(5, "发布活动问题？ ", "https://www.clan.example/nous10.html"));
        // Two of these titles end with a space, which is part of the row text shown.
        categoryMap.put("宗亲问题", relativesList);

        //账户问题
        List<MixtedBean> accountList = new ArrayList<>();
        accountList.add(new MixtedBean(1, "如何为逝者创建账户？", "https://www.clan.example/nous11.html"));
        accountList.add(new MixtedBean(2, "生者账户和逝者账户的区别是什么？", "https://www.clan.example/nous12.html"));
        accountList.add(new MixtedBean(3, "可以让家人共同管理我创建的逝者账户吗？", "https://www.clan.example/nous13.html"));
        accountList.add(new MixtedBean(4, "用户去世了，可以把ta的账户改为逝者账户吗？", "https://www.clan.example/nous14.html"));
        categoryMap.put("账户问题", accountList);

    }

    @OnClick(R.id.ll_common_back)
    public void onClick(final View view) {
        // Only the back view is bound to this handler, so the check always passes when it is
        // called through the binding.
        if (view.getId() == R.id.ll_common_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mixted);
        StatusBarUtils.setStatusBar(MixedActivity.this);
        // Views are bound after setContentView and before initView, which writes to them.
        unbinder = ButterKnife.bind(MixedActivity.this); //绑定ButterKnife
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate.
        unbinder.unbind();
    }

}

/*
 * Lets the user pick a bank card for a withdrawal and returns the choice to the caller. initView
 * sets up the list, loads the saved cards from the server, and registers an item tap that returns
 * the card's yh_type and yh_num through setResult and then finishes. The add button opens a
 * BankPopup. When the popup reports a new card through cardAddListener, addBankCard posts it and,
 * on success, appends it to cards using the id the server returns. The popupView field links the
 * popup shown in onClick to the listener that dismisses it.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.design.BankPopup;
import com.example.memoryproject.home.my.adapter.TqBankCardAdapter;
import com.example.memoryproject.model.TqBankCardBean;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.example.memoryproject.utils.listener.OnBankCardAddListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 提取银行卡
 */
@SuppressLint("NonConstantResourceId")
public class TqBankCardActivity extends AppCompatActivity {

    /**
     * Set to this activity in initView, and used to build the layout manager and the popups.
     */
    private Context context;
    /**
     * Holds the popup shown most recently; it is null until the add button is first tapped.
     */
    private BasePopupView popupView;

    private Unbinder unbinder;

    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @BindView(R.id.myban_add)
    LinearLayout addbank;

    private TqBankCardAdapter adapter;
    /**
     * Passed to the adapter. loadBankCards and addBankCard change it and then call
     * notifyDataSetChanged so the list redraws.
     */
    private List<TqBankCardBean> cards = new ArrayList<>();

    private String token;

    private void initView() {
        context = this;
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText("选择提现方式");

        token = SpUtils.getString(MyApp.getContext(), "token");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_card_list.setLayoutManager(layoutManager);

        adapter = new TqBankCardAdapter(cards);
        rv_card_list.setAdapter(adapter);
        // The request is asynchronous; its reply fills cards through the adapter that is already
        // attached.
        loadBankCards();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast is needed because the listener receives the adapter as
                // BaseQuickAdapter<?, ?>.
                TqBankCardBean bean = (TqBankCardBean) adapter.getItem(position);

                Intent intent = new Intent();
                intent.putExtra("yh_type", bean.getYh_type());
                intent.putExtra("yh_num", bean.getYh_num());
                // The caller gets RESULT_OK with the card type and number as extras. Leaving
                // through ll_common_back sets no result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * BankPopup calls this with the entered card. The argument order differs from addBankCard's,
     * which takes the card number before the name.
     */
    private final OnBankCardAddListener cardAddListener = new OnBankCardAddListener() {
        @Override
        public void onAdd(int type, String name, String card) {
            addBankCard(type, card, name);
            // Dismisses the popup that onClick stored when it showed it.
            popupView.dismiss();
        }
    };

    private void loadBankCards() {
        String url = "https://api.server.example/api/bank_card/selBankCard";
        OkGo.<String>get(url)
                .tag(this)
                .headers("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JSONObject json = JSON.parseObject(body);
                        if (json.getIntValue("code") == 200) {
                            // The data array is turned back into a JSON string and parsed again as
                            // a typed list of TqBankCardBean.
                            List<TqBankCardBean> cardBeans = JSON.parseArray(json.getJSONArray("data").toJSONString(), TqBankCardBean.class);

                            // Clearing before addAll replaces the contents instead of appending,
                            // so a repeated load does not duplicate cards.
                            cards.clear();
                            cards.addAll(cardBeans);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void addBankCard(int type, String card, String name) {
        String url = "https://api.server.example/api/bank_card/addBankCard";
        OkGo.<String>post(url)
                .tag(this)
                .headers("token", token)
                .params("user_name", name)
                .params("yh_num", card)
                .params("yh_type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Logger.d(body);
                        JSONObject json = JSON.parseObject(body);
                        if (json.getIntValue("code") == 200) {
                            // The server returns the new card's id as data. Integer.parseInt turns
                            // "37" into 37 and throws NumberFormatException for anything that is
                            // not a decimal integer.
                            String id = json.getString("data");
                            // The local entry gets the id, type and card number; the name is sent
                            // to the server but is not passed to this constructor.
                            cards.add(new TqBankCardBean(Integer.parseInt(id), type, card));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick({R.id.myban_add, R.id.ll_common_back})
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_common_back) finish();
        else if (viewId == R.id.myban_add) {
            // Each tap builds a new popup. Its reference is stored so that cardAddListener can act
            // on it once the user adds a card.
            XPopup.Builder builder = new XPopup.Builder(context);
            BankPopup bankPopup = new BankPopup(context, cardAddListener);
            // The builder's return value is not used, and show is called on the popup itself.
            builder.asCustom(bankPopup);
            bankPopup.show();
            popupView = bankPopup;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tq_bank_card);
        StatusBarUtils.setStatusBar(this);
        // Must come after setContentView and before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}

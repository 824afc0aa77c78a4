/*
 * Shows one clan's income entries for a chosen month, with paging and pull-to-refresh, and offers
 * a dialog for requesting a withdrawal to a bank card. onCreate binds the views and initViews sets
 * the month label to the current year and month and wires the refresh and load-more listeners.
 * Each onResume reloads page 1 through loadBillList, which also reloads the token that
 * loadBankInfo and the withdrawal request send. The withdrawal dialog calls loadBankInfo to fill
 * in the balance and the card label, and the submit button checks the entered amount against that
 * balance before it posts. The month picker and the card picker feed their results back through
 * the month label and the card label.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.ShouRuXQAdapter;
import com.example.memoryproject.home.my.bean.ShouRuTx;
import com.example.memoryproject.home.my.bean.ShouRuxqBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
* 收入账单列表
* */
public class ShouRuListActivity extends AppCompatActivity {

    /**
     * Filled by ShouRuListActivity_ViewBinding when ButterKnife.bind runs in onCreate, so these
     * are null before that call.
     */
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.shouru_time)
    TextView time;
    @BindView(R.id.shouru_yumoney)
    TextView yue;
    @BindView(R.id.shouru_tixian)
    Button tixian;
    /**
     * Refers to the same view id, shouru_sw, that initViews also stores in refreshLayout.
     */
    @BindView(R.id.shouru_sw)
    SwipeRefreshLayout shuaxin;

    /**
     * Looked up with findViewById in initViews rather than bound by ButterKnife.
     */
    private RecyclerView recyclerView;
    private ShouRuXQAdapter adapter;
    /**
     * Passed to the adapter in initViews. loadBillList and the month picker change this list and
     * then call notifyDataSetChanged so the list view redraws.
     */
    private List<ShouRuxqBean.DataBean.DataBeanx> dataList = new ArrayList<>();
    /**
     * Page numbers start at 1. Refresh, onResume and a month pick reset this to 1, and load-more
     * raises it by one before each request.
     */
    private int pageIndex = 1;
    /**
     * Set from every successful bill response and read by the load-more listener to decide between
     * loading more and ending.
     */
    private boolean isLastPage = false;

    /**
     * These dialog views are looked up again each time showWithdrawDialog runs, so they point at
     * the newest dialog and are null until it first opens.
     */
    private TextView bankCardText;
    private EditText moneyEdit;
    private TextView balanceText;
    private Button withdrawButton;
    /**
     * Set from yh_type in loadBankInfo or from the BankCardActivity result, and shown in front of
     * the card's tail digits.
     */
    private String bankName;
    /**
     * Sent as yh_num in the withdrawal request.
     */
    private String bankCardNumber;

    /**
     * Filled only when the selMoney response arrives. It is the upper bound for a withdrawal
     * amount; until then every amount is refused.
     */
    private Double balance;
    /**
     * The raw text typed into the dialog. This exact text is sent as money, while withdrawAmount
     * is used only for the checks.
     */
    private String moneyText;
    private Double withdrawAmount;

    /**
     * Taken from the "zqid" intent extra, or 0 when the extra is missing, and sent as clan_id or
     * p_id.
     */
    private int clanId;
    private String currentMonth;

    /**
     * Assigned by loadBillList and then read by loadBankInfo and the withdrawal post.
     */
    private String token;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Called from onCreate after the views are bound: it sets the start month and the title,
     * builds the adapter and registers the paging listeners.
     */
    private void initViews() {
        clanId = getIntent().getIntExtra("zqid", 0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date curDate = new Date(System.currentTimeMillis());

        currentMonth = sdf.format(curDate);
        // The month label is what loadBillList reads, so this text decides which month the first
        // load asks for.
        time.setText(currentMonth);
        tvCommonTitle.setText("收入账单");
        tvCommonSave.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.shouru_recy);
        refreshLayout = findViewById(R.id.shouru_sw);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ShouRuXQAdapter(R.layout.shouruitem, dataList, this);
        recyclerView.setAdapter(adapter);
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Swipe to refresh reloads page 1 and replaces the rows. The indicator is cleared as soon
        // as the request is sent, since loadBillList never touches it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadBillList(true);
                // Resets the load-more footer so that later pages can be requested again after a
                // refresh.
                adapter.getLoadMoreModule().loadMoreComplete();
                refreshLayout.setRefreshing(false);
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the check. For example, after page 1 has loaded, the next request
                // asks for page 2.
                pageIndex++;
                if (!isLastPage) {
                    // Marks this load-more round as done so the footer can trigger again. The new
                    // rows arrive later in loadBillList's callback.
                    adapter.getLoadMoreModule().loadMoreComplete();
                    loadBillList(false);
                } else {
                    // The last response reported the final page, so further load-more calls are
                    // stopped.
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    /**
     * Builds a new dialog on each call and wires the card picker and the submit button. It then
     * calls loadBankInfo, whose response fills the balance and the card label in this dialog.
     */
    private void showWithdrawDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ShouRuListActivity.this);
        View dialogView = View.inflate(getApplication(), R.layout.shourtixian, null);
        builder.setView(dialogView);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shapebank);
        dialog.show();

        // These are assigned before loadBankInfo runs so that its async response and
        // onActivityResult write into this dialog's views.
        bankCardText = dialogView.findViewById(R.id.shourudz_yhk);
        moneyEdit = dialogView.findViewById(R.id.shourtx_money);
        balanceText = dialogView.findViewById(R.id.shourutx_kt);
        withdrawButton = dialogView.findViewById(R.id.shourutx_tx);

        bankCardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShouRuListActivity.this, BankCardActivity.class);
                // Request code 2 is the one onActivityResult checks for to take the chosen card.
                startActivityForResult(intent, 2);
            }
        });

        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order: empty text, then amount over the balance or
                // balance not yet loaded, then zero, then no card. For example, with a balance of
                // 50.0, "60" is refused as too large, while "abc" becomes 0.0 and gets the "请勿乱填"
                // message.
                moneyText = moneyEdit.getText().toString();
                if (moneyText.trim().isEmpty()) {
                    Toast.makeText(ShouRuListActivity.this, "请填写金额", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        withdrawAmount = Double.parseDouble(moneyText);
                    } catch (NumberFormatException e) {
                        // Text that is no number, such as a lone ".", is taken as no amount.
                        withdrawAmount = 0.0;
                    }
                    // balance stays null until the selMoney response arrives, so submitting before
                    // then is always refused here.
                    if (balance == null || withdrawAmount > balance) {
                        Toast.makeText(ShouRuListActivity.this, "提现金额不能大于钱包金额", Toast.LENGTH_SHORT).show();
                    } else if (withdrawAmount == 0) {
                        Toast.makeText(ShouRuListActivity.this, "请勿乱填", Toast.LENGTH_SHORT).show();
                    } else if (bankCardText.getText().toString().equals("选择银行卡")) {
                        Toast.makeText(ShouRuListActivity.this, "请先选择银行卡", Toast.LENGTH_SHORT).show();
                    } else {
                        // Inside this listener, this is the click listener and not the activity,
                        // so the request is tagged with the listener.
                        Request request = OkGo
                                .post("https://api.clanbook.example/api/withdraw_deposit/addWithdrawDeposit");
                        request.tag(this);
                        request.headers("token", token);
                        request.params("p_id", clanId);
                        request.params("yh_num", bankCardNumber);
                        request.params("money", moneyText);
                        request.params("content", "");
                        request.params("w_type", 2);
                        request.execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                JSONObject json = JSON.parseObject(response.body());
                                int code = json.getIntValue("code");
                                if (code == 200) {
                                    Toast.makeText(ShouRuListActivity.this, "已提交您的提现申请", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                }
            }
        });

        // Called last, after the dialog's views are assigned, so the response has views to fill.
        loadBankInfo();
    }

    /**
     * When clearFirst is true the list is cleared before the new rows are added. When false the rows are
     * appended. This method also reloads token from preferences, and loadBankInfo relies on that
     * value.
     */
    private void loadBillList(boolean clearFirst) {
        // The label holds a "yyyy-MM" text, and "-1" is added to it. For example, "YYYY-MM" is
        // sent as today "YYYY-MM-1".
        String month = time.getText().toString();
        token = SpUtils.getString(MyApp.getContext(), "token");

        Request request = OkGo
                .get("https://api.clanbook.example/api/clanmoney_caozuo/caozuoList");
        request.tag(this);
        request.headers("token", token);
        request.params("today", month + "-" + "1");
        request.params("clan_id", clanId);
        request.params("page", pageIndex);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                int code = json.getIntValue("code");
                if (code == 200) {
                    JSONObject dataObj = json.getJSONObject("data");
                    // The inner data object carries the row array together with zong_money,
                    // last_page and current_page, which are read below.
                    JSON jsonArray = dataObj.getJSONArray("data");
                    ShouRuxqBean.DataBean dataBean
                            = dataObj.toJavaObject(ShouRuxqBean.DataBean.class);
                    String total = dataBean.getZong_money();
                    // The month total from each response replaces the shown balance text, on every
                    // page.
                    yue.setText(total);
                    List<ShouRuxqBean.DataBean.DataBeanx> rows = JSON
                            .parseArray(jsonArray.toJSONString(), ShouRuxqBean.DataBean.DataBeanx.class);
                    // The old rows are cleared only once the new response arrives, so they stay
                    // visible until then.
                    if (clearFirst) {
                        dataList.clear();
                    }
                    // PageUtils works this out from the response's last_page and current_page
                    // values.
                    isLastPage = PageUtils.getInstance().isLastPage(
                            dataObj.getIntValue("last_page"), dataObj.getString("current_page"));
                    dataList.addAll(rows);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fetches the clan's balance and bank card. It uses the token from the latest loadBillList and
     * writes into the fields of the currently open withdrawal dialog.
     */
    private void loadBankInfo() {
        Request request = OkGo
                .get("https://api.clanbook.example/api/clanmoney_caozuo/selMoney");
        request.tag(this);
        request.headers("token", token);
        request.params("clan_id", clanId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                int code = json.getIntValue("code");
                if (code == 200) {
                    JSONObject dataObj = json.getJSONObject("data");
                    ShouRuTx.DataBean dataBean
                            = dataObj.toJavaObject(ShouRuTx.DataBean.class);
                    // Only yh_type values 1 to 4 set a bank name. Any other value leaves bankName
                    // as it was, which is null before any name has been set.
                    int yhType = dataBean.getYh_type();
                    if (yhType == 1) {
                        bankName = "中国银行";
                    }
                    if (yhType == 2) {
                        bankName = "中国农业银行";
                    }
                    if (yhType == 3) {
                        bankName = "中国工商银行";
                    }
                    if (yhType == 4) {
                        bankName = "中国建设银行";
                    }
                    String money = dataBean.getMoney();
                    String yhNumber = dataBean.getYh_num();
                    // Overwritten even when the server sends no number, in which case the label
                    // below is left as it is.
                    bankCardNumber = yhNumber;
                    // Keeps the last four characters, e.g. "12345678" gives "5678"; a shorter
                    // number is kept whole. With no card yet, one is chosen.
                    if (yhNumber != null) {
                        String lastFour = PageUtils.getInstance().getTailNumber(yhNumber);
                        bankCardText.setText(bankName + "(" + lastFour + ")");
                    }
                    // From here on the submit button's checks compare the entered amount against
                    // this balance.
                    balance = Double.parseDouble(money);
                    balanceText.setText(money + "元");
                }
            }
        });
    }

    /**
     * Takes the card chosen in BankCardActivity, using request code 2 from the card label. The
     * extras "name" and "kh" become the label "name(tail digits)".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other request code leaves the card unchanged.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            bankName = data.getStringExtra("name");
            bankCardNumber = data.getStringExtra("kh");
            String lastFour = PageUtils.getInstance().getTailNumber(bankCardNumber);
            bankCardText.setText(bankName + "(" + lastFour + ")");
        }
    }

    /**
     * All three bound clicks come here and are told apart by view id.
     */
    @OnClick({R.id.ll_common_back, R.id.shouru_time, R.id.shouru_tixian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.shouru_time:
                showMonthPicker(time, ShouRuListActivity.this);
                break;
            case R.id.shouru_tixian:
                showWithdrawDialog();
                break;
        }
    }

    /**
     * setContentView must come before ButterKnife.bind, and bind must come before initViews,
     * because initViews uses the bound month and title views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_shou_ru);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Runs after onCreate and again whenever the activity returns to the front, including after
     * BankCardActivity. Each time, the first page of the shown month is reloaded in place of the
     * old rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageIndex = 1;
        loadBillList(true);
    }

    /**
     * Opens a year-month picker. On confirm it writes the month as "yyyy-MM" into textView, which
     * loadBillList reads, and then reloads from page 1.
     */
    public void showMonthPicker(TextView textView, Context context) {
        TimePickerPopup timePickerPopup = new TimePickerPopup(context);
        timePickerPopup.setMode(TimePickerPopup.Mode.YM);
        timePickerPopup.setTimePickerListener(new TimePickerListener() {
            @Override
            public void onTimeConfirm(Date date, View view) {
                String formattedDate = com.blankj.utilcode.util.TimeUtils.date2String(date, "yyyy-MM");
                textView.setText(formattedDate);
                // The list is emptied right away, which is why the reload below can append with
                // clearFirst false.
                dataList.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                loadBillList(false);
            }

            @Override
            public void onTimeChanged(Date date) {
            }
        });
        // The popup is registered through the builder before show() shows it.
        new XPopup.Builder(context).asCustom(timePickerPopup);
        timePickerPopup.show();
    }
}

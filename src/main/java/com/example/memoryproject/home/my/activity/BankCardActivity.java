/*
 * Shows the user's saved bank cards, lets the user add one through a dialog, and hands the tapped
 * card back to the screen that opened this one. onCreate inflates the layout, binds the views and
 * calls initViews, which wires bankList into BankListAdapter and starts loadBankCards. The add row
 * opens showAddBankDialog; its confirm button passes the spinner choice, card number and name to
 * addBankCard, which posts them and reloads the list on code 200. Bank names and the server's
 * yh_type numbers are converted in both directions by position in bankNames, 1 through 4.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.BankListAdapter;
import com.example.memoryproject.home.my.bean.BankLisitBean;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class BankCardActivity extends AppCompatActivity {

    @BindView(R.id.mybank_recy)
    RecyclerView myban;
    @BindView(R.id.myban_add)
    LinearLayout addbank;
    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    private Unbinder unbinder;


    private BankListAdapter bankListAdapter;
    // 定义静态数组
    private static final String[] bankNames = {"中国银行", "中国农业银行", "中国工商银行", "中国建设银行"};
    // Spinner适配器
    private ArrayAdapter<String> bankSpinnerAdapter;
    /**
     * Read once through the application context, when the activity object is created and before
     * onCreate runs; every request on this screen sends this value as the token header.
     */
    String token = SpUtils.getString(MyApp.getContext(), "token");

    /**
     * The same list object the adapter was given; loadBankCards clears and refills it in place, so
     * the adapter only needs notifyDataSetChanged.
     */
    private ArrayList<BankLisitBean.DataBean> bankList = new ArrayList<>();
    /**
     * Type code sent as yh_type: position in bankNames plus one. It changes only on a matching
     * name, so an unmatched name sends the previous value, or 0 before any match.
     */
    private int selectedBankType;
    /**
     * Filled from the tapped card's yh_type; keeps its last value if the type is not 1 to 4, and
     * is null before the first match.
     */
    private String selectedBankName;


    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        myban.setLayoutManager(linearLayoutManager);
        bankListAdapter = new BankListAdapter(bankList, this);
        myban.setAdapter(bankListAdapter);
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText("银行卡");
        // Runs asynchronously; the list stays empty until the response arrives.
        loadBankCards();
        addbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddBankDialog();
            }
        });
        bankListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent();
                // Example: a card with yh_type 2 yields bankNames[1], the second name, which is
                // returned together with that card's number.
                int yhType = bankList.get(position).getYh_type();
                if (yhType == 1) {
                    selectedBankName = "中国银行";
                }
                if (yhType == 2) {
                    selectedBankName = "中国农业银行";
                }
                if (yhType == 3) {
                    selectedBankName = "中国工商银行";
                }
                if (yhType == 4) {
                    selectedBankName = "中国建设银行";
                }
                String yhNum = bankList.get(position).getYh_num();
                intent.putExtra("name", selectedBankName);
                intent.putExtra("kh", yhNum);
                // The caller receives RESULT_OK with extras "name" and "kh" (the card number) in
                // onActivityResult; leaving through the back row sets no result here.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    private void showAddBankDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 加载自定义布局的视图
        View dialogView = View.inflate(getApplication(), R.layout.banklist, null);
        Spinner bankSpinner = dialogView.findViewById(R.id.xuanze_bank);
        EditText etCardNumber = dialogView.findViewById(R.id.xuanze_kahao);
        Button btnConfirm = dialogView.findViewById(R.id.xuanze_queding);
        EditText etName = dialogView.findViewById(R.id.xuanze_name);
        // 设置AlertDialog的视图
        builder.setView(dialogView);
        // 禁止点击空白区域消失对话框
        builder.setCancelable(false);
        // 创建AlertDialog
        final AlertDialog dialog = builder.create();
        // Together with setCancelable(false), this means only the cancel text or the confirm
        // button closes the dialog; back presses and outside taps do not.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // getWindow is called after create, once the dialog's window exists.
        window.setBackgroundDrawableResource(R.drawable.shapebank);
        // 设置窗口背景颜色和透明度
        float dimAmount = 0.48F;
        // 0.48 darkens the activity behind the dialog to roughly half brightness.
        window.setDimAmount(dimAmount);
        // 显示对话框
        dialog.show();
        TextView xuanze_quxiao = dialogView.findViewById(R.id.xuanze_quxiao);

        // The spinner always has four entries, so a selection exists when confirm is pressed, the
        // first entry by default.
        bankSpinnerAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, bankNames);
        bankSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // 将适配器设置给Spinner
        bankSpinner.setAdapter(bankSpinnerAdapter);

        xuanze_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String selectedBank = bankSpinner.getSelectedItem().toString();
                String cardNumber = etCardNumber.getText().toString();
                String name = etName.getText().toString();

                // Card number and name are sent as typed, including empty text; the dialog closes
                // at once, before the server answers.
                addBankCard(selectedBank, cardNumber, name);
                dialog.dismiss();
            }
        });
    }

    private void addBankCard(String selectedBank, String cardNumber, String name) {
        // Example: the third name in bankNames sets selectedBankType to 3.
        if (selectedBank.equals("中国银行")) {
            selectedBankType = 1;
        }
        if (selectedBank.equals("中国农业银行")) {
            selectedBankType = 2;
        }
        if (selectedBank.equals("中国工商银行")) {
            selectedBankType = 3;
        }
        if (selectedBank.equals("中国建设银行")) {
            selectedBankType = 4;
        }

        // Tagging with this activity groups the request under it for OkGo's tag-based
        // cancellation; name, card number and type go as POST parameters.
        Request request = OkGo.post("https://test.app.example/api/bank_card/addBankCard")
                .tag(this)
                .headers("token", token)
                .params("user_name", name)
                .params("yh_num", cardNumber)
                .params("yh_type", selectedBankType);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> stringResponse) {
                String json = stringResponse.body();
                JSONObject jsonObject = JSON.parseObject(json);
                // getIntValue yields 0 when code is absent, which takes the error branch.
                int code = jsonObject.getIntValue("code");
                // Reloading fetches the whole list again, so the new card appears as the server
                // stored it. Any other code shows the server's msg.
                if (code == 200) {
                    Toast.makeText(BankCardActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    //刷新列表
                    loadBankCards();
                } else {
                    Toast.makeText(BankCardActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

        });


    }

    /**
     * Only a response with code 200 replaces the list, so any other response leaves it as it was.
     */
    private void loadBankCards() {
        Request getRequest = OkGo.get("https://test.app.example/api/bank_card/selBankCard")
                .tag(this)
                .headers("token", token);

        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> stringResponse) {
                String json = stringResponse.body();
                JSONObject jsonObject = JSON.parseObject(json);
                int code = jsonObject.getIntValue("code");
                if (code == 200) {
                    // The data array is re-serialized and parsed into DataBean objects before the
                    // old entries are cleared.
                    List<BankLisitBean.DataBean> list = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), BankLisitBean.DataBean.class);
                    bankList.clear();
                    bankList.addAll(list);

                    bankListAdapter.notifyDataSetChanged();
                }

            }

        });
    }

    @OnClick(R.id.ll_common_back)
    public void onClick(View view) {
        // Only the back row is bound to this method, so no other view reaches it.
        if (view.getId() == R.id.ll_common_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        StatusBarUtils.setStatusBar(this);
        // Binding must follow setContentView so the views exist, and precede initViews, which uses
        // the bound fields.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and the back-row listener set up in onCreate.
        unbinder.unbind();
    }
}

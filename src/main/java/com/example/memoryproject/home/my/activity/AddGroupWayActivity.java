/*
 * Lets a group's join rule be set to open to all, closed to all, or paid with an amount, and saves
 * it on the server. initViews reads the group id from the "zid" extra and the token. It makes the
 * save text call setJoinWay with 0, 1 or 2 for whichever radio button is checked. setJoinWay posts
 * clan_id, type and money to the same endpoint and closes the screen after a code-200 answer. The
 * binder kept from onCreate is released in onDestroy.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

@SuppressLint("NonConstantResourceId")
public class AddGroupWayActivity extends AppCompatActivity {

    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.yxallpop)
    RadioButton yxallpop;
    @BindView(R.id.jjallpop)
    RadioButton jjallpop;
    @BindView(R.id.fufeipop)
    RadioButton fufeipop;

    @BindView(R.id.fufeije)
    EditText jine;

    private String token;
    /**
     * Kept from onCreate so onDestroy can release the bindings.
     */
    private Unbinder unbinder;
    /**
     * Group id from the "zid" intent extra, or 0 when the extra is absent.
     */
    private int zid;
    /**
     * Used only for the paid type and recomputed from the input on each save.
     */
    private int money;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group_way);
        StatusBarUtils.setStatusBar(this);
        unbinder= ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and the back-row listener; calling it twice would throw.
        unbinder.unbind();
    }

    private void initViews() {
        zid = getIntent().getIntExtra("zid",0);

        token= SpUtils.getString(MyApp.getContext(), "token");

        tv_common_title.setText("选择加群方式");
        tv_common_save.setText("保存");
        // This listener is set in code, because the binder wires only the back row.
        tv_common_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons are checked in this order, and with none checked the click sends
                // nothing.
                if (yxallpop.isChecked()){
                    setJoinWay(0);
                }else if (jjallpop.isChecked()){
                    setJoinWay(1);
                }else if (fufeipop.isChecked()){
                    setJoinWay(2);
                }
            }
        });



    }


    //添加到群方式
    private void setJoinWay(int joinType) {
        // The three branches differ only in type, money and toast text; all post to the same
        // endpoint with the group id.
        if (joinType == 0) {
            Request postRequest = OkGo.post("https://server.example/api/clan/jinClanset");
            postRequest.tag(this);
            postRequest.headers("token",token);
            postRequest.params("clan_id",zid);//群id
            postRequest.params("type",0);//0：允许任何人可加入群，1：因拒绝任何人加入群，2：需付费加入群
            // The free and closed types always send money 0.
            postRequest.params("money",0);//付费金额
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Only a code-200 answer saved the setting; any other leaves the screen open.
                    if (JSON.parseObject(response.body()).getIntValue("code") == 200) {
                        Toast.makeText(AddGroupWayActivity.this,"设置允许所有人进群",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        }else  if (joinType == 1) {

            Request postRequest = OkGo.post("https://server.example/api/clan/jinClanset");
            postRequest.tag(this);
            postRequest.headers("token",token);
            postRequest.params("clan_id",zid);//群id
            postRequest.params("type",1);//0：允许任何人可加入群，1：因拒绝任何人加入群，2：需付费加入群
            postRequest.params("money",0);//付费金额
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (JSON.parseObject(response.body()).getIntValue("code") == 200) {
                        Toast.makeText(AddGroupWayActivity.this,"设置拒绝所有人进群",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });


        }else  if (joinType == 2) {

            // The amount comes from the input, for example: an empty field gives 1, "25" gives 25,
            // "abc" fails to parse and gives 0 then 1, and "0" gives 1.
            String trim = jine.getText().toString().trim();
            if (trim.equals("")) {
                money = 1;
            } else {
                try {
                    money = Integer.parseInt(trim);
                } catch (NumberFormatException e) {
                    money = 0;
                }
                // A typed zero and a failed parse both become 1, which matches the toast shown on
                // success.
                if (money == 0) {
                    money = 1;
                }
            }

            Request postRequest = OkGo.post("https://server.example/api/clan/jinClanset");
            postRequest.tag(this);
            postRequest.headers("token",token);
            postRequest.params("clan_id",zid);//群id
            postRequest.params("type",2);//0：允许任何人可加入群，1：因拒绝任何人加入群，2：需付费加入群
            postRequest.params("money",money);//付费金额
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Only a 200 answer shows the toast and closes the screen; any other code
                    // leaves the input as it was.
                    if (JSON.parseObject(response.body()).getIntValue("code") == 200) {
                        Toast.makeText(AddGroupWayActivity.this,"设置付费进群成功,如果输入0元或者不输入则默认设置为1元",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });


        }
    }


    /**
     * The back row closes the screen.
     */
    @OnClick(R.id.ll_common_back)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_common_back:{
                finish();
            }
            break;

        }
    }
}

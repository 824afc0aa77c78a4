/*
 * Collects invoice request fields (rise type, title, tax number, content) in a map and posts them
 * as JSON with the stored token. On a 200 reply it returns the created id to the caller as an "id"
 * extra with RESULT_OK and closes. The radio group toggles the tax-number row and the rise_type
 * entry together. initView seeds rise_type, so a submit made without any radio change still sends
 * it.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class InvoiceApplicationActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

	private Unbinder unbinder;
	@BindView(R.id.tv_common_title)
	TextView tvCommonTitle;
	@BindView(R.id.tv_common_save)
	TextView tvCommonSave;
	@BindView(R.id.radioGroupButton0)
	RadioButton radioGroupButton0;
	@BindView(R.id.radioGroupButton3)
	RadioButton radioGroupButton3;
	@BindView(R.id.rg_box)
	RadioGroup rgBox;
	@BindView(R.id.et_bill_haed)
	EditText etBillHaed;
	@BindView(R.id.et_fee_num)
	EditText etFeeNum;
	@BindView(R.id.et_bill_desc)
	EditText etBillDesc;
	@BindView(R.id.iv_bill_show)
	ImageView ivBillShow;
	@BindView(R.id.btn_submit)
	Button btnSubmit;
	@BindView(R.id.ll_tax_num)
	LinearLayout llTaxNum;
	/**
	 * Request body built up over the screen's life: rise_type is written at start and on each
	 * radio change, the other keys on each submit, so repeated submits overwrite keys rather than
	 * add them.
	 */
	private Map<String,Object> invoiceParams = new HashMap<>();
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_application);
		StatusBarUtils.setStatusBar(this);
		unbinder = ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		tvCommonSave.setVisibility(View.GONE);
		tvCommonTitle.setText("发票申请");
		token = SpUtils.getString(MyApp.getContext(),"token");
		// Starts as 1, the value setRiseType uses when the tax button is checked.
		invoiceParams.put("rise_type",1);
		rgBox.setOnCheckedChangeListener(this);
	}

	@OnClick({R.id.btn_submit, R.id.ll_common_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_submit:
				submitInvoice();
				break;
			case R.id.ll_common_back:
				finish();
				break;
		}
	}

	private void submitInvoice(){
		// invoice_type is set to 0 on every submit.
		invoiceParams.put("invoice_type",0);
		invoiceParams.put("invoice_rise",etBillHaed.getText().toString().trim());
		// Sent whether or not the tax row is visible, so it may be empty.
		invoiceParams.put("tax_num",etFeeNum.getText().toString().trim());
		invoiceParams.put("content",etBillDesc.getText().toString().trim());
		Logger.d(invoiceParams.toString());
		// The map is serialized and parsed back into a fastjson object whose toString gives the
		// JSON text passed to upJson.
		String body = JSON.toJSONString(invoiceParams);
		JSON params = JSON.parseObject(body);
		PostRequest request = OkGo.post("https://test.backend.example/api/invoice/addInvoice");
		// Tagged with the activity so the request can be cancelled by that tag.
		request.tag(this);
		request.headers("token",token);
		request.upJson(params.toString());
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				Logger.d(response.body());
				JSONObject jsonObject = JSON.parseObject(response.body());
				// Only code 200 sets a result and closes the screen; other codes leave the form
				// open with no message.
				if (jsonObject.getIntValue("code")==200){
					String id = jsonObject.getString("data");
					Intent intent = new Intent();
					intent.putExtra("id",id);
					setResult(RESULT_OK,intent);
					ToastUtils.showShort("发票申请成功");
					finish();
				}
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than radioGroupButton3, including radioGroupButton0, counts as the
		// non-tax type.
		setRiseType(checkedId == R.id.radioGroupButton3);
	}

	/**
	 * Keeps the tax-number row and rise_type in step: the tax type shows the row and sends 1, any
	 * other type hides it and sends 0.
	 */
	private void setRiseType(boolean isTax){
		if (isTax){
			llTaxNum.setVisibility(View.VISIBLE);
			invoiceParams.put("rise_type",1);
		}else {
			llTaxNum.setVisibility(View.GONE);
			invoiceParams.put("rise_type",0);
		}
	}
}

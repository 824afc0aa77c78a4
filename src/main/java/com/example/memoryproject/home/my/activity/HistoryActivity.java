/*
 * Shows a paged list of history records for one activity, whose id comes from the launching
 * intent, in a swipe-to-refresh RecyclerView, and lets the user delete a record by long-pressing
 * it and confirming. loadHistory is the single fetch path: onResume, pull-to-refresh and load-more
 * all set page and then call it. Its callback either replaces the contents of historyList
 * (refresh) or appends to them (load-more). The adapter is built over that same historyList
 * instance, so the list is changed in place and then redrawn. isLastPage, set from each response,
 * decides whether load-more fetches again or ends.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.TqHistoryAdapter;
import com.example.memoryproject.model.TqHistoryBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class HistoryActivity extends AppCompatActivity {

	private Unbinder unbinder;
	@BindView(R.id.tv_common_save)
	TextView tv_common_save;
	@BindView(R.id.tv_common_title)
	TextView tv_common_title;
	@BindView(R.id.sp_history)
	SwipeRefreshLayout sp_history;
	@BindView(R.id.rv_history)
	RecyclerView rv_history;
	/**
	 * Shared with the adapter by reference: loadHistory clears and appends to this same object, so
	 * it must not be reassigned.
	 */
	private List<TqHistoryBean> historyList = new ArrayList<>();
	private TqHistoryAdapter adapter;
	private Context context;
	/**
	 * 1-based page number sent with each fetch; reset to 1 before every refresh and incremented
	 * before each load-more.
	 */
	private int page = 1;
	/**
	 * Set from the last successful response; once true, load-more ends instead of fetching.
	 */
	private boolean isLastPage = false;
	private String token;
	/**
	 * Intent extra "id", or 0 when the extra is absent.
	 */
	private int activityId;

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also follows onCreate, so this is the first load as well as the reload on
		// return; both start from page 1.
		page = 1;
		loadHistory(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		StatusBarUtils.setStatusBar(this);
		unbinder = ButterKnife.bind(this);
		initView();
	}

	@OnClick({R.id.ll_common_back})
	public void onClick(View view) {
		if (view.getId() == R.id.ll_common_back) {
			finish();
		}
	}

	private void initView() {
		tv_common_save.setVisibility(View.GONE);
		tv_common_title.setText("历史记录");
		context = this;
		activityId = getIntent().getIntExtra("id", 0);
		token = SpUtils.getString(MyApp.getContext(), "token");
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		rv_history.setLayoutManager(layoutManager);
		adapter = new TqHistoryAdapter(historyList);
		rv_history.setAdapter(adapter);
		sp_history.setColorSchemeResources(R.color.blue);
		adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// page advances before isLastPage is checked; the next refresh resets it to 1.
				page++;
				if (!isLastPage) {
					// loadMoreComplete runs before the request is sent, not when it returns; the
					// new rows appear later through notifyDataSetChanged in loadHistory.
					adapter.getLoadMoreModule().loadMoreComplete();
					loadHistory(false);
				} else {
					adapter.getLoadMoreModule().loadMoreEnd();
				}
			}
		});

		sp_history.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				loadHistory(true);
				adapter.getLoadMoreModule().loadMoreComplete();
				// The spinner is cleared as soon as the request is queued, not when its response
				// arrives.
				sp_history.setRefreshing(false);
			}
		});
		adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
				// The item is captured now, so the confirm callback deletes this record even if
				// positions shift before the user confirms.
				TqHistoryBean tqHistoryBean = (TqHistoryBean) adapter.getItem(position);
				new XPopup.Builder(context)
					  .asConfirm("是否删除", "删除这条信息", new OnConfirmListener() {
					  	  @Override
					  	  public void onConfirm() {
					  	  	deleteHistory(tqHistoryBean);
					  	  }
					  }).show();
				// Returning false leaves the long-press unconsumed.
				return false;
			}
		});
	}

	/**
	 * Posts the record's id to the delete endpoint. Only a reply with code 200 shows the reply's
	 * data string as a toast and removes the record from the adapter; any other code leaves the
	 * list unchanged with no message.
	 */
	private void deleteHistory(TqHistoryBean bean){
		PostRequest request = OkGo.post("https://test.backend.example/api/activity/delMoney");
		request.headers("token",token);
		request.params("id",bean.getId());
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				Logger.d(response.body());
				JSONObject jsonObject = JSON.parseObject(response.body());
				if (jsonObject.getIntValue("code")==200){
					String data = jsonObject.getString("data");
					ToastUtils.showShort(data);
					adapter.remove(bean);
				}
			}
		});
	}

	/**
	 * Fetches one page for activityId at the current page. On code 200 it reads the records from
	 * data.data and clears historyList first when isRefresh is true. It then recomputes isLastPage
	 * from last_page and current_page via PageUtils, appends, and redraws. For example, a refresh
	 * returning 10 records leaves exactly those 10, and a following load-more returning 10 more
	 * leaves 20.
	 */
	private void loadHistory(boolean isRefresh){
		GetRequest request = OkGo.get("https://test.backend.example/api/activity/selMoneylist");
		request.headers("token",token);
		request.params("id",activityId);
		request.params("page",page);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				Logger.d(response.body());
				JSONObject jsonObject = JSON.parseObject(response.body());
				if (jsonObject.getIntValue("code")==200){
					JSONObject data = jsonObject.getJSONObject("data");
					List<TqHistoryBean> records =  JSON.parseArray(data.getJSONArray("data").toJSONString(), TqHistoryBean.class);
					if (isRefresh){
						historyList.clear();
					}
					// last_page is read as an int and current_page as a string, in the forms
					// PageUtils.isLastPage takes.
					isLastPage=PageUtils.getInstance().isLastPage(data.getIntValue("last_page"),data.getString("current_page"));
					historyList.addAll(records);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the view references bound in onCreate.
		unbinder.unbind();
	}
}

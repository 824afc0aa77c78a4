/*
 * Composes a post of text plus up to six picked images. The image button opens a picker; picked
 * media are appended to selectedList and shown in a three-column grid; save uploads each image
 * separately. Each upload reply adds one URL to imageUrls on the UI thread. Only the reply that
 * brings that count equal to selectedList.size() builds the JSON body (content, clan_id, img
 * array) and sends it, finishing the activity on success. Save does nothing when no image is
 * picked.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.memoryproject.R;
import com.example.memoryproject.home.my.adapter.FullyGridLayoutManager;
import com.example.memoryproject.home.my.adapter.OriginAdapter;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikePraiseActivity extends AppCompatActivity implements View.OnClickListener {
	private ImageView backView;
	private TextView saveView;
	private EditText contentEdit;
	private ImageView pictureView;
	/**
	 * Read when the activity object is constructed, so a value stored after that is not seen.
	 */
	private int clanId = SpUtils.getInt(MyApp.getContext(), "manager_id");
	private String token = SpUtils.getString(MyApp.getContext(), "token");
	private RecyclerView recyclerView;

	/*------------------图片选择器-------------------*/
	private List<LocalMedia> selectedList;
	private OriginAdapter adapter;
	/**
	 * Cap on total images; the picker is asked only for the slots still free.
	 */
	private int maxSelect = 6;
	/**
	 * Filled by upload replies; its size is what gates the final post.
	 */
	private List<String> imageUrls = new ArrayList<>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.setStatusBar(this);
		setContentView(R.layout.activity_like_praise);
		backView = findViewById(R.id.likepraise_back);
		saveView = findViewById(R.id.likepraise_baocun);
		contentEdit = findViewById(R.id.likepraise_public);
		pictureView = findViewById(R.id.iv_picter);
		recyclerView = findViewById(R.id.rv_likepraise);

		backView.setOnClickListener(this);
		saveView.setOnClickListener(this);
		contentEdit.setOnClickListener(this);
		pictureView.setOnClickListener(this);
		recyclerView.setOnClickListener(this);

		initRecycler();
	}


	private void initRecycler() {
		selectedList = new ArrayList<>();

		// Three columns, vertical.
		FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(manager);

		adapter = new OriginAdapter(this);
		adapter.setList(selectedList);
		adapter.setSelectMax(maxSelect);
		recyclerView.setAdapter(adapter);

		adapter.setOnItemClickListener(new OriginAdapter.OnItemClickListener() {
			// Item clicks are ignored.
			@Override
			public void onItemClick(int position, View v) {
			}
		});
	}


	//保存图片到服务器
	private void uploadImage(String filePath, String fileName) {
		// Sends one file as the multipart field file_name under the given name, using a new
		// OkHttpClient built for each call.
		File file = new File(filePath);

		RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), file);

		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("file_name", fileName, imageBody);

		builder.addFormDataPart("imagetype", "multipart/form-data");
		MultipartBody requestBody = builder.build();

		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url("https://api.backend.example/api/Upload");
		requestBuilder.post(requestBody);
		Request request = requestBuilder.build();

		OkHttpClient client = new OkHttpClient.Builder().build();

		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onResponse(Call call, final Response response) {
				// The body is read here, on the network thread.
				final String body;
				try {
					body = response.body().string();
				} catch (IOException e) {
					// An IOException while reading the body goes to onFailure, so it gets the same
					// toast as a network error.
					onFailure(call, e);
					return;
				}
				// imageUrls and the views are only touched on the main thread, so concurrent
				// replies are appended one at a time.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							//接收上传图片到服务器返回的url，取出来，然后转换成List<Strig>发送给动态
							JSONObject responseJson = new JSONObject(body);
							String data = responseJson.getString("data");
							// The reply's data is prefixed with the server root; replies arrive in
							// completion order, so img order may differ from selection order.
							imageUrls.add("https://test.backend.example/" + data);
							
							JSONObject jsonObject = new JSONObject();

							jsonObject.put("content", contentEdit.getText().toString());
							jsonObject.put("clan_id", clanId);
							MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

							JSONArray jsonArray = new JSONArray();
							//关键代码必须图片上传成功才执行下面數據請求
							if (!(imageUrls.size() == selectedList.size())) {
								return;
							}

							for (int i = 0; i < imageUrls.size(); i++) {
								jsonArray.put(imageUrls.get(i));
							}

							if (!(imageUrls.size() == jsonArray.length())) {
								return;
							}

							jsonObject.put("img", jsonArray);

							RequestBody postBody = RequestBody.create(mediaType, String.valueOf(jsonObject));
							PostRequest request = OkGo.post("https://test.backend.example/api/dynamic/add");

							// this is the Runnable here, so the request is tagged with it rather
							// than with the activity.
							request.tag(this);
							request.headers("token", token);
							request.upRequestBody(postBody);
							request.execute(new StringCallback() {
								@Override
								public void onSuccess(com.lzy.okgo.model.Response<String> stringResponse) {
									finish();
								}
							});
						} catch (JSONException e) {
							// A reply that is not JSON or has no data string ends here with the
							// upload-failed toast, and its URL is not added.
							e.printStackTrace();
							ToastUtils.showShort("图片上传失败");
						}
					}
				});
			}

			// A failed upload adds no URL, so the count never reaches selectedList.size() and the
			// post is not sent; the user is told, and may save again.
			@Override
			public void onFailure(Call call, IOException e) {
				ToastUtils.showShort("图片上传失败");
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 188 is handled; picks are appended, so repeated picks add up toward
		// maxSelect.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				//图片选择结果回调
				case 188:
					selectedList.addAll(PictureSelector.obtainMultipleResult(data));
					adapter.setList(selectedList);
					adapter.notifyDataSetChanged();
					break;
			}
		}


	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.likepraise_back:
				finish();
				break;
			case R.id.iv_picter:
				// Passes the slots left, e.g. 2 already picked gives 6 - 2 = 4.
				PageUtils.getInstance().openPictureSelector(this, this, maxSelect - selectedList.size(), false);
				break;
			case R.id.likepraise_baocun:
				if (selectedList.size()!=0){
					// URLs of an earlier save are not counted again.
					imageUrls.clear();
					for (int i = 0; i < selectedList.size(); i++) {
						//多图要循环
						uploadImage(selectedList.get(i).getPath(), System.currentTimeMillis() + ".jpg");
					}
				}
				break;
		}
	}
}

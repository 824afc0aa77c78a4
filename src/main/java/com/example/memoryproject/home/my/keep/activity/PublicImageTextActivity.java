/*
 * Builds a note from typed text, up to nine pictures, an optional background track and an optional
 * template, then publishes it. Each picked image or audio file is uploaded on its own as soon as
 * it comes back through onActivityResult, and the server paths collect in pathList or in params
 * under "music". The template choice goes through shared preferences: setPosition stores the
 * tapped id as "type_id" and publishing reads it back, while onResume copies any stored
 * "music_url" into params. Publishing asks for a title, fills params, posts them as JSON, and on
 * code 200 removes both keys and closes; leaving the page removes them too.
 */
package com.example.memoryproject.home.my.keep.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.base.AppConfig;
import com.example.memoryproject.home.my.activity.MyMusicActivity;
import com.example.memoryproject.home.my.adapter.FullyGridLayoutManager;
import com.example.memoryproject.home.my.adapter.GridImageAdapter;
import com.example.memoryproject.home.my.adapter.ImageListAdapter;
import com.example.memoryproject.home.my.adapter.OneLineAdapter;
import com.example.memoryproject.home.my.bean.Notepad_TemplateBean;
import com.example.memoryproject.utils.PageUtils;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布图文页面
 */
public class PublicImageTextActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ImageListAdapter.onClickImageView {

    @BindView(R.id.iv_showORhide)
    ImageView ivShowORhide;
    /**
     * Recreated each time the background popup opens; the category listener marks its selected
     * position.
     */
    private OneLineAdapter styleAdapter;
    @BindView(R.id.public_edit)
    EditText public_edit;
    @BindView(R.id.public_rv)
    RecyclerView public_rv;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Template thumbnails for the current category, cleared and refilled on each loadTemplates
     * response.
     */
    private ArrayList<Notepad_TemplateBean> templates;
    private ImageListAdapter bgAdapter;
    /**
     * Points into the most recently opened background popup; it is assigned before the first
     * category click fires loadTemplates, whose response installs the adapter on it.
     */
    private RecyclerView bgRecyclerView;
    //本地图片样式列表
    private ArrayList<String> bgCategories;
    /**
     * Read once in initData and sent as the "token" header on every request in this class.
     */
    private String token;
    /**
     * Request body built up over the page's life: "music" comes from onResume or an audio upload,
     * the other keys are added when the title is confirmed, and submitNote serializes the whole
     * map.
     */
    private Map<String, Object> params;
    private GridImageAdapter imageAdapter;
    /**
     * Limits both the grid adapter and the gallery picker.
     */
    private int maxSelect = 9;  //图片最大可选数量
    /**
     * The grid shows this list; picker results are appended to it, and preview opens from it at
     * the tapped index.
     */
    private List<LocalMedia> selectMedia; //选中的媒体文件列表
    /**
     * Holds only the path from the most recent upload response and is overwritten by each one.
     */
    private String pathUrl;//上传文件返回的路径
    /**
     * Uploaded image paths in the order their responses arrive; publishing sends them as a JSON
     * string under "bj_img".
     */
    private List<String> pathList = new ArrayList<>(); //存储图片路径的列表
    /**
     * Starts at 1, becomes 0 when iv_showORhide switches to anonymous, and is sent as "chakan".
     */
    private int visibility = 1;//控制可见或者私密
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.button_bg)
    RelativeLayout button_bg;
    @BindView(R.id.bg_dui)
    ImageView bg_dui;
    @BindView(R.id.tv_audio_path)
    TextView tvAudioPath;
    private PictureParameterStyle pictureConfig;

    //样式选择框监听
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid position doubles as the template type, so tapping the fourth category
            // (index 3) requests type_id 3.
            styleAdapter.setSelectPosition(position);
            loadTemplates(position);

        }

    };

    //实现文件路径转换为真实路径
    public static String getFilePathFromUri(Context context, Uri uri) {
        // A URI without a scheme or with the file scheme returns its own path; a content URI reads
        // the MediaStore DATA column of the first row; any other scheme, empty result or missing
        // column gives null, which onActivityResult turns into a toast.
        if (uri == null) return null;
        String scheme = uri.getScheme();
        String filePath = null;

        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // getColumnIndex returns -1 when the provider has no DATA column, so the path
                    // stays null.
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }

        return filePath;
    }

    /**
     * Runs when the grid's add tile is tapped; the pick popup opens only after storage write
     * permission is granted, and a denial shows a short toast instead.
     */
    private GridImageAdapter.onAddPicClickListener addPicListener = new GridImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            RxPermissions rxPermissions = new RxPermissions(PublicImageTextActivity.this);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            if (aBoolean) {
                                showPickPopup();
                            } else {
                                Toast.makeText(PublicImageTextActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        }

    };

    /**
     * Must run after ButterKnife.bind, since it uses the bound title, save and list views; it also
     * creates params and selectMedia before any callback can touch them.
     */
    private void initData() {
        // 初始化图片选择样式配置
        pictureConfig = PageUtils.getInstance().getPictureConfig();
        tvCommonTitle.setText("");
        tvCommonSave.setText("发布");
        params = new HashMap<>();
        templates = new ArrayList<>();
        token = SpUtils.get(MyApp.getAppContext(), "token");
        selectMedia = new ArrayList<>();

        // 使用自定义布局管理器，支持3列，垂直滚动
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // Three columns, scrolling vertically.
        public_rv.setLayoutManager(manager);
        imageAdapter = new GridImageAdapter(this, addPicListener);
        // The adapter is given selectMedia itself; onActivityResult appends to this list and
        // passes it again before notifying.
        imageAdapter.setList(selectMedia);
        imageAdapter.setSelectMax(maxSelect);
        public_rv.setAdapter(imageAdapter);

        // 设置图片项的点击事件
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // 1 表示图片类型
                if (selectMedia.size() > 0 && PictureMimeType.getMimeType(selectMedia.get(i).getMimeType()) == 1) {
                    // Previews start at the tapped index i and can page through the whole
                    // selectMedia list.
                    PictureSelectionModel selectionModel = PictureSelector.create(PublicImageTextActivity.this)
                            .themeStyle(R.style.picture_default_style);
                    selectionModel.setPictureStyle(pictureConfig);
                    selectionModel.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    selectionModel.isNotPreviewDownload(true);
                    selectionModel.imageEngine(AppConfig.getImageEngine());
                    selectionModel.openExternalPreview(i, selectMedia);
                }
            }
        });
    }

    //发布图文日记
    private void submitNote() {
        // Round-tripping params through a fastjson string turns the map into a JSON object whose
        // text becomes the body.
        JSON jsonObject = JSON.parseObject(JSON.toJSONString(params));

        PostRequest request = OkGo.post("https://api.notes.example/api/notepad/add");
        // The tag groups every request from this activity under the activity object.
        request.tag(this);
        request.headers("token", token);
        request.upJson(jsonObject.toString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> stringResponse) {
                Logger.d(stringResponse.body());
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(stringResponse.body());
                int code = json.getIntValue("code");
                // Only code 200 clears the stored template and music and closes the page; any
                // other code leaves it open with its inputs.
                if (code == 200) {
                    SpUtils.remove(MyApp.getAppContext(), "type_id");
                    SpUtils.remove(MyApp.getAppContext(), "music_url");
                    finish();
                }

            }
        });
    }

    /**
     * Fetches the templates of one category, sending the category position as type_id with the
     * token header.
     */
    private void loadTemplates(int typeId) {
        Request request = OkGo.get("https://api.notes.example/api/notepad_template/templateType");
        request.tag(this);
        request.headers("token", token);
        request.params("type_id", typeId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.d("请求失败", "onError: ");

            }

            @Override
            public void onSuccess(Response<String> stringResponse) {
                try {
                    // Any parse error in this block is caught and printed, so the adapter is only
                    // rebuilt after the whole array has been read.
                    JSONObject json = new JSONObject(stringResponse.body());
                    JSONArray data = json.getJSONArray("data");
                    Logger.d(data.toString());
                    templates.clear();
                    for (int j = 0; j < data.length(); j++) {
                        JSONObject object = data.getJSONObject(j);
                        String thumb = object.getString("thumb");
                        int id = object.getInt("id");
                        if (!TextUtils.isEmpty(thumb)) {
                            // Entries with an empty thumb are skipped; the others get the server
                            // root prefixed to their relative path.
                            templates.add(new Notepad_TemplateBean("https://api.notes.example/" + thumb, id));

                        }
                    }
                    // A new horizontal layout manager and a new ImageListAdapter are made on each
                    // response, and this activity receives the thumbnail taps through setPosition.
                    LinearLayoutManager manager = new LinearLayoutManager(PublicImageTextActivity.this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);// 设置方向
                    bgRecyclerView.setLayoutManager(manager);

                    bgAdapter = new ImageListAdapter(PublicImageTextActivity.this, templates);
                    bgRecyclerView.setAdapter(bgAdapter);
                    bgAdapter.setOnClickListener(PublicImageTextActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Shows a bottom popup with album, camera and cancel buttons; album and camera both use
     * request code 188, so their results share one branch in onActivityResult.
     */
    private void showPickPopup() {
        View view = View.inflate(this, R.layout.popupwindow_camera_need, null);

        // 初始化弹窗中的选择按钮
        Button btnAlbum = view.findViewById(R.id.btn_pop_album);
        Button btnCamera = view.findViewById(R.id.btn_pop_camera);
        Button btnCancel = view.findViewById(R.id.btn_pop_cancel);

        // 设置弹窗宽度和高度
        int screenWidth = getResources().getDisplayMetrics().widthPixels; // 弹窗宽
        // Full width and a third of the screen height; a 1920 px tall screen gives a 640 px popup.
        int screenHeight = getResources().getDisplayMetrics().heightPixels * 1 / 3; // 弹窗高

        // Focusable plus outside-touchable lets a tap outside or the back key close it, which also
        // runs the dismiss listener.
        PopupWindow popWindow = new PopupWindow(view, screenWidth, screenHeight);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);

        // 打开相册选择图片
        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery mode takes images only, from 1 to maxSelect, three per row, with a 2:3
                // crop and compression; compression matters because onActivityResult uploads
                // getCompressPath.
                PictureSelectionModel selectionModel = PictureSelector.create(PublicImageTextActivity.this)
                        .openGallery(PictureMimeType.ofImage());
                selectionModel.imageEngine(AppConfig.getImageEngine());
                selectionModel.maxSelectNum(maxSelect);
                selectionModel.minSelectNum(1);
                selectionModel.imageSpanCount(3);
                selectionModel.selectionMode(2);
                selectionModel.isPreviewImage(true);
                selectionModel.isCamera(true);
                selectionModel.isZoomAnim(true);
                selectionModel.isEnableCrop(true);
                selectionModel.isCompress(true);
                selectionModel.withAspectRatio(2, 3);
                selectionModel.rotateEnabled(false);
                selectionModel.forResult(188);
                popWindow.dismiss();

            }
        });
        // 相机按钮
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path also turns compression on, so its result goes through the same
                // compressed upload as gallery picks.
                PictureSelector.create(PublicImageTextActivity.this)
                        .openCamera(PictureMimeType.ofImage()).isCompress(true).forResult(188);
                popWindow.dismiss();

            }
        });

        //第三个按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        // Restores full window opacity however the popup closes, undoing the dimming set below.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                //Android 中用于指定窗口透明度的属性.范围是 0.0f（完全透明）到 1.0f（完全不透明）
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        // 设置PopupWindow背景透明度为半透明，效果更好
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window to half opacity while the popup is up.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        // 将PopupWindow显示在底部
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    //选择音频文件

    @SuppressLint("CheckResult")
    public void checkAudioPermission() {
        // Asks for both storage permissions at once; the single Boolean is true only when both are
        // granted, and only then does the audio picker open.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    openAudioPicker();
                } else {
                    Toast.makeText(PublicImageTextActivity.this, "拒绝", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    public int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 1.5 gives
        // 7.5 + 0.5 = 8 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void openAudioPicker() {
        // Uses the system content picker limited to openable audio; the result returns with
        // request code 17.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("audio/*"); // 选择音频文件
        startActivityForResult(intent, 17); // 17 为请求码
    }

    /**
     * A null data intent returns early, which covers cancelled pickers; code 17 uploads one audio
     * file with sign 1, code 188 uploads each returned image with sign 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        //选择音频或图片返回
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 17:{
                    Uri uri = data.getData();
                    // getFilePathFromUri gives null when the provider exposes no file path, and
                    // the long toast asks the user to put the file in a folder such as Music or
                    // Download.
                    String filePath = getFilePathFromUri(this, uri); // 自定义方法转换 Uri 到路径
                    if (filePath != null) {
                        uploadFile(filePath, 1);
                    } else {
                        Toast.makeText(this, "请把文件放到目录下（如：Music或Download）", Toast.LENGTH_LONG).show();
                    }

                    break;
                }
                case 188:{
                    // Each item's compressed path is uploaded on its own; the grid is refreshed
                    // right away without waiting for any upload to finish.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < result.size(); i++) {
                        String image = result.get(i).getCompressPath();
                        uploadFile(image, 2);
                    }
                    // Appending keeps earlier picks, so a second pick of three after six fills the
                    // grid to nine.
                    selectMedia.addAll(result);
                    imageAdapter.setList(selectMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be inflated before ButterKnife.bind, and initData needs
        // the bound views.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_public_image_text);
        ButterKnife.bind(this);
        initData();

    }

    //返回键
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing music_url and type_id keeps a background track or template chosen here from
        // showing, or being published, the next time the page opens.
        if (SpUtils.contains(this, "music_url")) {
            SpUtils.remove(MyApp.getAppContext(), "music_url");
        }
        // type_id is removed whether or not it exists, while music_url is checked first.
        SpUtils.remove(MyApp.getAppContext(), "type_id");
        finish();
    }

    /**
     * ButterKnife routes the listed ids here; the branches that build an XPopup assign
     * basePopupView and break to the shared show call, and every other branch returns first.
     */
    @Override
    @OnClick({R.id.ll_common_back, R.id.ll_select_bg, R.id.bg_dui, R.id.tv_common_save, R.id.iv_showORhide, R.id.public_line})
    public void onClick(View v) {
        BasePopupView basePopupView;
        switch (v.getId()) {
            case R.id.ll_common_back: {
                // Same cleanup as onBackPressed, so leaving by the title bar also discards the
                // chosen music and template.
                if (SpUtils.contains(this, "music_url")) {
                    SpUtils.remove(MyApp.getAppContext(), "music_url");
                }
                SpUtils.remove(MyApp.getAppContext(), "type_id");
                finish();
                return;
            }
            case R.id.ll_select_bg:
            case R.id.bg_dui: {
                // Both ids open the background popup; bg_dui stays selected while it is open and
                // the dismiss listener clears it.
                bg_dui.setSelected(true);
                //调用样式
                View view = View.inflate(this, R.layout.keep_bg, null);
                // 设置弹窗宽度和高度
                int screenWidth = WindowManager.LayoutParams.MATCH_PARENT; // 弹窗宽
                int screenHeight = WindowManager.LayoutParams.WRAP_CONTENT; // 弹窗高
                // Full width and content height, drawn 120 px above the bottom edge with public_rv
                // as the anchor.
                PopupWindow popWindow = new PopupWindow(view, screenWidth, screenHeight);
                popWindow.setFocusable(true);
                popWindow.setOutsideTouchable(true);
                // 将PopupWindow显示在底部
                popWindow.showAtLocation(public_rv, Gravity.BOTTOM, 0, 120);

                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        bg_dui.setSelected(false);
                    }
                });
                GridView categoryGridView = view.findViewById(R.id.keep_grid);
                // Assigned before the automatic first click so the loadTemplates response has a
                // list to fill.
                bgRecyclerView = view.findViewById(R.id.keep_rv);
                //刷新弹窗
                popWindow.update();

                // Six fixed labels whose index is the type_id sent to the server; "全部" at index 0
                // is the default.
                bgCategories = new ArrayList<>();
                bgCategories.add("全部");
                bgCategories.add("清新");
                bgCategories.add("卡通");
                bgCategories.add("中国风");
                bgCategories.add("自然");
                bgCategories.add("节日");
                //动态计算列宽
                int columnWidth = dpToPx(this, 60); // 每项宽度
                // At density 2 the column is 120 px and the gap 10 px, so six columns make (120 +
                // 10) × 6 = 780 px.
                int spacing = dpToPx(this, 5);     // 间距
                int numColumns = bgCategories.size(); // 数据项数量
                //动态设置宽度参数（总宽度 = (列宽 + 间距) * 列数）
                categoryGridView.setLayoutParams(new LinearLayout.LayoutParams(
                        (columnWidth + spacing) * numColumns, // 总宽度
                        LinearLayout.LayoutParams.MATCH_PARENT
                ));
                categoryGridView.setColumnWidth(columnWidth);
                categoryGridView.setHorizontalSpacing(spacing);
                // Without stretching, each column keeps exactly columnWidth, so the row matches
                // the computed total width.
                categoryGridView.setStretchMode(GridView.NO_STRETCH); // 关闭拉伸

                //动态列数（足够大以容纳所有数据项）
                categoryGridView.setNumColumns(numColumns);

                styleAdapter = new OneLineAdapter(this, bgCategories);
                categoryGridView.setAdapter(styleAdapter);
                categoryGridView.setOnItemClickListener(itemClickListener);
                // 手动触发第一个项的点击事件
                View firstItem = categoryGridView.getAdapter().getView(0, null, null);
                // Clicking item 0 in code runs itemClickListener, so each time the popup opens it
                // selects the first category and loads type_id 0.
                categoryGridView.performItemClick(firstItem, 0, categoryGridView.getAdapter().getItemId(0));

                return;
            }
            //发布
            case R.id.tv_common_save: {
                // The confirm callback fills name, content, bj_img, t_id and chakan, then
                // publishes; "music" is already in params if a track was set.
                basePopupView = new XPopup.Builder(this).asInputConfirm("", "请输入作品标题", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String s) {
                        Logger.d(s);
                        params.put("name", s);
                        params.put("content", public_edit.getText().toString());
                        params.put("bj_img", JSON.toJSONString(pathList));
                        // type_id is written by setPosition when a template is tapped and removed
                        // after a successful publish or when the page is left.
                        params.put("t_id", SpUtils.getInt(MyApp.getAppContext(), "type_id"));
                        // t_id comes from the type_id that setPosition stored when a template
                        // thumbnail was tapped.
                        params.put("chakan", visibility);
                        submitNote();

                    }
                });

                break;
            }
            //是否显示
            case R.id.iv_showORhide: {
                // Toggles between 1 and 0; the toast appears only when switching to anonymous.
                if (visibility == 1) {
                    ivShowORhide.setSelected(true);
                    Toast.makeText(this, "已选择匿名发布 ", Toast.LENGTH_SHORT).show();
                    visibility = 0;
                } else {
                    ivShowORhide.setSelected(false);
                    visibility = 1;
                }
                return;
            }
            //弹窗音乐
            case R.id.public_line: {
                basePopupView = new XPopup.Builder(this).asCenterList("请选择", new String[]{"系统音乐", "自定义音乐"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Position 0 opens MyMusicActivity, while the custom option goes through
                        // the permission check to the audio picker.
                        if (position == 0) {
                            Intent intent = new Intent(PublicImageTextActivity.this, MyMusicActivity.class);
                            startActivity(intent);
                        } else {
                            checkAudioPermission();


                        }
                    }
                });

                break;
            }
            // No popup is built here, so returning skips the shared show call.
            default:
                return;

        }
        // Reached only from the publish and music branches, which both assign basePopupView.
        basePopupView.show();
    }

    /**
     * Left empty; category taps are handled by itemClickListener instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    //显示已选择的背景音乐
    @Override
    protected void onResume() {
        // Runs after onCreate and on every return to this page, and after onActivityResult too, so
        // a stored music_url replaces any music value already in params.
        super.onResume();
        if (SpUtils.contains(this, "music_url")) {
            String musicUrl = SpUtils.get(this, "music_url");
            tvAudioPath.setText("背景音乐（" + musicUrl + "）");
            params.put("music", musicUrl);
        }
    }

    // 上传文件：1 代表上传音乐，2 代表上传图片
    public void uploadFile(String filePath, int sign) {
        // Sends the file as a multipart POST under "file_name" with the token header; the
        // response's "data" field holds the server path.
        File file = new File(filePath);
        PostRequest request = OkGo.post("https://api.notes.example/api/upload/index");
        request.tag(this);
        request.headers("token", token);
        request.params("file_name", file);
        request.isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> stringResponse) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(stringResponse.body());
                pathUrl = jsonObject.getString("data");
                // Sign 1 sets the music label and params; any other value appends the path to
                // pathList.
                if (sign == 1) {
                    tvAudioPath.setText("背景音乐（" + pathUrl + "）");
                    params.put("music", pathUrl);

                } else {
                    pathList.add(pathUrl);
                    Logger.d(pathList.toString());
                }

            }
        });
    }

    //样式点击操作
    @Override
    public void setPosition(String thumb, int id) {
        // ImageListAdapter calls this when a thumbnail is tapped; the id is stored for t_id at
        // publish time, and Glide shows the thumbnail as the page background.
        SpUtils.putInt(MyApp.getAppContext(), "type_id", id);
        Glide.with(this).load(thumb).into(ivBg);

    }
}

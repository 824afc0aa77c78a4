/*
 * Builds an album from a template passed in as "photo_info". It loads the template's pages from
 * the server into a paging list and lets the user add text, replace page pictures, add or reorder
 * pages, and choose background music. It then posts the page list, music path and a typed name.
 * Pictures and custom audio both go through uploadFile, whose returned server path goes into the
 * tapped page or into musicUrl and is streamed; a track stored under "music_url" is picked up in
 * onResume. Every request carries the stored token and this activity as tag, so stopMusic can
 * cancel them together with freeing the player.
 */
package com.example.memoryproject.home.my.photo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.base.AppConfig;
import com.example.memoryproject.home.my.activity.MyMusicActivity;
import com.example.memoryproject.home.my.adapter.PhotoTempAdapter;
import com.example.memoryproject.model.PhotoModuleBean;
import com.example.memoryproject.model.PhotoTempBean;
import com.example.memoryproject.utils.PhotoListPopup;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;
import com.example.memoryproject.utils.listener.OnPopupClickListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述: 添加照片页面
 */
@SuppressLint("NonConstantResourceId")
public class AddActivity extends AppCompatActivity {

    /**
     * Set by ButterKnife.bind in onCreate and used in onDestroy; after unbind the bound view
     * fields are null.
     */
    private Unbinder unbinder;
    /**
     * The activity itself, assigned first in initViews and used for toasts, popups, Glide and
     * intents.
     */
    private Context context;

    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_select_group)
    ImageView iv_select_group;

    //返回按钮
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.iv_common_back_two)
    ImageView iv_common_back_two;

    @BindView(R.id.iv_photo_cover_all)
    ImageView iv_photo_cover_all;
    @BindView(R.id.ll_group_btn)
    LinearLayout ll_group_btn;

    @BindView(R.id.rv_photo_box)
    RecyclerView rv_photo_box;

    /**
     * Template from the previous screen: its id selects the pages to load and its thumb is the
     * cover image.
     */
    private PhotoModuleBean photoModule;
    /**
     * Handed to the adapter, the order popup and AddNewActivity. loadTemplates fills it in place,
     * a returned new page is appended to it, and publishAlbum sends it as "data".
     */
    private List<PhotoTempBean> photoList = new ArrayList<>();
    private PhotoTempAdapter photoAdapter;
    private String token;
    /**
     * Page whose background button was tapped last; an image upload of type 1 writes its url into
     * this page when the answer arrives.
     */
    private PhotoTempBean selectedPhoto;

    /**
     * Created once in initViews, reset before each new source, and released only by stopMusic.
     */
    private MediaPlayer mediaPlayer;
    /**
     * False once a data source has been set and not yet reset; stopMusic releases the player only
     * then.
     */
    private boolean musicIdle = true;
    /**
     * Server path of the current track, from an upload or from "music_url". It is sent as "music"
     * on publish and appended to the host to stream it.
     */
    private String musicUrl;

    /**
     * Publish body: "name" comes from the dialog, and "data" and "music" are added in
     * publishAlbum.
     */
    private Map<String, Object> requestParams = new HashMap<>();

    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        // Both storage permissions are asked for in one request; the Boolean is true only if all
        // are granted, and only then does the audio picker open.
        RxPermissions rxPermissions = new RxPermissions(AddActivity.this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    openAudioPicker();
                } else {
                    Toast.makeText(context, "拒绝", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Frees the player only if a source was set, then drops "music_url" so onResume does not start
     * it again. Safe to call twice: the second call finds musicIdle true. Each caller leaves the
     * page, so answers still on their way are cancelled: an upload's would set its music on the
     * released player.
     */
    private void stopMusic() {
        OkGo.getInstance().cancelTag(this);
        if (!musicIdle) {
            //playing
            mediaPlayer.reset();
            mediaPlayer.release();
            musicIdle = true;
        }
        if (SpUtils.contains(AddActivity.this, "music_url")) {
            SpUtils.remove(MyApp.getContext(), "music_url");
        }
    }

    /**
     * 根据Uri获取路径
     *
     * @param context 上下文对象
     * @param uri     资源Uri
     * @return 文件路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A null uri gives null, which the caller reports as an unreadable location.
        if (uri == null) {
            return null;
        }

        String data = null;
        //1.获取uri的Scheme

        String scheme = uri.getScheme();

        // Schemes other than none, file and content, and content rows without a DATA value, leave
        // data null.
        if (scheme == null) {
            //如果没有 Scheme，则说明 uri 直接就是路径
            data = uri.getPath();

        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            //2.file:///  开头的uri
            data = uri.getPath();

        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            //3.content://  开头的uri
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);

            // query may return null, so the cursor is closed only when one was opened.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // getColumnIndex gives -1 when the provider lacks the column, so the index is
                    // checked before reading.
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        data = cursor.getString(columnIndex);

                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Runs once from onCreate after binding. It sets up the player and header icons, reads the
     * template, shows its cover, sets up the paged list, starts the page load and wires the
     * per-page buttons.
     */
    private void initViews() {
        context = this;
        mediaPlayer = new MediaPlayer();
        // The music is a remote stream: it is prepared off the main thread and starts once ready.
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        // A stream that fails to prepare is reported as a failed prepare() was.
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            Toast.makeText(context, "不支持您的音频", Toast.LENGTH_LONG).show();
            return true;
        });
        token = SpUtils.getString(MyApp.getContext(), "token");
        // Swaps the shared header's save, title and first back icon for the music icon and the
        // second back icon.
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setVisibility(View.GONE);
        iv_common_back.setVisibility(View.GONE);
        iv_select_group.setVisibility(View.VISIBLE);
        iv_common_back_two.setVisibility(View.VISIBLE);
        iv_select_group.setImageResource(R.mipmap.tianqi_music_btn);
        //接收从上个页面穿过来的实体
        Intent intent = getIntent();
        // Required extra: both the cover load below and loadTemplates read it.
        this.photoModule = (PhotoModuleBean) intent.getSerializableExtra("photo_info");

        Glide.with(context).load("https://album.example/" + photoModule.getThumb()).into(iv_photo_cover_all);

        //布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddActivity.this);
        rv_photo_box.setLayoutManager(linearLayoutManager);
        // Makes the list settle on one page at a time.
        new PagerSnapHelper().attachToRecyclerView(rv_photo_box);
        photoAdapter = new PhotoTempAdapter(photoList, AddActivity.this, 1);

        rv_photo_box.setAdapter(photoAdapter);

        // Asynchronous; the list stays empty until the answer arrives.
        loadTemplates();

        // Only these two child views report clicks, so the else branch below stands for the
        // background button.
        photoAdapter.addChildClickViewIds(R.id.iv_write_wrod, R.id.iv_update_bg);

        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                PhotoTempBean itemEntity = (PhotoTempBean) adapter.getItem(i);
                if (view.getId() == R.id.iv_write_wrod) {
                    //添加文字
                    new XPopup.Builder(context).asInputConfirm("文字添加", "请输入", new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String text) {
                            // Stores the text on the tapped page and redraws the list.
                            itemEntity.setDesc(text);
                            photoAdapter.notifyDataSetChanged();
                        }
                    }).show();
                } else {
                    // Remembered because the upload answer arrives later and must know which page
                    // to update.
                    selectedPhoto = itemEntity;
                    openPictureSelector();
                }
            }
        });
    }

    //自定义弹框实例
    private BasePopupView popupView;

    /**
     * Clicks from the order popup. The add-page id opens AddNewActivity exactly as the td_add_page
     * button does. Any other id closes the popup and redraws the list, so changes made through the
     * popup show.
     */
    private OnPopupClickListener popupListener = new OnPopupClickListener() {
        @Override
        public void onClick(int id) {
            if (id == R.id.tv_add_new_page) {
                Intent intent = new Intent(context, AddNewActivity.class);
                Bundle bundle = new Bundle();
                //只能序列化的实体才能传递
                bundle.putSerializable("allInfo", (Serializable) photoList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10);
            } else {
                popupView.dismiss();
                photoAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Opens an image-only gallery, three per row, with compression on; the picks come back to
     * onActivityResult under code 188.
     */
    private void openPictureSelector() {
        PictureSelectionModel selectionModel = PictureSelector.create(AddActivity.this).openGallery(PictureMimeType.ofImage());
        selectionModel.imageEngine(AppConfig.getImageEngine());
        selectionModel.imageSpanCount(3);
        selectionModel.selectionMode(1);
        selectionModel.isCompress(true);
        selectionModel.forResult(188);
    }

    /**
     * Adds the page list and music path to requestParams, serialises the map with fastjson and
     * parses it back into the JSON body. It posts this with the token and closes the page when the
     * server answers code 200; any other code leaves the page open without a message.
     */
    private void publishAlbum() {
        requestParams.put("data", photoList);
        requestParams.put("music", musicUrl);
        String data = JSON.toJSONString(requestParams);
        String putInfo = JSON.parseObject(data).toString();
        BodyRequest addAlbum = OkGo.post("https://album.example/api/Album/addAlbum");
        // Tagged so stopMusic's cancelTag drops it if the page is left first.
        addAlbum.tag(this);
        addAlbum.headers("token", token);
        addAlbum.upJson(putInfo);
        addAlbum.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject object = JSON.parseObject(response.body());
                int code = object.getIntValue("code");
                if (code == 200) {
                    ToastUtils.showShort(object.getString("data"));
                    finish();
                }
            }
        });
    }

    /**
     * 加载模板
     */
    private void loadTemplates() {
        // Fetches the pages of template t_id. On code 200 the list is cleared and refilled rather
        // than replaced, so everything holding photoList sees the new pages; then the adapter is
        // told the new size.
        Request selList = OkGo.get("https://album.example/api/Album_Template_Pic/selList");
        selList.tag(this);
        selList.headers("token", token);
        selList.params("t_id", photoModule.getId());
        selList.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                int code = object.getIntValue("code");
                if (code == 200) {
                    List<PhotoTempBean> tempList = JSON.parseArray(object.getJSONArray("data").toJSONString(), PhotoTempBean.class);
                    photoList.clear();
                    photoList.addAll(tempList);
                    Logger.d(photoList.toString());
                    photoAdapter.notifyDataSetChanged();
                    // setTqCount follows notifyDataSetChanged here and in onActivityResult, in
                    // both places with the new list size.
                    photoAdapter.setTqCount(photoList.size());
                }
            }
        });
    }

    //上传文件
    private void uploadFile(String path, int type) {
        // type 1 means a page picture for selectedPhoto, and any other value a music track; the
        // file goes out as multipart field "file_name".
        File file = new File(path);
        BodyRequest upload = OkGo.post("https://album.example/api/upload/index");
        upload.tag(this);
        upload.headers("token", token);
        upload.params("file_name", file);
        upload.isMultipart(true);
        upload.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                int code = object.getIntValue("code");
                if (code == 200) {
                    String url = object.getString("data");
                    Logger.d(url);
                    // Example: a page picture answered with code 200 and a path sets that path as
                    // the page's pic and redraws. A track answer instead replaces musicUrl and
                    // starts streaming it.
                    if (type == 1) {
                        selectedPhoto.setPic(url);
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        musicUrl = url;
                        // A track set before (playing, or failed to prepare) gives way to this one.
                        mediaPlayer.reset();
                        musicIdle = true;
                        //播放音乐
                        if (musicIdle) {
                            try {
                                mediaPlayer.setDataSource("https://album.example/" + musicUrl);
                                // Cleared before prepare so a later track resets the player first,
                                // even if prepare fails.
                                musicIdle = false;
                                mediaPlayer.prepareAsync();
                                // Set right after prepareAsync, so the track repeats once the
                                // prepared listener starts it.
                                mediaPlayer.setLooping(true);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "不支持您的音频", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Lets the user pick any openable audio file, reached only after storage access was granted;
     * the result returns under code 17.
     */
    public void openAudioPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("audio/*");
        startActivityForResult(intent, 17);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and is ignored, so data is read only on
        // success.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // AddNewActivity hands back one new page, appended at the end of the list.
                    PhotoTempBean bean = (PhotoTempBean) data.getSerializableExtra("returnData");
                    photoList.add(bean);
                    photoAdapter.notifyDataSetChanged();
                    photoAdapter.setTqCount(photoList.size());
                    break;
                case 17: {
                    // 得到文件uri
                    Uri uri = data.getData();
                    // Only a local path can be uploaded; when the provider gives none, a toast
                    // asks the user to put the file in a common folder such as Music or Download.
                    String path = getPathFromUri(context, uri);
                    if (path != null) {
                        uploadFile(path, 2);
                    } else {
                        Toast.makeText(context, "请把文件放到目录下（如：Music或Download）", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                case 188:
                    // onResult Callback
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each chosen image is uploaded separately, and each answer writes into the
                    // same selectedPhoto.
                    for (LocalMedia media : selectList) {
                        String path;
                        if (media.isCompressed()) {
                            path = media.getRealPath();
                        } else {
                            path = media.getCompressPath();
                        }
                        uploadFile(path, 1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the page, then stopMusic frees the player and cancels pending requests.
        super.onBackPressed();
        stopMusic();
    }

    /**
     * One handler for the six buttons ButterKnife binds; it switches on the view id.
     */
    @OnClick({R.id.ll_common_back, R.id.ll_publish_photo, R.id.td_add_page, R.id.td_add_music, R.id.td_order_by, R.id.tv_begin_option})
    public void onClick(View view) {
        // Popup for this click only; just the order popup is also kept in the field for
        // popupListener.
        BasePopupView popupView;
        switch (view.getId()) {
            case R.id.ll_common_back:
                stopMusic();
                finish();
                break;
            case R.id.tv_begin_option:
                // Leaves the cover view: shows the toolbar and the page list in its place.
                ll_group_btn.setVisibility(View.VISIBLE);
                iv_photo_cover_all.setVisibility(View.GONE);
                rv_photo_box.setVisibility(View.VISIBLE);
                photoAdapter.notifyDataSetChanged();
                break;
            case R.id.td_add_page:
                Intent intent = new Intent(context, AddNewActivity.class);
                Bundle bundle = new Bundle();
                //只能序列化的实体才能传递
                bundle.putSerializable("allInfo", (Serializable) photoList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10);
                break;
            case R.id.td_add_music:
                // The first option opens MyMusicActivity without waiting for a result; the second
                // asks for storage access and then opens the audio picker.
                popupView = new XPopup.Builder(context).asBottomList("请选择", new String[]{"系统音乐", "自定义音乐"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int i, String text) {
                        if (i == 0) {
                            Intent intent = new Intent(context, MyMusicActivity.class);
                            startActivity(intent);
                        } else {
                            requestStoragePermission();
                        }
                    }
                });
                popupView.show();
                break;
            case R.id.td_order_by:
                //得到自定义弹窗实例
                XPopup.Builder builder = new XPopup.Builder(context);
                // Touching outside does not close it; popupListener's else branch does.
                builder.dismissOnTouchOutside(false);
                popupView = new PhotoListPopup(context, popupListener, photoList);
                builder.asCustom(popupView);
                popupView.show();
                this.popupView = popupView;
                break;
            case R.id.ll_publish_photo:
                popupView = new XPopup.Builder(context).asInputConfirm("相册名称", "请输入", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        // The name is stored first, and publishAlbum then adds the pages and music
                        // to the same map.
                        requestParams.put("name", text);
                        publishAlbum();
                    }
                });
                popupView.show();
                break;
        }
    }

    /**
     * Binding must follow setContentView and come before initViews, which uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(AddActivity.this);
        setContentView(R.layout.activity_add);
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    /**
     * Unbinding comes last, after stopMusic, and clears the view fields and the button listeners.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopMusic();
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        // Plays the track stored under "music_url" (a new pick) in place of any track set before,
        // if the value is not empty. It is taken once, so a later upload is not undone here.
        super.onResume();
        if (SpUtils.contains(AddActivity.this, "music_url")) {
            musicUrl = SpUtils.getString(AddActivity.this, "music_url");
            SpUtils.remove(MyApp.getContext(), "music_url");
            mediaPlayer.reset();
            musicIdle = true;
            if (musicIdle && !TextUtils.isEmpty(musicUrl)) {
                try {
                    mediaPlayer.setDataSource("https://album.example/" + musicUrl);

                    musicIdle = false;
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setLooping(true);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "不支持您的音频", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}

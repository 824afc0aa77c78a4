/*
 * Shows one album, chosen by the "id" extra, as a paged list of photos with its title, like and
 * comment counts, and looping background music. onCreate binds the views and builds the player,
 * list and listeners in initViews. Every onResume reloads the album from the server, refills the
 * list, and starts streaming music when the album has some and no source is set yet. Taps go
 * through onClick: the music button pauses or resumes, the like button flips the like state and
 * posts it, and the comment button opens the comment page and pauses the music. Back press, the
 * back button and onDestroy all go through releaseMusic.
 */
package com.example.memoryproject.home.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.PhotoTempAdapter;
import com.example.memoryproject.model.PDBean;
import com.example.memoryproject.model.PhotoTempBean;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册照片详情页面
 */
@SuppressLint("NonConstantResourceId")
public class PhotoDetailsActivity extends AppCompatActivity {

    @BindView(R.id.tv_common_save)
    TextView tv_common_save;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_select_group)
    ImageView iv_select_group;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.iv_common_back_two)
    ImageView iv_common_back_two;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_talk_num)
    TextView tvTalkNum;
    /**
     * Resolved from resources at bind time rather than being a view; used as the title text
     * colour.
     */
    @BindColor(R.color.my_need_color_small)
    int my_need_color_small;
    @BindView(R.id.rv_photo_box)
    RecyclerView rv_photo_box;

    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * True while no stream is set on the player. It turns false once loadAlbum sets a source, and
     * back to true in releaseMusic. loadAlbum sets a source only while this is true, so reloads on
     * later resumes leave a playing stream alone.
     */
    private boolean musicReleased = true;
    /**
     * Starts true because initViews shows the spinning play icon before any music is known. The
     * music button, the comment button and onResume flip it.
     */
    private boolean isPlaying = true;
    /**
     * Mirrors the selected state of the like count and decides which status the next like tap
     * sends.
     */
    private boolean isLiked = false;
    private String token, albumId;

    //音乐旋转动画
    private Animation rotateAnim;
    /**
     * Shared request body for postPraise. z_id is put once in initViews, status on each like tap
     * and p_type on each post, so every post carries all three.
     */
    private Map<String, Object> params = new HashMap<>();
    private List<PhotoTempBean> photoList = new ArrayList<>();
    private PhotoTempAdapter adapter;
    private Unbinder unbinder;

    /**
     * The musicReleased guard means back press, the back button and onDestroy together release the
     * player at most once. Each of them leaves the page, so answers still on their way are
     * cancelled: none reaches the released player or the views that unbind clears.
     */
    private void releaseMusic() {
        OkGo.getInstance().cancelTag(this);
        if (!musicReleased) {
            mediaPlayer.reset();
            mediaPlayer.release();
            musicReleased = true;
        }
    }

    /**
     * Sends the current params as JSON with the saved token. On code 200 the like count shows the
     * server's data value; on any other code the text is left as it was, while onClick has already
     * changed the selected state.
     */
    private void postPraise() {
        params.put("p_type", 1);
        String paramsJson = JSON.toJSONString(params);
        PostRequest postRequest = OkGo.post("https://test.albumserver.example/api/Praise/editPraise");
        // The activity tag lets releaseMusic cancel this request when the page is left.
        postRequest.tag(this);
        postRequest.headers("token", token);
        postRequest.upJson(JSON.parseObject(paramsJson).toString());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject json = JSON.parseObject(response.body());
                int code = json.getIntValue("code");
                if(code == 200){
                    // Example: a data value of 13 shows "13". fastjson's getIntValue gives 0 when
                    // the key is missing.
                    tvLikeNum.setText(String.valueOf(json.getIntValue("data")));
                }
            }
        });
    }

    private void initViews() {
        // Kept for the listeners and the adapter below, which need the activity as a Context.
        context = this;
        mediaPlayer = new MediaPlayer();
        // The album's music is a remote stream: it is prepared off the main thread and starts once ready.
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        // A stream that fails to prepare is reported as a failed prepare() was.
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            Toast.makeText(context, "不支持您的音频", Toast.LENGTH_LONG).show();
            return true;
        });
        // Read from shared preferences and sent as the token header on both requests.
        token = SpUtils.getString(MyApp.getContext(), "token");
        // Adapts the shared title bar: the save text is hidden, a second back icon is shown, and
        // the music button spins with the play image, matching the starting value of isPlaying.
        tv_common_save.setVisibility(View.GONE);
        tv_common_title.setText("");
        tv_common_title.setTextColor(my_need_color_small);
        iv_common_back.setVisibility(View.GONE);
        iv_select_group.setVisibility(View.VISIBLE);
        iv_common_back_two.setVisibility(View.VISIBLE);

        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnim.setInterpolator(linearInterpolator);
        iv_select_group.startAnimation(rotateAnim);
        iv_select_group.setImageResource(R.mipmap.tianqi_music_btn);

        // The album id is both the query of loadAlbum and the z_id sent with likes and to the
        // comment page.
        albumId = getIntent().getStringExtra("id");
        params.put("z_id", albumId);

        /*
         * 相册列表
         * */
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_photo_box.setLayoutManager(layoutManager);
        // Snapping makes the list move one photo per swipe.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv_photo_box);
        // loadAlbum refills this same photoList object and then notifies the adapter, so the click
        // lookup below always indexes the list that is shown.
        adapter = new PhotoTempAdapter(photoList, context, 2);
        rv_photo_box.setAdapter(adapter);
        // A tap on a page shows its picture on its own.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> startActivity(
                new Intent(context, PhotoViewActivity.class).putExtra("url", PhotoTempAdapter.picUrl(photoList.get(position)))));
    }

    /**
     * 获取相册详情
     */
    private void loadAlbum() {
        // Called on every resume, so coming back from the comment page refreshes the counts,
        // photos and like state.
        Request postRequest = OkGo.post("https://test.albumserver.example/api/album/albumInfo");
        postRequest.tag(this);
        postRequest.headers("token", token);
        postRequest.params("id", albumId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                int code = json.getIntValue("code");
                if (code == 200) {
                    // getZan and getPing_lun fill the like and comment counts; the photo list is
                    // cleared and refilled in place.
                    PDBean bean = json.getJSONObject("data").toJavaObject(PDBean.class);
                    Logger.d(bean.toString());
                    tv_common_title.setText(bean.getName());
                    tvLikeNum.setText(bean.getZan() + "");
                    tvTalkNum.setText(bean.getPing_lun() + "");
                    photoList.clear();
                    photoList.addAll(bean.getImgs());
                    adapter.notifyDataSetChanged();
                    // Sets a source only while none is set. setDataSource on a player that already
                    // has one is not allowed, and this guard also keeps a later resume from
                    // restarting the music.
                    if (musicReleased && !TextUtils.isEmpty(bean.getMusic())) {
                        //初始化播放音乐
                        try {
                            // The music value is a path appended to the server root to form the
                            // stream address.
                            mediaPlayer.setDataSource("https://test.albumserver.example/" + bean.getMusic());
                            // Set before prepare, so releaseMusic still frees the player if
                            // prepare fails.
                            musicReleased = false;
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setLooping(true);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "不支持您的音频", Toast.LENGTH_LONG).show();
                        }
                    }

                    //点赞状态 0 ：否未点赞 1：点赞
                    if (bean.getStatus() == 1) {
                        tvLikeNum.setSelected(true);
                        isLiked = true;
                    } else {
                        tvLikeNum.setSelected(false);
                        isLiked = false;
                    }
                }
            }
        });
    }

    //重写返回操作，释放音乐资源
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then releaseMusic stops the player and cancels
        // pending requests.
        super.onBackPressed();
        releaseMusic();
    }

    @OnClick({R.id.ll_common_back, R.id.rl_opt_one, R.id.rl_opt_two, R.id.rl_opt_three, R.id.iv_select_group})
    public void onClick(View view) {
        // One handler for every bound click; the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_select_group:
                // When paused, this restores the play icon and the spin and resumes playback. The
                // early return keeps the pause branch below for the playing case only.
                if (!isPlaying) {
                    iv_select_group.setImageResource(R.mipmap.tianqi_music_btn);
                    iv_select_group.startAnimation(rotateAnim);
                    mediaPlayer.start();
                    isPlaying = true;
                    return;
                }
                iv_select_group.setImageResource(R.mipmap.stopmusict);
                iv_select_group.clearAnimation();
                mediaPlayer.pause();
                isPlaying = false;
                break;
            case R.id.ll_common_back:
                releaseMusic();
                finish();
                break;
            case R.id.rl_opt_one:
                // Toggle: not liked becomes liked with status 1, and liked becomes not liked with
                // status 0. The view updates at once, and postPraise then sends the new status.
                if (!isLiked) {
                    tvLikeNum.setSelected(true);
                    isLiked = true;
                    params.put("status", 1);
                } else {
                    tvLikeNum.setSelected(false);
                    isLiked = false;
                    params.put("status", 0);
                }
                postPraise();
                break;
            case R.id.rl_opt_two:
                Logger.d("评论");
                // The comment page receives the album as z_id and status as the String "1".
                Intent intentTwo = new Intent(context, CommentOnActivity.class);
                intentTwo.putExtra("z_id", albumId);
                intentTwo.putExtra("status", "1");
                startActivity(intentTwo);
                //进入评论页时暂停音乐
                mediaPlayer.pause();
                // With isPlaying false, onResume starts the music again when the user returns.
                isPlaying = false;
                break;
            case R.id.rl_opt_three:
                Logger.d("转发");
                ToastUtils.showShort( "暂未开通");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initViews, which reads the bound views and colour.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_details);
        StatusBarUtils.setStatusBar(this);
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and releasing before unbind keeps callbacks away from views that unbind
        // nulls. unbind may run only once, and onDestroy provides that.
        releaseMusic();
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first resume, so the initial load happens here and not in
        // onCreate.
        loadAlbum();
        // Any pause, from the comment page or the music button, is undone when the page resumes.
        if (!isPlaying) {
            mediaPlayer.start();
            isPlaying = true;
        }
    }
}

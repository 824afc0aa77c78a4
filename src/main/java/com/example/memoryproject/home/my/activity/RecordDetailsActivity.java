/*
 * Shows one note whose id comes in the intent extra "id". Each onResume posts the id to the detail
 * endpoint; a code-200 answer fills the text, date parts, counts, image grid, background and like
 * state, and hides the loading skeleton. The answer's music is set on the MediaPlayer only while
 * musicStopped is true and loops once prepared. musicPlaying separately tracks the play/pause
 * toggle shared by the music button, the comment page and onResume. Likes flip on screen first,
 * then go to the praise endpoint, whose answer sets the count.
 */
package com.example.memoryproject.home.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.ImageSingleAdapter;
import com.example.memoryproject.home.my.bean.NodeModel;
import com.example.memoryproject.utils.SpUtils;
import com.example.memoryproject.utils.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.draggable.library.extension.ImageViewerHelper;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordDetailsActivity extends AppCompatActivity {

    @BindView(R.id.iv_back_btn)
    ImageView ivBackBtn;
    @BindView(R.id.tv_year_box)
    TextView tvYearBox;
    @BindView(R.id.tv_time_box)
    TextView tvTimeBox;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recycler_imgs)
    RecyclerView recyclerImgs;
    @BindView(R.id.iv_music_status)
    ImageView ivMusicStatus;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_talk_num)
    TextView tvTalkNum;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Body for like requests: z_id is put in initView, status on each toggle and p_type in
     * togglePraise, so all three travel together.
     */
    private Map<String, Object> params;
    /**
     * True while the player has no data source in use; it turns false once music is set and true
     * again only after releaseMusic.
     */
    private boolean musicStopped = true;
    private Animation rotateAnim;
    private Context context;
    private List<NodeModel> noteNodes;
    private ImageSingleAdapter imageAdapter;
    private MediaPlayer mediaPlayer;
    /**
     * State of the play/pause toggle; it starts true to match the rotation animation started in
     * initView.
     */
    private boolean musicPlaying = true;
    private String zId;
    private SkeletonScreen skeletonScreen;
    /**
     * Like state, mirrored by tvLikeNum's selected state; set from the server's status and flipped
     * by each tap.
     */
    private boolean liked = false;
    /**
     * Full URLs for the image viewer, kept in the same order as noteNodes so that one grid
     * position indexes both lists.
     */
    private List<String> imageUrls = new ArrayList<>();
    private void initView() {
        //图片旋转动画
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnim.setInterpolator(linearInterpolator);
        ivMusicStatus.startAnimation(rotateAnim);

        // The skeleton layout covers rootView until loadNoteDetail hides it.
        ViewSkeletonScreen.Builder skeletonBuilder = Skeleton.bind(rootView);
        skeletonBuilder.load(R.layout.activity_record_details_skeleton);
        skeletonBuilder.color(R.color.shimmer_color);
        skeletonBuilder.shimmer(true);
        skeletonBuilder.angle(10);
        skeletonBuilder.duration(500);
        skeletonScreen = skeletonBuilder.show();
        params = new HashMap<>();
        context = this;

        noteNodes = new ArrayList<>();

        // The id is stored both as z_id for like requests and as zId for loading the note and for
        // the comment page.
        String id = getIntent().getStringExtra("id");
        params.put("z_id",id);
        zId = id;

        GridLayoutManager mgr = new GridLayoutManager(context, 3);
        recyclerImgs.setLayoutManager(mgr);
        imageAdapter = new ImageSingleAdapter(noteNodes, context);
        recyclerImgs.setAdapter(imageAdapter);

        mediaPlayer = new MediaPlayer();
        // The note's music is a remote stream: it is prepared off the main thread and starts once ready.
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        // A stream that fails to prepare is reported as a failed prepare() was.
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            Toast.makeText(context, "不支持您的音频", Toast.LENGTH_LONG).show();
            return true;
        });

        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Logger.d(adapter.getItem(position).toString());

                //查看大图
                ImageViewerHelper.INSTANCE.showImages(context, imageUrls, position, true);
            }
        });
    }

    /**
     * Posts noteId with the stored token. The answer is applied only when code is 200; otherwise
     * the page stays as it was, skeleton included.
     */
    public void loadNoteDetail(String noteId) {
        String token = SpUtils.getString(MyApp.getInstance(), "token");
        Request request = OkGo.post("https://app.example/api/notepad/sel");
        request.tag(this);
        request.headers("token", token);
        request.params("id", noteId);
        request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d(response.body());
                        JSONObject json = JSON.parseObject(response.body());

                        if (json.getIntValue("code") == 200) {
                            JSONObject data = json.getJSONObject("data");
                            tvContent.setText(data.getString("body"));
                            tvYearBox.setText(data.getString("create_time1"));
                            // For create_time3 "a" and create_time2 "b", the box shows "a/b".
                            tvTimeBox.setText(data.getString("create_time3") + "/" + data.getString("create_time2"));
                            tvLikeNum.setText("" + data.getIntValue("zan"));
                            tvTalkNum.setText("" + data.getIntValue("ping_lun"));
                            JSONArray images = data.getJSONArray("bj_img");
                            // Both lists are cleared before refilling, because this runs on every
                            // resume and would otherwise append the images again.
                            noteNodes.clear();
                            imageUrls.clear();
                            for (int i = 0; i < images.size(); i++) {
                                // The grid gets the path as sent; the viewer gets the same path
                                // prefixed with the site root.
                                noteNodes.add(new NodeModel((String) images.get(i)));
                                imageUrls.add("https://app.example/" + images.get(i));
                            }
                            imageAdapter.notifyDataSetChanged();
                            // Runs only while no source is set, so a later resume reloads the page
                            // but skips this block; MediaPlayer accepts setDataSource only in its
                            // idle state.
                            if (musicStopped){
                                //加载音乐
                                if (!TextUtils.isEmpty(data.getString("music"))){
                                    try {
                                        mediaPlayer.setDataSource("https://app.example/" + data.getString("music"));
                                        // The flag is cleared before prepareAsync so that
                                        // releaseMusic frees the player even if preparing has not
                                        // finished; the prepared listener set in initView then
                                        // starts playback.
                                        musicStopped = false;
                                        mediaPlayer.prepareAsync();
                                        mediaPlayer.setLooping(true);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        Toast.makeText(context, "不支持您的音频", Toast.LENGTH_LONG).show();
                                    }
                                }


                            }

                            //加载背景图片
                            Glide.with(context).load("https://app.example/" + data.getString("thumb")).into(ivBackground);
                            // Colour type 0 switches the text and the line to black; any other
                            // value leaves the colours as they are.
                            if(data.getIntValue("color_type") == 0){
                                tvContent.setTextColor(Color.BLACK);
                                tvYearBox.setTextColor(Color.BLACK);
                                tvTimeBox.setTextColor(Color.BLACK);
                                viewLine.setBackgroundColor(Color.parseColor("#000000"));
                            }

                            //点赞状态
                            Logger.d(data.getIntValue("status")+"");
                            // Status 1 means liked; any other value clears the like.
                            if( data.getIntValue("status")==1){
                                tvLikeNum.setSelected(true);
                                liked = true;
                            }else{
                                tvLikeNum.setSelected(false);
                                liked = false;
                            }


                            // Hidden only here, after every field has been filled.
                            skeletonScreen.hide();
                        }

                    }
                });
    }

    /**
     * Does nothing when the flag is already true, so calls from back, onBackPressed and onDestroy
     * release the player at most once. Each of them leaves the page, so answers still on their way
     * are cancelled: a reload would otherwise find the flag true again and set its music on the
     * released player.
     */
    private void releaseMusic() {
        OkGo.getInstance().cancelTag(this);
        //释放音乐
        if (!musicStopped) {
            mediaPlayer.reset();
            mediaPlayer.release();
            musicStopped = true;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and releaseMusic then cancels pending
        // requests and frees the player; the later call from onDestroy finds musicStopped true and
        // frees nothing more.
        super.onBackPressed();
        releaseMusic();
    }

    @OnClick({R.id.iv_back_btn, R.id.iv_music_status, R.id.rl_opt_one, R.id.rl_opt_two, R.id.rl_opt_three})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_btn:
                releaseMusic();
                finish();

                break;
            case R.id.iv_music_status:
                // The button swaps the icon and the animation together with the player state.
                if (!musicPlaying) {
                    ivMusicStatus.setImageResource(R.mipmap.tianqi_music_btn);
                    ivMusicStatus.startAnimation(rotateAnim);
                    mediaPlayer.start();
                    musicPlaying = true;
                } else {
                    ivMusicStatus.setImageResource(R.mipmap.stopmusict);
                    ivMusicStatus.clearAnimation();
                    mediaPlayer.pause();
                    musicPlaying = false;
                }
                break;
            case R.id.rl_opt_one:
                // The like flips on screen before the request; the new status (1 liked, 0 not)
                // goes into params for togglePraise.
                if (!liked){
                    tvLikeNum.setSelected(true);
                    liked = true;
                    params.put("status",1);
                }else{
                    tvLikeNum.setSelected(false);
                    liked = false;
                    params.put("status",0);
                }
                togglePraise();
                break;
            case R.id.rl_opt_two:
                Logger.d("评论");
                // The comment page gets zId and status "2". Music is paused and musicPlaying
                // cleared so that onResume starts it again on return.
                Intent intent = new Intent(context, CommentOnActivity.class);
                intent.putExtra("z_id",zId);
                intent.putExtra("status","2");//状态
                startActivity(intent);
                //进入评论页时暂停音乐
                mediaPlayer.pause();
                musicPlaying = false;

                break;
            case R.id.rl_opt_three:
                Logger.d("转发");
                ToastUtils.showShort("暂未开通");

                break;
            default:
                break;
        }
    }

    /**
     * Sends z_id, status and p_type 2 as JSON, for example {"z_id":"7","status":1,"p_type":2}; on
     * code 200, the answer's data replaces the like count.
     */
    private void togglePraise() {
        params.put("p_type",2);

        String paramsJson = JSON.toJSONString(params);
        JSONObject jsonObject = JSON.parseObject(paramsJson);

        String token = SpUtils.getString(MyApp.getInstance(), "token");
        PostRequest<String> request = OkGo.post("https://app.example/api/Praise/editPraise");
        request.tag(this);
        request.headers("token", token);
        request.upJson(jsonObject.toString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                JSONObject json = JSON.parseObject(response.body());
                if (json.getIntValue("code") == 200){
                    tvLikeNum.setText(String.valueOf(json.getIntValue("data")));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_details);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadNoteDetail(zId);
        // Any pause recorded in musicPlaying, whether from the music button or from opening the
        // comment page, is undone here.
        if (!musicPlaying){
            mediaPlayer.start();
            musicPlaying = true;
        }

    }

    @Override
    protected void onDestroy() {
        // releaseMusic frees nothing more if back or onBackPressed has already run it.
        super.onDestroy();
        releaseMusic();
    }
}

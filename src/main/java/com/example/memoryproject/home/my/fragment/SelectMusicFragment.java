/*
 * Searches tracks by the text in the search box and lists them. The first load sends the box's
 * still-empty text, and each search key on the keyboard sends the current text again. Every code
 * 200 answer replaces the whole list, which the adapter shares. A tap on a row's tv_collect view
 * stores that track's music_gequ value under the music_url preference and finishes the host
 * activity. musicUrl can be overridden, so a subclass can point the same screen at another source.
 */
package com.example.memoryproject.home.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.my.adapter.UseMusicAdapter;
import com.example.memoryproject.model.MusicBean;
import com.example.memoryproject.utils.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The "搜索音乐" tab of MyMusicActivity: the music found by the typed words (all of it before a
 * search); "使用" stores the track under music_url, where the album and diary screens read it, and
 * closes the music screen.
 */
public class SelectMusicFragment extends Fragment {

    /**
     * Shared with UseMusicAdapter by reference, so positions given by the adapter index it
     * directly.
     */
    private final List<MusicBean> musics = new ArrayList<>();
    private UseMusicAdapter adapter;
    /**
     * Protected, so subclasses can read the search box too.
     */
    protected EditText search;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_music, container, false);
        search = view.findViewById(R.id.et_search_music);
        RecyclerView list = view.findViewById(R.id.rv_music);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UseMusicAdapter(musics, getContext());
        list.setAdapter(adapter);
        // Only taps on tv_collect reach the child click listener below; a tap elsewhere on a row
        // does nothing here.
        adapter.addChildClickViewIds(R.id.tv_collect);
        adapter.setOnItemChildClickListener((baseQuickAdapter, v, position) -> {
            // The preference is written before finish, so it is stored by the time the host
            // activity closes.
            SpUtils.putString(MyApp.getContext(), "music_url", musics.get(position).getMusic_gequ());
            requireActivity().finish();
        });
        search.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action loads. Returning true consumes that action, and
            // any other action falls through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                loadMusic();
                return true;
            }
            return false;
        });
        loadMusic();
        return view;
    }

    /** Where the tab's tracks come from. */
    protected String musicUrl() {
        return "https://api.memoryproject.example/api/music/selMusic";
    }

    private void loadMusic() {
        OkGo.<String>get(musicUrl())
                .tag(this)
                .headers("token", SpUtils.getString(MyApp.getContext(), "token"))
                .params("content", search.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        if (json.getIntValue("code") == 200) {
                            // The list is cleared only on a code 200 answer, so a failed search
                            // keeps the previous results.
                            musics.clear();
                            musics.addAll(JSON.parseArray(json.getJSONObject("data").getJSONArray("data").toJSONString(), MusicBean.class));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}

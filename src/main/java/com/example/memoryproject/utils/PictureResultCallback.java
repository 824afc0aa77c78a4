package com.example.memoryproject.utils;

import android.content.Context;

import com.example.memoryproject.home.my.adapter.GridImageAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;
import java.util.Map;

/**
 * The picker's answer for a form with a picture grid: the picked pictures fill the grid, and each is
 * uploaded; its path on the server goes into the form's map under the picture's compress path.
 */
public class PictureResultCallback implements OnResultCallbackListener<LocalMedia> {

    private final GridImageAdapter adapter;
    private final String token;
    private final Map<String, String> uploaded;
    private final Context context;

    public PictureResultCallback(GridImageAdapter adapter, String token, Map<String, String> uploaded, Context context) {
        this.adapter = adapter;
        this.token = token;
        this.uploaded = uploaded;
        this.context = context;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        adapter.setList(result);
        adapter.notifyDataSetChanged();
        PageUtils pageUtils = PageUtils.getInstance();
        pageUtils.setImageView(null);
        for (LocalMedia media : result) {
            pageUtils.setUploadKey(media.getCompressPath());
            pageUtils.uploadImage(media.getCompressPath(), context, token, uploaded);
        }
    }

    @Override
    public void onCancel() {
    }
}

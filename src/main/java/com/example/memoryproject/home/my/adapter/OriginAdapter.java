package com.example.memoryproject.home.my.adapter;

import android.content.Context;

/**
 * The picture grid of the surname-origin, migration and likeness posts: the same cells as
 * DomesticAdapter's.
 */
public class OriginAdapter extends DomesticAdapter {

    public OriginAdapter(Context context) {
        super(context);
    }
}

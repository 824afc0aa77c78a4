/*
 * Stand-in for ethanhua Skeleton 1.1.x's ViewSkeletonScreen: show() swaps the view, inside its
 * parent and with its layout params, for the layout given to load() (a plain view in the given
 * colour when there is none); hide() swaps the view back. The placeholder is plain: shimmer,
 * angle and duration are accepted, and nothing is animated.
 */
package com.ethanhua.skeleton;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

public class ViewSkeletonScreen implements SkeletonScreen {
    private static final String TAG = "ViewSkeletonScreen";
    private final View actualView;
    private final Builder builder;
    private View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        this.builder = builder;
        this.actualView = builder.view;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null) {
            Log.e(TAG, "the source view have not attach to any view");
            return;
        }
        if (skeletonView == null) {
            if (builder.layoutResId != 0) {
                skeletonView = LayoutInflater.from(actualView.getContext()).inflate(builder.layoutResId, parent, false);
            } else {
                skeletonView = new View(actualView.getContext());
                if (builder.colorResId != 0) {
                    skeletonView.setBackgroundColor(ContextCompat.getColor(actualView.getContext(), builder.colorResId));
                }
            }
        }
        swap(actualView, skeletonView);
    }

    @Override
    public void hide() {
        if (skeletonView != null) {
            swap(skeletonView, actualView);
        }
    }

    private static void swap(View shown, View replacement) {
        ViewGroup parent = (ViewGroup) shown.getParent();
        if (parent == null || replacement.getParent() != null) {
            return;
        }
        int index = parent.indexOfChild(shown);
        parent.removeView(shown);
        parent.addView(replacement, index, shown.getLayoutParams());
    }

    public static class Builder {
        private final View view;
        private int layoutResId;
        private int colorResId;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int skeletonLayoutResID) {
            this.layoutResId = skeletonLayoutResID;
            return this;
        }

        /**
         * The library turns this colour resource into the shimmer's colour over the loaded layout;
         * here it only fills the plain view shown when load() was not given, and it has no effect
         * once a layout is set.
         */
        public Builder color(int shimmerColor) {
            this.colorResId = shimmerColor;
            return this;
        }

        /**
         * The library shimmers by default and uses this flag, angle and duration to drive the
         * animation; this stub drops all three and returns the builder unchanged.
         */
        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public Builder angle(int shimmerAngle) {
            return this;
        }

        public Builder duration(int shimmerDuration) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen skeletonScreen = new ViewSkeletonScreen(this);
            skeletonScreen.show();
            return skeletonScreen;
        }
    }
}

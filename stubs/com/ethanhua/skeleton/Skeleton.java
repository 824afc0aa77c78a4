/*
 * Stand-in for ethanhua Skeleton 1.1.x's Skeleton: bind(view) starts the builder of the
 * placeholder that stands in the view's place while its data loads.
 */
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}

/*
 * Stand-in for ethanhua Skeleton 1.1.x's SkeletonScreen: show() puts the placeholder in the
 * view's place, hide() puts the view back.
 */
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}

/*
 * Stand-in for youth Banner 1.4.x's listener.OnBannerListener: called with the 0-based position of
 * the tapped image.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

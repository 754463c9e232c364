/*
 * Runs on every global layout of the order screen and moves the hint above the thumb. Widths and
 * heights are known only after layout, which is why positionHint is not called from onCreate.
 */
package com.belmetor.plusfollow;

import android.view.ViewTreeObserver;

class SeekBarHintLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AddOrderActivity activity;

    SeekBarHintLayoutListener(AddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        this.activity.positionHint(this.activity.seekBar);
    }
}

/*
 * Keeps the follower and diamond labels in step with the seek bar, using the same progress +
 * minValue mapping as getSelectedValue.
 */
package com.belmetor.plusfollow;

import android.widget.SeekBar;

class OrderSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final AddOrderActivity activity;

    OrderSeekBarListener(AddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, progress 400 gives 500 followers and 1000 diamonds.
        this.activity.updateLabels(
                this.activity.minValue + progress,
                this.activity.diamondsPerFollower * (this.activity.minValue + progress)
        );
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Recomputes from the bar's final progress when the drag ends, giving the same values
        // onProgressChanged last showed.
        int v = this.activity.getSelectedValue(seekBar);
        this.activity.updateLabels(v, v * this.activity.diamondsPerFollower);
    }
}

/*
 * Keeps FindAccountActivity's next button enabled exactly while the username field holds at least
 * one character, rechecked after every edit; the two earlier callbacks do nothing.
 */
package com.belmetor.plusfollow;

import android.text.Editable;
import android.text.TextWatcher;

class UsernameTextWatcher implements TextWatcher {

    final FindAccountActivity activity;

    UsernameTextWatcher(FindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.nextButton.setEnabled(s.length() > 0);
    }
}

/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves.
 * Written from this app's callers: the date chosen in the picker.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

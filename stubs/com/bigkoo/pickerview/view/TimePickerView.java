/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves.
 * Written from this app's callers: show() opens the platform date picker at the builder's date and
 * reports the chosen day to the listener on OK.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final Calendar date;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, Calendar date, OnTimeSelectListener listener) {
        this.context = context;
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        this.listener = listener;
    }

    public void show() {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                date.clear();
                date.set(year, month, day);
                if (listener != null) listener.onTimeSelect(date.getTime(), view);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }
}

/*
 * Scroll listener for a month list RecyclerView that keeps the holder's title and selected index
 * in step with the scrolled month. On each scroll callback it takes a month offset from the layout
 * manager, choosing the source by horizontal scroll direction. It adds that offset to the base
 * month of the picker bounds and stores the result as the holder's current month. It then formats
 * that month as month and year for the title and selects its index.
 */
package com.rallevex.recgo;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.os.Build;
import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public final class MonthScrollListener extends RecyclerView.OnScrollListener {
    public final MonthViewHolder monthHolder;
    public final com.google.android.material.datepicker.uc2 pickerState;

    public MonthScrollListener(MonthViewHolder monthViewHolder, com.google.android.material.datepicker.uc2 pickerState) {
        this.monthHolder = monthViewHolder;
        this.pickerState = pickerState;
    }

    @Override
    public final void Á(RecyclerView recyclerView, int dx, int dy) {
        int axis;
        PickerBounds calendarConstraints = this.pickerState.À;
        // Negative dx reads one layout manager position and any other value reads the other;
        // either result is used as a count of months added to the base month.
        if (dx < 0) {
            axis = ((LinearLayoutManager) this.monthHolder.recyclerView.getLayoutManager()).J();
        } else {
            axis = ((LinearLayoutManager) this.monthHolder.recyclerView.getLayoutManager()).K();
        }
        Calendar utcCopy = CalendarUtils.utcCopy(calendarConstraints.month.calendar);
        // Field 2 is Calendar.MONTH, so this adds axis months and rolls the year as needed: a
        // November base plus 3 gives February of the next year.
        utcCopy.add(2, axis);
        this.monthHolder.currentMonth = new MonthDate(utcCopy);
        TextView textView = this.monthHolder.monthTitle;
        Calendar utcCopy2 = CalendarUtils.utcCopy(calendarConstraints.month.calendar);
        utcCopy2.add(2, axis);
        // Field 5 is DAY_OF_MONTH, so the title is built from the first day of that month.
        utcCopy2.set(5, 1);
        Calendar utcCopy3 = CalendarUtils.utcCopy(utcCopy2);
        utcCopy3.get(2);
        utcCopy3.get(1);
        utcCopy3.getMaximum(7);
        utcCopy3.getActualMaximum(5);
        utcCopy3.getTimeInMillis();
        long timeInMillis = utcCopy3.getTimeInMillis();
        String formatDateTime;
        // ICU skeleton formatting needs API 24; older devices fall back to DateUtils with fixed
        // flags.
        if (Build.VERSION.SDK_INT >= 24) {
            Locale locale = Locale.getDefault();
            AtomicReference reference = CalendarUtils.reference;
            DateFormat instanceForSkeleton = DateFormat.getInstanceForSkeleton("yMMMM", locale);
            instanceForSkeleton.setTimeZone(IcuCompat.timeZone());
            DisplayContext context = DisplayContext.CAPITALIZATION_FOR_STANDALONE;
            IcuCompat.setStandaloneCapitalization(instanceForSkeleton);
            formatDateTime = instanceForSkeleton.format(new Date(timeInMillis));
        } else {
            formatDateTime = DateUtils.formatDateTime(null, timeInMillis, 8228);
        }
        textView.setText(formatDateTime);
        // The selection follows the same month that was stored as currentMonth above.
        this.monthHolder.setSelectedIndex(calendarConstraints.month.indexOf(this.monthHolder.currentMonth));
    }
}

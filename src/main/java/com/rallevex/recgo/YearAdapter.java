/*
 * Adapter for a list of consecutive years, with one row per year of the calendar's span.
 * onCreateViewHolder inflates a TextView per row, and onBindViewHolder sets its text to the year
 * and picks a content description depending on whether that year matches field 1 of
 * CalendarUtils.getDateFields().
 */
package com.rallevex.recgo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public final class YearAdapter extends RecyclerView.Adapter {
    public final MonthViewHolder config;

    public YearAdapter(MonthViewHolder config) {
        this.config = config;
    }

    @Override
    public final int getItemCount() {
        // Row count equals the span, one row per year starting at start.year.
        return config.calendar.yearSpan;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextViewHolder holder2 = (TextViewHolder) holder;
        MonthViewHolder config = this.config;
        // Years follow positions: with start.year 50, position 4 shows 54.
        int year = config.calendar.start.year + position;
        // Formatting with the default locale renders digits in that locale's style.
        String format = String.format(Locale.getDefault(), "%d", Integer.valueOf(year));
        TextView textView = holder2.textView;
        textView.setText(format);
        Context context = textView.getContext();
        int i = CalendarUtils.getDateFields().get(1);
        // The current-year description is chosen only when field 1 matches this row's year.
        textView.setContentDescription(i == year ? String.format(context.getString(R.string.mtrl_picker_navigate_to_current_year_description), Integer.valueOf(year)) : String.format(context.getString(R.string.mtrl_picker_navigate_to_year_description), Integer.valueOf(year)));
        ClickContext clickContext = config.clickContext;
        if (CalendarUtils.getDateFields().get(1) == year) {
            Object currentYearItem = clickContext.currentYearItem;
            throw null;
        }
        Object yearItem = clickContext.yearItem;
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new TextViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_year, parent, false));
    }
}

/*
 * Lays out one month as a fixed grid of day cells for an AdapterView. Cells before the month's
 * first weekday and after its last day are hidden and disabled, and the rest show the day number.
 * getFirstOffset and getLastPosition give the range of positions that map to days, and getItem and
 * getView both use that range.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

public final class CalendarAdapter extends BaseAdapter {
   /**
    * Calendar field 4 is WEEK_OF_MONTH, so this is the largest number of week rows a month can
    * span.
    */
   public static final int WEEKS_PER_MONTH = CalendarUtils.getCalendar(null).getMaximum(4);
   public static final int MAX_CELLS;
   /**
    * Created on the first getView call from the parent's context and reused afterwards.
    */
   public ClickContext cachedStyle;
   public final MonthDate month;
   public final CalendarConstraints constraints;

   static {
      // Fields 5 and 7 are DAY_OF_MONTH and DAY_OF_WEEK. For a Gregorian calendar this gives 7 +
      // 31 - 1 = 37 cells, enough for a 31-day month that starts in the last column.
      int maxDaysInMonth = CalendarUtils.getCalendar(null).getMaximum(5);
      MAX_CELLS = CalendarUtils.getCalendar(null).getMaximum(7) + maxDaysInMonth - 1;
   }

   public CalendarAdapter(MonthDate month, CalendarConstraints constraints) {
      this.month = month;
      this.constraints = constraints;
      // This constructor never completes normally.
      throw null;
   }

   @Override
   public final int getCount() {
      return MAX_CELLS;
   }

   @Override
   public final Long getItem(int position) {
      // Example: with a first offset of 3, position 3 maps to day 1 and position 9 to day 7.
      // Positions outside the month return null.
      if (position >= this.getFirstOffset() && position <= this.getLastPosition()) {
         int day = position - this.getFirstOffset() + 1;
         Calendar calendar = CalendarUtils.copyCalendar(this.month.calendar);
         calendar.set(5, day);
         return calendar.getTimeInMillis();
      }

      return null;
   }

   @Override
   public final long getItemId(int position) {
      // Gives the row index: with daysInWeek 7, positions 0-6 get id 0 and 7-13 get id 1, so ids
      // depend only on position.
      return position / this.month.daysInWeek;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      Context context = parent.getContext();
      if (this.cachedStyle == null) {
         this.cachedStyle = new ClickContext(context, 5);
      }

      TextView dayView = (TextView)convertView;
      if (convertView == null) {
         dayView = (TextView)LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_day, parent, false);
      }

      // Negative for leading blank cells, and at or past daysInMonth for trailing blank cells.
      // Visibility 0 is VISIBLE and 8 is GONE.
      int dayIndex = position - this.getFirstOffset();
      if (dayIndex >= 0) {
         MonthDate current = this.month;
         if (dayIndex < current.daysInMonth) {
            dayView.setTag(current);
            // Formats the number with the view's current locale.
            dayView.setText(String.format(dayView.getResources().getConfiguration().locale, "%d", Integer.valueOf(dayIndex + 1)));
            dayView.setVisibility(0);
            dayView.setEnabled(true);
         } else {
            dayView.setVisibility(8);
            dayView.setEnabled(false);
         }
      } else {
         dayView.setVisibility(8);
         dayView.setEnabled(false);
      }

      if (this.getItem(position) != null && dayView != null) {
         dayView.getContext();
         CalendarUtils.getTodayCalendar().getTimeInMillis();
         throw null;
      }

      return dayView;
   }

   @Override
   public final boolean hasStableIds() {
      return true;
   }

   public final int getFirstOffset() {
      int firstDayOfWeek = this.constraints.firstDayOfWeek;
      MonthDate current = this.month;
      Calendar calendar = current.calendar;
      // Field 7 is DAY_OF_WEEK, and a constraint value of zero or less falls back to the
      // calendar's own first day of week. Example with daysInWeek 7: day 1 against a first day of
      // 2 gives -1, which wraps to 6.
      int offset = calendar.get(7) - (firstDayOfWeek <= 0 ? calendar.getFirstDayOfWeek() : firstDayOfWeek);
      return offset < 0 ? offset + current.daysInWeek : offset;
   }

   public final int getLastPosition() {
      // Example: an offset of 6 and a 31-day month give 36, the final cell of a 37-cell grid.
      return this.getFirstOffset() + this.month.daysInMonth - 1;
   }
}

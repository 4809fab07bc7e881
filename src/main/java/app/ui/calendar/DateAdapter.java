/*
 * RecyclerView adapter that shows a list of DateMode days as 40 dp square text cells and reports
 * taps to an OnDateClickListener. Callers fill the public dates list and set selectedPosition,
 * with -1 meaning nothing is selected. updateDate rewrites one existing entry in place and
 * refreshes only that row. Each bind picks among three backgrounds and four text colours passed in
 * at construction.
 */
package app.ui.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.R;
import app.ui.DensityUtils;

import com.xy.viewlib.dateview.DateMode;

import java.util.ArrayList;

public final class DateAdapter extends RecyclerView.Adapter<DateViewHolder> {
    public final OnDateClickListener listener;

    public final ArrayList<DateMode> dates;
    public int selectedPosition;

    public final int selectedBackground;
    public final int dayBackground;
    public final int todayBackground;
    public final int selectedTextColor;
    public final int dayTextColor;
    public final int todayTextColor;
    public final int currentMonthTextColor;

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        // Layout params are replaced on every bind, giving the dateText view a fixed 40 dp by 40
        // dp size whatever the layout file sets.
        int width = DensityUtils.dpToPx(holder.itemView.getContext(), 40.0F);
        View view = holder.findView(R.id.dateText);
        LinearLayout.LayoutParams params;
        if (view != null) {
            params = new LinearLayout.LayoutParams(width, width);
            view.setLayoutParams(params);
        }

        TextView tv = holder.findView(R.id.dateText);
        int size = this.dates.size();
        // An out-of-range position leaves the text, colours and click listener from the view's
        // previous bind in place.
        if (position >= 0 && size > position) {
            final DateMode dateMode = dates.get(position);
            if (tv != null) {
                tv.setText(String.valueOf(dateMode.getDay()));
            }

            int textColor;
            // Selection wins over today, and today wins over the current-month check, so a
            // selected today cell uses the selected background and text colour.
            if (this.selectedPosition == position) {
                if (tv != null) {
                    tv.setBackgroundResource(this.selectedBackground);
                }

                if (tv != null) {
                    textColor = this.selectedTextColor;
                    tv.setTextColor(textColor);
                }
            }  else {
                if (!dateMode.isToDay()) {
                    // Days outside the current month get dayTextColor and days inside it get
                    // currentMonthTextColor; both use dayBackground.
                    if (!dateMode.getNowMoth()) {
                        if (tv != null) {
                            textColor = this.dayTextColor;
                            tv.setTextColor(textColor);
                        }

                        if (tv != null) {
                            tv.setBackgroundResource(this.dayBackground);
                        }
                    } else {
                        if (tv != null) {
                            tv.setTextColor(this.currentMonthTextColor);
                        }

                        if (tv != null) {
                            tv.setBackgroundResource(this.dayBackground);
                        }
                    }
                } else {
                    if (tv != null) {
                        tv.setBackgroundResource(this.todayBackground);
                    }

                    if (tv != null) {
                        textColor = this.todayTextColor;
                        tv.setTextColor(textColor);
                    }
                }
            }
            // date 点击
            holder.itemView.setOnClickListener(new DateClickListener(this, dateMode, position));
        }

    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_date, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.dates.size();
    }

    public DateAdapter(int selectedBackground, int dayBackground, int todayBackground,
                       int selectedTextColor, int dayTextColor, int todayTextColor, int currentMonthTextColor,
                       OnDateClickListener listener) {
        super();

        this.selectedBackground = selectedBackground;
        this.dayBackground = dayBackground;
        this.todayBackground = todayBackground;
        this.selectedTextColor = selectedTextColor;
        this.dayTextColor = dayTextColor;
        this.todayTextColor = todayTextColor;
        this.currentMonthTextColor = currentMonthTextColor;
        this.listener = listener;
        this.dates = new ArrayList();
        // No day is selected until a caller sets this field.
        this.selectedPosition = -1;
    }

    public final void updateDate(int position, DateMode date) {
        int size = this.dates.size();
        // Copies the fields into the object already in the list instead of replacing it, so a
        // DateClickListener holding that object sees the new values; an out-of-range position is
        // ignored.
        if (position >= 0 && size > position) {
            (this.dates.get(position)).setYear(date.getYear());
            (this.dates.get(position)).setMonth(date.getMonth());
            (this.dates.get(position)).setDay(date.getDay());
            (this.dates.get(position)).setToDay(date.isToDay());
            (this.dates.get(position)).setNowMoth(date.getNowMoth());
            this.notifyItemChanged(position);
        }

    }

}

/*
 * A bottom sheet around a DateView that returns the picked date as epoch milliseconds through a
 * Kotlin function. Confirming with a date on or after today dismisses the sheet and invokes the
 * callback. An earlier date leaves the sheet open and posts a message through a main-looper
 * Handler.
 */
package app.ui.picker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.braravel.potato.R;
import com.xy.viewlib.dateview.DateMode;
import com.xy.viewlib.dateview.DateView;

import java.util.Calendar;

import app.util.text.AppHelpers;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DatePickerDialog extends BaseDialog implements View.OnClickListener {

    public final Function1<Long, Unit> dateCallback;

    public DatePickerDialog(Context context, Function1<? super Long, Unit> actionDate) {
        super(context);
        // The unchecked cast narrows the wildcard type; the callback is only ever invoked with a
        // Long.
        this.dateCallback = (Function1<Long, Unit>) actionDate;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_date_selected;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initViews() {
        AppUtils.setSafeClickListener(findViewById(R.id.date_sure),this);
    }

    @Override
    public double getWidthRatio() {
        return 1f;
    }

    @Override
    public void onClick(View v) {
        Integer viewId = v != null ? v.getId() : null;
        if (viewId != null && viewId == R.id.date_sure){
            DateMode selectDate = ((DateView)findViewById(R.id.date_view)).getSelectDate();
            // With no date picked, the press is ignored and the sheet stays open.
            if (selectDate == null){
                return;
            }
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar months start at 0; the +1 matches the DateView month, which this code
            // treats as 1-based, as the -1 further down shows.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Accepts dates from today onward. If today is month 5 day 10 of the same year, month
            // 5 day 9 is rejected, day 10 is accepted, and any later year is accepted whatever its
            // month.
            if (year <= selectDate.getYear() && !(year == selectDate.getYear() && month > selectDate.getMonth()) && !(year == selectDate.getYear() && month == selectDate.getMonth() && day > selectDate.getDay())){
                dismiss();
                int selectYear = selectDate.getYear();
                int selectMonth = selectDate.getMonth();
                int selectDay = selectDate.getDay();
                // timestamp of the selected date, keeping the current time of day
                Calendar selectCalendar = Calendar.getInstance();
                selectCalendar.set(Calendar.YEAR, selectYear);
                selectCalendar.set(Calendar.MONTH, selectMonth - 1);
                selectCalendar.set(Calendar.DAY_OF_MONTH, selectDay);
                // The callback runs after dismiss, with the current time of day carried over from
                // getInstance.
                dateCallback.invoke(selectCalendar.getTimeInMillis());
            }else{
                String temp = "不能小于当前日期";
                Context mContext = getContext();
                // The message is posted only when a context is available.
                if (mContext != null && !TextUtils.isEmpty(temp)){
                    AppHelpers.postContextTask(mContext, temp, 0, new Handler(Looper.getMainLooper()));
                }
            }
        }
    }
}

/*
 * A bottom sheet of year, month and day wheels that returns a chosen birthday through
 * ThreeIntCallback. initViews seeds the selected fields from the logged-in user's birthday, limits
 * the year wheel to 1960 through the current year, and selects the seeded values. It also
 * registers itself on the year and month wheels so the day wheel is kept in step. Confirming reads
 * the three wheels, passes them to the callback and then dismisses.
 */
package app.ui.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.zyyoona7.picker.ex.DayWheelView;
import com.zyyoona7.picker.ex.MonthWheelView;
import com.zyyoona7.picker.ex.YearWheelView;
import com.zyyoona7.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.ui.callback.ThreeIntCallback;
import app.ui.dialog.BaseDialog;
import app.user.login.UserUtils;
import app.util2.AppUtils;

public final class BirthdayPickerDialog extends BaseDialog implements View.OnClickListener, WheelView.OnItemSelectedListener {

    public final ThreeIntCallback listener;
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;

    public BirthdayPickerDialog(Context context, ThreeIntCallback callback) {
        super(context);
        this.listener = callback;
        // These defaults, with a 1-based month, stay in place whenever the stored birthday cannot
        // be read.
        selectedYear = 2000;
        selectedMonth = 3;
        selectedDay = 16;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_birth_picker;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initViews() {
        UserUtils util = UserUtils.Companion.getUserUtils(getContext());
        UserBean loginUser = util.getLoginUser();
        String birthdayStr = loginUser != null ? loginUser.getBirthday() : null;
        // Any parse failure is swallowed by the empty catch, leaving the selected fields at their
        // prior values.
        try {
            if (TextUtils.isEmpty(birthdayStr)){
                birthdayStr = "2000:3:16";
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date time = format.parse(birthdayStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(time);
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0,
            // hence the +1 below, so "1995-07-04" gives month 6 and selectedMonth 7.
            int year = calendar.get(1);
            int month = calendar.get(2);
            int day = calendar.get(5);
            selectedYear = year;
            selectedMonth = month + 1;
            selectedDay = day;
        } catch (Exception e) {
        }
        Calendar calendar = Calendar.getInstance();
        // The current year becomes the newest year the wheel offers.
        int year = calendar.get(1);
        ((YearWheelView) this.findViewById(R.id.wv_year)).setMaxYear(year);
        ((YearWheelView) this.findViewById(R.id.wv_year)).setMinYear(1960);
        YearWheelView wheelView = (YearWheelView) this.findViewById(R.id.wv_year);
        // The range fields are written directly and updateYear rebuilds the wheel's items from
        // them before the bounds are clamped.
        wheelView.mStartYear = 1960;
        wheelView.mEndYear = year;
        wheelView.updateYear();
        // Keeps mMaxYear at most mEndYear and mMinYear at least mStartYear, then lifts mMaxYear to
        // mMinYear if it is below. The last check wins, so mMaxYear can exceed mEndYear only when
        // mMinYear does.
        if (wheelView.mMaxYear > wheelView.mEndYear) {
            wheelView.mMaxYear = wheelView.mEndYear;
        }
        if (wheelView.mMinYear < wheelView.mStartYear) {
            wheelView.mMinYear = wheelView.mStartYear;
        }
        if (wheelView.mMaxYear < wheelView.mMinYear) {
            wheelView.mMaxYear = wheelView.mMinYear;
        }
        ((YearWheelView) this.findViewById(R.id.wv_year)).setSelectedYear(selectedYear);
        ((MonthWheelView) this.findViewById(R.id.wv_month)).setSelectedMonth(selectedMonth);
        // the day wheel follows the year and month wheels (onItemSelected)
        ((YearWheelView) this.findViewById(R.id.wv_year)).setOnItemSelectedListener(this);
        ((MonthWheelView) this.findViewById(R.id.wv_month)).setOnItemSelectedListener(this);
        ((DayWheelView) this.findViewById(R.id.wv_day)).setYear(selectedYear);
        ((DayWheelView) this.findViewById(R.id.wv_day)).setMonth(selectedMonth);
        ((DayWheelView) this.findViewById(R.id.wv_day)).setSelectedDay(selectedDay);
        // birth_button is the confirm button and leads to onClick.
        AppUtils.setSafeClickListener(findViewById(R.id.birth_button), this);
    }

    @Override
    public double getWidthRatio() {
        return 1f;
    }

    @Override
    public void onClick(View v) {
        // The result comes from the wheels' current selections, not from the selected fields,
        // which only seed the starting position.
        int year = ((YearWheelView) this.findViewById(R.id.wv_year)).getSelectedYear();
        int month = ((MonthWheelView) this.findViewById(R.id.wv_month)).getSelectedMonth();
        int day = ((DayWheelView) this.findViewById(R.id.wv_day)).getSelectedDay();
        listener.onIndicesChanged(year,month,day);
        dismiss();
    }

    @Override
    public void onItemSelected(WheelView wheelView, Object o, int i) {
        // The wheels deliver their item as an Integer; a null item changes nothing.
        Integer value = (Integer) o;
        if (value != null){
            // Only the year and month wheels register this listener, so every non-year event is a
            // month change.
            if (wheelView.getId() == R.id.wv_year){
                ((DayWheelView) this.findViewById(R.id.wv_day)).setYear(value);
            }else{
                ((DayWheelView) this.findViewById(R.id.wv_day)).setMonth(value);
            }
        }
    }
}

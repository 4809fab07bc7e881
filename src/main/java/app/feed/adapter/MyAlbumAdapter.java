/*
 * Binds MyAlbumMode entries, each a dated group of images, into rows that show a time, a two-line
 * day and month, and a DynamicView1 holding the images. showSelection and hideSelection switch a
 * row's selection bar and its per-image check boxes on and off, and both first find the row with
 * indexOfItem. When that row has a bound holder they edit its views directly; otherwise they ask
 * the RecyclerView to rebind the row. The selection mode picks how each check box is set up and
 * which prompt the bar shows.
 */
package app.feed.adapter;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.ui.callback.album.AlbumSelectCallback;

import com.braravel.potato.mvp.mode.circle.MyAlbumMode;
import com.braravel.potato.mvp.mode.tool.AlbumMode;
import com.braravel.potato.view.multi.DynamicView1;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MyAlbumAdapter extends SingleTypeAdapter<MyAlbumMode> {
    public MyAlbumAdapter() {
        super(2131493065);
    }

    @Override
    public void convert(BaseViewHolder<MyAlbumMode> baseViewHolder, MyAlbumMode myAlbumMode, int position) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(myAlbumMode, "item");
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(myAlbumMode, "item");
        // createTime is epoch milliseconds, shown in the device's default time zone.
        Number createTime = myAlbumMode.getCreateTime();
        Intrinsics.checkNotNullExpressionValue(createTime, "item.createTime");
        long longValue = createTime.longValue();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String format2 = simpleDateFormat.format(new Date(longValue));
        Intrinsics.checkNotNullExpressionValue(format2, "simpleDateFormat.format(date)");
        baseViewHolder.setText(2131297507, format2);
        TextView findTextView = baseViewHolder.findTextView(2131296595);
        Number createTime2 = myAlbumMode.getCreateTime();
        Intrinsics.checkNotNullExpressionValue(createTime2, "item.createTime");
        long longValue2 = createTime2.longValue();
        // The pattern gives the day, a line break, then the month with a trailing month sign:
        // "07\n03月" is six characters.
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd\nMM月");
        String format = simpleDateFormat2.format(new Date(longValue2));
        Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(date)");
        if (!(format.length() == 0)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(format);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(17, true);
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(13, true);
            // the day is drawn larger than the trailing month part
            builder.setSpan(absoluteSizeSpan, 0, format.length() - 3, 33);
            // For "07\n03月", length − 3 = 3, so the first span covers "07\n" at 17 dp and the
            // second covers "03月" at 13 dp.
            builder.setSpan(absoluteSizeSpan2, Integer.valueOf(format.length()).intValue() - 3, Integer.valueOf(format.length()), 18);
            if (findTextView != null) {
                findTextView.setText(builder);
            }
        }
        DynamicView1 dynamicView1 = (DynamicView1) baseViewHolder.findView(2131296635);
        if (dynamicView1 != null) {
            List<AlbumMode> images = myAlbumMode.getImgs();
            Intrinsics.checkNotNullExpressionValue(images, "item.imgs");
            // The image list must be non-null; it is passed to DynamicView1 as it is.
            dynamicView1.setData(images);
        }
    }

    /**
     * Returns position when it is in range and the item there has this id. Otherwise it scans for
     * the first item with an equal id, where null matches null, and returns its index or -1. A
     * position of 4 whose item moved to 2 gives 2.
     */
    public final int indexOfItem(int position, Long id) {
        int index = 0;
        if (!(position >= 0 && position < this.dataController.getCount())
                || !Intrinsics.areEqual(id, ((MyAlbumMode) this.dataController.datas.get(position)).getId())) {
            Iterator iterator = this.dataController.datas.iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(((MyAlbumMode) iterator.next()).getId(), id)) {
                    return index;
                }
                index++;
            }
            return -1;
        }
        return position;
    }

    public final void hideSelection(RecyclerView recyclerView, int position, Long id) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        int indexOfItem = indexOfItem(position, id);
        // A result of -1 or any out-of-range index does nothing.
        if (indexOfItem >= 0 && indexOfItem < this.dataController.getCount()) {
            BaseViewHolder viewHolder = getViewHolder(recyclerView, indexOfItem);
            if (viewHolder != null) {
                RelativeLayout relativeLayout = (RelativeLayout) viewHolder.findView(2131297269);
                if (relativeLayout != null) {
                    // Hides the selection bar and makes each image's check box invisible.
                    relativeLayout.setVisibility(8);
                }
                DynamicView1 dynamicView1 = (DynamicView1) viewHolder.findView(2131296635);
                if (dynamicView1 != null) {
                    Iterator<View> it2 = dynamicView1.itemViews.iterator();
                    while (it2.hasNext()) {
                        ((CheckBox) it2.next().findViewById(2131296808)).setVisibility(View.INVISIBLE);
                    }
                    return;
                }
                return;
            }
            // There is no bound holder. Adapter positions include header rows, so headCount is
            // added: 1 header and index 3 refresh position 4.
            notifyItemChanged(this.dataController.getHeadCount() + indexOfItem);
        }
    }

    /**
     * selectMode sets the check-box setup and the prompt; position and id find the row as in
     * indexOfItem.
     */
    public final void showSelection(RecyclerView recyclerView, int selectMode, AlbumSelectCallback albumSelectCallback, int position, long id) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(albumSelectCallback, "dynamicSelectedListener");
        int indexOfItem = indexOfItem(position, Long.valueOf(id));
        boolean inRange = true;
        if (indexOfItem < 0 || indexOfItem >= this.dataController.getCount()) {
            inRange = false;
        }
        if (inRange) {
            BaseViewHolder viewHolder = getViewHolder(recyclerView, indexOfItem);
            if (viewHolder != null) {
                RelativeLayout relativeLayout = (RelativeLayout) viewHolder.findView(2131297269);
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(0);
                }
                DynamicView1 dynamicView1 = (DynamicView1) viewHolder.findView(2131296635);
                if (dynamicView1 != null) {
                    Intrinsics.checkNotNullParameter(albumSelectCallback, "dynamicSelectedListener");
                    // The mode, callback, position and id are stored on the DynamicView1 under its
                    // own field names.
                    dynamicView1.margin = selectMode;
                    dynamicView1.selectionListener = albumSelectCallback;
                    dynamicView1.lastPosition = position;
                    dynamicView1.lastClickTime = id;
                    Iterator<View> it2 = dynamicView1.itemViews.iterator();
                    int i4 = 0;
                    while (it2.hasNext()) {
                        int i5 = i4 + 1;
                        CheckBox checkBox = (CheckBox) it2.next().findViewById(2131296808);
                        checkBox.setVisibility(View.VISIBLE);
                        // Mode 1 gives each box a fixed background and unchecks it. Mode 2 calls
                        // updateCheckBox with 1 and mode 3 with 2, each passing the image index.
                        // Any other mode only makes the box visible.
                        if (selectMode != 1) {
                            if (selectMode != 2) {
                                if (selectMode == 3) {
                                    Intrinsics.checkNotNullExpressionValue(checkBox, "imageView");
                                    dynamicView1.updateCheckBox(i4, checkBox, 2);
                                }
                            } else {
                                Intrinsics.checkNotNullExpressionValue(checkBox, "imageView");
                                dynamicView1.updateCheckBox(i4, checkBox, 1);
                            }
                        } else {
                            checkBox.setBackground(dynamicView1.getContext().getDrawable(2131231012));
                            checkBox.setChecked(false);
                        }
                        i4 = i5;
                    }
                }
                // Each of modes 1 to 3 has its own prompt text, and any other mode sets an empty
                // text.
                viewHolder.setText(2131297553, selectMode != 1 ? selectMode != 2 ? selectMode != 3 ? "" : "设置选中照片为红包照片" : "设置选中照片为阅读即焚" : "是否删除选中的照片");
                return;
            }
            // The same rebind fallback as in hideSelection, offset by headCount.
            notifyItemChanged(this.dataController.getHeadCount() + indexOfItem);
        }
    }
}

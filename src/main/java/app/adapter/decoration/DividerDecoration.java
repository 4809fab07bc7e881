package app.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the rows and columns of a list or grid of spanCount columns, painted in their
 * colours: a column gap of columnSpaceDp, a row gap of rowSpaceDp under each row.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint columnPaint = new Paint();
    private final Paint rowPaint = new Paint();
    private final int columnSpace;
    private final int rowSpace;
    private final int spanCount;

    public DividerDecoration(Context context, @ColorRes int columnColor, float columnSpaceDp, @ColorRes int rowColor, float rowSpaceDp, int spanCount) {
        float density = context.getResources().getDisplayMetrics().density;
        columnPaint.setColor(ContextCompat.getColor(context, columnColor));
        rowPaint.setColor(ContextCompat.getColor(context, rowColor));
        this.columnSpace = Math.round(columnSpaceDp * density);
        // A hairline below one pixel still shows.
        this.rowSpace = rowSpaceDp > 0 ? Math.max(1, Math.round(rowSpaceDp * density)) : 0;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // Each column gives up the same width, so the cells stay equal.
        outRect.left = column * columnSpace / spanCount;
        outRect.right = columnSpace - (column + 1) * columnSpace / spanCount;
        outRect.bottom = rowSpace;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + rowSpace, rowPaint);
            if (spanCount > 1) canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + columnSpace, child.getBottom() + rowSpace, columnPaint);
        }
    }
}

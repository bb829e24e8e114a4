/*
 * Custom scroll picker. The selected index, the row height and a drag offset decide where each
 * string is drawn: the selected item sits at the vertical centre plus the offset, and the others
 * are a row apart. On release the offset is rounded to whole rows and the index moves that far
 * within bounds. The offset is then reset, and the listener hears the new text only if the index
 * changed.
 */
package com.example.flashwhite.ui.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll picker: the selected text stands in the middle, its neighbours above and below; a drag
 * moves the selection by one item per row height and reports the new text on release.
 */
public class PickerView extends View {
    private static final float ROW_HEIGHT_DP = 36;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    /**
     * Y of the latest touch event, not only of the down event; each move adds just its own step.
     */
    private float mLastDownY;
    /**
     * Drag offset in pixels; positive when dragging down, which shows earlier items. Reset to 0 on
     * release and in setData.
     */
    private float mMoveLen;
    private onSelectListener mSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = ROW_HEIGHT_DP * context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        // null becomes an empty list, so drawing and getSelectText need no null checks. The given
        // list is kept rather than copied, and selection returns to the first item.
        mDataList = datas == null ? new ArrayList<String>() : datas;
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        // Out-of-range indexes are ignored, and a change made here never calls the listener.
        if (selected >= 0 && selected < mDataList.size()) {
            mCurrentSelected = selected;
            invalidate();
        }
    }

    public String getSelectText() {
        return mDataList.isEmpty() ? "" : mDataList.get(mCurrentSelected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f + mMoveLen;
        for (int i = 0; i < mDataList.size(); i++) {
            int offset = i - mCurrentSelected;
            float y = centerY + offset * rowHeight;
            // Rows more than one row height outside the view are skipped; the margin keeps partly
            // visible rows drawn.
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            boolean selected = offset == 0;
            mPaint.setColor(selected ? Color.parseColor("#FF2F80ED") : Color.parseColor("#FF999999"));
            mPaint.setTextSize(rowHeight * (selected ? 0.5f : 0.4f));
            // The baseline is moved down a third of the text size so the glyphs sit roughly
            // centred on y.
            canvas.drawText(mDataList.get(i), getWidth() / 2f, y + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: at density 3 a row is 108 px. Dragging up 250 px leaves mMoveLen at
                // -250, and round(250 / 108) = 2, so the selection moves two items down the list.
                // On an empty list the target clamps to 0 and nothing is reported.
                int rows = Math.round(-mMoveLen / rowHeight);
                mMoveLen = 0;
                int target = Math.max(0, Math.min(mDataList.size() - 1, mCurrentSelected + rows));
                if (target != mCurrentSelected) {
                    mCurrentSelected = target;
                    if (mSelectListener != null) {
                        mSelectListener.onSelect(getSelectText());
                    }
                }
                invalidate();
                break;
            default:
                break;
        }
        // Returning true for every event, including ACTION_DOWN, is what makes the following move
        // and up events reach this view.
        return true;
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}

/*
 * Lays every adapter item out as a child in one row, shifted left by scrollOffset, and redoes this
 * whole layout after each drag step, fling frame and data change. The gesture callbacks only
 * change scrollOffset or start the scroller, then request layout. onLayout rebinds children when
 * dataChanged is set, reads the scroller, measures every child to find maxOffset, clamps the
 * offset and places the row. While a fling runs, onLayout posts another layout pass, and this
 * repetition is what drives the fling's motion.
 */
package garuda.photoeditor.nature.Activity.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its adapter's views out in one row and scrolls them sideways by drag or fling.
 * Every item is kept as a child; on a data change each child is handed back to the adapter for
 * reuse. A tap on an item reports it to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Pixels the row is shifted left; a drag can push it out of range, but onLayout clamps it to
     * 0..maxOffset before placing children.
     */
    private int scrollOffset;
    /**
     * Total row width minus the view width, never negative; set in onLayout and used as the
     * fling's upper limit.
     */
    private int maxOffset;
    /**
     * Set by the observer and by setAdapter, and cleared in onLayout once the children have been
     * rebound.
     */
    private boolean dataChanged;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // An invalidation is handled like a change: the children are rebound from whatever the
            // adapter now reports.
            onChanged();
        }
    };

    /**
     * Posted from onLayout while the scroller is still running, so each pass reads the fling's
     * next position.
     */
    private final Runnable relayout = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling on touch-down, so a drag starts from where the row
                // currently is.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so the offset grows and the
                // content moves left; the range is enforced later in onLayout.
                scrollOffset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling, which has negative velocity, must
                // increase the offset; it is bounded to 0..maxOffset.
                scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxOffset, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect hit = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(hit);
                    if (hit.contains((int) e.getX(), (int) e.getY())) {
                        // The child index serves as the adapter position, which holds because
                        // bindChildren keeps child i at position i.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Old children are dropped so that bindChildren does not offer views from the previous
        // adapter for reuse.
        removeAllViewsInLayout();
        scrollOffset = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // Every touch is consumed here and children never receive touches directly; taps on items
        // reach the listener only through onSingleTapUp.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            bindChildren();
            dataChanged = false;
        }
        // computeScrollOffset advances the fling and returns true while it is still moving.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
        }
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        int total = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getLayoutParams().width;
            // A fixed layout width is measured exactly; WRAP_CONTENT or MATCH_PARENT, both
            // negative, are measured without a width limit, and the height is always the full
            // inner height.
            child.measure(width >= 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
            total += child.getMeasuredWidth();
        }
        // Example: no padding, three children 200 wide in a 500-wide view give total 600 and
        // maxOffset 100; if everything fits, maxOffset is 0.
        maxOffset = Math.max(0, total - (right - left));
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset));
        int x = getPaddingLeft() - scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        if (!scroller.isFinished()) {
            // Schedules one more layout pass so the fling keeps moving.
            post(relayout);
        }
    }

    /** Gives each child back to the adapter as the view to reuse for its position. */
    private void bindChildren() {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The child already at this index is offered to the adapter as the view to reuse.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = adapter.getView(i, old, this);
            if (child != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Children without layout params get wrap-content width and full height.
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, i, params, true);
            }
        }
        // Trims surplus children when the count shrank; for example, 5 children and a count of 3
        // removes index 3 twice.
        while (getChildCount() > count) {
            removeViewInLayout(getChildAt(count));
        }
    }
}

package garuda.photoeditor.nature;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

/** Sends finger events to a view as its parent would: x, y pairs in the view's coordinates. */
public final class Touch {
    /**
     * Shared by every send, across tests: each event is stamped 300 ms after the previous one, so
     * times only increase.
     */
    private static long clock = 1000;

    private Touch() {
    }

    /** Action for a second finger going down or up. */
    public static int second(int action) {
        // Sets pointer index 1 in the index bits above the action code.
        return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    public static boolean send(View target, int action, float... xy) {
        // xy holds one x, y pair per pointer, and each pointer's id is its index. An odd last
        // value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        clock += 300;
        MotionEvent event = MotionEvent.obtain(clock, clock, action, n, props, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        boolean handled = target.dispatchTouchEvent(event);
        // Recycled after dispatch, so handlers must not keep the event.
        event.recycle();
        return handled;
    }

    /** One finger down, moved through the given points, and up at the last. */
    public static void drag(View target, float... xy) {
        send(target, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            send(target, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        // UP repeats the last point. With one point, this is a down and an up in the same place.
        send(target, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    public static void tap(View target, float x, float y) {
        // A tap is a drag with no moves.
        drag(target, x, y);
    }
}

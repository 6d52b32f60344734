/*
 * Turns a touch gesture into translation, scale and rotation of the touched view, keeping a mode
 * and some starting values in fields between events. One finger down starts a drag. A second
 * finger records the distance, angle, scale and rotation at that moment and switches to zoom. Each
 * move is then applied against those starting values, and moveBy pans by how far the tracked point
 * has moved. Lifting any finger or cancelling ends the gesture, so a pinch that drops to one
 * finger does not go on dragging.
 */
package garuda.photoeditor.nature.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on with one finger, and scales and rotates it with two. Finger
 * positions are taken in the parent's coordinates, so the view's own movement does not feed back.
 */
public class StickerTouchListener implements View.OnTouchListener {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private int mode = NONE;
    /**
     * The last tracked point in parent coordinates: the finger in a drag, the midpoint of both
     * fingers in a zoom.
     */
    private float lastX;
    private float lastY;
    /**
     * Zoom moves are computed from this snapshot, not step by step, so rounding does not build up:
     * fingers landing 100 px apart at scale 1.5 give scale 1.5 * 200 / 100 = 3 once they are 200
     * px apart.
     */
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] p = toParent(view, event, 0);
                lastX = p[0];
                lastY = p[1];
                mode = DRAG;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Only the second finger takes a snapshot; a third finger changes nothing.
                if (event.getPointerCount() == 2) {
                    float[] a = toParent(view, event, 0);
                    float[] b = toParent(view, event, 1);
                    startDistance = distance(a, b);
                    startAngle = angle(a, b);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                    lastX = (a[0] + b[0]) / 2;
                    lastY = (a[1] + b[1]) / 2;
                    // Fingers at the same spot give a distance of 0, which the scale step would
                    // divide by, so no mode is set.
                    mode = startDistance > 0 ? ZOOM : NONE;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mode == DRAG) {
                    float[] p = toParent(view, event, 0);
                    moveBy(view, p[0], p[1]);
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    float[] a = toParent(view, event, 0);
                    float[] b = toParent(view, event, 1);
                    float scale = startScale * distance(a, b) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // Crossing the point where atan2 wraps makes the angle jump by 360 degrees,
                    // which leaves the view looking the same.
                    view.setRotation(startRotation + angle(a, b) - startAngle);
                    moveBy(view, (a[0] + b[0]) / 2, (a[1] + b[1]) / 2);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
            default:
                break;
        }
        // Consuming ACTION_DOWN is what makes Android deliver the rest of the gesture to this
        // listener.
        return true;
    }

    private void moveBy(View view, float x, float y) {
        view.setTranslationX(view.getTranslationX() + x - lastX);
        view.setTranslationY(view.getTranslationY() + y - lastY);
        lastX = x;
        lastY = y;
    }

    /** Maps a pointer from the view's own coordinates to its parent's. */
    private static float[] toParent(View view, MotionEvent event, int index) {
        float[] p = {event.getX(index), event.getY(index)};
        // getMatrix holds the view's translation, scale and rotation but not its layout position,
        // so left and top are added afterwards.
        view.getMatrix().mapPoints(p);
        p[0] += view.getLeft();
        p[1] += view.getTop();
        return p;
    }

    private static float distance(float[] a, float[] b) {
        return (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
    }

    private static float angle(float[] a, float[] b) {
        // The angle of the line from a to b, in degrees from -180 to 180.
        return (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
    }
}

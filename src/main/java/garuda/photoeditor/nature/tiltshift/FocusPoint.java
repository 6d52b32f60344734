/*
 * Holds a mutable x and y centre, set together through setCenter.
 */
package garuda.photoeditor.nature.tiltshift;

public class FocusPoint {

    public float centerX;
    public float centerY;


    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
    }
}

package garuda.photoeditor.nature.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour filters for the decorate screen's effect strip. Each effect sets its own colour matrix
 * on the image view; applyOriginal clears it.
 */
public final class EffectFilters {

    private EffectFilters() {
    }

    public static void applyOriginal(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /** Grey scale. */
    public static void applyEffect1(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        apply(imageView, matrix);
    }

    /** Sepia. */
    public static void applyEffect2(ImageView imageView) {
        apply(imageView, new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Negative. */
    public static void applyEffect4(ImageView imageView) {
        apply(imageView, new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }

    /** Vivid: doubled saturation. */
    public static void applyEffect5(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(2f);
        apply(imageView, matrix);
    }

    /** Cool: blue raised, red lowered. */
    public static void applyEffect6(ImageView imageView) {
        apply(imageView, scale(0.8f, 1f, 1.3f, 0, 0, 20));
    }

    /** Warm: red raised, blue lowered. */
    public static void applyEffect7(ImageView imageView) {
        apply(imageView, scale(1.3f, 1.05f, 0.8f, 20, 0, 0));
    }

    /** Bright. */
    public static void applyEffect9(ImageView imageView) {
        apply(imageView, scale(1f, 1f, 1f, 50, 50, 50));
    }

    /** High contrast. */
    public static void applyEffect12(ImageView imageView) {
        float c = 1.6f;
        float t = 128 * (1 - c);
        apply(imageView, scale(c, c, c, t, t, t));
    }

    /** Faded vintage: low contrast with a yellow cast. */
    public static void applyEffect14(ImageView imageView) {
        apply(imageView, scale(0.7f, 0.7f, 0.55f, 60, 50, 30));
    }

    /** Polaroid. */
    public static void applyEffect15(ImageView imageView) {
        apply(imageView, new float[]{
                1.438f, -0.062f, -0.062f, 0, 0,
                -0.122f, 1.378f, -0.122f, 0, 0,
                -0.016f, -0.016f, 1.483f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Green tint. */
    public static void applyEffect16(ImageView imageView) {
        apply(imageView, scale(0.85f, 1.25f, 0.85f, 0, 25, 0));
    }

    /** Magenta tint. */
    public static void applyEffect17(ImageView imageView) {
        apply(imageView, scale(1.2f, 0.8f, 1.2f, 25, 0, 25));
    }

    /** Hard black and white. */
    public static void applyEffect18(ImageView imageView) {
        float c = 2f;
        float t = 128 * (1 - c);
        apply(imageView, new float[]{
                0.299f * c, 0.587f * c, 0.114f * c, 0, t,
                0.299f * c, 0.587f * c, 0.114f * c, 0, t,
                0.299f * c, 0.587f * c, 0.114f * c, 0, t,
                0, 0, 0, 1, 0});
    }

    /** Muted: saturation at 40%. */
    public static void applyEffect19(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.4f);
        apply(imageView, matrix);
    }

    /** Golden: red and green raised, blue lowered. */
    public static void applyEffect20(ImageView imageView) {
        apply(imageView, scale(1.15f, 1.1f, 0.6f, 30, 20, 0));
    }

    /** Swapped channels: red from blue, green from red, blue from green. */
    public static void applyEffect21(ImageView imageView) {
        apply(imageView, new float[]{
                0, 0, 1, 0, 0,
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Night: dark with a blue cast. */
    public static void applyEffect22(ImageView imageView) {
        apply(imageView, scale(0.5f, 0.6f, 0.9f, 0, 0, 30));
    }

    /** A matrix that scales each channel and then adds an offset to it. */
    private static float[] scale(float r, float g, float b, float addR, float addG, float addB) {
        return new float[]{
                r, 0, 0, 0, addR,
                0, g, 0, 0, addG,
                0, 0, b, 0, addB,
                0, 0, 0, 1, 0};
    }

    private static void apply(ImageView imageView, float[] values) {
        apply(imageView, new ColorMatrix(values));
    }

    private static void apply(ImageView imageView, ColorMatrix matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}

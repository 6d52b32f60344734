/*
 * Lazily loads and caches eleven asset typefaces. Each fontN method calls load with a fixed
 * 1-based number, which picks a file name from FILES and a slot in CACHE.
 */
package garuda.photoeditor.nature.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The eleven typefaces of the text dialog, read from assets/fonts. Each is loaded once and kept,
 * so a font list row and the text it styles share the same Typeface.
 */
public final class FontProvider {
    /**
     * The order of this array sets the numbering: number n reads FILES[n - 1], so font7 loads
     * fonts/DejaVuSansMono.ttf.
     */
    private static final String[] FILES = {
            "DejaVuSerif.ttf", "DejaVuSerif-Bold.ttf", "DejaVuSerif-Italic.ttf",
            "DejaVuSerif-BoldItalic.ttf", "DejaVuSerifCondensed.ttf", "DejaVuSerifCondensed-Bold.ttf",
            "DejaVuSansMono.ttf", "DejaVuSansMono-Bold.ttf", "DejaVuSansMono-Oblique.ttf",
            "DejaVuSansMono-BoldOblique.ttf", "DejaVuSans-ExtraLight.ttf"};
    /**
     * One slot per file. A slot stays null until its font is first asked for and is then kept for
     * the life of the class.
     */
    private static final Typeface[] CACHE = new Typeface[FILES.length];

    private FontProvider() {
    }

    /**
     * Being synchronized, two threads asking for the same font at once create only one Typeface.
     * The context is used only on that first load. A number outside 1 to 11 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static synchronized Typeface load(Context context, int number) {
        if (CACHE[number - 1] == null) {
            CACHE[number - 1] = Typeface.createFromAsset(context.getAssets(), "fonts/" + FILES[number - 1]);
        }
        return CACHE[number - 1];
    }

    public static Typeface font1(Context context) {
        return load(context, 1);
    }

    public static Typeface font2(Context context) {
        return load(context, 2);
    }

    public static Typeface font3(Context context) {
        return load(context, 3);
    }

    public static Typeface font4(Context context) {
        return load(context, 4);
    }

    public static Typeface font5(Context context) {
        return load(context, 5);
    }

    public static Typeface font6(Context context) {
        return load(context, 6);
    }

    public static Typeface font7(Context context) {
        return load(context, 7);
    }

    public static Typeface font8(Context context) {
        return load(context, 8);
    }

    public static Typeface font9(Context context) {
        return load(context, 9);
    }

    public static Typeface font10(Context context) {
        return load(context, 10);
    }

    public static Typeface font11(Context context) {
        return load(context, 11);
    }
}

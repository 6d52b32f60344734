package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the outside KProgressHUD library (com.kaopiz.kprogresshud): a small dialog with a
 * spinner, a label and a details line.
 */
public class KProgressHUD {

    /**
     * Spinner styles; the stand-in draws the indeterminate spinner.
     */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final ProgressBar spinner;
    private final TextView label;
    private final TextView details;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(0xCC000000);
        spinner = new ProgressBar(context);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setVisibility(View.GONE);
        details = new TextView(context);
        details.setTextColor(Color.LTGRAY);
        details.setVisibility(View.GONE);
        box.addView(spinner);
        box.addView(label);
        box.addView(details);
        dialog.setContentView(box);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Creates the HUD for context; nothing shows until show().
     */
    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * Sets the style.
     */
    public KProgressHUD setStyle(Style style) {
        // The style argument is ignored here, unlike the library, which offers several styles and
        // changes the spinner view to match.
        spinner.setIndeterminate(true);
        return this;
    }

    /**
     * Sets the spinner speed; the stand-in's spinner has one speed.
     */
    public KProgressHUD setAnimationSpeed(int speed) {
        return this;
    }

    /**
     * Sets how much the screen behind dims, 0 to 1.
     */
    public KProgressHUD setDimAmount(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    /**
     * Sets whether back closes the HUD.
     */
    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /**
     * Sets the label; null hides it.
     */
    public KProgressHUD setLabel(String text) {
        show(label, text);
        return this;
    }

    /**
     * Sets the details line under the label; null hides it.
     */
    public KProgressHUD setDetailsLabel(String text) {
        show(details, text);
        return this;
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the HUD.
     */
    public KProgressHUD show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    /**
     * Closes the HUD.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

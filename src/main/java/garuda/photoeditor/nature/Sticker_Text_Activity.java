/*
 * Runs the decoration screen for the image left in ImageEdit.savedImage. Filter thumbnails restyle
 * the background image, a grid dialog adds resource stickers, and a full-screen text dialog sets
 * the style of typed text. A save tap flattens the sticker frame into a trimmed bitmap and opens
 * TiltShiftActivity. onCreate binds the main layout before any click arrives, and showTextDialog
 * assigns the dialog fields that hideKeyboard and hidePanels read. Stickers share the stickerViews
 * list and selectedSticker, and setSelectedSticker keeps at most one sticker in edit mode. A
 * banner loads in onCreate, and an interstitial is reloaded on each resume and shown after saving.
 */
package garuda.photoeditor.nature;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import garuda.photoeditor.nature.Activity.AdIds;
import garuda.photoeditor.nature.Activity.ImageEdit;
import garuda.photoeditor.nature.Activity.view.StickerView;
import garuda.photoeditor.nature.a.ColorAdapter;
import garuda.photoeditor.nature.a.ColorChooserAdapter;
import garuda.photoeditor.nature.a.ColorPaletteAdapter;
import garuda.photoeditor.nature.a.ColorResourceAdapter;
import garuda.photoeditor.nature.a.FontAdapter;
import garuda.photoeditor.nature.a.StickerAdapter;
import garuda.photoeditor.nature.listener.StickerTouchListener;
import garuda.photoeditor.nature.util.EffectFilters;
import garuda.photoeditor.nature.util.FontProvider;

import java.util.ArrayList;

/**
 * The activity is its own click listener for the tab bar, the save button and the 18 effect
 * thumbnails. onClick tells them apart by view id, so a new button needs both a
 * setOnClickListener(this) call and a matching id branch.
 */
public class Sticker_Text_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so the flattened result outlives this activity, which finishes right after writing
     * it in saveAndOpenTiltShift. It is null when no captured pixel has alpha above zero, because
     * cropTransparentEdges returns null in that case.
     */
    public static Bitmap cachedBitmap;
    int shadowOffset;
    Dialog textDialog;
    Gallery backgroundColorGallery;
    ColorPaletteAdapter backgroundColorGalleryAdapter;
    ColorResourceAdapter backgroundDrawableGalleryAdapter;
    Gallery backgroundDrawableGallery;
    ImageView backgroundColorIcon;
    ImageView backgroundDrawableIcon;
    ListView fontList;
    private Gallery shadowGallery;
    ColorChooserAdapter shadowGalleryAdapter;
    Switch textBgSwitch;
    ImageView textBgImage;
    FrameLayout textFrame;
    int textBackgroundColor;
    EditText textInput;
    /**
     * Chooses how the text background is applied while the background switch is on. A value of 1
     * applies textBackgroundResId as a drawable resource, and any other value applies
     * textBackgroundColor as a solid colour.
     */
    int textBackgroundMode = 0;
    int textBackgroundResId;
    private ImageView backgroundImage;
    private HorizontalScrollView effectScroll;
    private ImageView stickerImage;
    private Gallery textColorGallery;
    ColorAdapter textColorGalleryAdapter;
    private LinearLayout filterTab;
    private LinearLayout stickerTab;
    private LinearLayout textTab;
    ImageView saveButton;
    private ImageView shaderButton;
    private LinearLayout fontLayout;
    private ImageView originalEffectButton;
    private ImageView effectButton1;
    private ImageView effectButton2;
    private ImageView effectButton4;
    private ImageView effectButton5;
    private ImageView effectButton6;
    private ImageView effectButton7;
    private ImageView effectButton9;
    private ImageView effectButton12;
    private ImageView effectButton14;
    private ImageView effectButton15;
    private ImageView effectButton16;
    private ImageView effectButton17;
    private ImageView effectButton18;
    private ImageView effectButton19;
    private ImageView effectButton20;
    private ImageView effectButton21;
    private ImageView effectButton22;
    LinearLayout originalEffectLayout;
    LinearLayout effectLayout1;
    LinearLayout effectLayout2;
    LinearLayout effectLayout4;
    LinearLayout effectLayout5;
    LinearLayout effectLayout6;
    LinearLayout effectLayout7;
    LinearLayout effectLayout9;
    LinearLayout effectLayout12;
    LinearLayout effectLayout14;
    LinearLayout effectLayout15;
    LinearLayout effectLayout16;
    LinearLayout effectLayout17;
    LinearLayout effectLayout18;
    LinearLayout effectLayout19;
    LinearLayout effectLayout20;
    LinearLayout effectLayout21;
    LinearLayout effectLayout22;
    private LinearLayout saveTextLayout;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    /**
     * The sticker currently in edit mode, or null before any sticker is added. Deselecting turns
     * only its edit flag off and keeps the reference, so the next setSelectedSticker call switches
     * it off again before selecting the new one.
     */
    StickerView selectedSticker;

    /**
     * Drawable ids shown in the sticker grid, at positions 0..28 once loadStickerIds has run.
     */
    ArrayList<Integer> stickerResIds = new ArrayList<>();
    private StickerAdapter stickerAdapter;
    /**
     * Read only in onCreate to fill backgroundImage. The effects are then applied to that
     * ImageView, not to this bitmap.
     */
    private Bitmap sourceBitmap;
    /**
     * Holds every sticker view added by addStickerResource and addBitmapSticker. It is also the
     * view captured on save, so whatever it draws is what reaches cachedBitmap.
     */
    FrameLayout stickerFrame;

    private void showTextDialog(Context context) {
        // A new dialog is built on each call, and every dialog field below is reassigned from it,
        // so these fields point at the views of the most recently opened text dialog.
        textDialog = new Dialog(context, android.R.style.Theme_Translucent);
        // The feature must be requested before setContentView, or the call throws.
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setContentView(R.layout.dialog);
        // Back press closes the dialog. Its views stay referenced by the activity fields after it
        // closes.
        textDialog.setCancelable(true);

        keyboardLayout = textDialog.findViewById(R.id.txkeybord);

        Window window = textDialog.getWindow();
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        // Starting from a copy of the current window attributes keeps the theme's other settings,
        // so only width and height differ when the params are written back.
        wlp.copyFrom(window.getAttributes());
        // The dialog window fills the screen in both directions.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Writing the params back is what applies the full-screen size. Changing wlp alone would
        // not reach the window.
        window.setAttributes(wlp);

        textInput = textDialog.findViewById(R.id.etmain);
        // Both the resource and the colour are cleared, so no background from the layout file
        // shows behind the typed text.
        textInput.setBackgroundResource(0);
        textInput.setBackgroundColor(Color.TRANSPARENT);
        // textBackgroundMode is reset to 0 here, so when the background switch is checked below,
        // the colour branch is taken rather than the drawable branch.
        textBackgroundMode = 0;
        // The font, colour and shader panels are kept as fields so that hidePanels can hide all
        // three at once.
        fontList = textDialog.findViewById(R.id.rvfontlist);
        fontPanel = textDialog.findViewById(R.id.llfont);
        colorPanel = textDialog.findViewById(R.id.llcolor);
        // hideKeyboard needs this field set, so it only works after this dialog has been built.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        shaderPanel = (LinearLayout) textDialog.findViewById(R.id.llshader);
        fontLayout = textDialog.findViewById(R.id.txfont);
        saveTextLayout = textDialog.findViewById(R.id.llsave);
        textButton = textDialog.findViewById(R.id.ivtext);
        keyboardButton = textDialog.findViewById(R.id.iv_keyboard);
        colorButton = textDialog.findViewById(R.id.iv_color);
        // The listener objects below are built with this activity as an argument. The dialog is
        // shown only near the end of this method, after these fields are assigned; the close and
        // save listeners are the exceptions and are attached just after show().
        keyboardButton.setOnClickListener(new KeyboardToggleClickListener(this));


        textButton.setOnClickListener(new StickerTextClickListener(this));
        // Fonts must be loaded before the FontAdapter is built, because the adapter receives the
        // list that loadFonts creates. A list position therefore maps to the order in loadFonts.
        loadFonts();
        FontAdapter fontAdapter = new FontAdapter(this, fonts, "Font");
        fontList.setAdapter(fontAdapter);
        fontList.setOnItemClickListener(new StickerFontItemClickListener(this));
        // Colours and background ids are loaded before the adapters further down receive
        // colorValues and backgroundResIds. Both loaders clear their list first, so reopening the
        // dialog still gives 180 colours and 11 backgrounds.
        loadColors();
        loadBackgroundIds();
        shaderSeekBar = textDialog.findViewById(R.id.seek_textshader);
        // Range 0..20, with the thumb starting at 10, the midpoint.
        shaderSeekBar.setMax(20);
        shaderSeekBar.setProgress(10);
        shaderSeekBar.setOnSeekBarChangeListener(new StickerShadowSeekBarListener(this));
        opacitySeekBar = (SeekBar) textDialog.findViewById(R.id.seek_textopacity);
        // Range 0..100, with the thumb starting at 100, the top of the range.
        opacitySeekBar.setMax(100);
        opacitySeekBar.setProgress(100);
        opacitySeekBar.setOnSeekBarChangeListener(new StickerAlphaSeekBarListener(this));
        downArrow = textDialog.findViewById(R.id.down_arrow);
        textColorGallery = (Gallery) textDialog.findViewById(R.id.hlv_text_color);
        backgroundColorIcon = textDialog.findViewById(R.id.iv1);
        backgroundDrawableIcon = (ImageView) textDialog.findViewById(R.id.iv2);
        shadowGallery = (Gallery) textDialog.findViewById(R.id.hlv_text_shadow);
        backgroundColorGallery = (Gallery) textDialog.findViewById(R.id.hlv_text_color1);
        backgroundDrawableGallery = (Gallery) textDialog.findViewById(R.id.hlv_text_color2);
        textBgSwitch = (Switch) textDialog.findViewById(R.id.switch_text_bg);
        textBgImage = textDialog.findViewById(R.id.text_bg);
        textFrame = textDialog.findViewById(R.id.text_frm);
        // Cleared a second time right before the switch state is read, so the off branch and the
        // colour branch both start from a transparent base.
        textInput.setBackgroundResource(0);
        textInput.setBackgroundColor(Color.TRANSPARENT);
        // Applies the initial background state from the switch. When it is off, every background
        // control is hidden and the text background is cleared to transparent.
        if (textBgSwitch.isChecked()) {
            // Switch on: the preview image is shown and the background follows textBackgroundMode.
            // Because the mode was set to 0 above, the colour branch runs on open and also reveals
            // the galleries and icons.
            textBgImage.setVisibility(View.VISIBLE);
            if (textBackgroundMode == 1) {
                textInput.setBackgroundResource(textBackgroundResId);
            } else {
                textInput.setBackgroundColor(textBackgroundColor);
                textColorGallery.setVisibility(View.VISIBLE);
                backgroundColorGallery.setVisibility(View.VISIBLE);
                backgroundColorIcon.setVisibility(View.VISIBLE);
                backgroundDrawableIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Switch off: both icons, the preview image and both background galleries are hidden.
            // This branch does not touch textColorGallery.
            backgroundColorIcon.setVisibility(View.GONE);
            backgroundDrawableIcon.setVisibility(View.GONE);
            textBgImage.setVisibility(View.GONE);
            backgroundColorGallery.setVisibility(View.GONE);
            backgroundDrawableGallery.setVisibility(View.GONE);
            textInput.setBackgroundResource(0);
            textInput.setBackgroundColor(Color.TRANSPARENT);
        }

        // Later toggles go through this listener. The block above only sets the state at the
        // moment the dialog opens.
        textBgSwitch.setOnCheckedChangeListener(new StickerBackgroundToggleListener(this));
        // The same colorValues list object is passed to the text, shadow and background colour
        // adapters, so a position means the same colour order in all three. The drawable gallery
        // uses backgroundResIds instead.
        textColorGalleryAdapter = new ColorAdapter(this, colorValues);
        shadowGalleryAdapter = new ColorChooserAdapter(this, colorValues);
        backgroundColorGalleryAdapter = new ColorPaletteAdapter(this, colorValues);
        backgroundDrawableGalleryAdapter = new ColorResourceAdapter(this, backgroundResIds);
        textColorGallery.setAdapter(textColorGalleryAdapter);
        backgroundColorGallery.setAdapter(backgroundColorGalleryAdapter);
        backgroundDrawableGallery.setAdapter(backgroundDrawableGalleryAdapter);
        shadowGallery.setAdapter(shadowGalleryAdapter);
        // Each gallery gets both an item-click and an item-selected listener. A colour can then be
        // picked either by tapping it or by scrolling it into the selected slot of the Gallery.
        shadowGallery.setOnItemClickListener(new StickerShadowColorItemClickListener(this));
        shadowGallery.setOnItemSelectedListener(new StickerShadowColorSpinnerListener(this));
        backgroundDrawableGallery.setOnItemClickListener(new StickerBackgroundDrawableItemClickListener(this));
        backgroundDrawableGallery.setOnItemSelectedListener(new StickerBackgroundDrawableSpinnerListener(this));
        backgroundColorGallery.setOnItemClickListener(new StickerBackgroundColorItemClickListener(this));
        backgroundColorGallery.setOnItemSelectedListener(new StickerBackgroundColorSpinnerListener(this));
        textColorGallery.setOnItemClickListener(new StickerTextColorItemClickListener(this));
        textColorGallery.setOnItemSelectedListener(new ColorSpinnerListener(this));
        textShaderLayout = textDialog.findViewById(R.id.txshader);
        shaderButton = (ImageView) textDialog.findViewById(R.id.iv_shader);
        shaderButton.setOnClickListener(new TextPanelClickListener(this));
        textColorLayout = textDialog.findViewById(R.id.txcolor);
        colorButton.setOnClickListener(new StickerPanelClickListener(this));
        closeButton = (ImageView) textDialog.findViewById(R.id.close);
        pickerLabel = textDialog.findViewById(R.id.tvpicker);
        // The dialog is shown before the close and save listeners are set. Taps are handled later
        // on the same main thread, so these listeners are in place before any tap reaches them.
        textDialog.show();
        closeButton.setOnClickListener(new HideKeyboardClickListener(this));
        saveTextLayout.setOnClickListener(new AddTextDoneClickListener(this));
    }

    /**
     * Keeps at most one sticker in edit mode. The previous sticker is switched off before the new
     * one is stored and switched on. Both callers in this class pass a newly built view, so the
     * argument is not null here.
     */
    private void setSelectedSticker(StickerView stickerView) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = stickerView;
        selectedSticker.setInEdit(true);
    }

    /**
     * Package-private and final, so other classes in this package can call it. The new view is
     * added on top of the earlier stickers, recorded in stickerViews and then made the selected
     * sticker.
     */
    final void addStickerResource(int resId) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(resId);
        // The listener is given the view itself, so the callbacks it receives can act on this
        // exact sticker rather than on whichever one is selected.
        stickerView.setOperationListener(new ResourceStickerActionListener(this, stickerView));
        // RelativeLayout params are passed although stickerFrame is a FrameLayout.
        // ViewGroup.addView converts params the parent does not accept through
        // generateLayoutParams, and the MATCH_PARENT width and height carry over.
        stickerFrame.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        stickerViews.add(stickerView);
        setSelectedSticker(stickerView);
    }

    /**
     * Source list for the drawable gallery in the text dialog, refilled by loadBackgroundIds on
     * every dialog open.
     */
    ArrayList<Integer> backgroundResIds = new ArrayList<>();
    /**
     * Every sticker view added to stickerFrame, in the order added. onCreate replaces it with a
     * new empty list.
     */
    ArrayList<View> stickerViews = new ArrayList<>();

    /**
     * Runs once per activity instance, from onCreate, on a list that starts empty. Unlike
     * loadColors and loadBackgroundIds it does not clear first, so a second call would duplicate
     * every entry.
     */
    private void loadStickerIds() {
        stickerResIds.add(R.drawable.n_1);
        stickerResIds.add(R.drawable.n_2);
        stickerResIds.add(R.drawable.n_3);
        stickerResIds.add(R.drawable.n_4);
        stickerResIds.add(R.drawable.n_5);
        stickerResIds.add(R.drawable.n_6);
        stickerResIds.add(R.drawable.n_7);
        stickerResIds.add(R.drawable.n_8);
        stickerResIds.add(R.drawable.n_9);
        stickerResIds.add(R.drawable.n_10);
        stickerResIds.add(R.drawable.n_11);
        stickerResIds.add(R.drawable.n_12);
        stickerResIds.add(R.drawable.n_13);
        stickerResIds.add(R.drawable.n_14);
        stickerResIds.add(R.drawable.n_15);
        stickerResIds.add(R.drawable.n_16);
        stickerResIds.add(R.drawable.n_17);
        stickerResIds.add(R.drawable.n_18);
        stickerResIds.add(R.drawable.n_19);
        stickerResIds.add(R.drawable.n_20);
        stickerResIds.add(R.drawable.n_21);
        stickerResIds.add(R.drawable.n_22);
        stickerResIds.add(R.drawable.n_23);
        stickerResIds.add(R.drawable.n_24);
        stickerResIds.add(R.drawable.n_25);
        stickerResIds.add(R.drawable.n_26);
        stickerResIds.add(R.drawable.n_27);
        stickerResIds.add(R.drawable.n_28);
        stickerResIds.add(R.drawable.n_29);
    }

    int shadowColor;
    /**
     * Assigned in showTextDialog. It stays null until the text dialog has opened once, which is
     * why hideKeyboard depends on that order.
     */
    InputMethodManager inputMethodManager;
    int lastPickedColor;
    LinearLayout textShaderLayout;
    LinearLayout textColorLayout;
    LinearLayout keyboardLayout;
    SeekBar shaderSeekBar;
    private SeekBar opacitySeekBar;
    private ImageView downArrow;
    ImageView keyboardButton;
    ImageView colorButton;
    ImageView closeButton;
    TextView pickerLabel;
    /**
     * Rebuilt by loadFonts. Its positions follow the order of the calls there, not the numbers in
     * the FontProvider method names.
     */
    ArrayList<Typeface> fonts;
    /**
     * The 180 colour ints that loadColors reads from integer resources, shared by three galleries
     * of the text dialog.
     */
    ArrayList<Integer> colorValues = new ArrayList<>();
    LinearLayout colorPanel;
    LinearLayout fontPanel;
    LinearLayout shaderPanel;
    ImageView textButton;

    /**
     * The order is font8 to font11, then font1 to font7, so position 0 is font8 and position 4 is
     * font1. Each call creates a new list rather than appending to the old one.
     */
    private void loadFonts() {
        this.fonts = new ArrayList<>();
        this.fonts.add(FontProvider.font8(getApplicationContext()));
        this.fonts.add(FontProvider.font9(getApplicationContext()));
        this.fonts.add(FontProvider.font10(getApplicationContext()));
        this.fonts.add(FontProvider.font11(getApplicationContext()));
        this.fonts.add(FontProvider.font1(getApplicationContext()));
        this.fonts.add(FontProvider.font2(getApplicationContext()));
        this.fonts.add(FontProvider.font3(getApplicationContext()));
        this.fonts.add(FontProvider.font4(getApplicationContext()));
        this.fonts.add(FontProvider.font5(getApplicationContext()));
        this.fonts.add(FontProvider.font6(getApplicationContext()));
        this.fonts.add(FontProvider.font7(getApplicationContext()));
    }

    /**
     * Renders the view at its laid-out size and trims the result to the box of non-transparent
     * pixels. The view must have a non-zero width and height, because Bitmap.createBitmap throws
     * IllegalArgumentException otherwise. The result is null when nothing drawn has alpha above
     * zero.
     */
    private Bitmap captureView(View view) {
        // Create a bitmap to hold the captured view
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        // Create a canvas to draw the view onto the bitmap
        Canvas canvas = new Canvas(bmp);

        // Draw the view onto the canvas
        view.draw(canvas);

        return cropTransparentEdges(bmp);
    }

    /**
     * Draws the view as laid out into a new ARGB_8888 bitmap of its size, untrimmed.
     */
    Bitmap createBitmapFromView(View view) {
        // The same size rule as captureView applies: a view that has not been laid out reports 0,
        // and createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Binds the 18 effect thumbnails (the original plus 17 numbered ones) and their highlight
     * rows. Each button then gets the same EffectFilters call that onClick later runs on
     * backgroundImage, so each thumbnail previews its own effect. It must run after
     * setContentView, because every lookup searches the activity layout.
     */
    private void bindEffectButtons() {
        this.originalEffectButton = (ImageView) findViewById(R.id.ef_original);
        this.originalEffectButton.setOnClickListener(this);
        this.effectButton1 = (ImageView) findViewById(R.id.ef1);
        this.effectButton1.setOnClickListener(this);
        this.effectButton2 = (ImageView) findViewById(R.id.ef2);
        this.effectButton2.setOnClickListener(this);
        this.effectButton4 = (ImageView) findViewById(R.id.ef4);
        this.effectButton4.setOnClickListener(this);
        this.effectButton5 = (ImageView) findViewById(R.id.ef5);
        this.effectButton5.setOnClickListener(this);
        this.effectButton6 = (ImageView) findViewById(R.id.ef6);
        this.effectButton6.setOnClickListener(this);
        this.effectButton7 = (ImageView) findViewById(R.id.ef7);
        this.effectButton7.setOnClickListener(this);
        this.effectButton9 = (ImageView) findViewById(R.id.ef9);
        this.effectButton9.setOnClickListener(this);
        this.effectButton12 = (ImageView) findViewById(R.id.ef12);
        this.effectButton12.setOnClickListener(this);
        this.effectButton14 = (ImageView) findViewById(R.id.ef14);
        this.effectButton14.setOnClickListener(this);
        this.effectButton15 = (ImageView) findViewById(R.id.ef15);
        this.effectButton15.setOnClickListener(this);
        this.effectButton16 = (ImageView) findViewById(R.id.ef16);
        this.effectButton16.setOnClickListener(this);
        this.effectButton17 = (ImageView) findViewById(R.id.ef17);
        this.effectButton17.setOnClickListener(this);
        this.effectButton18 = (ImageView) findViewById(R.id.ef18);
        this.effectButton18.setOnClickListener(this);
        this.effectButton19 = (ImageView) findViewById(R.id.ef19);
        this.effectButton19.setOnClickListener(this);
        this.effectButton20 = (ImageView) findViewById(R.id.ef20);
        this.effectButton20.setOnClickListener(this);
        this.effectButton21 = (ImageView) findViewById(R.id.ef21);
        this.effectButton21.setOnClickListener(this);
        this.effectButton22 = (ImageView) findViewById(R.id.ef22);
        this.effectButton22.setOnClickListener(this);
        this.originalEffectLayout = (LinearLayout) findViewById(R.id.ll_original);
        this.effectLayout1 = (LinearLayout) findViewById(R.id.ll_1);
        this.effectLayout2 = (LinearLayout) findViewById(R.id.ll_2);
        this.effectLayout4 = (LinearLayout) findViewById(R.id.ll_4);
        this.effectLayout5 = (LinearLayout) findViewById(R.id.ll_5);
        this.effectLayout6 = (LinearLayout) findViewById(R.id.ll_6);
        this.effectLayout7 = (LinearLayout) findViewById(R.id.ll_7);
        this.effectLayout9 = (LinearLayout) findViewById(R.id.ll_9);
        this.effectLayout12 = (LinearLayout) findViewById(R.id.ll_12);
        this.effectLayout14 = (LinearLayout) findViewById(R.id.ll_14);
        this.effectLayout15 = (LinearLayout) findViewById(R.id.ll_15);
        this.effectLayout16 = (LinearLayout) findViewById(R.id.ll_16);
        this.effectLayout17 = (LinearLayout) findViewById(R.id.ll_17);
        this.effectLayout18 = (LinearLayout) findViewById(R.id.ll_18);
        this.effectLayout19 = (LinearLayout) findViewById(R.id.ll_19);
        this.effectLayout20 = (LinearLayout) findViewById(R.id.ll_20);
        this.effectLayout21 = (LinearLayout) findViewById(R.id.ll_21);
        this.effectLayout22 = (LinearLayout) findViewById(R.id.ll_22);
        EffectFilters.applyOriginal(this.originalEffectButton);
        EffectFilters.applyEffect1(this.effectButton1);
        EffectFilters.applyEffect2(this.effectButton2);
        EffectFilters.applyEffect4(this.effectButton4);
        EffectFilters.applyEffect5(this.effectButton5);
        EffectFilters.applyEffect6(this.effectButton6);
        EffectFilters.applyEffect7(this.effectButton7);
        EffectFilters.applyEffect9(this.effectButton9);
        EffectFilters.applyEffect12(this.effectButton12);
        EffectFilters.applyEffect14(this.effectButton14);
        EffectFilters.applyEffect15(this.effectButton15);
        EffectFilters.applyEffect16(this.effectButton16);
        EffectFilters.applyEffect17(this.effectButton17);
        EffectFilters.applyEffect18(this.effectButton18);
        EffectFilters.applyEffect19(this.effectButton19);
        EffectFilters.applyEffect20(this.effectButton20);
        EffectFilters.applyEffect21(this.effectButton21);
        EffectFilters.applyEffect22(this.effectButton22);
    }

    /**
     * Removes the highlight background from all 18 effect rows. onClick calls it and then
     * highlights the tapped row, so exactly one row is highlighted after any effect tap.
     */
    private void clearEffectBackgrounds() {
        this.originalEffectLayout.setBackgroundDrawable(null);
        this.effectLayout1.setBackgroundDrawable(null);
        this.effectLayout2.setBackgroundDrawable(null);
        this.effectLayout4.setBackgroundDrawable(null);
        this.effectLayout5.setBackgroundDrawable(null);
        this.effectLayout6.setBackgroundDrawable(null);
        this.effectLayout7.setBackgroundDrawable(null);
        this.effectLayout9.setBackgroundDrawable(null);
        this.effectLayout12.setBackgroundDrawable(null);
        this.effectLayout14.setBackgroundDrawable(null);
        this.effectLayout15.setBackgroundDrawable(null);
        this.effectLayout16.setBackgroundDrawable(null);
        this.effectLayout17.setBackgroundDrawable(null);
        this.effectLayout18.setBackgroundDrawable(null);
        this.effectLayout19.setBackgroundDrawable(null);
        this.effectLayout20.setBackgroundDrawable(null);
        this.effectLayout21.setBackgroundDrawable(null);
        this.effectLayout22.setBackgroundDrawable(null);
    }

    /**
     * Flattens stickerFrame into cachedBitmap, starts TiltShiftActivity with request code 111 and
     * finishes this activity. The capture has to come first, while the frame is still laid out and
     * drawable.
     */
    private void saveAndOpenTiltShift() {
        Log.v("TAG", "saveImageInCache is called");
        cachedBitmap = captureView(stickerFrame);
        startActivityForResult(new Intent(this, TiltShiftActivity.class), 111);
        finish();
        // Runs after finish(), which only marks the activity to close, so this line still
        // executes. The ad appears only if one has finished loading.
        showInterstitialAd();
    }

    /**
     * Finds the smallest box holding every pixel with alpha above zero by scanning row by row and
     * widening left, right, top and bottom. Example: in a 4x3 bitmap whose only visible pixels are
     * (1,0) and (2,2), the bounds become left 1, right 2, top 0 and bottom 2, giving a 2x3 crop
     * that starts at (1,0). getPixel is called for every pixel, so the cost grows with width times
     * height.
     */
    Bitmap cropToOpaqueBounds(Bitmap bitmap) {
        // The bounds start inverted (left at the width, right at -1), so the first visible pixel
        // sets all four. If no pixel is visible they stay inverted, and the check after the loop
        // catches that.
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        int right = -1;
        int bottom = -1;

        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // getPixel returns a packed ARGB int. Shifting right by 24 leaves the alpha byte,
                // and the mask removes the sign bits that the arithmetic shift copies in. Example:
                // 0x80FF0000 shifts to 0xFFFFFF80, and masking gives 0x80, which is 128.
                int alpha = (bitmap.getPixel(x, y) >> 24) & 0xff;
                if (alpha > 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }

        if (right < left || bottom < top) {
            return null; // Bitmap is entirely transparent
        }

        // Width and height add 1 because right and bottom are inclusive indices. For example, left
        // 1 and right 2 span 2 columns.
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Hides the soft keyboard for the window that holds textInput. It requires showTextDialog to
     * have run, because both inputMethodManager and textInput are assigned there and are null
     * before.
     */
    public void hideKeyboard(Activity activity) {
        this.inputMethodManager.hideSoftInputFromWindow(this.textInput.getWindowToken(), 0);
    }

    /**
     * Uses the same bounds scan as cropToOpaqueBounds, with the same worked example and the same
     * null result for a fully transparent bitmap. captureView calls this one, so a change to the
     * saved output belongs here.
     */
    Bitmap cropTransparentEdges(Bitmap bitmap) {
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        int right = -1;
        int bottom = -1;

        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int alpha = (bitmap.getPixel(x, y) >> 24) & 0xff;
                if (alpha > 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }

        if (right < left || bottom < top) {
            return null; // Bitmap is entirely transparent
        }

        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Public entry for adding a sticker built from a bitmap. Like addStickerResource, it registers
     * the view in stickerViews and makes it the selected sticker.
     */
    public void addBitmapSticker(final Bitmap stickerBitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(stickerBitmap);

        stickerView.setOperationListener(new BitmapStickerActionListener(this, stickerView));

        FrameLayout.LayoutParams fillParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        FrameLayout.LayoutParams fixedSizeParams = new FrameLayout.LayoutParams(200, 200, Gravity.CENTER);
        stickerView.setLayoutParams(fixedSizeParams);
        stickerFrame.addView(stickerView, fillParams);

        // Registering and selecting happen after addView, the same order as in addStickerResource.
        stickerViews.add(stickerView);
        setSelectedSticker(stickerView);
    }

    /**
     * Eleven entries, so valid positions are 0..10. The list is cleared first, so a dialog opened
     * again does not show each entry twice.
     */
    private void loadBackgroundIds() {
        backgroundResIds.clear();
        backgroundResIds.add(R.drawable.bg1);
        backgroundResIds.add(R.drawable.bg2);
        backgroundResIds.add(R.drawable.bg3);
        backgroundResIds.add(R.drawable.bg4);
        backgroundResIds.add(R.drawable.bg5);
        backgroundResIds.add(R.drawable.bg6);
        backgroundResIds.add(R.drawable.bg7);
        backgroundResIds.add(R.drawable.bg8);
        backgroundResIds.add(R.drawable.bg9);
        backgroundResIds.add(R.drawable.bg10);
        backgroundResIds.add(R.drawable.bg11);
    }

    /**
     * Reads 180 integer resources: c1..c50, c61..c150 and c161..c200. Clearing first keeps the
     * count at 180 however many times the text dialog opens, and the adapters built in
     * showTextDialog see the colours in this order.
     */
    private void loadColors() {
        this.colorValues.clear();
        this.colorValues.add(getResources().getInteger(R.integer.c1));
        this.colorValues.add(getResources().getInteger(R.integer.c2));
        this.colorValues.add(getResources().getInteger(R.integer.c3));
        this.colorValues.add(getResources().getInteger(R.integer.c4));
        this.colorValues.add(getResources().getInteger(R.integer.c5));
        this.colorValues.add(getResources().getInteger(R.integer.c6));
        this.colorValues.add(getResources().getInteger(R.integer.c7));
        this.colorValues.add(getResources().getInteger(R.integer.c8));
        this.colorValues.add(getResources().getInteger(R.integer.c9));
        this.colorValues.add(getResources().getInteger(R.integer.c10));
        this.colorValues.add(getResources().getInteger(R.integer.c11));
        this.colorValues.add(getResources().getInteger(R.integer.c12));
        this.colorValues.add(getResources().getInteger(R.integer.c13));
        this.colorValues.add(getResources().getInteger(R.integer.c14));
        this.colorValues.add(getResources().getInteger(R.integer.c15));
        this.colorValues.add(getResources().getInteger(R.integer.c16));
        this.colorValues.add(getResources().getInteger(R.integer.c17));
        this.colorValues.add(getResources().getInteger(R.integer.c18));
        this.colorValues.add(getResources().getInteger(R.integer.c19));
        this.colorValues.add(getResources().getInteger(R.integer.c20));
        this.colorValues.add(getResources().getInteger(R.integer.c21));
        this.colorValues.add(getResources().getInteger(R.integer.c22));
        this.colorValues.add(getResources().getInteger(R.integer.c23));
        this.colorValues.add(getResources().getInteger(R.integer.c24));
        this.colorValues.add(getResources().getInteger(R.integer.c25));
        this.colorValues.add(getResources().getInteger(R.integer.c26));
        this.colorValues.add(getResources().getInteger(R.integer.c27));
        this.colorValues.add(getResources().getInteger(R.integer.c28));
        this.colorValues.add(getResources().getInteger(R.integer.c29));
        this.colorValues.add(getResources().getInteger(R.integer.c30));
        this.colorValues.add(getResources().getInteger(R.integer.c31));
        this.colorValues.add(getResources().getInteger(R.integer.c32));
        this.colorValues.add(getResources().getInteger(R.integer.c33));
        this.colorValues.add(getResources().getInteger(R.integer.c34));
        this.colorValues.add(getResources().getInteger(R.integer.c35));
        this.colorValues.add(getResources().getInteger(R.integer.c36));
        this.colorValues.add(getResources().getInteger(R.integer.c37));
        this.colorValues.add(getResources().getInteger(R.integer.c38));
        this.colorValues.add(getResources().getInteger(R.integer.c39));
        this.colorValues.add(getResources().getInteger(R.integer.c40));
        this.colorValues.add(getResources().getInteger(R.integer.c41));
        this.colorValues.add(getResources().getInteger(R.integer.c42));
        this.colorValues.add(getResources().getInteger(R.integer.c43));
        this.colorValues.add(getResources().getInteger(R.integer.c44));
        this.colorValues.add(getResources().getInteger(R.integer.c45));
        this.colorValues.add(getResources().getInteger(R.integer.c46));
        this.colorValues.add(getResources().getInteger(R.integer.c47));
        this.colorValues.add(getResources().getInteger(R.integer.c48));
        this.colorValues.add(getResources().getInteger(R.integer.c49));
        this.colorValues.add(getResources().getInteger(R.integer.c50));
        this.colorValues.add(getResources().getInteger(R.integer.c61));
        this.colorValues.add(getResources().getInteger(R.integer.c62));
        this.colorValues.add(getResources().getInteger(R.integer.c63));
        this.colorValues.add(getResources().getInteger(R.integer.c64));
        this.colorValues.add(getResources().getInteger(R.integer.c65));
        this.colorValues.add(getResources().getInteger(R.integer.c66));
        this.colorValues.add(getResources().getInteger(R.integer.c67));
        this.colorValues.add(getResources().getInteger(R.integer.c68));
        this.colorValues.add(getResources().getInteger(R.integer.c69));
        this.colorValues.add(getResources().getInteger(R.integer.c70));
        this.colorValues.add(getResources().getInteger(R.integer.c71));
        this.colorValues.add(getResources().getInteger(R.integer.c72));
        this.colorValues.add(getResources().getInteger(R.integer.c73));
        this.colorValues.add(getResources().getInteger(R.integer.c74));
        this.colorValues.add(getResources().getInteger(R.integer.c75));
        this.colorValues.add(getResources().getInteger(R.integer.c76));
        this.colorValues.add(getResources().getInteger(R.integer.c77));
        this.colorValues.add(getResources().getInteger(R.integer.c78));
        this.colorValues.add(getResources().getInteger(R.integer.c79));
        this.colorValues.add(getResources().getInteger(R.integer.c80));
        this.colorValues.add(getResources().getInteger(R.integer.c81));
        this.colorValues.add(getResources().getInteger(R.integer.c82));
        this.colorValues.add(getResources().getInteger(R.integer.c83));
        this.colorValues.add(getResources().getInteger(R.integer.c84));
        this.colorValues.add(getResources().getInteger(R.integer.c85));
        this.colorValues.add(getResources().getInteger(R.integer.c86));
        this.colorValues.add(getResources().getInteger(R.integer.c87));
        this.colorValues.add(getResources().getInteger(R.integer.c88));
        this.colorValues.add(getResources().getInteger(R.integer.c89));
        this.colorValues.add(getResources().getInteger(R.integer.c90));
        this.colorValues.add(getResources().getInteger(R.integer.c91));
        this.colorValues.add(getResources().getInteger(R.integer.c92));
        this.colorValues.add(getResources().getInteger(R.integer.c93));
        this.colorValues.add(getResources().getInteger(R.integer.c94));
        this.colorValues.add(getResources().getInteger(R.integer.c95));
        this.colorValues.add(getResources().getInteger(R.integer.c96));
        this.colorValues.add(getResources().getInteger(R.integer.c97));
        this.colorValues.add(getResources().getInteger(R.integer.c98));
        this.colorValues.add(getResources().getInteger(R.integer.c99));
        this.colorValues.add(getResources().getInteger(R.integer.c100));
        this.colorValues.add(getResources().getInteger(R.integer.c101));
        this.colorValues.add(getResources().getInteger(R.integer.c102));
        this.colorValues.add(getResources().getInteger(R.integer.c103));
        this.colorValues.add(getResources().getInteger(R.integer.c104));
        this.colorValues.add(getResources().getInteger(R.integer.c105));
        this.colorValues.add(getResources().getInteger(R.integer.c106));
        this.colorValues.add(getResources().getInteger(R.integer.c107));
        this.colorValues.add(getResources().getInteger(R.integer.c108));
        this.colorValues.add(getResources().getInteger(R.integer.c109));
        this.colorValues.add(getResources().getInteger(R.integer.c110));
        this.colorValues.add(getResources().getInteger(R.integer.c111));
        this.colorValues.add(getResources().getInteger(R.integer.c112));
        this.colorValues.add(getResources().getInteger(R.integer.c113));
        this.colorValues.add(getResources().getInteger(R.integer.c114));
        this.colorValues.add(getResources().getInteger(R.integer.c115));
        this.colorValues.add(getResources().getInteger(R.integer.c116));
        this.colorValues.add(getResources().getInteger(R.integer.c117));
        this.colorValues.add(getResources().getInteger(R.integer.c118));
        this.colorValues.add(getResources().getInteger(R.integer.c119));
        this.colorValues.add(getResources().getInteger(R.integer.c120));
        this.colorValues.add(getResources().getInteger(R.integer.c121));
        this.colorValues.add(getResources().getInteger(R.integer.c122));
        this.colorValues.add(getResources().getInteger(R.integer.c123));
        this.colorValues.add(getResources().getInteger(R.integer.c124));
        this.colorValues.add(getResources().getInteger(R.integer.c125));
        this.colorValues.add(getResources().getInteger(R.integer.c126));
        this.colorValues.add(getResources().getInteger(R.integer.c127));
        this.colorValues.add(getResources().getInteger(R.integer.c128));
        this.colorValues.add(getResources().getInteger(R.integer.c129));
        this.colorValues.add(getResources().getInteger(R.integer.c130));
        this.colorValues.add(getResources().getInteger(R.integer.c131));
        this.colorValues.add(getResources().getInteger(R.integer.c132));
        this.colorValues.add(getResources().getInteger(R.integer.c133));
        this.colorValues.add(getResources().getInteger(R.integer.c134));
        this.colorValues.add(getResources().getInteger(R.integer.c135));
        this.colorValues.add(getResources().getInteger(R.integer.c136));
        this.colorValues.add(getResources().getInteger(R.integer.c137));
        this.colorValues.add(getResources().getInteger(R.integer.c138));
        this.colorValues.add(getResources().getInteger(R.integer.c139));
        this.colorValues.add(getResources().getInteger(R.integer.c140));
        this.colorValues.add(getResources().getInteger(R.integer.c141));
        this.colorValues.add(getResources().getInteger(R.integer.c142));
        this.colorValues.add(getResources().getInteger(R.integer.c143));
        this.colorValues.add(getResources().getInteger(R.integer.c144));
        this.colorValues.add(getResources().getInteger(R.integer.c145));
        this.colorValues.add(getResources().getInteger(R.integer.c146));
        this.colorValues.add(getResources().getInteger(R.integer.c147));
        this.colorValues.add(getResources().getInteger(R.integer.c148));
        this.colorValues.add(getResources().getInteger(R.integer.c149));
        this.colorValues.add(getResources().getInteger(R.integer.c150));
        this.colorValues.add(getResources().getInteger(R.integer.c161));
        this.colorValues.add(getResources().getInteger(R.integer.c162));
        this.colorValues.add(getResources().getInteger(R.integer.c163));
        this.colorValues.add(getResources().getInteger(R.integer.c164));
        this.colorValues.add(getResources().getInteger(R.integer.c165));
        this.colorValues.add(getResources().getInteger(R.integer.c166));
        this.colorValues.add(getResources().getInteger(R.integer.c167));
        this.colorValues.add(getResources().getInteger(R.integer.c168));
        this.colorValues.add(getResources().getInteger(R.integer.c169));
        this.colorValues.add(getResources().getInteger(R.integer.c170));
        this.colorValues.add(getResources().getInteger(R.integer.c171));
        this.colorValues.add(getResources().getInteger(R.integer.c172));
        this.colorValues.add(getResources().getInteger(R.integer.c173));
        this.colorValues.add(getResources().getInteger(R.integer.c174));
        this.colorValues.add(getResources().getInteger(R.integer.c175));
        this.colorValues.add(getResources().getInteger(R.integer.c176));
        this.colorValues.add(getResources().getInteger(R.integer.c177));
        this.colorValues.add(getResources().getInteger(R.integer.c178));
        this.colorValues.add(getResources().getInteger(R.integer.c179));
        this.colorValues.add(getResources().getInteger(R.integer.c180));
        this.colorValues.add(getResources().getInteger(R.integer.c181));
        this.colorValues.add(getResources().getInteger(R.integer.c182));
        this.colorValues.add(getResources().getInteger(R.integer.c183));
        this.colorValues.add(getResources().getInteger(R.integer.c184));
        this.colorValues.add(getResources().getInteger(R.integer.c185));
        this.colorValues.add(getResources().getInteger(R.integer.c186));
        this.colorValues.add(getResources().getInteger(R.integer.c187));
        this.colorValues.add(getResources().getInteger(R.integer.c188));
        this.colorValues.add(getResources().getInteger(R.integer.c189));
        this.colorValues.add(getResources().getInteger(R.integer.c190));
        this.colorValues.add(getResources().getInteger(R.integer.c191));
        this.colorValues.add(getResources().getInteger(R.integer.c192));
        this.colorValues.add(getResources().getInteger(R.integer.c193));
        this.colorValues.add(getResources().getInteger(R.integer.c194));
        this.colorValues.add(getResources().getInteger(R.integer.c195));
        this.colorValues.add(getResources().getInteger(R.integer.c196));
        this.colorValues.add(getResources().getInteger(R.integer.c197));
        this.colorValues.add(getResources().getInteger(R.integer.c198));
        this.colorValues.add(getResources().getInteger(R.integer.c199));
        this.colorValues.add(getResources().getInteger(R.integer.c200));
    }

    /**
     * Hides the colour, font and shader panels together. These fields are assigned in
     * showTextDialog, so this method must not run before the text dialog has been opened once.
     */
    final void hidePanels() {
        this.colorPanel.setVisibility(View.GONE);
        this.fontPanel.setVisibility(View.GONE);
        this.shaderPanel.setVisibility(View.GONE);
    }

    /**
     * Dispatches by view id. The filter tab shows the effect strip. The save button skips the
     * inner switch and falls through to the save steps after it. An effect thumbnail restyles
     * backgroundImage and moves the highlight. The sticker and text tabs hide the strip and open
     * their dialog, and any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.llfilter) {
            if (id != R.id.save) {
                // Each effect case returns after its three steps, so none of them reaches the save
                // steps after the switch.
                switch (id) {
                    case R.id.ef1:
                        EffectFilters.applyEffect1(this.backgroundImage);
                        // clearEffectBackgrounds must run before the tapped row is highlighted; in
                        // the other order it would remove the highlight just set.
                        clearEffectBackgrounds();
                        // The same drawable marks the tapped row in every effect case.
                        this.effectLayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef12:
                        EffectFilters.applyEffect12(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout12.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef14:
                        EffectFilters.applyEffect14(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout14.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef15:
                        EffectFilters.applyEffect15(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef16:
                        EffectFilters.applyEffect16(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout16.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef17:
                        EffectFilters.applyEffect17(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout17.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef18:
                        EffectFilters.applyEffect18(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout18.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef19:
                        EffectFilters.applyEffect19(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout19.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef2:
                        EffectFilters.applyEffect2(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout2.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef20:
                        EffectFilters.applyEffect20(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout20.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef21:
                        EffectFilters.applyEffect21(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout21.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef22:
                        EffectFilters.applyEffect22(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout22.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef4:
                        EffectFilters.applyEffect4(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef5:
                        EffectFilters.applyEffect5(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout5.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef6:
                        EffectFilters.applyEffect6(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef7:
                        EffectFilters.applyEffect7(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout7.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef9:
                        EffectFilters.applyEffect9(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.effectLayout9.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    case R.id.ef_original:
                        EffectFilters.applyOriginal(this.backgroundImage);
                        clearEffectBackgrounds();
                        this.originalEffectLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                        return;
                    default:
                        // Ids that are not effect buttons come here. The sticker and text tabs
                        // open their dialog, and other ids are ignored.
                        switch (id) {
                            case R.id.llsticker:
                                this.effectScroll.setVisibility(View.GONE);
                                // The effect strip is hidden first so it is not left open behind
                                // the dialog.
                                showStickerDialog();
                                return;
                            case R.id.lltext:
                                this.effectScroll.setVisibility(View.GONE);
                                showTextDialog(this);
                                return;
                            default:
                                return;
                        }
                }
            }
            // Only the save id reaches here. The selected sticker leaves edit mode first, so the
            // capture shows it with its edit flag off.
            if (this.selectedSticker != null) {
                this.selectedSticker.setInEdit(false);
            }
            saveAndOpenTiltShift();
        } else {
            // Filter tab: shows the effect strip. The sticker and text branches hide it again.
            this.effectScroll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker__text_);
        // The banner is created with the placement id from AdIds and added to its container before
        // loading. onDestroy destroys it.
        bannerAd = new AdView(this, AdIds.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        // Effect buttons are bound right after setContentView, before any click can arrive.
        bindEffectButtons();
        // Reads the static image left by ImageEdit. Whatever it holds at this moment is what
        // backgroundImage shows.
        sourceBitmap = ImageEdit.savedImage;
        backgroundImage = findViewById(R.id.imgbg);
        effectScroll = findViewById(R.id.HL_Effact);
        stickerTab = findViewById(R.id.llsticker);
        stickerTab.setOnClickListener(this);
        textTab = findViewById(R.id.lltext);
        textTab.setOnClickListener(this);
        filterTab = findViewById(R.id.llfilter);
        filterTab.setOnClickListener(this);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        stickerFrame = findViewById(R.id.frame_main);

        // Replaces the list created at field initialisation, so each onCreate starts with no
        // registered stickers.
        stickerViews = new ArrayList<>();
        loadStickerIds();
        stickerImage = findViewById(R.id.imagestic);
        backgroundImage.setImageBitmap(sourceBitmap);
        stickerImage.setOnTouchListener(new StickerTouchListener());

        // Tapping the frame deselects the current sticker
        stickerFrame.setOnClickListener(new StickerDeselectListener(this));
    }

    /**
     * Clears the edit flag of the selected sticker without dropping the reference. A tap on an
     * empty area of the frame leaves no sticker in edit mode, while setSelectedSticker can still
     * switch the old one off later.
     */
    class StickerDeselectListener implements View.OnClickListener {
        final Sticker_Text_Activity activity;

        StickerDeselectListener(Sticker_Text_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Before any sticker is added, selectedSticker is null and the tap does nothing.
            if (activity.selectedSticker != null) {
                activity.selectedSticker.setInEdit(false);
            }
        }
    }

    /**
     * A new interstitial is created and loaded on every resume, replacing the previous instance,
     * which is destroyed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        bannerAd.destroy();
        super.onDestroy();
    }

    /**
     * The old instance is destroyed before being replaced, so at most one interstitial is held at
     * a time. Its listener is built with this activity.
     */
    public void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, AdIds.facebookInterstitialId);
        interstitialAd.setAdListener(new FacebookInterstitialAdListener(this));
        interstitialAd.loadAd();
    }

    public void showInterstitialAd() {
        // The null check covers a call before the first onResume. isAdLoaded keeps an ad that has
        // not finished loading from being shown.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            // Ad was not loaded or not ready to be displayed
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
        }
    }

    public void showStickerDialog() {
        // A new dialog and a new StickerAdapter over stickerResIds are created on every call. The
        // window background is set to transparent, so only the layout's own views draw.
        Dialog dialog = new Dialog(this, R.style.AppTheme);
        // Requested before setContentView as required.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sticker_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap outside the dialog also closes it, in addition to the back button.
        dialog.setCanceledOnTouchOutside(true);
        ImageView backButton = (ImageView) dialog.findViewById(R.id.back_dialog);
        // Both listeners are built with this dialog instance as well as the activity, because each
        // call creates a different dialog.
        backButton.setOnClickListener(new DialogDismissClickListener(this, dialog));
        // The adapter is built with the application context rather than with this activity.
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerResIds);
        final GridView stickerGrid = (GridView) dialog.findViewById(R.id.gridStickerList);
        stickerGrid.setAdapter(stickerAdapter);
        stickerGrid.setOnItemClickListener(new DialogItemClickListener(this, dialog));
        dialog.show();
    }
}

/*
 * A callback attached to a single sticker view that keeps the activity's stickerViews list,
 * stickerFrame and selectedSticker in step with what happens to that sticker.
 */
package garuda.photoeditor.nature;

import garuda.photoeditor.nature.Activity.view.StickerView;

/**
 * Same behavior as ResourceStickerActionListener: removal updates both list and frame, and
 * selection needs a current sticker.
 */
class BitmapStickerActionListener implements StickerView.StickerActionListener {
    final Sticker_Text_Activity activity;
    final StickerView sticker;

    BitmapStickerActionListener(Sticker_Text_Activity activity, StickerView stickerView) {
        this.activity = activity;
        this.sticker = stickerView;
    }

    @Override
    public void removeSticker() {
        // The sticker is dropped from the list first and then from the frame, so both stop
        // referencing it.
        this.activity.stickerViews.remove(this.sticker);
        this.activity.stickerFrame.removeView(this.sticker);
    }

    @Override
    public void selectSticker(StickerView stickerView) {
        this.activity.selectedSticker.setInEdit(false);
        this.activity.selectedSticker = stickerView;
        this.activity.selectedSticker.setInEdit(true);
    }

    @Override
    public void bringToFront(StickerView stickerView) {
        // Moves the sticker to the end of the list. For example, with [A, B, C] and A passed in,
        // index 0 is not 2, so removing A leaves [B, C] and adding at size 2 gives [B, C, A]. Only
        // the list order changes; the frame's children are left alone.
        int index = this.activity.stickerViews.indexOf(stickerView);
        if (index != this.activity.stickerViews.size() - 1) {
            StickerView removed = (StickerView) this.activity.stickerViews.remove(index);
            this.activity.stickerViews.add(this.activity.stickerViews.size(), removed);
        }
    }
}

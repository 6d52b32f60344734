/*
 * A callback attached to a single sticker view. Removal updates both the activity's stickerViews
 * list and stickerFrame, and selection moves the edit state from the current selectedSticker to
 * the chosen sticker, so selectedSticker must be set before the first selection.
 */
package garuda.photoeditor.nature;

import garuda.photoeditor.nature.Activity.view.StickerView;

class ResourceStickerActionListener implements StickerView.StickerActionListener {
    final Sticker_Text_Activity activity;
    final StickerView sticker;

    ResourceStickerActionListener(Sticker_Text_Activity activity, StickerView stickerView) {
        this.activity = activity;
        this.sticker = stickerView;
    }

    @Override
    public void removeSticker() {
        // The list is updated before the frame, so neither keeps a reference to the removed
        // sticker.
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
        // Moves the sticker to the end of the list. For example, with [A, B] and A passed in,
        // index 0 is not 1, so A is removed and re-added, giving [B, A]. A sticker already last is
        // left in place.
        int index = this.activity.stickerViews.indexOf(stickerView);
        if (index != this.activity.stickerViews.size() - 1) {
            StickerView removed = (StickerView) this.activity.stickerViews.remove(index);
            this.activity.stickerViews.add(this.activity.stickerViews.size(), removed);
        }
    }
}

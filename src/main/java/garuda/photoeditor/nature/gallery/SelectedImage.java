/*
 * Describes one picked image by its bucket id, album name, path and a selected flag. It implements
 * Parcelable so it can travel inside an Intent or Bundle. The private Parcel constructor must read
 * fields in the order writeToParcel writes them.
 */
package garuda.photoeditor.nature.gallery;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedImage implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SelectedImage> CREATOR = new ParcelCreator();
    public boolean selected;
    public long bucketId;
    public String albumName, imagePath;

    public SelectedImage(long bucketId, String albumName, String imagePath, boolean selected) {
        this.bucketId = bucketId;
        this.albumName = albumName;
        this.imagePath = imagePath;
        this.selected = selected;
    }

    /**
     * selected is neither written nor read here, so an instance rebuilt from a Parcel always has
     * it false.
     */
    private SelectedImage(Parcel parcel) {
        this.bucketId = parcel.readLong();
        this.albumName = parcel.readString();
        this.imagePath = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes bucketId, albumName, imagePath in that order; changing it needs the same change in the
     * Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.bucketId);
        dest.writeString(this.albumName);
        dest.writeString(this.imagePath);
    }

    static class ParcelCreator implements Creator<SelectedImage> {

        public SelectedImage createFromParcel(Parcel source) {
            return new SelectedImage(source);
        }

        public SelectedImage[] newArray(int size) {
            return new SelectedImage[size];
        }
    }
}

package garuda.photoeditor.nature.gallery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gallery image carried between components as a Parcelable.
 */
public class SelectedImage implements Parcelable {

    public static final Creator<SelectedImage> CREATOR = new ParcelCreator();
    public boolean selected;
    public long timestamp;
    public String path, title;

    public SelectedImage(long timestamp, String path, String title, boolean selected) {
        this.timestamp = timestamp;
        this.path = path;
        this.title = title;
        this.selected = selected;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; selected is not parceled, so it
     * comes back false.
     */
    private SelectedImage(Parcel parcel) {
        this.timestamp = parcel.readLong();
        this.path = parcel.readString();
        this.title = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes timestamp, path, title in that order; changing it needs the same change in the Parcel
     * constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        dest.writeString(this.path);
        dest.writeString(this.title);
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

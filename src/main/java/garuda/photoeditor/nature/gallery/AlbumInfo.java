package garuda.photoeditor.nature.gallery;

/**
 * One album of the media store: its name, the path of its cover image and its image count as
 * shown in the album drop-down.
 */
public class AlbumInfo {

    private final String name;
    private final String coverPath;
    private final String count;

    public AlbumInfo(String name, String coverPath, String count) {
        this.name = name;
        this.coverPath = coverPath;
        this.count = count;
    }

    public String getName() {
        return this.name;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public String getCount() {
        return this.count;
    }
}

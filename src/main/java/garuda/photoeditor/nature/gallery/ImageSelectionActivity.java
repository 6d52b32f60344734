/*
 * Lets the user pick images from the device's MediaStore, browsed by album, or take a new photo,
 * then hands the first pick on to the next screen. loadAlbums builds the album list,
 * refreshGallery and onResume choose an album, and loadAlbumImages fills the grid with a camera
 * tile at index 0 followed by that album's images. Grid taps and grid-tile captures append paths
 * to selectedImagePaths, which the horizontal strip shows, and rewrite the "count/max" counter
 * text that the tap and Next handlers read to decide whether to proceed. With storage permission
 * held, the first path is either published through the static resultImagePath as this screen's
 * result, or decoded into the static selectedBitmap and sent to FreeCropActivity.
 */
package garuda.photoeditor.nature.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import garuda.photoeditor.nature.Activity.FreeCropActivity;
import garuda.photoeditor.nature.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;

/**
 * The nested adapters and listeners are inner classes that read and write this activity's fields
 * directly through ImageSelectionActivity.this, so all selection state lives here.
 */
@SuppressLint({"WrongConstant"})
public class ImageSelectionActivity extends AppCompatActivity {

    // Set only when secondarySelection is on, to the first selected path, just before RESULT_OK
    // (-1) is set and the activity finishes; being static, it outlives this instance.
    public static String resultImagePath;
    // Filled from the first selected file just before FreeCropActivity starts; it becomes null
    // when decodeStream cannot decode the data, and keeps its earlier value when opening the
    // stream throws.
    public static Bitmap selectedBitmap;
    // Public DCIM folder; createImageFile places camera captures in its Camera subfolder.
    public static final File dCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

    AlbumAdapter albumAdapter;
    ArrayList<AlbumInfo> albums = new ArrayList<>();
    Animation slideDownAnim;
    ImageView backIcon;
    GridView imgGallery;
    ImageView ivDropDown;
    ImageView ivNoImage;
    ListView lvAlbumName;
    LinearLayout llAlbumName;
    LinearLayout llListView;
    // Upper limit of picks, parsed in initViews from the "noOfImage" string extra with "1" as
    // default; it also forms the right side of the counter text.
    int noOfImage;
    GridImageAdapter notifyingImgAdapter;
    TextView nxt;
    SelectedImageAdapter notifyingSelectedImgAdapter;
    RecyclerView rvSelectedImage;
    // From the "secondarySelection" extra; when true the first pick is returned as a result
    // instead of opening FreeCropActivity.
    boolean secondarySelection;
    Animation slideUpAnim;
    private Uri capturedImageUri;
    Toolbar toolbar;
    String selectedAlbumName;
    // A "file:" URI string for the last file made by createImageFile; onActivityResult parses it
    // back, and onSaveInstanceState keeps it across recreation.
    String currentPhotoPath;
    // FileProvider content URI for that same file, passed to the camera app as its output target.
    Uri photoUri;
    TextView toolbarText;
    TextView txtSelectedImgCount;
    Activity hostActivity = this;
    // Number of picks, raised by each normal grid tap and each successful grid-tile capture; it is
    // the left side of the counter text.
    int selectedCount = 0;
    // Grid data for the current album; once loadAlbumImages finds any image, index 0 is the camera
    // tile, so grid positions map straight onto this list.
    ArrayList<SelectedImage> albumImages = new ArrayList<>();
    // Column order is relied on: index 0 is the bucket id, 1 the bucket display name, 2 the file
    // path, and both queries read columns through these indices.
    private final String[] projection = {"bucket_id", "bucket_display_name", "_data"};
    // Picked paths in pick order; only index 0 is read when moving on.
    ArrayList<String> selectedImagePaths = new ArrayList<>();
    // Checked before moving on; when absent it is requested with code 23.
    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    int permissionRequestCode = 23;

    // Feeds the album drop-down list from the activity's albums list, position for position.
    public class AlbumAdapter extends BaseAdapter {
        Context context;
        ArrayList<AlbumInfo> hashMaps;

        public class AlbumHolder {
            ImageView img;
            TextView totalImg;
            TextView txtAlbumName;

            public AlbumHolder() {
            }
        }


        public AlbumAdapter(Context context, ArrayList<AlbumInfo> arrayList) {
            this.hashMaps = arrayList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return this.hashMaps.size();
        }

        /**
         * Returns the boxed position rather than an AlbumInfo; the click listener reads albums by
         * position instead.
         */
        @Override
        public Object getItem(int i) {
            return Integer.valueOf(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a new row on every call without reusing the passed-in view. The cover is loaded
         * by Glide from the album's cover path with the placeholder shown while loading and on
         * error, and the count is wrapped in parentheses, e.g. "(12)".
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.adapter_album_select, viewGroup, false);
            AlbumHolder albumHolder = new AlbumHolder();
            ImageView imageView = (ImageView) inflate.findViewById(R.id.album_img);
            albumHolder.img = imageView;
            albumHolder.txtAlbumName = (TextView) inflate.findViewById(R.id.album_name);
            albumHolder.totalImg = (TextView) inflate.findViewById(R.id.album_total);
            albumHolder.txtAlbumName.setText(this.hashMaps.get(i).getName());
            RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(this.hashMaps.get(i).getCoverPath());
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder));
            requestBuilder.into(imageView);
            albumHolder.totalImg.setText("(" + this.hashMaps.get(i).getCount() + ")");
            return inflate;
        }
    }

    // Grid adapter holding the same list instance as albumImages, so the clear and addAll in
    // loadAlbumImages change its contents directly.
    public class GridImageAdapter extends BaseAdapter {
        Context context;
        ArrayList<SelectedImage> hashMaps;


        public class GridImageHolder {
            ImageView thumb;

            public GridImageHolder() {
            }
        }


        public GridImageAdapter(Context context, ArrayList<SelectedImage> arrayList) {
            this.context = context;
            this.hashMaps = arrayList;
        }

        @Override
        public int getCount() {
            return this.hashMaps.size();
        }

        @Override
        public Object getItem(int i) {
            return Integer.valueOf(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.adapter_grid_image, viewGroup, false);
            GridImageHolder gridImageHolder = new GridImageHolder();
            gridImageHolder.thumb = (ImageView) inflate.findViewById(R.id.imageView);
            RequestBuilder<Drawable> requestBuilder;
            // The first cell is the camera tile; its imagePath holds a drawable name
            if (i == 0) {
                requestBuilder = Glide.with(this.context).load(Integer.valueOf(ImageSelectionActivity.this.getResources().getIdentifier(this.hashMaps.get(i).imagePath, "drawable", ImageSelectionActivity.this.getPackageName())));
            } else {
                // Every other cell loads its file path directly.
                requestBuilder = Glide.with(this.context).load(this.hashMaps.get(i).imagePath);
            }
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder));
            requestBuilder.into(gridImageHolder.thumb);
            return inflate;
        }
    }

    // Adapter for the horizontal strip of picked paths; it holds the selectedImagePaths list
    // itself, so later additions only need notifyDataSetChanged.
    public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageHolder> {
        Context context;
        ArrayList<String> hashMaps;



        public class SelectedImageHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            RelativeLayout selectedImageRL;

            public SelectedImageHolder(View view) {
                super(view);
                this.imageView = (ImageView) view.findViewById(R.id.imageView);
                this.selectedImageRL = (RelativeLayout) view.findViewById(R.id.delete_img);
            }
        }


        public SelectedImageAdapter(Context context2, ArrayList<String> arrayList) {
            this.hashMaps = arrayList;
            this.context = context2;
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            ArrayList<String> arrayList = this.hashMaps;
            if (arrayList != null) {
                return arrayList.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(SelectedImageHolder selectedImageHolder, int i) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(this.hashMaps.get(i));
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder));
            requestBuilder.into(selectedImageHolder.imageView);
            // Each bind gives the delete area a new RemoveClickListener tied to this adapter and
            // the bound position.
            selectedImageHolder.selectedImageRL.setOnClickListener(new RemoveClickListener(this, i));
        }

        @Override
        public SelectedImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new SelectedImageHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_selected_image, viewGroup, false));
        }
    }

    // Orders albums by name ignoring case, e.g. "camera" sorts before "Downloads".
    class AlbumComparator implements Comparator<AlbumInfo> {
        AlbumComparator() {
        }

        @Override
        public int compare(AlbumInfo albumInfo, AlbumInfo albumInfo2) {
            return albumInfo.getName().compareToIgnoreCase(albumInfo2.getName());
        }
    }

    class AlbumItemClickListener implements AdapterView.OnItemClickListener {
        AlbumItemClickListener() {
        }

        /**
         * Hides the list, records the chosen name as selectedAlbumName so onResume reopens the
         * same album, shows it in the toolbar and reloads the grid. The position indexes albums
         * directly, which matches because the list adapter is built on albums after it is sorted.
         */
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            ImageSelectionActivity.this.llListView.startAnimation(ImageSelectionActivity.this.slideDownAnim);
            ImageSelectionActivity.this.llListView.setVisibility(4);
            ImageSelectionActivity imageSelectionActivity = ImageSelectionActivity.this;
            imageSelectionActivity.selectedAlbumName = imageSelectionActivity.albums.get(i).getName();
            ImageSelectionActivity imageSelectionActivity2 = ImageSelectionActivity.this;
            imageSelectionActivity2.toolbarText.setText(imageSelectionActivity2.albums.get(i).getName());
            ImageSelectionActivity.this.loadAlbumImages(ImageSelectionActivity.this.albums.get(i).getName());
        }
    }

    class CameraClickListener implements View.OnClickListener {
        CameraClickListener() {
        }

        /**
         * Used by the no-image view that loadAlbums shows when there are no albums. Nothing
         * happens if no camera app resolves or createImageFile throws; code 258 later only
         * triggers a media scan and refresh, without adding a pick.
         */
        public void onClick(View view) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (intent.resolveActivity(ImageSelectionActivity.this.getPackageManager()) != null) {
                File file = null;
                try {
                    file = ImageSelectionActivity.this.createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (file != null) {
                    ImageSelectionActivity imageSelectionActivity = ImageSelectionActivity.this;
                    imageSelectionActivity.photoUri = FileProvider.getUriForFile(imageSelectionActivity.hostActivity, "garuda.photoeditor.nature.provider", file);
                    intent.putExtra("output", ImageSelectionActivity.this.photoUri);
                    ImageSelectionActivity.this.startActivityForResult(intent, 258);
                }
            }
        }
    }

    class DropdownClickListener implements View.OnClickListener {
        DropdownClickListener() {
        }

        /**
         * If the album list is visible (0) it slides down and becomes invisible (4); otherwise it
         * slides up and becomes visible, and the arrow icon is swapped to match.
         */
        public void onClick(View view) {
            int i = 0;
            if (ImageSelectionActivity.this.llListView.getVisibility() == 0) {
                ImageSelectionActivity.this.ivDropDown.setImageResource(R.drawable.btn_drop_up);
                ImageSelectionActivity.this.llListView.startAnimation(ImageSelectionActivity.this.slideDownAnim);
                i = 4;
            } else {
                ImageSelectionActivity.this.ivDropDown.setImageResource(R.drawable.btn_drop_down);
                ImageSelectionActivity.this.llListView.startAnimation(ImageSelectionActivity.this.slideUpAnim);
            }
            ImageSelectionActivity.this.llListView.setVisibility(i);
        }
    }

    class FinishOnClickListener implements DialogInterface.OnClickListener {
        FinishOnClickListener() {
        }

        /**
         * Closes the activity from the non-cancelable error dialog raised by loadAlbums.
         */
        public void onClick(DialogInterface dialogInterface, int i) {
            ImageSelectionActivity.this.finish();
        }
    }

    class ImageItemClickListener implements AdapterView.OnItemClickListener {
        ImageItemClickListener() {
        }

        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            // The limit is tested on the counter text, e.g. "3/3" when noOfImage is 3, so any code
            // writing that text must keep the "count/max" format.
            if (ImageSelectionActivity.this.txtSelectedImgCount.getText().equals(ImageSelectionActivity.this.noOfImage + "/" + ImageSelectionActivity.this.noOfImage)) {
                Toast.makeText(ImageSelectionActivity.this.hostActivity, "Can't select more than " + ImageSelectionActivity.this.noOfImage + " image", 0).show();
                return;
            }
            // Position 0 is the camera tile; its capture uses request code 257, which
            // onActivityResult turns into a pick.
            if (i == 0) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                if (intent.resolveActivity(ImageSelectionActivity.this.getPackageManager()) != null) {
                    File file = null;
                    try {
                        file = ImageSelectionActivity.this.createImageFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (file != null) {
                        ImageSelectionActivity imageSelectionActivity = ImageSelectionActivity.this;
                        imageSelectionActivity.photoUri = FileProvider.getUriForFile(imageSelectionActivity.hostActivity, "garuda.photoeditor.nature.provider", file);
                        intent.putExtra("output", ImageSelectionActivity.this.photoUri);
                        ImageSelectionActivity.this.startActivityForResult(intent, 257);
                    }
                }
            } else {
                // A normal cell: raise the count, rewrite the counter and append the cell's path,
                // which lines up with albumImages because the grid adapter holds that list.
                ImageSelectionActivity.this.selectedCount++;
                ImageSelectionActivity.this.txtSelectedImgCount.setText(ImageSelectionActivity.this.selectedCount + "/" + ImageSelectionActivity.this.noOfImage);
                ImageSelectionActivity.this.selectedImagePaths.add(ImageSelectionActivity.this.albumImages.get(i).imagePath);
            }
            // When the first path arrives the strip adapter is created and attached, and later
            // image taps only notify it; a camera tap while exactly one path is held also rebuilds
            // it, since this size test does not look at the position.
            if (ImageSelectionActivity.this.selectedImagePaths.size() == 1) {
                ImageSelectionActivity imageSelectionActivity3 = ImageSelectionActivity.this;
                imageSelectionActivity3.notifyingSelectedImgAdapter = new SelectedImageAdapter(imageSelectionActivity3.hostActivity, imageSelectionActivity3.selectedImagePaths);
                ImageSelectionActivity imageSelectionActivity4 = ImageSelectionActivity.this;
                imageSelectionActivity4.rvSelectedImage.setAdapter(imageSelectionActivity4.notifyingSelectedImgAdapter);
            } else if (i != 0) {
                ImageSelectionActivity.this.notifyingSelectedImgAdapter.notifyDataSetChanged();
            }
            // Once permission is held, a tap moves on at once, so in practice only one image is
            // picked per visit. The camera tile moves on only when its photo returns.
            if (i != 0 && ImageSelectionActivity.this.hasPermissions(ImageSelectionActivity.this, ImageSelectionActivity.this.permissions)) {
                if (ImageSelectionActivity.this.txtSelectedImgCount.getText().equals("0/" + ImageSelectionActivity.this.noOfImage)) {
                    Toast.makeText(ImageSelectionActivity.this.hostActivity, "Please select image", 0).show();
                } else if (ImageSelectionActivity.this.secondarySelection) {
                    // The first pick is published in the static field, RESULT_OK is set and the
                    // screen closes.
                    ImageSelectionActivity.resultImagePath = ImageSelectionActivity.this.selectedImagePaths.get(0);
                    ImageSelectionActivity.this.setResult(-1);
                    ImageSelectionActivity.this.finish();
                } else {
                    Intent intent2 = new Intent(ImageSelectionActivity.this.hostActivity, FreeCropActivity.class);
                    ImageSelectionActivity.this.selectedImagePaths.get(0);
                    // The path is wrapped as a file URI and read through the content resolver; the
                    // same path also travels to FreeCropActivity as the "selectedImg" extra.
                    Uri fromFile = Uri.fromFile(new File(ImageSelectionActivity.this.selectedImagePaths.get(0)));
                    try {
                        InputStream inputStream = ImageSelectionActivity.this.getContentResolver().openInputStream(fromFile);
                        ImageSelectionActivity.selectedBitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    intent2.putExtra("selectedImg", ImageSelectionActivity.this.selectedImagePaths.get(0));
                    ImageSelectionActivity.this.startActivity(intent2);
                    ImageSelectionActivity.this.finish();
                }
                return;
            }
            // Reached for camera taps and when permission is missing; requestStoragePermission
            // asks only if the permission is still absent, so a camera tap with permission held
            // does nothing here.
            ImageSelectionActivity.this.requestStoragePermission();
        }
    }
    class NextClickListener implements View.OnClickListener {
        NextClickListener() {
        }

        /**
         * Same hand-off as a grid tap, triggered from the Next button, so picks made earlier, such
         * as a grid-tile capture, can be sent on. Without permission it only asks for it.
         */
        public void onClick(View view) {
            ImageSelectionActivity imageSelectionActivity = ImageSelectionActivity.this;
            if (imageSelectionActivity.hasPermissions(imageSelectionActivity, imageSelectionActivity.permissions)) {
                // Counter text "0/n" means nothing is picked yet, so a toast is shown instead of
                // moving on.
                if (ImageSelectionActivity.this.txtSelectedImgCount.getText().equals("0/" + ImageSelectionActivity.this.noOfImage)) {
                    Toast.makeText(ImageSelectionActivity.this.hostActivity, "Please select image", 0).show();
                } else if (ImageSelectionActivity.this.secondarySelection) {
                    ImageSelectionActivity.resultImagePath = ImageSelectionActivity.this.selectedImagePaths.get(0);
                    ImageSelectionActivity.this.setResult(-1);
                    ImageSelectionActivity.this.finish();
                } else {
                    Intent intent = new Intent(ImageSelectionActivity.this.hostActivity, FreeCropActivity.class);
                    ImageSelectionActivity.this.selectedImagePaths.get(0);
                    Uri fromFile = Uri.fromFile(new File(ImageSelectionActivity.this.selectedImagePaths.get(0)));
                    try {
                        InputStream inputStream = ImageSelectionActivity.this.getContentResolver().openInputStream(fromFile);
                        ImageSelectionActivity.selectedBitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    intent.putExtra("selectedImg", ImageSelectionActivity.this.selectedImagePaths.get(0));
                    ImageSelectionActivity.this.startActivity(intent);
                    ImageSelectionActivity.this.finish();
                }
                return;
            }
            ImageSelectionActivity.this.requestStoragePermission();
        }
    }

    class ScanCompletedIgnorer implements MediaScannerConnection.OnScanCompletedListener {
        ScanCompletedIgnorer() {
        }

        /**
         * Empty callback; the refresh in onActivityResult runs without waiting for the scan to
         * finish.
         */
        public void onScanCompleted(String str, Uri uri) {
        }
    }

    class ScanCompletedNoop implements MediaScannerConnection.OnScanCompletedListener {
        ScanCompletedNoop() {
        }

        /**
         * Empty callback, like ScanCompletedIgnorer; nothing waits on it.
         */
        public void onScanCompleted(String str, Uri uri) {
        }
    }

    // Called from onCreate after refreshGallery; the toolbar tap toggles the album list and the
    // no-image view starts a capture.
    private void bindListeners() {
        this.toolbar.setOnClickListener(new DropdownClickListener());
        this.lvAlbumName.setOnItemClickListener(new AlbumItemClickListener());
        this.ivNoImage.setOnClickListener(new CameraClickListener());
        this.imgGallery.setOnItemClickListener(new ImageItemClickListener());
        this.nxt.setOnClickListener(new NextClickListener());
    }

    // Rebuilds the grid for the album named str. It first collects bucket ids of current entries
    // whose files exist and are marked selected, then queries that album's rows and marks each new
    // entry by whether its bucket is in that set. Albums are matched by display name, so buckets
    // sharing a name appear together.
    private void loadAlbumImages(String str) {
        HashSet hashSet = new HashSet();
        ArrayList<SelectedImage> arrayList = this.albumImages;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                SelectedImage imageWithBitmap = this.albumImages.get(i);
                if (new File(imageWithBitmap.imagePath).exists() && imageWithBitmap.selected) {
                    hashSet.add(imageWithBitmap.bucketId);
                }
            }
        }
        // Ascending "date_added" puts the oldest image first, just after the camera tile.
        Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, "bucket_display_name =?", new String[]{str}, "date_added");
        ArrayList arrayList2 = new ArrayList(query.getCount());
        if (query.moveToFirst()) {
            do {
                long j = query.getLong(query.getColumnIndex(this.projection[0]));
                String string = query.getString(query.getColumnIndex(this.projection[1]));
                String string2 = query.getString(query.getColumnIndex(this.projection[2]));
                boolean contains = hashSet.contains(Long.valueOf(j));
                // Rows whose files no longer exist on disk are dropped, so the grid can show fewer
                // images than the count in the album list.
                if (new File(string2).exists()) {
                    arrayList2.add(new SelectedImage(j, string, string2, contains));
                }
            } while (query.moveToNext());
        }
        query.close();
        if (this.albumImages == null) {
            this.albumImages = new ArrayList<>();
        }
        // Cleared and refilled in place so the list stays the same instance the current grid
        // adapter holds.
        this.albumImages.clear();
        this.albumImages.addAll(arrayList2);
        // With no existing images, no camera tile is added and the grid adapter is not replaced.
        if (this.albumImages.size() > 0) {
            ArrayList<SelectedImage> arrayList3 = this.albumImages;
            // Inserts the camera tile at index 0. Its imagePath is the drawable name that
            // GridImageAdapter resolves.
            arrayList3.add(0, new SelectedImage(arrayList3.get(0).bucketId, this.albumImages.get(0).albumName, "icon_take_picture", false));
            // A new adapter is attached each time so the GridView redraws from the refilled list.
            this.notifyingImgAdapter = null;
            this.notifyingImgAdapter = new GridImageAdapter(this.hostActivity, this.albumImages);
            this.imgGallery.setAdapter(this.notifyingImgAdapter);
        }
    }

    private File createImageFile() throws IOException {
        // The name has one-second resolution, so two captures in the same second use the same
        // file. The DCIM/Camera folder is created if the device has none.
        File newFile = new File(new File(dCIM, "Camera"), "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
        newFile.getParentFile().mkdirs();
        // Kept as a "file:" URI string so onActivityResult can Uri.parse it and take getPath() to
        // recover the file path.
        this.currentPhotoPath = "file:" + newFile.getAbsolutePath();
        return newFile;
    }

    // Walks every image oldest first; for each bucket id, at the first row whose file exists, it
    // adds an AlbumInfo holding the bucket name, that file as cover, and a count taken from a
    // second query by display name. That count includes rows whose files are missing, and the
    // finished list is sorted by name.
    private void loadAlbums() {
        // Priority 10 is background priority, applied to the calling thread, which is the UI
        // thread here; its own priority is given back when the load ends.
        int callerPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
        android.os.Process.setThreadPriority(10);
        Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, null, null, "date_added");
        // A null cursor means the images could not be queried; the dialog offers only to finish,
        // and the thread priority is restored before returning.
        if (query == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.hostActivity);
            builder.setMessage(getResources().getString(R.string.sdcard_error));
            builder.setPositiveButton("Ok", new FinishOnClickListener());
            builder.setCancelable(false);
            builder.show();
            android.os.Process.setThreadPriority(callerPriority);
            return;
        }
        ArrayList arrayList = new ArrayList();
        HashSet hashSet = new HashSet();
        if (query.moveToFirst()) {
            do {
                long j = query.getLong(query.getColumnIndex(this.projection[0]));
                String string = query.getString(query.getColumnIndex(this.projection[1]));
                String string2 = query.getString(query.getColumnIndex(this.projection[2]));
                // hashSet holds bucket ids already turned into albums, so each bucket yields at
                // most one entry; a bucket whose earliest files are missing takes its cover from
                // the first one that exists.
                if (!hashSet.contains(Long.valueOf(j)) && new File(string2).exists()) {
                    // Count the images of this album
                    Cursor albumQuery = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, "bucket_display_name =?", new String[]{string}, "date_added");
                    arrayList.add(new AlbumInfo(string, string2, "" + albumQuery.getCount()));
                    hashSet.add(Long.valueOf(j));
                    albumQuery.close();
                }
            } while (query.moveToNext());
        }
        query.close();
        this.albums.clear();
        this.albums.addAll(arrayList);
        // The no-image view is visible (0) only when there are no albums, otherwise gone (8).
        this.ivNoImage.setVisibility(this.albums.size() == 0 ? 0 : 8);
        // Sorted after the copy into albums, so every adapter later built on this list sees name
        // order.
        Collections.sort(this.albums, new AlbumComparator());
        android.os.Process.setThreadPriority(callerPriority);
    }

    // Asks only while the permission is missing; the answer comes back under request code 23.
    private void requestStoragePermission() {
        if (!hasPermissions(this, this.permissions)) {
            ActivityCompat.requestPermissions(this, this.permissions, this.permissionRequestCode);
        }
    }

    // Reloads albums and opens the first one named exactly "Camera" or "camera", else index 0.
    // Example: sorted [Apps, Camera, Pictures] picks index 1, while [Apps, Pictures] picks index
    // 0. With no albums nothing is selected or loaded.
    private void refreshGallery() {
        loadAlbums();
        if (this.albums.size() > 0) {
            int i = 0;
            for (int i2 = 0; i2 < this.albums.size(); i2++) {
                if (this.albums.get(i2).getName().equals("Camera") || this.albums.get(i2).getName().equals("camera")) {
                    i = i2;
                    break;
                }
            }
            this.selectedAlbumName = this.albums.get(i).getName();
            this.albumAdapter = new AlbumAdapter(this.hostActivity, this.albums);
            this.lvAlbumName.setAdapter(this.albumAdapter);
            this.toolbarText.setText(this.albums.get(i).getName());
            loadAlbumImages(this.albums.get(i).getName());
        }
    }

    // Returns true below API 23, or when context or the list is null; otherwise it returns false
    // at the first permission whose status is not 0 (PERMISSION_GRANTED).
    public boolean hasPermissions(Context context, String... strArr) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && strArr != null) {
            for (String permission : strArr) {
                if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        if (i2 == -1) {
            if (i != 257) {
                if (i != 258) {
                    return;
                }
                this.capturedImageUri = Uri.parse(this.currentPhotoPath);
            } else {
                // currentPhotoPath holds a "file:" URI string, so getPath() strips the scheme to
                // give the plain file path.
                File file = new File(Uri.parse(this.currentPhotoPath).getPath());
                this.selectedCount++;
                this.txtSelectedImgCount.setText(this.selectedCount + "/" + this.noOfImage);
                this.selectedImagePaths.add(file.getAbsolutePath());
                // Same strip rule as a grid tap: create and attach on the first path, otherwise
                // notify.
                if (this.selectedImagePaths.size() == 1) {
                    this.notifyingSelectedImgAdapter = new SelectedImageAdapter(this.hostActivity, this.selectedImagePaths);
                    this.rvSelectedImage.setAdapter(this.notifyingSelectedImgAdapter);
                } else {
                    this.notifyingSelectedImgAdapter.notifyDataSetChanged();
                }
                this.capturedImageUri = Uri.parse(this.currentPhotoPath);
                MediaScannerConnection.scanFile(this.hostActivity, new String[]{this.capturedImageUri.getPath()}, null, new ScanCompletedNoop());
            }
            MediaScannerConnection.scanFile(this.hostActivity, new String[]{this.capturedImageUri.getPath()}, null, new ScanCompletedIgnorer());
            // onResume is called directly, reloading albums and the selected album, and
            // refreshGallery then reloads again and may switch to the Camera album.
            onResume();
            refreshGallery();
        }
    }

    @Override
    public void onBackPressed() {
        if (this.llListView.getVisibility() == 0) {
            this.llListView.startAnimation(this.slideDownAnim);
            this.llListView.setVisibility(4);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The camera file's path outlives this instance when it is recreated while the camera is
        // open.
        if (bundle != null) {
            this.currentPhotoPath = bundle.getString("currentPhotoPath");
        }
        setContentView(R.layout.activity_image_selection);
        setupToolbar();
        initViews();
        refreshGallery();
        bindListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("currentPhotoPath", this.currentPhotoPath);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != 16908332) {
            return false;
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        loadAlbums();
        this.albumAdapter = null;
        this.albumAdapter = new AlbumAdapter(this.hostActivity, this.albums);
        this.lvAlbumName.setAdapter(this.albumAdapter);
        if (this.albums.size() == 1) {
            this.selectedAlbumName = this.albums.get(0).getName();
            loadAlbumImages(this.selectedAlbumName);
        } else if (this.albums.size() > 0) {
            loadAlbumImages(this.selectedAlbumName);
        }
        super.onResume();
    }

    private void initViews() {
        // getIntent().getExtras() must be non-null, and the "noOfImage" string extra is parsed as
        // an int, so a non-numeric value throws NumberFormatException.
        this.noOfImage = Integer.valueOf(getIntent().getExtras().getString("noOfImage", "1")).intValue();
        this.secondarySelection = getIntent().getExtras().getBoolean("secondarySelection", false);
        this.ivNoImage = (ImageView) findViewById(R.id.imgNoImage);
        this.imgGallery = (GridView) findViewById(R.id.gridViewImages);
        this.lvAlbumName = (ListView) findViewById(R.id.listViewAlbumName);
        this.llListView = (LinearLayout) findViewById(R.id.llListView);
        this.rvSelectedImage = (RecyclerView) findViewById(R.id.rvSelectedImage);
        // Horizontal (0), not reversed.
        this.rvSelectedImage.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.nxt = (TextView) findViewById(R.id.txtNext);
        this.txtSelectedImgCount = (TextView) findViewById(R.id.txtSelectedImgCount);
        // The counter starts as "0/n", the text the Next and tap handlers treat as nothing picked.
        this.txtSelectedImgCount.setText(this.selectedCount + "/" + this.noOfImage);
        this.slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        this.slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
    }

    // Clears the action bar title so the custom title view shows instead; it reads "Select Image"
    // until an album name replaces it, and the back icon gets a BackClickListener bound to this
    // activity.
    private void setupToolbar() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle("");
        this.toolbarText = (TextView) this.toolbar.findViewById(R.id.txtToolbarTitle);
        this.toolbarText.setText("Select Image");
        this.llAlbumName = (LinearLayout) this.toolbar.findViewById(R.id.llAlbumName);
        this.ivDropDown = (ImageView) this.toolbar.findViewById(R.id.imgDropDown);
        this.backIcon = (ImageView) this.toolbar.findViewById(R.id.ic_back);
        this.backIcon.setOnClickListener(new BackClickListener(this));
    }

}

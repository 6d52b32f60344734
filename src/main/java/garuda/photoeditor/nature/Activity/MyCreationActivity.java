/*
 * Lists the app's saved creations. On creation it scans the folder named by AppConstants.appName
 * under external storage for .jpg, .png and .jpeg files larger than 1024 bytes. It collects them
 * in the static imagePaths, sorts them, reverses them and shows them in a two-column grid through
 * CreationAdapter. The adapter calls back onShare, onDelete and onOpen with a position into that
 * same list, so the list and the adapter must not drift apart. A banner ad is added at the top.
 */
package garuda.photoeditor.nature.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import garuda.photoeditor.nature.R;
import garuda.photoeditor.nature.a.CreationAdapter;
import garuda.photoeditor.nature.utils.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreationActivity extends AppCompatActivity implements CreationAdapter.CreationActionListener {
    /**
     * Static, and shared by position with the adapter and the delete listener. onCreate clears it
     * before each scan so that entries are not duplicated.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    ImageView backButton;
    private LinearLayout adContainer;
    CreationAdapter creationAdapter;
    RecyclerView creationsList;
    TextView titleView;

    // Collects image files larger than 1 KB from the folder.
    private void loadImages(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            // The files are walked from last to first, but that order is lost because the list is
            // re-sorted after every add.
            for (int length = listFiles.length - 1; length >= 0; length--) {
                String file2 = listFiles[length].toString();
                file = new File(file2);
                Log.d("" + file.length(), "" + file.length());
                // Files of 1024 bytes or less are skipped; the log says delete, but the file stays
                // on disk.
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                    imagePaths.add(file2);
                    // Sorting after every add leaves the list in ascending lexicographic order of
                    // full path once the loop ends.
                    Collections.sort(imagePaths);
                }
                System.out.println(file2);
            }
            return;
        }
        System.out.println("Empty Folder");
    }

    @Override
    public void onShare(int position) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The author string is joined directly to the package name, with no separator between
        // them.
        intent.putExtra(Intent.EXTRA_TEXT, AppConstants.appName + " Create By : " + AppConstants.author + getPackageName());
        // A content:// uri from the app's FileProvider: a file:// uri would throw FileUriExposedException
        // on API 24+ unless ShareActivity had already relaxed StrictMode in this process.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "garuda.photoeditor.nature.provider", new File(imagePaths.get(position))));
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    @Override
    public void onDelete(int i) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_cre);
        TextView textView = (TextView) dialog.findViewById(R.id.yes);
        TextView textView2 = (TextView) dialog.findViewById(R.id.no);
        // The listener receives the position and the dialog, so it can act on imagePaths and then
        // dismiss the dialog.
        textView.setOnClickListener(new DeleteConfirmListener(this, i, dialog));
        textView2.setOnClickListener(new DialogCancelListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onOpen(final int i) {
        final Dialog dialog = new Dialog(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The zoom dialog is fullscreen, so it hides the status bar.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.creationzoom);
        // The dialog takes the full display width and height.
        dialog.getWindow().setLayout(width, height);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_creationzoom);
        // The stored value is a plain file path, which is parsed as a uri without a scheme.
        imageView.setImageURI(Uri.parse(imagePaths.get(i)));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.titleView = (TextView) findViewById(R.id.textTitle);
        this.adContainer = (LinearLayout) findViewById(R.id.ll_ad_container);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdIds.admobBannerId);
        adView.loadAd(new AdRequest.Builder().build());
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
        }
        this.adContainer.addView(adView);
        this.backButton.setOnClickListener(new BackClickListener(this));
        imagePaths.clear();
        // The scanned folder is "<external storage>/<appName>/"; if it is missing or unreadable,
        // listFiles returns null and the grid stays empty.
        loadImages(new File(Environment.getExternalStorageDirectory().getPath() + "/" + AppConstants.appName + "/"));
        this.creationsList = (RecyclerView) findViewById(R.id.rv_mycreation);
        this.creationsList.setHasFixedSize(true);
        // The grid shows two columns per row.
        this.creationsList.setLayoutManager(new GridLayoutManager(this, 2));
        // Reversing the ascending sort gives descending path order. Adapter positions refer to
        // this reversed list, so every callback index must be read from it.
        Collections.reverse(imagePaths);
        this.creationAdapter = new CreationAdapter(this, this, imagePaths);
        this.creationsList.setAdapter(this.creationAdapter);
    }
}

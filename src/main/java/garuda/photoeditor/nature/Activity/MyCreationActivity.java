package garuda.photoeditor.nature.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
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
     * Static list shared with the adapter and the share, delete and open handlers; onCreate clears
     * and refills it, and positions index into it.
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
            // Goes from the last entry back to the first; the sort below fixes the final order
            // either way.
            for (int length = listFiles.length - 1; length >= 0; length--) {
                String file2 = listFiles[length].toString();
                file = new File(file2);
                String str = "";
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(str);
                stringBuilder.append(file.length());
                Log.d(stringBuilder.toString(), str + file.length());
                // Files of 1024 bytes or less are skipped, and only logged, not deleted.
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                    imagePaths.add(file2);
                    // Sorting after each add keeps the list in ascending path order; onCreate
                    // later reverses it.
                    Collections.sort(imagePaths);
                }
                System.out.println(file2);
            }
            return;
        }
        System.out.println("Empty Folder");
    }

    @Override
    public void onShare(int i) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(AppConstants.appName);
        stringBuilder.append(" Create By : ");
        stringBuilder.append(AppConstants.author);
        stringBuilder.append(getPackageName());
        intent.putExtra("android.intent.extra.TEXT", stringBuilder.toString());
        // A content:// uri from the app's FileProvider: a file:// uri would throw FileUriExposedException
        // on API 24+ unless ShareActivity had already relaxed StrictMode in this process.
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "garuda.photoeditor.nature.provider", new File((String) imagePaths.get(i))));
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    @Override
    public void onDelete(int i) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_cre);
        TextView textView = (TextView) dialog.findViewById(R.id.yes);
        TextView textView2 = (TextView) dialog.findViewById(R.id.no);
        textView.setOnClickListener(new DeleteConfirmListener(this, i, dialog));
        textView2.setOnClickListener(new DialogCancelListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onOpen(final int i) {
        final Dialog dialog = new Dialog(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i2 = displayMetrics.heightPixels;
        double d = (double) i2;
        // These NaN checks throw away their result and have no effect.
        Double.isNaN(d);
        int i3 = displayMetrics.widthPixels;
        double d2 = (double) i3;
        Double.isNaN(d2);
        dialog.requestWindowFeature(1);
        dialog.cancel();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 1024 is the fullscreen window flag, so the zoom dialog hides the status bar.
        dialog.getWindow().setFlags(1024, 1024);
        dialog.setContentView(R.layout.creationzoom);
        // The factor 1.0 sizes the dialog to the full display width and height.
        dialog.getWindow().setLayout((int) (d2 * 1.0d), (int) (d * 1.0d));
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_creationzoom);
        imageView.setImageURI(Uri.parse((String) imagePaths.get(i)));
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
        adView.setAdSize(AdSize.a);
        adView.setAdUnitId(AdIds.admobBannerId);
        adView.loadAd(new AdRequest.Builder().build());
        // The null check guards only the clearing; addView still runs on adContainer.
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
        }
        this.adContainer.addView(adView);
        this.backButton.setOnClickListener(new BackClickListener(this));
        // The static list is cleared before reloading so entries from an earlier visit do not
        // repeat.
        imagePaths.clear();
        StringBuilder serror = new StringBuilder();
        // Creations are read from a folder named after the app at the external storage root.
        serror.append(Environment.getExternalStorageDirectory().getPath());
        serror.append("/");
        serror.append(AppConstants.appName);
        serror.append("/");
        loadImages(new File(serror.toString()));
        this.creationsList = (RecyclerView) findViewById(R.id.rv_mycreation);
        this.creationsList.setHasFixedSize(true);
        this.creationsList.setLayoutManager(new GridLayoutManager(this, 2));
        // Reversing the sorted list puts paths in descending order in the two-column grid.
        Collections.reverse(imagePaths);
        this.creationAdapter = new CreationAdapter(this, this, imagePaths);
        this.creationsList.setAdapter(this.creationAdapter);
    }
}

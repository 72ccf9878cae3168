/*
 * Image picker that shows the images MediaUtils.findImages returns for jpg, jpeg and png in a
 * three-column grid, optionally after a camera cell, and hands the chosen Uri back to the caller.
 * Tapping an image sets RESULT_OK with the Uri as data and finishes. Tapping the camera cell, a
 * null entry, goes through the permission check to a capture chooser, and a capture result returns
 * through returnResult. The Title and Capture extras set the toolbar title and whether the camera
 * cell appears. The static instance field points at the live activity between onCreate and
 * onDestroy.
 */
package com.prisania.lib.control.gallery;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisania.lib.control.BaseActivity;

import com.prisania.news.R;

import permission.PermissionUtils;

import media.MediaUtils;

import util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity {
    private GalleryAdapter adapter;
    /**
     * Shared with the adapter by reference, so reloadImages edits it in place and then notifies
     * the adapter.
     */
    private List<Uri> uris = new ArrayList<>();

    @BindView(R.id.lst_gallery)
    RecyclerView lst_gallery;
    @BindView(R.id.swp_refresh)
    SwipeRefreshLayout swp_refresh;

    public static GalleryActivity instance;

    /** Where the camera app writes the photo it takes. */
    private Uri photoUri;

    /**
     * A null uri only comes from the camera cell, so it starts the capture flow instead of
     * finishing.
     */
    private void returnResult(Uri uri) {
        if (uri != null) {
            Intent returnIntent = new Intent();
            returnIntent.setData(uri);

            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
        else requestCameraPermission();
    }

    private void launchCamera() {
        String title = TextUtil.getString(this, R.string.capture);

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 1 here matches the check in onActivityResult; the permission request uses 1
        // for its own callback.
        startActivityForResult(Intent.createChooser(takePictureIntent, title), 1);
    }

    private void requestCameraPermission() {
        if (!PermissionUtils.hasPermission(this)) {
            PermissionUtils.requestPermission(this, 1);
        }
        else launchCamera();
    }

    /**
     * With no extras the default gallery title is used and no camera cell is shown. The null
     * placeholder is added before the images so it sits at position 0.
     */
    private void initGallery() {
        String title = TextUtil.getString(this, R.string.gallery_title);
        boolean showCamera = false;

        Intent intent = getIntent();
        if (intent != null) {
            if (getIntent().hasExtra("Title")) {
                title = getIntent().getStringExtra("Title");
            }
            if (getIntent().hasExtra("Capture")) {
                showCamera = getIntent().getBooleanExtra("Capture", false);
            }
        }

        initViews(title, colorToolbar);
        // A null entry stands for the camera capture cell
        if (showCamera)
            uris.add(null);

        List<String> paths = new ArrayList<>();
        paths.add("jpg");
        paths.add("jpeg");
        paths.add("png");

        uris.addAll(MediaUtils.findImages(this, paths));

        swp_refresh.setOnRefreshListener(this::reloadImages);

        lst_gallery.setHasFixedSize(true);
        lst_gallery.setLayoutManager(new GridLayoutManager(this, 3));
        lst_gallery.setItemAnimator(new DefaultItemAnimator());
        // The adapter is kept in a field so reloadImages can notify it after changing the list.
        lst_gallery.setAdapter(adapter = new GalleryAdapter(uris, this::returnResult));
    }

    /**
     * Rebuilds the list in place, the null entry at position 0 if the Capture extra is set, then
     * stops the refresh spinner.
     */
    private void reloadImages() {
        uris.clear();
        if (getIntent().getBooleanExtra("Capture", false))
            uris.add(null);

        List<String> paths = new ArrayList<>();
        paths.add("jpg");
        paths.add("jpeg");
        paths.add("png");

        uris.addAll(MediaUtils.findImages(this, paths));
        adapter.notifyDataSetChanged();

        swp_refresh.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera app that wrote to EXTRA_OUTPUT returns no data Uri: the photo is at photoUri.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && (data == null || data.getData() == null))
            data = new Intent().setData(photoUri);
        // A cancelled capture leaves no empty entry behind.
        else if (requestCode == 1 && resultCode != Activity.RESULT_OK && photoUri != null)
            getContentResolver().delete(photoUri, null, null);
        // Other request codes, a cancel and missing data are ignored. A null Uri never reaches
        // returnResult, where it would restart the camera flow.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                if (uri != null)
                    returnResult(uri);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);

        initGallery();
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults array counts the same as a denial, and nothing happens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            }
        }
    }
}

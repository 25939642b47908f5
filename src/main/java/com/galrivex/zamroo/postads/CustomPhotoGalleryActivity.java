/*
 * Lists every image path from the device's media store in a grid, newest first, and lets the user
 * tick photos on and off. Ticking stops once the photos already on the ad plus those ticked reach
 * MAX_IMAGES. The shared lists imagePaths and selectedPaths drive both the click handler and
 * GalleryAdapter, so the grid redraws from them after each change. Done hands back the ticked
 * paths, and back finishes without a result.
 */
package com.galrivex.zamroo.postads;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivex.zamroo.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Multi-select picker over the device's images. Extra "glryImageCount" (int) is the number of
 * photos the ad already has; together they may reach MAX_IMAGES. Done returns RESULT_OK with extra
 * "data": the chosen file paths in tap order, joined with "|".
 */
public class CustomPhotoGalleryActivity extends AppCompatActivity {

    /**
     * Most photos one ad may hold.
     */
    private static final int MAX_IMAGES = 10;

    private Typeface typeface, typefaceSemiBold;
    private GridView grdImages;
    private TextView txtCount;
    /**
     * imagePaths is indexed by grid position, because the adapter and the click handler both use
     * position into this list. selectedPaths keeps tap order, which becomes the order of the
     * returned paths.
     */
    private final ArrayList<String> imagePaths = new ArrayList<>();
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * These photos count against the limit. For example, 7 existing photos leave room for 3 new
     * ones.
     */
    private int glryImageCount;
    private GalleryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_photo_gallery);

        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

        glryImageCount = getIntent().getIntExtra("glryImageCount", 0);

        TextView txtTitle = (TextView) findViewById(R.id.txt_ActionBar_gallery);
        txtTitle.setTypeface(typefaceSemiBold);
        txtCount = (TextView) findViewById(R.id.txt_count_gallery);
        txtCount.setTypeface(typeface);
        ImageView backBtn = (ImageView) findViewById(R.id.img_back_gallery);
        Button btnDone = (Button) findViewById(R.id.btn_done_gallery);
        btnDone.setTypeface(typefaceSemiBold);
        grdImages = (GridView) findViewById(R.id.grdImages);

        // This must run before the adapter is set, because getCount reads imagePaths. The query
        // runs on the main thread.
        loadImagePaths();
        adapter = new GalleryAdapter(this);
        grdImages.setAdapter(adapter);
        refreshCount();

        grdImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = imagePaths.get(position);
                // Tapping an already ticked photo always removes it, even at the limit, so the
                // user can swap a choice.
                if (selectedPaths.contains(path)) {
                    selectedPaths.remove(path);
                } else if (glryImageCount + selectedPaths.size() >= MAX_IMAGES) {
                    // Reached at the limit: with glryImageCount 7 and 3 ticked, 7 + 3 = 10 >= 10,
                    // so an eleventh tap is refused and nothing redraws.
                    Toast.makeText(CustomPhotoGalleryActivity.this, "You can add up to " + MAX_IMAGES + " photos", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    selectedPaths.add(path);
                }
                // getView reads selectedPaths for the check mark, so the grid must redraw after
                // every toggle.
                adapter.notifyDataSetChanged();
                refreshCount();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED and no "data".
                finish();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection is refused, so a RESULT_OK always carries at least one path.
                if (selectedPaths.size() == 0) {
                    Toast.makeText(CustomPhotoGalleryActivity.this, "Please select at least one photo", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                // For example, ticking a.jpg and then b.jpg returns "a.jpg|b.jpg".
                data.putExtra("data", TextUtils.join("|", selectedPaths));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Reads the file paths of the device's images, newest first.
     */
    private void loadImagePaths() {
        imagePaths.clear();
        // DATA holds the file path that both the thumbnails and the result use.
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // The query can return null, which leaves imagePaths empty and the grid blank.
            if (cursor != null) {
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataColumn);
                    // Rows without a path are skipped, so imagePaths holds no nulls.
                    if (path != null) {
                        imagePaths.add(path);
                    }
                }
            }
        } catch (Exception e) {
            // On an error, the paths read before the failure stay in the list and are shown.
            e.printStackTrace();
        } finally {
            // Closing the cursor in finally releases it on every path out of the method, including
            // after an error.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void refreshCount() {
        txtCount.setText(selectedPaths.size() + " selected");
    }

    /**
     * Thumbnails of imagePaths; a chosen one shows a check mark.
     */
    private class GalleryAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        GalleryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the list has no other key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.custom_gallery_item, parent, false);
                holder = new ViewHolder();
                holder.imgThumb = (ImageView) convertView.findViewById(R.id.imgThumb);
                holder.imgCheck = (ImageView) convertView.findViewById(R.id.imgCheck);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = imagePaths.get(position);
            // Thumbnails are decoded from the file at 200 by 200 and center-cropped, so full-size
            // photos are not held for each cell.
            Picasso.with(CustomPhotoGalleryActivity.this)
                    .load(new File(path))
                    .resize(200, 200)
                    .centerCrop()
                    .placeholder(R.drawable.chache_image)
                    .error(R.drawable.noimg)
                    .into(holder.imgThumb);
            // Visibility is set both ways because a recycled view may still show the previous
            // item's check mark.
            holder.imgCheck.setVisibility(selectedPaths.contains(path) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }

    private static class ViewHolder {
        ImageView imgThumb;
        ImageView imgCheck;
    }
}

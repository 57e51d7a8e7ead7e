// Stand-in for ImagePicker (com.lzy.imagepicker.ui.ImageGridActivity), which no registry serves.
// Written from the app's callers (PersonalActivity, MyFragment and the three evaluate screens):
// a grid of the image files on the device (MediaStore, then the external Pictures and DCIM
// folders), newest first. In single mode (ImagePicker.setMultiMode(false)) a tap returns that
// image; in multi mode taps tick up to ImagePicker's select limit and "完成" returns them. The
// result is RESULT_CODE_ITEMS (1004) with an ArrayList<ImageItem> under EXTRA_RESULT_ITEMS; leaving
// by "返回" or Back gives RESULT_CANCELED. The views are built in code (no resources).
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ImageGridActivity extends PickerScreenActivity {

    private static final int REQUEST_PERMISSION_STORAGE = 0x01;
    private static final int COLUMNS = 3;
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    private final List<String> mPaths = new ArrayList<>();
    private final List<String> mSelected = new ArrayList<>();
    private boolean mMultiMode;
    private int mSelectLimit;
    private int mCellSize;
    private GridView mGridView;
    private TextView mEmptyView;
    private TextView mDoneView;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMultiMode = ImagePicker.getInstance().isMultiMode();
        mSelectLimit = ImagePicker.getInstance().getSelectLimit();
        mCellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        setContentView(buildContent());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                Toast.makeText(this, "权限被禁止，无法选择本地图片", Toast.LENGTH_SHORT).show();
                showImages();
            }
        }
    }

    private View buildContent() {
        mDoneView = barText("完成");
        mDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSelected.isEmpty()) {
                    returnItems(mSelected);
                }
            }
        });
        mDoneView.setVisibility(mMultiMode ? View.VISIBLE : View.GONE);
        showDone();
        LinearLayout root = buildScreen(barText("图片"), mDoneView);

        FrameLayout body = new FrameLayout(this);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mGridView = new GridView(this);
        mGridView.setNumColumns(COLUMNS);
        mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mAdapter = new GridAdapter();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(mPaths.get(position));
            }
        });
        body.addView(mGridView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mEmptyView = new TextView(this);
        mEmptyView.setText("没有找到图片");
        mEmptyView.setTextColor(Color.WHITE);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(View.GONE);
        body.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    private void showDone() {
        mDoneView.setText(mSelected.isEmpty() ? "完成" : "完成(" + mSelected.size() + "/" + mSelectLimit + ")");
        mDoneView.setEnabled(!mSelected.isEmpty());
        mDoneView.setTextColor(mSelected.isEmpty() ? Color.GRAY : Color.WHITE);
    }

    /** Image files of MediaStore, then those of Pictures and DCIM that it does not list. */
    private void loadImages() {
        Set<String> paths = new LinkedHashSet<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    paths.add(path);
                }
            }
            cursor.close();
        }
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        File[] sorted = files.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : sorted) {
            paths.add(file.getAbsolutePath());
        }
        mPaths.clear();
        mPaths.addAll(paths);
        showImages();
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (isImage(child.getName())) {
                out.add(child);
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private void showImages() {
        mEmptyView.setVisibility(mPaths.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    private void onImageClick(String path) {
        if (!mMultiMode) {
            List<String> one = new ArrayList<>();
            one.add(path);
            returnItems(one);
            return;
        }
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mSelectLimit) {
            Toast.makeText(this, "最多选择" + mSelectLimit + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(path);
        }
        showDone();
        mAdapter.notifyDataSetChanged();
    }

    private void returnItems(List<String> paths) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /** Shows the image file through the app's ImageLoader if one is set, else decodes it scaled down. */
    static void display(Activity activity, String path, ImageView imageView, int width, int height, boolean preview) {
        if (ImagePicker.getInstance().getImageLoader() != null) {
            if (preview) {
                ImagePicker.getInstance().getImageLoader().displayImagePreview(activity, path, imageView, width, height);
            } else {
                ImagePicker.getInstance().getImageLoader().displayImage(activity, path, imageView, width, height);
            }
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return mPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCellSize));
                cell.setPadding(dp(1), dp(1), dp(1), dp(1));
                ImageView image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(Color.DKGRAY);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                View mask = new View(ImageGridActivity.this);
                mask.setBackgroundColor(Color.parseColor("#88000000"));
                cell.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(ImageGridActivity.this);
                check.setGravity(Gravity.CENTER);
                check.setTextColor(Color.WHITE);
                check.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END);
                checkParams.setMargins(dp(4), dp(4), dp(4), dp(4));
                cell.addView(check, checkParams);
            }
            String path = mPaths.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            View mask = cell.getChildAt(1);
            TextView check = (TextView) cell.getChildAt(2);
            display(ImageGridActivity.this, path, image, mCellSize, mCellSize, false);
            boolean selected = mSelected.contains(path);
            mask.setVisibility(selected ? View.VISIBLE : View.GONE);
            check.setVisibility(mMultiMode ? View.VISIBLE : View.GONE);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(selected ? Color.parseColor("#1AAD19") : Color.parseColor("#66000000"));
            circle.setStroke(dp(1), Color.WHITE);
            check.setBackground(circle);
            check.setText(selected ? String.valueOf(mSelected.indexOf(path) + 1) : "");
            return cell;
        }
    }
}

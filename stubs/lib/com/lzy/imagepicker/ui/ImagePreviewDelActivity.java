// Stand-in for ImagePicker (com.lzy.imagepicker.ui.ImagePreviewDelActivity), which no registry
// serves. Written from the three evaluate screens: pages through the ArrayList<ImageItem> given
// under EXTRA_IMAGE_ITEMS, starting at EXTRA_SELECTED_IMAGE_POSITION; "删除" removes the shown
// image after a confirmation. Leaving ("返回" or Back, or deleting the last image) answers
// RESULT_CODE_BACK (1005) with the remaining list under EXTRA_IMAGE_ITEMS. The views are built in
// code (no resources).
package com.lzy.imagepicker.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewDelActivity extends PickerScreenActivity {

    private ArrayList<ImageItem> mImageItems;
    private ViewPager mViewPager;
    private TextView mTitleView;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ImageItem> items = (List<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        mImageItems = items == null ? new ArrayList<ImageItem>() : new ArrayList<>(items);
        int position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        setContentView(buildContent());
        mViewPager.setCurrentItem(position, false);
        showTitle();
    }

    private View buildContent() {
        TextView delete = barText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        mTitleView = barText("");
        LinearLayout root = buildScreen(mTitleView, delete);

        mViewPager = new ViewPager(this);
        mViewPager.setAdapter(new PreviewAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        root.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private void showTitle() {
        mTitleView.setText((mViewPager.getCurrentItem() + 1) + "/" + mImageItems.size());
    }

    private void confirmDelete() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("要删除这张照片吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mImageItems.remove(mViewPager.getCurrentItem());
                        if (mImageItems.isEmpty()) {
                            onBackPressed();
                        } else {
                            mViewPager.getAdapter().notifyDataSetChanged();
                            showTitle();
                        }
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImageItems);
        setResult(ImagePicker.RESULT_CODE_BACK, intent);
        finish();
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePreviewDelActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            ImageGridActivity.display(ImagePreviewDelActivity.this, mImageItems.get(position).path, imageView,
                    metrics.widthPixels, metrics.heightPixels, true);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /** Pages are rebuilt after a deletion. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}

/*
 * Shows a swipeable gallery of the image paths passed in the intent, opening at the passed index.
 * Two text views form a "current / total" counter. The PhotoViewAdapter gets this activity as its
 * back listener, and back() closes the screen.
 */
package com.example.administrator.headpointclient.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.PhotoViewAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.listener.OnPhotoViewBackListener;
import com.example.administrator.headpointclient.view.HackyViewPager;

import java.util.ArrayList;

public class VpActivity extends BaseActivity implements OnPhotoViewBackListener {

    @BindView(R.id.vp)
    HackyViewPager vp;
    @BindView(R.id.min_num)
    TextView min_num;
    @BindView(R.id.max_num)
    TextView max_num;

    private int position = 0;
    private ArrayList<String> list = new ArrayList<>();
    private PhotoViewAdapter adapter;

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            // Keeps 0 as the start index when the intent has no position extra.
            position = getIntent().getIntExtra("position", position);
            // The list is replaced wholesale by the intent's list, so the empty list created at
            // the field is only used when there is no intent.
            list = getIntent().getStringArrayListExtra("list");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_vp);
        ButterKnife.bind(this);
        adapter = new PhotoViewAdapter(this, list);
        adapter.setPhotoViewBackListener(this);
        vp.setAdapter(adapter);
        // The page listener is added only after setCurrentItem, so no onPageSelected fires for the
        // starting page, and the next two lines set the counter by hand instead. For position 2 in
        // a list of 5, the views show 3 and 5.
        vp.setCurrentItem(position);
        max_num.setText(String.valueOf(list.size()));
        min_num.setText(String.valueOf(position + 1));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager pages are numbered from 0, so one is added for the one-based counter.
                min_num.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void back() {
        finish();
    }
}

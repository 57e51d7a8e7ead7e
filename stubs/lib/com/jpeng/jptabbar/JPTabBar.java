// Stand-in for JPTabBar (com.jpeng.jptabbar.JPTabBar), which no registry serves. Written from
// MainActivity: a bottom bar whose tabs come from the hosting Activity's @Titles, @NorIcons and
// @SeleIcons fields. A tap on a tab and setSelectTab(index) both select the tab and call the
// listener's onTabSelect(index) (setSelectTab before a listener is set only selects), so
// MainActivity's login gate can send the bar, and the shown page, back to tab 0.
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;

/**
 * Bottom tab bar that reads its titles and its normal and selected icon ids from the hosting
 * Activity's annotated fields. It builds one equal-width tab per title and recolors the icons and
 * titles on each selection. Unlike the library's bar, this stub ignores XML styling attributes and
 * uses fixed colors and sizes, and it has no badges or animation.
 */
public class JPTabBar extends LinearLayout {

    private static final int NORMAL_COLOR = Color.parseColor("#999999");
    private static final int SELECT_COLOR = Color.parseColor("#F5A623");

    private String[] mTitles = new String[0];
    private int[] mNormalIcons;
    private int[] mSelectIcons;
    private ImageView[] mIconViews = new ImageView[0];
    private TextView[] mTitleViews = new TextView[0];
    private int mSelectIndex = 0;
    private OnTabSelectListener mTabSelectListener;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Activity activity = findActivity(context);
        if (activity != null) {
            readAnnotatedFields(activity);
        }
        buildTabs();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void readAnnotatedFields(Activity activity) {
        for (Class<?> type = activity.getClass(); type != null && type != Activity.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                try {
                    if (field.isAnnotationPresent(Titles.class)) {
                        field.setAccessible(true);
                        mTitles = (String[]) field.get(activity);
                    } else if (field.isAnnotationPresent(NorIcons.class)) {
                        field.setAccessible(true);
                        mNormalIcons = (int[]) field.get(activity);
                    } else if (field.isAnnotationPresent(SeleIcons.class)) {
                        field.setAccessible(true);
                        mSelectIcons = (int[]) field.get(activity);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private void buildTabs() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        // The tab count comes from the titles alone, so with no @Titles field the bar stays empty.
        int count = mTitles.length;
        mIconViews = new ImageView[count];
        mTitleViews = new TextView[count];
        for (int i = 0; i < count; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            int padding = (int) (4 * density);
            tab.setPadding(0, padding, 0, padding);

            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int size = (int) (24 * density);
            tab.addView(icon, new LayoutParams(size, size));

            TextView title = new TextView(context);
            title.setText(mTitles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectTab(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mIconViews[i] = icon;
            mTitleViews[i] = title;
        }
        showSelection();
    }

    private void showSelection() {
        for (int i = 0; i < mTitleViews.length; i++) {
            boolean selected = i == mSelectIndex;
            int[] icons = selected ? mSelectIcons : mNormalIcons;
            if (icons != null && i < icons.length) {
                mIconViews[i].setImageResource(icons[i]);
            }
            mTitleViews[i].setTextColor(selected ? SELECT_COLOR : NORMAL_COLOR);
            mTitleViews[i].setSelected(selected);
        }
    }

    /** Selects tab {@code index} and, once a listener is set, calls its onTabSelect(index). */
    public void setSelectTab(int index) {
        mSelectIndex = index;
        showSelection();
        if (mTabSelectListener != null) {
            mTabSelectListener.onTabSelect(index);
        }
    }

    public void setTabListener(OnTabSelectListener listener) {
        mTabSelectListener = listener;
    }
}

/*
 * Wraps a Toolbar whose layout holds a fixed set of child views: it finds them once in the
 * constructor, then shows, hides, labels and wires them on demand. Show methods make a view
 * visible only if it was GONE, and hide methods act only if it was VISIBLE, so INVISIBLE views
 * stay untouched. The right text and right-add views share one touch listener. It dims them while
 * pressed and, after release, calls whatever RightClick the latest showToolBarRightText call
 * stored.
 */
package com.example.administrator.headpointclient.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.headpointclient.R;

public class CustomToolbarHelper {
    private Toolbar mToolbar;
    private TextView tvTitle, tvRight, ivLeft, tvRightAdd;
    private ImageView ivBack, ivRedPot, ivTitleArrowDown;
    private Context mContext;
    private EditText etSearch;
    private LinearLayout llTitle;
    private ImageView ivRight;

    /**
     * Callback run after the right text or right-add view is released; each showToolBarRightText
     * call overwrites it, and the overloads without a RightClick set it to null.
     */
    RightClick rightClick;

    public CustomToolbarHelper(Context context, Toolbar toolbar) {
        mToolbar = toolbar;
        mContext = context;
        // The child views are looked up here, so the show and hide methods assume they exist.
        initToolbarUI();
    }

    public void initToolbarUI() {
        ivBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        etSearch = mToolbar.findViewById(R.id.et_toolbar_search);
        tvTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        tvRight = mToolbar.findViewById(R.id.tv_toolbar_right);
        ivLeft = mToolbar.findViewById(R.id.iv_toolbar_left_text);
        tvRightAdd = mToolbar.findViewById(R.id.tv_toolbar_right_add);
        ivRight = mToolbar.findViewById(R.id.iv_toolbar_right_img);
        ivRedPot = mToolbar.findViewById(R.id.iv_toolbar_red_pot);
        ivTitleArrowDown = mToolbar.findViewById(R.id.iv_title_arrow_down);
        llTitle = mToolbar.findViewById(R.id.ll_title);

        // tvRight and tvRightAdd must be present in the toolbar layout, because their listeners
        // are attached here right away.
        tvRight.setOnTouchListener(right_touchListener);
        tvRightAdd.setOnTouchListener(right_touchListener);
    }


    public void setBackGroundColor(int color) {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(color);
        }
    }

    public void hideToolBar() {
        if (mToolbar != null) {
            mToolbar.setVisibility(View.GONE);
        }
    }

    public Toolbar getToolBar() {
        return mToolbar;
    }

    //----------------------------------------标题栏左侧按钮------------------------------------------
    public void showToolBarLeftBack() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an AppCompatActivity context is finished; with any other context the back
                // button does nothing.
                if (mContext instanceof AppCompatActivity) {
                    AppCompatActivity activity = (AppCompatActivity) mContext;
                    activity.finish();
                }
            }
        };
        showToolBarLeftBack(onClickListener);
    }

    public void showToolBarLeftBack(View.OnClickListener onClickListener) {
        if (ivBack.getVisibility() == View.GONE) {
            ivBack.setVisibility(View.VISIBLE);
        }
        ivBack.setOnClickListener(onClickListener);
    }

    public void showToolBarLeftBack(View.OnClickListener onClickListener, int rid) {
        if (ivBack.getVisibility() == View.GONE) {
            ivBack.setVisibility(View.VISIBLE);
        }
        // This overload also replaces the back icon with the given drawable resource.
        ivBack.setImageResource(rid);
        ivBack.setOnClickListener(onClickListener);
    }

    public void hideToolBarLeftBack() {
        if (ivBack.getVisibility() == View.VISIBLE) {
            ivBack.setVisibility(View.GONE);
        }
    }


    public void showTitleArrowDown(View.OnClickListener onClickListener) {
        if (ivTitleArrowDown.getVisibility() == View.GONE) {
            ivTitleArrowDown.setVisibility(View.VISIBLE);
        }
        if (tvTitle.getVisibility() == View.GONE) {
            tvTitle.setVisibility(View.VISIBLE);
        }
        // The listener goes on the llTitle container, so a tap on either the title text or the
        // arrow reaches it.
        llTitle.setOnClickListener(onClickListener);
    }


    //----------------------------------------标题栏---------------------------------------------

    public void showToolBarTitle(String title) {
        // Defaults the title colour to the white colour resource.
        ColorStateList csl = mContext.getResources().getColorStateList(R.color.white);
        showToolBarTitle(title, csl);
    }

    public void showToolBarTitle(String title, int color) {
        if (tvTitle.getVisibility() == View.GONE) {
            tvTitle.setVisibility(View.VISIBLE);
        }
        Resources resource = mContext.getResources();
        // Here color is a colour resource id, not a packed ARGB value; it is resolved to a
        // ColorStateList before the shared overload runs.
        ColorStateList csl = resource.getColorStateList(color);
        showToolBarTitle(title, csl);
    }

    public void showToolBarTitle(String title, ColorStateList color) {
        if (tvTitle.getVisibility() == View.GONE) {
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(title);
        tvTitle.setTextColor(color);
    }

    public void showToolBarLeftText(String text) {
        if (ivLeft.getVisibility() == View.GONE) {
            ivLeft.setVisibility(View.VISIBLE);
        }
        ivLeft.setText(text);
    }
    public TextView getToolBarTitle() {
        return tvTitle;
    }

    public void hideToolBarTitle() {
        if (tvTitle.getVisibility() == View.VISIBLE) {
            tvTitle.setVisibility(View.GONE);
        }
    }

    public void showSearchEdit() {
        if (etSearch.getVisibility() == View.GONE) {
            etSearch.setVisibility(View.VISIBLE);
            // Focus is cleared only when the field is turned visible, so a field that is already
            // shown keeps its focus.
            etSearch.clearFocus();
        }
    }

    public void hideSearchEdit() {
        if (etSearch.getVisibility() == View.VISIBLE) {
            etSearch.setVisibility(View.GONE);
        }
    }

    public String getSearchEditToString() {
        // Leading and trailing spaces are removed, so input made only of spaces yields an empty
        // string.
        return etSearch.getText().toString().trim();
    }

    public void showToolBarRightText(String rightText) {
        ColorStateList csl = mContext.getResources().getColorStateList(R.color.white);
        showToolBarRightText(rightText, csl);
    }

    public void showToolBarRightText(String rightText, int color) {
        if (tvRight.getVisibility() == View.GONE) {
            tvRight.setVisibility(View.VISIBLE);
        }
        Resources resource = mContext.getResources();
        ColorStateList csl = resource.getColorStateList(color);
        showToolBarRightText(rightText, csl);
    }

    public void showToolBarRightText(String rightText, ColorStateList csl) {
        // Passing null here clears any RightClick set earlier, so the right text stops triggering
        // a callback.
        showToolBarRightText(rightText, csl, null);
    }

    public void showToolBarRightText(String rightText, RightClick right) {
        ColorStateList csl = mContext.getResources().getColorStateList(R.color.white);
        showToolBarRightText(rightText, csl, right);
    }

    public void showToolBarRightText(String rightText, int color, RightClick right) {
        if (tvRight.getVisibility() == View.GONE) {
            tvRight.setVisibility(View.VISIBLE);
        }
        Resources resource = mContext.getResources();
        ColorStateList csl = resource.getColorStateList(color);
        showToolBarRightText(rightText, csl, right);
    }

    public void showToolBarRightText(String rightText, ColorStateList csl, RightClick right) {
        if (tvRight.getVisibility() == View.GONE) {
            tvRight.setVisibility(View.VISIBLE);
        }
        // Stored in the shared field, so it also becomes the action for tvRightAdd.
        rightClick = right;
        tvRight.setText(rightText);
        tvRight.setTextColor(csl);
    }

    public void hideToolBarRightText() {
        if (tvRight.getVisibility() == View.VISIBLE) {
            tvRight.setVisibility(View.GONE);
        }
    }

    public void showToolBarRightImage(View.OnClickListener onClickListener, int rid) {
        if (ivRight.getVisibility() == View.GONE) {
            ivRight.setVisibility(View.VISIBLE);
        }
        ivRight.setImageResource(rid);
        // The image resource and click listener are replaced on every call.
        ivRight.setOnClickListener(onClickListener);
    }

    // Dims the view while pressed and fires rightClick shortly after release
    View.OnTouchListener right_touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setAlpha(0.3f);
                // Returning true on ACTION_DOWN claims the gesture, so the later MOVE and UP
                // events reach this listener.
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                view.setAlpha(0.3f);
                // MOVE keeps the view dimmed but returns false, leaving the event unconsumed.
                return false;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // After 100 ms the view goes back to full opacity and the callback stored at that
                // moment runs; the Handler posts to the looper of the thread handling the touch,
                // which is the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setAlpha(1f);
                        if (rightClick != null) {
                            rightClick.rightClick();
                        }
                    }
                }, 100);
                return false;
            }
            return false;
        }
    };

    public interface RightClick {
        /**
         * Called with no arguments from the delayed runnable after the right text or right-add
         * view is released.
         */
        void rightClick();
    }

}

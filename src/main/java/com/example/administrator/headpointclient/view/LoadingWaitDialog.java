/*
 * Shows a translucent, non-cancelable loading dialog with an endlessly spinning image. The layout
 * and animator are built in the constructor, so the dialog is ready before show. onStart restarts
 * the spin and onStop cancels it. Of the user's inputs, only the back key closes it.
 */
package com.example.administrator.headpointclient.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.example.administrator.headpointclient.R;

public class LoadingWaitDialog extends Dialog {

    private ImageView imageView;
    private ObjectAnimator animator;
    private String content;

    public LoadingWaitDialog(Context context, String content) {
        super(context, R.style.CustomLoadingDialog);
        this.content = content;
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isShowing()) {
                    dismiss();
                }
                break;
        }
        // Returning true consumes every key, so only the back key has any effect, and only while
        // the dialog is showing.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        animator.start();
    }

    /** The endless spin stops while the dialog is closed. */
    @Override
    protected void onStop() {
        super.onStop();
        animator.cancel();
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        setContentView(R.layout.dialog_loading_layout);
        imageView = findViewById(R.id.loading_iv);
        showAnimation();
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A window alpha of 0.9 lets the screen behind show slightly through.
        params.alpha = 0.9f;
        getWindow().setAttributes(params);
        setCancelable(false);
    }

    @SuppressLint("WrongConstant")
    private void showAnimation() {
        // One turn from 0 to 360 degrees takes 2000 ms at constant speed and repeats without end
        // until onStop cancels it.
        animator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 360);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2000);
        animator.start();
    }
}

/*
 * Finds the ImageView with id iv in source and stores it on LongPicFragment; unbind nulls it
 * again.
 */
package com.example.administrator.headpointclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds LongPicFragment's view fields. unbind() undoes this and may run only once.
 */
public class LongPicFragment_ViewBinding implements Unbinder {
  private LongPicFragment target;

  @UiThread
  public LongPicFragment_ViewBinding(LongPicFragment target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongPicFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}

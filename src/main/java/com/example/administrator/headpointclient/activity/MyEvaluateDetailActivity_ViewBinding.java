/*
 * Binds the evaluation-detail screen's ten views into activity fields and attaches no listeners.
 * The constructor fails with an exception if any view is missing or has an unexpected type.
 * unbind() only nulls those fields, since no listeners need removing.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

import de.hdodenhof.circleimageview.CircleImageView;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Binds MyEvaluateDetailActivity's view fields. unbind() undoes this and may run only once.
 */
public class MyEvaluateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() uses null here as the already-cleared marker.
   */
  private MyEvaluateDetailActivity target;

  @UiThread
  public MyEvaluateDetailActivity_ViewBinding(MyEvaluateDetailActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEvaluateDetailActivity_ViewBinding(MyEvaluateDetailActivity target, View source) {
    this.target = target;

    // The avatar is looked up as the circle-image widget type, so a layout that uses a plain
    // ImageView at icon_iv makes this throw.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", MaterialRatingBar.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    // Bound as a plain View with no type check, so any view kind at item_opinions_line is
    // accepted.
    target.itemOpinionsLine = Utils.findRequiredView(source, R.id.item_opinions_line, "field 'itemOpinionsLine'");
    target.replyTv = Utils.findRequiredViewAsType(source, R.id.reply_tv, "field 'replyTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.replyLl = Utils.findRequiredViewAsType(source, R.id.reply_ll, "field 'replyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaluateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call fails at the check above.
    this.target = null;

    // Setting each field to null drops the activity's references to the views it no longer shows.
    // Code that reads these fields after unbind() gets null.
    target.iconIv = null;
    target.nameTv = null;
    target.ratingbar = null;
    target.timeTv = null;
    target.contentTv = null;
    target.recycle = null;
    target.itemOpinionsLine = null;
    target.replyTv = null;
    target.toolbar = null;
    target.replyLl = null;
  }
}

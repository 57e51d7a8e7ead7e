/*
 * Binds the goods-detail activity's views. It fills eight typed fields and sends clicks on four of
 * them (the two weight icons, the valueRe row and the confirm button) to one onViewClicked(View),
 * which gets the clicked view. Each clickable view is kept privately so unbind() can detach its
 * listener after nulling the target's fields. A lookup that finds no view, or a view of the wrong
 * type, throws during construction.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds GoodsDescrideActivity's view fields and sends clicks on 4 views to its handler. unbind()
 * undoes this and may run only once.
 */
public class GoodsDescrideActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(), which uses null here to reject a second call.
   */
  private GoodsDescrideActivity target;

  private View addWeightIvView;

  private View minusWeightIvView;

  private View valueReView;

  private View confirmBtnView;

  @UiThread
  public GoodsDescrideActivity_ViewBinding(GoodsDescrideActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDescrideActivity_ViewBinding(final GoodsDescrideActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
    // Fetched untyped, then cast, because this one view both fills addWeightIv and carries the
    // listener. The quoted description appears in the exception if add_weight_iv is missing.
    view = Utils.findRequiredView(source, R.id.add_weight_iv, "field 'addWeightIv' and method 'onViewClicked'");
    target.addWeightIv = Utils.castView(view, R.id.add_weight_iv, "field 'addWeightIv'", ImageView.class);
    addWeightIvView = view;
    // The add and minus weight icons share the handler with valueRe and confirmBtn. The activity
    // must switch on the passed view to know which one was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.minus_weight_iv, "field 'minusWeightIv' and method 'onViewClicked'");
    target.minusWeightIv = Utils.castView(view, R.id.minus_weight_iv, "field 'minusWeightIv'", ImageView.class);
    minusWeightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'valueTv'", TextView.class);
    // The clickable valueRe row is a RelativeLayout, while valueTv, looked up just before it, is
    // bound only as a field and gets no listener.
    view = Utils.findRequiredView(source, R.id.value_re, "field 'valueRe' and method 'onViewClicked'");
    target.valueRe = Utils.castView(view, R.id.value_re, "field 'valueRe'", RelativeLayout.class);
    valueReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    // The confirm button binds as a Button. A layout that changes it to another view type makes
    // castView throw here.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDescrideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing, so calling unbind() again throws at the check above
    // instead of failing on the already-nulled stored views below.
    this.target = null;

    target.toolbar = null;
    target.weightTv = null;
    target.addWeightIv = null;
    target.minusWeightIv = null;
    target.valueTv = null;
    target.valueRe = null;
    target.recycle = null;
    target.confirmBtn = null;

    // Listeners are removed through the private copies, since the target's matching fields are
    // already null by this point.
    addWeightIvView.setOnClickListener(null);
    addWeightIvView = null;
    minusWeightIvView.setOnClickListener(null);
    minusWeightIvView = null;
    valueReView.setOnClickListener(null);
    valueReView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}

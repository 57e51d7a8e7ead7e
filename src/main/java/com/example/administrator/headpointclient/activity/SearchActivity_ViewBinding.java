/*
 * Binds the search screen's toolbar, search field, two clickable rows, a RecyclerView, two
 * container layouts and two text views into the activity. A third clickable view is wired with no
 * matching field. All three listeners forward the clicked view to one onViewClicked(View).
 * unbind() nulls the nine fields, then detaches all three listeners.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds SearchActivity's view fields and sends clicks on 3 views to its handler. unbind() undoes
 * this and may run only once.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The three view fields let unbind() remove listeners; one of them belongs to a view that has no
   * target field.
   */
  private View outRlView;

  private View couponRlView;

  /**
   * This field is the only reference the binding keeps to the clean view, since the activity
   * declares no field for it.
   */
  private View cleanTvView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'searchEd'", EditText.class);
    // If the id is missing, or the view is not a RelativeLayout, IllegalStateException names the
    // field and stops binding here.
    view = Utils.findRequiredView(source, R.id.out_rl, "field 'outRl' and method 'onViewClicked'");
    target.outRl = Utils.castView(view, R.id.out_rl, "field 'outRl'", RelativeLayout.class);
    outRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler has to tell outRl, couponRl and the clean view apart from p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_rl, "field 'couponRl' and method 'onViewClicked'");
    target.couponRl = Utils.castView(view, R.id.coupon_rl, "field 'couponRl'", RelativeLayout.class);
    couponRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler and the two layouts are bound without listeners.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.outGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.out_goods_name_tv, "field 'outGoodsNameTv'", TextView.class);
    target.couponGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.coupon_goods_name_tv, "field 'couponGoodsNameTv'", TextView.class);
    // The description names only the method, because this view is looked up for its click handler
    // and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.clean_tv, "method 'onViewClicked'");
    // Without this field, unbind() would have no way to reach the view whose listener it detaches.
    cleanTvView = view;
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The clean view is absent from this list because the activity has no field for it.
    target.toolbar = null;
    target.searchEd = null;
    target.outRl = null;
    target.couponRl = null;
    target.recyclerView = null;
    target.searchLl = null;
    target.contentLl = null;
    target.outGoodsNameTv = null;
    target.couponGoodsNameTv = null;

    outRlView.setOnClickListener(null);
    outRlView = null;
    couponRlView.setOnClickListener(null);
    couponRlView = null;
    // The clean view's listener is detached even though no target field was ever set for it.
    cleanTvView.setOnClickListener(null);
    cleanTvView = null;
  }
}

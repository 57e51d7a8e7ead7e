/*
 * Resolves every view the evaluation screen uses from one root view in its constructor and stores
 * each in a field of the activity. It also keeps the button's view here, so unbind can detach its
 * listener later. Construction must come after the layout is inflated. unbind reverses the same
 * set of fields, then the listener. A missing id or a view of the wrong class makes the
 * ButterKnife lookup throw, so the layout and these fields must change together.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Binds ShopEvaluateActivity's view fields and sends clicks on 1 view to its handler. unbind()
 * undoes this and may run only once.
 */
public class ShopEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private ShopEvaluateActivity target;

  /**
   * Kept apart from target.btn because unbind clears the activity's field first and still needs
   * the view to drop its listener.
   */
  private View btnView;

  @UiThread
  public ShopEvaluateActivity_ViewBinding(ShopEvaluateActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopEvaluateActivity_ViewBinding(final ShopEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", MaterialRatingBar.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.editEd = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'editEd'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.addImgIv = Utils.findRequiredViewAsType(source, R.id.add_img_iv, "field 'addImgIv'", ImageView.class);
    // The message names both the field and the handler, so a failure points at whichever binding
    // needs this id.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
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
    ShopEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.goodsNameTv = null;
    target.ratingbar = null;
    target.checkbox = null;
    target.editEd = null;
    target.recyclerView = null;
    target.addImgIv = null;
    target.btn = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}

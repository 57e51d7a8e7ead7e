/*
 * Draws the option chips of one specification in the SKU dialog, styling each from its own check
 * flag; selection is not changed here, so the owner must flip isCheck on the beans and refresh for
 * a tap to show.
 */
package com.example.administrator.headpointclient.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.GoodsSkuBean;

import java.util.List;

public class DialogSkuOneRecyclerAdapter extends BaseQuickAdapter<GoodsSkuBean.SpecificationBean.ChildBean, BaseViewHolder> {

    public DialogSkuOneRecyclerAdapter(@Nullable List<GoodsSkuBean.SpecificationBean.ChildBean> data) {
        super(R.layout.item_sku_dialog_recycler, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSkuBean.SpecificationBean.ChildBean item) {
        TextView textView = helper.getView(R.id.tv);
        textView.setText(item.getName());
        // Background and text colour are both set on every bind, whether checked or not, so a
        // recycled chip never keeps the previous option's look: checked gives white text on the on
        // shape, unchecked gives #333333 on the un shape.
        textView.setBackgroundResource(item.isCheck() ? R.drawable.shape_sku_dialog_on : R.drawable.shape_sku_dialog_un);
        textView.setTextColor(item.isCheck() ? Color.parseColor("#ffffff") : Color.parseColor("#333333"));
    }
}

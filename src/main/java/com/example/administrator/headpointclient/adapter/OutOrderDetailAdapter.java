/*
 * Fills each child goods row of an order detail with name, price, spec style and quantity. It
 * loads the goods picture into goods_iv through GlideHelper.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.OutOrderDetailBean;
import com.example.administrator.headpointclient.helper.GlideHelper;

import java.util.List;

public class OutOrderDetailAdapter extends BaseQuickAdapter<OutOrderDetailBean.ChildBean, BaseViewHolder> {
    public OutOrderDetailAdapter(@Nullable List<OutOrderDetailBean.ChildBean> data) {
        super(R.layout.item_out_order_detail_recycle,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutOrderDetailBean.ChildBean item) {
        // The price is shown exactly as the bean returns it behind "￥", for example "12.50"
        // becomes "￥12.50". The quantity gets an "x" prefix.
        helper.setText(R.id.goods_name_tv,item.getGoods_name())
        .setText(R.id.goods_price_tv,"￥" + item.getPrice())
        .setText(R.id.spec_tv,item.getSpec_style())
        .setText(R.id.goods_num_tv,"x" + item.getAmount());
        ImageView imageView = helper.getView(R.id.goods_iv);
        GlideHelper.setImg(item.getGoods_pic(), imageView);
    }
}

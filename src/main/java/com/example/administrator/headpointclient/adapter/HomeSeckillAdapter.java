/*
 * Fills the home page's seckill row: each GoodsSeckillBean gets its name, a ￥ price and its
 * picture loaded through GlideHelper.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.HomeBean;
import com.example.administrator.headpointclient.helper.GlideHelper;

import java.util.List;

public class HomeSeckillAdapter extends BaseQuickAdapter<HomeBean.GoodsSeckillBean, BaseViewHolder> {

    public HomeSeckillAdapter(@Nullable List<HomeBean.GoodsSeckillBean> data) {
        super(R.layout.item_home_secking_recycler, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.GoodsSeckillBean item) {
        helper.setText(R.id.name_tv,item.getGoods_name())
                .setText(R.id.price_tv,"￥"+item.getReference_price());
        ImageView imageView=helper.getView(R.id.iv);
        GlideHelper.setImg(item.getGoods_pic(),imageView);
    }
}

/*
 * Binds cart entries in the cart dialog list, showing the name with its spec in parentheses, the
 * price with a yuan sign, and the quantity. The add and minus buttons are registered as child
 * clicks, so the hosting screen's item-child-click listener handles quantity changes.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.ShopCartBean;

import java.util.List;

public class ShopCarDialogAdapter extends BaseQuickAdapter<ShopCartBean.CartBean, BaseViewHolder> {
    public ShopCarDialogAdapter(@Nullable List<ShopCartBean.CartBean> data) {
        super(R.layout.item_shop_cart_recycle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartBean.CartBean item) {
        TextView name = helper.getView(R.id.name_tv);
        // Caps the name at a third of the screen width, for example 360 px on a 1080 px screen, so
        // long names can't push the price and count aside.
        name.setMaxWidth(ScreenUtils.getScreenWidth()/3);

        helper.setText(R.id.name_tv, item.getGoods_name() + "(" +item.getSpec_style() + ")")
                .setText(R.id.price_tv, "￥"+item.getPrice())
                .setText(R.id.num_tv, String.valueOf(item.getNum()))
                .addOnClickListener(R.id.add_iv)
                .addOnClickListener(R.id.minus_iv);
    }
}

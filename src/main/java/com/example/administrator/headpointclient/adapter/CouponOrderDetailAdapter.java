/*
 * Renders the codes of a coupon order: each row loads the entry's QR code image through
 * GlideHelper, then shows a numbered title, the code number and whether the code has been
 * redeemed.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.CouponOrderDetailBean;
import com.example.administrator.headpointclient.helper.GlideHelper;
import com.example.administrator.headpointclient.utils.Utils;

import java.util.List;

public class CouponOrderDetailAdapter extends BaseQuickAdapter<CouponOrderDetailBean.CouponListBean, BaseViewHolder> {

    public CouponOrderDetailAdapter(@Nullable List<CouponOrderDetailBean.CouponListBean> data) {
        super(R.layout.item_coupon_order_detail_recycle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponOrderDetailBean.CouponListBean item) {
        ImageView imageView = helper.getView(R.id.code_iv);
        GlideHelper.setImg(item.getQr_code(), imageView);
        // The title is 券码 followed by Utils.format of the adapter position, so the number follows
        // the row's place in the list rather than any bean field; the state reads 已核销 only for
        // state 2 and 未核销 for every other value.
        helper.setText(R.id.code_title_tv,"券码"+ Utils.format(helper.getAdapterPosition()))
                .setText(R.id.code_tv,item.getNumber())
                .setText(R.id.code_state_tv,item.getState()==2?"已核销":"未核销");
    }
}

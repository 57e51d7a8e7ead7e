/*
 * Supplies banner pages to a RollPagerView from a list of HomeBean.PicPlayBean entries, each shown
 * as a center-cropped image. getRealCount reports the list size to LoopPagerAdapter, and getView
 * builds the page for an index into that list. Tapping a page opens a goods detail or coupon
 * detail screen, chosen by the entry's type.
 */
package com.example.administrator.headpointclient.view.binner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.headpointclient.activity.GoodsCouponDetailActivity;
import com.example.administrator.headpointclient.activity.GoodsDetailActivity;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.bean.HomeBean;

import java.util.List;

public class RollPagerAdapter<T extends BaseFragment> extends LoopPagerAdapter {
    private List<HomeBean.PicPlayBean> beanList;
    /**
     * Fragment that Glide.with uses to tie image loading to its lifecycle.
     */
    private T fragment;
    private Context context;
    public RollPagerAdapter(RollPagerView viewPager, List<HomeBean.PicPlayBean> beans, T fragment, Context context) {
        super(viewPager);
        this.beanList = beans;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, final int position) {

        // A new ImageView is built for every page requested; none is reused here.
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Glide.with(fragment).load(beanList.get(position).getPic()).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //类型为0时没有点击事件
                if (beanList.get(position).getType() != 0) {
                    // Type 2 opens goods detail and type 3 opens coupon detail, while other
                    // non-zero types do nothing. For both, getUrl must hold a decimal integer,
                    // because Integer.parseInt throws NumberFormatException otherwise.
                    switch (beanList.get(position).getType()) {
                        case 2:
                            Intent intent=new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("gid", Integer.parseInt(beanList.get(position).getUrl()));
                            intent.putExtra("pic", beanList.get(position).getPic());
                            context.startActivity(intent);
                            break;
                        case 3:
                            context.startActivity(new Intent(context, GoodsCouponDetailActivity.class).putExtra("id", Integer.parseInt(beanList.get(position).getUrl())));
                            break;
                    }
                }
            }
        });
        return imageView;
    }

    @Override
    public int getRealCount() {
        // Number of banner entries; positions passed to getView index into beanList, so they must
        // stay below this count.
        return beanList.size();
    }
}

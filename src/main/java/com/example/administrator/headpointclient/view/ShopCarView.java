/*
 * Drives a cart bar that adds up item and packing prices into its labels and controls a bottom
 * sheet listing the cart. The host calls setBehavior with the sheet's BottomSheetBehavior, a
 * dimming view and an Activity context, then setStartPrice, and calls updateData whenever the cart
 * changes. Child views are bound on the first layout pass, so updateData needs both setBehavior
 * and that pass done before it runs. Taps on the bar open or close the sheet. Taps on the checkout
 * label check login, cart contents and the minimum order price before opening the order screen.
 */
package com.example.administrator.headpointclient.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.activity.LoginActivity;
import com.example.administrator.headpointclient.activity.OutShopSubmitOrderActivity;
import com.example.administrator.headpointclient.bean.ShopCartBean;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.utils.Utils;

public class ShopCarView extends FrameLayout {

    /**
     * Sheet that bar taps open and close and that updateData collapses when the cart empties; it
     * is set only through setBehavior.
     */
    private BottomSheetBehavior behavior;
    /**
     * 购物车数量显示
     */
    private TextView numTv;
    /**
     * 购物车总价
     */
    private TextView priceTv;
    /**
     * 去支付
     */
    private TextView goTv;
    /**
     * 商品总价
     */
    private double price;
    /**
     * 购物车区域
     */
    private RelativeLayout shopCarRe;
    /**
     * 起送价
     */
    private double startPrice;

    public int[] carLoc;

    /**
     * Latest cart passed to updateData; both click branches read its cart list, so updateData must
     * run before the first tap.
     */
    private ShopCartBean shopCartBean;
    /**
     * Context used to start activities and, cast to Activity, to show the login dialog; only the
     * three-argument setBehavior assigns it.
     */
    private Context mContext;

    /**
     * Stores the sheet only: it registers no sheet callback or touch listener and leaves mContext
     * as it was.
     */
    public void setBehavior(BottomSheetBehavior behavior, View blickView) {
        this.behavior = behavior;
    }

    public void setBehavior(final BottomSheetBehavior behavior, final View blickView, Context context) {
        this.behavior = behavior;
        mContext = context;
        // Keeps the dimming view in step with the sheet: it is shown while the sheet slides and
        // removed once the sheet settles collapsed or hidden.
        this.behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    blickView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                blickView.setVisibility(View.VISIBLE);
                // slideOffset runs from 0 when collapsed to 1 when expanded, so a sheet open
                // halfway gives the dimming view an alpha of 0.5.
                ViewCompat.setAlpha(blickView, slideOffset);
            }
        });

        blickView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the dimming view collapses the sheet, and returning true consumes
                // the touch so the views beneath get nothing.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        });

    }

    public ShopCarView(@NonNull Context context) {
        super(context);
    }

    public ShopCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ShopCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children come from the layout, so they are looked up on the first layout pass; the null
        // check stops later passes from binding them and their listeners again.
        if (shopCarRe == null) {
            shopCarRe = findViewById(R.id.shop_car_re);
            shopCarRe.setOnClickListener(onClickListener);

            numTv = findViewById(R.id.shop_car_num_tv);
            priceTv = findViewById(R.id.price_tv);
            goTv = findViewById(R.id.go_tv);
            goTv.setOnClickListener(onClickListener);
        }
    }

    /**
     * 点击事件
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shop_car_re:
                    // An empty token means the user is not logged in: the dialog's right button
                    // then opens LoginActivity instead of toggling the sheet.
                    if (!TextUtils.isEmpty(LoginHelper.getToken())) {
                        // With an empty cart the tap does nothing, so the sheet never opens over
                        // an empty list.
                        if (shopCartBean.getCart().size() > 0) {
                            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            } else {
                                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            }
                        }
                    } else {
                        Utils.showCommonDialog((Activity) mContext, "提示", "您还没有登录!", "再看看", "去登录", new OnCommonDialogRightClick() {
                            @Override
                            public void onClick() {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            }
                        });
                    }
                    break;
                case R.id.go_tv:
                    if (!TextUtils.isEmpty(LoginHelper.getToken())) {
                        if (shopCartBean.getCart().size() > 0) {
                            // price already includes packing fees, so with a start price of 20 a
                            // cart totalling 18.5 is stopped here.
                            if (price < startPrice) {
                                ToastUtils.showLong("低于起送价");
                            } else {
                                Intent intent = new Intent(mContext, OutShopSubmitOrderActivity.class);
                                // The whole cart goes to the order screen under the key
                                // "shopbean", which requires ShopCartBean to be storable as an
                                // Intent extra.
                                intent.putExtra("shopbean", shopCartBean);
                                mContext.startActivity(intent);
                            }
                        } else {
                            ToastUtils.showLong("购物车没有商品！");
                        }
                    } else {
                        Utils.showCommonDialog((Activity) mContext, "提示", "您还没有登录!", "再看看", "去登录", new OnCommonDialogRightClick() {
                            @Override
                            public void onClick() {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * 设置起送价
     */
    public void setStartPrice(double price) {
        startPrice = price;
    }

    /**
     * 更新数据
     */
    public void updateData(ShopCartBean shopCartBean) {
        this.shopCartBean = shopCartBean;
        // An emptied cart collapses the sheet so it cannot stay open with nothing in it.
        if (shopCartBean.getCart().size() <= 0) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // Totals are rebuilt from zero on each call: an item priced "12.5" with packing "1" and
        // quantity 2 adds 25 to price and 2 to packPrice, giving 27.
        price = 0;
        double packPrice = 0;
        int num = 0;
        for (int i = 0; i < shopCartBean.getCart().size(); i++) {
            // Price and packing price are strings read with Double.parseDouble, which throws on
            // text that is not a number.
            price += Double.parseDouble(shopCartBean.getCart().get(i).getPrice()) * (Math.floor(shopCartBean.getCart().get(i).getNum()));
            packPrice += Double.parseDouble(shopCartBean.getCart().get(i).getPacking_price()) * (Math.floor(shopCartBean.getCart().get(i).getNum()));
            num += shopCartBean.getCart().get(i).getNum();
        }
        price += packPrice;
        // A total of exactly zero shows "0" instead of going through Utils.priceFormat.
        priceTv.setText(price == 0 ? "0" : Utils.priceFormat(price));
        numTv.setText(String.valueOf(num));
        // The count badge is hidden when the cart holds no items.
        if (num == 0) {
            numTv.setVisibility(GONE);
        } else {
            numTv.setVisibility(VISIBLE);
        }

    }

}

/*
 * Drives the cart bar on a goods detail screen. It shows the item count and total, toggles a
 * bottom sheet that lists the cart, and routes the checkout, add-to-cart and call actions. The
 * three-argument setBehavior links the sheet to a dimming overlay and stores the context the click
 * handlers use. onLayout binds the child views once, and updateData keeps the latest cart and
 * recomputes the totals. The click handler reads that cart and the minimum order price, so
 * updateData must run before the cart icon or checkout button is tapped.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.activity.LoginActivity;
import com.example.administrator.headpointclient.activity.OutShopSubmitOrderActivity;
import com.example.administrator.headpointclient.bean.ShopCartBean;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.listener.OnAddCartListener;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.utils.Utils;

public class GoodsDetailShopCarView extends FrameLayout {
	private Context mContext;
	private BottomSheetBehavior behavior;
	private RelativeLayout shopCarRe;
	private TextView numTv, priceTv, goTv;
	private LinearLayout callLl;
	private TextView addCartTv;
	private OnAddCartListener addCartListener;
	private ShopCartBean shopCartBean;
	private double startPrice;
	public int[] carLoc;
	private double price;

	/**
	 * Stores only the behavior; unlike the three-argument form, this leaves mContext and the
	 * overlay untouched.
	 */
	public void setBehavior(BottomSheetBehavior behavior, final View blickView) {
		this.behavior = behavior;
    }

	public void setBehavior(BottomSheetBehavior behavior, final View blickView, Context context) {
		this.behavior = behavior;
		mContext=context;
		behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				if (newState == BottomSheetBehavior.STATE_HIDDEN
						|| newState == BottomSheetBehavior.STATE_COLLAPSED) {
					blickView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {
				// The overlay fades in with the sheet: slideOffset runs from 0 when collapsed to 1
				// when expanded, so a sheet halfway open gives alpha 0.5.
				blickView.setVisibility(View.VISIBLE);
				ViewCompat.setAlpha(blickView, slideOffset);
			}
		});

		blickView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the overlay collapses the sheet and is consumed, so views
				// underneath never receive it.
				behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				return true;
			}
		});


	}

	public void setAddCartListener(OnAddCartListener listener) {
		addCartListener = listener;
	}

	public GoodsDetailShopCarView(@NonNull Context context) {
		super(context);
	}

	public GoodsDetailShopCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public GoodsDetailShopCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public GoodsDetailShopCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The child views come from a layout inflated into this frame, so they are looked up on
		// the first layout pass; the null check keeps later passes from looking them up and
		// binding them again.
		if (shopCarRe == null) {
			shopCarRe = findViewById(R.id.shop_car_re);
			shopCarRe.setOnClickListener(onClickListener);
			numTv = findViewById(R.id.shop_car_num_tv);
			priceTv = findViewById(R.id.price_tv);
			goTv = findViewById(R.id.go_tv);
			goTv.setOnClickListener(onClickListener);
			addCartTv = findViewById(R.id.add_cart_tv);
			addCartTv.setOnClickListener(onClickListener);
			callLl = findViewById(R.id.call_ll);
			callLl.setOnClickListener(onClickListener);
		}
	}

	public void setStartPrice(double startPrice) {
		this.startPrice = startPrice;
	}

	public void updateData(ShopCartBean shopCartBean) {
		this.shopCartBean = shopCartBean;
		if (shopCartBean.getCart().size()<=0) {
			behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		}
		price=0.0;
		double packPrice=0.0;
        int num=0;
		for (int i = 0; i < shopCartBean.getCart().size(); i++) {
			// Each line adds unit price times the floored quantity. For example, price "12.5",
			// packing "1" and quantity 2 give 25 for goods plus 2 for packing, a total of 27.
			// Prices are parsed from strings, so a non-numeric price throws NumberFormatException.
			price+=Double.parseDouble(shopCartBean.getCart().get(i).getPrice())*Math.floor(shopCartBean.getCart().get(i).getNum());
			packPrice+=Double.parseDouble(shopCartBean.getCart().get(i).getPacking_price())*Math.floor(shopCartBean.getCart().get(i).getNum());
			num+=shopCartBean.getCart().get(i).getNum();
		}
		price+=packPrice;
		priceTv.setText(price==0?"0":Utils.priceFormat(price));
		numTv.setText(String.valueOf(num));
		if (num == 0) {
			numTv.setVisibility(View.GONE);
		} else {
			numTv.setVisibility(View.VISIBLE);
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.shop_car_re:
					if (!TextUtils.isEmpty(LoginHelper.getToken())) {
						// With an empty cart the tap leaves the sheet as it is; otherwise it flips
						// the sheet between expanded and collapsed.
						if (shopCartBean.getCart().size() > 0) {
							if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
								behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
							} else {
								behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
							}
						}
					} else {
						// mContext comes from the three-argument setBehavior and is cast to
						// Activity for the dialog; the dialog's right button opens the login
						// screen.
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
						// With an empty cart, the checkout button acts as add-to-cart and passes
						// true to the listener instead of opening checkout.
						if (shopCartBean.getCart().size()<=0) {
							if (addCartListener != null) {
								addCartListener.addCart(true);
							}
						} else {
							// The total compared here includes packing fees. With a start price of
							// 20, a total of 27 opens the order screen and a total of 15 shows the
							// below-minimum toast.
							if (price<startPrice){
								ToastUtils.showLong("低于起送价");
							}else {
								Intent intent = new Intent(mContext, OutShopSubmitOrderActivity.class);
								// The order screen receives the whole cart under the "shopbean"
								// extra, which requires ShopCartBean to be Serializable or
								// Parcelable.
								intent.putExtra("shopbean", shopCartBean);
								mContext.startActivity(intent);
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

				case R.id.add_cart_tv:
					if (addCartListener != null) {
						// The add-to-cart button passes false, the opposite of the empty-cart
						// checkout path, and it needs no login.
						addCartListener.addCart(false);
					}
					break;

				case R.id.call_ll:
					if (addCartListener != null) {
						addCartListener.callSevice();
					}
					break;
			}

		}
	};
}

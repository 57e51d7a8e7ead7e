/*
 * Shows the errand-purchase page: a banner half as tall as the screen is wide, a four-column grid
 * of labels fetched from HomeApi, and a text field whose order button appears only while it holds
 * text. onCreateView builds the grid adapter before starting the request, and the response
 * callback swaps the label list into that adapter and loads the banner image. A label tap and the
 * order button both check for a login token first; with one they open NewErrandBuySubmitActivity,
 * passing either the tapped label's child list or the typed goods name, and without one they show
 * a dialog that can lead to LoginActivity.
 */
package com.example.administrator.headpointclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.activity.LoginActivity;
import com.example.administrator.headpointclient.activity.NewErrandBuySubmitActivity;
import com.example.administrator.headpointclient.adapter.BuyAdapter;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.bean.ErrandBuyBean;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.HomeApi;
import com.example.administrator.headpointclient.recyclerview.SpaceItemDecoration;
import com.example.administrator.headpointclient.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BuyFragment extends BaseFragment {

    @BindView(R.id.bg_iv)
    ImageView bgIv;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.order_btn)
    Button btn;
    Unbinder unbinder;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    /**
     * Created in initAdapter around the initial empty beans list, then refilled by the request
     * callback.
     */
    private BuyAdapter mAdapter;
    private ErrandBuyBean bean;
    /**
     * Starts empty and is replaced by the response's label list; the click handler indexes this
     * field, so it must stay the same list the adapter shows.
     */
    private List<ErrandBuyBean.LabelBean> beans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy, null);
        unbinder = ButterKnife.bind(this, view);
        // The adapter is built before the request starts so the callback has an adapter to fill,
        // and the watcher is attached only after the views are bound.
        initAdapter();
        delivery_buy_label();
        initImg();
        edit.addTextChangedListener(watcher);
        return view;
    }

    /**
     * Takes no arguments and returns a fresh instance on each call.
     */
    public static BuyFragment getInstance() {
        return new BuyFragment();
    }

    private void initImg() {
        ViewGroup.LayoutParams layoutParams = bgIv.getLayoutParams();
        // Height is half the screen width, giving a 2:1 banner; on a 1080 px wide screen it is 540
        // px tall.
        layoutParams.height = ScreenUtils.getScreenWidth() / 2;
        bgIv.setLayoutParams(layoutParams);
    }

    private void initAdapter() {
        mAdapter = new BuyAdapter(beans);
        // Four columns, matching the column count passed to SpaceItemDecoration along with a 5 dp
        // gap.
        recycle.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recycle.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(5), 4));
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null or empty token counts as logged out, since TextUtils.isEmpty treats both
                // the same.
                if (!TextUtils.isEmpty(LoginHelper.getToken())) {
                    Intent intent = new Intent(getActivity(), NewErrandBuySubmitActivity.class);
                    // The child list is cast to Serializable for the Intent extra, so the object
                    // returned must itself be serializable or the cast throws at runtime.
                    intent.putExtra("childBean", (Serializable) beans.get(position).get_child());
                    startActivity(intent);
                } else {
                    Utils.showCommonDialog(getActivity(), "提示", "您还没有登录！", "再看看", "去登录", new OnCommonDialogRightClick() {
                        @Override
                        public void onClick() {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                }
            }
        });
    }

    private void delivery_buy_label() {
        HomeApi api = new Novate.NetworkApiBuilder(getActivity()).addParameter(false).build().getRetrofit().create(HomeApi.class);
        Observable<ResponseEntity<ErrandBuyBean>> observable = api.delivery_buy_label();
        RxHttp.with(getActivity()).setObservable(observable).setShowWaitingDialog(true).subscriber(new ApiSubscriber<ErrandBuyBean>(new SubscriberOnNextListener<ErrandBuyBean>() {
            @Override
            public void onNext(ErrandBuyBean errandBuyBean) {
                // On a null response, the empty list and the unloaded banner are left in place. An
                // answer that comes after the view is gone has nothing to fill.
                if (errandBuyBean != null && bgIv != null) {
                    bean = errandBuyBean;
                    // beans is reassigned before setNewData so the field and the adapter share the
                    // new list and a click position indexes the label the user sees.
                    beans = bean.getLabel();
                    mAdapter.setNewData(beans);
                    Glide.with(BuyFragment.this).load(bean.getAds()).into(bgIv);
                }
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is what the bgIv null check in the
        // response callback depends on.
        unbinder.unbind();
    }

    /**
     * 创建订单
     */
    @OnClick(R.id.order_btn)
    public void onViewClicked() {
        // Same login rule as a label tap: a null or empty token leads to the login dialog instead.
        if (!TextUtils.isEmpty(LoginHelper.getToken())) {
            Intent intent = new Intent(getActivity(), NewErrandBuySubmitActivity.class);
            // Visibility counts spaces while the sent name is trimmed, so text of only spaces
            // still shows the button and ends up as an empty goodsName.
            intent.putExtra("goodsName", edit.getText().toString().trim());
            startActivity(intent);
        } else {
            Utils.showCommonDialog(getActivity(), "提示", "您还没有登录！", "再看看", "去登录", new OnCommonDialogRightClick() {
                @Override
                public void onClick() {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            });
        }
    }

    /**
     * Held in a field, so it already exists when onCreateView registers it with the edit text.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any character, spaces included, makes the button visible; clearing the field hides
            // it with GONE, which also frees its layout space.
            if (s.length() > 0) {
                btn.setVisibility(View.VISIBLE);
            } else {
                btn.setVisibility(View.GONE);
            }
        }
    };
}

/*
 * Shows one of three order lists (in-store, takeaway, errand) inside this fragment's container.
 * Icons mark which list is selected. Lists are switched by hiding and showing, so each list keeps
 * its state once added. The errand list is shown when the view is created. After that, a click
 * picks a list. A "type" argument of 1, 2 or 3 picks the errand, takeaway or in-store list each
 * time this fragment becomes visible, and it is then reset to 0 so it acts only once.
 */
package com.example.administrator.headpointclient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shop_order_iv)
    ImageView shopOrderIv;
    @BindView(R.id.out_order_iv)
    ImageView outOrderIv;
    @BindView(R.id.runleg_order_iv)
    ImageView runlegOrderIv;
    /**
     * Sets up the toolbar, which shows the "订单" (orders) title.
     */
    private CustomToolbarHelper helper;
    @BindView(R.id.order_shop_re)
    LinearLayout orderShopRe;
    @BindView(R.id.order_out_re)
    LinearLayout orderOutRe;
    @BindView(R.id.order_runleg_re)
    LinearLayout orderRunlegRe;
    /**
     * The child now shown. It stays null until the first switch, unless initFragment found a
     * visible restored child.
     */
    private Fragment mCurrentFrag;
    private Fragment shopFragment;
    private Fragment outGoingFragment;
    private Fragment runlegFragment;
    private FragmentManager fragmentManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_order, null);
        ButterKnife.bind(this, view);
        helper = new CustomToolbarHelper(getActivity(), toolbar);
        helper.showToolBarTitle("订单");
        initFragment();
        // Needs initFragment to have run first, because the switch uses fragmentManager and the
        // three list fields.
        setCurrentFragment(runlegFragment);
        // Only the errand icon is set here. The other two keep the drawables from the layout until
        // a click or a "type" changes them.
        runlegOrderIv.setImageResource(R.drawable.runleg_order_img);
        // A "type" set before the first show (MainActivity.onNewIntent) selects its list now.
        onHiddenChanged(false);
        return view;
    }

    @OnClick({R.id.order_shop_re, R.id.order_out_re, R.id.order_runleg_re})
    public void onViewClicked(View view) {
        //其他几个按钮的颜色
        switch (view.getId()) {
            case R.id.order_shop_re://店内
                setCurrentFragment(shopFragment);
                outOrderIv.setImageResource(R.drawable.out_order_un_img);
                shopOrderIv.setImageResource(R.drawable.shop_order_img);
                runlegOrderIv.setImageResource(R.drawable.runleg_order_un_img);
                break;
            case R.id.order_out_re://外卖
                setCurrentFragment(outGoingFragment);
                outOrderIv.setImageResource(R.drawable.out_order_img);
                shopOrderIv.setImageResource(R.drawable.shop_order_un_img);
                runlegOrderIv.setImageResource(R.drawable.runleg_order_un_img);
                break;
            case R.id.order_runleg_re://跑腿
                setCurrentFragment(runlegFragment);
                outOrderIv.setImageResource(R.drawable.out_order_un_img);
                shopOrderIv.setImageResource(R.drawable.shop_order_un_img);
                runlegOrderIv.setImageResource(R.drawable.runleg_order_img);
                break;
        }
    }

    public void setCurrentFragment(Fragment fragment) {
        // Asking for the list already shown does nothing, so repeated clicks make no empty
        // transactions.
        if (fragment == mCurrentFrag) {
            return;
        } else {
            // Hiding the old list and adding or showing the new one happen in one commit. Worked
            // trace: at the start mCurrentFrag is null, so the errand list is only added. A click
            // on in-store hides errand and adds shop. Going back to errand hides shop and shows
            // errand without adding it again.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (mCurrentFrag != null) {
                ft.hide(mCurrentFrag);
            }
            if (!fragment.isAdded()) {
                ft.add(R.id.order_fragment, fragment);
            } else {
                ft.show(fragment);
            }
            ft.commit();
            // Updated at once, even though the commit runs later. The next call therefore compares
            // against the new list.
            mCurrentFrag = fragment;
        }
    }

    private void initFragment(){
        outGoingFragment = new OutGoingOrderFragment();
        shopFragment = new ShopOrderFragment();
        runlegFragment = new RunlegOrderFragment();
        // The children live in this fragment's own manager. Those it still holds when the view is
        // made again, or that it restored, are reused, so no list is added twice; the others are
        // created once per view creation. All are reused for every switch.
        fragmentManager = getChildFragmentManager();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof OutGoingOrderFragment) {
                outGoingFragment = fragment;
            } else if (fragment instanceof ShopOrderFragment) {
                shopFragment = fragment;
            } else if (fragment instanceof RunlegOrderFragment) {
                runlegFragment = fragment;
            } else {
                // Children of other types are skipped before the visibility check. This way
                // mCurrentFrag can only hold one of the three lists.
                continue;
            }
            // A restored child that is still visible becomes current. The next switch then hides
            // it instead of leaving two lists on screen.
            if (!fragment.isHidden()) {
                mCurrentFrag = fragment;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            if(getArguments()!=null){
                int type = getArguments().getInt("type", 0);
                switch (type) {
                    case 0:
                        break;
                    case 1:
                        setCurrentFragment(runlegFragment);
                        outOrderIv.setImageResource(R.drawable.out_order_un_img);
                        shopOrderIv.setImageResource(R.drawable.shop_order_un_img);
                        runlegOrderIv.setImageResource(R.drawable.runleg_order_img);
                        cleanBundle();
                        break;
                    case 2:
                        setCurrentFragment(outGoingFragment);
                        outOrderIv.setImageResource(R.drawable.out_order_img);
                        shopOrderIv.setImageResource(R.drawable.shop_order_un_img);
                        runlegOrderIv.setImageResource(R.drawable.runleg_order_un_img);
                        cleanBundle();
                        break;
                    case 3:
                        setCurrentFragment(shopFragment);
                        outOrderIv.setImageResource(R.drawable.out_order_un_img);
                        shopOrderIv.setImageResource(R.drawable.shop_order_img);
                        runlegOrderIv.setImageResource(R.drawable.runleg_order_un_img);
                        cleanBundle();
                        break;
                }
            }
        }
    }

    /**
     * Replaces the arguments with type 0. Becoming visible again then keeps the list the user
     * chose, instead of applying the old type a second time.
     */
    private void cleanBundle(){
        Bundle bundle = new Bundle();
        bundle.putInt("type",0);
        setArguments(bundle);
    }
}

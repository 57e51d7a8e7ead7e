/*
 * Shows goods of one chosen type as a paged two-column grid and lets the user pick specifications
 * and a quantity in a bottom dialog before an add-to-cart event is posted. selectType restarts at
 * page 0, onLoadMoreRequested moves to the next page, and goods_list hands each non-empty page to
 * handleLoadMore, which replaces or extends the shared beans list. Tapping a cell opens the goods
 * detail screen. Tapping a child view of a cell stores that item's fields and calls goods_sku,
 * which fills the dialog and shows it. Each choice in the dialog calls goods_repertory, which
 * refreshes price, stock and sku; the confirm button posts these with goodsId and goodsNum. The
 * dialog views are created in initDialog from onCreateView, so they exist before any item can be
 * tapped.
 */
package com.example.administrator.headpointclient.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.activity.GoodsDetailActivity;
import com.example.administrator.headpointclient.activity.LoginActivity;
import com.example.administrator.headpointclient.adapter.DialogSkuOneRecyclerAdapter;
import com.example.administrator.headpointclient.adapter.ItemOutShopAdapter;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.bean.GoodsRepertoryBean;
import com.example.administrator.headpointclient.bean.GoodsSkuBean;
import com.example.administrator.headpointclient.bean.ItemOutShopRecycleBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.helper.GlideHelper;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.listener.OnShopOutFragmentListener;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.ShopApi;
import com.example.administrator.headpointclient.recyclerview.FlowLayoutManager;
import com.example.administrator.headpointclient.recyclerview.FlowSpaceItemDecoration;
import com.example.administrator.headpointclient.recyclerview.NestedRecyclerView;
import com.example.administrator.headpointclient.recyclerview.ScrollGridLayoutManager;
import com.example.administrator.headpointclient.recyclerview.SpaceItemDecoration;
import com.example.administrator.headpointclient.view.CustomLoadMoreView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * Fragment that pages a goods grid and drives a specification and quantity dialog; every value the
 * dialog reads or edits is kept in the fields below, and the fields are overwritten each time
 * another item is tapped.
 */
@SuppressLint("ValidFragment")
public class ItemOutShopFragment extends BaseFragment implements OnShopOutFragmentListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Backing list of the grid adapter; page 0 replaces its contents and later pages are appended
     * to it.
     */
    private List<ItemOutShopRecycleBean> beans = new ArrayList<>();
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ItemOutShopAdapter mAdapter;
    /**
     * Zero-based page index sent to the server with a page size of 10; it is reset by selectType
     * and moved back one step when a later page fails.
     */
    private int page = 0;
    private int type;
    private DialogPlus dialogPlus;
    private ImageView iconIv;
    private TextView nameTv;
    private TextView priceTv;
    private TextView oneTv;
    private NestedRecyclerView oneRecycle;
    private TextView twoTv;
    private NestedRecyclerView twoRecycle;
    private TextView numTv;
    private DialogSkuOneRecyclerAdapter oneAdapter, twoAdapter;
    private Button confirmBtn;
    /**
     * Empty list that both specification adapters start with, until goods_sku gives them the real
     * child lists.
     */
    private List<GoodsSkuBean.SpecificationBean.ChildBean> skuBean = new ArrayList<>();
    /**
     * Specification groups of the item shown in the dialog; the check flags set in the dialog are
     * stored on its children, so the selection is lost when a new bean replaces it.
     */
    private GoodsSkuBean bean;
    private int goodsId;
    private String goods_pic;
    private String goods_name;
    private String price;
    /**
     * Sku string from the last stock reply; it is the value sent in the add-to-cart event.
     */
    private String sku;
    /**
     * Stock count from the last stock reply, used as an upper bound by the add button.
     */
    private int storeNum;
    /**
     * Quantity shown in num_tv; it starts at 1 and the minus button never takes it below 1.
     */
    private int goodsNum = 1;
    /**
     * Purchase limit of the tapped item; 0 means the add button applies neither this limit nor the
     * stock bound.
     */
    private int numLimit;
    /**
     * Ids of the children picked in the first and second specification groups, joined into the sku
     * string for the stock request.
     */
    private int classifyOneId, classifyTwoId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_out_fragment_recycle, null);
        ButterKnife.bind(this, view);
        mAdapter = new ItemOutShopAdapter(beans);
        // Two-column grid; SpaceItemDecoration is given the same span count of 2 to place its 5dp
        // spacing.
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(getActivity(), 2);
        manager.setScrollEnable(true);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(5), 2));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Tells the adapter to call onLoadMoreRequested when the grid reaches its end.
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // The item id and picture are passed as the "gid" and "pic" extras for the detail
                // screen.
                intent.putExtra("gid", beans.get(position).getId());
                intent.putExtra("pic", beans.get(position).getGoods_pic());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Item fields are copied into fields here because the dialog and the later stock
                // and cart steps read them from there, not from the list.
                goodsId = beans.get(position).getId();
                goods_pic = beans.get(position).getGoods_pic();
                price = beans.get(position).getPrice();
                goods_name = beans.get(position).getGoods_name();
                // The quantity is reset before the request so that a value left from the previous
                // item does not show; goods_sku resets it again when the data arrives.
                goodsNum = 1;
                numTv.setText(String.valueOf(goodsNum));
                numLimit=beans.get(position).getNum_limit();
                goods_sku();
            }
        });
        // Creates the dialog views here, so numTv and the adapters are ready before any child
        // click can reach them.
        initDialog();
        return view;
    }

    @Override
    public void selectType(int t, int index) {
        // A new type always starts from page 0, so handleLoadMore will clear the old list instead
        // of appending to it.
        page = 0;
        this.type = t;
        goods_list(t);
    }

    /**
     * Requests one page of 10 goods of type t at the current page index; no waiting dialog is
     * shown and the request is not tied to the activity's lifecycle.
     */
    private void goods_list(int t) {
        ShopApi shopApi = new Novate.NetworkApiBuilder(getActivity())
                .build()
                .getRetrofit()
                .create(ShopApi.class);
        Observable<ResponseEntity<List<ItemOutShopRecycleBean>>> observable =
                shopApi.goods_list(t, page, 10, 0);
        RxHttp.with(getContext())
                .setObservable(observable)
                .setShowWaitingDialog(false, "请稍后...")
                .setBindActivityLife(false)
                .subscriber(new ApiSubscriber<List<ItemOutShopRecycleBean>>(new SubscriberOnNextListener<List<ItemOutShopRecycleBean>>() {
                    @Override
                    public void onNext(List<ItemOutShopRecycleBean> list) {
                        if (list != null && list.size() > 0) {
                            handleLoadMore(list);
                        } else {
                            // An empty first page clears the grid so the empty view shows; an
                            // empty later page only ends load-more.
                            if (page == 0) {
                                beans.clear();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        mAdapter.notifyDataSetChanged();
                        // A failed later page is asked for again when the footer is tapped.
                        if (page > 0) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }
                }));
    }

    /**
     * Page 0 replaces the list and later pages append to it. A page shorter than the request size
     * of 10 means the server has nothing more; for example 7 items end load-more, while 10 items
     * leave it open for the next page.
     */
    private void handleLoadMore(List<ItemOutShopRecycleBean> tmp_list) {
        if (page == 0) {
            beans.clear();
        }
        beans.addAll(tmp_list);
        mAdapter.setNewData(beans);
        if (tmp_list.size() < 10) {
            //数据全部加载完毕
            mAdapter.loadMoreEnd();
        } else {
            //成功获取更多数据
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Step to the next page before the request; the error handler steps back if the request
        // fails.
        page++;
        goods_list(type);
    }

    /**
     * Loads the specification groups of goodsId and shows the dialog only after the data arrives.
     * The first group is read without a size check, so the reply needs at least one group. The
     * second list is filled only when there are exactly two groups, and is cleared otherwise so an
     * earlier item's choices do not remain.
     */
    private void goods_sku() {
        ShopApi api = new Novate.NetworkApiBuilder(getActivity())
                .build()
                .getRetrofit()
                .create(ShopApi.class);
        Observable<ResponseEntity<GoodsSkuBean>> observable =
                api.goods_sku(goodsId);
        RxHttp.with(getActivity())
                .setObservable(observable)
                .setShowWaitingDialog(true, "获取规格中...")
                .subscriber(new ApiSubscriber<GoodsSkuBean>(new SubscriberOnNextListener<GoodsSkuBean>() {
                    @Override
                    public void onNext(GoodsSkuBean o) {
                        if (o != null) {
                            bean = o;
                            oneAdapter.setNewData(o.getSpecification().get(0).get_child());
                            oneAdapter.notifyDataSetChanged();
                            if (bean.getSpecification().size() == 2) {
                                twoAdapter.setNewData(o.getSpecification().get(1).get_child());
                            } else {
                                twoAdapter.setNewData(null);
                            }
                            twoAdapter.notifyDataSetChanged();
                            // The dialog text is filled from bean after the adapters are set,
                            // since initDialogViewData reads the group names from bean.
                            initDialogViewData();
                            goodsNum = 1;
                            numTv.setText(String.valueOf(goodsNum));
                            dialogPlus.show();
                        }
                    }
                }));
    }

    /**
     * Copies the tapped item's picture, price and name into the dialog header; the second group's
     * title is blanked unless there are exactly two groups.
     */
    private void initDialogViewData() {
        GlideHelper.setImg(goods_pic, iconIv);
        priceTv.setText(price);
        nameTv.setText(goods_name);
        oneTv.setText(bean.getSpecification().get(0).getName());
        if (bean.getSpecification().size() == 2) {
            twoTv.setText(bean.getSpecification().get(1).getName());
        } else {
            twoTv.setText("");
        }
    }

    /**
     * Inflates the dialog content once and wires two flow-layout specification lists and the
     * button handlers. The confirm label is chosen here from the login token, so it reflects the
     * state at creation until goods_repertory changes it.
     */
    private void initDialog() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_goods_sku, null);
        iconIv = headView.findViewById(R.id.icon_iv);
        nameTv = headView.findViewById(R.id.name_tv);
        priceTv = headView.findViewById(R.id.price_tv);
        oneTv = headView.findViewById(R.id.one_classify_tv);
        oneRecycle = headView.findViewById(R.id.one_classify_recycler);
        twoTv = headView.findViewById(R.id.two_classify_tv);
        twoRecycle = headView.findViewById(R.id.two_classify_recycler);
        numTv = headView.findViewById(R.id.num_tv);
        confirmBtn = headView.findViewById(R.id.confirm_btn);
        if (!TextUtils.isEmpty(LoginHelper.getToken())) {
            confirmBtn.setText("确认");
        } else {
            confirmBtn.setText("立即登录");
        }
        oneAdapter = new DialogSkuOneRecyclerAdapter(skuBean);
        FlowLayoutManager manager = new FlowLayoutManager();
        oneRecycle.addItemDecoration(new FlowSpaceItemDecoration(SizeUtils.dp2px(5)));
        oneRecycle.setLayoutManager(manager);
        oneRecycle.setAdapter(oneAdapter);
        oneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every check in the first group before checking the tapped child, so at
                // most one child per group is checked.
                for (int i = 0; i < bean.getSpecification().get(0).get_child().size(); i++) {
                    bean.getSpecification().get(0).get_child().get(i).setCheck(false);
                }
                bean.getSpecification().get(0).get_child().get(position).setCheck(true);
                oneAdapter.notifyDataSetChanged();
                classifyOneId = bean.getSpecification().get(0).get_child().get(position).getId();
                // Each new choice asks for stock again; goods_repertory sends the request only
                // when every group has a checked child.
                goods_repertory();
            }
        });

        twoAdapter = new DialogSkuOneRecyclerAdapter(skuBean);
        FlowLayoutManager manager1 = new FlowLayoutManager();
        twoRecycle.addItemDecoration(new FlowSpaceItemDecoration(SizeUtils.dp2px(5)));
        twoRecycle.setLayoutManager(manager1);
        twoRecycle.setAdapter(twoAdapter);
        twoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-choice rule as the first group, applied to the second group.
                for (int i = 0; i < bean.getSpecification().get(1).get_child().size(); i++) {
                    bean.getSpecification().get(1).get_child().get(i).setCheck(false);
                }
                bean.getSpecification().get(1).get_child().get(position).setCheck(true);
                twoAdapter.notifyDataSetChanged();
                classifyTwoId = bean.getSpecification().get(1).get_child().get(position).getId();
                goods_repertory();
            }
        });
        dialogPlus = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(headView))
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentBackgroundResource(R.drawable.shape_goods_sku_dialog)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // All clicks on views in the dialog content come here and are told apart
                        // by view id.
                        switch (view.getId()) {
                            case R.id.confirm_btn:
                                // With a token, both groups must have a choice before the event is
                                // posted with the sku and quantity; without one, the button opens
                                // the login screen.
                                if (!TextUtils.isEmpty(LoginHelper.getToken())) {
                                    // checkTwoRecycler returns 0 for goods with a single group, so
                                    // only a missing choice gives -1 here.
                                    if (checkOneRecycler() == -1 || checkTwoRecycler() == -1) {
                                        ToastUtils.showLong("请选择规格！");
                                    } else {
                                        EventBus.getDefault().post(new EventClass.AddShopCarEvent(String.valueOf(goodsId), sku, String.valueOf(goodsNum)));
                                        dialog.dismiss();
                                    }
                                } else {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                }
                                break;
                            case R.id.minus_iv:
                                // Quantity changes are refused until every group has a choice,
                                // since stock is only known after a full choice.
                                if (checkOneRecycler() != -1 && checkTwoRecycler() != -1) {
                                    if (goodsNum > 1) {
                                        goodsNum--;
                                        numTv.setText(String.valueOf(goodsNum));
                                    } else {
                                        ToastUtils.showLong("不能再减啦~");
                                    }
                                } else {
                                    ToastUtils.showLong("请选择规格");
                                }
                                break;
                            case R.id.add_iv:
                                if (checkOneRecycler() != -1 && checkTwoRecycler() != -1) {
                                    // With numLimit 0 the count rises freely. Otherwise it must
                                    // stay below both stock and limit: with storeNum 5, numLimit 3
                                    // and goodsNum 3 the toast shows, while goodsNum 2 becomes 3.
                                    if (numLimit == 0) {
                                        goodsNum++;
                                        numTv.setText(String.valueOf(goodsNum));
                                    } else {
                                        if (goodsNum < storeNum && goodsNum < numLimit) {
                                            goodsNum++;
                                            numTv.setText(String.valueOf(goodsNum));
                                        } else {
                                            ToastUtils.showLong("抱歉，当前商品超出限购或没有库存");
                                        }
                                    }
                                } else {
                                    ToastUtils.showLong("请选择规格！");
                                }
                                break;
                            case R.id.delete_iv:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
    }

    /**
     * Asks the server for price, stock and sku of the current choice. The sku string joins goods
     * and child ids with "#": goodsId 12 with choices 3 and 7 gives "12#3#7", and a single group
     * gives "12#3".
     */
    private void goods_repertory() {
        if (checkOneRecycler() != -1 && checkTwoRecycler() != -1) {
            ShopApi shopApi = new Novate.NetworkApiBuilder(getActivity())
                    .build()
                    .getRetrofit()
                    .create(ShopApi.class);
            String skuStr;
            if (bean.getSpecification().size() == 2) {
                skuStr = goodsId + "#" + classifyOneId + "#" + classifyTwoId;
            } else {
                skuStr = goodsId + "#" + classifyOneId;
            }
            Observable<ResponseEntity<GoodsRepertoryBean>> observable =
                    shopApi.goods_repertory(goodsId, skuStr);
            RxHttp.with(getActivity())
                    .setObservable(observable)
                    .setShowWaitingDialog(true, "请稍后...")
                    .subscriber(new ApiSubscriber<GoodsRepertoryBean>(new SubscriberOnNextListener<GoodsRepertoryBean>() {
                        @Override
                        public void onNext(GoodsRepertoryBean o) {
                            if (o != null) {
                                price = o.getPrice();
                                priceTv.setText(price);
                                storeNum = o.getNum();
                                sku = o.getSku();
                                // Stock below the chosen quantity disables confirm and greys it;
                                // otherwise it is enabled with the main colour and the "确认" label.
                                if (o.getNum() < goodsNum) {
                                    //没库存
                                    confirmBtn.setBackgroundColor(getResources().getColor(R.color.bg));
                                    confirmBtn.setEnabled(false);
                                    confirmBtn.setText("没有库存");
                                } else {
                                    confirmBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                                    confirmBtn.setEnabled(true);
                                    confirmBtn.setText("确认");
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * Returns the id of the first checked child of the first group, or -1 when none is checked.
     */
    private int checkOneRecycler() {
        int id = -1;
        for (int i = 0; i < bean.getSpecification().get(0).get_child().size(); i++) {
            if (bean.getSpecification().get(0).get_child().get(i).isCheck()) {
                id = bean.getSpecification().get(0).get_child().get(i).getId();
                break;
            }
        }
        return id;
    }

    /**
     * For exactly two groups this returns the checked child's id in the second group or -1; for
     * any other group count it returns 0, which callers treat as a choice being made.
     */
    private int checkTwoRecycler() {
        if (bean.getSpecification().size() == 2) {
            int id = -1;
            for (int i = 0; i < bean.getSpecification().get(1).get_child().size(); i++) {
                if (bean.getSpecification().get(1).get_child().get(i).isCheck()) {
                    id = bean.getSpecification().get(1).get_child().get(i).getId();
                    break;
                }
            }
            return id;
        } else {
            return 0;
        }
    }
}

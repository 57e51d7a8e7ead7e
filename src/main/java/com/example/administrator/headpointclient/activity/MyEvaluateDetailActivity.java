/*
 * Shows the detail of one review, chosen by an id passed in the intent. initVariables reads the
 * id, initViews binds the layout and toolbar, and loadData sends the network request only when an
 * id was given. The callback fills the views: the avatar, name, time, rating and text are always
 * set, photos go in a three-column grid only when there are any, and the reply divider and reply
 * section appear only when the response carries a reply.
 */
package com.example.administrator.headpointclient.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.MyEvaluateDetailAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.MyEvaluateDetailBean;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.MyApi;
import com.example.administrator.headpointclient.recyclerview.SpaceItemDecoration;
import com.example.administrator.headpointclient.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import rx.Observable;

/**
 * 评价详情
 */

public class MyEvaluateDetailActivity extends BaseActivity {
    @BindView(R.id.icon_iv)
    CircleImageView iconIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.ratingbar)
    MaterialRatingBar ratingbar;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.item_opinions_line)
    View itemOpinionsLine;
    @BindView(R.id.reply_tv)
    TextView replyTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.reply_ll)
    LinearLayout replyLl;

    private CustomToolbarHelper helper;
    /**
     * -1 means no id was passed; loadData then makes no request and the views keep their layout
     * defaults.
     */
    private int id = -1;

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            // Passing the current value as the default keeps -1 when the extra is absent.
            id = getIntent().getIntExtra("id", id);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_evaluate_detail);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("评价详情");
        helper.showToolBarLeftBack();
    }

    @Override
    protected void loadData() {
        if (id != -1) {
            my_comments_detail();
        }
    }


    /**
     * 详情
     */
    private void my_comments_detail() {

        // A new Retrofit API instance is built for each request through the Novate builder.
        MyApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(MyApi.class);
        Observable<ResponseEntity<MyEvaluateDetailBean>> observable = api.my_comments_detail(id);
        // A waiting dialog with the given text is requested while the call runs; the parsed bean
        // is passed to onNext, and a null bean is ignored.
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "加载中...").subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<MyEvaluateDetailBean>() {
            @Override
            public void onNext(MyEvaluateDetailBean myEvaluateDetailBean) {
                if (myEvaluateDetailBean != null) {
                    initData(myEvaluateDetailBean);
                }
            }
        }));
    }

    private void initData(MyEvaluateDetailBean detailBean) {
        // With no photos the RecyclerView gets no adapter or layout manager, so it shows nothing.
        if (detailBean.getPic() != null && detailBean.getPic().size() > 0) {
            MyEvaluateDetailAdapter mAdapter = new MyEvaluateDetailAdapter(detailBean.getPic(), this);
            recycle.setLayoutManager(new GridLayoutManager(this, 3));
            // 10dp gaps between cells; the 3 matches the grid's span count.
            recycle.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10), 3));
            recycle.setAdapter(mAdapter);
        }
        if (detailBean.getResponse() != null) {
            // The divider and reply block are only ever made visible here; without a response they
            // keep their layout visibility.
            itemOpinionsLine.setVisibility(View.VISIBLE);
            replyLl.setVisibility(View.VISIBLE);
            replyTv.setText(detailBean.getResponse().getContent());
        }
        Glide.with(this).load(detailBean.getHead()).into(iconIv);
        nameTv.setText(detailBean.getNickname());
        // add_time is converted to a string and formatted by Utils.forTime.
        timeTv.setText(Utils.forTime(String.valueOf(detailBean.getAdd_time())));
        // The rating arrives as a string and is parsed to an integer star value, for example "4"
        // shows four stars.
        ratingbar.setRating(Integer.parseInt(detailBean.getEvaluate()));
        contentTv.setText(detailBean.getContent());
    }
}

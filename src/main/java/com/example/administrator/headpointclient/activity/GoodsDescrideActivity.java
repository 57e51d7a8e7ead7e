/*
 * Lets the user describe an item by category, weight and value range, and sends the choice back
 * over EventBus when confirmed. initViews builds the value picker and a three-column grid of six
 * categories with the first one preselected. Tapping a grid item makes it the only checked one and
 * records its name in describeStr. The plus and minus buttons change a whole-kilogram weight that
 * never goes below 1. Confirm posts a GoodsDescribeEvent with the category, the weight and the
 * value text, then closes, but only after a value has been picked.
 */
package com.example.administrator.headpointclient.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.GoodsDescrideAdapter;
import com.example.administrator.headpointclient.bean.GoodsDescrideBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善商品描述的页面
 */
public class GoodsDescrideActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private CustomToolbarHelper helper;

    private GoodsDescrideAdapter mAdapter;

    @BindView(R.id.weight_tv)
    TextView weightTv;
    @BindView(R.id.add_weight_iv)
    ImageView addWeightIv;
    @BindView(R.id.minus_weight_iv)
    ImageView minusWeightIv;
    @BindView(R.id.value_tv)
    TextView valueTv;
    @BindView(R.id.value_re)
    RelativeLayout valueRe;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Starts at 1 kg. Minus stops at 1, and plus has no upper bound.
     */
    private int weight = 1;

    private List<GoodsDescrideBean> list = new ArrayList<>();
    //物品价值弹框
    private OptionsPickerView valuePotions;
    /**
     * Backs the value picker. The picker's first index is used directly as a position in this
     * list.
     */
    private List<String> valueList = new ArrayList<>();

    private String[] classifys = new String[]{"钥匙", "文件", "鲜花", "生鲜水果", "美食", "其它"};
    /**
     * Starts as the first category, so confirming without tapping the grid matches the preselected
     * item.
     */
    private String describeStr = "钥匙";

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_goods_descride);
        ButterKnife.bind(this);

        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("商品描述");
        helper.showToolBarLeftBack();

        // Runs before the grid is set up, so valuePotions already exists by the time a value click
        // calls show().
        initValueList();

        // The adapter gets the same list that initData fills later, so changes to list only need
        // notifyDataSetChanged.
        mAdapter = new GoodsDescrideAdapter(list);
        recycle.setLayoutManager(new GridLayoutManager(this, 3));
        recycle.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(10), false));
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every item is unchecked before the tapped one is checked.
                // Tapping position 2 leaves only the third category checked and sets describeStr
                // to its name.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(false);
                }
                list.get(position).setCheck(true);
                describeStr = list.get(position).getClassifyName();
                mAdapter.notifyDataSetChanged();
            }
        });

        initData();
    }

    @Override
    protected void loadData() {

    }

    //初始化选择物品价值的数据
    private void initValueList() {
        valueList.add("100元以下");
        valueList.add("100-200元");
        valueList.add("200-300元");
        valueList.add("300-400元");
        valueList.add("500元以上");

        initVauleOptions();
    }

    @OnClick({R.id.add_weight_iv, R.id.confirm_btn, R.id.minus_weight_iv, R.id.value_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_weight_iv:
                weight++;
                weightTv.setText(weight + "kg");
                break;
            case R.id.confirm_btn:
                // In this class valueTv is set only by the picker, so empty text here means no
                // value has been chosen yet.
                if (!TextUtils.isEmpty(valueTv.getText().toString())) {
                    // The weight goes as a plain number string without the kg suffix, e.g. "3"
                    // rather than "3kg".
                    EventBus.getDefault().post(new EventClass.GoodsDescribeEvent(describeStr, String.valueOf(weight), valueTv.getText().toString()));
                    finish();
                } else {
                    ToastUtils.showLong("请选择物品价值");
                }
                break;
            case R.id.minus_weight_iv:
                if (weight > 1) {
                    weight--;
                    weightTv.setText(weight + "kg");
                }
                break;
            case R.id.value_re:
                //物品价值的弹出框
                valuePotions.show();
                break;
        }
    }

    //初始化数据
    private void initData() {
        for (int i = 0; i < classifys.length; i++) {
            GoodsDescrideBean bean = new GoodsDescrideBean();
            //默认选中第0项
            bean.setCheck(i == 0 ? true : false);
            bean.setClassifyName(classifys[i]);
            list.add(bean);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化物品价值的弹框
     */
    private void initVauleOptions() {
        valuePotions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                valueTv.setText(valueList.get(options1));
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(14)//标题文字大小
                .setTitleText("物品价值")
                .setContentTextSize(18)//滚轮文字大小
                .setOutSideCancelable(true)//点击外部dismiss default true
                .setBackgroundId(0x32000000) //设置外部遮罩颜色
                .setTitleColor(getResources().getColor(R.color.sixsix))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        // Passing one list gives the picker a single wheel of the five value ranges.
        valuePotions.setPicker(valueList);
    }
}

/*
 * Search screen where typed text is offered as two search rows, one per list type. Tapping a row
 * saves the text to the history stored by RecordsDao and opens the matching result list with the
 * text in the "content" extra. The saved history is loaded once into searchRecordsList and shown
 * as flow-laid chips; tapping a chip copies its text back into the input box. The clean action
 * empties both the stored history and the in-memory list after the user confirms a dialog.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.SearchRecyclerAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.db.RecordsDao;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.recyclerview.FlowLayoutManager;
import com.example.administrator.headpointclient.recyclerview.FlowSpaceItemDecoration;
import com.example.administrator.headpointclient.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    private CustomToolbarHelper helper;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_ed)
    EditText searchEd;
    @BindView(R.id.out_rl)
    RelativeLayout outRl;
    @BindView(R.id.coupon_rl)
    RelativeLayout couponRl;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.out_goods_name_tv)
    TextView outGoodsNameTv;
    @BindView(R.id.coupon_goods_name_tv)
    TextView couponGoodsNameTv;
    private RecordsDao recordsDao;
    /**
     * The adapter shares this list, so clearing it and then notifying refreshes the chips. It is
     * filled only in loadData and emptied only by clean. Records added in onViewClicked go to the
     * DAO but not to this list, so they neither appear as chips nor count toward the limit of 20
     * during this visit.
     */
    private List<String> searchRecordsList;
    private SearchRecyclerAdapter mAdapter;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("搜索");
        searchEd.addTextChangedListener(textWatcher);
    }

    @Override
    protected void loadData() {
        recordsDao = new RecordsDao(this);
        searchRecordsList = new ArrayList<>();
        searchRecordsList.addAll(recordsDao.getRecordList());
        mAdapter = new SearchRecyclerAdapter(searchRecordsList);
        FlowLayoutManager manager = new FlowLayoutManager();
        // Spacing between chips is 5 dp converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new FlowSpaceItemDecoration(SizeUtils.dp2px(5)));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Setting the text fires textWatcher, which shows the two search rows filled with
                // this record.
                searchEd.setText(searchRecordsList.get(position));
                // Puts the cursor after the last character: for a record "apple" the selection
                // goes to 5.
                searchEd.setSelection(searchEd.getText().toString().length());
            }
        });
        checkRecordsSize();
    }

    @OnClick({R.id.out_rl, R.id.coupon_rl, R.id.clean_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.out_rl:
                // History is saved only while fewer than 20 records were loaded; the search itself
                // runs either way.
                if (searchRecordsList.size() < 20) {
                    recordsDao.addRecords(outGoodsNameTv.getText().toString().trim());
                }
                Intent intent = new Intent(SearchActivity.this, OutSearchListActivity.class);
                // The row label already holds the trimmed input, and it is trimmed again before
                // being passed on.
                intent.putExtra("content", outGoodsNameTv.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.coupon_rl:
                if (searchRecordsList.size() < 20) {
                    recordsDao.addRecords(couponGoodsNameTv.getText().toString().trim());
                }
                Intent intent1 = new Intent(SearchActivity.this, CouponSearchListActivity.class);
                intent1.putExtra("content", couponGoodsNameTv.getText().toString().trim());
                startActivity(intent1);
                break;
            case R.id.clean_tv:
                // Deletion runs only in the right-button callback. Cancelling the dialog leaves
                // both the DAO and the list untouched.
                Utils.showCommonDialog(this, "提示", "是否清除?", "取消", "确定", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        recordsDao.deleteAllRecords();
                        searchRecordsList.clear();
                        mAdapter.notifyDataSetChanged();
                        // Re-checks visibility so the history section hides itself once the list
                        // is empty.
                        checkRecordsSize();
                    }
                });
                break;
        }
    }

    private void checkRecordsSize() {
        // An empty history hides the whole history section, not just the chip list.
        if (searchRecordsList.size() == 0) {
            searchLl.setVisibility(View.GONE);
        } else {
            searchLl.setVisibility(View.VISIBLE);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The emptiness test uses the untrimmed text. For input "  " the rows are still shown,
            // but both labels are set to the empty string after trimming.
            if (!TextUtils.isEmpty(s.toString())) {
                contentLl.setVisibility(View.VISIBLE);
                outGoodsNameTv.setText(s.toString().trim());
                couponGoodsNameTv.setText(s.toString().trim());
            } else {
                contentLl.setVisibility(View.GONE);
            }
        }
    };
}

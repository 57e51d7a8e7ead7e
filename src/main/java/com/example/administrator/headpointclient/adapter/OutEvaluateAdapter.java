/*
 * Lets the user rate and review each goods item: a star rating, a text comment and a picker grid
 * of up to 9 images. Edits are written straight back into the same list passed to the constructor,
 * so the host reads stars and content from that list afterwards. Writes are looked up by the
 * holder's current layout position. Image-cell clicks go to OnEvaluateListener with both the cell
 * and the row position, so the host knows which goods the pictures belong to.
 */
package com.example.administrator.headpointclient.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.OutCommentMsgBean;
import com.example.administrator.headpointclient.listener.OnEvaluateListener;
import com.example.administrator.headpointclient.utils.ImagePickerAdapter;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OutEvaluateAdapter extends BaseQuickAdapter<OutCommentMsgBean.GoodsListBean, BaseViewHolder> {
    /**
     * Stays null until setOnEvaluateListener is called. Image clicks are ignored until then.
     */
    private OnEvaluateListener mListener;
    private Context mContext;
    /**
     * Reassigned on every convert, so it refers only to the picker of the row bound most recently.
     */
    private ImagePickerAdapter mAdapter;
    /**
     * The same list handed to super, kept so the rating and text callbacks can update the beans by
     * position.
     */
    private List<OutCommentMsgBean.GoodsListBean> data;

    public OutEvaluateAdapter(@Nullable List<OutCommentMsgBean.GoodsListBean> data,Context context) {
        super(R.layout.item_out_evaluate_recycle,data);
        this.mContext = context;
        this.data = data;
    }

    public void setOnEvaluateListener(OnEvaluateListener listener){
        this.mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OutCommentMsgBean.GoodsListBean item) {
        helper.setText(R.id.goods_name_tv,item.getGoods_name());
        MaterialRatingBar ratingBar = helper.getView(R.id.ratingbar);
        EditText editText = helper.getView(R.id.edit_ed);
        RecyclerView recyclerView = helper.getView(R.id.recycle);

        // Each bind builds a fresh picker over the item's own picList, capped at 9 images and laid
        // out as 4 columns.
        mAdapter = new ImagePickerAdapter(mContext, item.getPicList(), 9);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));//网格布局
        recyclerView.setAdapter(mAdapter);
        mAdapter.setImages(item.getPicList());
        mAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mListener != null) {
                    mListener.listener(view, position, helper.getLayoutPosition());
                }
            }
        });
        ratingBar.setRating(item.getStars());
        ratingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                // The rating is truncated to an int, so 3.5 stars is stored as 3. The row is
                // looked up at change time rather than using the captured item, so a reused holder
                // updates the row it now shows.
                data.get(helper.getLayoutPosition()).setStars((int) ratingBar.getRating());

            }
        });
        // The tag holds the watcher from the previous bind. Without removing it, every rebind
        // would add another watcher to the reused EditText, and setText below would trigger the
        // old one.
        if (editText.getTag() != null && editText.getTag() instanceof TextWatcher){
            editText.removeTextChangedListener((TextWatcher) editText.getTag());

        }
        editText.setText(item.getContent());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both branches store the current text, so clearing the field saves an empty
                // string.
                if (editable.length() > 0){
                    data.get(helper.getLayoutPosition()).setContent(editable.toString());

                }else {
                    data.get(helper.getLayoutPosition()).setContent("");

            }}
        };
        editText.addTextChangedListener(watcher);
        // Keeps the watcher on the view so the next bind of this holder can detach it.
        editText.setTag(watcher);

    }
}

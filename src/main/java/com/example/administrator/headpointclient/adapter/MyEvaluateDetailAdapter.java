package com.example.administrator.headpointclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.activity.VpActivity;
import com.example.administrator.headpointclient.helper.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one of my evaluations, as a grid. A tap opens VpActivity on that picture.
 */
public class MyEvaluateDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> pics;
    private Context context;

    public MyEvaluateDetailAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.item_evaluate_detail_pic, data);
        this.pics = data;
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.evaluate_detail_pic_iv);
        GlideHelper.setImg(item, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same extras as the other picture grids: the index under "position" and the
                // whole list under "list".
                Intent intent = new Intent(context, VpActivity.class);
                intent.putExtra("position", helper.getLayoutPosition());
                intent.putStringArrayListExtra("list", new ArrayList<>(pics));
                context.startActivity(intent);
            }
        });
    }
}

/*
 * Shows the picked pictures in a RecyclerView from a private copy of the caller's list, adding an
 * empty ImageItem as the "+" cell when there is room. setImages rebuilds that copy and the isAdded
 * flag, and getImages strips the placeholder back out. Each ViewHolder records at bind time
 * whether its cell is a picture index or IMAGE_ITEM_ADD, and reports that value to the click
 * listener.
 */
package com.example.administrator.headpointclient.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.headpointclient.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择的图片: the thumbnails of the picked pictures and, while fewer than maxImgCount are held, a
 * "+" cell after them. A click on a picture gives its index, a click on "+" gives -1.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * -1 cannot collide with a picture index, since indexes start at 0.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    private int maxImgCount;
    private Context mContext;
    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    /**
     * Whether the last cell is the "+" cell.
     */
    private boolean isAdded;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(context);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // setImages is called again.
        mData = new ArrayList<>(data);
        // Here getItemCount still counts only the pictures, since the placeholder is not added
        // yet. With a maximum of 9, three pictures make four cells; nine pictures make nine cells
        // and no "+".
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * The pictures held, without the "+" cell.
     */
    public List<ImageItem> getImages() {
        if (isAdded) {
            // subList drops the trailing placeholder, and the copy makes the returned list
            // independent of mData.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        }
        return new ArrayList<>(mData);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivImg;
        private TextView addTv;
        /**
         * Fixed in bind, so a click reports the role the cell was bound with.
         */
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.image_picker_iv);
            addTv = itemView.findViewById(R.id.image_picker_add_tv);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            if (isAdded && position == getItemCount() - 1) {
                // Clears any picture left in a recycled view that was last bound as a picture
                // cell.
                ivImg.setImageDrawable(null);
                addTv.setVisibility(View.VISIBLE);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                // Hides the "+" label a recycled placeholder view may still show.
                addTv.setVisibility(View.GONE);
                Glide.with(mContext).load(new File(mData.get(position).path)).centerCrop().into(ivImg);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored.
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}

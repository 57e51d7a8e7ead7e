package com.example.administrator.headpointclient.bean;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * What the comment screen of a takeaway order shows: the delivery person's head picture and the
 * goods to comment on.
 */
public class OutCommentMsgBean {

    private String delivery_user_head;
    private List<GoodsListBean> goods_list;

    public String getDelivery_user_head() {
        return delivery_user_head;
    }

    public void setDelivery_user_head(String delivery_user_head) {
        this.delivery_user_head = delivery_user_head;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * One goods item to comment on. The content, stars and picList are filled in on the client.
     */
    public static class GoodsListBean {

        /**
         * Pictures picked on the client. Transient, so Gson neither reads nor writes it, and never
         * null.
         */
        private transient ArrayList<ImageItem> picList = new ArrayList<>();
        private int gid;
        private String content;
        private int stars;
        private String goods_name;

        public ArrayList<ImageItem> getPicList() {
            return picList;
        }

        public void setPicList(ArrayList<ImageItem> picList) {
            this.picList = picList;
        }

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStars() {
            return stars;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }
    }
}

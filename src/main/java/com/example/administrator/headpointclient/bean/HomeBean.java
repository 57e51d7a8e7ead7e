/*
 * Groups four independent parts of one page into a single object: three lists of nested beans and
 * one string. The lists start null, and each getter returns the very list it holds, so code that
 * keeps that list sees any later change to it. Nothing is checked or computed.
 */
package com.example.administrator.headpointclient.bean;

import java.util.List;

/**
 * The content of the home page: banner pictures, seckill goods, classifies and an advert picture.
 */
public class HomeBean {

    /**
     * Banner entries in list order; null until set.
     */
    private List<PicPlayBean> pic_play;
    private List<GoodsSeckillBean> goods_seckill;
    private List<ClassifyBean> classify;
    private String ads;

    public List<PicPlayBean> getPic_play() {
        return pic_play;
    }

    public void setPic_play(List<PicPlayBean> pic_play) {
        this.pic_play = pic_play;
    }

    public List<GoodsSeckillBean> getGoods_seckill() {
        return goods_seckill;
    }

    public void setGoods_seckill(List<GoodsSeckillBean> goods_seckill) {
        this.goods_seckill = goods_seckill;
    }

    public List<ClassifyBean> getClassify() {
        return classify;
    }

    public void setClassify(List<ClassifyBean> classify) {
        this.classify = classify;
    }

    public String getAds() {
        return ads;
    }

    public void setAds(String ads) {
        this.ads = ads;
    }

    /**
     * One classify entry of the home page.
     */
    public static class ClassifyBean {

        /**
         * icon and classify_name are plain strings; nothing links an icon to a name beyond their
         * sharing this object.
         */
        private String icon;
        private String classify_name;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }
    }

    /**
     * One seckill goods item of the home page.
     */
    public static class GoodsSeckillBean {

        private String goods_name;
        /**
         * A seckill item carries only reference_price; unlike GoodsBean, there is no price field
         * here.
         */
        private String reference_price;
        private String goods_pic;
        /**
         * The int key of the goods item; it reads 0 if never set.
         */
        private int id;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getReference_price() {
            return reference_price;
        }

        public void setReference_price(String reference_price) {
            this.reference_price = reference_price;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * One banner picture. What url holds depends on type.
     */
    public static class PicPlayBean {

        private String pic;
        /**
         * type decides how url is read, as the class comment says; this class holds both values
         * and never checks that they fit together.
         */
        private int type;
        private String url;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

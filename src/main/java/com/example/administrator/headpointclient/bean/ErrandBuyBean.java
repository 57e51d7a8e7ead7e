package com.example.administrator.headpointclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The labels offered for an errand purchase, plus an advert picture.
 */
public class ErrandBuyBean {

    private List<LabelBean> label;
    private String ads;

    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    public String getAds() {
        return ads;
    }

    public void setAds(String ads) {
        this.ads = ads;
    }

    /**
     * One label group with its child labels.
     */
    public static class LabelBean {

        private String name;
        private List<ChildBean> _child;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildBean> get_child() {
            return _child;
        }

        public void set_child(List<ChildBean> _child) {
            this._child = _child;
        }

        /**
         * One child label. Serializable, because a list of them travels in an Intent extra.
         */
        public static class ChildBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

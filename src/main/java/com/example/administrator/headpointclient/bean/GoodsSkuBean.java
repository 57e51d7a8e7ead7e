/*
 * Models a two-level choice. The outer list holds specification groups, each group holds its
 * choices, and each choice carries its own check flag. Nothing here enforces one checked choice
 * per group, so a caller that allows a single pick must clear the other flags in the same group
 * when it sets one.
 */
package com.example.administrator.headpointclient.bean;

import java.util.List;

/**
 * The specification groups of one goods item.
 */
public class GoodsSkuBean {

    /**
     * Null until set; the getter returns this same list, so changes made through it reach the
     * bean.
     */
    private List<SpecificationBean> specification;

    public List<SpecificationBean> getSpecification() {
        return specification;
    }

    public void setSpecification(List<SpecificationBean> specification) {
        this.specification = specification;
    }

    /**
     * One specification group with its choices.
     */
    public static class SpecificationBean {

        private List<ChildBean> _child;
        private String name;

        public List<ChildBean> get_child() {
            return _child;
        }

        public void set_child(List<ChildBean> _child) {
            this._child = _child;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * One choice of a specification group.
         */
        public static class ChildBean {

            /**
             * Selection state kept on the client; the server does not send it.
             */
            private boolean check;
            /**
             * id and name identify a choice within its group; nothing checks them for duplicates.
             */
            private int id;
            private String name;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

/*
 * Single-method callback that receives the position of a clicked item.
 */
package com.example.administrator.headpointclient.view.binner;

public interface OnItemClickListener {

    /**
     * 具体的子项监听
     * @param position
     */
    void onItemClick(int position);

}

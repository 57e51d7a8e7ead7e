/*
 * Callback contract for scroll changes on MyHuaDongBianSeSrcoll, in a vertical-only form and a
 * full new/old coordinate form.
 */
package com.example.administrator.headpointclient.listener;

import com.example.administrator.headpointclient.view.MyHuaDongBianSeSrcoll;

/**
 * 滚动监听接口
 */

public interface ScrollViewListener {
    void onScrollChanged(MyHuaDongBianSeSrcoll scrollView, int scrollY);
    void onScrollChanged(MyHuaDongBianSeSrcoll scrollView, int x, int y, int oldx, int oldy);

}

package com.example.administrator.headpointclient.listener;

import android.view.View;

/**
 * One callback for all three evaluate actions, told apart by type.
 */
public interface OnEvaluateListener {

    /**
     *          type =1 删除照片
     *          type = 2 添加照片
     *          type=3 选择分数
     */
    void listener(View view,int type,int starId);
}

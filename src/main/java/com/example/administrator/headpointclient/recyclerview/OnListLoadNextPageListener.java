/*
 * Callback that receives a view when a list should load its next page.
 */
package com.example.administrator.headpointclient.recyclerview;

import android.view.View;

public interface OnListLoadNextPageListener {
    void onLoadNextPage(View view);
}

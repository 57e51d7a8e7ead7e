// Stand-in for MZBannerView (com.zhouwei.mzbanner.holder.MZViewHolder), which no registry serves.
// One page of the banner: MZBannerView calls createView, then onBind on the same instance.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    /** Creates the page view. */
    View createView(Context context);

    /** Shows {@code data}, the item at {@code position} of the pages list. */
    void onBind(Context context, int position, T data);
}

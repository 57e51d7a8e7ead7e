// Stand-in for MZBannerView (com.zhouwei.mzbanner.holder.MZHolderCreator), which no registry
// serves. MZBannerView asks it for one holder per page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}

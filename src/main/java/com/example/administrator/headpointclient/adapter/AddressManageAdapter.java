/*
 * Binds each AddressBean into an address row: receiver, phone, and the address joined directly to
 * its door number. The default checkbox, delete area and edit area only report taps through the
 * adapter's child-click listener, so the owner decides what they do. The type given to the
 * constructor decides whether the checkbox appears at all.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.AddressBean;

import java.util.List;

public class AddressManageAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * Set once at construction; the values 1 and 2 hide the default checkbox in every row, and any
     * other value shows it.
     */
    private int type;

    public AddressManageAdapter(@Nullable List<AddressBean> data, int type) {
        super(R.layout.item_address_manage, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.name_tv, item.getReceiver())
                .setText(R.id.phone_num_tv, item.getMobile())
                .setText(R.id.address_tv, item.getAddress() + item.getDoor_number())
                .addOnClickListener(R.id.default_check)
                .addOnClickListener(R.id.delete_lin)
                .addOnClickListener(R.id.edit_lin);
        CheckBox checkBox = helper.getView(R.id.default_check);
        // A row with default_state 1 is ticked and disabled, so the current default cannot be
        // unticked from the list. Both calls run on every bind, which resets a recycled checkbox.
        checkBox.setChecked(item.getDefault_state() == 1);
        checkBox.setEnabled(item.getDefault_state()!=1);

        if (type == 1 || type == 2) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
        }
    }
}

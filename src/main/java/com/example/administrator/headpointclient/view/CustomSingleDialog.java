/*
 * Builds a non-cancelable message dialog with one confirm button. The setters store the title,
 * message and button text, and initView applies them when onCreate runs. An empty title or message
 * hides its view. A tap on the button only calls the listener, if one is set, so the caller
 * decides when to dismiss.
 */
package com.example.administrator.headpointclient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.administrator.headpointclient.R;

/**
 * Title : 自定义单个按钮dialog
 */

public class CustomSingleDialog extends Dialog {

	private Button sureBt;

	private TextView titleTv;
	private TextView contentTv;

	private String title;
	private String content;
	private String sureText;

	private OnSureClickedListener onSureClickedListener;

	public CustomSingleDialog(@NonNull Context context) {
		super(context, R.style.CustomDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog_single);
		setCancelable(false);
		initView();
	}

	private void initView() {
		titleTv = findViewById(R.id.customDialog_titleTv);
		contentTv = findViewById(R.id.customDialog_contentTv);
		sureBt = findViewById(R.id.customDialog_sure_bt);

		// Only values set before the first show reach the views here; later setTitle or setSureBt
		// calls just store the value.
		if (!TextUtils.isEmpty(title)) {
			titleTv.setText(title);
		} else {
			titleTv.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(content)) {
			contentTv.setText(content);
		}else {
			contentTv.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(sureText)) {
			sureBt.setText(sureText);
		}

		sureBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onSureClickedListener != null) {
					onSureClickedListener.onSureClicked();
				}
			}
		});
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
		// This updates the view once it exists, but a message that was empty at creation stays
		// hidden, since only the text changes.
		if (contentTv != null) {
			contentTv.setText(content);
		}
	}

	public void setSureBt(String sureText) {
		this.sureText = sureText;
	}

	public void setOnSureClickedListener(OnSureClickedListener onSureClickedListener) {
		this.onSureClickedListener = onSureClickedListener;
	}

	@Override
	public void show() {
		super.show();
	}

	public interface OnSureClickedListener {
		void onSureClicked();
	}
}

/*
 * Builds a non-cancelable confirm dialog with a title, a message and two buttons. Callers set
 * texts and listeners before showing it. onCreate inflates the layout, and initView copies the
 * stored texts into the views. It hides the title or message when that text is empty, and keeps
 * the layout's own button labels when no text was set. A button tap only calls the matching
 * listener, so closing the dialog is up to that listener.
 */
package com.example.administrator.headpointclient.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.administrator.headpointclient.R;

/**
 * Title : 自定义dialog，带取消和确定两个按钮
 */

public class CustomDialog extends Dialog {

	private Button cancleBt;
	private Button sureBt;

	private TextView titleTv;
	private TextView contentTv;

	private String title;
	private String content;
	private String cancleText;
	private String sureText;

	private OnCancleClickedListener onCancleClickedListener;
	private OnSureClickedListener onSureClickedListener;

	public CustomDialog(@NonNull Context context) {
		super(context, R.style.CustomDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog);
		// Back presses do not close the dialog.
		setCancelable(false);
		initView();
	}

	private void initView() {
		titleTv = findViewById(R.id.customDialog_titleTv);
		contentTv = findViewById(R.id.customDialog_contentTv);
		cancleBt = findViewById(R.id.customDialog_cancle_bt);
		sureBt = findViewById(R.id.customDialog_sure_bt);

		// These reads use the fields as they were when the dialog was first created; a title
		// passed later is only stored, because setTitle does not touch the view.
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
		if (!TextUtils.isEmpty(cancleText)) {
			cancleBt.setText(cancleText);
		}

		cancleBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, the tap does nothing.
				if (onCancleClickedListener != null) {
					onCancleClickedListener.onCancleClicked();
				}
			}
		});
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
		// contentTv is null until onCreate has run, and after that the view is updated directly; a
		// message that was empty at creation stays hidden, because only its text changes here.
		if (contentTv != null) {
			contentTv.setText(content);
		}
	}

	public void setCancleBt(String cancleText) {
		this.cancleText = cancleText;
	}
	public void setCancleBt(String cancleText, ColorStateList color) {
		setCancleBt(cancleText);
		// cancleBt is assigned only in initView, so the color can only be applied once the dialog
		// has been created.
		cancleBt.setTextColor(color);
	}

	public void setSureBt(String sureText) {
		this.sureText = sureText;
	}
	public void setSureBt(String sureText, ColorStateList color) {
		setSureBt(sureText);
		sureBt.setTextColor(color);
	}

	public void setOnCancleClickedListener(OnCancleClickedListener onCancleClickedListener) {
		this.onCancleClickedListener = onCancleClickedListener;
	}

	public void setOnSureClickedListener(OnSureClickedListener onSureClickedListener) {
		this.onSureClickedListener = onSureClickedListener;
	}

	@Override
	public void show() {
		super.show();
	}

	public interface OnCancleClickedListener {
		void onCancleClicked();
	}

	public interface OnSureClickedListener {
		void onSureClicked();
	}
}

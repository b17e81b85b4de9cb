/*
 * Shows a headline message card with the sender's avatar, nickname and text, or a placeholder
 * invitation when the slot is free. setData fills the card from a MsgFullTxtBean. showEmptySeat
 * swaps in the default avatar background and fixed prompt text. A tap on the action icon is
 * forwarded to the OnFullOpListener, if one is set.
 */
package com.alritec.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.alritec.module_base.base_api.res_data.MsgFullTxtBean;
import com.alritec.room.R;

public class FullTxtTopView extends ConstraintLayout {
	private OnFullOpListener opListener;

	public void setOnFullOpListener(OnFullOpListener opListener) {
		this.opListener = opListener;
	}

	public interface OnFullOpListener {
		void onFullOpClick();
	}

	private ImageView avatar;
	private TextView nickName;
	private TextView content;
	private ImageView actionIcon;
	public FullTxtTopView(Context context) {
		super(context);
		initViews();
	}

	public FullTxtTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public FullTxtTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews(){
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_full_top_view, this, true);
		avatar = view.findViewById(R.id.ivAvatar);
		nickName = view.findViewById(R.id.tvNickName);
		content = view.findViewById(R.id.tvContent);
		actionIcon = view.findViewById(R.id.ivAction);
		actionIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener registered, the tap does nothing.
				if (opListener != null) {
					opListener.onFullOpClick();
				}
			}
		});
	}

	/**
	 * The avatar is loaded by Glide with a default placeholder drawable shown until the image
	 * arrives; nickname and text are set directly from the bean.
	 */
	public void setData(MsgFullTxtBean data){
		((RequestBuilder) Glide.with(avatar).load(data.getAvatar()).placeholder(R.drawable.icon_ty_default_cirle)).into(avatar);
		nickName.setText(data.getNickname());
		content.setText(data.getText());
	}

	public void showEmptySeat(){
		// The default avatar goes in as the background and the image is cleared, so an earlier
		// avatar bitmap does not cover it.
		avatar.setBackgroundResource(R.drawable.ic_grab_avatar_default);
		avatar.setImageBitmap(null);
		nickName.setText("虚位以待");
		content.setText("快来抢占头条，享受曝光！");
	}
}

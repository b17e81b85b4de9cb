/*
 * Builds a centred confirmation dialog that previews a family application before it is sent.
 * Callers fill in the name, cover URL, notice, leader name and the two button texts and listeners
 * through chainable setters, then show the dialog. bindView reads those fields while building the
 * view. Each empty value hides its view, except the right button, which keeps the layout's own
 * text. Both buttons close the dialog first and only then call the caller's listener, if one was
 * set.
 */
package com.alritec.module_mine.ui.family;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alritec.module_base.base_dialog.BaseCenterDialog;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_mine.R;

public class CreateFamilyDialog extends BaseCenterDialog {

    private String coverUrl;
    private String leftText;
    private String rightText;
    private String familyName;
    private String notice;
    private String patriarchName;

    @Override
    public int getLayoutRes() {
        return R.layout.create_family_dialog;
    }

    @Override
    public void bindView(View v) {
        TextView tvLeft = (TextView) v.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) v.findViewById(R.id.tv_right);
        TextView tvClubName = v.findViewById(R.id.tv_family_name);
        ImageView ivClubIcon = v.findViewById(R.id.iv_icon);
        TextView tvClubNotice = v.findViewById(R.id.tv_notice);
        TextView tvPatriarchName = v.findViewById(R.id.tv_patriarch);

        // The right button is never hidden; with no rightText it simply shows the layout's default
        // label.
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }
        // An empty leftText removes the left button altogether, leaving only the right one.
        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setText(leftText);
        } else {
            tvLeft.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(familyName)) {
            tvClubName.setText(familyName);
        } else {
            tvClubName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            // Shown as a circle here, while the form screen shows the same URL with rounded
            // corners.
            GlideUtil.getInstance().loadCircleIfNotEmpty(ivClubIcon, coverUrl);
        } else {
            ivClubIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(notice)) {
            tvClubNotice.setText(notice);
        } else {
            tvClubNotice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(patriarchName)) {
            // The leader name is shown after the "会长:" prefix.
            tvPatriarchName.setText("会长:"+patriarchName);
        } else {
            tvPatriarchName.setVisibility(View.GONE);
        }
        // Dismissal comes before the listener, and a missing listener just closes the dialog.
        tvRight.setOnClickListener(v1 -> {
            dismiss();
            if (null != rightListener) {
                rightListener.onClick(v1);
            }
        });

        tvLeft.setOnClickListener(v1 -> {
            dismiss();
            if (null != leftListener) {
                leftListener.onClick(v1);
            }
        });
    }

    /**
     * Set only through setLeftButton and setRightButton, and may remain null, which the click
     * handlers allow for.
     */
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;


    /**
     * Stores the label and its handler together and returns this, so calls can be chained before
     * show.
     */
    public CreateFamilyDialog setRightButton(String right, View.OnClickListener listener) {
        this.rightText = right;
        this.rightListener = listener;
        return this;
    }

    public CreateFamilyDialog setLeftButton(String left, View.OnClickListener listener) {
        this.leftText = left;
        this.leftListener = listener;
        return this;
    }

    public CreateFamilyDialog setFamilyName(String clubName) {
        this.familyName = clubName;
        return this;
    }

    public CreateFamilyDialog setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public CreateFamilyDialog setNotice(String notice) {
        this.notice = notice;
        return this;
    }

    public CreateFamilyDialog setPatriarchName(String patriarchName) {
        this.patriarchName = patriarchName;
        return this;
    }
}

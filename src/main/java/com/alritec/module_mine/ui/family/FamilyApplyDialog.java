/*
 * Builds a two-button family confirmation dialog from values set in advance through chained
 * setters, then reads them once in onCreate to fill the views. Each text view is filled from its
 * stored value. The image view is filled from the stored image value, and the content view also
 * takes its gravity from it. The title, message, content and left button are hidden when their
 * value is empty. Tapping either button always closes the dialog first and then runs the matching
 * listener, if one was given. Because Dialog runs onCreate only on the first show, every setter
 * must be called before show().
 */
package com.alritec.module_mine.ui.family;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_mine.R;

public class FamilyApplyDialog extends Dialog {

    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private String imageUrl;
    private String messageText;
    private String leftText;
    private String titleText;
    private String rightText;
    private String extraText = "1";
    /**
     * Defaults to true, so content is centered unless setContentCentered(false) is called before
     * the dialog is first shown.
     */
    private boolean contentCentered = true;
    private String contentText;
    private Context context;

    public FamilyApplyDialog(Context context) {
        // The common_dialog style supplies the window look; the content layout is set later in
        // onCreate.
        super(context, R.style.common_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_family_apply);

        TextView tvLeft = (TextView) findViewById(R.id.tv_left);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        TextView tvTitle = (TextView) findViewById(R.id.tvFamilyName);
        ImageView imageView = (ImageView) findViewById(R.id.img_family_out);
        TextView tv_msg = (TextView) findViewById(R.id.tv_msg);
        // A scrolling movement method lets long content scroll inside its own TextView instead of
        // stretching the dialog.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        // With no URL the image view keeps whatever the layout gives it; the loader is not called
        // at all.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideUtil.getInstance().loadCircleIfNotEmpty(imageView, imageUrl);
        }

        if (!TextUtils.isEmpty(messageText)) {
            tv_msg.setText(messageText);
        } else {
            tv_msg.setVisibility(View.GONE);
        }

        // The right button is never hidden: with no text set it keeps the label from the layout,
        // so the dialog always has at least this button.
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }

        // Leaving the left text empty hides the left button, which turns the dialog into a
        // single-button prompt.
        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setText(leftText);
        } else {
            tvLeft.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(contentText)) {
            tvContent.setText(contentText);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        } else {
            tvTitle.setVisibility(View.GONE);
        }


        // Dismissing before calling the listener means the listener runs with the dialog already
        // closing; with a null listener the tap just closes it.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
            }
        });

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (leftListener != null) {
                    leftListener.onClick(v);
                }
            }
        });

        // Applied last, after the content text is set; false aligns the content to the start edge
        // instead of the center.
        tvContent.setGravity(contentCentered ? Gravity.CENTER : Gravity.START);


    }

    /**
     * Stores the label and listener together and returns this so calls can be chained, for example
     * new FamilyApplyDialog(ctx).setTitle(t).setRightButton(s, l).show().
     */
    public FamilyApplyDialog setRightButton(String text, View.OnClickListener rightListener) {
        this.rightText = text;
        this.rightListener = rightListener;
        return this;
    }

    public FamilyApplyDialog setLeftButton(String leftText, View.OnClickListener leftListener) {
        this.leftText = leftText;
        this.leftListener = leftListener;
        return this;
    }

    public FamilyApplyDialog setContent(String msg) {
        this.contentText = msg;
        return this;
    }

    public FamilyApplyDialog setImage(String url) {
        this.imageUrl = url;
        return this;
    }

    public FamilyApplyDialog setExtra(String msg) {
        this.extraText = msg;
        return this;
    }

    public FamilyApplyDialog setContentCentered(boolean centered) {
        this.contentCentered = centered;
        return this;
    }

    public FamilyApplyDialog setMessage(String content) {
        this.messageText = content;
        return this;
    }

    /**
     * Stores the text shown in the family-name view at the top of the layout; if it is empty, that
     * view is hidden.
     */
    public FamilyApplyDialog setTitle(String text) {
        this.titleText = text;
        return this;
    }
}

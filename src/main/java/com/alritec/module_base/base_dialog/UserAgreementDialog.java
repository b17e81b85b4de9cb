/*
 * Shows the privacy and user agreement notice, which must be answered with agree or disagree
 * because back presses and outside taps cannot close it. onCreate builds a spannable from the
 * notice string resource and makes the two bracketed titles colored and clickable; each title
 * opens its document in a titled web page through RouteNavigator. A button click calls the
 * listener and then dismisses, so setAgreementListener has to be called before the dialog is
 * shown. setLeftText writes into a view found in onCreate, so it works only after onCreate has
 * run.
 */
package com.alritec.module_base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_util.RouteNavigator;

public class UserAgreementDialog extends Dialog {

    private TextView contentView, leftView, rightView;
    private AgreementListener agreementListener = null;

    public UserAgreementDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_agreement_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentView = findViewById(R.id.content_tv);
        leftView = findViewById(R.id.tv_left);
        rightView = findViewById(R.id.tv_right);

        // LinkMovementMethod is needed for the ClickableSpans below to receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        final String noticeText = getContext().getResources().getString(R.string.user_agreement_notice);
        SpannableString spannable = new SpannableString(noticeText);

        // Each span covers its title including the book-title brackets. For "《隐私政策》", indexOf
        // gives the start and adding its length, 6, gives the exclusive end. The notice resource
        // must contain both titles exactly as written, because indexOf returns -1 otherwise.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouteNavigator.openWebWithTitle("https://web.example/agreements/privacy.html", "隐私协议");
            }
        }, noticeText.indexOf("《隐私政策》"), noticeText.indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouteNavigator.openWebWithTitle("https://web.example/agreements/user.html", "用户协议");
            }
        }, noticeText.indexOf("《用户协议》"), noticeText.indexOf("《用户协议》") + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The color spans are separate from the click spans and cover the same ranges, so both
        // titles show the primary color.
        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary)), noticeText.indexOf("《用户协议》"), noticeText.indexOf("《用户协议》") + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary)), noticeText.indexOf("《隐私政策》"), noticeText.indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentView.setText(spannable);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button means agree and the right button means disagree; in both cases
                // the listener is called before the dialog dismisses.
                agreementListener.onAgree();
                dismiss();
            }
        });

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementListener.onDisagree();
                dismiss();
            }
        });
    }

    public UserAgreementDialog setAgreementListener(AgreementListener agreementListener) {
        this.agreementListener = agreementListener;
        return this;
    }

    public void setLeftText(String text) {
        leftView.setText(text);
    }

    public interface AgreementListener {
        void onAgree();

        void onDisagree();
    }
}

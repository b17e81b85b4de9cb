package com.alritec.module_network.widget.popwindow;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.alritec.library_common.provier.AppProvider;
import com.alritec.module_network.R;

import razerdp.O000000o.O000000o.O0000o00;
import razerdp.basepopup.BasePopupWindow;

public class CommonPop extends BasePopupWindow {

    private TextView messageView;
    private String message;

    public CommonPop(String message) {
        super(AppProvider.getInstance().getApplication());
        this.message = message;
    }

    @Override
    public View O000000o() {
        return O00000oO(R.layout.pop_common);
    }

    @Override
    public void O000000o(View contentView) {
        super.O000000o(contentView);
        O0000O0o(0);
        O0000o00(true);
        O0000OoO(false);
        messageView = (TextView) O00000oo(R.id.text);
    }

    @Override
    public void O00000Oo() {
        messageView.setText(message);
        super.O00000Oo();
    }

    @Override
    protected Animation O00000o0() {
        return razerdp.O000000o.O000000o.O00000o0_2.O000000o()
                .O000000o(O0000o00.O0000oo)
                .O000000o();
    }

    @Override
    protected Animation O00000o() {
        return razerdp.O000000o.O000000o.O00000o0_2.O000000o()
                .O000000o(O0000o00.O00oOooo)
                .O000000o();
    }


}

/*
 * Bottom dialog that hosts the conversation list fragment in dialog style, adding it as a child
 * fragment into the flContent container when the dialog's view is bound. Each bindView call
 * creates and adds a new fragment instance.
 */
package com.alritec.module_msg;

import android.view.View;

import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.netease.yunxin.kit.conversationkit.ui.page.ConversationListFragment;
import com.tm.module_msg.R;

public class ConversationDialog extends BaseBottomDialog {

    private ConversationListFragment conversationFragment;

    @Override
    public int getLayoutRes(){
        return R.layout.msg_dialog_conversation;
    }

    @Override
    public void bindView(View v) {
        conversationFragment = new ConversationListFragment();
        conversationFragment.setDialogStyle(true);
        // commitAllowingStateLoss lets the add go through even after state has been saved, though
        // it is then not kept in the saved state.
        getChildFragmentManager().beginTransaction().add(R.id.flContent, conversationFragment).show(conversationFragment).commitAllowingStateLoss();
    }
}

/*
 * Builds a bottom-sheet grid of room actions and sends a tapped entry either to a direct toggle or
 * to the host's OperateListener. Which entries appear depends on shared state. bindView reads
 * RoomChatManager's singleton (music flag, mic status, role, game and PK capability) and
 * FeatureSwitch once, so the grid reflects the state at opening time. The adapter hands back only
 * the entry's type code, which the click handler compares against the ITEM_ constants. Every tap
 * ends in dismiss unless its branch returns early after a toast.
 */
package com.alritec.room.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.res_data.RoomOperateBean;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.FeatureSwitch;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.room.R;
import com.alritec.room.ui.adapter.RoomOperateAdapter;

import java.util.ArrayList;
import java.util.List;

public class RoomMoreOperateDialog extends BaseBottomDialog {
    /**
     * Type codes stored in each RoomOperateBean and the only way the click handler identifies an
     * entry, so each value must stay distinct. The numbers are not in display order:
     * ITEM_VOICE_SETTING is 3 while ITEM_BACKGROUND_MUSIC is 2.
     */
    public static final int ITEM_VOICE = 1;
    public static final int ITEM_VOICE_SETTING = 3;
    public static final int ITEM_BACKGROUND_MUSIC = 2;
    public static final int ITEM_BLACK_LIST = 4;
    public static final int ITEM_CLEAR_SCREEN = 5;
    public static final int ITEM_6 = 6;
    public static final int ITEM_7 = 7;

    public static final int ITEM_9 = 9;
    public static final int ITEM_GAME_SELECT = 8;
    public static final int ITEM_CLEAR_CHARM = 10;

    public static final int ITEM_11 = 11;
    public static final int ITEM_16 = 16;
    public static final int ITEM_13 = 13;
    public static final int ITEM_12 = 12;
    public static final int ITEM_14 = 14;
    public static final int ITEM_15 = 15;

    public static final int ITEM_18 = 18;
    public static final int ITEM_MANAGER_LIST = 17;
    public static final int ITEM_EFFECT = 19;
    public static final int ITEM_GAME_CLOSE = 20;
    public static final int ITEM_PK_START = 22;
    public static final int ITEM_21 = 21;
    public static final int ITEM_PK_END = 23;

    /**
     * Dereferenced without a null check in most click branches, so setListener must run before the
     * user taps any entry that forwards here.
     */
    private OperateListener listener;
    private RecyclerView operateList;

    @Override
    public int getLayoutRes() {
        return R.layout.room_dialog_more_operate_new;
    }

    @Override
    public void bindView(View v) {
        operateList = v.findViewById(R.id.operate_rl);

        // Entries are appended in display order, and the grid fills each row of five left to
        // right, so insertion order is what the user sees.
        List<RoomOperateBean> dataList = new ArrayList<>();
        // The icon and the label both depend on the same musicEnabled read. The entry is not
        // rebuilt after the tap toggles the flag, because the dialog dismisses straight away.
        dataList.add(new RoomOperateBean(RoomChatManager.getInstance().musicEnabled ? R.drawable.room_icon_opreate_voice_o : R.drawable.room_icon_opreate_voice_c, RoomChatManager.getInstance().musicEnabled ? "开启声音" : "关闭声音", ITEM_VOICE));
        dataList.add(new RoomOperateBean(FeatureSwitch.isEffectEnabled() ? R.drawable.room_icon_opreate_effect_o : R.drawable.room_icon_opreate_effect_c, FeatureSwitch.isEffectEnabled() ? "关闭特效" : "开启特效", ITEM_EFFECT));

        // The mixer and background-music entries appear only for a user currently on a mic seat.
        if (RoomChatManager.getInstance().isOnMic()) {
            dataList.add(new RoomOperateBean(R.drawable.room_icon_opreate_voice_setting, "调音台", ITEM_VOICE_SETTING));
            dataList.add(new RoomOperateBean(R.drawable.room_icon_opreate_music, "背景音乐", ITEM_BACKGROUND_MUSIC));
        }

        // Management entries need room info present and a role other than 2, and only role 0 also
        // gets the manager list. For example, role 1 sees black list, clear charm and clear screen
        // but not the manager list, while role 2 sees none of them.
        if (RoomChatManager.getInstance().getRoomInfo() != null && RoomChatManager.getInstance().getRoomInfo().getRole() != 2) {
            if (RoomChatManager.getInstance().getRoomInfo().getRole() == 0) {
                dataList.add(new RoomOperateBean(R.drawable.room_icon_opreate_manager_list, "管理员", ITEM_MANAGER_LIST));

            }
            dataList.add(new RoomOperateBean(R.drawable.room_icon_opreate_black_list, "黑名单", ITEM_BLACK_LIST));

            dataList.add(new RoomOperateBean(R.drawable.room_icon_opreate_heart, "清除魅力值", ITEM_CLEAR_CHARM));

            dataList.add(new RoomOperateBean(R.drawable.room_icon_clear_chat, "清公屏", ITEM_CLEAR_SCREEN));
            // Game and PK entries come in open/close pairs, and each pair is gated by its own
            // capability flag from room info.
            if (RoomChatManager.getInstance().getRoomInfo().isCanGame()) {
                dataList.add(new RoomOperateBean(R.drawable.room_icon_game_open, "选择游戏", ITEM_GAME_SELECT));
                dataList.add(new RoomOperateBean(R.drawable.room_icon_game_close, "关闭游戏", ITEM_GAME_CLOSE));

            }
            if (RoomChatManager.getInstance().getRoomInfo().isCanPk()) {

                dataList.add(new RoomOperateBean(R.drawable.room_op_icon_pk_start, "PK模式", ITEM_PK_START));
                dataList.add(new RoomOperateBean(R.drawable.room_op_icon_pk_end, "关闭PK", ITEM_PK_END));
            }

        }

        // Five columns stacked vertically. With eight entries, for example, the first row is full
        // and the second row holds three.
        operateList.setLayoutManager(new GridLayoutManager(getContext(),5, RecyclerView.VERTICAL,false));
        RoomOperateAdapter adapter = new RoomOperateAdapter();
        operateList.setAdapter(adapter);
        adapter.setNewInstance(dataList);
        adapter.setOperateListener(new RoomOperateAdapter.OnOperateClickListener() {
            @Override
            public void onOperateClick(int type) {
                // Voice and effect flip shared state directly here. Every other entry delegates to
                // the listener.
                if (type == ITEM_VOICE) {
                    RoomChatManager.getInstance().setMusicOn(!RoomChatManager.getInstance().musicEnabled);
                }else if(type == ITEM_GAME_SELECT){
                    // category 6: room is in PK mode
                    if(RoomChatManager.getInstance().getRoomInfo().getCategory()==6){
                        // The return skips dismiss below, so the dialog stays open after the
                        // toast.
                        ToastUtil.show(getContext(),"PK中不能操作游戏");
                        return;
                    }else{
                        listener.selectGame();
                    }

                }else if(type ==ITEM_EFFECT){
                    FeatureSwitch.setEffectEnabled(!FeatureSwitch.isEffectEnabled());
                }else if(type == ITEM_CLEAR_CHARM){
                    listener.clearCharm();
                }else if(type == ITEM_CLEAR_SCREEN){
                    listener.clearScreen();
                }else if(type ==ITEM_BACKGROUND_MUSIC){
                    listener.openBackgroundMusic();
                }else if(type == ITEM_18){
                    listener.resetEffect();
                }else if(type == ITEM_VOICE_SETTING){
                    listener.openVoiceSetting();
                }else if(type == ITEM_BLACK_LIST){
                    listener.openBlackList();
                }else if(type == ITEM_GAME_CLOSE){
                    // category 5: room is in game mode
                    if(RoomChatManager.getInstance().getRoomInfo().getCategory()==5){
                        // In any other category this tap does nothing, but it still falls through
                        // to dismiss.
                        listener.closeGame();
                    }
                }else if(type == ITEM_MANAGER_LIST){
                    listener.openManagerList();
                }
                else if (type == ITEM_15) {
                    listener.onItem15Action();
                } else if (type == ITEM_21) {
                    listener.onItem21();
                } else if (type == ITEM_PK_START) {
                    // Starting PK is refused with a toast in category 5 and silently skipped in
                    // category 6. setPkMode(true) is sent only from any other category.
                    if(RoomChatManager.getInstance().getRoomInfo().getCategory()==5){
                        ToastUtil.show(getContext(),"游戏中不操作PK");
                        return;
                    }else{
                        if(RoomChatManager.getInstance().getRoomInfo().getCategory()!=6){

                            listener.setPkMode(true);
                        }
                    }

                } else if (type == ITEM_PK_END) {
                    // Ending PK mirrors the start. It is refused in category 5, and
                    // setPkMode(false) is sent only when the category is 6.
                    if(RoomChatManager.getInstance().getRoomInfo().getCategory()==5){
                        ToastUtil.show(getContext(),"游戏中不操作PK");
                        return;
                    }else{
                        if(RoomChatManager.getInstance().getRoomInfo().getCategory()==6){
                            listener.setPkMode(false);
                        }
                    }

                }
                // Reached by every branch that did not return, including a code that matches no
                // branch.
                dismiss();
            }
        });
    }

    public void setListener(OperateListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to perform what the dialog cannot. It is called from the grid's
     * click handler just before the dialog dismisses itself.
     */
    public interface OperateListener {
        void onOperate(int type);
        void onVoiceToggled();
        void openBackgroundMusic();
        void onEffectToggled();
        void openVoiceSetting();
        void openBlackList();
        void closeGame();
        void onItem7();
        void clearCharm();
        void onItem8();
        void onItem10();
        void onItem11();
        void onItem16();
        void onItem13();
        void onItem12();
        void selectGame();

        void onItem15();

        void onItem18();

        void openManagerList();

        void resetEffect();
        void clearScreen();

        void onItem21();

        void onItem15Action();

        /**
         * true asks for PK mode to start and false for it to end. The click handler has already
         * checked the room category before either call.
         */
        void setPkMode(boolean enable);

        void onDismissRequested();
    }
}

/*
 * Fills each row of room_item_voice_type with the type text of a VoiceTypeBean. convert only
 * forwards to the protected bindVoiceType, which a subclass can override to bind more fields.
 */
package com.alritec.room.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.VoiceTypeBean;
import com.alritec.room.R;

public class VoiceTypeAdapter extends BaseQuickAdapter<VoiceTypeBean, BaseViewHolder> {


    public VoiceTypeAdapter() {
        super(R.layout.room_item_voice_type);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VoiceTypeBean voiceTypeBean) {
        bindVoiceType(helper, voiceTypeBean);
    }

    protected void bindVoiceType(BaseViewHolder helper, VoiceTypeBean type) {
        helper.setText(R.id.tvType, type.getType());
    }
}

/*
 * Shows a fixed music-upload address and, when it is tapped, passes the displayed text to
 * UploadHelper together with this activity.
 */
package com.alritec.room;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_util.UploadHelper;
import com.alritec.module_base.config2.AppConstants;

public class MusicUpLoadAc extends BaseAc {

    @BindView(R2.id.tvUrl)
    TextView tvUrl;

    public static void start(Context context) {
        Intent starter = new Intent(context, MusicUpLoadAc.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_music_upload;
    }

    @Override
    public void initViews() {
        super.initViews();
        tvUrl.setText(AppConstants.MUSIC_UPLOAD_URL);

        tvUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadHelper.upload(MusicUpLoadAc.this, tvUrl.getText().toString());
            }
        });
    }

}

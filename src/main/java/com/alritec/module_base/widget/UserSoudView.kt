/*
 * Shows a voice clip's duration and toggles its playback on tap through the shared AudioManager.
 * The tap handler wired in init reads the stored path only at click time, so setPath must be
 * called before a tap for anything to play. setDuration only updates the label.
 */
package com.alritec.module_base.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.alritec.module_base.R
import com.alritec.module_base.base_util.AudioManager
import com.alritec.module_base.databinding.LayoutUserSoundViewBinding
import com.alritec.module_base.ext.singleClick

class UserSoudView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val mBinding: LayoutUserSoundViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_user_sound_view, this, true
    )
    /**
     * Read when tapped, not when set, so a later setPath changes what the next tap plays; null or
     * empty means taps never start playback.
     */
    private var path: String? = null

    fun setPath(path: String?) {
        this.path = path
    }

    fun setDuration(duration: Int) {
        // Shows the raw number followed by a closing quote mark, so 12 becomes 12“ with no
        // conversion or formatting.
        mBinding.tvTime.text = "$duration“"
    }

    init {

        mBinding.root.singleClick {
            // AudioManager is a single shared instance, so this is true while any audio plays, not
            // only this view's path.
            if (AudioManager.getInstance().isPlaying) {
                mBinding.ivSounStatus.setImageResource(R.drawable.ic_sound_pause)
                AudioManager.getInstance().stopPlayback()
            } else {

                mBinding.ivSounStatus.setImageResource(R.drawable.iv_sound_status_start)

                if (!TextUtils.isEmpty(path)) {
                    // path!! cannot throw here because isEmpty returned false, which also rules
                    // out null.
                    AudioManager.getInstance().play(path!!, object : AudioManager.PlaybackCallback {
                        override fun onCompletion(success: Boolean?) {
                            // success is nullable, so only an explicit true swaps the icon; false
                            // or null leaves the icon as it is.
                            if (success == true) {
                                mBinding.ivSounStatus.setImageResource(R.drawable.ic_sound_pause)
                            }
                        }
                    })
                }
            }
        }
    }
}

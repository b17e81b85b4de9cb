/*
 * Header that shows up to three rooms as cover images with titles, where tapping a cover joins
 * that room. setRoomList fills the slots by list index and stores each room id as its cover view's
 * tag. The click handlers wired in init read that tag back and pass it to
 * RoomChatManager.joinRoom. A cover with no room set has a null tag, so tapping it does nothing.
 */
package com.alritec.module_home.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.alritec.module_base.base_api.res_data.RoomItemInfo
import com.alritec.module_base.base_util.GlideUtil
import com.alritec.module_base.bus.RoomChatManager
import com.alritec.module_home.R
import com.alritec.module_home.databinding.HeaderRoomListBinding

class RoomListHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    
    /**
     * Public and assigned once in init before the listeners are attached; the handlers reach it
     * through their header parameter.
     */
    val mBinding: HeaderRoomListBinding
    
    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.header_room_list,
            this,
            true
        )
        
        // Each listener passes this header and the constructor's context; the clicked view
        // argument is not used by any handler.
        mBinding.ivRoomCover1.setOnClickListener { onFirstItemClick(this, context, it) }
        mBinding.ivRoomCover2.setOnClickListener { onSecondItemClick(this, context, it) }
        mBinding.ivRoomCover3.setOnClickListener { onThirdItemClick(this, context, it) }
    }

    private fun onFirstItemClick(header: RoomListHeader, context: Context, view: View) {
        val item = header.mBinding.ivRoomCover1.tag
        if (item != null) {
            // Requires the view's context to be an AppCompatActivity and the tag to be a String,
            // otherwise the casts throw ClassCastException.
            RoomChatManager.getInstance().joinRoom(context as AppCompatActivity, item as String)
        }
    }

    /**
     * Same as the first handler, but reads the second cover's tag.
     */
    private fun onSecondItemClick(header: RoomListHeader, context: Context, view: View) {
        val item = header.mBinding.ivRoomCover2.tag
        if (item != null) {
            RoomChatManager.getInstance().joinRoom(context as AppCompatActivity, item as String)
        }
    }

    /**
     * Same as the first handler, but reads the third cover's tag.
     */
    private fun onThirdItemClick(header: RoomListHeader, context: Context, view: View) {
        val item = header.mBinding.ivRoomCover3.tag
        if (item != null) {
            RoomChatManager.getInstance().joinRoom(context as AppCompatActivity, item as String)
        }
    }
    
    fun setRoomList(temp: List<RoomItemInfo>?) {
        // A null list returns without changing anything.
        temp?.let {
            // Stores the whole list as this header's own tag, separate from the per-cover room id
            // tags.
            setTag(it)
            // A list of five fills slots 0 to 2 and ignores the rest. A list of two leaves the
            // third slot's earlier tag, image and title in place.
            it.forEachIndexed { index, info -> setRoomInfo(index, info) }
        }
    }
    
    private fun setRoomInfo(position: Int, roomInfo: RoomItemInfo) {
        // Positions 0, 1 and 2 map to the first, second and third cover and name; any other index
        // matches no branch.
        when (position) {
            0 -> {
                mBinding.ivRoomCover1.tag = roomInfo.roomId
                GlideUtil.getInstance().loadPlain(mBinding.ivRoomCover1, roomInfo.cover)
                mBinding.tvRoomName1.text = roomInfo.title
            }
            1 -> {
                mBinding.ivRoomCover2.tag = roomInfo.roomId
                GlideUtil.getInstance().loadPlain(mBinding.ivRoomCover2, roomInfo.cover)
                mBinding.tvRoomName2.text = roomInfo.title
            }
            2 -> {
                mBinding.ivRoomCover3.tag = roomInfo.roomId
                GlideUtil.getInstance().loadPlain(mBinding.ivRoomCover3, roomInfo.cover)
                mBinding.tvRoomName3.text = roomInfo.title
            }
        }
    }
}

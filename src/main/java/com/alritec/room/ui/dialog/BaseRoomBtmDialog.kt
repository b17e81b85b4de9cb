/*
 * Shows a bottom dialog filled with four caller-supplied strings: two button labels, a tips line
 * and a content line. bindView finds the views in base_room_layout and sets their text. The left
 * button only dismisses the dialog, while the right button calls listener. That listener is
 * lateinit, so it must be assigned before the right button is tapped.
 */
package com.alritec.room.ui.dialog

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alritec.module_base.base_dialog.BaseBottomDialog
import com.alritec.room.R

class BaseRoomBtmDialog : BaseBottomDialog {


    private val leftText: String
    private val rightText: String
    private val tips: String
    private val content: String

    lateinit var listener: BaseRoomDialogListener

    constructor(leftText: String, rightText: String, tips: String, content: String) : super() {
        this.leftText = leftText
        this.rightText = rightText
        this.tips = tips
        this.content = content
    }


    override fun getLayoutRes(): Int = R.layout.base_room_layout

    override fun bindView(view: View?) {

        val rightBtn: Button = view!!.findViewById(R.id.btn_right)
        val leftBtn: Button = view!!.findViewById(R.id.btn_left)
        val tv_tips: TextView = view!!.findViewById(R.id.tv_tips)
        val tv_content: TextView = view!!.findViewById(R.id.tv_content)

        rightBtn.text = rightText
        leftBtn.text = leftText
        tv_tips.text = tips
        tv_content.text = content

        // Only forwards the tap; unlike the left button it does not call dismiss(), so closing the
        // dialog is left to the listener.
        rightBtn.setOnClickListener(View.OnClickListener {
            listener.onRightButtonClicked()
        })

        leftBtn.setOnClickListener(View.OnClickListener {
            dismiss()
        })

    }

    interface BaseRoomDialogListener {
        fun onRightButtonClicked()
    }
}

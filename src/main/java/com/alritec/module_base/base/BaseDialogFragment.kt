/*
 * Base dialog: onCreate picks an untitled style, onCreateView inflates the binding and ties it to
 * the view lifecycle, onViewCreated runs the subclass hooks, and onStart sizes the window.
 */
package com.alritec.module_base.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.alritec.module_base.R

/**
 * Base dialog that inflates layoutId through data binding. Hooks run as initArgs, initView,
 * initClick, initData once the view exists; initDialogStyle shapes the window each time it starts
 * (full width, content height, transparent background by default).
 */
open class BaseDialogFragment<VB : ViewDataBinding>(private val layoutId: Int) : DialogFragment() {
    var mBinding: VB? = null

    /**
     * The getter throws NullPointerException while mBinding is null, for example before
     * onCreateView has run.
     */
    val binding: VB
        get() = mBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has an effect only before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.common_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Binding to viewLifecycleOwner rather than the fragment keeps layout LiveData observers
        // from outliving the view.
        mBinding!!.lifecycleOwner = viewLifecycleOwner
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initView()
        initClick()
        initData()
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window can be styled only once the dialog exists, so the styling happens
        // here. When there is no dialog or window, the step is skipped.
        dialog?.window?.let { initDialogStyle(it) }
    }

    open fun initDialogStyle(window: Window) {
        // Subclasses override this to change size or gravity. The transparent background lets the
        // layout draw its own shape.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    open fun initArgs() {}

    open fun initView() {}

    open fun initClick() {}

    open fun initData() {}
}

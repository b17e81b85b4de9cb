/*
 * Provides a base activity that sets a data-binding layout from the constructor's layout id,
 * injects ARouter fields and sets up a transparent immersive status bar. It then runs the
 * overridable init hooks in a fixed order and wires the optional title and back views. It also
 * manages a reusable loading dialog, hides the soft keyboard when a touch lands outside the
 * focused EditText, and keeps AutoSize density applied whenever resources are read on the main
 * thread.
 */
package com.alritec.module_base.base

import android.content.res.Resources
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.gyf.immersionbar.ImmersionBar
import com.alritec.module_base.R
import com.alritec.module_base.base_dialog.LoadingDialog
import me.jessyan.autosize.AutoSizeCompat

/**
 * VBD must be the binding class generated for layoutId, because DataBindingUtil casts the inflated
 * binding to it.
 */
open class BaseActivity<VBD : ViewDataBinding>(private val layoutId: Int) : AppCompatActivity() {
    lateinit var mBinding: VBD
    private var loadingDialog: LoadingDialog? = null

    fun getLayoutId(): Int {
        return layoutId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)

        // The binding is created before any hook runs, so every init method may use mBinding, and
        // the lifecycle owner lets LiveData-backed bindings update views.
        mBinding = DataBindingUtil.setContentView<VBD>(this, layoutId)
        mBinding.lifecycleOwner = this
        initBar()

        // The hooks run in order args, clicks, data, listener, view, so initData runs before
        // initView.
        initArgs()
        initClicks()
        initData()
        initListener()
        initView()

        // A layout without tvTitle or ivLeft gets null from findViewById and skips that step. The
        // title comes from the activity's title.
        this.findViewById<TextView>(R.id.tvTitle)?.let {
            it.text = title
        }

        this.findViewById<ImageView>(R.id.ivLeft)?.let {
            it.setOnClickListener {
                finish()
            }
        }
    }

    open fun initBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .init()
    }

    open fun initArgs() {}

    open fun initClicks() {}

    open fun initData() {}

    open fun initListener() {}

    open fun initView() {}

    open fun showLoadingDialog() {
        showLoadingDialog(null)
    }

    /**
     * The dialog is created once and reused, and nothing is shown once the activity is finishing
     * or destroyed. The text argument is not read here.
     */
    open fun showLoadingDialog(text: String?) {

        if (!this.isFinishing && !this.isDestroyed) {
            if (null == loadingDialog) {
                loadingDialog = LoadingDialog(this)
            }
            loadingDialog?.apply {
                show()
            }
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, and does nothing while the activity is
     * finishing.
     */
    open fun dismissLoadingDialog() {
        if (!this.isFinishing) {
            if (null != loadingDialog && loadingDialog!!.isShowing) {
                loadingDialog?.apply {
                    dismiss()
                }

            }
        }

    }

    /**
     * Only ACTION_DOWN is checked, and the event reaches super in every branch, so hiding the
     * keyboard never consumes the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (shouldHideKeyboard()) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val v: View? = currentFocus
                if (isShouldHideKeyboard(v, ev)) {
                    KeyboardUtils.hideSoftInput(this)
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    // True when the focused view is an EditText and the touch lands outside its bounds.
    private fun isShouldHideKeyboard(v: View?, ev: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val v = v
            // Bounds are strict: for an EditText at left 40 and width 200, right is 240, so a
            // touch at x=240 counts as outside and hides the keyboard.
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(ev.x > left && ev.x < right
                    && ev.y > top && ev.y < bottom)
        }
        return false
    }

    /**
     * Subclasses return false to keep the keyboard open on outside touches.
     */
    open fun shouldHideKeyboard(): Boolean {
        return true
    }

    /**
     * Each main-thread read re-applies AutoSize's global density adjustment. Reads from other
     * threads get resources without that call.
     */
    override fun getResources(): Resources {
        if (ThreadUtils.isMainThread()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        }
        return super.getResources()
    }

}

/*
 * Base activity for the app's screens. onCreate registers the activity with ActivityStack and runs
 * the setup hooks, and onStart and onStop move the shared floating room view onto and off this
 * screen's content. dispatchTouchEvent hides the keyboard on taps outside a focused EditText and
 * turns a rightward swipe from the left edge into a back press. The class also provides a loading
 * dialog, LoadSir page states with a retry hook, and a logout that clears the login state and
 * opens the login screen.
 */
package com.alritec.module_base.base_ac;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alritec.module_base.R;
import com.alritec.module_base.base_dialog.LoadingDialog;
import com.alritec.module_base.base_dialog.MoreP2PDialog;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.bus.ActivityStack;
import com.alritec.module_base.bus.UserInfoHolder;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_base.contract.BaseLifecycle;
import com.alritec.module_base.contract.StatusView;
import com.alritec.module_base.loadstate.EmptyCallback;
import com.alritec.module_base.loadstate.ErrorCallback;
import com.alritec.module_base.loadstate.LoadingCallback;
import com.alritec.module_network.HttpHeaderManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.imuxuan.floatingview.FloatingView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import butterknife.ButterKnife;

/**
 * @Description: Activity基类
 * Order in onCreate: beforeOnCreate, content view + ButterKnife, title bar, immersion bar,
 * initViews(savedInstanceState), initEvents, afterOnCreate.
 * The title bar (layout base_title_bar: ivLeft, tvTitle, tvRight) is optional: screens whose
 * layout lacks it keep ivLeft, tvTitle and mTvRight null.
 */
public abstract class BaseAc extends AppCompatActivity implements BaseLifecycle, StatusView {

    /** 标题栏 */
    protected ImageView ivLeft;
    protected TextView tvTitle;
    protected TextView mTvRight;

    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set by the first showLoading(view) call; until then showEmpty and showError do nothing.
     */
    private LoadService loadService;
    /** 悬浮房间窗是否在本页显示 */
    private boolean needFloatingView = true;

    /** 左边缘右滑关闭 */
    private float swipeStartX = -1;
    /**
     * A swipeStartX of -1 means the current gesture did not begin at the left edge. swipeStartY
     * keeps the down point's Y for the direction check on release.
     */
    private float swipeStartY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ActivityStack.removeActivity in onDestroy.
        ActivityStack.push(this);
        beforeOnCreate();
        // fullScreen() is checked here and again in initImmersionBar, so the window flag and the
        // bar setup agree.
        if (fullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getLayoutId());
        // 不解绑：子类在 super.onDestroy() 之后还会用到绑定的控件
        ButterKnife.bind(this);
        // Runs after setContentView so that findViewById can find the title bar views.
        initTitleBar();
        initImmersionBar();
        initViews(savedInstanceState);
        initEvents();
        afterOnCreate();
    }

    /** 获取布局 */
    protected abstract @LayoutRes
    int getLayoutId();

    private void initTitleBar() {
        // Each of these is null when the layout has no title bar, and every later use checks for
        // that.
        ivLeft = findViewById(R.id.ivLeft);
        tvTitle = findViewById(R.id.tvTitle);
        mTvRight = findViewById(R.id.tvRight);
        // A title written in the layout wins over the activity label.
        if (tvTitle != null && TextUtils.isEmpty(tvTitle.getText())) {
            tvTitle.setText(getTitle());
        }
        if (ivLeft != null) {
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going through onBackPressed means a subclass override of back handling also
                    // applies to the arrow.
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void beforeOnCreate() {
    }

    @Override
    public void afterOnCreate() {
    }

    @Override
    public void initImmersionBar() {
        if (fullScreen()) {
            ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        } else {
            // Non-fullscreen screens get a white status bar with dark icons. fitsSystemWindows
            // keeps content below the bar, and keyboardEnable lets the layout adjust for the
            // keyboard.
            ImmersionBar.with(this)
                    .statusBarColorInt(0xFFFFFFFF)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .init();
        }
    }

    /** 带状态的初始化，默认转给 initViews() */
    public void initViews(Bundle savedInstanceState) {
        // Subclasses that need no saved state override initViews() instead, as BigImgActivity
        // does.
        initViews();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initEvents() {
    }

    /** 全屏（隐藏状态栏） */
    protected boolean fullScreen() {
        return false;
    }

    /** 是否允许从左边缘右滑关闭 */
    protected boolean canSwipeBack() {
        return true;
    }

    /** 点击输入框以外的区域是否收起键盘 */
    protected boolean touchHideSoft() {
        return true;
    }

    public void setAcTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /** 标题栏右侧放一个图标（用 tvRight 的右侧图） */
    public void setRightImg(int resId) {
        if (mTvRight != null) {
            // The text is cleared so that only the icon shows. The zeros below mean no drawable on
            // the other three sides.
            mTvRight.setText("");
            mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
            mTvRight.setVisibility(View.VISIBLE);
        }
    }

    public int getStatusBarHeight() {
        return ImmersionBar.getStatusBarHeight(this);
    }

    /** 弹出或收起软键盘（作用于当前焦点） */
    public void showKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm == null) {
            return;
        }
        if (show) {
            // showSoftInput needs a target view. Without a focused view, toggleSoftInput with
            // SHOW_FORCED is used instead.
            if (focus != null) {
                imm.showSoftInput(focus, 0);
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } else {
            // Hiding needs only a window token, and the decor view provides one when nothing has
            // focus.
            View v = focus != null ? focus : getWindow().getDecorView();
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //------------------ 举报 / 拉黑（子类按需覆写） ------------------

    protected void onReport() {
    }

    protected void onAddBlack() {
    }

    /** For MoreP2PDialog: its 拉黑 reaches this screen's onAddBlack. */
    protected MoreP2PDialog.ActionListener moreActions() {
        return new MoreP2PDialog.ActionListener() {
            @Override
            public void onBlock() {
                onAddBlack();
            }

            @Override
            public void onReport() {
                // BaseAc.this is needed here, because a plain onReport() would call the listener's
                // own method and recurse.
                BaseAc.this.onReport();
            }
        };
    }

    //------------------ 加载弹窗 ------------------

    public void showLoadingDialog() {
        // Showing a dialog on a finishing or destroyed activity can fail for lack of a valid
        // window, so nothing is shown then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Prevents a second show while the dialog is already up.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissSafely();
        }
    }

    //------------------ 页面状态 (LoadSir) ------------------

    /** 无参版本显示加载弹窗，与 hideLoadingDialog 配对 */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /** 给 view 套上加载/空/错误状态，只注册一次 */
    @Override
    public void showLoading(View view) {
        if (loadService == null) {
            // register wraps the view in LoadSir's state layers. The reload listener sends clicks
            // on a state page to onRetryBtnClick.
            loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    onRetryBtnClick();
                }
            });
        }
        loadService.showCallback(LoadingCallback.class);
    }

    /** 结束 showLoading() 的加载弹窗，也结束 showLoading(view) 的加载页 */
    @Override
    public void showSuccess() {
        // One call covers both forms of loading: the dialog from showLoading() and the page state
        // from showLoading(view).
        hideLoadingDialog();
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    @Override
    public void showEmpty() {
        if (loadService == null) {
            return;
        }
        loadService.showCallback(EmptyCallback.class);
        // The Transport runs on the empty page's view: it clears the retry label and routes its
        // click to onRetryBtnClick.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView retry = view.findViewById(R.id.tv_retry);
                retry.setText("");
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetryBtnClick();
                    }
                });
            }
        });
    }

    @Override
    public void showError() {
        if (loadService == null) {
            return;
        }
        loadService.showCallback(ErrorCallback.class);
        loadService.setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // The error page's tvRrfresh view sends its click to onRetryBtnClick.
                view.findViewById(R.id.tvRrfresh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetryBtnClick();
                    }
                });
            }
        });
    }

    /** 错误/空页面点击重试，默认不做事 */
    @Override
    public void onRetryBtnClick() {
    }

    //------------------ 悬浮房间窗 ------------------

    public void setNeedFloatingView(boolean needFloatingView) {
        this.needFloatingView = needFloatingView;
        // Turning the flag off removes the view at once, while turning it on waits until the next
        // onStart.
        if (!needFloatingView) {
            detachFloatingView();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (needFloatingView) {
            attachFloatingView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view is detached on every stop, so the next visible screen can attach the same
        // single floating view.
        detachFloatingView();
    }

    /** 把悬浮窗（如有）挂到本页内容上 */
    private void attachFloatingView() {
        // Null when no floating room window exists.
        View floating = FloatingView.get().getView();
        if (floating == null) {
            return;
        }
        ViewGroup content = findViewById(android.R.id.content);
        // Nothing to do when there is no content view or the floating view is already on this
        // screen.
        if (content == null || floating.getParent() == content) {
            return;
        }
        // A View can have only one parent, so it must leave the previous screen before addView;
        // otherwise addView throws IllegalStateException.
        if (floating.getParent() instanceof ViewGroup) {
            ((ViewGroup) floating.getParent()).removeView(floating);
        }
        content.addView(floating);
    }

    private void detachFloatingView() {
        View floating = FloatingView.get().getView();
        ViewGroup content = findViewById(android.R.id.content);
        // Only removes the view if it hangs on this screen's content, so another screen's copy is
        // left alone.
        if (floating != null && content != null && floating.getParent() == content) {
            content.removeView(floating);
        }
    }

    //------------------ 退出登录 ------------------

    /** 清掉登录态（悬浮窗、云信、缓存、请求头、用户信息）后回到登录页 */
    public void logout() {
        FloatingView.get().remove();
        NIMClient.getService(AuthService.class).logout();
        UserCache.getInstance().clearUserData();
        HttpHeaderManager.getInstance().clearAuthorization();
        UserInfoHolder.getInstance().clearUserInfo();
        RouteNavigator.navigateToLogin();
        finish();
    }

    //------------------ 触摸：收键盘、右滑返回 ------------------

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN and ACTION_UP are examined; every event still reaches super unless the
        // swipe consumes it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchHideSoft() && isOutsideFocusedEdit(getCurrentFocus(), ev)) {
                showKeyboard(false);
            }
            // The edge is 24dp in pixels. At density 3.0, a down touch with x below 72 px can
            // start a swipe.
            float edge = 24 * getResources().getDisplayMetrics().density;
            swipeStartX = canSwipeBack() && ev.getX() < edge ? ev.getX() : -1;
            swipeStartY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && swipeStartX >= 0) {
            float dx = ev.getX() - swipeStartX;
            float dy = Math.abs(ev.getY() - swipeStartY);
            // Reset before the check so that each gesture is judged only once.
            swipeStartX = -1;
            int width = getWindow().getDecorView().getWidth();
            // On a 1080 px wide window, the finger must move right more than 360 px and less than
            // that vertically, so dx 400 with dy 100 goes back. A width of 0, before layout, never
            // triggers.
            if (width > 0 && dx > width / 3f && dy < dx) {
                onBackPressed();
                // Consuming the up event keeps child views from taking the swipe as a click.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOutsideFocusedEdit(View v, MotionEvent ev) {
        // Only a focused EditText counts, so any other focused view never hides the keyboard.
        if (!(v instanceof EditText)) {
            return false;
        }
        // Activity-level event coordinates and getLocationInWindow are both relative to the
        // window, so they compare directly. For an EditText at (100, 500) sized 600x120, a tap at
        // (50, 550) is outside; the bounds are exclusive, so a tap on an edge counts as outside
        // too.
        int[] loc = {0, 0};
        v.getLocationInWindow(loc);
        return !(ev.getX() > loc[0] && ev.getX() < loc[0] + v.getWidth()
                && ev.getY() > loc[1] && ev.getY() < loc[1] + v.getHeight());
    }

    @Override
    protected void onDestroy() {
        // dismissSafely skips a finishing activity, so the dialog is closed directly here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Removed from ActivityStack before super.onDestroy, matching the push at the start of
        // onCreate.
        ActivityStack.removeActivity(this);
        super.onDestroy();
    }
}

/* Stand-in for BannerViewPager 3.x (com.zhpan.bannerview), not served: only what the project calls. */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * A carousel: a ViewPager2 showing the adapter's pages, with dot indicators, optional side
 * reveal, page margin, scaling of the side pages and rounded corners. While it has more than one
 * page, is attached and its lifecycle is not paused, it moves to the next page every interval,
 * wrapping from the last page to the first.
 */
public class BannerViewPager<T> extends FrameLayout {
    /** Page style value: side pages are revealed and shrunk by the given scale. */
    private static final int MULTI_PAGE_SCALE = 8;

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private int interval = 3000;
    private int pageMargin;
    private int revealLeft;
    private int revealRight;
    private int pageStyle;
    private float pageScale = 0.85f;
    private int roundCorner;
    private int indicatorVisibility = VISIBLE;
    private boolean paused;
    private boolean looping;

    /**
     * Nothing in this stub stops the timer while the user touches or drags the banner, so the next
     * page change can come mid-drag. The library stops the loop on touch down and restarts it on
     * release.
     */
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            looping = false;
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                // The wrap is a smooth scroll from the last page back across every page to the
                // first, and a swipe cannot go past the last page. The library, when looping is on
                // and there is more than one page, reports a very large item count instead, so its
                // pages repeat and the carousel keeps moving forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            startLoop();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    paused = false;
                    startLoop();
                } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                    paused = true;
                    stopLoop();
                }
            }
        });
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setPageClickListener(pageClickListener);
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        this.indicatorVisibility = visibility;
        indicator.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        applyPageLook();
        return this;
    }

    /** ViewPager2 scrolls at its own speed, so the duration is not used. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int radius) {
        this.roundCorner = radius;
        if (radius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundCorner);
                }
            });
            setClipToOutline(true);
        } else {
            setClipToOutline(false);
        }
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        this.revealLeft = leftRevealWidth;
        this.revealRight = rightRevealWidth;
        applyPageLook();
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        this.pageStyle = pageStyle;
        this.pageScale = pageScale;
        applyPageLook();
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        if (adapter != null) {
            adapter.setPageClickListener(listener);
        }
        return this;
    }

    /** Puts the adapter in place, with no pages yet. */
    public void create() {
        create(null);
    }

    public void create(List<? extends T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        applyPageLook();
        refreshData(data);
    }

    /** Shows the given pages from the first one. */
    public void refreshData(List<? extends T> data) {
        if (adapter == null) {
            return;
        }
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        stopLoop();
        adapter.setData(data);
        viewPager.setCurrentItem(0, false);
        updateIndicator();
        startLoop();
    }

    private void startLoop() {
        if (looping || paused || adapter == null || adapter.getItemCount() <= 1) {
            return;
        }
        looping = true;
        handler.postDelayed(loop, interval);
    }

    private void stopLoop() {
        looping = false;
        handler.removeCallbacks(loop);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private void applyPageLook() {
        View child = viewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) child;
            int left = revealLeft + pageMargin;
            int right = revealRight + pageMargin;
            rv.setPadding(left, 0, right, 0);
            rv.setClipToPadding(false);
        }
        viewPager.setOffscreenPageLimit(revealLeft > 0 || revealRight > 0 ? 1 : ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) {
            transformer.addTransformer(new MarginPageTransformer(pageMargin));
        }
        if (pageStyle == MULTI_PAGE_SCALE) {
            final float min = pageScale;
            transformer.addTransformer(new ViewPager2.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    float scale = Math.max(min, 1f - Math.abs(position) * (1f - min));
                    page.setScaleY(scale);
                }
            });
        }
        viewPager.setPageTransformer(transformer);
    }

    /**
     * The dots here are fixed 6dp circles: white for the current page and half-transparent white
     * for the others. This stub has no setter for their style, unlike the library, whose indicator
     * style and colours can be set.
     */
    private void updateIndicator() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (indicator.getChildCount() != count) {
            indicator.removeAllViews();
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                indicator.addView(dot, lp);
            }
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(d);
        }
        indicator.setVisibility(count > 1 ? indicatorVisibility : GONE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

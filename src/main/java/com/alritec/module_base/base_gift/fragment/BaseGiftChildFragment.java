/*
 * Shows one gift category as a ViewPager of four-column RecyclerView grid pages, with a page
 * indicator and an optional empty layout; setupGiftList fills a single grid instead. The subclass
 * hooks decide the category, page count, whether the empty layout shows and whether initView
 * builds the pages itself. initView calls requestGifts before it reads getPageCount, then builds
 * the pages from GiftManager's per-page lists. Every page shares one click behaviour: the gift is
 * recorded as selected in GiftManager and posted on the "EVENT_CHEST_BOX" bus channel. pageViews
 * and currentPage hold shared state, and deductGiftCount and clearCurrentPage act only on the page
 * at currentPage.
 */
package com.alritec.module_base.base_gift.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.base_gift.GiftClickListener;
import com.alritec.module_base.base_gift.GiftManager;
import com.alritec.module_base.base_gift.ViewPagerAdapter;
import com.alritec.module_base.base_gift.adapter.GiftAdapter;
import com.alritec.module_base.base_gift.widget.ViewPagerIndicator;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGiftChildFragment extends BaseFg {
    protected RecyclerView recyclerView;
    protected ViewPager viewPager;
    protected ViewPagerIndicator pageIndicator;
    protected LinearLayout emptyLayout;

    /**
     * Each page build overwrites gifts and adapter, so after a build loop they hold the last
     * page's list and adapter. The per-page adapters are reached through pageViews.
     */
    private List<GiftItemBean> gifts;
    private GiftAdapter adapter;
    /**
     * Holds one grid per page, in page order; index i matches ViewPager position i, and
     * currentPage indexes into this list.
     */
    private List<RecyclerView> pageViews = new ArrayList<>();
    private int currentPage;

    @Override
    protected void initView() {
        super.initView();
        recyclerView = rootView.findViewById(R.id.rv_gift);
        viewPager = rootView.findViewById(R.id.vp_gift);
        pageIndicator = rootView.findViewById(R.id.vpi_gift);
        emptyLayout = rootView.findViewById(R.id.ll_gift_empty);

        //请求礼物数据
        requestGifts();

        // The subclass decides whether the empty layout shows; the layout is only toggled here and
        // is not updated again when data changes.
        if(showEmptyView()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        // Returning true from initImmersionBar skips the page build, leaving the pager without an
        // adapter until setupGiftPages or loadGiftPages is called.
        if(!initImmersionBar()) {
            loadGiftPages(getGiftCategory(), getPageCount());
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentPage in step with the visible page, so deductGiftCount and
                // clearCurrentPage reach the grid the user is looking at.
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_fragment_child_pack;
    }

    public abstract boolean showEmptyView();

    public abstract void requestGifts();

    public abstract boolean initImmersionBar();

    public abstract int getGiftCategory();

    public abstract int getPageCount();

    public void setupGiftList() {
        int category = getGiftCategory();
        // The adapter gets its own ArrayList copy of the category's full list, so adding or
        // removing items here does not change the list that GiftManager returned.
        gifts = new ArrayList<>(GiftManager.getInstance().getGiftData(category).getList());
        adapter = new GiftAdapter(getContext(), gifts);
        adapter.setViewType(category);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(6.0F),
                false));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new GiftClickListener() {
            @Override
            public void onGiftClick(GiftItemBean giftItemBean) {
                GiftManager.getInstance().selectGift(category, giftItemBean);
                LiveDataBus.getInstance().with("EVENT_CHEST_BOX").setValue(giftItemBean);
            }

            @Override
            public void onDataChanged() {
                // Refreshes every page except the one at currentPage. For example, with three
                // pages and currentPage 1, pages 0 and 2 are notified. If no pages have been
                // built, pageViews is empty and nothing is refreshed.
                for (int i = 0; i < pageViews.size(); i++) {
                    if (currentPage != i) {
                        pageViews.get(i).getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds all pages from the subclass hooks. Compared with loadGiftPages, it uses 8dp grid
     * spacing and sets the indicator's selected and unselected drawables before binding. Old pages
     * are dropped and currentPage goes back to 0 to match the new adapter's first page.
     */
    public void setupGiftPages() {
        int pageCount = getPageCount();
        final int category = getGiftCategory();
        pageViews.clear();
        currentPage = 0;

        for (int i = 0; i < pageCount; i++) {
            // Each page gets its own ArrayList copy of GiftManager's slice for page i.
            gifts = new ArrayList<>(GiftManager.getInstance().getPageGifts(category, i));
            RecyclerView pageView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.gift_fragment_gift_child,
                    viewPager, false);
            adapter = new GiftAdapter(getContext(), gifts);
            adapter.setViewType(category);
            pageView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(8.0F),
                    false));
            pageView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            pageView.setAdapter(adapter);
            adapter.setClickListener(new GiftClickListener() {
                @Override
                public void onGiftClick(GiftItemBean giftItemBean) {
                    GiftManager.getInstance().selectGift(category, giftItemBean);
                    LiveDataBus.getInstance().with("EVENT_CHEST_BOX").setValue(giftItemBean);
                }

                @Override
                public void onDataChanged() {

                    for (int i = 0; i < pageViews.size(); i++) {
                        if (currentPage != i) {
                            pageViews.get(i).getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            });
            pageViews.add(pageView);
        }

        pageIndicator.setSelectedTab(R.drawable.common_gray_radius);
        pageIndicator.setUnSelectedTab(R.drawable.common_white_radius);
        pageIndicator.bind(viewPager, pageCount);
        // The indicator is bound with the same pageCount used to build pageViews, so its dot count
        // matches the pager's pages.
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
    }

    /**
     * Takes the category and page count as arguments instead of reading the hooks, and uses 6dp
     * spacing. The indicator keeps the drawables it already has.
     */
    public void loadGiftPages(int category, int size) {
        pageViews.clear();
        currentPage = 0;

        for (int i = 0; i < size; i++) {
            gifts = new ArrayList<>(GiftManager.getInstance().getPageGifts(category, i));
            RecyclerView pageView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.gift_fragment_gift_child,
                    viewPager, false);
            adapter = new GiftAdapter(getContext(), gifts);
            adapter.setViewType(category);
            pageView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(6.0F),
                    false));
            pageView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            pageView.setAdapter(adapter);
            adapter.setClickListener(new GiftClickListener() {
                @Override
                public void onGiftClick(GiftItemBean giftItemBean) {
                    GiftManager.getInstance().selectGift(category, giftItemBean);
                    LiveDataBus.getInstance().with("EVENT_CHEST_BOX").setValue(giftItemBean);
                }

                @Override
                public void onDataChanged() {
                    for (int i = 0; i < pageViews.size(); i++) {
                        if (currentPage != i) {
                            pageViews.get(i).getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            });
            pageViews.add(pageView);
        }

        // The pager adapter is set after the indicator is bound, matching the order used in
        // setupGiftPages.
        pageIndicator.bind(viewPager, size);
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
    }

    /**
     * 扣除背包数量
     */
    public void deductGiftCount(int id, int num, int price) {
        assert getParentFragment() != null;

        // Only the visible page's adapter is changed; other pages that show the same gift keep
        // their old count.
        GiftAdapter adapter = (GiftAdapter) pageViews.get(currentPage).getAdapter();

        for (GiftItemBean bean : adapter.getGifts()) {
            if (id == bean.getId()) {
                // Subtracts the sent amount from the first item with a matching id. For example,
                // restCount 5 with num 2 leaves 3 and the item stays; restCount 2 with num 2
                // reaches exactly 0 and the item is removed.
                int result = bean.getRestCount() - num;
                if (result == 0) {
                    bean.setRestCount(result);
                    adapter.getGifts().remove(bean);
                } else {
                    bean.setRestCount(result);
                }

                // Leaving right after the match also means the list is not iterated again after
                // the remove inside the for-each loop.
                break;
            }
        }

        adapter.notifyDataSetChanged();
    }

    public void clearCurrentPage() {
        assert getParentFragment() != null;

        // The first page is never cleared; any other page has its whole item list emptied and is
        // redrawn.
        if(currentPage == 0) {
            return;
        }

        GiftAdapter adapter = (GiftAdapter) pageViews.get(currentPage).getAdapter();

        if(adapter != null) {
            adapter.getGifts().clear();
            adapter.notifyDataSetChanged();
        }
    }
}

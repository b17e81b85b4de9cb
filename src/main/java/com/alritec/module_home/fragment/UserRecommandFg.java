/*
 * Builds a home screen that puts a paged user list, provided through BaseListFragment, below three
 * header sections: an image banner, a room carousel and a three-column strip of recommended users.
 * initView finds and sets up the views and then starts the three header requests. onRefresh
 * repeats those header requests after the base refresh. Each request returns LiveData that is
 * observed with a CommonBaseObserver, and each onSuccess casts the delivered object to the
 * expected response type. loadData reads the inherited pageIndex and sends a seed that is fixed on
 * page 1, and its callbacks compare that seed to drop responses from an earlier pass.
 */
package com.alritec.module_home.fragment;

import android.content.Context;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.BannerRes;
import com.alritec.module_base.base_api.res_data.HomeTopRecommendBean;
import com.alritec.module_base.base_api.res_data.HomeUserBean;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_fg.BaseListFragment;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.bus.AnalyticsTracker;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.module_base.widget.RhirdRecommandRoomView;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;
import com.alritec.module_home.activity.SearchAc;
import com.alritec.module_home.adapters.RecommandUserListAdapter;
import com.alritec.module_home.adapters.VideoRecommandUserListAdapter;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.MZScaleInTransformer;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserRecommandFg extends BaseListFragment {

    @BindView(R2.id.rvRecommandUser)
    RecyclerView rvRecommandUser;

    @BindView(R2.id.llRecommandUser)
    LinearLayout llRecommandUser;

    private RecommandUserListAdapter recommandUserAdapter;

    @BindView(R2.id.banner)
    Banner banner;
    private BannerImageAdapter bannerAdapter;

    /**
     * Set through setCallback; the shown code only stores it.
     */
    private Callback callback;
    private RhirdRecommandRoomView rhirdRoomView;
    private BannerViewPager<RoomItemInfo> bannerViewPager;

    @BindView(R2.id.tv_change)
    TextView tv_change;

    /**
     * Sent as the "type" parameter of every page request; nothing in this class changes it from 0.
     */
    private int type = 0;

    /**
     * Set to the current time in milliseconds whenever page 1 is requested and reused for later
     * pages, so every page of one pass carries the same value and callbacks can tell passes apart.
     */
    private long seed = 0L;

    /**
     * Delegates to createVideoAdapter, so the main list rows are bound by
     * VideoRecommandUserListAdapter.
     */
    @Override
    public BaseQuickAdapter createAdapter() {
        return createVideoAdapter();
    }


    /**
     * Returns this so the call can be chained onto construction.
     */
    public UserRecommandFg setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fg_user_recommand;
    }


    /**
     * Works out how far neighbouring pages peek in, then requests the top recommendation list and
     * configures and fills bannerViewPager when it arrives.
     */
    private void loadTopBanner() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);//获得手机屏幕的宽高等参数信息。
        float width = displayMetrics.widthPixels; //手机屏幕的宽
        float density = displayMetrics.density; //dp 像素转化为屏幕像素的比率
        //屏幕宽度的三分之一，减去16dp边距
        int size = DensityUtil.dp2px((width / 3 / density)) - DensityUtil.dp2px(16.0f);

        // size is captured by the callback below and used for both reveal sides; for example a
        // screen 1080 px wide at density 3 gives 1080 / 3 / 3 = 120 dp, which dp2px converts back
        // before 16 dp is subtracted.
        Map<String, Object> params = new ArrayMap<>();

        ServiceProvider.getRoomApi().getTopRecommendList(RequestBodies.create(params))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        // The observer hands over an untyped object, which is cast here without a
                        // check.
                        onTopBannerResponse((ApiResponse<HomeTopRecommendBean>) bean);
                    }

                    public void onTopBannerResponse(ApiResponse<HomeTopRecommendBean> response) {
                        // The whole carousel configuration is applied again on every successful
                        // response, including the ones triggered by onRefresh, and refreshData
                        // then replaces the pages.
                        bannerViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dimen_8_dp))
                                .setScrollDuration(800)
                                .setRoundCorner(8)
                                .setRevealWidth(size, size)
                                .setPageStyle(8, 0.85f)
                                .setInterval(4000)
                                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                                    @Override
                                    public void onPageClick(View view, int position) {
                                        // Looks up the clicked room in the same first list that
                                        // refreshData received, so the page position indexes the
                                        // right item.
                                        RoomChatManager.getInstance().joinRoom(getViewLifecycleOwner(), response.getData().getFirstList().get(position).getRoomId());
                                    }
                                })
                                .refreshData(response.getData().getFirstList());
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }
    /**
     * Order matters here: bannerViewPager must be created and the image banner and user adapter
     * set up before the three loads below, because their callbacks write into those objects.
     */
    @Override
    protected void initView() {
        super.initView();
        rhirdRoomView = getView().findViewById(R.id.rhirdRecommandRoomView);
        bannerViewPager = getView().findViewById(R.id.bannerViewPager);
        // Indicator visibility 4 is the value of View.INVISIBLE; create() must run before
        // loadTopBanner configures and fills the pager.
        bannerViewPager.registerLifecycleObserver(getLifecycle()).setAdapter(new RoomBannerAdapter()) .setIndicatorVisibility(4).create();
        initBanner();

        recommandUserAdapter = new RecommandUserListAdapter();
        // Three columns, matching the three users that pickRandom keeps.
        rvRecommandUser.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvRecommandUser.setAdapter(recommandUserAdapter);

        getView().findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchAc.start(getContext());
            }
        });

        //跳转排行榜
        getView().findViewById(R.id.ivRank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openWeb(AppConstants.RANK_URL);
            }
        });
        rhirdRoomView.setOnItemClickListner(new RhirdRecommandRoomView.OnItemClickListener() {
            @Override
            public void onItemClick(RoomItemInfo roomItem) {
                RoomChatManager.getInstance().joinRoom(getViewLifecycleOwner(), roomItem.getRoomId());
            }
        });

        loadBanners();

        loadRecommendUsers();

        loadTopBanner();

        // Each tap requests page 1 of the recommendations again and picks a new random three from
        // it.
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRecommendUsers();
            }
        });
    }




    /**
     * The paged list itself is a single vertical column.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public VideoRecommandUserListAdapter createVideoAdapter() {
        return new VideoRecommandUserListAdapter();
    }

    /**
     * A request made when pageIndex is 1 starts a new pass with a fresh seed; later pages reuse
     * it.
     */
    @Override
    public void loadData() {
        if (pageIndex == 1) {
            seed = System.currentTimeMillis();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", pageIndex);
        params.put("type", type);
        params.put("seed", seed);
        // Page and seed are copied at send time because pageIndex and seed may change before the
        // response arrives.
        final int requestPage = pageIndex;
        final long requestSeed = seed;

        ServiceProvider.getWalletApi().getHomeUserList(RequestBodies.create(params))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        onUsersResponse((ApiResponse<CopyOnWriteArrayList<HomeUserBean>>) bean);
                    }

                    public void onUsersResponse(ApiResponse<CopyOnWriteArrayList<HomeUserBean>> response) {
                        // Uses the page the request was sent for; responses from an earlier
                        // pass (different seed) are ignored.
                        if (requestSeed != seed) {
                            return;
                        }
                        // Passes the page this request was sent for rather than the current
                        // pageIndex, which may have moved on.
                        onDataLoaded(requestPage, response.getData());
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        // Errors from an earlier pass are dropped just like its successes.
                        if (requestSeed != seed) {
                            return;
                        }
                        onDataError(requestPage);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs for every response, stale or not, since the seed check is only in
                        // onSuccess and onFail.
                        finishRefreshAndLoad();
                    }
                }));
    }


    @Override
    protected void initExtras() {
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Returns no decoration object for the list.
        return null;
    }


    /**
     * Records an analytics event named "greet" with uid under the "from" key.
     */
    private void sendGreet(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("from", uid);
        AnalyticsTracker.getInstance().trackEventWithMap("greet", map);
    }

    /**
     * Sets up the image banner with an empty list; loadBanners later supplies the data through
     * setDatas.
     */
    private void initBanner() {
        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(new CircleIndicator(getContext()), true);
        banner.setPageTransformer(new MZScaleInTransformer());
        bannerAdapter = new BannerImageAdapter<BannerRes>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerRes data, int position, int size) {
                bindBanner(holder, data, position, size);
            }

            public void bindBanner(BannerImageHolder holder, BannerRes data, int position, int size) {
                GlideUtil.getInstance().loadTransformedList(holder.imageView, data.getImg(), DensityUtil.dp2px(10.0f));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routers starting with "http", including "https", open as a web page; any
                        // other value goes through path navigation.
                        if (data.getAndroidRouter().startsWith("http")) {
                            RouteNavigator.openWeb(data.getAndroidRouter());
                        } else {
                            RouteNavigator.navigateToPath(data.getAndroidRouter());
                        }
                    }
                });
            }
        };
        banner.setAdapter(bannerAdapter);
    }

    private void loadBanners() {
        Map<String, Object> param = new ArrayMap<>();
        param.put("scene", "7");
        // Observed on the fragment itself rather than on its view lifecycle owner as the other
        // requests here are.
        ServiceProvider.getAccountApi().getBanners(RequestBodies.create(param))
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        onBannersResponse((ApiResponse<List<BannerRes>>) bean);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    public void onBannersResponse(ApiResponse<List<BannerRes>> response) {
                        // Replaces the banner's images with the response list.
                        banner.setDatas(response.getData());//banner 设置图片
                    }
                }));
    }

    /**
     * Always asks for page 1; the strip shows at most three users picked from it.
     */
    private void loadRecommendUsers() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", 1);
        ServiceProvider.getWalletApi().getTopRecommendList(RequestBodies.create(params))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        onRecommendResponse((ApiResponse<CopyOnWriteArrayList<HomeUserBean>>) bean);
                    }

                    public void onRecommendResponse(ApiResponse<CopyOnWriteArrayList<HomeUserBean>> response) {
                        // An empty list hides the whole section, as a failed request does below.
                        if (response.getData().size() > 0) {
                            llRecommandUser.setVisibility(View.VISIBLE);
                            recommandUserAdapter.setNewInstance(pickRandom(response.getData(), 3));
                        } else {
                            llRecommandUser.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        llRecommandUser.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        loadBanners();
        loadRecommendUsers();
        loadTopBanner();
    }


    /**
     * Returns count randomly chosen users using a Fisher–Yates shuffle of a copy of list. When
     * count is at least the list size, the original list is returned unshuffled, so an empty list
     * comes back as is. For example, with 5 users and count 3, the copy is shuffled and its first
     * 3 entries are returned as a subList view of that copy.
     */
    public List<HomeUserBean> pickRandom(List<HomeUserBean> list, int count) {
        if (count >= list.size()) {
            return list;
        }

        List<HomeUserBean> copy = new ArrayList<>(list);
        Random random = new Random();

        for (int i = copy.size() - 1; i > 0; i--) {
            // j ranges from 0 to i inclusive, which lets an element stay in place and gives every
            // ordering the same chance.
            int j = random.nextInt(i + 1);
            HomeUserBean temp = copy.get(i);
            copy.set(i, copy.get(j));
            copy.set(j, temp);
        }

        return copy.subList(0, count);
    }



    /**
     * Binds each RoomItemInfo to one home_banner_item page, setting its title, its cover with 12
     * dp rounding and its corner mark image.
     */
    class RoomBannerAdapter extends BaseBannerAdapter<RoomItemInfo> {//banner适配器

        @Override
        protected void bindData(BaseViewHolder<RoomItemInfo> holder, RoomItemInfo data, int position, int pageSize) {
            ImageView bannerImageView = holder.findViewById(R.id.iv_cover);
            TextView bannerTitle = holder.findViewById(R.id.tv_name);
            ImageView ivCornerMark = holder.findViewById(R.id.iv_top_iv);
            bannerTitle.setText(data.getTitle());
            GlideUtil.getInstance().loadTransformedList(bannerImageView, data.getCover(), DensityUtil.dp2px(12.0f));
            GlideUtil.getInstance().loadPlain(ivCornerMark, data.getCornerMark());
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.home_banner_item;
        }


    }

    /**
     * Lets a caller receive a room id string through onResult; an instance is handed over through
     * setCallback.
     */
    public interface Callback {
        void onResult(String cvRoomId);
    }
}

/*
 * Builds the room part of the home page: a banner carousel above a pager of room categories with a
 * tab indicator. initView creates an empty banner adapter, then initData starts two requests whose
 * replies are observed against this fragment's lifecycle. The banner reply fills that adapter and
 * shows or hides the banner. The tab reply rebuilds the pager from scratch: a fixed first page
 * made with HotRoomNFg, then one IndexRoomListFg per returned tab type, kept in step with a
 * matching tab list for the indicator.
 */
package com.alritec.module_home.fragment

import android.util.ArrayMap
import android.view.View
import androidx.fragment.app.Fragment
import com.alritec.module_base.base.BaseFragment
import com.alritec.module_base.base_api.client.ServiceProvider
import com.alritec.module_base.base_api.net.CommonBaseObserver
import com.alritec.module_base.base_api.res_data.BannerRes
import com.alritec.module_base.base_api.res_data.RoomTabBean
import com.alritec.module_base.base_im.common.ToastUtil
import com.alritec.module_base.base_util.GlideUtil
import com.alritec.module_base.base_util.RouteNavigator
import com.alritec.module_base.base_util.DensityUtil
import com.alritec.room.RoomFragmentAdapter
import com.alritec.module_home.R
import com.alritec.module_home.databinding.FrIndexRoomBinding
import com.alritec.module_network.api1.livedata.ResultCallback
import com.alritec.module_network.bean.ApiResponse
import com.alritec.module_network.util.RequestBodies
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.MZScaleInTransformer

class IndexRoomFragment: BaseFragment<FrIndexRoomBinding>(R.layout.fr_index_room) {
    /**
     * Stays null until initBanner runs. If a banner reply arrived before that, the ?.apply in
     * getBanner would skip the data without error.
     */
    private var bannerImageAdapter: BannerImageAdapter<BannerRes>? = null

    override fun initView() {
        initBanner()
    }

    override fun initData() {
        getBanner()
        getRoomTabList()
    }

    private fun initBanner() {
        with(binding) {
            banner.setStartPosition(0)
            // Ties the banner's looping to this fragment's lifecycle, so it follows the fragment's
            // start, stop and destroy.
            banner.addBannerLifecycleObserver(this@IndexRoomFragment)
            banner.setIndicator(CircleIndicator(context), true)

            banner.setPageTransformer(MZScaleInTransformer())

            // Starts empty; the real items arrive later through setDatas in getBanner.
            val bannerList: MutableList<BannerRes> = ArrayList<BannerRes>()
            bannerImageAdapter = object : BannerImageAdapter<BannerRes>(bannerList) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: BannerRes,
                    position: Int,
                    size: Int
                ) {
                    // The third argument is 10dp converted to pixels for the current screen
                    // density.
                    GlideUtil.getInstance()
                        .loadTransformedList(
                            holder.imageView,
                            data.img,
                            DensityUtil.dp2px(10F)
                        )

                    // Set on every bind because holders are recycled, so each click uses the item
                    // currently bound to that holder.
                    holder.itemView.setOnClickListener {
                        openBannerLink(data, it)
                    }
                }

                // Web links open in the browser page, everything else goes through the router
                private fun openBannerLink(data: BannerRes, view: View) {
                    val link = data.androidRouter
                    // Links starting with https also start with http, so both schemes take the web
                    // branch.
                    if (link.startsWith("http")) {
                        RouteNavigator.openWeb(data.androidRouter)
                    } else {
                        RouteNavigator.navigateToPath(data.androidRouter)
                    }
                }
            }
            banner.setAdapter(bannerImageAdapter)
        }
    }

    private fun getBanner() {
        val params = ArrayMap<String, Any>()
        params["scene"] = "0"
        ServiceProvider.getAccountApi()
            .getBanners(RequestBodies.create(params))
            .observe(this,
                CommonBaseObserver(object : ResultCallback<ApiResponse<List<BannerRes>>>() {
                    override fun onSuccess(data: ApiResponse<List<BannerRes>>) {
                        // An empty reply hides the banner entirely, and a later non-empty reply
                        // makes it visible again.
                        if (data.data.isEmpty()) {
                            binding.banner.visibility = View.GONE
                        } else {
                            binding.banner.visibility = View.VISIBLE
                        }
                        bannerImageAdapter?.apply {
                            setDatas(data.data)
                        }
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    // Answers false to CommonBaseObserver's showErrorMsg query, whereas the tab
                    // request shows its own toast in onFail.
                    override fun showErrorMsg(): Boolean {
                        return false
                    }
                })
            )
    }

    private fun getRoomTabList() {
        val params = ArrayMap<String, Any>()
        ServiceProvider.getRoomApi()
            .getTabList(RequestBodies.create(params))
            .observe(this,
                CommonBaseObserver(object : ResultCallback<ApiResponse<List<RoomTabBean>>>() {
                    override fun onSuccess(data: ApiResponse<List<RoomTabBean>>) {
                        // The two lists are index-aligned: page i belongs to tab i. For example,
                        // three returned tabs give four pages, with the locally built tab first
                        // and the three server tabs after it.
                        val viewList = mutableListOf<Fragment>()
                        val tabList = mutableListOf<RoomTabBean>()
                        tabList.add(RoomTabBean().apply {
                            name = "热门"
                        })
                        viewList.add(HotRoomNFg())

                        data.data.forEach { roomTab ->
                            viewList.add(IndexRoomListFg.newInstance(roomTab.type))
                            tabList.add(roomTab)
                        }

                        with(binding){
                            // Each successful reply installs a fresh adapter, replacing the
                            // previous pages. The offscreen limit equal to the page count keeps
                            // every category page alive.
                            viewPager.adapter = RoomFragmentAdapter(childFragmentManager, viewList)
                            viewPager.offscreenPageLimit = viewList.size
                            // Called after the new adapter is set, so the indicator binds to the
                            // pages just built, with the two colour strings passed alongside.
                            tabIndicator.setupWithRoomTabs(viewPager, tabList, "#99FFFFFF", "#E074FF")

                            viewPager.currentItem = 0
                        }
                    }

                    override fun onFail(msg: String) {
                        super.onFail(msg)
                        // Shows the failure message from the server as a toast; the pager keeps
                        // whatever it had before.
                        ToastUtil.show(context,msg)
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                })
            )
    }

}

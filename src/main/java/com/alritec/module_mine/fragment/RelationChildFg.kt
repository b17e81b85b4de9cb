/*
 * Shows a paged list of users from getFriendList, for one of three relation tabs: friends,
 * following or fans. The tab is read from the "fragmentName" argument and stored as an integer
 * type. That type is sent with each page request and is also copied into the adapter, where it
 * decides which row controls appear. Tapping a row's follow button sends a likeUser request, and
 * on success marks that row as liked and redraws it.
 */
package com.alritec.module_mine.fragment

import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.alritec.module_base.base_api.client.ServiceProvider
import com.alritec.module_base.base_api.net.CommonBaseObserver
import com.alritec.module_base.base_api.res_data.FriendUserBean
import com.alritec.module_base.base_fg.BaseListFragment
import com.alritec.module_base.base_im.common.ToastUtil
import com.alritec.module_base.base_util.BaseViewHolderEx
import com.alritec.module_base.base_util.GlideUtil
import com.alritec.module_base.base_util.RouteNavigator
import com.alritec.module_mine.R
import com.alritec.module_network.api1.livedata.ResultCallback
import com.alritec.module_network.bean.ApiResponse
import com.alritec.module_network.util.RequestBodies

class RelationChildFg :BaseListFragment<FriendUserBean, RelationChildFg.RvRelationFriendAdapter>() {

    /**
     * 先从参数中解析type，再用它创建适配器
     */
    override fun createAdapter(): RvRelationFriendAdapter {
        // The adapter copies type when it is built, so the argument must be parsed first; changing
        // type later does not reach an adapter that already exists.
        initType()
        return RvRelationFriendAdapter(type)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String): RelationChildFg = RelationChildFg().apply {
            arguments = Bundle().apply {
                putString("fragmentName", param1)
            }
        }
    }

    // 0: 好友 1: 关注 2:粉丝
    private var type = 0

    /**
     * This changes only the fragment's field: the adapter keeps its own copy, and nothing is
     * reloaded.
     */
    fun setType(type: Int) {
        this.type = type
    }

    fun getType(): Int {
        return type
    }

    override fun initExtras() {

    }

    override fun initView() {
        super.initView()
        // Parsing again here gives the same result, because it reads the same unchanged arguments.
        initType()

        // tv_follow must be registered, or the child click listener below is never called for it.
        adapter.addChildClickViewIds(R.id.tv_follow)

        // Every click sends liked = true for that row's userId; position is kept so the response
        // can update the same row.
        adapter.setOnItemChildClickListener { _, view, position ->
            userLike(true, (adapter as RvRelationFriendAdapter).data[position].userId.toString(),position)
        }
    }

    fun userLike(liked: Boolean, toUserId: String,position: Int) {
        val paramMap: MutableMap<String, Any> = ArrayMap()
        paramMap["liked"] = liked
        paramMap["toUserId"] = toUserId

        // The map becomes the request body, and the result is observed with this fragment as its
        // lifecycle owner.
        ServiceProvider.getConfigApi().likeUser(RequestBodies.create(paramMap)).observe(this,
            CommonBaseObserver(object : ResultCallback<ApiResponse<Boolean>>() {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccess(response: ApiResponse<Boolean>?) {
                    ToastUtil.show(requireContext(), "关注成功")
                    (adapter as RvRelationFriendAdapter).data[position].isLiked = true
                    adapter.notifyItemChanged(position)
                }

                override fun onFail(msg: String) {
                    super.onFail(msg)
                    ToastUtil.show(requireContext(), msg)
                }
            }))
    }

    fun initType(){
        // There is no else branch, so a missing or unknown label leaves type unchanged, which is 0
        // by default.
        when(arguments?.getString("fragmentName")){
            "好友" -> {
                type = 0
            }
            "关注" -> {
                type = 1
            }
            "粉丝" -> {
                type = 2
            }
        }
    }


    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    class RvRelationFriendAdapter(type: Int) :
        BaseQuickAdapter<FriendUserBean, BaseViewHolderEx<Any>>(R.layout.item_my_friend),
        LoadMoreModule {

        /**
         * The initial -1 is always replaced in init by the constructor argument.
         */
        var type = -1

        init {
            this.type = type
        }

        override fun convert(holder: BaseViewHolderEx<Any>, item: FriendUserBean) {

            // For example, with type 2 and isLiked false, the follow button is shown and the arrow
            // hidden; types 0 and 1 always hide the button and show the arrow.
            if (type == 2){
                if (item.isLiked) {
                    holder.getView<TextView>(R.id.tv_follow).visibility = View.GONE
                }else{
                    holder.getView<TextView>(R.id.tv_follow).visibility = View.VISIBLE
                }
                holder.getView<ImageView>(R.id.iv_right).visibility = View.GONE
            }else{
                // 关注和好友不显示关注按钮字段
                holder.getView<TextView>(R.id.tv_follow).visibility = View.GONE
                holder.getView<ImageView>(R.id.iv_right).visibility = View.VISIBLE
            }

            holder.setText(R.id.tvId, "ID " + item.showUserId)
                .setText(R.id.tvName, item.nickname.toString())
            GlideUtil.getInstance()
                .loadCircleIfNotEmpty(holder.getView<ImageView>(R.id.ivAvatar), item.avatar)
            // A new listener is set on each bind, replacing the one from the item this holder
            // showed before.
            holder.getView<View>(R.id.listItem).setOnClickListener { view: View? ->
                // 跳转到个人主页
                RouteNavigator.navigateToUserInfo(item.userId.toString())
            }
        }
    }

    override fun loadData() {
        val paramMap: MutableMap<String, Any> = ArrayMap()
        // pageIndex comes from the base list fragment, and type picks which relation list the
        // server returns.
        paramMap["page"] = pageIndex
        paramMap["type"] = type

        ServiceProvider.getConfigApi().getFriendList(RequestBodies.create(paramMap)).observe(this,
            CommonBaseObserver(object : ResultCallback<ApiResponse<List<FriendUserBean>>>() {
                override fun onFinish() {
                    super.onFinish()
                    // The refresh and load-more indicators are stopped when the request finishes.
                    finishRefreshAndLoad()
                }

                override fun onSuccess(response: ApiResponse<List<FriendUserBean>>?) {
                    // response!! throws if the callback receives a null response.
                    onDataLoaded(pageIndex, response!!.data)
                }

                override fun onFail(msg: String) {
                    super.onFail(msg)
                    // The page index that failed is passed on, so the base fragment can handle
                    // that page's error.
                    onDataError(pageIndex)
                }
            }))


    }


}

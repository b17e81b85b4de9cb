/*
 * Lists rooms that match a search and lets a tap on a row join that room. initView creates the
 * adapter with an empty placeholder. initClicks attaches the join action only if that adapter
 * already exists. The host can call searchRoom any number of times, and each reply replaces the
 * whole list. Replies are observed against this fragment's lifecycle.
 */
package com.alritec.module_home.fragment

import android.os.Bundle
import android.util.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.alritec.module_base.bus.RoomChatManager
import com.alritec.module_base.base.BaseFragment
import com.alritec.module_base.base_api.net.CommonBaseObserver
import com.alritec.module_base.base_api.res_data.RoomItemInfo
import com.alritec.module_base.base_util.EmptyViewHelper
import com.alritec.module_home.R
import com.alritec.module_home.adapters.SearchRoomAdapter
import com.alritec.module_home.databinding.FragmentSearchCommonBinding
import com.alritec.module_network.api1.livedata.ResultCallback
import com.alritec.module_network.bean.ApiResponse
import com.alritec.module_network.util.RequestBodies
import com.alritec.module_base.base_api.client.ServiceProvider

class SearchRoomFragment : BaseFragment<FragmentSearchCommonBinding>(R.layout.fragment_search_common) {

    /**
     * Public and nullable. It is null until initView runs, so any searchRoom reply before that is
     * dropped.
     */
    var mSearchRoomAdapter: SearchRoomAdapter? = null

    override fun initView() {
        super.initView()

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            mSearchRoomAdapter = SearchRoomAdapter()
            recyclerView.adapter = mSearchRoomAdapter
            // Shown by the adapter whenever the current result list is empty.
            mSearchRoomAdapter?.setEmptyView(EmptyViewHelper.createEmptyView(context, "暂无相关内容"))

        }

    }

    override fun initClicks() {
        super.initClicks()
        // This check makes initClicks depend on initView having run first; otherwise no click
        // handler is set.
        if (mSearchRoomAdapter != null) {
            // Looks the room up by the clicked position, so if getItem returns null the join
            // receives a null roomId.
            mSearchRoomAdapter?.setOnItemClickListener { adapter, view, position ->
                RoomChatManager.getInstance().joinRoom(
                    activity as LifecycleOwner?,
                    mSearchRoomAdapter?.getItem(position)?.roomId,
                )
            }
        }
    }

    fun searchRoom(content: String) {
        val params = ArrayMap<String, Any>()
        params["content"] = content

        ServiceProvider.getRoomApi().searchRooms(RequestBodies.create(params))
            .observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<List<RoomItemInfo>?>?>() {

                override fun onSuccess(data: ApiResponse<List<RoomItemInfo>?>?) {
                    mSearchRoomAdapter?.run {
                        // A missing body or null list gives null to setNewInstance. The local name
                        // shadows the callback's data parameter.
                        var data = data?.data?.toMutableList()
                        setNewInstance(data)
                    }
                }

                // Failures are only passed to the base callback, so the list keeps the previous
                // results.
                override fun onFail(s: String?) {
                    super.onFail(s)
                }
            }
            ))
    }

    companion object {
        @JvmStatic
        fun newInstance(): SearchRoomFragment {
            // The Bundle is empty and nothing in this fragment reads its arguments.
            val args = Bundle()
            val fragment = SearchRoomFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

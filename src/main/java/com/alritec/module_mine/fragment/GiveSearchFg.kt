/*
 * Searches for users by the text typed into etContent and lists the results so one can be picked
 * as a gift recipient. Each keystroke and each editor action calls searchUser, which posts the
 * text as "content" to searchUsers and replaces the adapter's list with the reply. Empty input
 * shows a toast instead of a request. Tapping a row or its btnGive passes that row's UserInfo,
 * under the "userinfo" key, to giveSendFg.
 */
package com.alritec.module_mine.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.KeyEvent
import android.widget.TextView
import androidx.navigation.Navigation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alritec.module_base.base_api.client.ServiceProvider
import com.alritec.module_base.base_api.net.CommonBaseObserver
import com.alritec.module_base.base_api.res_data.UserInfo
import com.alritec.module_base.base_fg.BaseFg
import com.alritec.module_base.base_im.common.ToastUtil
import com.alritec.module_base.base_util.BaseViewHolderEx
import com.alritec.module_base.base_util.DensityUtil
import com.alritec.module_base.base_util.GlideUtil
import com.alritec.module_base.widget.EmptyView
import com.alritec.module_mine.R
import com.alritec.module_network.api1.livedata.ResultCallback
import com.alritec.module_network.bean.ApiResponse
import com.alritec.module_network.util.RequestBodies
import kotlinx.android.synthetic.main.fragment_give_search_fg.*

class GiveSearchFg : BaseFg() {

    override fun getLayoutId(): Int = R.layout.fragment_give_search_fg

    lateinit var rvRecordAdapter: RvRecordAdapter

    override fun initView() {
        super.initView()
        etContent.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                // Returning false lets the editor's default action handling still run after the
                // search.
                searchUser(etContent.getText().toString())
                return false
            }

        })
        // The adapter must exist before the listeners below refer to it and before it is attached
        // to rv_searchList.
        rvRecordAdapter = RvRecordAdapter()
        rvRecordAdapter.setEmptyView(EmptyView(requireContext()))




        rvRecordAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // The "userinfo" key must match the one GiveSendFg reads with getParcelable.
            bundle.putParcelable("userinfo", rvRecordAdapter.data[position])
            Navigation.findNavController(rootView)
                .navigate(R.id.action_giveSearchFg_to_giveSendFg, bundle)
        }

        // Child clicks reach the listener below only for ids registered here.
        rvRecordAdapter.addChildClickViewIds(R.id.btnGive)
        //item内部控件点击
        rvRecordAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putParcelable("userinfo", rvRecordAdapter.data[position])
            Navigation.findNavController(view)
                .navigate(R.id.action_giveSearchFg_to_giveSendFg, bundle)
        }
        // Clearing the text fires onTextChanged with an empty string, so the empty-input toast
        // appears.
        ivClear.setOnClickListener {
            etContent.setText("")
        }


        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // A new request is sent on every text change, not only when the user submits.
                searchUser(etContent.getText().toString())
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
        rv_searchList.adapter = rvRecordAdapter

    }



    class RvRecordAdapter : BaseQuickAdapter<UserInfo, BaseViewHolderEx<Any>>(R.layout.give_search_list_item) {
        override fun convert(holder: BaseViewHolderEx<Any>, item: UserInfo) {
            // For example, showUserId 1024 is shown as "ID1024".
            holder.setText(R.id.tvId,"ID" + item.showUserId)
                .setText(R.id.tvName,item.nickname.toString()!!)
            // The avatar is loaded at 62dp, converted to pixels for the transform.
            GlideUtil.getInstance()
                .loadTransformed(holder.getView(R.id.ivAvatar),item.avatar, DensityUtil.dp2px(62f))
        }

    }


    fun searchUser(content: String?) {

        // TextUtils.isEmpty covers both null and "", so no request is sent for either.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(context, "请输入要搜索的用户ID")
            return
        }


        val params: MutableMap<String, Any?> = ArrayMap()
        params["content"] = content


        // Observing with this fragment as owner ties callback delivery to the fragment's
        // lifecycle.
        ServiceProvider.getConfigApi().searchUsers(RequestBodies.create(params)).observe(this,
            CommonBaseObserver(object : ResultCallback<ApiResponse<List<UserInfo>>>() {


                override fun onSuccess(data: ApiResponse<List<UserInfo>>) {
                    // setNewInstance replaces the whole list rather than appending, so when the
                    // reply is empty the EmptyView is shown.
                    rvRecordAdapter.setNewInstance(data.data)
                }

                override fun showErrorMsg(): Boolean {
                    return false
                }

            })
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}

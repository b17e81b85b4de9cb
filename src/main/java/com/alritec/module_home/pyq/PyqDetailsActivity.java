/*
 * Shows one feed post with a paged list of its comments, and lets the user like the post, write a
 * comment or a reply, and delete comments. initViews binds the views, wires the adapters and
 * listeners, then sends the comment-list and post-detail requests one after the other without
 * waiting between them. The shared page counter drives comment paging, and replyUserId, set by
 * tapping a comment, is cleared when the soft keyboard closes. After a send or delete succeeds,
 * page goes back to 1 and both loads run again, so the list and the counters refresh together.
 */
package com.alritec.module_home.pyq;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.CommentBean;
import com.alritec.module_base.base_api.res_data.FindBean;
import com.alritec.module_base.base_dialog.CommonDialog;
import com.alritec.module_base.base_dialog.MoreP2PDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.StatusBarUtil;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.widget.EmptyView;
import com.alritec.module_base.widget.HeartMeView;
import com.alritec.module_base.widget.HeartView;
import com.alritec.module_home.R;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 朋友圈详情页
 */
public class PyqDetailsActivity extends BaseAc {

    /**
     * Zero means a plain comment on the post, and any other value is the user id of the comment
     * being answered. It is set by tapping a comment, and reset after a successful send or when
     * the keyboard closes.
     */
    private int replyUserId = 0;
    /**
     * Overwritten in initViews by the "id" extra; getStringExtra returns null if the extra is
     * missing, so the empty default does not survive that.
     */
    private String feedId = "";
    /**
     * Next comment page to request, starting at 1. It only advances after a successful load, and
     * every full reload sets it back to 1 first.
     */
    private int page = 1;
    private RecyclerView rvFind, rvComment;
    private SmartRefreshLayout refreshLayout;
    private TextView tvCommentNum;
    private TextView tvZan;
    private EditText etComment;
    private Button tvSendComment;
    private FindChildDetailsAdapter feedAdapter;
    private CommentListAdapter commentAdapter;

    /**
     * The extra key "id" must match the key initViews reads, or the page loads with no post id.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PyqDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pyq_details;
    }

    @Override
    public void initViews() {
        super.initViews();
        StatusBarUtil.setTransparent(this);
        feedId = getIntent().getStringExtra("id");
        refreshLayout = findViewById(R.id.refresh_layout);
        tvCommentNum = findViewById(R.id.tv_comment_num);
        tvZan = findViewById(R.id.tvZan);
        rvFind = findViewById(R.id.rv_find);
        rvComment = findViewById(R.id.rv_comment);
        etComment = findViewById(R.id.et_comment);
        tvSendComment = findViewById(R.id.tv_send_comment);
        feedAdapter = new FindChildDetailsAdapter(0);

        if (refreshLayout != null) {
            // The status bar is made transparent above, so this padding keeps the refresh layout's
            // content from sitting under it.
            refreshLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        rvFind.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        rvFind.setAdapter(feedAdapter);

        commentAdapter = new CommentListAdapter();
        commentAdapter.setEmptyView(new EmptyView(this));
        // Runs when the list scrolls to its end: it stops any pull-to-refresh still showing, then
        // loads whatever page the counter holds, which the last success already advanced.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshLayout.finishRefresh();
                commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
                loadComments();
            }
        });
        commentAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this false, a first page too short to fill the screen does not trigger a load-more
        // request.
        commentAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        rvComment.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        rvComment.setAdapter(commentAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, and loadComments then replaces the list
                // rather than appending to it.
                page = 1;
                loadComments();
            }
        });
        // The refresh layout's own load-more stays off, so paging comes only from the adapter's
        // load-more module set up above.
        refreshLayout.setEnableLoadMore(false);
        // Both requests go out without waiting for each other, so their replies may arrive in
        // either order.
        loadComments();
        loadFeedDetail();
        commentAdapter.setListener(new CommentListAdapter.OnCommentActionListener() {
            @Override
            public void onItemClick(CommentBean bean) {
                // Tapping a comment targets its author for the next send, shows the target in the
                // hint and opens the keyboard.
                replyUserId = bean.getUserId();
                etComment.setHint("回复@" + bean.getNickname());
                showKeyboard(true);

            }

            @Override
            public void onDelete(CommentBean comment) {
                //删除
                final CommonDialog dialog = new CommonDialog(PyqDetailsActivity.this);
                dialog.setTitle("提示");
                dialog.setContent("确定要删除评论?");
                dialog.setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        deleteComment(comment.getId());
                    }
                });
                dialog.show();
            }
        });

        // Guesses whether the soft keyboard is open from how much of the window is hidden. For
        // example, with a root height of 2400 and a visible frame bottom of 1400, the difference
        // of 1000 is above 800, so the keyboard counts as open. When it goes from open to closed,
        // the hint and the reply target are reset.
        etComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Held inside the listener so that only a change from open to closed resets the reply,
            // not every layout pass.
            private boolean wasVisible = false;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int heightDiff = screenHeight - r.bottom;

                boolean visible = heightDiff > screenHeight / 3;
                if (!visible && wasVisible) {
                    //输入框复原
                    etComment.setHint("说说你的想法...");
                    replyUserId = 0;
                }
                wasVisible = visible;

            }
        });
        feedAdapter.setActionListener(new FindChildDetailsAdapter.FindActionListener() {
            @Override
            public void onItemClick(FindBean data) {
                showKeyboard(false);
            }

            @Override
            public void onLikeClick(FindBean findBean, HeartMeView mButtonZan, HeartView heartView, TextView tvZan) {
                // Sends the opposite of the current liked state. The local flag, count and views
                // change only after the server reports success.
                Map<String, Object> map = new ArrayMap<>();
                map.put("feedId", findBean.getId());
                map.put("like", !findBean.isLiked());
                ServiceProvider.getLiveApi()
                        .opLikeFeed(RequestBodies.create(map))
                        .observe(PyqDetailsActivity.this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
                            @Override
                            public void onSuccess(ApiResponse<Boolean> response) {
                                // Example: not liked with a count of 5 shows "6", stores 6 and
                                // plays the like animation.
                                if (!findBean.isLiked()) {
                                    findBean.setLiked(true);
                                    tvZan.setVisibility(View.VISIBLE);
                                    mButtonZan.setVisibility(View.GONE);
                                    tvZan.setText("" + (findBean.getLikeCnt() + 1));
                                    findBean.setLikeCnt(findBean.getLikeCnt() + 1);
                                    heartView.like();

                                } else {
                                    findBean.setLiked(false);
                                    // Unliking updates the views only while the count is above 0,
                                    // so a count of 1 shows "0" and stores 0. At a count of 0 only
                                    // the liked flag changes.
                                    if (findBean.getLikeCnt() > 0) {
                                        tvZan.setVisibility(View.VISIBLE);
                                        mButtonZan.setVisibility(View.GONE);
                                        if (findBean.getLikeCnt() == 1) {
                                            tvZan.setText("0");
                                        } else {
                                            tvZan.setText("" + (findBean.getLikeCnt() - 1));
                                        }
                                        findBean.setLikeCnt(findBean.getLikeCnt() - 1);
                                        heartView.unlike();
                                    }
                                }
                                // The tvZan parameter hides the activity field of the same name,
                                // so the header counter must be reached through
                                // PyqDetailsActivity.this.
                                PyqDetailsActivity.this.tvZan.setText("赞 " + findBean.getLikeCnt());

                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }

                            @Override
                            public void onFail(String errMsg) {
                                super.onFail(errMsg);
                                ToastUtil.show(PyqDetailsActivity.this, errMsg);
                            }
                        }));
            }

            @Override
            public void onReport(String nickName, String userId) {
                new MoreP2PDialog(nickName, userId).show2(getSupportFragmentManager());
            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRoomClick(String id) {
                RoomChatManager.getInstance().joinRoom(PyqDetailsActivity.this, id);
            }

            @Override
            public void onDeleteComment(String id) {

            }

            @Override
            public void onCommentClick(String id) {
                showKeyboard(true);
                // Makes the input focusable before requesting focus, so the focus request can take
                // effect.
                etComment.setFocusable(true);
                etComment.setFocusableInTouchMode(true);
                etComment.requestFocus();
            }
        });
        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });


    }

    private void sendComment() {
        String content = etComment.getText().toString();
        // Only empty text is rejected here; text made only of spaces still passes and is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "评论内容不能为空");
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("feedId", feedId);
        map.put("content", content);
        // replyUserId is 0 unless a comment was tapped and its hint still shows. Tapping a comment
        // makes this a reply to that comment's user.
        map.put("replyUserId", replyUserId);
        ServiceProvider.getLiveApi()
                .publishComment(RequestBodies.create(map))
                .observe(PyqDetailsActivity.this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        // Clears the input and reloads from page 1 so the new comment shows in the
                        // list, and the detail so the counts follow.
                        etComment.setText("");
                        replyUserId = 0;
                        page = 1;
                        loadComments();
                        loadFeedDetail();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        ToastUtil.show(PyqDetailsActivity.this, errMsg);
                    }
                }));
    }

    private void loadComments() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("feedId", feedId);
        map.put("page", page);
        ServiceProvider.getLiveApi()
                .getCommentList(RequestBodies.create(map))
                .observe(PyqDetailsActivity.this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<CommentBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<CommentBean>> response) {
                        // Page 1 replaces the whole list, and later pages append. The counter
                        // advances only here, on success.
                        if (page == 1) {
                            commentAdapter.setNewInstance(response.getData());
                        } else {
                            commentAdapter.addData(response.getData());
                        }
                        page++;
                        // A page with fewer than 20 items ends paging. For example, 45 comments
                        // arrive as 20, 20 and 5, and paging ends after the third load. A page of
                        // exactly 20 allows one more request, which may come back empty and then
                        // also ends paging.
                        if (response.getData().size() < 20) {
                            commentAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            commentAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the pull-to-refresh indicator once the request is over, whatever
                        // path it took.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        ToastUtil.show(PyqDetailsActivity.this, errMsg);
                        // On failure page is left unchanged, so a retry asks for the same page.
                        // Load-more failure is reported only for pages after the first, because
                        // the first comes from refresh or initial load.
                        if (page > 1) {
                            commentAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                }));
    }

    private void loadFeedDetail() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("feedId", feedId);
        ServiceProvider.getLiveApi()
                .getFeedDetail(RequestBodies.create(map))
                .observe(PyqDetailsActivity.this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<FindBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<FindBean> response) {
                        // If the post is the user's own, every comment becomes deletable. The full
                        // notify redraws rows that were loaded before this reply arrived.
                        commentAdapter.setCanDeleteAll(response.getData().isSelf());
                        commentAdapter.notifyDataSetChanged();
                        tvCommentNum.setText("(" + response.getData().getCommentCnt() + ") ");
                        tvZan.setText("赞 " + response.getData().getLikeCnt());
                        // The post is wrapped in a one-item list because the adapter displays a
                        // list.
                        List<FindBean> lists = new ArrayList<>();
                        lists.add(response.getData());
                        feedAdapter.setNewInstance(lists);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        ToastUtil.show(PyqDetailsActivity.this, errMsg);
                    }
                }));
    }

    private void deleteComment(int id) {
        Map<String, Object> map = new ArrayMap<>();
        // The request carries only the comment id. The list and counts refresh only after the
        // server confirms.
        map.put("commendId", id);
        ServiceProvider.getLiveApi()
                .deleteComment(RequestBodies.create(map))
                .observe(PyqDetailsActivity.this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        // Reloads from page 1 so the deleted comment drops out of the list, and
                        // the detail so the counts follow.
                        page = 1;
                        loadComments();
                        loadFeedDetail();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        ToastUtil.show(PyqDetailsActivity.this, errMsg);
                    }
                }));
    }


}

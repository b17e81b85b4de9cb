/*
 * Search screen that switches between a history panel and a results pager with room and user tabs.
 * Empty input shows the history and hides the tabs and pager; running a search does the reverse.
 * History is loaded from FeatureSwitch on each resume and saved back after every add, remove or
 * clear. The right-hand button acts as search while history is shown and closes the screen once
 * results are visible.
 */
package com.alritec.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_util.FeatureSwitch;
import com.alritec.module_base.base_util.KeyboardUtil;
import com.alritec.room.RoomFragmentAdapter;
import com.alritec.module_base.widget.TyFreindIndicator;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;
import com.alritec.module_home.adapters.SearchHistoryAdapter;
import com.alritec.module_home.fragment.SearchRoomFragment;
import com.alritec.module_home.fragment.SearchUserFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 增加搜索历史
 */
public class SearchAc extends BaseAc {

    ConstraintLayout clSearchRoot;

    @BindView(R2.id.tvSearch)
    TextView tvSearch;
    @BindView(R2.id.etContent)
    EditText etContent;

    @BindView(R2.id.clSearchHistory)
    ConstraintLayout clSearchHistory;
    private SearchHistoryAdapter historyAdapter;

    @BindView(R2.id.tabLayout)
    TyFreindIndicator mTabLayout;
    @BindView(R2.id.viewPager)
    ViewPager mViewPager;

    @BindView(R2.id.flHistory)
    FrameLayout mFlHistory;

    private List<Fragment> fragments;

    private boolean historyShown;
    private boolean searching;
    /**
     * Null until the first onResume. The add, remove and clear methods edit it in place, save it,
     * then call notifyDataSetChanged.
     */
    private List<String> historyList;
    @BindView(R2.id.rvSearchHistory)
    RecyclerView rvSearchHistory;
    @BindView(R2.id.ivDeleteHistory)
    ImageView ivDeleteHistory;


    public static void start(Context context) {
        Intent intent = new Intent(context, SearchAc.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_search;
    }

    @Override
    public void initViews() {
        super.initViews();
        String[] indicatorArr = {"房间", "用户"};
        mTabLayout.setupWithTitles(mViewPager, indicatorArr);

        fragments = new ArrayList<>();
        // Order matters: search casts index 0 to SearchRoomFragment and index 1 to
        // SearchUserFragment.
        fragments.add(SearchRoomFragment.newInstance());
        fragments.add(SearchUserFragment.newInstance());
        mViewPager.setAdapter(new RoomFragmentAdapter(getSupportFragmentManager(), fragments));

        // History entries flow in rows, wrap onto new lines and are vertically centered.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.CENTER);
        rvSearchHistory.setLayoutManager(manager);
        historyAdapter = new SearchHistoryAdapter();
        rvSearchHistory.setAdapter(historyAdapter);
        historyAdapter.setListener(new SearchHistoryAdapter.SearchHistoryListener() {
            @Override
            public void onItemSelected(String text) {
                // Fills the input, moves the cursor to the end and searches; the entry is not
                // re-added, since it already exists.
                etContent.setText(text);
                etContent.setSelection(text.length());
                search(text);
            }

            @Override
            public void onItemDeleted(String text) {
                removeHistory(text);
            }
        });

        ivDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only empty text switches back to history; editing to other text leaves results
                // on screen until the next search.
                if (TextUtils.isEmpty(editable)) {
                    mFlHistory.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.GONE);
                    mTabLayout.setVisibility(View.GONE);
                    tvSearch.setText("搜索");
                }
            }
        });

        tvSearch.setOnClickListener(v -> {
            // Visible tabs mean results are shown and the button reads "取消", so the tap closes the
            // screen instead of searching.
            if (mTabLayout.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                //增加到历史,搜索
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    addHistory(etContent.getText().toString());
                    search(etContent.getText().toString());
                }
            }
        });

        etContent.setOnEditorActionListener((v, actionId, event) -> {
            // Empty input still consumes the search action (returns true) without searching. Other
            // actions return false for default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    return true;
                }
                addHistory(etContent.getText().toString());
                search(etContent.getText().toString());
                // The keyboard is hidden only on this path, not when the on-screen button is used.
                KeyboardUtil.hide(SearchAc.this);
                return true;
            }
            return false;
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume and replaces the list reference, so later edits act on the fresh
        // list.
        historyList = FeatureSwitch.loadSearchHistory();
        historyAdapter.setNewInstance(historyList);
    }

    public void addHistory(String text) {
        // A duplicate is skipped, not moved to the front. New entries go to index 0, so the newest
        // appears first.
        if (!historyList.contains(text)) {
            historyList.add(0, text);
            FeatureSwitch.saveSearchHistory(historyList);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Saves the empty list so the cleared state persists.
     */
    public void clearHistory() {
        historyList.clear();
        FeatureSwitch.saveSearchHistory(historyList);
        historyAdapter.notifyDataSetChanged();
    }

    public void removeHistory(String text) {
        // Removes the first equal entry. If the text is absent, the list is unchanged but is still
        // saved.
        historyList.remove(text);
        FeatureSwitch.saveSearchHistory(historyList);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the same text to both fragments, so switching tabs shows results for the current
     * query.
     */
    public void search(String text) {
        tvSearch.setText("取消");
        mFlHistory.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        //打开view

        ((SearchRoomFragment) fragments.get(0)).searchRoom(text);
        ((SearchUserFragment) fragments.get(1)).searchUser(text);
    }
}

/*
 * Shows a family's statistics as five swipeable pages, each a FamilyDataStatisticsChildFg for the
 * same family id, with a tab strip bound to the pager and a search field above them. The text
 * watcher keeps the static searchKeyword and the clear button in step with the field.
 * currentFragment follows the selected page, and the keyboard's search action hands the trimmed
 * keyword to that one child and refreshes it. Setup must run after the bound views exist, because
 * initView reads them straight away.
 */
package com.alritec.module_mine.ui.family;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.tabs.TabIndicatorAdapter;
import com.alritec.room.RoomFragmentAdapter;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class FamilyDataStatisticsFg extends BaseFg {
    @BindView(R2.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.llDelete)
    LinearLayout llDelete;
    @BindView(R2.id.etContent)
    EditText etContent;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Child that search actions are sent to; it starts as the index-0 child and follows the
     * selected page.
     */
    FamilyDataStatisticsChildFg currentFragment;
    private String familyId;
    /**
     * Held statically, so it outlives any one instance of this fragment; initView resets it, and
     * the text watcher keeps it equal to the trimmed input.
     */
    public static String searchKeyword = "";//搜索的关键字

    public static FamilyDataStatisticsFg newInstance(String familyId) {
        FamilyDataStatisticsFg fragment = new FamilyDataStatisticsFg();
        Bundle bundle = new Bundle();
        bundle.putString("FAMILY_ID", familyId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fg_family_data_statistics;
    }

    @Override
    public void initView() {
        super.initView();
        // Cleared on each setup, so a keyword left by an earlier instance is gone before the user
        // types.
        searchKeyword = "";
        familyId = getArguments().getString("FAMILY_ID");
        // Children are created with indexes 0 to 4 in the same order as the five tab labels below,
        // so page i and tab i match.
        currentFragment = FamilyDataStatisticsChildFg.newInstance(familyId,0);
        fragments.add(currentFragment);
        fragments.add(FamilyDataStatisticsChildFg.newInstance(familyId,1));
        fragments.add(FamilyDataStatisticsChildFg.newInstance(familyId,2));
        fragments.add(FamilyDataStatisticsChildFg.newInstance(familyId,3));
        fragments.add(FamilyDataStatisticsChildFg.newInstance(familyId,4));
        tabLayout = (MagicIndicator) getView().findViewById(R.id.tabLayout);
        viewPager = (ViewPager) getView().findViewById(R.id.viewPager);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including the clear from clearSearch, so the static keyword
                // and the delete button's visibility never drift from the field.
                searchKeyword = etContent.getText().toString().trim();
                llDelete.setVisibility(TextUtils.isEmpty(searchKeyword) ? View.GONE : View.VISIBLE);

            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The cast holds because every entry added above is a FamilyDataStatisticsChildFg.
                currentFragment = (FamilyDataStatisticsChildFg) fragments.get(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setAdapter(new RoomFragmentAdapter(getChildFragmentManager(), fragments));
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);

        TabIndicatorAdapter adapter = new TabIndicatorAdapter(getContext(),
                new String[]{"今日","本周","上周","本月","上月"}) {
            @Override
            protected void onTabClicked(int position) {
                viewPager.setCurrentItem(position);
            }
        };
        adapter.setTextColors(new int[]{R.color.darkgrey_8,R.color.darkcyan_6});
        adapter.setIndicatorColors(new Integer[]{Integer.valueOf(ColorUtils.getColor(R.color.darkcyan_6))});
        adapter.setIndicatorStyle(12, 3, 2);
        adapter.setTextSizes(new int[]{16,16});
        navigator.setAdapter(adapter);
        tabLayout.setNavigator(navigator);
        // Page scrolls and selections are mirrored onto the tab strip, and tab clicks come back
        // through onTabClicked, so the two stay on the same index.
        ViewPagerHelper.bind(tabLayout, viewPager); // 绑定起来

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String key = etContent.getText().toString().trim();
                // 3 is EditorInfo.IME_ACTION_SEARCH. An empty or whitespace-only key starts no
                // refresh, but the action is still consumed by returning true. Other actions
                // return false, so the default handling runs.
                if (actionId == 3){//搜索
                    if (!TextUtils.isEmpty(key)){
                        // Only the child on screen gets the keyword and is refreshed; other pages
                        // keep what they last loaded until they are searched while selected.
                        currentFragment.setContent(key);
                        currentFragment.refresh();
                    }
                    return true;
                }
                return false;
            }
        });
        llDelete.setOnClickListener(v -> clearSearch(v));
    }

    private void clearSearch(View v) {
        // Clearing the text fires afterTextChanged, which empties searchKeyword and hides
        // llDelete; the current child is not refreshed here.
        etContent.setText("");
    }
}

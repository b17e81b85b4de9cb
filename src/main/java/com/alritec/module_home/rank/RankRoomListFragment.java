/*
 * Fragment that inflates the room rank list layout and stores a rank type and date type in its
 * arguments when created through newInstance.
 */
package com.alritec.module_home.rank;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_home.R;

public class RankRoomListFragment extends BaseFg {

    /**
     * Same key strings as RankListFragment uses, declared separately here, so a change to one does
     * not carry over to the other.
     */
    private static final String RANK_TYPE_KEY = "RANK_TYPE" ;
    private static final String DATE_TYPE_KEY = "DATE_TYPE" ;

    private LinearLayout headerLayout;
    private TextView nameView;
    private ImageView iconView;
    private TextView valueView;
    private TextView dateView;
    private TextView countView;
    private LinearLayout container2;

    /**
     * Use this factory rather than the constructor so the two values are kept in the arguments
     * Bundle across recreation.
     */
    public static RankRoomListFragment newInstance(int rankType, int dateType) {
        RankRoomListFragment fragment = new RankRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RANK_TYPE_KEY, rankType);
        bundle.putInt(DATE_TYPE_KEY, dateType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_room_rank_list;
    }
}

package com.alritec.module_base;

import java.util.HashMap;

/**
 * 房间里的声音回调：onDataLoaded 收到正在说话的用户（用户 id -> 音量），
 * onIndexChanged 收到自己的采集音量（0 表示关麦）。
 */
public interface IndexDataListener {
    void onDataLoaded(HashMap<String, Integer> usersMap);

    void onIndexChanged(int idx);
}

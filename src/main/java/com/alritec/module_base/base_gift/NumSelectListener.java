package com.alritec.module_base.base_gift;

/**
 * 送礼数量选择，num 为选中行的数字文字（或 "全部"）。
 */
public interface NumSelectListener {

    void onNumSelected(String num);
}

/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.common.ui.fragments;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}

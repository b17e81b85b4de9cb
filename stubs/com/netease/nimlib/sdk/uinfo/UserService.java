/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {
    /** Profiles of the listed accounts that the IM knows (every account that has signed in). */
    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);

    /** The known profile of the account, or null. */
    NimUserInfo getUserInfo(String account);
}

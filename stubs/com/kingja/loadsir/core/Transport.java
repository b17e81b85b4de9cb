/* Stand-in for LoadSir (com.kingja.loadsir), not served: only what the project calls. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Gets a state's view so the page can change it (see LoadService.setCallBack). */
public interface Transport {
    void order(Context context, View view);
}

/* Stand-in for LoadSir (com.kingja.loadsir), not served: only what the project calls. */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

/** Maps a page's own state value to the Callback class that shows it (see LoadService.showWithConvertor). */
public interface Convertor<T> {
    Class<? extends Callback> map(T t);
}

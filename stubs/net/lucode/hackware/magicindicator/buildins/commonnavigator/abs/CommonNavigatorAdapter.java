/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served: only what the project calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies the CommonNavigator's titles and indicator. */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title view for this index; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator (a View), or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}

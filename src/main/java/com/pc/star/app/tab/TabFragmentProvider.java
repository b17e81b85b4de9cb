/*
 * Contract for supplying the tab count and the fragment shown at each tab position.
 */
package com.pc.star.app.tab;

import androidx.fragment.app.Fragment;

public interface TabFragmentProvider {
    int getTabCount();
    Fragment getFragment(int position);
}

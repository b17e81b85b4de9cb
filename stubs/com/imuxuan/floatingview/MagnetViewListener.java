/* Stand-in for EnFloatingView (com.imuxuan.floatingview), not served: only what the project calls. */
package com.imuxuan.floatingview;

public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}

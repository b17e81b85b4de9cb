/* Stand-in for AgentWeb 4.x (com.just.agentweb), not served: only what the project calls. */
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();
}

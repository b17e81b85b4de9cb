/* Stand-in for AgentWeb 4.x (com.just.agentweb), not served: only what the project calls. */
package com.just.agentweb;

public interface JsAccessEntrace {
    /** Calls the page's JS function method with the params as JS strings. */
    void quickCallJs(String method, String... params);
}

/* Stand-in for AgentWeb 4.x (com.just.agentweb), not served: only what the project calls. */
package com.just.agentweb;

public interface JsInterfaceHolder {
    /** Adds o to the WebView as a JavascriptInterface under name. */
    JsInterfaceHolder addJavaObject(String name, Object o);
}

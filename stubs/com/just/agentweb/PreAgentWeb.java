/* Stand-in for AgentWeb 4.x (com.just.agentweb), not served: only what the project calls. */
package com.just.agentweb;

/** The built AgentWeb before its first page: ready() applies the WebView settings, go() loads the url. */
public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        agentWeb.ready();
        return this;
    }

    public AgentWeb go(String url) {
        agentWeb.go(url);
        return agentWeb;
    }
}

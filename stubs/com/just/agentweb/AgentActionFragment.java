/* Stand-in for AgentWeb 4.x (com.just.agentweb), not served: only the callback types that the project's FileChooser holds. */
package com.just.agentweb;

public final class AgentActionFragment {
    private AgentActionFragment() {
    }

    public interface PermissionCallback {
    }

    public interface ResultCallback {
    }

    public interface ActionCallback {
    }
}

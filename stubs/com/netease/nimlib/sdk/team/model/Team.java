/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

/** A team (group); the in-process IM has no teams, so none exist. */
public interface Team extends Serializable {
}

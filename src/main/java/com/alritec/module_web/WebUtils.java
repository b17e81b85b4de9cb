/*
 * Clears AgentWeb's disk cache, using the activity on top of ActivityStack as the context.
 */
package com.alritec.module_web;

import com.alritec.module_base.bus.ActivityStack;
import com.just.agentweb.AgentWebConfig;

public class WebUtils {
    public static void clear(){
        AgentWebConfig.clearDiskCache(ActivityStack.getTopActivity());
    }
}

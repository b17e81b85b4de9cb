package com.alritec.module_web;

import com.alritec.module_base.bus.ActivityStack;
import com.just.agentweb.O0000OOo_2;

public class WebUtils {
    public static void clear(){
        O0000OOo_2.O00000o0(ActivityStack.getTopActivity());
    }
}

package com.alritec.module_base.base_api.res_data;

/**
 * Reply of home/emotional-party, home/intimacy-match and home/meet-unexpectedly. No member of it is read by the project's code.
 */
public class EmotionalPartyBean {
}

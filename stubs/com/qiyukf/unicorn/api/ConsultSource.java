/* Stand-in for QiYu customer service (com.qiyukf), not served: only what the project calls. */
package com.qiyukf.unicorn.api;

import java.io.Serializable;

/** Where a consultation was opened from. */
public class ConsultSource implements Serializable {
    public final String sourceUri;
    public final String sourceTitle;
    public final String custom;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
        this.sourceUri = sourceUri;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}

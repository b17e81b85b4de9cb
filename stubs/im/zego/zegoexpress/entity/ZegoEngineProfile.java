/* Stand-in for Zego Express SDK (im.zego.zegoexpress), not served: only what the project calls. */
package im.zego.zegoexpress.entity;

import android.app.Application;

import im.zego.zegoexpress.constants.ZegoScenario;

public class ZegoEngineProfile {
    public long appID;
    public String appSign;
    public Application application;
    public ZegoScenario scenario;
}

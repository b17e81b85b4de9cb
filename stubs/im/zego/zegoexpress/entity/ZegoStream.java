/* Stand-in for Zego Express SDK (im.zego.zegoexpress), not served: only what the project calls. */
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public String streamID;
}

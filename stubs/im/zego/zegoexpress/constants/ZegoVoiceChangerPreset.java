/* Stand-in for Zego Express SDK (im.zego.zegoexpress), not served: only what the project calls. */
package im.zego.zegoexpress.constants;

public enum ZegoVoiceChangerPreset {
    NONE,
    MEN_TO_CHILD
}

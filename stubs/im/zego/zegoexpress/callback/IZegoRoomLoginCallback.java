/* Stand-in for Zego Express SDK (im.zego.zegoexpress), not served: only what the project calls. */
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

public interface IZegoRoomLoginCallback {
    void onRoomLoginResult(int errorCode, JSONObject extendedData);
}

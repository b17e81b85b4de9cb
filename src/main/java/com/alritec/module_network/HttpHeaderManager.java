/*
 * Holds the values that outgoing requests put in their headers. The authorization token, latitude
 * and longitude are kept in a private SharedPreferences file, while user token, device id and
 * client id live only in memory on the single instance. init must run once with a Context before
 * getInstance, which otherwise throws. The constructor also fills the static prefs and editor that
 * every stored setter and getter shares.
 */
package com.alritec.module_network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebSettings;

public class HttpHeaderManager {
    /**
     * Static but assigned only in the private constructor, so it is null until init has run; every
     * persisting setter writes through this one editor.
     */
    private static SharedPreferences.Editor editor;
    private static HttpHeaderManager instance;
    private static String authKey = "HEAD_Authorization";
    private static String longitudeKey = "HEAD_Longitude";
    private static String latitudeKey = "HEAD_Latitude";
    public static final String PREFS_NAME = "http_head_info";
    private static SharedPreferences prefs;
    private String userToken="";
    private String deviceId="";
    private String clientId="";

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
    /**
     * Only the first call creates the instance; later calls, even with another Context, keep the
     * first one.
     */
    public static synchronized void init(Context context){
        if (instance==null)
        {
            instance = new HttpHeaderManager(context);
        }

    }

    public String getDeviceIdAlt() {
        return deviceId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    private Context context;

    public Context getContext() {
        return context;
    }

    private HttpHeaderManager(Context context)
    {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        editor = prefs.edit();
    }

    public static synchronized HttpHeaderManager getInstance()
    {
        if (instance==null)
        {
            throw new RuntimeException("please init first!");
        }
        return instance;
    }


    public void setAuthorization(String authorization)
    {
        // apply writes to disk in the background, but the new value is visible to getAuthorization
        // at once.
        editor.putString(authKey, authorization);
        editor.apply();
    }

    public String getAuthorization()
    {
        // Returns "" when nothing has been stored, so the header is sent with an empty value
        // rather than left out.
        return prefs.getString(authKey,"");
    }

    public void setLatitude(String latitude)
    {
        editor.putString(latitudeKey, latitude);
        editor.apply();
    }

    public String getLatitude()
    {
        return prefs.getString(latitudeKey,"");
    }

    public void setLongitude(String longitude)
    {
        editor.putString(longitudeKey, longitude);
        editor.apply();
    }

    public String getLongitude()
    {
        return prefs.getString(longitudeKey,"");
    }
    public void clearAuthorization()
    {
        // Stores "" instead of removing the key, so getAuthorization returns "" in both cases.
        editor.putString(authKey, "");
        editor.apply();
    }




    public String getUserAgent() {
        String userAgent = "";
        // WebSettings.getDefaultUserAgent exists from API 17 on; older devices, or a failing
        // WebView lookup, fall back to the JVM http.agent property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

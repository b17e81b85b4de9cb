/*
 * Mutable static base URLs for the API, static-file, H5 and in-app servers, each with a dev
 * counterpart and an Alt copy, plus a devEnabled flag; callers read and may reassign these fields
 * directly.
 */
package com.alritec.module_network.config;

public class ApiUrls {
    /**
     * 接口地址
     */
    public static String apiHost = "https://pc.api.applive.example/";
   public static String staticHost = "https://pcstatic.applive.example/";
   public static String inAppHost = "https://pcinapp.applive.example/";

   public static String h5Host = "https://pch5.applive.example/";



   public static String devApiHost = "https://pcdev.api.applive.example/";
    public static String staticHostDev = "https://pcstatic.applive.example/";

    public static String devH5Host = "https://pcdevh5.applive.example/";



    public static String devInAppHost = "https://pcdevinapp.applive.example/";




    public static String apiHostAlt = "https://pc.api.applive.example/";
    public static String staticHostAlt = "https://pcstatic.applive.example/";
    public static boolean devEnabled=false;
    public static String h5HostAlt = "https://pch5.applive.example/";
    public static String inAppHostAlt = "https://pcinapp.applive.example/";

    /**
     * The setting "api.host" (a system property, e.g. -Dapi.host=http://127.0.0.1:8080/) points
     * the API at another server, such as the stand-in one for trying the app.
     */
    static {
        // Runs once when the class loads; only apiHost and apiHostAlt are replaced, and a null or
        // empty property leaves every default in place.
        String host = System.getProperty("api.host");
        if (host != null && !host.isEmpty()) {
            apiHost = host;
            apiHostAlt = host;
        }
    }
}

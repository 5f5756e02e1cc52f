package com.ixriria.vigovideomaker.utils;

public class Utils {

    /**
     * Native ad placement id; empty until the start reads the ad settings.
     */
    public static String FB_Native = "";
}

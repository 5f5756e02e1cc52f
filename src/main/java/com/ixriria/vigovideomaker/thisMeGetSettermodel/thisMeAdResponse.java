/*
 * Holds the ad settings answer. fb_native stays null when the JSON lacks it.
 */
package com.ixriria.vigovideomaker.thisMeGetSettermodel;

public class thisMeAdResponse {

    private String fb_native;

    public String getFbNative() {
        return fb_native;
    }
}

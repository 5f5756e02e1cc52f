// Stand-in for the ad SDK, which is not served here: only what the app calls.
package com.facebook.ads;

public class AdError {
}

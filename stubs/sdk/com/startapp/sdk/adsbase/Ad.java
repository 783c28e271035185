// Stand-in for the StartApp ads SDK (not served here): the ad instance passed to listeners.
package com.startapp.sdk.adsbase;

public class Ad {
}

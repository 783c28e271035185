// Stand-in for the StartApp ads SDK (not served here): targeting preferences, ignored.
package com.startapp.sdk.adsbase;

public class SDKAdPreferences {
    public enum Gender { MALE, FEMALE }

    public SDKAdPreferences setAge(int age) { return this; }
    public SDKAdPreferences setGender(Gender gender) { return this; }
}

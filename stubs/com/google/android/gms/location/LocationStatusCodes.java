// Stand-in for Google Play Services, which no registry here serves: only the members that the library calls.
package com.google.android.gms.location;

public final class LocationStatusCodes {
    public static final int SUCCESS = 0;
}

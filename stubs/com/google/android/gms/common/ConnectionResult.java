// Stand-in for Google Play Services, which no registry here serves: only the members that the library calls.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}

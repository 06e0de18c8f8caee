// Stand-in for Google Play Services, which no registry here serves: only the members that the library calls.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}

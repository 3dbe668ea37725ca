// Stand-in for Google Play services' ConnectionResult: plain; the stand-in client has no service to fail to
// connect to, so none is ever made.
package com.google.android.gms.common;

public class ConnectionResult {
}

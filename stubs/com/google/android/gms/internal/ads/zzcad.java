// Stand-in for the Mobile Ads SDK's "remote creator not available" exception.
package com.google.android.gms.internal.ads;

public final class zzcad extends Exception {
    public zzcad(Throwable cause) {
        super(cause);
    }
}

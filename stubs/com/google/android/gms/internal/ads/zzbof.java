// Stand-in for the Mobile Ads SDK's IAdapterCreator (mediation adapters), handed to ad managers.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface zzbof extends IInterface {
}

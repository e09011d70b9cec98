/*
 * Answers IAdLoader binder calls without loading anything. Each load request, whether it comes
 * from onRequest or from transaction 1 or 5, ends in reportOutdated, which logs a message and
 * posts an AdLoadFailureTask with code 18. Transactions 2 and 4 reply with a null string, 3
 * replies with int 0, and unknown codes return false.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzatw;
import com.google.android.gms.internal.ads.zzatx;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcaa;

public final class AdLoaderStub extends zzatw implements AdLoaderListener {
    public final AdLoaderHolder loader;

    public AdLoaderStub(AdLoaderHolder adLoaderHolder) {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
        this.loader = adLoaderHolder;
    }

    /**
     * Posts the failure task through zzbzt.zza instead of running it in place; the task receives
     * this stub and the code 18.
     */
    public final void reportOutdated() {
        zzcaa.zzg("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        zzbzt.zza.post(new AdLoadFailureTask(this, 18));
    }

    @Override
    public final void onRequest(AdRequest adRequest) {
        reportOutdated();
    }

    @Override
    public final boolean zzbJ(int code, Parcel parcel, Parcel parcel2, int flags) {
        if (code != 1) {
            if (code == 2) {
                parcel2.writeNoException();
                parcel2.writeString(null);
                return true;
            }
            if (code != 3) {
                if (code != 4) {
                    if (code != 5) {
                        return false;
                    }
                    // Code 5 carries an int after the AdRequest. Because a Parcel is read in
                    // sequence, that int is read and discarded before zzatx.zzc.
                    AdRequest adRequest = (AdRequest) zzatx.zza(parcel, AdRequest.CREATOR);
                    parcel.readInt();
                    zzatx.zzc(parcel);
                    reportOutdated();
                } else {
                    parcel2.writeNoException();
                    parcel2.writeString(null);
                    return true;
                }
            } else {
                parcel2.writeNoException();
                int ignored = zzatx.zza;
                parcel2.writeInt(0);
                return true;
            }
        } else {
            AdRequest adRequest2 = (AdRequest) zzatx.zza(parcel, AdRequest.CREATOR);
            zzatx.zzc(parcel);
            reportOutdated();
        }
        // Only codes 1 and 5 reach this point, and they reply with the header and no value.
        parcel2.writeNoException();
        return true;
    }
}

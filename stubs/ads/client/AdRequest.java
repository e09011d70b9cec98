// Stand-in for the Mobile Ads SDK's ad request (AdRequestParcel) parcel; the app sets none of its options.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdRequest implements Parcelable {
    public static final Creator<AdRequest> CREATOR = new Creator<>() {
        @Override
        public AdRequest createFromParcel(Parcel in) {
            return new AdRequest();
        }

        @Override
        public AdRequest[] newArray(int size) {
            return new AdRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing in this stub, unlike the SDK parcel, which writes its fields.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

// Stand-in for the Mobile Ads SDK's ad options parcel; the app sets none of its options.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdOptions implements Parcelable {
    public static final Creator<AdOptions> CREATOR = new Creator<>() {
        @Override
        public AdOptions createFromParcel(Parcel in) {
            return new AdOptions();
        }

        @Override
        public AdOptions[] newArray(int size) {
            return new AdOptions[size];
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

// Stand-in for the Mobile Ads SDK's ad settings parcel; the app sets none of its options.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdSettings implements Parcelable {
    public static final Creator<AdSettings> CREATOR = new Creator<>() {
        @Override
        public AdSettings createFromParcel(Parcel in) {
            return new AdSettings();
        }

        @Override
        public AdSettings[] newArray(int size) {
            return new AdSettings[size];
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

// Stand-in for the Mobile Ads SDK's video options parcel; the app sets none of its options.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class VideoController implements Parcelable {
    public static final Creator<VideoController> CREATOR = new Creator<>() {
        @Override
        public VideoController createFromParcel(Parcel in) {
            return new VideoController();
        }

        @Override
        public VideoController[] newArray(int size) {
            return new VideoController[size];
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

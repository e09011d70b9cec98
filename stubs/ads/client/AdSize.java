// Stand-in for the Mobile Ads SDK's ad size parcel (width and height in dp).
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdSize implements Parcelable {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final Creator<AdSize> CREATOR = new Creator<>() {
        @Override
        public AdSize createFromParcel(Parcel in) {
            return new AdSize(in.readInt(), in.readInt());
        }

        @Override
        public AdSize[] newArray(int size) {
            return new AdSize[size];
        }
    };

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only width, then height, read back in that order; the SDK's size parcel carries more
     * fields.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(width);
        out.writeInt(height);
    }
}

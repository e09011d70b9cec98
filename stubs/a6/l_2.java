// Stand-in for ExoPlayer's DataSource: opens a media address and reads its bytes.
package a6;

import android.net.Uri;

import java.io.IOException;

public interface l_2 {
    /** Opens uri; returns its length (-1 unknown); throws when it does not answer with success. */
    long open(Uri uri) throws IOException;

    /** Reads up to length bytes; -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close();
}

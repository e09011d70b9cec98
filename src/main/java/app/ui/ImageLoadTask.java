package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.net.URL;

// This class is used to handle image loading asynchronously (in background)
public final class ImageLoadTask extends AsyncTask {

    // This is what we're loading the image into
    public final ImageView imageView;

    public ImageLoadTask(ImageView _imageView) {
        imageView = _imageView;
    }

    @Override
    public final Object doInBackground(Object[] strings) {
        // The argument must be a String array with the image URL first; this cast sits outside the
        // try, so any other argument type throws instead of returning null.
        String imageUrl = ((String[]) strings)[0];
        Bitmap bitmap = null;

        try {
            // Get the URL of the image
            URL imagePath = new URL(imageUrl);
            // Read the image and load it onto a bitmap
            try (java.io.InputStream stream = imagePath.openStream()) {
                bitmap = BitmapFactory.decodeStream(stream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as a bad URL or unreadable image data, returns null, and onPostExecute
        // then sets a null bitmap.
        return bitmap;
    }

    // Overriding onPostExecute()
    @Override

    // Called once we have the bitmap
    public final void onPostExecute(Object obj) {
        Bitmap result = (Bitmap) obj;
        // Set it onto the ImageView
        imageView.setImageBitmap(result);
    }
}

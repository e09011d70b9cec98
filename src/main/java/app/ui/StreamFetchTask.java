package app.ui;

import android.os.AsyncTask;
import android.view.View;

import com.alberen.ethiopiantv.VideoStream;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

// A class used to fetch and resolve stream links
public final class StreamFetchTask extends AsyncTask<Void, Void, Void> {

    // Stream
    public final VideoStream stream;
    // Url and filter
    public String url;
    public String filter;

    public StreamFetchTask(VideoStream _stream, String _url, String _filter) {
        super();
        stream = _stream;
        url = "";
        filter = "";
        // Url and filter
        url = _url;
        filter = _filter;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Fetch initial data
        String mprefs = stream.prefs.getString("myP", "");
        // Split the stored value if the url is on the base url
        if (mprefs.contains("ww.mf"))
            if (url.contains(stream.baseUrl)) {
                String [] psplit = mprefs.split("ww.mf");
                String token1 = psplit[0];
                token1 = psplit[0].split("#")[0];
                token1 = psplit[1];
            }
    }

    @Override
    public final Void doInBackground(Void... voids) {
        // Fetch from the link
        try {
            // Url connection
            HttpURLConnection urlConn = (HttpURLConnection) new URL(url).openConnection();
            // Set the method
            urlConn.setRequestMethod("GET");
            // Append referer
            if (!stream.referer.equals(""))
                urlConn.addRequestProperty("Referer", stream.referer);
            // Set type and user agent
            urlConn.addRequestProperty("Content-Type", "application/json");
            urlConn.addRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:109.0) Gecko/20100101 Firefox/116.0");
            // Connect
            urlConn.connect();
            // Get the response
            BufferedReader input = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
            // Add every response to buffer and split it
            StringBuilder result = new StringBuilder();
            // Rules are separated by "&&", and each rule splits on "spl=". For "pre&&key spl=r",
            // the first line read appends "pre". The first later line containing "key " then goes
            // to applyRules with ["key ", "r"]. A rule ending in "spl=" loses its empty tail in
            // split, so it is treated as literal text.
            String [] filterSplitArr = filter.split("&&");
            String [] splArr = filterSplitArr[0].split("spl=");
            int ind = 0;
            // This is where results are handled
            String inputLine;

            // Implement the rules
            while ((inputLine = input.readLine()) != null) {
                // Check the rules with response
                if ((splArr[0].equals("") || inputLine.contains(splArr[0])) && splArr.length > 1) {
                    result.append(VideoStream.applyRules(stream, inputLine, splArr));
                    ind = ind + 1;
                    if (filterSplitArr.length <= ind)
                        break;
                    else
                        splArr = filterSplitArr[ind].split("spl=");
                } else if (splArr.length == 1) {
                    result.append(splArr[0]);
                    ind = ind + 1;
                    if (filterSplitArr.length <= ind)
                        break;
                    else
                        splArr = filterSplitArr[ind].split("spl=");
                }
            }

            // If the response ends before every rule is used, the partial result is kept.
            stream.resolvedUrl = result.toString();
            input.close();
        } catch (Exception e) {
            // Any failure, such as a bad URL or an HTTP error, leaves resolvedUrl empty, and
            // onPostExecute treats that as unresolved.
            stream.resolvedUrl = "";
        }
        return null;
    }

    // Called after the fetch finishes
    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Do the following if the url is found
        if (!stream.resolvedUrl.equals("")) {
            // Apply and probe for new filter if the url is resolved
            if (!stream.nextFilter.equals("") && !stream.chained) {
                // chained is set first, so nextFilter is applied only once. The chained task's
                // result is then played, or the retry layout shows if it resolves nothing.
                stream.chained = true;
                // Apply the filter on the new URL if it's available, else play what we have on stream.resolvedUrl
                new StreamFetchTask(stream, stream.resolvedUrl, stream.nextFilter).execute();
            } else {
                // Play the stream on stream.resolvedUrl
                stream.playDirectStream();
            }
        } else {
            // The URL is not resolved, handle this case
            stream.progressBar.setVisibility(View.GONE);
            stream.logoView.setVisibility(View.GONE);
            stream.retryLayout.setVisibility(View.VISIBLE);
        }
    }
}

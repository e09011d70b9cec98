/*
 * Posts one chat message through Volley as a POST (method code 1) whose form body carries the
 * action addItem, the sender label and the text.
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class AddItemRequest extends StringRequest {
    private final StringBuilder userName;
    private final String message;

    public AddItemRequest(final String url, ResultListener listener, VideoStreamWrapper errorListener,
                          StringBuilder userName, String message) {
        super(1, url, listener, errorListener);
        this.userName = userName;
        this.message = message;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "addItem");
        // The builder is read when Volley builds the body, so the label it holds at that moment is
        // what gets sent.
        params.put("userName", this.userName.toString());
        params.put("message", this.message);
        return params;
    }
}

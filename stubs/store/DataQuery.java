// Stand-in for a Cloud Firestore query: reads documents of the "firestore" object of the backend data.
package store;

import backend.BackendData;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import org.json.JSONObject;

public final class DataQuery {
    /** Reads document docId now; the task ends with a DocumentSnapshot (exists() false when there is no such document), or fails when the data cannot be read. */
    public Task get(String docId) {
        Task task = new Task();
        try {
            JSONObject documents = BackendData.read().optJSONObject("firestore");
            task.complete(new DocumentSnapshot(documents == null ? null : documents.optJSONObject(docId)), null);
        } catch (Exception e) {
            task.complete(null, e);
        }
        return task;
    }
}

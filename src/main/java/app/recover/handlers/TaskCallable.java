/*
 * Runs one of two unrelated tasks, chosen by the action code given at construction, with the
 * target cast to the type that task needs. Action 0 leaves a DeletedContainerActivity for
 * MainActivity. Any other action drains the entries held by an sa.d_2 target and returns them as a
 * gzip-compressed, Base64-encoded JSON string. A target of the wrong type for its action throws a
 * ClassCastException in call.
 */
package app.recover.handlers;

import android.content.Intent;
import android.util.Base64OutputStream;

import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskCallable implements Callable {
    /**
     * 0 selects the activity task; every other value selects the serialization task.
     */
    public final int action;

    public final Object target;

    public TaskCallable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, JSONException {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                DeletedContainerActivity deletedContainerActivity = (DeletedContainerActivity) obj;
                DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
                h4.a_2.l(deletedContainerActivity, "this$0");
                // Starts MainActivity, then finishes this activity so it leaves the back stack.
                Intent intent = new Intent(deletedContainerActivity, (Class<?>) MainActivity.class);
                intent.setFlags(536870912);
                deletedContainerActivity.startActivity(intent);
                deletedContainerActivity.finish();
                return null;
            default:
                sa.d_2 heartbeatSource = (sa.d_2) obj;
                // Locking the target keeps the read of c() and the following b() call together, so
                // other code holding the same lock cannot reach the storage between them. The list
                // read first is the one converted below.
                synchronized (heartbeatSource) {
                    sa.h_2 storage = heartbeatSource.a.get();
                    List<sa.i_2> list = storage.c();
                    storage.b();
                    ArrayList arrayList = (ArrayList) list;
                    JSONArray jSONArray = new JSONArray();
                    for (int i = 0; i < arrayList.size(); i++) {
                        sa.i_2 entry = (sa.i_2) arrayList.get(i);
                        JSONObject jSONObject = new JSONObject();
                        // Each entry becomes an object with its b() value under agent and its a()
                        // collection as a dates array, all wrapped under heartbeats with version
                        // 2.
                        jSONObject.put("agent", entry.b());
                        jSONObject.put("dates", new JSONArray(entry.a()));
                        jSONArray.put(jSONObject);
                    }
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("heartbeats", jSONArray);
                    jSONObject2.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // the Base64 stream must be closed before reading the result
                    try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11)) {
                        // The inner GZIP stream closes first and writes its trailer into the
                        // Base64 stream, which is then closed before the buffer is read.
                        try (GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream)) {
                            gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                        }
                    }
                    // Base64 output is ASCII, so decoding the buffer as UTF-8 returns the encoded
                    // text unchanged.
                    return byteArrayOutputStream.toString("UTF-8");
                }
        }
    }
}

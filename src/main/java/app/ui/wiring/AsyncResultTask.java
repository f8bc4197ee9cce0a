/*
 * Runs as a Callable that waits on ObservableFuture results through Future.get and packages them.
 * Kind 0 collects the non-null results of a list of futures into a JSON array payload with a
 * Bundle. Any other kind pairs the String results of two futures.
 */
package app.ui.wiring;

import android.os.Bundle;

import app.concurrent.ObservableFuture;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONArray;

public final class AsyncResultTask implements Callable {
    public final int kind;
    public final Object input;
    public final Object extras;

    public AsyncResultTask(Object input, Object extras, int kind) {
        this.kind = kind;
        this.input = input;
        this.extras = extras;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        switch (this.kind) {
            case 0:
                JSONArray jsonArray = new JSONArray();
                for (Object item : (List) this.input) {
                    Future future = (ObservableFuture) item;
                    if (future.get() != null) {
                        jsonArray.put(future.get());
                    }
                }
                // Results "a", null, "b" give the string ["a","b"]; an empty list or all-null
                // results give null instead of "[]".
                return jsonArray.length() == 0 ? null : new SignalPayload(jsonArray.toString(), (Bundle) this.extras);
            default:
                Future first = (ObservableFuture) this.input;
                return new SignalPair((String) first.get(), (String) ((ObservableFuture) this.extras).get());
        }
    }
}

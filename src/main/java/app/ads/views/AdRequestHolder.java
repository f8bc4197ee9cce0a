/*
 * Carries a source, a target and a third value whose types depend on mode. Mode 4 holds snapshots
 * plus a list of snapshot copies, and mode 1 holds request params, options and an adapter class
 * name. The four-argument constructor accepts any objects with any mode. getResponse and onReady
 * cast these fields, so they throw ClassCastException on instances built with other types.
 */
package app.ads.views;

import ads.AdRequestOptions;
import ads.AdRequestParams;
import ads.AdResponse;
import ads.EventData;
import ads.RemoteService;
import ads.ValueListener;

import model.Snapshot;

import tasks.TaskClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdRequestHolder implements TaskClient.Callback, ValueListener {
    public final int mode;

    public AdRequestHolder() {
        mode = 4;
        this.source = new Snapshot("", 0L, null);
        this.target = new Snapshot("", 0L, null);
        this.adapterName = new ArrayList<>();
    }
    public Object source;
    public Object target;
    public final Object adapterName;

    @Override
    public final void onValue(Object value) {
        EventData response = (EventData) value;
    }

    public AdRequestHolder(Snapshot adRequest) {
        mode = 4;
        this.source = adRequest;
        this.target = adRequest.clone();
        this.adapterName = new ArrayList();
    }

    /**
     * Falls back to the AdMob adapter when no adapter class name is given.
     */
    public AdRequestHolder(AdRequestParams source, AdRequestOptions target, String adapterName) {
        mode = 1;
        this.source = source;
        this.target = target;
        this.adapterName = adapterName == null ? "com.google.ads.mediation.admob.AdMobAdapter" : adapterName;
    }

    public AdRequestHolder(Object source, Object target, Object value, int mode) {
        this.mode = mode;
        this.source = source;
        this.target = target;
        this.adapterName = value;
    }

    /**
     * Reads the response through the params' state and throws ClassCastException if source is not
     * AdRequestParams.
     */
    public final AdResponse getResponse() {
        return (AdResponse) ((AdRequestParams) this.source).state.response;
    }

    /**
     * Forwards the ready client to source, passing target as the first string and adapterName as
     * the second.
     */
    @Override
    public final void onReady(TaskClient client) {
        ((RemoteService) this.source).send((String) this.target, client, (String) this.adapterName);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        switch (mode) {
            case 4:
                Snapshot snapshot = (Snapshot) this.source;
                // The copy's target is cloned from the copied source, not from this target, and
                // its list gets a clone of every snapshot in this list.
                AdRequestHolder NewS = new AdRequestHolder(snapshot.clone());
                Iterator<Snapshot> it = ((List<Snapshot>) this.adapterName).iterator();
                while (it.hasNext()) {
                    ((List) NewS.adapterName).add(it.next().clone());
                }
                return NewS;
            // Other modes fall back to Object.clone, which makes a shallow field copy if the class
            // is Cloneable and otherwise throws CloneNotSupportedException.
            default:
                return super.clone();
        }
    }
}

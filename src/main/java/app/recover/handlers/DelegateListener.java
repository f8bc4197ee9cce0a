package app.recover.handlers;

import android.content.Context;


import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.app.recover.activities.MainActivity;

import app.util.BillingManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback object shared by several callers; the type of {@code delegate}
 * depends on which method is used.
 */
public final class DelegateListener implements OnSuccessListener, PurchasesResponseListener {
    /**
     * Its type follows the method used: hc.l_2 for b, Context for a, g5.c_2 for postRequest.
     * Calling the wrong method throws ClassCastException.
     */
    public final Object delegate;

    public DelegateListener(Object obj) {
        this.delegate = obj;
    }

    @Override
    public final void onSuccess(Object obj) {
        Function1 callback = (Function1) this.delegate;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        Context context = (Context) this.delegate;
        Intrinsics.checkNotNullParameter(context, "$ctx");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult1");
        Intrinsics.checkNotNullParameter(list, "list");
        // Only a result code of 0 stores the list; any other value leaves BillingManager state as
        // it was.
        if (billingResult.getResponseCode() == 0) {
            BillingManager.hasSubsPurchase = true;
            BillingManager.purchasesSubs = list;
            BillingManager.updatePurchaseState(context);
        }
    }

    public final Object postRequest(Object request) throws IOException {
        g5.c_2 backend = (g5.c_2) this.delegate;
        g5.c_2.a_2 request1 = (g5.c_2.a_2) request;
        Objects.requireNonNull(backend);
        m5.a_2.e("Making request to: %s", request1.a);
        HttpURLConnection openConnection = (HttpURLConnection) request1.a.openConnection();
        // Connect timeout is fixed at 30 s; the read timeout comes from backend.g, in milliseconds
        // as HttpURLConnection expects.
        openConnection.setConnectTimeout(30000);
        openConnection.setReadTimeout(backend.g);
        openConnection.setDoOutput(true);
        // Redirects are not followed here; a 301, 302 or 307 is returned with its Location URL for
        // the caller to handle.
        openConnection.setInstanceFollowRedirects(false);
        openConnection.setRequestMethod("POST");
        openConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
        // The body is gzip-compressed below, matching this header.
        openConnection.setRequestProperty("Content-Encoding", "gzip");
        openConnection.setRequestProperty("Content-Type", "application/json");
        openConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = request1.c;
        // The key header is sent only when request1.c is non-null.
        if (str != null) {
            openConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        try {
            // This try covers only writing the body; an IOException from getResponseCode below
            // propagates to the caller.
            OutputStream outputStream = openConnection.getOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    backend.a.b(request1.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                } catch (Throwable writeError) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable closeError) {
                        writeError.addSuppressed(closeError);
                    }
                    throw writeError;
                }
                gZIPOutputStream.close();
            } catch (Throwable streamError) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        streamError.addSuppressed(closeError);
                    }
                }
                throw streamError;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            m5.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new g5.c_2.b_2(500, null, 0L);
        } catch (na.b_2 | IOException e) {
            m5.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new g5.c_2.b_2(400, null, 0L);
        }

        int responseCode = openConnection.getResponseCode();
        m5.a_2.e("Status Code: %d", responseCode);
        m5.a_2.a("CctTransportBackend", "Content-Type: %s", openConnection.getHeaderField("Content-Type"));
        m5.a_2.a("CctTransportBackend", "Content-Encoding: %s", openConnection.getHeaderField("Content-Encoding"));
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Any other non-redirect status returns with no URL and 0.
            if (responseCode != 200) {
                return new g5.c_2.b_2(responseCode, null, 0L);
            }
            g5.c_2.b_2 response;
            try (InputStream inputStream = openConnection.getInputStream()) {
                InputStream responseStream;
                // Decompressed only when the header is exactly "gzip"; otherwise the raw stream is
                // parsed.
                if ("gzip".equals(openConnection.getHeaderField("Content-Encoding"))) {
                    responseStream = new GZIPInputStream(inputStream);
                } else {
                    responseStream = inputStream;
                }
                try {
                    // The parsed value becomes the third field of the result; a parse error
                    // propagates after the stream is closed.
                    long responseValue = ((h5.h_2) h5.n_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a;
                    response = new g5.c_2.b_2(responseCode, null, responseValue);
                } catch (Throwable readError) {
                    if (responseStream != null) {
                        try {
                            responseStream.close();
                        } catch (Throwable closeError) {
                            readError.addSuppressed(closeError);
                        }
                    }
                    throw readError;
                }
                if (responseStream != null) {
                    responseStream.close();
                }
            }
            return response;
        }
        // Redirect: hand back the new location.
        String location = openConnection.getHeaderField("Location");
        return new g5.c_2.b_2(responseCode, new URL(location), 0L);
    }
}

/*
 * Gathers static utilities and implementations of several callback interfaces behind shared
 * singleton instances. The static helpers check a permission together with its app-op, size a
 * worker pool, and get or create a ViewModel's coroutine scope. They also resume a continuation
 * either through its dispatcher or inline on the thread's event loop, pick a billing variant from
 * remote flags, summarise a keyset as KeysetInfo, and compare Bundles deeply. The instance methods
 * write KmsAeadParameters as a RAW key record (the reverse of
 * AnalyticsConfigHelper.parseParameters), read a flag, hand out the main handler, release
 * resources, open an HTTP GET and wrap results. Apart from the final static fields, no state is
 * kept.
 */
package app.core;

import adsflags.RemoteFlags;

import analytics.Tracker;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.ViewModel;

import callbacks.PremiumPrefs;

import common.Annotations;
import common.ExtensionRegistry;
import common.FlagKeys;
import common.Key;
import common.KeyData;
import common.KeyDataProto;
import common.KeyDataProtoBuilder;
import common.KeyDataWrapper;
import common.KeyRegistryProvider;
import common.KeySerializer;
import common.KeyStatus;
import common.Keyset;
import common.KeysetEntry;
import common.KeysetInfo;
import common.KeysetInfoBuilder;
import common.KeysetKey;
import common.KmsAeadKey;
import common.KmsAeadParameters;
import common.MainDispatcherFactory;
import common.ManagedResource;
import common.MatchIterator;
import common.OneTimeExecutor;
import common.OutputPrefixType;
import common.Pattern;
import common.Preconditions;
import common.ProtoBuilder;
import common.ProtoRegistries;
import common.Releasable;
import common.ThreadPoolExecutorFactory;
import common.Variant;
import common.VariantSpec;

import continuation.Continuation;
import continuation.CoroutineContext;

import coroutines.CancellableState;
import coroutines.CompletableJob;
import coroutines.ContinuationDispatcher;
import coroutines.CoroutineScope;
import coroutines.DiscountDialogBinding;
import coroutines.Dispatchers;
import coroutines.EventLoop;
import coroutines.EventLoops;
import coroutines.Job;
import coroutines.JobImpl;
import coroutines.MainCoroutineDispatcher;
import coroutines.UndispatchedCoroutine;

import dispatch.DispatchedContinuation;
import dispatch.DispatcherHolder;
import dispatch.ThreadContextUtils;

import flags.FlagValue;
import flags.FlagValueProvider;
import flags.FlagValues;

import handlers.HandlerProvider;
import handlers.MainThreadHolder;

import jsonadapters.BuiltInAdapters;

import jsonmodel.JsonNode;
import jsonmodel.ValueAdapter;

import jsonstream.JsonOutputWriter;

import markers.Sentinel;

import measurement.FlagStore;

import permissions.PermissionCompat;

import tasks.Result;
import tasks.ResultWrapper;
import tasks.Results;

import util.PackageUtils;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SharedHelpers
        implements KeySerializer,
                   HandlerProvider,
                   Tracker,
                   ResultWrapper,
                   Releasable,
                   KeyRegistryProvider,
                   FlagValueProvider {

    public static final SharedHelpers INSTANCE;
    public static final SharedHelpers DEFAULT_INSTANCE;
    public static final SharedHelpers NULL_INSTANCE;
    public static final ThreadPoolExecutorFactory IO_EXECUTOR;
    public static final ThreadPoolExecutorFactory SINGLE_THREAD_EXECUTOR;
    public static final AnalyticsConfigHelper EMPTY_CONTEXT;
    /**
     * These two markers are fresh Sentinel instances, distinct by reference from each other and
     * from any other value.
     */
    public static final Sentinel REUSABLE_CLAIMED_SENTINEL;
    public static final Sentinel UNDEFINED_SENTINEL;
    public static final MainDispatcherFactory MAIN_DISPATCHER;
    public static final OneTimeExecutor ONE_TIME_EXECUTOR;

    static {
        ONE_TIME_EXECUTOR = new OneTimeExecutor(1);
        INSTANCE = new SharedHelpers();
        SINGLE_THREAD_EXECUTOR = new ThreadPoolExecutorFactory(4);
        MAIN_DISPATCHER = new MainDispatcherFactory(5);
        IO_EXECUTOR = new ThreadPoolExecutorFactory(6);
        DEFAULT_INSTANCE = new SharedHelpers();
        // Building this instance forces AnalyticsConfigHelper's static initializer to run first.
        // The null argument is ignored by that constructor.
        EMPTY_CONTEXT = new AnalyticsConfigHelper(null);
        NULL_INSTANCE = new SharedHelpers();
        UNDEFINED_SENTINEL = new Sentinel("UNDEFINED", 3);
        REUSABLE_CLAIMED_SENTINEL = new Sentinel("REUSABLE_CLAIMED", 3);
    }

    /**
     * Returns 0 when granted, -1 when the runtime permission is denied or no package can be found,
     * and -2 when the permission is held but its app-op is not allowed.
     */
    public static final int checkPermissionGranted(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // The plain permission check comes first. A denial here ends the method before any app-op
        // lookup.
        int checkPermission = context.checkPermission(permission, pid, uid);
        if (checkPermission == -1) {
            return -1;
        }
        String op = null;
        // Below API 23 no app-op name is looked up, so op stays null and a granted permission is
        // reported as 0.
        if (Build.VERSION.SDK_INT >= 23) {
            op = PermissionCompat.Api23.toOpString(permission);
        }
        // Permissions with no associated app-op count as granted once the check above has passed.
        if (op == null) {
            return 0;
        }
        // Without a package name, the first package registered for this uid is used. If there is
        // none, the result is -1.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid != null && packagesForUid.length > 0) {
                packageName = packagesForUid[0];
            } else {
                return -1;
            }
        }
        // When the uid or the package does not match this app, the app-op is checked against the
        // resolved package, and any non-zero mode becomes -2.
        if (!(android.os.Process.myUid() == uid && PackageUtils.isSamePackage(context.getPackageName(), packageName))) {
            return PermissionCompat.checkOp(context, op, packageName) != 0 ? -2 : 0;
        }
        // On API 29 and later the op is checked for the Binder calling uid first. Only if that is
        // allowed is it checked again for this uid under the context's op package name, so either
        // refusal yields -2.
        if (Build.VERSION.SDK_INT >= 29) {
            AppOpsManager appOpsManager = PermissionCompat.Api29.getAppOpsManager(context);
            int checkOpNoThrow = PermissionCompat.Api29.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName);
            if (checkOpNoThrow == 0) {
                checkOpNoThrow = PermissionCompat.Api29.checkOpNoThrow(appOpsManager, op, uid, PermissionCompat.Api29.getOpPackageName(context));
            }
            if (checkOpNoThrow != 0) {
                return -2;
            }
            return 0;
        }
        // Before API 29 a single checkOp against the package decides between 0 and -2.
        if (PermissionCompat.checkOp(context, op, packageName) != 0) {
            return -2;
        }
        return 0;
    }

    public SharedHelpers(int i) {
    }

    public SharedHelpers() {
    }

    /**
     * The thread count is clamped to 2..4. With 8 processors it is max(2, min(7, 4)) = 4, and with
     * 2 processors it is max(2, min(1, 4)) = 2.
     */
    public static final Executor createFixedThreadPool(boolean isTaskExecutor) {
        workers.NamedThreadFactory namedThreadFactory = new workers.NamedThreadFactory(isTaskExecutor);
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), namedThreadFactory);
        // Kotlin's runtime check throws if the factory returned null, so callers get a non-null
        // executor.
        runtime.Intrinsics.checkNotNullExpressionValue(newFixedThreadPool, "newFixedThreadPool(\n    \u2026)),\n        factory\n    )");
        return newFixedThreadPool;
    }

    // Returns the scope stored under the job key, or stores a new one.
    public static final CoroutineScope getViewModelScope(ViewModel viewModel) {
        // A null ViewModel throws here at once rather than failing later.
        runtime.Intrinsics.checkNotNullParameter(viewModel, "<this>");
        HashMap bagOfTags = viewModel.mBagOfTags;
        Object tag;
        // A missing tag map means no scope has been stored yet, so the method falls through to
        // create one.
        if (bagOfTags == null) {
            tag = null;
        } else {
            // The read is synchronized on the tag map because other threads may store tags into it
            // concurrently.
            synchronized (bagOfTags) {
                tag = viewModel.mBagOfTags.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            }
        }
        // A non-null tag found under the job key is reused, so repeated calls on one ViewModel
        // share one scope and its job.
        CoroutineScope coroutineScope = (CoroutineScope) tag;
        if (coroutineScope != null) {
            return coroutineScope;
        }
        // The new context combines a fresh job with the main dispatcher's immediate variant, so
        // work started on the main thread can run without being re-posted.
        CompletableJob job = Preconditions.newJob();
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        MainCoroutineDispatcher immediate = DispatcherHolder.dispatcher.getImmediate();
        CoroutineContext context = CoroutineContext.DefaultImpls.INSTANCE.plus((JobImpl) job, immediate);
        // setTagIfAbsent returns whatever value ends up stored, so if another call stored a scope
        // first, that scope is returned and the new one is dropped.
        return viewModel.setTagIfAbsent("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", new CloseableCoroutineScope(context));
    }

    /**
     * Resumes a continuation with a result. Dispatched continuations go through their dispatcher
     * when it asks for dispatch, are queued if an unconfined loop is already running on this
     * thread, and otherwise run inline on the thread's event loop. Plain continuations are resumed
     * directly.
     */
    public static final void resumeCancellableWith(Continuation continuation, Object result, PremiumPrefs prefs) {
        EventLoop eventLoop;
        Object state;
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            // The result is converted to a completion state, with prefs passed along for
            // cancellable outcomes. That state is what gets stored when the resume is deferred.
            state = completion.CompletionStateKt.toState(result, prefs);
            ContinuationDispatcher dispatcher = dispatchedContinuation.dispatcher;
            dispatchedContinuation.getContext();
            // When the dispatcher needs to dispatch, the state and resume mode are stored on the
            // continuation before dispatch, because the dispatched run reads them from there.
            if (dispatcher.needsDispatch()) {
                dispatchedContinuation._state = state;
                dispatchedContinuation.resumeMode = 1;
                dispatchedContinuation.dispatcher.dispatch(dispatchedContinuation.getContext(), dispatchedContinuation);
                return;
            }
            EventLoops eventLoops = EventLoops.INSTANCE;
            eventLoop = EventLoops.getEventLoop();
            // When an unconfined loop is already active, the continuation is queued instead of
            // resumed, which avoids nested resumes growing the stack.
            if (eventLoop.isUnconfinedLoopActive()) {
                dispatchedContinuation._state = state;
                dispatchedContinuation.resumeMode = 1;
                eventLoop.dispatchUnconfined(dispatchedContinuation);
                return;
            }
            // The use count stays raised while the continuation runs inline, and the decrement on
            // the exit paths balances it.
            eventLoop.incrementUseCount(true);
            try {
                CoroutineContext context = dispatchedContinuation.getContext();
                Job job = (Job) context.get(Job.Companion.KEY);
                // If the context's job is already inactive, the continuation resumes with that
                // job's CancellationException instead of the result, and a cancellable state is
                // told about the cancellation first.
                if (job != null && !job.isActive()) {
                    CancellationException cancellationException = job.getCancellationException();
                    if (state instanceof CancellableState) {
                        ((CancellableState) state).onCancellation.handle(cancellationException);
                    }
                    dispatchedContinuation.resumeWith(outcome.ResultKt.createFailure(cancellationException));
                } else {
                    CoroutineContext coroutineContext = dispatchedContinuation.continuation.getContext();
                    Object countOrElement = dispatchedContinuation.countOrElement;
                    // The thread context is switched to the continuation's context for the resume.
                    // The finally block restores it unless an undispatched coroutine still owns
                    // it.
                    Object updateThreadContext = ThreadContextUtils.updateThreadContext(coroutineContext, countOrElement);
                    UndispatchedCoroutine updateUndispatched = updateThreadContext != ThreadContextUtils.NO_THREAD_ELEMENTS ? DiscountDialogBinding.updateUndispatched(dispatchedContinuation.continuation, coroutineContext, updateThreadContext) : null;
                    try {
                        dispatchedContinuation.continuation.resumeWith(result);
                    } finally {
                        if (updateUndispatched == null || updateUndispatched.clearThreadContext()) {
                            ThreadContextUtils.restoreThreadContext(coroutineContext, updateThreadContext);
                        }
                    }
                }
                // Drains any unconfined events queued during the resume before the loop's use
                // count is lowered.
                do {
                } while (eventLoop.processUnconfinedEvent());
            } catch (Throwable throwable) {
                // Anything thrown while resuming is handed to handleFatalException. If that also
                // throws, the use count is lowered before rethrowing.
                try {
                    dispatchedContinuation.handleFatalException(throwable, null);
                } catch (Throwable fatal) {
                    eventLoop.decrementUseCount(true);
                    throw fatal;
                }
            }
            eventLoop.decrementUseCount(true);
        } else {
            // Other continuation types have no dispatcher, so they are resumed directly with the
            // raw result.
            continuation.resumeWith(result);
        }
    }

    /**
     * The primary flag wins over the secondary: primary true gives VARIANT_C, primary false and
     * secondary true gives VARIANT_A, and both false gives VARIANT_E. A null flag value fails when
     * it is unboxed.
     */
    public static VariantSpec getBillingMode() {
        if (((Boolean) RemoteFlags.instance.settings.get(FlagKeys.FLAG_PRIMARY)).booleanValue()) {
            return Variant.VARIANT_C;
        } else if (((Boolean) RemoteFlags.instance.settings.get(FlagKeys.FLAG_SECONDARY)).booleanValue()) {
            return Variant.VARIANT_A;
        } else {
            return Variant.VARIANT_E;
        }
    }

    /**
     * Builds a KeysetInfo entry for every key in every group of the keyset, records the
     * annotations and, when a primary key exists, its id.
     */
    public static KeysetInfo buildKeysetInfo(Keyset keyset) {
        KeysetInfoBuilder builder = new KeysetInfoBuilder();
        Annotations annotations = keyset.annotations;
        // A builder whose entries list is null has already been built. Every mutating step below
        // checks this before changing it.
        if ((ArrayList) builder.entries == null) {
            throw new IllegalStateException("setAnnotations cannot be called after build()");
        }
        builder.annotations = annotations;
        Iterator iterator = keyset.getAll().iterator();
        while (iterator.hasNext()) {
            for (KeysetKey key : (List<KeysetKey>) iterator.next()) {
                // The stored status is offset by 2, so 3 maps to ENABLED, 4 to DISABLED and 5 to
                // DESTROYED. Any other value throws.
                int status = key.status - 2;
                KeyStatus keyStatus;
                if (status != 1) {
                    if (status != 2) {
                        if (status != 3) {
                            throw new IllegalStateException("Unknown key status");
                        }
                        keyStatus = KeyStatus.DESTROYED;
                    } else {
                        keyStatus = KeyStatus.DISABLED;
                    }
                } else {
                    keyStatus = KeyStatus.ENABLED;
                }
                int keyId = key.keyId;
                String typeUrl = key.typeUrl;
                // The 34-character prefix "type.googleapis.com/google.crypto." is removed, so
                // ".../google.crypto.tink.HmacKey" becomes "tink.HmacKey". Other URLs are kept
                // whole.
                if (typeUrl.startsWith("type.googleapis.com/google.crypto.")) {
                    typeUrl = typeUrl.substring(34);
                }
                String prefixName = key.outputPrefixType.name();
                ArrayList entries = (ArrayList) builder.entries;
                if (entries == null) {
                    throw new IllegalStateException("addEntry cannot be called after build()");
                }
                entries.add(new KeysetEntry(keyStatus, keyId, typeUrl, prefixName));
            }
        }
        // With no primary key, primaryKeyId is left at the builder's default.
        KeysetKey primary = keyset.primary;
        if (primary != null) {
            int primaryKeyId = primary.keyId;
            if ((ArrayList) builder.entries == null) {
                throw new IllegalStateException("setPrimaryKeyId cannot be called after build()");
            }
            builder.primaryKeyId = primaryKeyId;
        }
        // A security exception from build is rethrown as an unchecked IllegalStateException.
        try {
            return builder.build();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes a debug message only when debug logging is enabled for the Crashlytics tag. The
     * bundle is not read.
     */
    @Override
    public final void logSkippedCrashlyticsEvent(Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    /**
     * Writes the key URI into a KmsAeadKey message and stores its bytes under the KMS AEAD type
     * URL with a RAW prefix. This is the form that AnalyticsConfigHelper.parseParameters accepts.
     */
    @Override
    public KeyData serializeKey(Key key) {
        KmsAeadParameters parameters = (KmsAeadParameters) key;
        ExtensionRegistry extensionRegistry = ProtoRegistries.REGISTRY;
        KeyDataProtoBuilder keyDataBuilder = KeyDataProto.newBuilder();
        keyDataBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        ProtoBuilder keyFormatBuilder = KmsAeadKey.newBuilder();
        String keyUri = parameters.keyUri;
        // copyOnWrite makes the builder's instance a private mutable copy before the setter
        // changes it.
        keyFormatBuilder.copyOnWrite();
        KmsAeadKey.setKeyUri((KmsAeadKey) keyFormatBuilder.instance, keyUri);
        keyDataBuilder.setValue(((KmsAeadKey) keyFormatBuilder.build()).toByteString());
        // The prefix is fixed to RAW, because parseParameters rejects any other prefix for this
        // key type.
        keyDataBuilder.setOutputPrefixType(OutputPrefixType.RAW);
        return KeyDataWrapper.wrap((KeyDataProto) keyDataBuilder.build());
    }

    /**
     * Returns the flag store's enabled state as a boxed Boolean.
     */
    @Override
    public Object getFlagValue() {
        FlagValue flagValue = FlagValues.DEFAULT;
        return FlagStore.INSTANCE.get().isEnabled();
    }

    /**
     * Serializes the JSON tree element by element to the writer through the built-in tree adapter.
     * Write errors propagate as IOException.
     */
    public static void writeTo(JsonNode element, JsonOutputWriter writer) throws IOException {
        ((ValueAdapter) BuiltInAdapters.TREE_ADAPTER).write(writer, (Object) element);
    }

    /**
     * Catching InterruptedException clears the thread's interrupt flag, so it is set again here
     * for code further up the stack to see.
     */
    public static void restoreInterruptIfNeeded(Throwable throwable) {
        if (throwable instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Two nulls are equal and one null is not. Otherwise the bundles must have the same size and
     * the same keys, with values compared recursively for nested bundles, element by element for
     * arrays, and with equals for everything else.
     */
    public static boolean bundlesEqual(Bundle bundle, Bundle other) {
        if (bundle == null || other == null) {
            return bundle == null && other == null;
        } else if (bundle.size() != other.size()) {
            return false;
        } else {
            // With the sizes already equal, requiring every key of bundle to be in other makes the
            // two key sets identical.
            for (String key : bundle.keySet()) {
                if (other.containsKey(key)) {
                    Object value = bundle.get(key);
                    Object otherValue = other.get(key);
                    if (value == null || otherValue == null) {
                        // A null on one side only makes them unequal; two nulls go on to the next key.
                        if (value != null || otherValue != null) {
                            return false;
                        }
                    } else if (value instanceof Bundle) {
                        // Nested bundles are compared with this same method, so equality holds at
                        // every depth.
                        if (!(otherValue instanceof Bundle) || !bundlesEqual((Bundle) value, (Bundle) otherValue)) {
                            return false;
                        }
                    } else if (value.getClass().isArray()) {
                        int length = Array.getLength(value);
                        if (!otherValue.getClass().isArray() || length != Array.getLength(otherValue)) {
                            return false;
                        }
                        for (int i = 0; i < length; i++) {
                            Object item = Array.get(value, i);
                            Object otherItem = Array.get(otherValue, i);
                            if (!objects.PremiumPrefs.areEqual(item, otherItem)) {
                                return false;
                            }
                        }
                        continue;
                    } else if (!value.equals(otherValue)) {
                        return false;
                    }
                } else {
                    // A key present only in the first bundle makes them unequal.
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Returns the main-thread handler from MainThreadHolder after a null check, so a missing
     * handler fails instead of returning null.
     */
    @Override
    public Object getHandler() {
        Handler handler = MainThreadHolder.handler;
        Preconditions.checkNotNull(handler);
        return handler;
    }

    /**
     * The resource must be a ManagedResource, or the cast throws ClassCastException.
     */
    @Override
    public void release(Object resource) {
        ((ManagedResource) resource).release();
    }

    /**
     * Opens the connection, sets it to GET, connects and wraps it. Malformed URLs and connection
     * failures throw IOException before any response object exists.
     */
    public final http.HttpResponse fetchUrlResponse(String url) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new http.HttpResponse(httpURLConnection);
    }

    /**
     * Each call returns a new iterator over the matches of the pattern in the sequence, so
     * iterators do not share position.
     */
    @Override
    public Iterator matchIterator(Pattern pattern, CharSequence sequence) {
        return new MatchIterator(pattern, sequence);
    }

    /**
     * The argument is not read. The returned result always holds Boolean.TRUE.
     */
    @Override
    public final Result wrapResult(Object value) {
        return Results.of(Boolean.TRUE);
    }
}

/*
 * Constructs, once per instance, a provider graph for one ad view from an AppComponent,
 * AppDependencies, a RequestConfig and a ViewModule, then serves emitters, dispatchers and
 * assembled ad objects from it. Most providers are wrapped with CachedProviders.cached and fed
 * into later factories. Each listener group is a SetProvider built from a list of single providers
 * and a list of collection providers, then passed to the factory that wraps it. The public methods
 * call get() only when invoked, and createAdEventEmitter builds its listener set by hand on each
 * call for createAdAssembly, createAdBundle and createPresentation.
 */
package app.ui.wiring;

import android.content.Context;
import android.view.View;

import app.concurrent.ObservableFuture;
import app.config.RequestConfig;
import app.core.SharedHelpers;
import app.defaults.DefaultSources;
import app.factories.AdEmitterFactory;
import app.handlers.HandlerFactories;
import app.listeners.ListenerSets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Wires the providers and listener sets used by a single ad view.
 */
public final class ComponentGraph extends AdComponent {
    public final AppComponent component;
    public final AppDependencies dependencies;
    public final com.bumptech.glide.manager.g_2 requestManager;
    public final androidx.activity.a0_2 lifecycleRegistry;
    public final ViewModule viewProvider;
    public final RequestConfig requestConfig;
    public final EventTracker eventTracker;
    public final SharedHelpers listenerRegistry;
    /**
     * A single AdRequestHolder made from requestConfig in the constructor; the same instance goes
     * to the clock, executor, loader, listener, tracker, emitter, renderer and adLoader factories
     * below.
     */
    public final AdRequestHolder stateHolder;
    public final Provider sharedExecutor;
    public final Provider fragmentCache;
    public final Provider networkClient;
    public final Provider clock;
    public final Provider storage;
    public final Provider fileProvider;
    public final Provider retryPolicy;
    public final Provider networkDispatcher;
    public final Provider loginManager;
    public final ViewContextFactory viewContextFactory;
    public final ViewContextProvider viewContextProvider;
    public final LifecycleBindingFactory lifecycleBinding;
    /**
     * The view-model group, whose result feeds adEventDispatcher rather than an emitter factory.
     */
    public final SetProvider viewModelProvider;
    public final Provider adEventDispatcher;
    public final Provider handler;
    public final Provider lifecycleObserver;
    public final RequestConfigFactory requestConfigFactory;
    public final RequestInfoFactory requestInfoFactory;
    public final Provider appContextProvider;
    public final Provider defaultProvider;
    public final Provider contentLoader;
    public final Provider mediationLoader;
    public final ViewAdapterFactory viewAdapterFactory;
    public final Provider videoListener;
    public final VideoBindingFactory videoBinding;
    public final Provider contentListener;
    public final VideoBindingFactory contentBinding;
    public final SetProvider loadListeners;
    public final Provider loadEmitter;
    public final Provider primaryTracker;
    public final Provider secondaryTracker;
    public final Provider trackerBinding;
    public final Provider handlerBinding;
    public final Provider networkState;
    public final Provider networkStateBinding;
    public final VideoClickBindingFactory videoClickBinding;
    public final SetProvider clickListeners;
    public final Provider clickEmitter;
    public final Provider sessionListener;
    public final SessionBindingFactory sessionBinding;
    public final Provider trackerImpressionBinding;
    public final Provider handlerImpressionBinding;
    public final Provider handlerRewardBinding;
    public final SetProvider rewardListeners;
    public final Provider rewardEmitter;
    public final NetworkStateFactory rewardBinding;
    public final VideoImpressionFactory videoImpressionBinding;
    public final Provider networkImpressionBinding;
    public final SetProvider impressionListeners;
    public final Provider impressionEmitter;
    public final RewardBindingFactory videoAdBinding;
    public final SetProvider adListeners;
    public final Provider adEmitter;
    public final Provider stateObserver;
    public final StateBindingFactory stateBinding;
    public final SetProvider stateListeners;
    public final Provider stateEmitter;
    public final Provider handlerAppEventBinding;
    public final SetProvider appEventListeners;
    public final Provider appEventEmitter;
    public final Provider handlerVideoBinding;
    public final FileProviderFactory rewardVideoBinding;
    public final SetProvider videoListeners;
    public final Provider videoEmitter;
    public final Provider completionListener;
    public final Provider fragmentBinding;
    public final Provider loadBinding;
    public final SessionBindingFactory loadManagerBinding;
    public final Provider handlerMetadataBinding;
    public final SetProvider metadataListeners;
    public final Provider metadataEmitter;
    public final SetProvider consentListeners;
    public final Provider consentEmitter;
    public final Provider trackerPairBinding;
    public final SetProvider trackerListeners;
    public final Provider trackerEmitter;
    public final Provider handlerClosedBinding;
    public final HandlerVideoFactory videoClosedBinding;
    public final SetProvider closedListeners;
    public final ClosedListenerSource closedListenerSource;
    public final Provider trackerClosedBinding;
    public final SetProvider closedTrackerListeners;
    public final Provider closedEmitter;
    public final CompletionBindingFactory completionBinding;
    public final SessionViewFactory sessionViewBinding;
    public final ViewContextBindingFactory viewContextBinding;
    public final VideoActivityFactory videoActivityBinding;
    public final SetProvider activityListeners;
    public final ActivityEmitterFactory activityEmitterFactory;
    public final RequestTargetingFactory requestTargetingFactory;
    public final RendererFactory renderer;
    public final SetProvider rendererListeners;
    public final RendererEmitterFactory rendererEmitterFactory;
    public final AdLoaderFactory adLoader;
    public final ViewEventSourceFactory viewEventSource;
    public final ViewStateFactory viewStateFactory;
    /**
     * Passed to adController and later wrapped by CachedProviders.lazy in createPresentation.
     */
    public final DelegateProvider delegateController;
    public final AdControllerFactory adController;
    public final ControllerProviderFactory controllerProvider;
    public final CompletionViewFactory completionViewBinding;
    public final NetworkStateSourceFactory networkStateSource;
    public final Provider networkStateProvider;
    public final TrackerPairFactory networkViewBinding;
    public final Provider dispatcherBinding;
    public final SetProvider sessionListeners;
    public final Provider sessionEmitter;
    public final Provider sessionHelper;
    public final Provider trackedSession;
    public final ViewEventBindingFactory viewEventBinding;
    public final SetProvider viewEventListeners;
    public final Provider viewEventEmitter;
    public final Provider presenter;

    /**
     * Each step only creates providers and factories; nothing is resolved with get() here. The
     * order is forced: a final field must be definitely assigned before it is read by simple name.
     * A provider must therefore be assigned above every line that passes it on, and moving a line
     * above its inputs stops the class compiling.
     */
    public ComponentGraph(AppComponent component, AppDependencies dependencies, RequestConfig requestConfig, ViewModule viewProvider) {
        this.component = component;
        this.dependencies = dependencies;
        // Made here per graph rather than taken from dependencies; requestManager is shared by
        // fragmentCache, fragmentBinding and loadManagerBinding, and lifecycleRegistry is used
        // only by lifecycleBinding.
        this.requestManager = new com.bumptech.glide.manager.g_2();
        this.lifecycleRegistry = new androidx.activity.a0_2(null);
        this.viewProvider = viewProvider;
        this.requestConfig = requestConfig;
        this.eventTracker = new EventTracker();
        this.listenerRegistry = new SharedHelpers();
        this.stateHolder = new AdRequestHolder(requestConfig);

        // SharedExecutorFactory is used again for trackerBinding with two tracker providers, an
        // executor source and 0. The same pattern of one class with different arguments and a
        // different trailing number recurs below, so an edit must follow each field's own
        // arguments rather than its factory's name.
        sharedExecutor = CachedProviders.cached(new SharedExecutorFactory(dependencies.appContext, stateHolder, component.contextModule, 1));
        fragmentCache = CachedProviders.cached(new FragmentCacheFactory(requestManager, sharedExecutor, 0));
        networkClient = CachedProviders.cached(new NetworkClientFactory(component.networkSource, 1));
        clock = CachedProviders.cached(new ClockFactory(stateHolder, 2));
        // storage needs clock, fileProvider and retryPolicy need storage, and networkDispatcher
        // needs both of those, so these assignments have to stay in this order.
        storage = CachedProviders.cached(new StorageFactory(component.resourceModule, clock, DefaultSources.timeSource, 1));
        fileProvider = CachedProviders.cached(new FileProviderFactory(component.appContextModule, storage, 0));
        retryPolicy = CachedProviders.cached(new RetryPolicyFactory(storage, networkClient, com.bumptech.glide.manager.g_2.z, 0));
        // networkDispatcher is later used by loginManager, networkImpressionBinding,
        // dispatcherBinding, the presenter and createAdSummary.
        networkDispatcher = CachedProviders.cached(new NetworkDispatcherFactory(networkClient, fileProvider, component.executor, retryPolicy, component.scheduler, 0));
        // One ExecutorSource read from a static field and given to the listener-side bindings
        // below, such as the video, tracker, network-state and reward bindings; handler-based
        // bindings take component.executor instead.
        ExecutorSource listenerExecutor = com.bumptech.glide.manager.h_2.y;
        loginManager = CachedProviders.cached(new LoginManagerFactory(networkDispatcher, listenerExecutor, clock, 0));
        // viewContextFactory goes unwrapped to videoListener, sessionListener and adController,
        // while lifecycleBinding gets it through viewContextProvider.
        viewContextFactory = new ViewContextFactory(viewProvider);
        viewContextProvider = new ViewContextProvider(viewContextFactory);
        lifecycleBinding = new LifecycleBindingFactory(lifecycleRegistry, viewContextProvider, 4);

        int marker = SetProvider.marker;
        // Each listener group pairs a list of single providers with a list of collection
        // providers, and each list's capacity equals its number of adds. The adds are interleaved,
        // but only the order within a list counts. viewModels ends as fragmentCache then
        // lifecycleBinding, and viewModelSets as the two dependency bindings then loginManager.
        List viewModels = new ArrayList<>(2);
        List viewModelSets = new ArrayList<>(3);
        viewModelSets.add(dependencies.viewModelBindings);
        viewModelSets.add(dependencies.extraViewModelBindings);
        viewModels.add(fragmentCache);
        viewModelSets.add(loginManager);
        viewModels.add(lifecycleBinding);
        viewModelProvider = new SetProvider(viewModels, viewModelSets);

        // The same dispatcher is passed to adLoader and resolved by createPresentation and
        // getAdEventDispatcher.
        adEventDispatcher = CachedProviders.cached(new AdEventDispatcherFactory(viewModelProvider, 0));
        // handler is shared by lifecycleObserver, by every handler-prefixed binding and by
        // adLoader, and it is resolved in createPresentation.
        handler = CachedProviders.cached(HandlerFactories.handlerFactory);
        lifecycleObserver = CachedProviders.cached(new LifecycleObserverFactory(handler, component.executor, 3));
        // Both wrap the same requestConfig. requestConfigFactory reaches videoListener, the two
        // trackers and adLoader, while requestInfoFactory reaches mediationLoader and renderer.
        requestConfigFactory = new RequestConfigFactory(requestConfig);
        requestInfoFactory = new RequestInfoFactory(requestConfig);
        appContextProvider = CachedProviders.cached(new AppContextFactory(component.appContextModule, 2));
        defaultProvider = CachedProviders.cached(Checks.defaultFactory);
        // contentLoader needs appContextProvider and defaultProvider above it, feeds
        // mediationLoader, and is also passed straight to the presenter.
        contentLoader = CachedProviders.cached(new ContentLoaderFactory(component.appContextModule, component.loaderModule, appContextProvider, defaultProvider, listenerExecutor, component.cacheSource, component.clockSource, 0));
        mediationLoader = CachedProviders.cached(new MediationLoaderFactory(component.configSource, component.settingsSource, stateHolder, requestInfoFactory, contentLoader, dependencies.mediationConfig, 1));
        viewAdapterFactory = new ViewAdapterFactory(viewProvider);
        // videoListener is the source for six bindings built later, in the load, click,
        // impression, ad, closed and activity groups, and is resolved directly in
        // createAdEventEmitter, so changes to its inputs reach all those groups.
        videoListener = CachedProviders.cached(new VideoListenerFactory(component.appContextModule, component.executor, component.clockSource, requestConfigFactory, stateHolder, dependencies.videoConfig, mediationLoader, viewAdapterFactory, viewContextFactory, component.flagsSource, dependencies.videoSettings, component.videoModule, dependencies.mediationConfig, dependencies.rendererModule));
        // VideoBindingFactory serves videoBinding with 0, contentBinding with 2 and
        // handlerImpressionBinding with 1, each time with a different source provider.
        videoBinding = new VideoBindingFactory(videoListener, listenerExecutor, 0);
        contentListener = CachedProviders.cached(new ContentListenerFactory(stateHolder, component.contentModule, 0));
        contentBinding = new VideoBindingFactory(contentListener, listenerExecutor, 2);

        // The load group ends as loadListenerBinding, lifecycleObserver, videoBinding and
        // contentBinding for single entries, with the two dependency collections for the rest.
        List loadBindings = new ArrayList<>(4);
        List loadBindingSets = new ArrayList<>(2);
        loadBindings.add(dependencies.loadListenerBinding);
        loadBindingSets.add(dependencies.loadListenerBindings);
        loadBindingSets.add(dependencies.extraLoadListenerBindings);
        loadBindings.add(lifecycleObserver);
        loadBindings.add(videoBinding);
        loadBindings.add(contentBinding);
        loadListeners = new SetProvider(loadBindings, loadBindingSets);
        // loadEmitter is wrapped again by loadBinding for the metadata group, and also goes to the
        // presenter, createAdAssembly and createAdBundle.
        loadEmitter = CachedProviders.cached(new LoadEmitterFactory(loadListeners, 1));

        // Every binding that takes primaryTracker also takes secondaryTracker: trackerBinding,
        // trackerImpressionBinding, trackerPairBinding and trackerClosedBinding.
        primaryTracker = CachedProviders.cached(new PrimaryTrackerFactory(component.appContextModule, component.sessionSource, component.analyticsSource, requestConfigFactory, stateHolder, component.configSource, 0));
        secondaryTracker = CachedProviders.cached(new SecondaryTrackerFactory(component.appContextModule, component.sessionSource, requestConfigFactory, stateHolder, component.configSource, component.versionSource, dependencies.sessionConfig, 0));
        trackerBinding = CachedProviders.cached(new SharedExecutorFactory(primaryTracker, listenerExecutor, secondaryTracker, 0));
        handlerBinding = CachedProviders.cached(new HandlerBindingFactory(handler, component.executor, 0));
        // networkState is built from a component source and a dependency module, then wrapped with
        // listenerExecutor by the same factory class using 2; only the wrapped form joins the
        // click group, as a collection entry.
        networkState = CachedProviders.cached(new NetworkStateFactory(component.networkStateSource, dependencies.networkModule, 1));
        networkStateBinding = CachedProviders.cached(new NetworkStateFactory(networkState, listenerExecutor, 2));
        videoClickBinding = new VideoClickBindingFactory(videoListener, listenerExecutor, 0);

        // Five single entries (two from dependencies, then the tracker, handler and video-click
        // bindings) and three collection entries (two from dependencies, then
        // networkStateBinding).
        List clickBindings = new ArrayList<>(5);
        List clickBindingSets = new ArrayList<>(3);
        clickBindings.add(dependencies.clickListenerBinding);
        clickBindings.add(dependencies.extraClickListenerBinding);
        clickBindingSets.add(dependencies.clickListenerBindings);
        clickBindingSets.add(dependencies.extraClickListenerBindings);
        clickBindings.add(trackerBinding);
        clickBindings.add(handlerBinding);
        clickBindingSets.add(networkStateBinding);
        clickBindings.add(videoClickBinding);
        clickListeners = new SetProvider(clickBindings, clickBindingSets);
        // Built with ClockFactory, the class that also builds clock from stateHolder; here it
        // takes the click group instead.
        clickEmitter = CachedProviders.cached(new ClockFactory(clickListeners, 3));

        // sessionListener reaches the impression group through sessionBinding, the activity group
        // through sessionViewBinding, and createAdEventEmitter directly.
        sessionListener = CachedProviders.cached(new SessionListenerFactory(component.appContextModule, viewContextFactory, stateHolder, component.resourceModule, 0));
        sessionBinding = new SessionBindingFactory(viewProvider, sessionListener, 0);
        trackerImpressionBinding = CachedProviders.cached(new ImpressionBindingFactory(primaryTracker, listenerExecutor, secondaryTracker, 1));
        handlerImpressionBinding = CachedProviders.cached(new VideoBindingFactory(handler, component.executor, 1));
        handlerRewardBinding = CachedProviders.cached(new RewardBindingFactory(handler, component.executor, 1));

        // The reward group must exist before the impression and video groups. rewardEmitter,
        // wrapped with listenerExecutor, becomes rewardBinding in impressions and
        // rewardVideoBinding in video.
        List rewardBindings = new ArrayList<>(1);
        List rewardBindingSets = new ArrayList<>(1);
        rewardBindingSets.add(dependencies.rewardListenerBindings);
        rewardBindings.add(handlerRewardBinding);
        rewardListeners = new SetProvider(rewardBindings, rewardBindingSets);
        rewardEmitter = CachedProviders.cached(new RewardEmitterFactory(rewardListeners, stateHolder, 1));
        rewardBinding = new NetworkStateFactory(rewardEmitter, listenerExecutor, 0);
        videoImpressionBinding = new VideoImpressionFactory(videoListener, listenerExecutor, 0);
        // Placed in the impression group's collection list, not its single list.
        networkImpressionBinding = CachedProviders.cached(new NetworkImpressionFactory(networkDispatcher, listenerExecutor, clock, 1));

        // Seven single entries in this order: the two dependency bindings, then the session,
        // tracker, handler, reward and video-impression bindings. There are also three collection
        // entries.
        List impressionBindings = new ArrayList<>(7);
        List impressionBindingSets = new ArrayList<>(3);
        impressionBindings.add(dependencies.impressionListenerBinding);
        impressionBindings.add(dependencies.extraImpressionListenerBinding);
        impressionBindingSets.add(dependencies.impressionListenerBindings);
        impressionBindingSets.add(dependencies.extraImpressionListenerBindings);
        impressionBindings.add(sessionBinding);
        impressionBindings.add(trackerImpressionBinding);
        impressionBindings.add(handlerImpressionBinding);
        impressionBindings.add(rewardBinding);
        impressionBindings.add(videoImpressionBinding);
        impressionBindingSets.add(networkImpressionBinding);
        impressionListeners = new SetProvider(impressionBindings, impressionBindingSets);
        // impressionEmitter is needed by completionListener, so it must be built before that
        // listener. It is also returned by getImpressionEmitter and used in the assembly, bundle
        // and summary methods.
        impressionEmitter = CachedProviders.cached(new ImpressionEmitterFactory(impressionListeners, 3));
        videoAdBinding = new RewardBindingFactory(videoListener, listenerExecutor, 0);

        List adBindings = new ArrayList<>(1);
        List adBindingSets = new ArrayList<>(1);
        adBindingSets.add(dependencies.adListenerBindings);
        adBindings.add(videoAdBinding);
        adListeners = new SetProvider(adBindings, adBindingSets);
        // adEmitter goes to adLoader and is resolved again in createPresentation.
        adEmitter = CachedProviders.cached(new AdEmitterFactory(adListeners, 2));
        // stateObserver reads stateHolder and settingsSource and reaches the state group only
        // through stateBinding.
        stateObserver = CachedProviders.cached(new VideoClickBindingFactory(stateHolder, component.settingsSource, 2));
        stateBinding = new StateBindingFactory(stateObserver, 1);

        List stateBindings = new ArrayList<>(1);
        List stateBindingSets = new ArrayList<>(1);
        stateBindingSets.add(dependencies.stateListenerBindings);
        stateBindings.add(stateBinding);
        stateListeners = new SetProvider(stateBindings, stateBindingSets);
        // stateEmitter is used by adController and resolved in createPresentation and
        // createAdSummary.
        stateEmitter = CachedProviders.cached(new StateEmitterFactory(stateListeners, 2));
        handlerAppEventBinding = CachedProviders.cached(new RewardEmitterFactory(handler, component.executor, 0));

        List appEventBindings = new ArrayList<>(1);
        List appEventBindingSets = new ArrayList<>(1);
        appEventBindingSets.add(dependencies.appEventListenerBindings);
        appEventBindings.add(handlerAppEventBinding);
        appEventListeners = new SetProvider(appEventBindings, appEventBindingSets);
        // NetworkClientFactory builds networkClient with 1, appEventEmitter here with 3 and
        // trackerEmitter with 2, each from a different input.
        appEventEmitter = CachedProviders.cached(new NetworkClientFactory(appEventListeners, 3));
        handlerVideoBinding = CachedProviders.cached(new HandlerVideoFactory(handler, component.executor, 1));
        rewardVideoBinding = new FileProviderFactory(rewardEmitter, listenerExecutor, 1);

        List videoBindings = new ArrayList<>(2);
        List videoBindingSets = new ArrayList<>(1);
        videoBindingSets.add(dependencies.videoListenerBindings);
        videoBindings.add(handlerVideoBinding);
        videoBindings.add(rewardVideoBinding);
        videoListeners = new SetProvider(videoBindings, videoBindingSets);
        videoEmitter = CachedProviders.cached(new VideoEmitterFactory(videoListeners, 1));
        // completionListener needs both impressionEmitter and videoEmitter, so the impression and
        // video groups come first. It then enters the activity group via completionBinding, the
        // session group via completionViewBinding, and createAdEventEmitter directly.
        completionListener = CachedProviders.cached(new CompletionListenerFactory(stateHolder, impressionEmitter, videoEmitter, 0));
        fragmentBinding = CachedProviders.cached(new FragmentBindingFactory(requestManager, sharedExecutor, 0));
        loadBinding = CachedProviders.cached(new LoadBindingFactory(loadEmitter, 0));
        // loadManagerBinding combines requestManager with loadBinding, which wraps loadEmitter,
        // and is the metadata group's first single entry.
        loadManagerBinding = new SessionBindingFactory(requestManager, loadBinding, 2);
        handlerMetadataBinding = CachedProviders.cached(new VideoImpressionFactory(handler, component.executor, 1));

        List metadataBindings = new ArrayList<>(2);
        List metadataBindingSets = new ArrayList<>(1);
        metadataBindingSets.add(dependencies.metadataListenerBindings);
        metadataBindings.add(loadManagerBinding);
        metadataBindings.add(handlerMetadataBinding);
        metadataListeners = new SetProvider(metadataBindings, metadataBindingSets);
        metadataEmitter = CachedProviders.cached(new MetadataEmitterFactory(metadataListeners, 1));

        // The consent group has no single entries; its only contents come from
        // dependencies.consentListenerBindings.
        List consentBindings = Collections.emptyList();
        List consentBindingSets = new ArrayList<>(1);
        consentBindingSets.add(dependencies.consentListenerBindings);
        consentListeners = new SetProvider(consentBindings, consentBindingSets);
        consentEmitter = CachedProviders.cached(new ConsentEmitterFactory(consentListeners));
        trackerPairBinding = CachedProviders.cached(new TrackerPairFactory(primaryTracker, secondaryTracker));

        // The tracker group is the reverse: one single entry and an empty collection list.
        List trackerBindings = new ArrayList<>(1);
        List trackerBindingSets = Collections.emptyList();
        trackerBindings.add(trackerPairBinding);
        trackerListeners = new SetProvider(trackerBindings, trackerBindingSets);
        trackerEmitter = CachedProviders.cached(new NetworkClientFactory(trackerListeners, 2));
        handlerClosedBinding = CachedProviders.cached(new VideoClickBindingFactory(handler, component.executor, 1));
        videoClosedBinding = new HandlerVideoFactory(videoListener, listenerExecutor, 0);

        List closedBindings = new ArrayList<>(2);
        List closedBindingSets = new ArrayList<>(1);
        closedBindingSets.add(dependencies.closedListenerBindings);
        closedBindings.add(handlerClosedBinding);
        closedBindings.add(videoClosedBinding);
        closedListeners = new SetProvider(closedBindings, closedBindingSets);
        // closedListeners is wrapped by ClosedListenerSource rather than an emitter factory.
        // closedEmitter then combines that source with closedTrackerListeners, listenerExecutor
        // and component.clockSource.
        closedListenerSource = new ClosedListenerSource(closedListeners);
        // LoginManagerFactory is reused here with the two trackers and 1, unlike loginManager
        // above, which takes networkDispatcher, listenerExecutor, clock and 0.
        trackerClosedBinding = CachedProviders.cached(new LoginManagerFactory(primaryTracker, listenerExecutor, secondaryTracker, 1));

        List closedTrackerBindings = new ArrayList<>(1);
        List closedTrackerBindingSets = Collections.emptyList();
        closedTrackerBindings.add(trackerClosedBinding);
        closedTrackerListeners = new SetProvider(closedTrackerBindings, closedTrackerBindingSets);
        closedEmitter = CachedProviders.cached(new ClosedEmitterFactory(closedListenerSource, closedTrackerListeners, listenerExecutor, component.clockSource, 0));

        // These four bindings exist only for the activity group assembled next.
        completionBinding = new CompletionBindingFactory(viewProvider, completionListener, 0);
        sessionViewBinding = new SessionViewFactory(viewProvider, sessionListener, 0);
        viewContextBinding = new ViewContextBindingFactory(viewProvider, dependencies.appContext, component.resourceModule, stateHolder, dependencies.networkModule, 0);
        videoActivityBinding = new VideoActivityFactory(videoListener, listenerExecutor, 1);

        // 8 single providers and 5 collection providers
        SetProviderBuilder activityBindings = new SetProviderBuilder(8, 5);
        // createAdEventEmitter builds its listener set in this same slot order, resolving each
        // entry itself instead of using activityListeners.
        activityBindings.addProvider(dependencies.activityListenerBinding);
        activityBindings.addCollectionProvider(dependencies.activityListenerBindings);
        activityBindings.addProvider(dependencies.secondaryActivityListenerBinding);
        activityBindings.addProvider(dependencies.tertiaryActivityListenerBinding);
        activityBindings.addCollectionProvider(dependencies.appListenerBindings);
        activityBindings.addCollectionProvider(dependencies.sharedActivityListenerBindings);
        activityBindings.addCollectionProvider(dependencies.extraActivityListenerBindings);
        activityBindings.addProvider(dependencies.finalActivityListenerBinding);
        activityBindings.addCollectionProvider(completionBinding);
        activityBindings.addProvider(sessionViewBinding);
        activityBindings.addProvider(viewContextBinding);
        activityBindings.addProvider(fragmentBinding);
        activityBindings.addProvider(videoActivityBinding);
        // activityListeners is used only by activityEmitterFactory, which also takes viewProvider.
        // That factory is not wrapped with CachedProviders.cached and is handed to adLoader.
        activityListeners = activityBindings.build();
        activityEmitterFactory = new ActivityEmitterFactory(viewProvider, activityListeners, 1);

        requestTargetingFactory = new RequestTargetingFactory(requestConfig);
        // renderer and rendererEmitterFactory are passed to adLoader unwrapped. renderer combines
        // stateHolder and the request targeting and info factories with connection info and the
        // version name from dependencies.
        renderer = new RendererFactory(stateHolder, requestTargetingFactory, dependencies.connectionInfo, requestInfoFactory, dependencies.versionName);

        List rendererBindings = new ArrayList<>(1);
        List rendererBindingSets = new ArrayList<>(1);
        rendererBindingSets.add(dependencies.rendererListenerBindings);
        rendererBindings.add(dependencies.rendererListenerBinding);
        rendererListeners = new SetProvider(rendererBindings, rendererBindingSets);
        rendererEmitterFactory = new RendererEmitterFactory(rendererListeners);

        // adLoader collects the dispatcher, activity emitter, renderer, renderer emitter, ad
        // emitter and handler built above, so it has to come after all of them.
        adLoader = new AdLoaderFactory(requestConfigFactory, stateHolder, adEventDispatcher, activityEmitterFactory, dependencies.adLoaderModule, renderer, handler, rendererEmitterFactory, adEmitter);
        viewEventSource = new ViewEventSourceFactory(viewProvider);
        viewStateFactory = new ViewStateFactory(viewProvider);
        // adController needs delegateController, and the delegate's factory needs
        // controllerProvider, which wraps adController. To break this cycle, delegateController is
        // created without its delegate and passed into adController. It is given the
        // ControllerDelegateFactory through setDelegate only once controllerProvider exists.
        delegateController = new DelegateProvider();
        adController = new AdControllerFactory(adLoader, dependencies.appContext, viewEventSource, viewAdapterFactory, viewContextFactory, viewStateFactory, dependencies.controllerModule, stateEmitter, delegateController, component.executor);
        controllerProvider = new ControllerProviderFactory(adController);
        DelegateProvider.setDelegate(delegateController, new ControllerDelegateFactory(dependencies.appContext, dependencies.controllerConfig, dependencies.networkModule, controllerProvider, component.analyticsSource));

        completionViewBinding = new CompletionViewFactory(viewProvider, completionListener, 0);
        networkStateSource = new NetworkStateSourceFactory(component.appContextModule, dependencies.networkModule);
        // MetadataEmitterFactory builds metadataEmitter with 1 and networkStateProvider here with
        // 0 from the network-state source.
        networkStateProvider = CachedProviders.cached(new MetadataEmitterFactory(networkStateSource, 0));
        networkViewBinding = new TrackerPairFactory(viewProvider, networkStateProvider, 0);
        dispatcherBinding = CachedProviders.cached(new DispatcherBindingFactory(networkDispatcher, clock));

        // One single entry, networkViewBinding, and three collection entries: the dependency set,
        // completionViewBinding and dispatcherBinding.
        List sessionBindings = new ArrayList<>(1);
        List sessionBindingSets = new ArrayList<>(3);
        sessionBindingSets.add(dependencies.sessionListenerBindings);
        sessionBindingSets.add(completionViewBinding);
        sessionBindings.add(networkViewBinding);
        sessionBindingSets.add(dispatcherBinding);
        sessionListeners = new SetProvider(sessionBindings, sessionBindingSets);
        // sessionEmitter uses NetworkImpressionFactory with 2, where networkImpressionBinding used
        // it with 1 and different inputs. It feeds the presenter, getSessionEmitter and
        // createAdSummary.
        sessionEmitter = CachedProviders.cached(new NetworkImpressionFactory(dependencies.appContext, sessionListeners, stateHolder, 2));
        // sessionHelper and trackedSession are the only users of listenerRegistry and
        // eventTracker. Both go to the presenter, and sessionHelper also feeds trackedSession.
        sessionHelper = CachedProviders.cached(new ViewContextBindingFactory(listenerRegistry, dependencies.appContext, component.resourceModule, stateHolder, component.analyticsModule, 1));
        trackedSession = CachedProviders.cached(new TrackedSessionFactory(eventTracker, dependencies.appContext, sessionHelper, 0));
        viewEventBinding = new ViewEventBindingFactory(viewProvider, dependencies.viewEventModule, 0);

        List viewEventBindings = new ArrayList<>(1);
        List viewEventBindingSets = new ArrayList<>(1);
        viewEventBindingSets.add(dependencies.viewEventListenerBindings);
        viewEventBindings.add(viewEventBinding);
        viewEventListeners = new SetProvider(viewEventBindings, viewEventBindingSets);
        viewEventEmitter = CachedProviders.cached(new ViewEventEmitterFactory(viewEventListeners, 1));
        // The presenter is built last because it draws on emitters from the click, load, metadata,
        // session, view-event and app-event groups. It also takes networkDispatcher,
        // trackedSession, sessionHelper, contentLoader and defaultProvider.
        presenter = CachedProviders.cached(new PresenterFactory(clickEmitter, loadEmitter, dependencies.presenterConfig, metadataEmitter, dependencies.lifecycleEvents, component.executor, sessionEmitter, networkDispatcher, trackedSession, sessionHelper, component.flagsSource, viewEventEmitter, component.configSource, component.settingsSource, component.analyticsSource, component.versionSource, appEventEmitter, contentLoader, defaultProvider));
    }

    /**
     * Builds a fresh ListenerSetBuilder and ViewEventListener on every call, so createAdAssembly,
     * createAdBundle and createPresentation each get their own listener set. Entries follow the
     * slot order of the constructor's activity group but are resolved here with get(). The app
     * listener is paired with defaultExecutor through ListenerSets.bind, and sets come from
     * sharedModule.activityListenerSet and Collections.emptySet. The completion, session,
     * view-event and video listeners are bound to executors here.
     */
    public final AdEventEmitter createAdEventEmitter() {
        int marker = ListenerSet.marker;
        // 13 matches the eight add and five addAll calls below.
        ListenerSetBuilder builder = new ListenerSetBuilder(13);
        builder.add((ListenerBinding) dependencies.activityListenerBinding.get());
        builder.addAll((Iterable) dependencies.activityListenerBindings.get());
        builder.add((ListenerBinding) dependencies.secondaryActivityListenerBinding.get());
        builder.add((ListenerBinding) dependencies.tertiaryActivityListenerBinding.get());
        AppListener appListener = (AppListener) dependencies.appListener.get();
        // defaultExecutor carries the app listener and the video listener. Completion and the
        // view-event listener use backgroundExecutor, and the session listener uses
        // auxiliaryExecutor.
        ListenerExecutor defaultExecutor = ListenerExecutors.defaultExecutor;
        Checks.checkNotNull(defaultExecutor);
        Set appListenerBindings = ListenerSets.bind(appListener, defaultExecutor);
        Checks.checkNotNull(appListenerBindings);
        builder.addAll(appListenerBindings);
        builder.addAll(dependencies.sharedModule.activityListenerSet);
        Set emptyBindings = Collections.emptySet();
        Checks.checkNotNull(emptyBindings);
        builder.addAll(emptyBindings);
        builder.add((ListenerBinding) dependencies.finalActivityListenerBinding.get());
        CompletionListener completion = (CompletionListener) completionListener.get();
        ListenerExecutor backgroundExecutor = ListenerExecutors.backgroundExecutor;
        // Wrapped as a one-element set so it goes in through addAll, in the same slot as the
        // collection-added completionBinding in the constructor.
        Set completionBindings = Collections.singleton(new ListenerBinding(completion, backgroundExecutor));
        Checks.checkNotNull(completionBindings);
        builder.addAll(completionBindings);
        SessionListener session = (SessionListener) sessionListener.get();
        builder.add(new ListenerBinding(session, ListenerExecutors.auxiliaryExecutor));
        // The view-event listener is rebuilt per call from the app context and three values, each
        // passed through Checks.checkNotNull before use.
        Context context = (Context) dependencies.appContext.get();
        PlatformInfo platformInfo = (PlatformInfo) component.platformModule.platformInfo;
        Checks.checkNotNull(platformInfo);
        RequestInfo info = (RequestInfo) requestConfig.info;
        Checks.checkNotNull(info);
        DeviceInfo deviceInfo = dependencies.deviceModule.deviceInfo;
        Checks.checkNotNull(deviceInfo);
        builder.add(new ListenerBinding(new ViewEventListener(context, platformInfo, info, deviceInfo), backgroundExecutor));
        builder.add((ListenerBinding) fragmentBinding.get());
        VideoEventListener video = (VideoEventListener) videoListener.get();
        builder.add(new ListenerBinding(video, defaultExecutor));
        ListenerSet listeners = builder.build();
        // viewProvider turns the finished set into the emitter returned to the caller.
        return viewProvider.createEmitter(listeners);
    }

    @Override
    public final AdAssembly createAdAssembly() {
        ClickEmitter clicks = (ClickEmitter) clickEmitter.get();
        AppEventEmitter appEvents = (AppEventEmitter) appEventEmitter.get();
        ImpressionEmitter impressions = (ImpressionEmitter) impressionEmitter.get();
        LoadEmitter loads = (LoadEmitter) loadEmitter.get();
        AdEventEmitter adEvents = createAdEventEmitter();
        LifecycleEmitter lifecycle = (LifecycleEmitter) dependencies.lifecycleEvents.get();
        MetadataEmitter metadata = (MetadataEmitter) metadataEmitter.get();
        ConsentEmitter consent = (ConsentEmitter) consentEmitter.get();
        TrackerEmitter trackers = (TrackerEmitter) trackerEmitter.get();
        ClosedEmitter closed = (ClosedEmitter) closedEmitter.get();
        return new AdAssembly(clicks, appEvents, impressions, loads, adEvents, lifecycle, metadata, consent, trackers, closed);
    }

    @Override
    public final AdBundle createAdBundle() {
        ClickEmitter clicks = (ClickEmitter) clickEmitter.get();
        AppEventEmitter appEvents = (AppEventEmitter) appEventEmitter.get();
        ImpressionEmitter impressions = (ImpressionEmitter) impressionEmitter.get();
        LoadEmitter loads = (LoadEmitter) loadEmitter.get();
        AdEventEmitter adEvents = createAdEventEmitter();
        LifecycleEmitter lifecycle = (LifecycleEmitter) dependencies.lifecycleEvents.get();
        MetadataEmitter metadata = (MetadataEmitter) metadataEmitter.get();
        ConsentEmitter consent = (ConsentEmitter) consentEmitter.get();
        TrackerEmitter trackers = (TrackerEmitter) trackerEmitter.get();
        ClosedEmitter closed = (ClosedEmitter) closedEmitter.get();
        return new AdBundle(clicks, appEvents, impressions, loads, adEvents, lifecycle, metadata, consent, trackers, closed);
    }

    @Override
    public final AdPresentation createPresentation() {
        RequestTargeting targeting = (RequestTargeting) requestConfig.targeting;
        Checks.checkNotNull(targeting);
        RequestInfo info = (RequestInfo) requestConfig.info;
        Checks.checkNotNull(info);
        AdEventDispatcher dispatcher = (AdEventDispatcher) adEventDispatcher.get();
        AdEventEmitter adEvents = createAdEventEmitter();
        ResponseParser responseParser = dependencies.sharedModule.responseParser;
        // requestConfig.info is read and checked a second time for the summary.
        RequestInfo summaryInfo = (RequestInfo) requestConfig.info;
        Checks.checkNotNull(summaryInfo);
        String label = (String) requestConfig.label;
        ConnectionInfo connectionInfo = (ConnectionInfo) dependencies.connectionInfo.get();
        RequestParameters parameters = requestConfig.parameters();
        String versionName = (String) dependencies.versionName.get();
        RequestSummary summary = new RequestSummary(summaryInfo, label, connectionInfo, parameters, versionName);
        AdHandler adHandler = (AdHandler) handler.get();
        // Capacity 2 matches the addAll and add calls that follow; a new AppStateEmitter is made
        // on each call.
        ListenerSetBuilder builder = new ListenerSetBuilder(2);
        builder.addAll(dependencies.sharedModule.appStateListenerSet);
        AppStateListener appStateListener = (AppStateListener) dependencies.appStateListener.get();
        ListenerExecutor defaultExecutor = ListenerExecutors.defaultExecutor;
        Checks.checkNotNull(defaultExecutor);
        builder.add(new ListenerBinding(appStateListener, defaultExecutor));
        ListenerSet listeners = builder.build();
        AppStateEmitter appStateEmitter = new AppStateEmitter(listeners);
        AdEmitter ads = (AdEmitter) adEmitter.get();
        AdViewParams params = new AdViewParams(targeting, info, dispatcher, adEvents, responseParser, summary, adHandler, appStateEmitter, ads);
        Context context = (Context) dependencies.appContext.get();
        ViewSize size = viewProvider.size;
        Checks.checkNotNull(size);
        View view = viewProvider.view;
        Checks.checkNotNull(view);
        // Only size and view go through Checks.checkNotNull; state and listener are taken from
        // viewProvider as they are.
        ViewState state = viewProvider.state;
        ViewListener listener = viewProvider.listener;
        ViewConfig viewConfig = (ViewConfig) dependencies.displayModule.viewConfig;
        Checks.checkNotNull(viewConfig);
        StateEmitter states = (StateEmitter) stateEmitter.get();
        // delegateController is handed over wrapped by CachedProviders.lazy instead of being
        // resolved with get() here.
        LazyValue controller = CachedProviders.lazy(delegateController);
        Executor executor = (Executor) component.executor.get();
        return new ViewAdPresentation(params, context, size, view, state, listener, viewConfig, states, controller, executor);
    }

    @Override
    public final SessionEmitter getSessionEmitter() {
        return (SessionEmitter) sessionEmitter.get();
    }

    @Override
    public final Presenter getPresenter() {
        return (Presenter) presenter.get();
    }

    @Override
    public final AdSummary createAdSummary() {
        ClickEmitter clicks = (ClickEmitter) clickEmitter.get();
        ImpressionEmitter impressions = (ImpressionEmitter) impressionEmitter.get();
        StateEmitter states = (StateEmitter) stateEmitter.get();
        SessionEmitter sessions = (SessionEmitter) sessionEmitter.get();
        NetworkDispatcher dispatcher = (NetworkDispatcher) networkDispatcher.get();
        return new AdSummary(clicks, impressions, states, sessions, dispatcher);
    }

    @Override
    public final ImpressionEmitter getImpressionEmitter() {
        return (ImpressionEmitter) impressionEmitter.get();
    }

    @Override
    public final AdEventDispatcher getAdEventDispatcher() {
        return (AdEventDispatcher) adEventDispatcher.get();
    }
}

/*
 * Builds the application's object graph by hand, in the shape dagger produces. The constructor
 * wires providers from the application, a network chain (base URL, Retrofit, API service) and a
 * database helper up through repositories, use cases and view models. Providers wrapped in
 * DoubleCheck keep one instance per component, while plain factories and lambdas build a new
 * object on every get. Activities, fragments and sync workers are injected through a dispatching
 * injector that maps each runtime class to a factory provider. Its injector factory casts the
 * instance and returns an injector that copies provider values into the instance's fields. The
 * builder must receive an application before build, and inject on the application installs the
 * dispatcher and the shared HTTP client.
 */
package com.velnevio.mydefaultpname.di;

import android.app.Application;
import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.HttpClientBinder;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.container.ContainerWebviewActivity;
import com.velnevio.mydefaultpname.WebviewActivityWithSearch;
import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService;
import com.velnevio.mydefaultpname.architecture.data.source.user.impl.RemoteUserSourceFactory;
import com.velnevio.mydefaultpname.architecture.data.source.user.impl.UserRemoteDataSourceImpl;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadNotesSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadProfileSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadQuestionsSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadRatingSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadScannedSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadTagsSyncWorker;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LeadEditActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LeadEditViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions.LeadQuestionsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions.LeadQuestionsViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.AccountIdLookup;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings.LeadSettingsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings.LeadSettingsViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListViewModel;
import com.velnevio.mydefaultpname.base.InjectionSetters;
import com.velnevio.mydefaultpname.di.modules.ApiBaseUrlSupplier;
import com.velnevio.mydefaultpname.di.modules.ApiServiceFactory;
import com.velnevio.mydefaultpname.di.modules.SessionRepositoryFactory;
import com.velnevio.mydefaultpname.di.modules.AppRepositoryFactory;
import com.velnevio.mydefaultpname.di.modules.ContactRepositoryFactory;
import com.velnevio.mydefaultpname.di.modules.MediaRepositoryFactory;
import com.velnevio.mydefaultpname.di.modules.NetworkModule;
import com.velnevio.mydefaultpname.di.modules.RepositoryModule;
import com.velnevio.mydefaultpname.di.modules.RetrofitFactory;
import com.velnevio.mydefaultpname.di.modules.UserRepositoryFactory;
import com.velnevio.mydefaultpname.data.source.appuser.local.AppUserLocalDataSourceImpl;
import com.velnevio.mydefaultpname.feature.data.source.appuser.local.AppUserLocalDataSourceImpl_Factory;
import com.velnevio.mydefaultpname.feature.data.source.leadretrieval.local.LeadRetrievalLocalRepositoryImpl_Factory;
import com.velnevio.mydefaultpname.lead.di.mode.GcmRegistrationStoreImpl_Factory;
import com.velnevio.mydefaultpname.feature.data.source.leadretrieval.config.ConfigDataSourceImpl_Factory;
import com.velnevio.mydefaultpname.feature.data.source.leadretrieval.remote.LeadRetrievalRemoteRepositoryImpl_Factory;
import com.velnevio.mydefaultpname.home.data.local.HomeScreenGridRepositoryImpl;
import com.velnevio.mydefaultpname.feature.data.source.home.local.HomeScreenGridRepositoryImpl_Factory;
import com.velnevio.mydefaultpname.domain.lookup.location.repository.impl.LocationRepositoryImpl;
import com.velnevio.mydefaultpname.feature.data.source.location.repository.LocationRepositoryImpl_Factory;
import com.velnevio.mydefaultpname.appusers.repository.AppUserRepository;
import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository;
import com.velnevio.mydefaultpname.data.repository.home.HomeScreenRepositoryImpl;
import com.velnevio.mydefaultpname.lookup.repository.LookupRepository;
import com.velnevio.mydefaultpname.users.repository.UserRepository;
import com.velnevio.mydefaultpname.leadretrieval.usecase.FilterLeadsUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.FilterLeadsUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetAllLeadsUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.GetAllLeadsUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetAnswerJsonUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.GetAnswerJsonUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadDetailUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.GetLeadDetailUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadQuestionsUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.GetLeadQuestionsUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadStatsUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.GetLeadStatsUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.GetLeadUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadWithQuestionsUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.GetLeadWithQuestionsUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadsByDeviceUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.GetLeadsByDeviceUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadsUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.GetLeadsUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.HasLeadsUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.HasLeadsUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.LeadExistsUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.LeadExistsUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.RegisterDeviceUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.RegisterDeviceUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.SaveAnswersUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.SaveAnswersUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.SaveLeadUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.SaveLeadUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.SearchLeadsUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.SearchLeadsUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.SetContinuousScanUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.SetContinuousScanUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.UpdateLeadNotesUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.UpdateLeadNotesUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.UpdateLeadTagsUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.UpdateLeadTagsUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.UpdateRatingUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.UpdateRatingUseCase_Factory;
import com.velnevio.mydefaultpname.leadretrieval.usecase.ValidateLeadUseCase;
import com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase.ValidateLeadUseCase_Factory;
import com.velnevio.mydefaultpname.home.usecase.HomeGridUseCase;
import com.velnevio.mydefaultpname.state.usecase.StateListUseCase;
import com.velnevio.mydefaultpname.user.usecase.UserListUseCase;
import com.velnevio.mydefaultpname.di.viewmodel.ViewModelFactory;
import com.velnevio.mydefaultpname.di.viewmodel.ViewModelMapFactory;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.feed.FeedImageActivity;
import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity;
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeViewModel;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.uil.ImageManager;
import com.velnevio.mydefaultpname.images.uil.ImageManagerProvider;
import com.velnevio.mydefaultpname.janus.EventIdStore;
import com.velnevio.mydefaultpname.janus.EventListStore;
import com.velnevio.mydefaultpname.janus.EventListStoreFactory;
import com.velnevio.mydefaultpname.janus.JanusComponentFactory;
import com.velnevio.mydefaultpname.janus.JanusConfigManager;
import com.velnevio.mydefaultpname.janus.JanusFieldInjector;
import com.velnevio.mydefaultpname.janus.JanusFindEventsFragment;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity;
import com.velnevio.mydefaultpname.janus.LabelStore;
import com.velnevio.mydefaultpname.janus.LabelStoreFactory;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppsFragment;
import com.velnevio.mydefaultpname.janus.apps.JanusFragmentInjector;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsInjector;
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

/**
 * Every provider is held as a field so that the nested injectors, which keep a reference to the
 * component, can read them after construction. Fields assigned in the constructor stay null until
 * the constructor body reaches them.
 */
public final class AppComponentImpl implements AppComponent {
    final AppComponentImpl appComponent = this;
    /**
     * Field initializers run before the constructor body, so each factory provider here receives
     * this while every provider assigned in the constructor is still null. Each one becomes the
     * value for one or more keys in dispatchingAndroidInjector.
     */
    private Provider<?> janusLoadActivityFactoryProvider = new JanusLoadActivityFactoryProvider(this);
    private Provider<?> janusQrScannerActivityFactoryProvider = new JanusQrScannerActivityFactoryProvider(this);
    private Provider<?> feedImageActivityFactoryProvider = new FeedImageActivityFactoryProvider(this);
    private Provider<?> feedNewCommentActivityFactoryProvider = new FeedNewCommentActivityFactoryProvider(this);
    private Provider<?> feedNewFeedActivityFactoryProvider = new FeedNewFeedActivityFactoryProvider(this);
    private Provider<?> gdprActivityFactoryProvider = new GdprActivityFactoryProvider(this);
    private Provider<?> userListActivityFactoryProvider = new UserListActivityFactoryProvider(this);
    private Provider<?> brickWallActivityFactoryProvider = new BrickWallActivityFactoryProvider(this);
    private Provider<?> webviewActivityFactoryProvider = new WebviewActivityFactoryProvider(this);
    private Provider<?> leadScannerActivityFactoryProvider = new LeadScannerActivityFactoryProvider(this);
    private Provider<?> leadSettingsActivityFactoryProvider = new LeadSettingsActivityFactoryProvider(this);
    private Provider<?> leadListActivityFactoryProvider = new LeadListActivityFactoryProvider(this);
    private Provider<?> leadProfileActivityFactoryProvider = new LeadProfileActivityFactoryProvider(this);
    private Provider<?> leadEditActivityFactoryProvider = new LeadEditActivityFactoryProvider(this);
    private Provider<?> leadQuestionsActivityFactoryProvider = new LeadQuestionsActivityFactoryProvider(this);
    private Provider<?> leadActionsActivityFactoryProvider = new LeadActionsActivityFactoryProvider(this);
    private Provider<?> webviewActivityWithSearchFactoryProvider = new WebviewActivityWithSearchFactoryProvider(this);
    private Provider<?> lmsLoginActivityFactoryProvider = new LmsLoginActivityFactoryProvider(this);
    private Provider<?> lmsHomeActivityFactoryProvider = new LmsHomeActivityFactoryProvider(this);
    private Provider<?> janusFindEventsFragmentFactoryProvider = new JanusFindEventsFragmentFactoryProvider(this);
    private Provider<?> janusAppsFragmentFactoryProvider = new JanusMyAppsFragmentFactoryProvider(this);
    private Provider<?> janusSettingsFragmentFactoryProvider = new JanusSettingsFragmentFactoryProvider(this);
    private Provider<?> janusMyAppsSearchFragmentFactoryProvider = new JanusMyAppsSearchFragmentFactoryProvider(this);
    private Provider<?> leadScannedSyncWorkerFactoryProvider = new LeadScannedSyncWorkerFactoryProvider(this);
    private Provider<?> leadRatingSyncWorkerFactoryProvider = new LeadRatingSyncWorkerFactoryProvider(this);
    private Provider<?> leadNotesSyncWorkerFactoryProvider = new LeadNotesSyncWorkerFactoryProvider(this);
    private Provider<?> leadProfileSyncWorkerFactoryProvider = new LeadProfileSyncWorkerFactoryProvider(this);
    private Provider<?> leadQuestionsSyncWorkerFactoryProvider = new LeadQuestionsSyncWorkerFactoryProvider(this);
    private Provider<?> leadTagsSyncWorkerFactoryProvider = new LeadTagsSyncWorkerFactoryProvider(this);
    /**
     * DoubleCheck memoizes: the first get asks the holder's provider, caches the result, and every
     * later get returns that same object. The Retrofit built in the constructor and the client
     * bound to the application in inject are therefore one OkHttpClient.
     */
    private Provider<okhttp3.OkHttpClient> httpClientProvider = dagger.internal.DoubleCheck.provider(OkHttpClientProvider.Holder.INSTANCE);
    /**
     * One ImageManager per component. Injectors cast it to ImageLoader before passing it on, and
     * that cast succeeds only when ImageManager is an ImageLoader.
     */
    private Provider<ImageManager> imageManagerProvider = dagger.internal.DoubleCheck.provider(ImageManagerProvider.getInstance());
    /**
     * A single EventBus, shared by every activity and fragment injector that receives one.
     */
    private Provider<org.greenrobot.eventbus.EventBus> eventBusProvider = dagger.internal.DoubleCheck.provider(EventBusProvider.Holder.INSTANCE);
    /**
     * Assigned in the constructor in dependency order. A provider passed as a constructor argument
     * to a factory is captured at that moment, so it has to be assigned earlier; otherwise the
     * factory keeps null. Lambdas instead read these fields only when get is called.
     */
    private Provider<Application> applicationProvider;
    private Provider<Context> contextProvider;
    private Provider<EventListStore> eventListStoreProvider;
    private Provider<LabelStore> labelStoreProvider;
    private Provider<JanusConfigManager> janusConfigManagerProvider;
    private Provider<String> apiBaseUrlProvider;
    private Provider<retrofit2.Retrofit> retrofitProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<UserRemoteDataSourceImpl> userRemoteDataSourceProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<UserListUseCase> userListUseCaseProvider;
    private Provider<UserListViewModel> userListViewModelProvider;
    private Provider<EventDatabaseHelper> databaseHelperProvider;
    private Provider<com.velnevio.mydefaultpname.lead.di.service.LeadRetrievalRepositoryImpl> leadLocalDataSourceProvider;
    private Provider<com.velnevio.mydefaultpname.lead.di.api.LeadRetrievalRepositoryImpl> leadRemoteDataSourceProvider;
    private Provider<AppUserLocalDataSourceImpl> appUserLocalDataSourceProvider;
    private Provider<AppUserRepository> appUserRepositoryProvider;
    private Provider<LocationRepositoryImpl> lookupLocalDataSourceProvider;
    private Provider<LookupRepository> lookupRepositoryProvider;
    private Provider<LeadRepository> leadRepositoryProvider;
    private Provider<LeadExistsUseCase> leadExistsUseCaseProvider;
    private Provider<SaveLeadUseCase> saveLeadUseCaseProvider;
    private Provider<LeadScannerViewModel> leadScannerViewModelProvider;
    private Provider<HasLeadsUseCase> hasLeadsUseCaseProvider;
    private Provider<RegisterDeviceUseCase> registerDeviceUseCaseProvider;
    private Provider<HomeViewModel> homeViewModelProvider;
    private Provider<SetContinuousScanUseCase> setContinuousScanUseCaseProvider;
    private Provider<GetLeadStatsUseCase> getLeadStatsUseCaseProvider;
    private Provider<GetLeadsByDeviceUseCase> getLeadsByDeviceUseCaseProvider;
    private Provider<LeadSettingsViewModel> leadSettingsViewModelProvider;
    private Provider<GetLeadsUseCase> getLeadsUseCaseProvider;
    private Provider<SearchLeadsUseCase> searchLeadsUseCaseProvider;
    private Provider<FilterLeadsUseCase> filterLeadsUseCaseProvider;
    private Provider<GetAllLeadsUseCase> getAllLeadsUseCaseProvider;
    private Provider<LeadListViewModel> leadListViewModelProvider;
    private Provider<GetLeadUseCase> getLeadUseCaseProvider;
    private Provider<StateListUseCase> stateListUseCaseProvider;
    private Provider<ValidateLeadUseCase> validateLeadUseCaseProvider;
    private Provider<UpdateLeadNotesUseCase> updateLeadNotesUseCaseProvider;
    private Provider<LeadEditViewModel> leadEditViewModelProvider;
    private Provider<GetLeadDetailUseCase> getLeadDetailUseCaseProvider;
    private Provider<UpdateRatingUseCase> updateRatingUseCaseProvider;
    private Provider<UpdateLeadTagsUseCase> updateLeadTagsUseCaseProvider;
    private Provider<LeadProfileViewModel> leadProfileViewModelProvider;
    private Provider<GetLeadWithQuestionsUseCase> getLeadWithQuestionsUseCaseProvider;
    private Provider<GetAnswerJsonUseCase> getAnswerJsonUseCaseProvider;
    private Provider<LeadActionsViewModel> leadActionsViewModelProvider;
    private Provider<GetLeadQuestionsUseCase> getLeadQuestionsUseCaseProvider;
    private Provider<SaveAnswersUseCase> saveAnswersUseCaseProvider;
    private Provider<LeadQuestionsViewModel> leadQuestionsViewModelProvider;
    private Provider<HomeScreenGridRepositoryImpl> lmsLocalDataSourceProvider;
    private Provider<HomeScreenRepositoryImpl> lmsRepositoryProvider;
    private Provider<HomeGridUseCase> lmsHomeUseCaseProvider;
    private Provider<LmsHomeViewModel> lmsHomeViewModelProvider;
    /**
     * Maps each view model class to the provider that builds it. The view model factory reads this
     * map.
     */
    private Provider<Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>>> viewModelProvidersMapProvider;
    private Provider<ViewModelFactory> viewModelFactoryProvider;
    private Provider<ImageOptions> imageOptionsProvider;

    // The last parameter is an unused marker; callers pass null.
    AppComponentImpl(NetworkModule networkModule, RepositoryModule repositoryModule, Application application,
            JanusLoadActivityFactoryProvider marker) {
        // InstanceFactory hands back the exact application passed in on every get.
        applicationProvider = dagger.internal.InstanceFactory.create(application);
        // The Context is the same Application object, reached through a raw cast. DoubleCheck only
        // adds caching over an instance that never changes.
        contextProvider = (Provider) dagger.internal.DoubleCheck.provider(applicationProvider);
        // Both stores are single instances built from the application context.
        eventListStoreProvider = dagger.internal.DoubleCheck.provider(new EventListStoreFactory(contextProvider));
        labelStoreProvider = dagger.internal.DoubleCheck.provider(new LabelStoreFactory(contextProvider));
        // The config manager is built once from the two single stores. Every fragment and activity
        // given a config manager receives this same object.
        janusConfigManagerProvider = dagger.internal.DoubleCheck.provider(new JanusComponentFactory(eventListStoreProvider, labelStoreProvider));
        apiBaseUrlProvider = dagger.internal.DoubleCheck.provider(new ApiBaseUrlSupplier(networkModule));
        // Retrofit takes the base URL provider and the OkHttp singleton from the field
        // initializers. Because every link is DoubleCheck, the URL is computed once, and the API
        // service on the next line is created once per component.
        retrofitProvider = dagger.internal.DoubleCheck.provider(new RetrofitFactory(networkModule, apiBaseUrlProvider, httpClientProvider));
        apiServiceProvider = dagger.internal.DoubleCheck.provider(new ApiServiceFactory(networkModule, retrofitProvider));
        // Plain factory: each user repository get builds a new remote source around the one shared
        // ApiService.
        userRemoteDataSourceProvider = new RemoteUserSourceFactory(apiServiceProvider);
        userRepositoryProvider = (Provider) new UserRepositoryFactory(repositoryModule, userRemoteDataSourceProvider);
        // This lambda reads userRepositoryProvider when called, so each UserListViewModel gets a
        // new use case and a new repository.
        userListUseCaseProvider = () -> new UserListUseCase(userRepositoryProvider.get());
        userListViewModelProvider = () -> new UserListViewModel(userListUseCaseProvider.get());
        // One database helper per component. Every local data source below, the scanner's
        // AccountIdLookup and leadLocalDataSource all take this same helper.
        databaseHelperProvider = dagger.internal.DoubleCheck.provider(new ContextHelperProvider(contextProvider));
        // This has to follow the database helper assignment. These factories capture the provider
        // now, and before that assignment the field is null.
        leadLocalDataSourceProvider = new LeadRetrievalLocalRepositoryImpl_Factory(databaseHelperProvider);
        leadRemoteDataSourceProvider = new LeadRetrievalRemoteRepositoryImpl_Factory(apiServiceProvider);
        appUserLocalDataSourceProvider = new AppUserLocalDataSourceImpl_Factory(databaseHelperProvider);
        appUserRepositoryProvider = (Provider) new SessionRepositoryFactory(repositoryModule, appUserLocalDataSourceProvider);
        lookupLocalDataSourceProvider = new LocationRepositoryImpl_Factory(databaseHelperProvider);
        lookupRepositoryProvider = (Provider) new MediaRepositoryFactory(repositoryModule, lookupLocalDataSourceProvider);
        Provider leadMapperFactory = GcmRegistrationStoreImpl_Factory.create();
        Provider leadParserFactory = ConfigDataSourceImpl_Factory.create();
        // The lead repository gathers the local and remote sources, the two providers above, the
        // app user repository and the lookup repository, so all of them must already be assigned
        // at this point. It isn't wrapped in DoubleCheck, so every use case get asks
        // AppRepositoryFactory again.
        leadRepositoryProvider = (Provider) new AppRepositoryFactory(repositoryModule, leadLocalDataSourceProvider,
                leadRemoteDataSourceProvider, leadMapperFactory, leadParserFactory, appUserRepositoryProvider,
                lookupRepositoryProvider);
        // Every lead use case factory from here on captures leadRepositoryProvider, which is why
        // the repository is assigned first.
        leadExistsUseCaseProvider = new LeadExistsUseCase_Factory(leadRepositoryProvider);
        saveLeadUseCaseProvider = new SaveLeadUseCase_Factory(leadRepositoryProvider);
        // The scanner view model combines the stats and save use cases. Like every view model
        // provider here it reads its use case providers only when a view model is built.
        leadScannerViewModelProvider = () -> new LeadScannerViewModel(getLeadStatsUseCaseProvider.get(),
                saveLeadUseCaseProvider.get());
        hasLeadsUseCaseProvider = new HasLeadsUseCase_Factory(leadRepositoryProvider);
        registerDeviceUseCaseProvider = new RegisterDeviceUseCase_Factory(leadRepositoryProvider);
        // HomeViewModel and LeadSettingsViewModel share the same all-leads and by-device
        // providers. Each still gets its own use case instances, because these are plain
        // factories.
        homeViewModelProvider = () -> new HomeViewModel(getAllLeadsUseCaseProvider.get(), getLeadsByDeviceUseCaseProvider.get());
        setContinuousScanUseCaseProvider = new SetContinuousScanUseCase_Factory(leadRepositoryProvider);
        // This is assigned after the scanner lambda that uses it. That order works only because
        // the lambda reads the field at get time; a factory constructor taking this provider
        // earlier would have captured null.
        getLeadStatsUseCaseProvider = new GetLeadStatsUseCase_Factory(leadRepositoryProvider);
        getLeadsByDeviceUseCaseProvider = new GetLeadsByDeviceUseCase_Factory(leadRepositoryProvider);
        // The settings view model takes five use cases in this exact order, matching its
        // constructor. Swapping two providers of compatible type would compile but wire the wrong
        // behaviour.
        leadSettingsViewModelProvider = () -> new LeadSettingsViewModel(getAllLeadsUseCaseProvider.get(),
                getLeadsByDeviceUseCaseProvider.get(), registerDeviceUseCaseProvider.get(), hasLeadsUseCaseProvider.get(),
                setContinuousScanUseCaseProvider.get());
        getLeadsUseCaseProvider = new GetLeadsUseCase_Factory(leadRepositoryProvider);
        searchLeadsUseCaseProvider = new SearchLeadsUseCase_Factory(leadRepositoryProvider);
        filterLeadsUseCaseProvider = new FilterLeadsUseCase_Factory(leadRepositoryProvider);
        // getAllLeadsUseCaseProvider is assigned only here, after the home and settings lambdas
        // that read it. Those lambdas run no earlier than the first view model request, by which
        // point the constructor has finished.
        getAllLeadsUseCaseProvider = new GetAllLeadsUseCase_Factory(leadRepositoryProvider);
        // The argument order must match the LeadListViewModel constructor: paged leads, search,
        // filter, then one lead.
        leadListViewModelProvider = () -> new LeadListViewModel(getLeadsUseCaseProvider.get(), searchLeadsUseCaseProvider.get(),
                filterLeadsUseCaseProvider.get(), getLeadUseCaseProvider.get());
        // Read by the lead list lambda above, again only at get time.
        getLeadUseCaseProvider = new GetLeadUseCase_Factory(leadRepositoryProvider);
        // This lambda reads lookupRepositoryProvider, so each edit view model gets a new
        // StateListUseCase over a repository from MediaRepositoryFactory.
        stateListUseCaseProvider = () -> new StateListUseCase(lookupRepositoryProvider.get());
        validateLeadUseCaseProvider = new ValidateLeadUseCase_Factory(leadRepositoryProvider);
        updateLeadNotesUseCaseProvider = new UpdateLeadNotesUseCase_Factory(leadRepositoryProvider);
        // Order: lead detail, state list, validation, exists check.
        leadEditViewModelProvider = () -> new LeadEditViewModel(getLeadDetailUseCaseProvider.get(), stateListUseCaseProvider.get(),
                validateLeadUseCaseProvider.get(), leadExistsUseCaseProvider.get());
        // Read lazily by the lead edit lambda above, like the next two use cases for the profile
        // lambda.
        getLeadDetailUseCaseProvider = new GetLeadDetailUseCase_Factory(leadRepositoryProvider);
        updateRatingUseCaseProvider = new UpdateRatingUseCase_Factory(leadRepositoryProvider);
        updateLeadTagsUseCaseProvider = new UpdateLeadTagsUseCase_Factory(leadRepositoryProvider);
        // Order: rating update, notes update, lead with questions.
        leadProfileViewModelProvider = () -> new LeadProfileViewModel(updateRatingUseCaseProvider.get(),
                updateLeadNotesUseCaseProvider.get(), getLeadWithQuestionsUseCaseProvider.get());
        // Needed by the profile lambda above; it is assigned here, before any view model can be
        // requested.
        getLeadWithQuestionsUseCaseProvider = new GetLeadWithQuestionsUseCase_Factory(leadRepositoryProvider);
        getAnswerJsonUseCaseProvider = new GetAnswerJsonUseCase_Factory(leadRepositoryProvider);
        // Order: answer JSON, then tags update.
        leadActionsViewModelProvider = () -> new LeadActionsViewModel(getAnswerJsonUseCaseProvider.get(),
                updateLeadTagsUseCaseProvider.get());
        getLeadQuestionsUseCaseProvider = new GetLeadQuestionsUseCase_Factory(leadRepositoryProvider);
        saveAnswersUseCaseProvider = new SaveAnswersUseCase_Factory(leadRepositoryProvider);
        leadQuestionsViewModelProvider = () -> new LeadQuestionsViewModel(getLeadQuestionsUseCaseProvider.get(),
                saveAnswersUseCaseProvider.get());
        // The home grid chain runs from the database helper to the grid repository, then to the
        // repository from ContactRepositoryFactory, the use case and the view model. Only the
        // helper is shared; the rest are rebuilt on each view model request.
        lmsLocalDataSourceProvider = new HomeScreenGridRepositoryImpl_Factory(databaseHelperProvider);
        lmsRepositoryProvider = new ContactRepositoryFactory(repositoryModule, lmsLocalDataSourceProvider);
        lmsHomeUseCaseProvider = () -> new HomeGridUseCase(lmsRepositoryProvider.get());
        lmsHomeViewModelProvider = () -> new LmsHomeViewModel(lmsHomeUseCaseProvider.get());
        // View model class -> provider map used by the view model factory
        dagger.internal.MapProviderFactory.Builder viewModelMapBuilder = dagger.internal.MapProviderFactory.builder(10);
        viewModelMapBuilder.put(UserListViewModel.class, userListViewModelProvider);
        viewModelMapBuilder.put(LeadScannerViewModel.class, leadScannerViewModelProvider);
        viewModelMapBuilder.put(HomeViewModel.class, homeViewModelProvider);
        viewModelMapBuilder.put(LeadSettingsViewModel.class, leadSettingsViewModelProvider);
        viewModelMapBuilder.put(LeadListViewModel.class, leadListViewModelProvider);
        viewModelMapBuilder.put(LeadEditViewModel.class, leadEditViewModelProvider);
        viewModelMapBuilder.put(LeadProfileViewModel.class, leadProfileViewModelProvider);
        viewModelMapBuilder.put(LeadActionsViewModel.class, leadActionsViewModelProvider);
        viewModelMapBuilder.put(LeadQuestionsViewModel.class, leadQuestionsViewModelProvider);
        viewModelMapBuilder.put(LmsHomeViewModel.class, lmsHomeViewModelProvider);
        // build returns a provider whose get yields a map from class to the providers themselves.
        // View models are therefore created only when the factory calls one of them.
        viewModelProvidersMapProvider = viewModelMapBuilder.build();
        // One ViewModelFactory per component, injected into every view model activity below.
        viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(new ViewModelMapFactory(viewModelProvidersMapProvider));
        // ImageOptions is a single cached instance, passed to fragments through
        // injectFragmentImageCache.
        imageOptionsProvider = dagger.internal.DoubleCheck.provider(ImageOptionsProvider.Holder.INSTANCE);
    }

    /**
     * Builds a new remote lead source on each call around the component's single ApiService. The
     * sync worker injectors call this, so each worker gets its own source while all of them share
     * the network stack.
     */
    static com.velnevio.mydefaultpname.lead.di.api.LeadRetrievalRepositoryImpl leadRemoteDataSource(AppComponentImpl component) {
        return new com.velnevio.mydefaultpname.lead.di.api.LeadRetrievalRepositoryImpl(component.apiServiceProvider.get());
    }

    /**
     * Same pattern over the shared database helper. Unlike leadLocalDataSourceProvider, which goes
     * through a factory class, this constructs the implementation directly.
     */
    static com.velnevio.mydefaultpname.lead.di.service.LeadRetrievalRepositoryImpl leadLocalDataSource(AppComponentImpl component) {
        return new com.velnevio.mydefaultpname.lead.di.service.LeadRetrievalRepositoryImpl(component.databaseHelperProvider.get());
    }

    /**
     * Starts a builder. The application must be set before build, or the requirement check throws
     * IllegalStateException.
     */
    public static AppComponent.AppComponentBuilder builder() {
        return new Builder(null);
    }

    /**
     * Rebuilds the class-to-factory map and a new dispatcher on every call. The application and
     * each DaggerFragment or DaggerAppCompatActivity injected here therefore receive their own
     * dispatcher, all over the same component providers.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
        // The expected size is only a capacity hint to Guava. build throws
        // IllegalArgumentException if the same class is put twice.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(29);
        builder.put(JanusLoadActivity.class, janusLoadActivityFactoryProvider);
        builder.put(JanusQrScannerActivity.class, janusQrScannerActivityFactoryProvider);
        builder.put(FeedImageActivity.class, feedImageActivityFactoryProvider);
        builder.put(FeedNewCommentActivity.class, feedNewCommentActivityFactoryProvider);
        builder.put(FeedNewFeedActivity.class, feedNewFeedActivityFactoryProvider);
        builder.put(GdprActivity.class, gdprActivityFactoryProvider);
        builder.put(UserListActivity.class, userListActivityFactoryProvider);
        builder.put(BrickWallActivity.class, brickWallActivityFactoryProvider);
        builder.put(WebviewActivity.class, webviewActivityFactoryProvider);
        // The dispatcher looks up the exact runtime class, so ContainerWebviewActivity needs its
        // own key. It reuses the provider held for WebviewActivity.
        builder.put(ContainerWebviewActivity.class, webviewActivityFactoryProvider);
        builder.put(LeadScannerActivity.class, leadScannerActivityFactoryProvider);
        builder.put(LeadSettingsActivity.class, leadSettingsActivityFactoryProvider);
        builder.put(LeadListActivity.class, leadListActivityFactoryProvider);
        builder.put(LeadProfileActivity.class, leadProfileActivityFactoryProvider);
        builder.put(LeadEditActivity.class, leadEditActivityFactoryProvider);
        builder.put(LeadQuestionsActivity.class, leadQuestionsActivityFactoryProvider);
        builder.put(LeadActionsActivity.class, leadActionsActivityFactoryProvider);
        builder.put(WebviewActivityWithSearch.class, webviewActivityWithSearchFactoryProvider);
        builder.put(LmsLoginActivity.class, lmsLoginActivityFactoryProvider);
        builder.put(LmsHomeActivity.class, lmsHomeActivityFactoryProvider);
        // The four fragment keys map to providers whose injectors also hand each fragment a
        // dispatcher built by this method.
        builder.put(JanusFindEventsFragment.class, janusFindEventsFragmentFactoryProvider);
        builder.put(JanusAppsFragment.class, janusAppsFragmentFactoryProvider);
        builder.put(JanusSettingsFragment.class, janusSettingsFragmentFactoryProvider);
        builder.put(JanusMyAppsSearchFragment.class, janusMyAppsSearchFragmentFactoryProvider);
        // Workers go through the same dispatcher as activities and fragments. Each worker key's
        // injector sets the worker's two lead data sources.
        builder.put(LeadScannedSyncWorker.class, leadScannedSyncWorkerFactoryProvider);
        builder.put(LeadRatingSyncWorker.class, leadRatingSyncWorkerFactoryProvider);
        builder.put(LeadNotesSyncWorker.class, leadNotesSyncWorkerFactoryProvider);
        builder.put(LeadProfileSyncWorker.class, leadProfileSyncWorkerFactoryProvider);
        builder.put(LeadQuestionsSyncWorker.class, leadQuestionsSyncWorkerFactoryProvider);
        builder.put(LeadTagsSyncWorker.class, leadTagsSyncWorkerFactoryProvider);
        // The empty second map means no injector is keyed by class name. An instance whose class
        // isn't in the first map makes the dispatcher's inject throw IllegalArgumentException.
        return dagger.android.DispatchingAndroidInjector_Factory.newInstance(builder.build(), ImmutableMap.of());
    }

    @Override
    public void inject(EventScribeApplication application) {
        // Gives the application a fresh dispatcher so that later activity, fragment and worker
        // injection can find their factories.
        dagger.android.DaggerApplication_MembersInjector.injectAndroidInjector(application, dispatchingAndroidInjector());
        // The same memoized client that Retrofit uses, so the application and the API service hold
        // one OkHttpClient instance.
        HttpClientBinder.setHttpClient(application, httpClientProvider.get());
    }

    /**
     * Same steps as inject. Both methods must stay in step: a field injected in one and not the
     * other leaves the application half-populated, depending on which path ran.
     */
    public void injectApplication(EventScribeApplication application) {
        dagger.android.DaggerApplication_MembersInjector.injectAndroidInjector(application, dispatchingAndroidInjector());
        HttpClientBinder.setHttpClient(application, httpClientProvider.get());
    }

    /**
     * Collects only the application. The modules are created in build, so each built component
     * caches its own singletons.
     */
    private static final class Builder implements AppComponent.AppComponentBuilder {
        private Application application;

        /**
         * The constructor ignores its argument; builder passes null.
         */
        Builder(JanusLoadActivityFactoryProvider marker) {}

        @Override
        public AppComponent build() {
            // Throws IllegalStateException when application was never set, or was set to null.
            dagger.internal.Preconditions.checkBuilderRequirement(application, Application.class);
            // A new NetworkModule and RepositoryModule are created for each build. Two components
            // built this way share no DoubleCheck cache.
            return new AppComponentImpl(new NetworkModule(), new RepositoryModule(), application,
                    null);
        }

        @Override
        public AppComponent.AppComponentBuilder application(Application application) {
            // Returns this so calls can chain. A second call replaces the earlier application.
            this.application = application;
            return this;
        }
    }

    /**
     * Holds only the component. The worker passed to the constructor isn't kept; the instance
     * given to inject is the one that gets filled.
     */
    private static final class LeadTagsSyncWorkerInjector implements AndroidInjector {
        private final AppComponentImpl component;

        LeadTagsSyncWorkerInjector(AppComponentImpl component, LeadTagsSyncWorker worker) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            // The cast to the concrete worker class checks the type, and the fields are then
            // reached through LeadSyncWorker. Another subclass passed here fails with
            // ClassCastException before any field is set.
            LeadSyncWorker worker = (LeadTagsSyncWorker) instance;
            // Each injection builds new remote and local sources, while the ApiService and
            // database helper behind them are the component's shared ones.
            worker.remoteDS = AppComponentImpl.leadRemoteDataSource(component);
            worker.localDS = AppComponentImpl.leadLocalDataSource(component);
        }
    }

    /**
     * Same steps as the tags worker injector, here for LeadQuestionsSyncWorker.
     */
    private static final class LeadQuestionsSyncWorkerInjector implements AndroidInjector {
        private final AppComponentImpl component;

        LeadQuestionsSyncWorkerInjector(AppComponentImpl component, LeadQuestionsSyncWorker worker) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            LeadSyncWorker worker = (LeadQuestionsSyncWorker) instance;
            worker.remoteDS = AppComponentImpl.leadRemoteDataSource(component);
            worker.localDS = AppComponentImpl.leadLocalDataSource(component);
        }
    }

    /**
     * Same two fields for LeadProfileSyncWorker, each backed by newly built sources.
     */
    private static final class LeadProfileSyncWorkerInjector implements AndroidInjector {
        private final AppComponentImpl component;

        LeadProfileSyncWorkerInjector(AppComponentImpl component, LeadProfileSyncWorker worker) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            LeadSyncWorker worker = (LeadProfileSyncWorker) instance;
            worker.remoteDS = AppComponentImpl.leadRemoteDataSource(component);
            worker.localDS = AppComponentImpl.leadLocalDataSource(component);
        }
    }

    /**
     * Same steps for LeadNotesSyncWorker.
     */
    private static final class LeadNotesSyncWorkerInjector implements AndroidInjector {
        private final AppComponentImpl component;

        LeadNotesSyncWorkerInjector(AppComponentImpl component, LeadNotesSyncWorker worker) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            LeadSyncWorker worker = (LeadNotesSyncWorker) instance;
            worker.remoteDS = AppComponentImpl.leadRemoteDataSource(component);
            worker.localDS = AppComponentImpl.leadLocalDataSource(component);
        }
    }

    /**
     * Same steps for LeadRatingSyncWorker.
     */
    private static final class LeadRatingSyncWorkerInjector implements AndroidInjector {
        private final AppComponentImpl component;

        LeadRatingSyncWorkerInjector(AppComponentImpl component, LeadRatingSyncWorker worker) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            LeadSyncWorker worker = (LeadRatingSyncWorker) instance;
            worker.remoteDS = AppComponentImpl.leadRemoteDataSource(component);
            worker.localDS = AppComponentImpl.leadLocalDataSource(component);
        }
    }

    /**
     * Same steps for LeadScannedSyncWorker.
     */
    private static final class LeadScannedSyncWorkerInjector implements AndroidInjector {
        private final AppComponentImpl component;

        LeadScannedSyncWorkerInjector(AppComponentImpl component, LeadScannedSyncWorker worker) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            LeadSyncWorker worker = (LeadScannedSyncWorker) instance;
            worker.remoteDS = AppComponentImpl.leadRemoteDataSource(component);
            worker.localDS = AppComponentImpl.leadLocalDataSource(component);
        }
    }

    /**
     * Sets the most fields of any fragment injector: the DaggerFragment injector, image loader,
     * image options and event bus, then an app DAO, an event id store and the shared config
     * manager.
     */
    private static final class JanusMyAppsSearchFragmentInjector implements AndroidInjector {
        private final AppComponentImpl component;

        JanusMyAppsSearchFragmentInjector(AppComponentImpl component, JanusMyAppsSearchFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            JanusMyAppsSearchFragment fragment = (JanusMyAppsSearchFragment) instance;
            // Hands the fragment a newly built dispatcher, through which its child fragments are
            // injected from the same class map.
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.dispatchingAndroidInjector());
            InjectionSetters.injectFragmentImageLoader(fragment, (ImageLoader) component.imageManagerProvider.get());
            InjectionSetters.injectFragmentImageCache(fragment, component.imageOptionsProvider.get());
            InjectionSetters.injectFragmentEventBus(fragment, component.eventBusProvider.get());
            // A new JanusAppDao and a new EventIdStore are built on each injection over the
            // application context. Only the config manager is shared.
            JanusFragmentInjector.injectAppDao(fragment,
                    new JanusAppDao(component.contextProvider.get()));
            JanusFragmentInjector.injectEventIdStore(fragment,
                    new EventIdStore(component.contextProvider.get()));
            JanusFragmentInjector.injectSearchConfigManager(fragment, component.janusConfigManagerProvider.get());
        }
    }

    /**
     * Runs the four steps common to the Janus fragments, then sets only the config manager,
     * through JanusSettingsInjector.
     */
    private static final class JanusSettingsFragmentInjector implements AndroidInjector {
        private final AppComponentImpl component;

        JanusSettingsFragmentInjector(AppComponentImpl component, JanusSettingsFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            JanusSettingsFragment fragment = (JanusSettingsFragment) instance;
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.dispatchingAndroidInjector());
            InjectionSetters.injectFragmentImageLoader(fragment, (ImageLoader) component.imageManagerProvider.get());
            InjectionSetters.injectFragmentImageCache(fragment, component.imageOptionsProvider.get());
            InjectionSetters.injectFragmentEventBus(fragment, component.eventBusProvider.get());
            JanusSettingsInjector.injectConfigManager(fragment,
                    component.janusConfigManagerProvider.get());
        }
    }

    /**
     * The four common steps, then the shared config manager through injectAppsConfigManager.
     */
    private static final class JanusAppsFragmentInjector implements AndroidInjector {
        private final AppComponentImpl component;

        JanusAppsFragmentInjector(AppComponentImpl component, JanusAppsFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            JanusAppsFragment fragment = (JanusAppsFragment) instance;
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.dispatchingAndroidInjector());
            InjectionSetters.injectFragmentImageLoader(fragment, (ImageLoader) component.imageManagerProvider.get());
            InjectionSetters.injectFragmentImageCache(fragment, component.imageOptionsProvider.get());
            InjectionSetters.injectFragmentEventBus(fragment, component.eventBusProvider.get());
            JanusFragmentInjector.injectAppsConfigManager(fragment, component.janusConfigManagerProvider.get());
        }
    }

    /**
     * The four common steps, then the shared config manager through JanusFieldInjector.
     */
    private static final class JanusFindEventsFragmentInjector implements AndroidInjector {
        private final AppComponentImpl component;

        JanusFindEventsFragmentInjector(AppComponentImpl component, JanusFindEventsFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            JanusFindEventsFragment fragment = (JanusFindEventsFragment) instance;
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.dispatchingAndroidInjector());
            InjectionSetters.injectFragmentImageLoader(fragment, (ImageLoader) component.imageManagerProvider.get());
            InjectionSetters.injectFragmentImageCache(fragment, component.imageOptionsProvider.get());
            InjectionSetters.injectFragmentEventBus(fragment, component.eventBusProvider.get());
            JanusFieldInjector.injectFragmentConfigManager(fragment, component.janusConfigManagerProvider.get());
        }
    }

    /**
     * Sets only the view model factory. LmsHomeViewModel is a key in the view model map, so the
     * factory can build it.
     */
    private static final class LmsHomeActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        LmsHomeActivityInjector(AppComponentImpl component, LmsHomeActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ((LmsHomeActivity) instance).viewModelFactory = component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Keeps no component reference. inject sets nothing; only its cast can fail, with
     * ClassCastException for an instance of another type.
     */
    private static final class LmsLoginActivityInjector implements AndroidInjector {
        LmsLoginActivityInjector(AppComponentImpl component, LmsLoginActivity activity) {}

        @Override
        public void inject(Object instance) {
            LmsLoginActivity activity = (LmsLoginActivity) instance;
        }
    }

    /**
     * The injector field receives the shared ViewModelFactory, the same object the lead activities
     * get.
     */
    private static final class WebviewActivityWithSearchInjector implements AndroidInjector {
        private final AppComponentImpl component;

        WebviewActivityWithSearchInjector(AppComponentImpl component, WebviewActivityWithSearch search) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ((WebviewActivityWithSearch) instance).injector = component.viewModelFactoryProvider.get();
        }
    }

    /**
     * LeadActionsViewModel, built from the answer JSON and tags use cases, is reachable through
     * the factory set here.
     */
    private static final class LeadActionsActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        LeadActionsActivityInjector(AppComponentImpl component, LeadActionsActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ((LeadActionsActivity) instance).viewModelFactory = component.viewModelFactoryProvider.get();
        }
    }

    /**
     * The factory set here builds LeadQuestionsViewModel from the question lookup and answer
     * saving use cases.
     */
    private static final class LeadQuestionsActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        LeadQuestionsActivityInjector(AppComponentImpl component, LeadQuestionsActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ((LeadQuestionsActivity) instance).viewModelFactory = component.viewModelFactoryProvider.get();
        }
    }

    /**
     * The factory set here builds LeadEditViewModel, which includes a StateListUseCase over the
     * lookup repository.
     */
    private static final class LeadEditActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        LeadEditActivityInjector(AppComponentImpl component, LeadEditActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ((LeadEditActivity) instance).viewModelFactory = component.viewModelFactoryProvider.get();
        }
    }

    /**
     * The shared factory gives this activity access to LeadProfileViewModel.
     */
    private static final class LeadProfileActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        LeadProfileActivityInjector(AppComponentImpl component, LeadProfileActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ((LeadProfileActivity) instance).viewModelFactory = component.viewModelFactoryProvider.get();
        }
    }

    /**
     * The shared factory gives this activity access to LeadListViewModel.
     */
    private static final class LeadListActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        LeadListActivityInjector(AppComponentImpl component, LeadListActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ((LeadListActivity) instance).viewModelFactory = component.viewModelFactoryProvider.get();
        }
    }

    /**
     * The factory set here can build LeadSettingsViewModel with its five use cases.
     */
    private static final class LeadSettingsActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        LeadSettingsActivityInjector(AppComponentImpl component, LeadSettingsActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ((LeadSettingsActivity) instance).viewModelFactory = component.viewModelFactoryProvider.get();
        }
    }

    /**
     * The only view model activity here that also receives a second object besides the factory.
     */
    private static final class LeadScannerActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        LeadScannerActivityInjector(AppComponentImpl component, LeadScannerActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            LeadScannerActivity activity = (LeadScannerActivity) instance;
            activity.viewModelFactory = component.viewModelFactoryProvider.get();
            // AccountIdLookup is built on each injection over the shared database helper.
            activity.leadScannerUtil = new AccountIdLookup(component.databaseHelperProvider.get());
        }
    }

    /**
     * As with WebviewActivityWithSearch, the shared factory goes into a field named injector.
     */
    private static final class WebviewActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        WebviewActivityInjector(AppComponentImpl component, WebviewActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ((WebviewActivity) instance).injector = component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Sets only the shared ViewModelFactory.
     */
    private static final class BrickWallActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        BrickWallActivityInjector(AppComponentImpl component, BrickWallActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ((BrickWallActivity) instance).viewModelFactory = component.viewModelFactoryProvider.get();
        }
    }

    /**
     * The factory set here builds UserListViewModel through the user list use case and user
     * repository chain.
     */
    private static final class UserListActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        UserListActivityInjector(AppComponentImpl component, UserListActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ((UserListActivity) instance).viewModelFactory = component.viewModelFactoryProvider.get();
        }
    }

    /**
     * Activity counterpart of the fragment steps: the dispatcher, image loader and event bus, with
     * no image options.
     */
    private static final class GdprActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        GdprActivityInjector(AppComponentImpl component, GdprActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            GdprActivity activity = (GdprActivity) instance;
            // The activity's injector field gets a new dispatcher, which it offers to the
            // fragments it hosts.
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            InjectionSetters.injectImageLoader(activity, (ImageLoader) component.imageManagerProvider.get());
            InjectionSetters.injectEventBus(activity, component.eventBusProvider.get());
        }
    }

    /**
     * Same three steps as the GDPR activity injector.
     */
    private static final class FeedNewFeedActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        FeedNewFeedActivityInjector(AppComponentImpl component, FeedNewFeedActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            FeedNewFeedActivity activity = (FeedNewFeedActivity) instance;
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            InjectionSetters.injectImageLoader(activity, (ImageLoader) component.imageManagerProvider.get());
            InjectionSetters.injectEventBus(activity, component.eventBusProvider.get());
        }
    }

    /**
     * Same three steps as the GDPR activity injector.
     */
    private static final class FeedNewCommentActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        FeedNewCommentActivityInjector(AppComponentImpl component, FeedNewCommentActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            FeedNewCommentActivity activity = (FeedNewCommentActivity) instance;
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            InjectionSetters.injectImageLoader(activity, (ImageLoader) component.imageManagerProvider.get());
            InjectionSetters.injectEventBus(activity, component.eventBusProvider.get());
        }
    }

    /**
     * Same three steps as the GDPR activity injector.
     */
    private static final class FeedImageActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        FeedImageActivityInjector(AppComponentImpl component, FeedImageActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            FeedImageActivity activity = (FeedImageActivity) instance;
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            InjectionSetters.injectImageLoader(activity, (ImageLoader) component.imageManagerProvider.get());
            InjectionSetters.injectEventBus(activity, component.eventBusProvider.get());
        }
    }

    /**
     * The three common activity steps plus a new JanusAppDao over the application context on each
     * injection.
     */
    private static final class JanusQrScannerActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        JanusQrScannerActivityInjector(AppComponentImpl component, JanusQrScannerActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            JanusQrScannerActivity activity = (JanusQrScannerActivity) instance;
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            InjectionSetters.injectImageLoader(activity, (ImageLoader) component.imageManagerProvider.get());
            InjectionSetters.injectEventBus(activity, component.eventBusProvider.get());
            JanusFieldInjector.injectAppDao(activity,
                    new JanusAppDao(component.contextProvider.get()));
        }
    }

    /**
     * The three common activity steps plus the shared config manager, the same object the Janus
     * fragments receive.
     */
    private static final class JanusLoadActivityInjector implements AndroidInjector {
        private final AppComponentImpl component;

        JanusLoadActivityInjector(AppComponentImpl component, JanusLoadActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            JanusLoadActivity activity = (JanusLoadActivity) instance;
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            InjectionSetters.injectImageLoader(activity, (ImageLoader) component.imageManagerProvider.get());
            InjectionSetters.injectEventBus(activity, component.eventBusProvider.get());
            JanusFieldInjector.injectActivityConfigManager(activity, component.janusConfigManagerProvider.get());
        }
    }

    /**
     * A null instance passes the cast, so requireNonNull is what throws NullPointerException
     * before any injector is made. The instance isn't stored; the returned injector receives it
     * again in inject.
     */
    static final class LeadTagsSyncWorkerInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        /**
         * The second argument is ignored, as in every injector factory below.
         */
        LeadTagsSyncWorkerInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LeadTagsSyncWorker worker = (LeadTagsSyncWorker) instance;
            Objects.requireNonNull(worker);
            return new LeadTagsSyncWorkerInjector(component, worker);
        }
    }

    /**
     * Cast, null check, then a new injector per call, for LeadQuestionsSyncWorker.
     */
    static final class LeadQuestionsSyncWorkerInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        LeadQuestionsSyncWorkerInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LeadQuestionsSyncWorker worker = (LeadQuestionsSyncWorker) instance;
            Objects.requireNonNull(worker);
            return new LeadQuestionsSyncWorkerInjector(component, worker);
        }
    }

    /**
     * Same create steps for LeadProfileSyncWorker.
     */
    static final class LeadProfileSyncWorkerInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        LeadProfileSyncWorkerInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LeadProfileSyncWorker worker = (LeadProfileSyncWorker) instance;
            Objects.requireNonNull(worker);
            return new LeadProfileSyncWorkerInjector(component, worker);
        }
    }

    /**
     * Same create steps for LeadNotesSyncWorker.
     */
    static final class LeadNotesSyncWorkerInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        LeadNotesSyncWorkerInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LeadNotesSyncWorker worker = (LeadNotesSyncWorker) instance;
            Objects.requireNonNull(worker);
            return new LeadNotesSyncWorkerInjector(component, worker);
        }
    }

    /**
     * Same create steps for LeadRatingSyncWorker.
     */
    static final class LeadRatingSyncWorkerInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        LeadRatingSyncWorkerInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LeadRatingSyncWorker worker = (LeadRatingSyncWorker) instance;
            Objects.requireNonNull(worker);
            return new LeadRatingSyncWorkerInjector(component, worker);
        }
    }

    /**
     * Same create steps for LeadScannedSyncWorker.
     */
    static final class LeadScannedSyncWorkerInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        LeadScannedSyncWorkerInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LeadScannedSyncWorker worker = (LeadScannedSyncWorker) instance;
            Objects.requireNonNull(worker);
            return new LeadScannedSyncWorkerInjector(component, worker);
        }
    }

    /**
     * Each create returns a new injector, so every fragment instance is injected by its own
     * injector over the shared component.
     */
    static final class JanusMyAppsSearchFragmentInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        JanusMyAppsSearchFragmentInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            JanusMyAppsSearchFragment fragment = (JanusMyAppsSearchFragment) instance;
            Objects.requireNonNull(fragment);
            return new JanusMyAppsSearchFragmentInjector(component, fragment);
        }
    }

    /**
     * Same create steps for JanusSettingsFragment.
     */
    static final class JanusSettingsFragmentInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        JanusSettingsFragmentInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            JanusSettingsFragment fragment = (JanusSettingsFragment) instance;
            Objects.requireNonNull(fragment);
            return new JanusSettingsFragmentInjector(component, fragment);
        }
    }

    /**
     * Same create steps for JanusAppsFragment.
     */
    static final class JanusAppsFragmentInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        JanusAppsFragmentInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            JanusAppsFragment fragment = (JanusAppsFragment) instance;
            Objects.requireNonNull(fragment);
            return new JanusAppsFragmentInjector(component, fragment);
        }
    }

    /**
     * Same create steps for JanusFindEventsFragment.
     */
    static final class JanusFindEventsFragmentInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        JanusFindEventsFragmentInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            JanusFindEventsFragment fragment = (JanusFindEventsFragment) instance;
            Objects.requireNonNull(fragment);
            return new JanusFindEventsFragmentInjector(component, fragment);
        }
    }

    /**
     * Same create steps for LmsHomeActivity.
     */
    static final class LmsHomeActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        LmsHomeActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LmsHomeActivity activity = (LmsHomeActivity) instance;
            Objects.requireNonNull(activity);
            return new LmsHomeActivityInjector(component, activity);
        }
    }

    /**
     * Stores the component, although the injector it returns keeps none.
     */
    static final class LmsLoginActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        LmsLoginActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LmsLoginActivity activity = (LmsLoginActivity) instance;
            Objects.requireNonNull(activity);
            return new LmsLoginActivityInjector(component, activity);
        }
    }

    /**
     * Same create steps for WebviewActivityWithSearch.
     */
    static final class WebviewActivityWithSearchInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        WebviewActivityWithSearchInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            WebviewActivityWithSearch search = (WebviewActivityWithSearch) instance;
            Objects.requireNonNull(search);
            return new WebviewActivityWithSearchInjector(component, search);
        }
    }

    /**
     * Same create steps for LeadActionsActivity.
     */
    static final class LeadActionsActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        LeadActionsActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LeadActionsActivity activity = (LeadActionsActivity) instance;
            Objects.requireNonNull(activity);
            return new LeadActionsActivityInjector(component, activity);
        }
    }

    /**
     * Same create steps for LeadQuestionsActivity.
     */
    static final class LeadQuestionsActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        LeadQuestionsActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LeadQuestionsActivity activity = (LeadQuestionsActivity) instance;
            Objects.requireNonNull(activity);
            return new LeadQuestionsActivityInjector(component, activity);
        }
    }

    /**
     * Same create steps for LeadEditActivity.
     */
    static final class LeadEditActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        LeadEditActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LeadEditActivity activity = (LeadEditActivity) instance;
            Objects.requireNonNull(activity);
            return new LeadEditActivityInjector(component, activity);
        }
    }

    /**
     * Same create steps for LeadProfileActivity.
     */
    static final class LeadProfileActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        LeadProfileActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LeadProfileActivity activity = (LeadProfileActivity) instance;
            Objects.requireNonNull(activity);
            return new LeadProfileActivityInjector(component, activity);
        }
    }

    /**
     * Same create steps for LeadListActivity.
     */
    static final class LeadListActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        LeadListActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LeadListActivity activity = (LeadListActivity) instance;
            Objects.requireNonNull(activity);
            return new LeadListActivityInjector(component, activity);
        }
    }

    /**
     * Same create steps for LeadSettingsActivity.
     */
    static final class LeadSettingsActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        LeadSettingsActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LeadSettingsActivity activity = (LeadSettingsActivity) instance;
            Objects.requireNonNull(activity);
            return new LeadSettingsActivityInjector(component, activity);
        }
    }

    /**
     * Same create steps for LeadScannerActivity.
     */
    static final class LeadScannerActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        LeadScannerActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LeadScannerActivity activity = (LeadScannerActivity) instance;
            Objects.requireNonNull(activity);
            return new LeadScannerActivityInjector(component, activity);
        }
    }

    /**
     * Casts to WebviewActivity, so an instance reaching this factory must be a WebviewActivity or
     * a subclass of it.
     */
    static final class WebviewActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        WebviewActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            WebviewActivity activity = (WebviewActivity) instance;
            Objects.requireNonNull(activity);
            return new WebviewActivityInjector(component, activity);
        }
    }

    /**
     * Same create steps for BrickWallActivity.
     */
    static final class BrickWallActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        BrickWallActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            BrickWallActivity activity = (BrickWallActivity) instance;
            Objects.requireNonNull(activity);
            return new BrickWallActivityInjector(component, activity);
        }
    }

    /**
     * Same create steps for UserListActivity.
     */
    static final class UserListActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        UserListActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            UserListActivity activity = (UserListActivity) instance;
            Objects.requireNonNull(activity);
            return new UserListActivityInjector(component, activity);
        }
    }

    /**
     * Same create steps for GdprActivity.
     */
    static final class GdprActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        GdprActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            GdprActivity activity = (GdprActivity) instance;
            Objects.requireNonNull(activity);
            return new GdprActivityInjector(component, activity);
        }
    }

    /**
     * Same create steps for FeedNewFeedActivity.
     */
    static final class FeedNewFeedActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        FeedNewFeedActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            FeedNewFeedActivity activity = (FeedNewFeedActivity) instance;
            Objects.requireNonNull(activity);
            return new FeedNewFeedActivityInjector(component, activity);
        }
    }

    /**
     * Same create steps for FeedNewCommentActivity.
     */
    static final class FeedNewCommentActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        FeedNewCommentActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            FeedNewCommentActivity activity = (FeedNewCommentActivity) instance;
            Objects.requireNonNull(activity);
            return new FeedNewCommentActivityInjector(component, activity);
        }
    }

    /**
     * Same create steps for FeedImageActivity.
     */
    static final class FeedImageActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        FeedImageActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            FeedImageActivity activity = (FeedImageActivity) instance;
            Objects.requireNonNull(activity);
            return new FeedImageActivityInjector(component, activity);
        }
    }

    /**
     * Same create steps for JanusQrScannerActivity.
     */
    static final class JanusQrScannerActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        JanusQrScannerActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            JanusQrScannerActivity activity = (JanusQrScannerActivity) instance;
            Objects.requireNonNull(activity);
            return new JanusQrScannerActivityInjector(component, activity);
        }
    }

    /**
     * Same create steps for JanusLoadActivity, whose class also serves as the ignored marker type
     * throughout this file.
     */
    static final class JanusLoadActivityInjectorFactory implements AndroidInjector.Factory {
        private final AppComponentImpl component;

        JanusLoadActivityInjectorFactory(AppComponentImpl component, JanusLoadActivityFactoryProvider marker) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            JanusLoadActivity activity = (JanusLoadActivity) instance;
            Objects.requireNonNull(activity);
            return new JanusLoadActivityInjector(component, activity);
        }
    }
}

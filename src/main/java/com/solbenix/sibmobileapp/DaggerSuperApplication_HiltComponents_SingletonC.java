/*
 * Wires the app's object graph for Hilt. The root SingletonCImpl is built around the application
 * context and owns memoized network, database, DAO and repository objects. Nested components for
 * activity-retained scope, activities, fragments, views, services and view models reach back to
 * the root through references their builders pass down. Control enters at builder(), whose build()
 * creates SingletonCImpl; retainedComponentBuilder() leads to ActivityRetainedCImpl, whose
 * activityComponentBuilder() leads to ActivityCImpl, which hands out fragment, view and view-model
 * builders. Objects are made lazily by SwitchingProvider classes that dispatch on an integer id,
 * and view models are found by fully qualified class name.
 */
package com.solbenix.sibmobileapp;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.solbenix.sibmobileapp.activities.ForgetPasswordActivity;
import com.solbenix.sibmobileapp.activities.LoginActivity;
import com.solbenix.sibmobileapp.activities.ResetDeviceIdActivity;
import com.solbenix.sibmobileapp.activities.ResetPasswordActivity;
import com.solbenix.sibmobileapp.activities.financialService.accountToSubAccountTransfer.SubAccountTransferActivity;
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.AccountTransferActivity;
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.DirectAccountTransferFragment;
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.TransferDetailsActivity;
import com.solbenix.sibmobileapp.activities.financialService.counterTransfer.CounterTransferActivity;
import com.solbenix.sibmobileapp.activities.genericServices.GenericActivity;
import com.solbenix.sibmobileapp.activities.home.AllServicesActivity;
import com.solbenix.sibmobileapp.activities.home.HomeFragment;
import com.solbenix.sibmobileapp.activities.home.MainActivity;
import com.solbenix.sibmobileapp.activities.home.bankingservices.ChequeBookActivity;
import com.solbenix.sibmobileapp.activities.home.bankingservices.RequestChequeBookActivity;
import com.solbenix.sibmobileapp.activities.home.history.TransactionHistoryFragment;
import com.solbenix.sibmobileapp.activities.home.settings.BeneficiariesActivity;
import com.solbenix.sibmobileapp.activities.home.settings.BillerBeneficiariesActivity;
import com.solbenix.sibmobileapp.activities.home.settings.ChangePassword;
import com.solbenix.sibmobileapp.activities.home.settings.PrivacyAndPolicyActivity;
import com.solbenix.sibmobileapp.activities.home.settings.ProfileActivity;
import com.solbenix.sibmobileapp.activities.home.settings.SettingsFragment;
import com.solbenix.sibmobileapp.activities.map.MapActivity;
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountBalanceInquiryActivity;
import com.solbenix.sibmobileapp.activities.nonFinancialService.BankStatementActivity;
import com.solbenix.sibmobileapp.activities.notification.NotificationActivity;
import com.solbenix.sibmobileapp.activities.payment.PaymentActivity;
import com.solbenix.sibmobileapp.activities.registration.OtpVerificationActivity;
import com.solbenix.sibmobileapp.activities.registration.RegistrationActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.UserOnboardingStepsActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.accountNature.AccountNatureActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.accountNature.UploadSignActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification.IdentityVerificationActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification.UserSelfVerificationActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification.OnboardingEmailVerificationActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification.OnboardingPersonalInfoActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification.OnboardingPhoneVerificationActivity;
import com.solbenix.sibmobileapp.data.AkbApiService;
import com.solbenix.sibmobileapp.data.AppDatabase;
import com.solbenix.sibmobileapp.data.dao.UserRequestLogDao;
import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao;
import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao;
import com.solbenix.sibmobileapp.data.local.UsersAccountsDao;
import com.solbenix.sibmobileapp.data.remote.ApiHelper;
import com.solbenix.sibmobileapp.data.repository.AccountBeneficiariesRepository;
import com.solbenix.sibmobileapp.data.repository.BankStatementRepository;
import com.solbenix.sibmobileapp.data.repository.ChequeBookRepository;
import com.solbenix.sibmobileapp.data.repository.GenericRepository;
import com.solbenix.sibmobileapp.data.repository.LocatorRepository;
import com.solbenix.sibmobileapp.data.repository.LoginRepository;
import com.solbenix.sibmobileapp.data.repository.NotificationRepository;
import com.solbenix.sibmobileapp.data.repository.OnboardingUserRegistrationRepository;
import com.solbenix.sibmobileapp.data.repository.RegistrationRepository;
import com.solbenix.sibmobileapp.data.repository.TransactionHistoryRepository;
import com.solbenix.sibmobileapp.data.repository.TransferRepository;
import com.solbenix.sibmobileapp.data.repository.UserBillerBeneficiariesRepository;
import com.solbenix.sibmobileapp.data.repository.UserRequestLogRepository;
import com.solbenix.sibmobileapp.data.viewmodels.AccountBeneficiariesViewModel;
import com.solbenix.sibmobileapp.data.viewmodels.AccountBeneficiariesViewModel_HiltModules;
import com.solbenix.sibmobileapp.data.viewmodels.BankStatementViewModel;
import com.solbenix.sibmobileapp.data.viewmodels.BankStatementViewModel_HiltModules;
import com.solbenix.sibmobileapp.data.viewmodels.ChequeBookViewModel;
import com.solbenix.sibmobileapp.data.viewmodels.ChequeBookViewModel_HiltModules;
import com.solbenix.sibmobileapp.data.viewmodels.GenericViewModel;
import com.solbenix.sibmobileapp.data.viewmodels.GenericViewModel_HiltModules;
import com.solbenix.sibmobileapp.data.viewmodels.LocatorViewModel;
import com.solbenix.sibmobileapp.data.viewmodels.LocatorViewModel_HiltModules;
import com.solbenix.sibmobileapp.data.viewmodels.LoginViewModel;
import com.solbenix.sibmobileapp.data.viewmodels.LoginViewModel_HiltModules;
import com.solbenix.sibmobileapp.data.viewmodels.NotificationViewModel;
import com.solbenix.sibmobileapp.data.viewmodels.NotificationViewModel_HiltModules;
import com.solbenix.sibmobileapp.data.viewmodels.OnboardingUserRegistrationViewModel;
import com.solbenix.sibmobileapp.data.viewmodels.OnboardingUserRegistrationViewModel_HiltModules;
import com.solbenix.sibmobileapp.data.viewmodels.RegistrationViewModel;
import com.solbenix.sibmobileapp.data.viewmodels.RegistrationViewModel_HiltModules;
import com.solbenix.sibmobileapp.data.viewmodels.TransactionHistoryViewModel;
import com.solbenix.sibmobileapp.data.viewmodels.TransactionHistoryViewModel_HiltModules;
import com.solbenix.sibmobileapp.data.viewmodels.TransferViewModel;
import com.solbenix.sibmobileapp.data.viewmodels.TransferViewModel_HiltModules;
import com.solbenix.sibmobileapp.data.viewmodels.UserBillerBeneficiariesViewModel;
import com.solbenix.sibmobileapp.data.viewmodels.UserBillerBeneficiariesViewModel_HiltModules;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideAccountBenefeciariesDaoFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideAccountBenefeciariesRepositoryFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideAccountUserBillerBeneficiariesDaoFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideApiServiceFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideChequeBookRepositoryFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideDatabaseFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideInactivityTrackerFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideLoggingInterceptorFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideNotificationRepositoryFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideOkHttpClientFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideRetrofitFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideTransactionHistoryRepositoryFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideTransferRepositoryFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideUserAccountsDaoFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideUserAccountsRepositoryFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideUserBillerBenefiRepositoryFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideUserRequestLogDaoFactory;
import com.solbenix.sibmobileapp.di.ApiModule_ProvideUserRequestLogRepositoryFactory;
import com.solbenix.sibmobileapp.utils.InactivityTracker;

import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * Holds no state of its own; the private constructor blocks instantiation, so builder() is the
 * only way in.
 */
public final class DaggerSuperApplication_HiltComponents_SingletonC {
  private DaggerSuperApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call, and builders share nothing, so each build() yields an
   * independent graph with its own cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The single required input of the root component; it supplies the Context that the database
     * and the inactivity tracker are built from.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, so a missing module fails here and not on first
     * use; calling it twice replaces the earlier module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SuperApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule() was never called, because every
      // Context-based binding reads this module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The constructor runs SingletonCImpl.initialize, which only creates provider wrappers; no
      // HTTP client or database exists until something first asks for it.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds one view-model component per request. It carries the root and activity-retained
   * components so view models can reach shared repositories, and it needs both a SavedStateHandle
   * and a ViewModelLifecycle before build().
   */
  public static final class ViewModelCBuilder implements SuperApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle throws here instead of being stored and failing later.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public SuperApplication_HiltComponents.ViewModelC build() {
      // Both checks must pass or IllegalStateException is thrown; the handle is checked first, so
      // it is the one reported when both are missing.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Creates the per-activity component under a given retained component; the activity must be set
   * before build(), and ActivityCImpl's fields hold only the two parent references.
   */
  public static final class ActivityCBuilder implements SuperApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SuperApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity() was not called before build().
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Creates a fragment component under one activity component, which lets FragmentCImpl delegate
   * view-model factory lookup to that activity.
   */
  public static final class FragmentCBuilder implements SuperApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public SuperApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment() was not called first.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Creates a component for a view attached directly to an activity; it passes the root, retained
   * and activity components down but no fragment.
   */
  public static final class ViewCBuilder implements SuperApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SuperApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException when view() was not called first.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Works like ViewCBuilder but for views inside a fragment, so it also carries the FragmentCImpl
   * that created it.
   */
  public static final class ViewWithFragmentCBuilder implements SuperApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SuperApplication_HiltComponents.ViewWithFragmentC build() {
      // Same rule as the other builders: build() fails with IllegalStateException until view() has
      // been given a non-null View.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Services hang directly off the root component, so this builder carries only SingletonCImpl and
   * the required Service.
   */
  public static final class ServiceCBuilder implements SuperApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public SuperApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service() was not called first.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * The first step below the root for every activity: the ActivityRetainedCImpl it builds is the
   * parent of both activity components and view-model components.
   */
  public static final class ActivityRetainedCBuilder implements SuperApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public SuperApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException when savedStateHandleHolder() was not called before build().
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Leaf component for a view inside a fragment; it stores the chain of parent components and has
   * no bindings or injection methods of its own.
   */
  public static final class ViewWithFragmentCImpl extends SuperApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Per-fragment component; it exposes the parent activity's view-model factory and a builder for
   * views created inside the fragment.
   */
  public static final class FragmentCImpl extends SuperApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component, so a fragment sees the same view-model key set and a
     * view-model builder tied to the same ActivityRetainedCImpl as its host activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes its own reference, so views created from a fragment keep the full chain of root,
     * retained, activity and fragment components.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Every fragment inject method here has an empty body, so calling it sets nothing on the
     * fragment.
     */
    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectDirectAccountTransferFragment(
        DirectAccountTransferFragment directAccountTransferFragment) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectTransactionHistoryFragment(
        TransactionHistoryFragment transactionHistoryFragment) {
    }
  }

  /**
   * Leaf component for a view attached to an activity; like ViewWithFragmentCImpl, it only stores
   * parent references.
   */
  public static final class ViewCImpl extends SuperApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-activity component; it builds the view-model factory and the fragment and view builders,
   * and it accepts an injection call for each listed activity.
   */
  public static final class ActivityCImpl extends SuperApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Builds a new factory object on every call from the key map of getViewModelKeys() and a fresh
     * ViewModelCBuilder. That builder creates a ViewModelCImpl under this activity's retained
     * component whenever a listed view model is requested.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Maps each of the twelve view-model class names to the Boolean that its KeyModule provides.
     * LazyClassKeyMap keeps the keys as strings and matches them against a Class by its name on
     * lookup, so a string that differs from the real class name leaves that view model unknown to
     * the factory. The expected size of 12 equals the number of put calls; adding a view model
     * needs a put here and a matching entry in ViewModelCImpl.getHiltViewModelMap.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(12).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_AccountBeneficiariesViewModel, AccountBeneficiariesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_BankStatementViewModel, BankStatementViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_ChequeBookViewModel, ChequeBookViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_GenericViewModel, GenericViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_LocatorViewModel, LocatorViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_LoginViewModel, LoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_NotificationViewModel, NotificationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_OnboardingUserRegistrationViewModel, OnboardingUserRegistrationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_RegistrationViewModel, RegistrationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_TransactionHistoryViewModel, TransactionHistoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_TransferViewModel, TransferViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_UserBillerBeneficiariesViewModel, UserBillerBeneficiariesViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Hands the fragment builder this activity component, so every fragment created from it shares
     * this activity's parent components.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Returns a fresh builder on each call; the builders share only the root and activity-retained
     * components.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * All activity inject methods have empty bodies, so calling one sets no fields on the
     * activity.
     */
    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectResetDeviceIdActivity(ResetDeviceIdActivity resetDeviceIdActivity) {
    }

    @Override
    public void injectOtpVerificationActivity(OtpVerificationActivity otpVerificationActivity) {
    }

    @Override
    public void injectRegistrationActivity(RegistrationActivity registrationActivity) {
    }

    @Override
    public void injectChangePassword(ChangePassword changePassword) {
    }


    @Override
    public void injectForgetPasswordActivity(ForgetPasswordActivity forgetPasswordActivity) {
    }

    @Override
    public void injectGenericActivity(GenericActivity genericActivity) {
    }


    @Override
    public void injectBeneficiariesActivity(BeneficiariesActivity beneficiariesActivity) {
    }

    @Override
    public void injectBillerBeneficiariesActivity(
        BillerBeneficiariesActivity billerBeneficiariesActivity) {
    }

    @Override
    public void injectPrivacyAndPolicyActivity(PrivacyAndPolicyActivity privacyAndPolicyActivity) {
    }

    @Override
    public void injectProfileActivity(ProfileActivity profileActivity) {
    }

    @Override
    public void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity) {
    }

    @Override
    public void injectAllServicesActivity(AllServicesActivity allServicesActivity) {
    }

    @Override
    public void injectSubAccountTransferActivity(
        SubAccountTransferActivity subAccountTransferActivity) {
    }

    @Override
    public void injectPaymentActivity(PaymentActivity paymentActivity) {
    }

    @Override
    public void injectRequestChequeBookActivity(RequestChequeBookActivity requestChequeBookActivity) {
    }

    @Override
    public void injectChequeBookActivity(ChequeBookActivity chequeBookActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectUserOnboardingStepsActivity(
        UserOnboardingStepsActivity userOnboardingStepsActivity) {
    }

    @Override
    public void injectIdentityVerificationActivity(
        IdentityVerificationActivity identityVerificationActivity) {
    }

    @Override
    public void injectUserSelfVerificationActivity(
        UserSelfVerificationActivity userSelfVerificationActivity) {
    }

    @Override
    public void injectAccountNatureActivity(AccountNatureActivity accountNatureActivity) {
    }

    @Override
    public void injectUploadSignActivity(UploadSignActivity uploadSignActivity) {
    }

    @Override
    public void injectBankStatementActivity(BankStatementActivity bankStatementActivity) {
    }

    @Override
    public void injectAccountBalanceInquiryActivity(
        AccountBalanceInquiryActivity accountBalanceInquiryActivity) {
    }

    @Override
    public void injectNotificationActivity(NotificationActivity notificationActivity) {
    }

    @Override
    public void injectTransferDetailsActivity(TransferDetailsActivity transferDetailsActivity) {
    }

    @Override
    public void injectCounterTransferActivity(CounterTransferActivity counterTransferActivity) {
    }

    @Override
    public void injectAccountTransferActivity(AccountTransferActivity accountTransferActivity) {
    }

    @Override
    public void injectMapActivity(MapActivity mapActivity) {
    }

    @Override
    public void injectOnboardingPersonalInfoActivity(
        OnboardingPersonalInfoActivity onboardingPersonalInfoActivity) {
    }

    @Override
    public void injectOnboardingEmailVerificationActivity(
        OnboardingEmailVerificationActivity onboardingEmailVerificationActivity) {
    }

    @Override
    public void injectOnboardingPhoneVerificationActivity(
        OnboardingPhoneVerificationActivity onboardingPhoneVerificationActivity) {
    }

    /**
     * Holds the fully qualified class names used as keys in getViewModelKeys(); each string must
     * equal the class's getName() value, because the map resolves keys by name. The same twelve
     * names appear in ViewModelCImpl.LazyClassKeyProvider, and the two lists are kept in step so
     * that the key set and the provider map cover the same view models.
     */
    public static final class LazyClassKeyProvider {
      static String com_solbenix_sibmobileapp_data_viewmodels_AccountBeneficiariesViewModel = "com.solbenix.sibmobileapp.data.viewmodels.AccountBeneficiariesViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_BankStatementViewModel = "com.solbenix.sibmobileapp.data.viewmodels.BankStatementViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_GenericViewModel = "com.solbenix.sibmobileapp.data.viewmodels.GenericViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_TransactionHistoryViewModel = "com.solbenix.sibmobileapp.data.viewmodels.TransactionHistoryViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_TransferViewModel = "com.solbenix.sibmobileapp.data.viewmodels.TransferViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_RegistrationViewModel = "com.solbenix.sibmobileapp.data.viewmodels.RegistrationViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_NotificationViewModel = "com.solbenix.sibmobileapp.data.viewmodels.NotificationViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_LoginViewModel = "com.solbenix.sibmobileapp.data.viewmodels.LoginViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_OnboardingUserRegistrationViewModel = "com.solbenix.sibmobileapp.data.viewmodels.OnboardingUserRegistrationViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_UserBillerBeneficiariesViewModel = "com.solbenix.sibmobileapp.data.viewmodels.UserBillerBeneficiariesViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_LocatorViewModel = "com.solbenix.sibmobileapp.data.viewmodels.LocatorViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_ChequeBookViewModel = "com.solbenix.sibmobileapp.data.viewmodels.ChequeBookViewModel";

      AccountBeneficiariesViewModel com_solbenix_sibmobileapp_data_viewmodels_AccountBeneficiariesViewModel2;

      BankStatementViewModel com_solbenix_sibmobileapp_data_viewmodels_BankStatementViewModel2;

      GenericViewModel com_solbenix_sibmobileapp_data_viewmodels_GenericViewModel2;

      TransactionHistoryViewModel com_solbenix_sibmobileapp_data_viewmodels_TransactionHistoryViewModel2;

      TransferViewModel com_solbenix_sibmobileapp_data_viewmodels_TransferViewModel2;

      RegistrationViewModel com_solbenix_sibmobileapp_data_viewmodels_RegistrationViewModel2;

      NotificationViewModel com_solbenix_sibmobileapp_data_viewmodels_NotificationViewModel2;

      LoginViewModel com_solbenix_sibmobileapp_data_viewmodels_LoginViewModel2;

      OnboardingUserRegistrationViewModel com_solbenix_sibmobileapp_data_viewmodels_OnboardingUserRegistrationViewModel2;

      UserBillerBeneficiariesViewModel com_solbenix_sibmobileapp_data_viewmodels_UserBillerBeneficiariesViewModel2;

      LocatorViewModel com_solbenix_sibmobileapp_data_viewmodels_LocatorViewModel2;

      ChequeBookViewModel com_solbenix_sibmobileapp_data_viewmodels_ChequeBookViewModel2;

      private LazyClassKeyProvider() {
      }
    }
  }

  /**
   * Per-service component under the root; it stores only the root reference and has no bindings of
   * its own.
   */
  public static final class ServiceCImpl extends SuperApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root component, one per builder().build() call; it owns every memoized binding below, and
   * every other component reaches it through its singletonCImpl field.
   */
  public static final class SingletonCImpl extends SuperApplication_HiltComponents.SingletonC {
    /**
     * Kept for later Context lookups, both by inactivityTracker() and by SwitchingProvider case 6
     * when the database is first built.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * A self-reference passed into SwitchingProvider and the child builders, so each of them calls
     * back into this same component.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * initialize() wraps each provider field below in DoubleCheck, so each object is built at most
     * once per SingletonCImpl and then shared by all callers.
     */
    private Provider<AkbApiService> provideApiServiceProvider;

    private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<AppDatabase> provideDatabaseProvider;

    private Provider<UserBeneficiaryDao> provideAccountBenefeciariesDaoProvider;

    private Provider<UserBillerBeneficiariesDao> provideAccountUserBillerBeneficiariesDaoProvider;

    private Provider<UsersAccountsDao> provideUserAccountsDaoProvider;

    private Provider<UserRequestLogDao> provideUserRequestLogDaoProvider;

    private Provider<UserRequestLogRepository> provideUserRequestLogRepositoryProvider;

    private Provider<TransactionHistoryRepository> provideTransactionHistoryRepositoryProvider;

    private Provider<AccountBeneficiariesRepository> provideUserAccountsRepositoryProvider;

    private Provider<GenericRepository> provideAccountBenefeciariesRepositoryProvider;

    private Provider<TransferRepository> provideTransferRepositoryProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    private Provider<ChequeBookRepository> provideChequeBookRepositoryProvider;

    private Provider<UserBillerBeneficiariesRepository> provideUserBillerBenefiRepositoryProvider;

    /**
     * initialize() has to run before the constructor returns, because every provider field stays
     * null until then and any get() on a null field would throw NullPointerException.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Creates a new ApiHelper on every call, each wrapping the one cached AkbApiService;
     * repositories built through it share the Retrofit service but not the helper object.
     */
    private ApiHelper apiHelper() {
      return new ApiHelper(provideApiServiceProvider.get());
    }

    /**
     * Not memoized: each call asks ApiModule for a new tracker built from the Application taken
     * from the module's Context. checkNotNullFromProvides throws if the Context lookup yields
     * null. Within the shown code, only injectSuperApplication2 calls it.
     */
    private InactivityTracker inactivityTracker() {
      return ApiModule_ProvideInactivityTrackerFactory.provideInactivityTracker(Preconditions.checkNotNullFromProvides(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule))));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 4));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
      // The network chain resolves on first use: asking for the API service (id 1) pulls Retrofit
      // (id 2), which pulls the OkHttpClient (id 3), which pulls the logging interceptor (id 4).
      // Later calls return the cached results without running any factory again.
      this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<AkbApiService>(singletonCImpl, 1));
      // The database (id 6) is the shared source for the four DAO providers, with ids 5, 9, 10 and
      // 15.
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 6));
      this.provideAccountBenefeciariesDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserBeneficiaryDao>(singletonCImpl, 5));
      this.provideUserAccountsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountBeneficiariesRepository>(singletonCImpl, 0));
      this.provideChequeBookRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChequeBookRepository>(singletonCImpl, 7));
      this.provideUserAccountsDaoProvider = DoubleCheck.provider(new SwitchingProvider<UsersAccountsDao>(singletonCImpl, 9));
      this.provideAccountBenefeciariesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GenericRepository>(singletonCImpl, 8));
      this.provideAccountUserBillerBeneficiariesDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserBillerBeneficiariesDao>(singletonCImpl, 10));
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepository>(singletonCImpl, 11));
      this.provideTransactionHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TransactionHistoryRepository>(singletonCImpl, 12));
      this.provideTransferRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TransferRepository>(singletonCImpl, 13));
      this.provideUserRequestLogDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserRequestLogDao>(singletonCImpl, 15));
      this.provideUserRequestLogRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRequestLogRepository>(singletonCImpl, 14));
      this.provideUserBillerBenefiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserBillerBeneficiariesRepository>(singletonCImpl, 16));
    }

    /**
     * Entry point used when the Application is injected; it forwards to injectSuperApplication2,
     * which sets the inactivity tracker.
     */
    @Override
    public void injectSuperApplication(SuperApplication superApplication) {
      injectSuperApplication2(superApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call gives a new ActivityRetainedCBuilder; each component it builds gets its own
     * retained lifecycle while sharing this root.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Sets the tracker through SuperApplication_MembersInjector and returns the same instance;
     * each run creates a new InactivityTracker.
     */
    private SuperApplication injectSuperApplication2(SuperApplication instance) {
      SuperApplication_MembersInjector.injectInactivityTracker(instance, inactivityTracker());
      return instance;
    }

    /**
     * Lazy factory for root bindings. The id chosen in initialize() selects one branch of get(),
     * and each branch reads its dependencies through the component's provider fields, so they come
     * from the shared cache and not from new copies.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Worked trace: the first get() needs apiHelper(), which resolves ids 1 to 4, and then
          // the beneficiary DAO (id 5), which resolves the database (id 6). DoubleCheck then
          // caches the finished repository, so later requests skip all of this.
          case 0: // com.solbenix.sibmobileapp.data.repository.AccountBeneficiariesRepository 
          return (T) ApiModule_ProvideUserAccountsRepositoryFactory.provideUserAccountsRepository(singletonCImpl.apiHelper(), singletonCImpl.provideAccountBenefeciariesDaoProvider.get());

          case 1: // com.solbenix.sibmobileapp.data.AkbApiService 
          return (T) ApiModule_ProvideApiServiceFactory.provideApiService(singletonCImpl.provideRetrofitProvider.get());

          case 2: // retrofit2.Retrofit 
          return (T) ApiModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get());

          case 3: // okhttp3.OkHttpClient 
          return (T) ApiModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.provideLoggingInterceptorProvider.get());

          case 4: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) ApiModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor();

          case 5: // com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao 
          return (T) ApiModule_ProvideAccountBenefeciariesDaoFactory.provideAccountBenefeciariesDao(singletonCImpl.provideDatabaseProvider.get());

          case 6: // com.solbenix.sibmobileapp.data.AppDatabase 
          // The database is the only case here that reads the Context; checkNotNullFromProvides
          // throws NullPointerException if the module returns null.
          return (T) ApiModule_ProvideDatabaseFactory.provideDatabase(Preconditions.checkNotNullFromProvides(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

          case 7: // com.solbenix.sibmobileapp.data.repository.ChequeBookRepository 
          // Cases 7, 11, 12 and 13 need only the network layer, so building them never opens the
          // database.
          return (T) ApiModule_ProvideChequeBookRepositoryFactory.provideChequeBookRepository(singletonCImpl.apiHelper());

          case 8: // com.solbenix.sibmobileapp.data.repository.GenericRepository 
          // Combines a new ApiHelper with the accounts DAO from id 9, so building it touches both
          // the network and the database layers.
          return (T) ApiModule_ProvideAccountBenefeciariesRepositoryFactory.provideAccountBenefeciariesRepository(singletonCImpl.apiHelper(), singletonCImpl.provideUserAccountsDaoProvider.get());

          case 9: // com.solbenix.sibmobileapp.data.local.UsersAccountsDao 
          return (T) ApiModule_ProvideUserAccountsDaoFactory.provideUserAccountsDao(singletonCImpl.provideDatabaseProvider.get());

          case 10: // com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao 
          return (T) ApiModule_ProvideAccountUserBillerBeneficiariesDaoFactory.provideAccountUserBillerBeneficiariesDao(singletonCImpl.provideDatabaseProvider.get());

          case 11: // com.solbenix.sibmobileapp.data.repository.NotificationRepository 
          return (T) ApiModule_ProvideNotificationRepositoryFactory.provideNotificationRepository(singletonCImpl.apiHelper());

          case 12: // com.solbenix.sibmobileapp.data.repository.TransactionHistoryRepository 
          return (T) ApiModule_ProvideTransactionHistoryRepositoryFactory.provideTransactionHistoryRepository(singletonCImpl.apiHelper());

          case 13: // com.solbenix.sibmobileapp.data.repository.TransferRepository 
          return (T) ApiModule_ProvideTransferRepositoryFactory.provideTransferRepository(singletonCImpl.apiHelper());

          case 14: // com.solbenix.sibmobileapp.data.repository.UserRequestLogRepository 
          // Depends only on the request-log DAO (id 15), which makes it the one repository here
          // built without an ApiHelper.
          return (T) ApiModule_ProvideUserRequestLogRepositoryFactory.provideUserRequestLogRepository(singletonCImpl.provideUserRequestLogDaoProvider.get());

          case 15: // com.solbenix.sibmobileapp.data.dao.UserRequestLogDao 
          return (T) ApiModule_ProvideUserRequestLogDaoFactory.provideUserRequestLogDao(singletonCImpl.provideDatabaseProvider.get());

          case 16: // com.solbenix.sibmobileapp.data.repository.UserBillerBeneficiariesRepository 
          return (T) ApiModule_ProvideUserBillerBenefiRepositoryFactory.provideUserBillerBenefiRepository(singletonCImpl.apiHelper(), singletonCImpl.provideAccountUserBillerBeneficiariesDaoProvider.get());

          // Reached only for an id that has no case; initialize() uses ids 0 to 16, and each of
          // them has a branch.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for an activity's retained scope; it is the parent of ActivityCImpl and
   * ViewModelCImpl and holds one memoized lifecycle object.
   */
  public static final class ActivityRetainedCImpl extends SuperApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Filled in initialize() and read by getActivityRetainedLifecycle(); it stays null until the
     * constructor has run initialize().
     */
    private Provider<RetainedLifecycleImpl> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes sure the RetainedLifecycleImpl is created once per
      // ActivityRetainedCImpl, so every caller of getActivityRetainedLifecycle() gets the same
      // instance.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<RetainedLifecycleImpl>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new activity component on each call; all of them share this retained component
      // and therefore its lifecycle object.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Uses the same id-dispatch scheme as the root's SwitchingProvider, with a single case.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl 
          // Each construction yields a fresh lifecycle; the wrapping DoubleCheck is what limits it
          // to one per retained component.
          return (T) new RetainedLifecycleImpl();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component behind each view-model creation; it builds the twelve view models on demand, taking
   * cached repositories from the root or fresh ones from its own helper methods.
   */
  public static final class ViewModelCImpl extends SuperApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The providers in this class are not wrapped in DoubleCheck, so each get() constructs a new
     * view model.
     */
    private Provider<AccountBeneficiariesViewModel> accountBeneficiariesViewModelProvider;

    private Provider<BankStatementViewModel> bankStatementViewModelProvider;

    private Provider<ChequeBookViewModel> chequeBookViewModelProvider;

    private Provider<GenericViewModel> genericViewModelProvider;

    private Provider<LocatorViewModel> locatorViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<OnboardingUserRegistrationViewModel> onboardingUserRegistrationViewModelProvider;

    private Provider<RegistrationViewModel> registrationViewModelProvider;

    private Provider<TransactionHistoryViewModel> transactionHistoryViewModelProvider;

    private Provider<TransferViewModel> transferViewModelProvider;

    private Provider<UserBillerBeneficiariesViewModel> userBillerBeneficiariesViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * The bank statement, locator, onboarding and registration repositories are created fresh for
     * each view model rather than shared, each with its own ApiHelper.
     */
    private BankStatementRepository bankStatementRepository() {
      return new BankStatementRepository(singletonCImpl.apiHelper());
    }

    private LocatorRepository locatorRepository() {
      return new LocatorRepository(singletonCImpl.apiHelper());
    }

    /**
     * Builds a new LoginRepository with a new ApiHelper plus three cached DAOs (root ids 5, 10 and
     * 9), all of which read the same database instance.
     */
    private LoginRepository loginRepository() {
      return new LoginRepository(singletonCImpl.apiHelper(), singletonCImpl.provideAccountBenefeciariesDaoProvider.get(), singletonCImpl.provideAccountUserBillerBeneficiariesDaoProvider.get(), singletonCImpl.provideUserAccountsDaoProvider.get());
    }

    private OnboardingUserRegistrationRepository onboardingUserRegistrationRepository() {
      return new OnboardingUserRegistrationRepository(singletonCImpl.apiHelper());
    }

    private RegistrationRepository registrationRepository() {
      return new RegistrationRepository(singletonCImpl.apiHelper());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 11 follow the order of the cases in SwitchingProvider.get(); changing one without
      // the other would build the wrong view model for a field.
      this.accountBeneficiariesViewModelProvider = new SwitchingProvider<AccountBeneficiariesViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.bankStatementViewModelProvider = new SwitchingProvider<BankStatementViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.chequeBookViewModelProvider = new SwitchingProvider<ChequeBookViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.genericViewModelProvider = new SwitchingProvider<GenericViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.locatorViewModelProvider = new SwitchingProvider<LocatorViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.loginViewModelProvider = new SwitchingProvider<LoginViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.notificationViewModelProvider = new SwitchingProvider<NotificationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.onboardingUserRegistrationViewModelProvider = new SwitchingProvider<OnboardingUserRegistrationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.registrationViewModelProvider = new SwitchingProvider<RegistrationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.transactionHistoryViewModelProvider = new SwitchingProvider<TransactionHistoryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.transferViewModelProvider = new SwitchingProvider<TransferViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.userBillerBeneficiariesViewModelProvider = new SwitchingProvider<UserBillerBeneficiariesViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
    }

    /**
     * Produces the class-to-provider map that the view-model factory reads; keys resolve by class
     * name, as in getViewModelKeys(). The raw Provider casts let the typed providers fit the
     * javax.inject.Provider<ViewModel> value type. Building the map creates no view model; only
     * calling get() on a value does.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(12).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_AccountBeneficiariesViewModel, ((Provider) accountBeneficiariesViewModelProvider)).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_BankStatementViewModel, ((Provider) bankStatementViewModelProvider)).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_ChequeBookViewModel, ((Provider) chequeBookViewModelProvider)).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_GenericViewModel, ((Provider) genericViewModelProvider)).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_LocatorViewModel, ((Provider) locatorViewModelProvider)).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_LoginViewModel, ((Provider) loginViewModelProvider)).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_NotificationViewModel, ((Provider) notificationViewModelProvider)).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_OnboardingUserRegistrationViewModel, ((Provider) onboardingUserRegistrationViewModelProvider)).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_RegistrationViewModel, ((Provider) registrationViewModelProvider)).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_TransactionHistoryViewModel, ((Provider) transactionHistoryViewModelProvider)).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_TransferViewModel, ((Provider) transferViewModelProvider)).put(LazyClassKeyProvider.com_solbenix_sibmobileapp_data_viewmodels_UserBillerBeneficiariesViewModel, ((Provider) userBillerBeneficiariesViewModelProvider)).build());
    }

    /**
     * Returns an empty map, so no view model here is built through the assisted path.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * Dispatch for view models: branches 0, 2, 3, 6, 9, 10 and 11 take cached repositories from
     * the root, while branches 1, 4, 5, 7 and 8 call this component's helper methods and get new
     * ones.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.solbenix.sibmobileapp.data.viewmodels.AccountBeneficiariesViewModel 
          // Example: two AccountBeneficiariesViewModel instances made here receive the same
          // AccountBeneficiariesRepository, because root id 0 is memoized.
          return (T) new AccountBeneficiariesViewModel(singletonCImpl.provideUserAccountsRepositoryProvider.get());

          case 1: // com.solbenix.sibmobileapp.data.viewmodels.BankStatementViewModel 
          // Each BankStatementViewModel gets its own repository and ApiHelper, but they still
          // share the root's AkbApiService.
          return (T) new BankStatementViewModel(viewModelCImpl.bankStatementRepository());

          case 2: // com.solbenix.sibmobileapp.data.viewmodels.ChequeBookViewModel 
          return (T) new ChequeBookViewModel(singletonCImpl.provideChequeBookRepositoryProvider.get());

          case 3: // com.solbenix.sibmobileapp.data.viewmodels.GenericViewModel 
          return (T) new GenericViewModel(singletonCImpl.provideAccountBenefeciariesRepositoryProvider.get());

          case 4: // com.solbenix.sibmobileapp.data.viewmodels.LocatorViewModel 
          return (T) new LocatorViewModel(viewModelCImpl.locatorRepository());

          case 5: // com.solbenix.sibmobileapp.data.viewmodels.LoginViewModel 
          // The first LoginViewModel built also triggers creation of the database and three DAOs,
          // if nothing has created them yet.
          return (T) new LoginViewModel(viewModelCImpl.loginRepository());

          case 6: // com.solbenix.sibmobileapp.data.viewmodels.NotificationViewModel 
          return (T) new NotificationViewModel(singletonCImpl.provideNotificationRepositoryProvider.get());

          case 7: // com.solbenix.sibmobileapp.data.viewmodels.OnboardingUserRegistrationViewModel 
          return (T) new OnboardingUserRegistrationViewModel(viewModelCImpl.onboardingUserRegistrationRepository());

          case 8: // com.solbenix.sibmobileapp.data.viewmodels.RegistrationViewModel 
          return (T) new RegistrationViewModel(viewModelCImpl.registrationRepository());

          case 9: // com.solbenix.sibmobileapp.data.viewmodels.TransactionHistoryViewModel 
          return (T) new TransactionHistoryViewModel(singletonCImpl.provideTransactionHistoryRepositoryProvider.get());

          case 10: // com.solbenix.sibmobileapp.data.viewmodels.TransferViewModel 
          // The only view model with two dependencies: it takes the transfer repository (root id
          // 13) and the request-log repository (root id 14); the second one resolves the log DAO
          // and the database on first use.
          return (T) new TransferViewModel(singletonCImpl.provideTransferRepositoryProvider.get(), singletonCImpl.provideUserRequestLogRepositoryProvider.get());

          case 11: // com.solbenix.sibmobileapp.data.viewmodels.UserBillerBeneficiariesViewModel 
          return (T) new UserBillerBeneficiariesViewModel(singletonCImpl.provideUserBillerBenefiRepositoryProvider.get());

          // Reached only for an id outside 0 to 11, none of which initialize() assigns.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Repeats the names in ActivityCImpl.LazyClassKeyProvider; these back the keys of
     * getHiltViewModelMap(), so a renamed or moved view model needs its string updated here as
     * well.
     */
    public static final class LazyClassKeyProvider {
      static String com_solbenix_sibmobileapp_data_viewmodels_AccountBeneficiariesViewModel = "com.solbenix.sibmobileapp.data.viewmodels.AccountBeneficiariesViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_BankStatementViewModel = "com.solbenix.sibmobileapp.data.viewmodels.BankStatementViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_GenericViewModel = "com.solbenix.sibmobileapp.data.viewmodels.GenericViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_TransactionHistoryViewModel = "com.solbenix.sibmobileapp.data.viewmodels.TransactionHistoryViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_TransferViewModel = "com.solbenix.sibmobileapp.data.viewmodels.TransferViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_RegistrationViewModel = "com.solbenix.sibmobileapp.data.viewmodels.RegistrationViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_NotificationViewModel = "com.solbenix.sibmobileapp.data.viewmodels.NotificationViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_LoginViewModel = "com.solbenix.sibmobileapp.data.viewmodels.LoginViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_OnboardingUserRegistrationViewModel = "com.solbenix.sibmobileapp.data.viewmodels.OnboardingUserRegistrationViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_UserBillerBeneficiariesViewModel = "com.solbenix.sibmobileapp.data.viewmodels.UserBillerBeneficiariesViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_LocatorViewModel = "com.solbenix.sibmobileapp.data.viewmodels.LocatorViewModel";

      static String com_solbenix_sibmobileapp_data_viewmodels_ChequeBookViewModel = "com.solbenix.sibmobileapp.data.viewmodels.ChequeBookViewModel";

      AccountBeneficiariesViewModel com_solbenix_sibmobileapp_data_viewmodels_AccountBeneficiariesViewModel2;

      BankStatementViewModel com_solbenix_sibmobileapp_data_viewmodels_BankStatementViewModel2;

      GenericViewModel com_solbenix_sibmobileapp_data_viewmodels_GenericViewModel2;

      TransactionHistoryViewModel com_solbenix_sibmobileapp_data_viewmodels_TransactionHistoryViewModel2;

      TransferViewModel com_solbenix_sibmobileapp_data_viewmodels_TransferViewModel2;

      RegistrationViewModel com_solbenix_sibmobileapp_data_viewmodels_RegistrationViewModel2;

      NotificationViewModel com_solbenix_sibmobileapp_data_viewmodels_NotificationViewModel2;

      LoginViewModel com_solbenix_sibmobileapp_data_viewmodels_LoginViewModel2;

      OnboardingUserRegistrationViewModel com_solbenix_sibmobileapp_data_viewmodels_OnboardingUserRegistrationViewModel2;

      UserBillerBeneficiariesViewModel com_solbenix_sibmobileapp_data_viewmodels_UserBillerBeneficiariesViewModel2;

      LocatorViewModel com_solbenix_sibmobileapp_data_viewmodels_LocatorViewModel2;

      ChequeBookViewModel com_solbenix_sibmobileapp_data_viewmodels_ChequeBookViewModel2;

      private LazyClassKeyProvider() {
      }
    }
  }
}

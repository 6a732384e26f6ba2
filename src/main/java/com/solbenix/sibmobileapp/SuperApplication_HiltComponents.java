/*
 * Declares the abstract component tree for the app. The singleton component hands out builders for
 * the service component and the retained-activity component. The retained component builds
 * activity components. Each activity component builds view-model, fragment and view components,
 * and fragment components build views that are tied to a fragment. Each level extends the matching
 * Hilt component interface together with GeneratedComponent, and the activity and fragment levels
 * also extend the generated injector interface of every screen they serve.
 */
package com.solbenix.sibmobileapp;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.solbenix.sibmobileapp.activities.ForgetPasswordActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.LoginActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.ResetDeviceIdActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.ResetPasswordActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.financialService.accountToSubAccountTransfer.SubAccountTransferActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.AccountTransferActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.DirectAccountTransferFragment_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.TransferDetailsActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.financialService.counterTransfer.CounterTransferActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.genericServices.GenericActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.home.AllServicesActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.home.HomeFragment_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.home.MainActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.home.bankingservices.ChequeBookActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.home.bankingservices.RequestChequeBookActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.home.history.TransactionHistoryFragment_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.home.settings.BeneficiariesActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.home.settings.BillerBeneficiariesActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.home.settings.ChangePassword_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.home.settings.PrivacyAndPolicyActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.home.settings.ProfileActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.home.settings.SettingsFragment_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.map.MapActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountBalanceInquiryActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.nonFinancialService.BankStatementActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.notification.NotificationActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.payment.PaymentActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.registration.OtpVerificationActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.registration.RegistrationActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.userOnboarding.UserOnboardingStepsActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.userOnboarding.accountNature.AccountNatureActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.userOnboarding.accountNature.UploadSignActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification.IdentityVerificationActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification.UserSelfVerificationActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification.OnboardingEmailVerificationActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification.OnboardingPersonalInfoActivity_GeneratedInjector;
import com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification.OnboardingPhoneVerificationActivity_GeneratedInjector;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import java.util.Map;
import java.util.Set;

public final class SuperApplication_HiltComponents {
  /**
   * The private constructor means the class cannot be instantiated from outside; it only groups
   * the nested types.
   */
  private SuperApplication_HiltComponents() {
  }

  /**
   * Each of the seven builder-module interfaces declares one bind method. The method takes a
   * nested component's concrete Builder and returns the generic Hilt builder type that this
   * Builder extends.
   */
  public interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder viewWithFragmentCBuilder);
  }

  public interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder fragmentCBuilder);
  }

  public interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder viewCBuilder);
  }

  public interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder viewModelCBuilder);
  }

  public interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder activityCBuilder);
  }

  public interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder activityRetainedCBuilder);
  }

  public interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder serviceCBuilder);
  }

  /**
   * Root of the tree. Hilt_SuperApplication casts the component it builds to
   * SuperApplication_GeneratedInjector, which this type implements, in order to inject the
   * application object.
   */
  public abstract static class SingletonC implements SuperApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Fulfils the retained-component builder entry point, so Hilt's retained-component manager can
     * get the builder for ActivityRetainedC from the singleton component.
     */
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Starts a ServiceC; within this tree, only the singleton component exposes the service
     * builder.
     */
    public abstract ServiceComponentBuilder serviceComponentBuilder();

    /**
     * Supplies the set that FragmentGetContextFix reads to decide whether its fragment context
     * behaviour is turned off; the set is raw and has no element type.
     */
    @Override
    public abstract Set getDisableFragmentGetContextFix();
  }

  /**
   * Service-level component directly under the singleton component, built once the Service is
   * supplied.
   */
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    public interface Builder extends ServiceComponentBuilder {
      /**
       * The Service passed here is the only seed value, and build() is called after it.
       */
      ServiceComponentBuilder service(Service service);

      ServiceComponent build();
    }
  }

  /**
   * Retained-activity level that sits between the singleton component and ActivityC. Through the
   * lifecycle entry point, it also exposes its ActivityRetainedLifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    public interface Builder extends ActivityRetainedComponentBuilder {
      /**
       * Seeds the component with the SavedStateHandleHolder before build() is called.
       */
      @Override
      ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder);

      @Override
      ActivityRetainedComponent build();
    }

    /**
     * This is the source of activity component builders, so an ActivityC is created beneath a
     * retained component.
     */
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    /**
     * Lets code that holds the retained component reach its ActivityRetainedLifecycle.
     */
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
  }

  /**
   * Activity-level component. Because it implements each screen's generated injector interface, it
   * has one inject method per listed activity, so an activity whose injector interface is missing
   * here cannot be injected by it.
   */
  public abstract static class ActivityC implements ForgetPasswordActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      ResetDeviceIdActivity_GeneratedInjector,
      ResetPasswordActivity_GeneratedInjector,
      SubAccountTransferActivity_GeneratedInjector,
      AccountTransferActivity_GeneratedInjector,
      TransferDetailsActivity_GeneratedInjector,
      CounterTransferActivity_GeneratedInjector,
      GenericActivity_GeneratedInjector,
      AllServicesActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ChequeBookActivity_GeneratedInjector,
      RequestChequeBookActivity_GeneratedInjector,
      BeneficiariesActivity_GeneratedInjector,
      BillerBeneficiariesActivity_GeneratedInjector,
      ChangePassword_GeneratedInjector,
      PrivacyAndPolicyActivity_GeneratedInjector,
      ProfileActivity_GeneratedInjector,
      MapActivity_GeneratedInjector,
      AccountBalanceInquiryActivity_GeneratedInjector,
      BankStatementActivity_GeneratedInjector,
      NotificationActivity_GeneratedInjector,
      PaymentActivity_GeneratedInjector,
      OtpVerificationActivity_GeneratedInjector,
      RegistrationActivity_GeneratedInjector,
      UserOnboardingStepsActivity_GeneratedInjector,
      AccountNatureActivity_GeneratedInjector,
      UploadSignActivity_GeneratedInjector,
      IdentityVerificationActivity_GeneratedInjector,
      UserSelfVerificationActivity_GeneratedInjector,
      OnboardingEmailVerificationActivity_GeneratedInjector,
      OnboardingPersonalInfoActivity_GeneratedInjector,
      OnboardingPhoneVerificationActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    public interface Builder extends ActivityComponentBuilder {
      /**
       * The Activity passed here seeds the component, and build() is called after it.
       */
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }

    // Serves DefaultViewModelFactories.ActivityEntryPoint, which an activity's default view-model
    // factory uses.
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    // Creates ViewModelC instances, each seeded through its Builder with a SavedStateHandle and a
    // ViewModelLifecycle.
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    // Fulfils the fragment builder entry point, so every FragmentC is started from an activity
    // component.
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    // Starts a ViewC for plain views under this activity.
    public abstract ViewComponentBuilder viewComponentBuilder();

    // Returns a raw Map with no type arguments, so callers must cast its keys and values.
    public abstract Map getViewModelKeys();
  }

  /**
   * View-model-level component. The two maps it exposes are read through
   * HiltViewModelFactory.ViewModelFactoriesEntryPoint when view models are created.
   */
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    public interface Builder extends ViewModelComponentBuilder {
      /**
       * The view model's SavedStateHandle seeds the component.
       */
      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

      /**
       * The ViewModelLifecycle is a second seed, supplied alongside the handle before build().
       */
      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);

      @Override
      ViewModelComponent build();
    }

    /**
     * Map for assisted view models; like the other maps it is raw and needs casts.
     */
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    /**
     * Map for view models created without assisted arguments.
     */
    @Override
    public abstract Map getHiltViewModelMap();
  }

  /**
   * Fragment-level component started from ActivityC. Like ActivityC, it injects each listed
   * fragment through that fragment's generated injector interface.
   */
  public abstract static class FragmentC implements DirectAccountTransferFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      TransactionHistoryFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
    public interface Builder extends FragmentComponentBuilder {
      /**
       * The Fragment passed here seeds the component, and build() is called after it.
       */
      @Override
      FragmentComponentBuilder fragment(Fragment fragment);

      @Override
      FragmentComponent build();
    }

    /**
     * Views created inside a fragment get a ViewWithFragmentC from here rather than a ViewC from
     * the activity.
     */
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    /**
     * Serves DefaultViewModelFactories.FragmentEntryPoint for the fragment's default view-model
     * factory.
     */
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();
  }

  /**
   * View component under ActivityC. It implements no injector interfaces, so no view types are
   * injected through it here.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    public interface Builder extends ViewComponentBuilder {
      /**
       * The View is the only seed value.
       */
      ViewComponentBuilder view(View view);

      ViewComponent build();
    }
  }

  /**
   * Same shape as ViewC, but it is reached from FragmentC, for views hosted in a fragment.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
      /**
       * The View is the only seed value for the fragment-bound view component.
       */
      ViewWithFragmentComponentBuilder view(View view);

      ViewWithFragmentComponent build();
    }
  }
}

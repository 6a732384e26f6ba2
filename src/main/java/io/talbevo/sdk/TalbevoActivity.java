/*
 * Base activity that localizes its context from a saved language code and initializes the SDK on
 * create and on resume whenever it is not yet initialized. It marks the window secure once a
 * layout is set unless the launching intent opts out. finishWithError ends the screen with a
 * canceled result carrying an error code and message.
 */
package io.talbevo.sdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import io.talbevo.sdk.core.TalbevoSDK;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Base activity for the SDK screens.
 * Applies the saved locale and initializes the SDK when needed.
 */
public class TalbevoActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    public final void attachBaseContext(Context newBase) {
        if (newBase != null) {
            try {
                final SharedPreferences sharedPreferences = newBase.getSharedPreferences(
                        "talbevo_preferences",
                        Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    // With no key_locale entry the context is left as the system provides it. A
                    // stored value such as fr becomes a language-only Locale with no country.
                    String languageCode = sharedPreferences.getString("key_locale", null);
                    if (languageCode != null) {
                        Locale locale = new Locale(languageCode);
                        Configuration configuration = newBase.getResources().getConfiguration();
                        LocaleList localeList = new LocaleList(locale);
                        // This also replaces the process-wide default locale list, so
                        // Locale.getDefault and other components follow the same language.
                        LocaleList.setDefault(localeList);
                        configuration.setLocales(localeList);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                            // From API 25 the wrapped configuration context replaces newBase, and
                            // that wrapped context is what super.attachBaseContext and the
                            // SplitCompat install receive.
                            newBase = newBase.createConfigurationContext(configuration);
                        } else {
                            //noinspection deprecation
                            newBase.getResources().updateConfiguration(configuration, newBase.getResources().getDisplayMetrics());
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure is only logged, and attachment goes on with whatever context newBase
                // holds at that point.
                Log.i("-----TalbevoSDK", String.valueOf(e.getMessage()), e);
            }
        }
        super.attachBaseContext(newBase);
        // Installs SplitCompat when the Play Core library is available
        try {
            Class<?> coreClass = Class.forName("com.google.android.play.core.splitcompat.SplitCompat");
            Method method = coreClass.getMethod("install", Context.class);
            method.invoke(null, newBase);
        } catch (Exception ignored) {
        }
    }

    /**
     * Finishes with RESULT_CANCELED, with the code under key_error and the text under
     * key_error_message for the caller's result handler.
     */
    public final void finishWithError(ErrorCode errorCode, String errorMessage) {
        Intent intent = new Intent();
        intent.putExtra("key_error", errorCode);
        intent.putExtra("key_error_message", errorMessage);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    public final String getToken() {
        Intent intent = getIntent();
        String token = null;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                token = extras.getString("key_token");
            }
        }

        // Never returns null: a missing intent, missing extras or missing key_token each give the
        // empty string.
        return (token == null) ? "" : token;
    }

    public final boolean shouldShowCameraRationale() {
        return shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TalbevoSDK.INSTANCE.isSDKInitialized$app()) {
            Context applicationContext = getApplicationContext();
            TalbevoSDK.init(applicationContext);
        }
    }

    @Override
    public final View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        // The status bar style is applied every time this hook is called, before the superclass
        // creates the view.
        StatusBarHelper.applyStatusBarStyle(this);

        return super.onCreateView(view, name, context, attrs);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same check as onCreate, repeated on every resume; init runs only while
        // isSDKInitialized$app reports false.
        if (!TalbevoSDK.INSTANCE.isSDKInitialized$app()) {
            Context applicationContext = getApplicationContext();
            TalbevoSDK.init(applicationContext);
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Intent intent = getIntent();

        // The extra defaults to true, so FLAG_SECURE is set unless the launching intent passes
        // false, and a null intent leaves the window unsecured.
        if (intent != null && intent.getBooleanExtra("key_secure_window_enabled", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

    }
}

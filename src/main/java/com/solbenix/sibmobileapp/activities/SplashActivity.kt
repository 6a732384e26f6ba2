/*
 * Startup screen that in onCreate restores the saved language, turning anything but Arabic into
 * English, applies the saved theme and starts OnClearFromRecentService. Each resume schedules a
 * coroutine that, after 3000 ms, opens login or onboarding depending on the tutorial flag and then
 * finishes the splash. A touch that comes first opens login at once. The skipped flag, shared by
 * the coroutine thread and the touch handler, stops each from navigating once the other has set
 * it, and onPause cancels the pending job.
 */
package com.solbenix.sibmobileapp.activities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageView
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.databinding.ActivitySplashBinding
import com.solbenix.sibmobileapp.utils.LocaleHelper
import com.solbenix.sibmobileapp.utils.OnClearFromRecentService
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {
    lateinit var binding: ActivitySplashBinding
    /**
     * Written by the coroutine on a background thread and by onTouchEvent on the main thread, so
     * it is volatile to make each write visible to the other thread.
     */
    @Volatile
    private var skipped = false
    /**
     * Holds the pending timed navigation so onResume and onPause can cancel it.
     */
    private var splashJob: Job? = null
    /**
     * Returns a bitmap the size of the image view: the home_screen drawable stretched to fill it,
     * with the given bitmap scaled to the same size and drawn on top at alpha 150 of 255, about
     * 59% opaque. The view must already be laid out, because Bitmap.createBitmap throws for a
     * width or height of 0.
     */
    private fun addBlurOverlay(blurredBitmap: Bitmap, imageView : ImageView) : Bitmap {
        val scaledBlurredBitmap = Bitmap.createScaledBitmap(blurredBitmap, imageView.width, imageView.height, false)
        val finalBitmap = Bitmap.createBitmap(imageView.width, imageView.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(finalBitmap)
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.home_screen)
        canvas.drawBitmap(bitmap, null, Rect(0, 0, imageView.width, imageView.height), Paint())

        val overlayPaint = Paint()
        overlayPaint.alpha = 150  // Adjust the alpha value as needed

        val destRect = Rect(0, 0, imageView.width, imageView.height)
        canvas.drawBitmap(scaledBlurredBitmap, null, destRect, overlayPaint)

        return finalBitmap
    }

    // Night mode (2) only when saved as such, otherwise day mode (1)
    private fun setAppDefaultTheme(){
        val savedThemeMode = SuperApplication.get().getThemeMode()
        if (savedThemeMode == null || savedThemeMode != 2) {
            AppCompatDelegate.setDefaultNightMode(1)
        } else {
            AppCompatDelegate.setDefaultNightMode(2)
        }
    }

    /**
     * Same configuration update as the onboarding version, but it does not restart the activity.
     */
    private fun setLocale(context: Context, lang: String) {
        val myLocale = Locale(lang)
        val res: Resources = context.resources
        val conf: Configuration = res.configuration
        conf.setLocale(myLocale)
        conf.setLayoutDirection(myLocale)
        resources.updateConfiguration(conf, resources.displayMetrics)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Log.d("Default-Language:::", SuperApplication.get().language.toString())
        val applicationLanguage = SuperApplication.get().language
        // Only a stored 1 means Arabic; null, 0 or any other number resets to English and saves 0,
        // so a stored 2 becomes 0 with "en".
        if (applicationLanguage != 1 || applicationLanguage == null) {
            SuperApplication.get().language = 0
            LocaleHelper().setLocale(applicationContext, "en")
            setLocale(this@SplashActivity, "en")
        } else {
            SuperApplication.get().language = 1
            LocaleHelper().setLocale(applicationContext, "ar")
            setLocale(this@SplashActivity, "ar")
        }

        setAppDefaultTheme()

        startService(Intent(baseContext, OnClearFromRecentService::class.java))

    }


    /**
     * Waits 3000 ms, then opens login if the tutorial was already shown, otherwise onboarding, and
     * then finishes the splash. This runs on every resume; a pause cancels the pending launch, so
     * each return to this screen waits the full 3000 ms again.
     */
    override fun onResume() {
        super.onResume()
        val signinIntent = Intent(this, LoginActivity::class.java)
        val tutorialIntent = Intent(this, OnboardingActivity::class.java)
        // Cancels a job left from an earlier resume so two timers can't both reach the navigation
        // step.
        splashJob?.cancel()
        // GlobalScope is not tied to this activity, so the job runs until it finishes or is
        // cancelled here or in onPause. Its body runs on a background dispatcher thread, not the
        // main thread.
        splashJob = GlobalScope.launch {
            try {
                // Cancelling the job makes delay throw CancellationException, which this catch
                // does not take. The finally block still runs with isActive false, and the
                // exception then ends the job.
                delay(3000)
            } catch (ex: InterruptedException) {
                Log.e(ex.toString(), ex.message.toString())
            } finally {
                // Navigation sits in finally. If the job was cancelled or a touch has already
                // set skipped, this step does nothing; otherwise it sets skipped, so a later touch
                // does nothing.
                try {
                    if (isActive && !skipped) {
                        skipped = true
                        val application = SuperApplication.get()
                        Log.d("tutorial::", application.getTutorialShown().toString())
                        if (application.getTutorialShown()) {
                            startActivity(signinIntent)
                        } else {
                            startActivity(tutorialIntent)

                        }
                        finish()

                    }
                } catch (ex: Exception) {
                    Log.e(ex.toString(), ex.message.toString())
                }
            }
        }
    }

    /**
     * Cancels before super.onPause and clears the reference, so the pending launch can't fire
     * while the splash is hidden, and the next resume starts a fresh 3000 ms wait.
     */
    override fun onPause() {
        splashJob?.cancel()
        splashJob = null
        super.onPause()
    }


    /**
     * A touch before the timer navigates goes straight to login, whatever the tutorial flag, and
     * finishes the splash. Later touches go only to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val signInIntent = Intent(this, LoginActivity::class.java)
        val intent = Intent(this,LoginActivity::class.java )
        if (skipped) return super.onTouchEvent(event)
        try {

            skipped = true
            Log.d("splashActivity::", "Skipped")
            startActivity(intent)

            finish()
        } catch(ex: Exception) {
            Log.e(ex.toString(), ex.message.toString())
        }
        // Returns the default handling's result, so this method does not itself report the touch
        // as consumed.
        return super.onTouchEvent(event)
    }
}

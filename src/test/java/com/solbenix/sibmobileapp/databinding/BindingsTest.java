/*
 * Checks that each generated view-binding class in this package can inflate its layout under
 * Robolectric. It finds the classes by listing the directory that holds LoadingLayoutBinding's
 * compiled class. For each one it calls the static inflate(LayoutInflater) through reflection,
 * using the inflater of a themed AppCompatActivity. Failures are collected rather than thrown, so
 * one run reports every broken layout at once.
 */
package com.solbenix.sibmobileapp.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.solbenix.sibmobileapp.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme goes on before create(), so the inflater's context already carries it when
        // layouts resolve theme attributes.
        controller.get().setTheme(R.style.Theme_SIBMobileApp_NoActionBar);
        LayoutInflater inflater = controller.create().get().getLayoutInflater();
        // The classes must sit in a plain directory, because the File is built from the resource's
        // URI.
        File dir = new File(LoadingLayoutBinding.class.getResource("LoadingLayoutBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String file : dir.list()) {
            // Nested classes are skipped by this suffix test, since their file names end in a
            // $-part before .class.
            if (!file.endsWith("Binding.class")) continue;
            Class<?> binding = Class.forName(getClass().getPackage().getName() + "." + file.replace(".class", ""));
            try {
                assertTrue(binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater) != null);
                inflated++;
            } catch (InvocationTargetException e) {
                // Only the innermost cause is kept, so the message names the root error rather
                // than its wrappers.
                Throwable cause = e.getCause();
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(binding.getSimpleName() + ": " + cause);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // The lower bound stops a listing that finds too few classes from passing the
        // empty-failures check with nothing tested.
        assertTrue("bindings found: " + inflated, inflated >= 90);
    }
}

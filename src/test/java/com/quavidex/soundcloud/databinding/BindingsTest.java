/*
 * Loads every compiled class whose name ends in Binding from the build output directory and calls
 * its static inflate(LayoutInflater, ViewGroup, boolean) by reflection. Each must return a binding
 * with a root view, and exactly 87 must be found.
 */
package com.quavidex.soundcloud.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quavidex.soundcloud.R;

import java.io.File;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every layout inflates through its binding class, which finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BindingsTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The path is relative to the working directory. If the directory is missing, dir.list()
        // returns null and requireNonNull fails at once instead of counting zero.
        File dir = new File("target/classes/com/quavidex/soundcloud/databinding");
        int count = 0;
        for (String name : Objects.requireNonNull(dir.list())) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
            // A parent with attachToParent false lets the layout's root use the parent's layout
            // params without adding the view to it.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class)
                    .invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
            assertNotNull(name, binding.getRoot());
            count++;
        }
        // Adding or removing a layout changes this number, and the test fails until the number is
        // updated.
        assertEquals(87, count);
    }
}

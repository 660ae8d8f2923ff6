/*
 * Inflates each layout the app declares in its own res/layout folder under Robolectric with the
 * app theme, turning any layout that fails to inflate into a test failure that names it.
 */
package com.calveria.kmstorebus;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyAppLayoutInflates() throws Exception {
        // Inflating through a context themed with AppTheme lets layouts that refer to theme
        // attributes resolve them.
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        // R.layout also lists layouts merged in from libraries, so only names with a source XML
        // under this module's res/layout, resolved against the working directory, are inflated.
        for (Field layout : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout/" + layout.getName() + ".xml").exists()) {
                continue; // a library's layout
            }
            try {
                // A FrameLayout parent with attachToRoot false gives the root its layout params
                // without attaching it; a RuntimeException is rethrown as an AssertionError
                // carrying the layout's name.
                assertNotNull(inflater.inflate(layout.getInt(null), new FrameLayout(themed), false));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + layout.getName(), e);
            }
        }
    }
}

/*
 * Checks that WeroApplication refuses to start in a test build: onCreate must throw
 * IllegalStateException with the exact message "Application signature mismatch".
 */
package com.tordatro.wero_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class WeroApplicationTest {
    @Test
    public void refusesToStartWithoutTheReleaseSignature() throws Exception {
        WeroApplication application = new WeroApplication();
        // attachBaseContext is protected, so reflection gives the new application the test app's
        // base context; without one, onCreate would have no package to check.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(application, RuntimeEnvironment.getApplication().getBaseContext());
        IllegalStateException refused = assertThrows(IllegalStateException.class, application::onCreate);
        assertEquals("Application signature mismatch", refused.getMessage());
    }
}

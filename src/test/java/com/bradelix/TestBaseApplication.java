package com.bradelix;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

/**
 * The app under test (robolectric.properties names it): BaseApplication, plus one reset between tests. A ButterKnife
 * click turns its shared click guard off until a task it posts runs; Robolectric drops pending tasks when it resets
 * the looper after a test, which would leave the guard off, and every bound click dead, for the tests after it.
 */
public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}

package com.pelvonix.smp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonix.smp.fragment.RentedCarEntranceFragment;
import com.pelvonix.smp.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import standin.server.StandInServer;

/** Runs the app under Robolectric against the server stand-in, one seeded server state per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static final StandInServer server;

    static {
        try {
            server = new StandInServer().start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("smp.server", server.url());
    }

    @Before
    public void resetServer() throws IOException {
        server.reset();
        // Robolectric makes a new App for each test while the app's statics live on: point them at this one.
        SPUtils.sp = app().getSharedPreferences("SharedPreferences", 0);
        SPUtils.ed = SPUtils.sp.edit();
        RentedCarEntranceFragment.instance = null;
        // The earlier tests' screens are never destroyed: drop their EventBus subscriptions with the bus.
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, with real time passing for the stand-in's replies, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the screens' delayed messages and the stand-in's replies run for the given time. */
    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(50);
        } catch (InterruptedException ignored) {
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup().get();
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Closes the screens the test started, as the user leaving them would, so none polls on into the next test. */
    @After
    public void closeScreens() {
        idleFor(200);
        for (ActivityController<?> c : started)
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        started.clear();
    }

    /** The screen the activity opened last, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** All the text the view tree shows, one view per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && v.getId() != View.NO_ID)
            sb.append("[image ").append(v.getResources().getResourceEntryName(v.getId())).append("]\n");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}

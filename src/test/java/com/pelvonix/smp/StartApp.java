package com.pelvonix.smp;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/**
 * The start command (README): starts the server stand-in, launches the manifest's launcher activity under
 * Robolectric and prints what its screen shows, then the screen it leads on to.
 * Run with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends ServerTest {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity first = start((Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName()), launcher);
        idleFor(1000);
        print(first);
        // The guide opens from a timer thread after a real second, the main screen after 5 s of looper time.
        Intent next = leadsTo(first, 100);
        Activity second = start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        idleFor(2000);
        print(second);
    }

    private static void print(Activity a) {
        System.out.println("=== " + a.getClass().getSimpleName() + " shows:");
        System.out.println(shown(a));
    }
}

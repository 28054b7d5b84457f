package joiner.video.videojoiner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

/**
 * Starts the app under Robolectric as Android does (README: mvn -q test -Dtest=StartApp): the
 * launcher runs with the settings stand-in (stubs/settings.json) serving, then this prints the
 * screen that opens and the settings stored.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent next;
        try (AutoCloseable server = Host.serveSettings(Host.settings(), 200)) {
            next = StartTest.launch();
        }
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen reached: " + screen.getClass().getName());
        System.out.println("Settings stored:");
        Map<String, ?> stored = RuntimeEnvironment.getApplication().getSharedPreferences("GetAdds", Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : new TreeMap<>(stored).entrySet()) {
            System.out.println("  " + entry.getKey() + " = " + entry.getValue());
        }
    }
}

/*
 * Starts the app the way a launcher would and captures what its first screen shows. The single
 * test looks up the launch intent, builds that activity through its lifecycle and waits until no
 * TextView shows the loading string. It then prints every TextView's text in view-tree order and
 * renders the decor view into a PNG. The recursive texts helper serves both the wait condition and
 * the printout, and the Host rule must be in place for the run.
 */
package com.alvitec.tv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start: the host creates the launcher activity on the stand-in servers, then this
 * prints the texts on screen and writes target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public Host host = new Host();

    @Test
    public void start() throws Exception {
        // The launcher class comes from the package's launch intent rather than being named here,
        // so the test follows whichever activity is declared as the launcher; a null intent would
        // fail with a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.alvitec.tv");
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        String loading = activity.getString(R.string.loading);
        // Compares against the string resource, so the wait ends once no TextView anywhere in the
        // tree shows the loading text.
        Host.waitFor(() -> !texts(screen).contains(loading));
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":\n" + texts(screen));

        // Relies on the decor view having a size; a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist;
        // try-with-resources closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first walk giving one line per TextView, indented by two spaces; Buttons count because
     * they extend TextView. Other leaf views give "", so a tree without text yields "". Example: a
     * group holding TextView "A" and a nested group with TextView "B" gives "  A\n  B\n".
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return "  " + ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}

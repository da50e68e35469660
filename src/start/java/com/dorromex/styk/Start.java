/*
 * Launches one screen against the stub backend inside Robolectric, optionally logging in first.
 * The activity class and its String extras come from system properties. After a fixed wait it
 * saves a PNG of the window and prints every visible non-empty text in view-tree order.
 */
package com.dorromex.styk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the README says: the stubs/ backend, then one screen in Robolectric
 * (-Dactivity, default MainActivity, with -Dextras=key=value,...; -Dlogin=phone logs in first).
 * It waits for the server's answers, writes target/screen.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Support.start();
        String login = System.getProperty("login", "");
        if (!login.isEmpty()) {
            Support.login(login);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName(System.getProperty("activity", "com.dorromex.styk.ui.main.MainActivity")));
        // Extras are split on commas, then each piece at its first '=': school_id=1,q=a=b gives
        // school_id "1" and q "a=b"; pieces with no '=', such as the empty default, are skipped,
        // and every value is a String.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        // The class is read back from the intent's component, so it must name an Activity subclass
        // or asSubclass throws ClassCastException.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        long end = System.currentTimeMillis() + 3000;
        // Idles the main looper for three seconds so server answers get drawn; this stays under
        // await's fifteen-second timeout.
        Support.await(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative path: the target directory must already exist under the working directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(root);
    }

    private static void print(View view) {
        // An invisible or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

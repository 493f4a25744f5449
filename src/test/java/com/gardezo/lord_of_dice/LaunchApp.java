/*
 * Walks the app's start-up chain under Robolectric. It begins with the manifest's launcher intent,
 * builds each activity, runs its posted work, and follows whatever activity it started until one
 * starts nothing. The last screen is drawn into a bitmap and written as a PNG named after its
 * class.
 */
package com.gardezo.lord_of_dice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here: starts the manifest's launcher activity,
 * follows each activity that it starts, prints the screen it reaches and saves a PNG of it under
 * target/. Run it with mvn -B test -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // Ends at the first screen that starts nothing once its posted work has run.
        while (intent != null) {
            // The started intent names its class, which must be an Activity for asSubclass to
            // pass.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            // Work the activity posted runs here, so starts it queued are counted.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Started " + type.getSimpleName());
            intent = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("Reached screen: " + screen.getClass().getSimpleName());

        View root = screen.getWindow().getDecorView();
        // Uses the decor view's size after setup; the bitmap is ARGB_8888 at that size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder comes from the lod.shotDir property, target by default, and must exist.
        File shot = new File(System.getProperty("lod.shotDir", "target"), screen.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + shot);
    }
}

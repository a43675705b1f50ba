/*
 * Starts the app the way the launcher would. It asserts that Robolectric created WCApplication,
 * resolves the launcher activity from the package manager's launch intent, and drives that
 * activity through setup. It then walks the visible view tree to print its texts, and checks that
 * the empty view and the add button show while the control container is hidden. Drawing to a PNG
 * is best effort: if native graphics fail, the test only prints a note.
 */
package com.dratazo.wheelchair;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the application and the launcher activity that the manifest names, as Android starts
 * them. Prints the texts the first screen shows and draws it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof WCApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the manifest, so the test follows whichever activity is
        // declared as launcher; asSubclass throws if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work posted during setup before the screen is inspected.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen " + launcher.getSimpleName() + " shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        assertTrue(activity.findViewById(R.id.llEmptyView).isShown());
        assertTrue(activity.findViewById(R.id.btnAddDevice).isShown());
        assertTrue(!activity.findViewById(R.id.llControlContainer).isShown());

        try {
            // Uses the decor view's laid-out size; a zero width or height makes createBitmap
            // throw, and the catch below turns that into a printed note.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Drawn to " + png.getAbsolutePath());
        } catch (RuntimeException | LinkageError e) {
            System.out.println("No PNG: native graphics did not draw here (" + e + ")");
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown also checks the ancestors, so a hidden view and its whole subtree are skipped
        // and only what the user sees is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}

/*
 * Runs the app the way the launcher does and saves pictures of what appears. The launch activity
 * is driven through setup, the activity it starts is then built from that intent, and both its
 * decor view and the latest dialog are drawn into PNG files.
 */
package a2z.Mobile.BaseMultiEvent;

import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.web.p2p.P2PWebViewActivity;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

// The start, not a test: the app from its launcher intent, its screen and dialog written to target/.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // LaunchActivity only forwards, so the next started intent is the page to build.
        Intent opened = shadowOf(Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get()).getNextStartedActivity();
        write(Robolectric.buildActivity(P2PWebViewActivity.class, opened).setup().get().getWindow().getDecorView(), "screen");
        // Relies on the page having shown a dialog during its setup.
        write(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog");
    }

    private static void write(View view, String name) throws Exception {
        // Native graphics mode gives the view real pixels, and the bitmap takes the view's
        // laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/start-" + name + ".png");
    }
}

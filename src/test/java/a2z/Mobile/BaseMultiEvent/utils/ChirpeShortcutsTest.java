/*
 * Robolectric tests of ChirpeShortcuts.createShortcut. With force it pins a shortcut whose intent
 * reopens LaunchActivity for the event; with a callback and no force it hands over the intent and
 * pins nothing; and it falls back to the app icon and to the full name. Icons come from a
 * MockWebServer, and await polls because the result arrives asynchronously.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchActivity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class ChirpeShortcutsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    // Answers the code and a 10 px PNG, twice; the app icon is 48 px.
    private static String icon(int code) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 10 by 10 ARGB image, so the icon's width shows whether the downloaded image was
        // used.
        ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB), "png", png);
        MockWebServer server = new MockWebServer();
        for (int i = 0; i < 2; i++) {
            server.enqueue(new MockResponse().setResponseCode(code).setBody(new Buffer().write(png.toByteArray())));
        }
        // The server is left running so the icon can be fetched during the test.
        return server.url("/icon.png").toString();
    }

    private static <T> T await(Supplier<T> result) throws InterruptedException {
        // Polls up to 200 times with 25 ms pauses, about 5 seconds, idling the main looper each
        // time so posted work runs; it returns null if nothing came.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    private ShortcutInfo pin(int id, String shortName, String iconUrl) throws InterruptedException {
        // A forced pin with no callback. The shortcut is then found by its id, which is the event
        // id as a string.
        ChirpeShortcuts.createShortcut(new ChirpeEvent(id, "Event " + id, shortName, iconUrl), context, null, true);
        return await(() -> context.getSystemService(ShortcutManager.class).getPinnedShortcuts().stream()
                .filter(shortcut -> shortcut.getId().equals(String.valueOf(id))).findFirst().orElse(null));
    }

    @Test
    public void pinsTheEventsShortcut() throws Exception {
        ShortcutInfo shortcut = pin(42, "E42", icon(200));
        assertEquals("E42 / Event 42", shortcut.getShortLabel() + " / " + shortcut.getLongLabel());
        Intent intent = shortcut.getIntent();
        assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.chirpe.shortcut_action", intent.getAction());
        assertEquals(42, intent.getIntExtra("eventid", 0));
        // A width of 10 shows that the downloaded image was used and not the 48 px app icon.
        assertEquals(10, shortcut.getIcon().getBitmap().getWidth());
    }

    @Test
    public void callbackWithoutForceGetsTheIntentAndNothingIsPinned() throws Exception {
        AtomicReference<Intent> handed = new AtomicReference<>();
        ChirpeShortcuts.createShortcut(new ChirpeEvent(42, "Event", "E", icon(200)), context, handed::set, false);
        // The callback gets the intent even though nothing is pinned.
        assertNotNull(await(handed::get));
        assertTrue(context.getSystemService(ShortcutManager.class).getPinnedShortcuts().isEmpty());
    }

    @Test
    public void missingIconGivesTheAppIconAndNoShortNameGivesTheName() throws Exception {
        // A 404 icon falls back to the app icon, and an empty short name falls back to the long
        // name.
        ShortcutInfo shortcut = pin(1, "", icon(404));
        assertEquals("Event 1", shortcut.getShortLabel());
        assertEquals(48, shortcut.getIcon().getBitmap().getWidth());
        // A connection to port 1 on localhost that cannot be made also gives the 48 px app icon.
        assertEquals(48, pin(2, "E2", "http://localhost:1/icon.png").getIcon().getBitmap().getWidth());
    }
}

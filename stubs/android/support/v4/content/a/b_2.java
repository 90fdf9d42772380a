// The support library's ShortcutManagerCompat under obfuscated names: pin-result intent, pin.
package android.support.v4.content.a;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

public class b_2 {
    public static Intent a(Context context, a_2 shortcut) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getSystemService(ShortcutManager.class).createShortcutResultIntent(info(shortcut));
        }
        return new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut.intent)
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcut.shortLabel.toString())
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, shortcut.icon.getBitmap());
    }

    public static boolean a(Context context, a_2 shortcut, IntentSender callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getSystemService(ShortcutManager.class).requestPinShortcut(info(shortcut), callback);
        }
        context.sendBroadcast(a(context, shortcut).setAction("com.android.launcher.action.INSTALL_SHORTCUT"));
        return true;
    }

    private static ShortcutInfo info(a_2 shortcut) {
        return new ShortcutInfo.Builder(shortcut.context, shortcut.id)
                .setIntent(shortcut.intent)
                .setIcon(Icon.createWithBitmap(shortcut.icon.getBitmap()))
                .setShortLabel(shortcut.shortLabel)
                .setLongLabel(shortcut.longLabel)
                .build();
    }
}

// The support library's ShortcutInfoCompat, with its builder a_3, under obfuscated names.
package android.support.v4.content.a;

import android.content.Context;
import android.content.Intent;
import android.support.v4.graphics.drawable.IconCompat;

public class a_2 {
    Context context;
    String id;
    Intent intent;
    IconCompat icon;
    CharSequence shortLabel;
    CharSequence longLabel;

    public static class a_3 {
        private final a_2 shortcut = new a_2();

        public a_3(Context context, String id) {
            shortcut.context = context;
            shortcut.id = id;
        }

        public a_3 a(Intent intent) {
            shortcut.intent = intent;
            return this;
        }

        public a_3 a(IconCompat icon) {
            shortcut.icon = icon;
            return this;
        }

        public a_3 a(CharSequence shortLabel) {
            shortcut.shortLabel = shortLabel;
            return this;
        }

        public a_3 b(CharSequence longLabel) {
            shortcut.longLabel = longLabel;
            return this;
        }

        public a_2 a() {
            return shortcut;
        }
    }
}

/*
 * Builds a home-screen shortcut that relaunches the app into a given event, using the event's icon
 * fetched from the network. createShortcut packs the event id and names into a LaunchActivity
 * intent and passes it to pinShortcut. pinShortcut downloads and shapes the icon on an IO thread.
 * Then, on the main thread, it either hands the shortcut result intent to the caller's
 * IntentCallback or asks the launcher to pin the shortcut directly.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchActivity;
import a2z.Mobile.Event2535.R;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * helper to create app shortcuts
 */

public class ChirpeShortcuts {

    /**
     * With force set to true the shortcut is pinned directly, even when a callback is given.
     */
    public static void createShortcut(ChirpeEvent chirpeEvent, final Context context, final IntentCallback callback, boolean force) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtra("eventid", chirpeEvent.getId());
        intent.putExtra("eventid_name", chirpeEvent.getName());
        intent.putExtra("event_short_name", chirpeEvent.getShortName());
        // The custom action marks the intent as coming from this shortcut. CLEAR_TOP clears any
        // activities above an existing LaunchActivity when the shortcut relaunches it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("com.chirpe.shortcut_action");

        pinShortcut(context, chirpeEvent, callback, intent, force);
    }

    private static void pinShortcut(final Context context,
                                    final ChirpeEvent event,
                                    final IntentCallback callback,
                                    final Intent intent,
                                    boolean force) {
        // build out the shortcut
        final OkHttpClient client = ((A2zApplication)context.getApplicationContext()).getHttpClient();
        final Request request = new Request.Builder().url(event.getIconUrl()).build();
        Observable.just(event)
         .flatMap(chirpeEvent -> {
            // A network failure is turned into a synthetic 404 with an empty body, so the chain
            // keeps going and falls back to the bundled app icon instead of ending in an error.
            try {
                // execute() blocks, which is allowed because subscribeOn below runs this step on
                // Schedulers.io().
                return Observable.just(client.newCall(request).execute());
            } catch (IOException ignored) {
                // unsuccessful response so the app icon is used instead
                return Observable.just(new Response.Builder()
                        .request(request)
                        .protocol(Protocol.HTTP_1_1)
                        .code(404)
                        .message("Not Found")
                        .body(ResponseBody.create(null, ""))
                        .build());
            }
         })
         .map(response -> {
            // Only the status code is used, so the response is closed at once. The icon is then
            // loaded again through Picasso's blocking get(), which also runs on the IO scheduler.
            response.close();
            return response.isSuccessful() ?
                   Picasso.with(context).load(event.getIconUrl()).transform(new IconTransformation(20, 2)).get() :
                   Picasso.with(context).load(R.mipmap.app_icon).transform(new IconTransformation(20, 2)).get();
         })
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(bitmap -> {
            // The shortcut id is the event id as a string, so repeated calls for the same event
            // use the same shortcut id.
            ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context,
                    String.valueOf(event.getId()));
            builder.setIntent(intent);
            builder.setIcon(IconCompat.createWithBitmap(bitmap));
            // Example: a short name of "" and a name of "Tech Expo" give the short label "Tech
            // Expo"; the long label is always the full name.
            builder.setShortLabel(TextUtils.isEmpty(event.getShortName()) ? event.getName() : event.getShortName());
            builder.setLongLabel(event.getName());

            Intent pinnedShortcutCallbackIntent = ShortcutManagerCompat.createShortcutResultIntent(context, builder.build());

            // With a callback and force false, the caller receives the result intent and nothing
            // is pinned here.
            if (callback != null && !force) {
                callback.handle(pinnedShortcutCallbackIntent);
            } else {
                ShortcutManagerCompat.requestPinShortcut(context, builder.build(), null);
                // The confirmation toast is shown only below Android O; from O onwards nothing
                // here reports the result.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Toast.makeText(context, String.format("Shortcut to %s added to Home Screen", event.getName()), Toast.LENGTH_SHORT)
                         .show();
                }
            }
         }, c.a.a_2::c);
    }

    /**
     * Receives the shortcut result intent when createShortcut is called with a non-null callback
     * and force set to false.
     */
    public interface IntentCallback {
        void handle(Intent intent);
    }
}

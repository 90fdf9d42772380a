/*
 * Sets an activity's recents-screen entry to the app's label, its launcher icon and a caller-given
 * color, on Lollipop and later; on older versions the call does nothing.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import a2z.Mobile.Event2535.R;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

/**
 * sets the app icon and app name and color to any activity in which it is run on
 */

public class TaskDescriptionUtil {
    /**
     * Because the field is static, the icon is decoded on the first call and the same bitmap is
     * reused by every later call, for every activity.
     */
    private static Bitmap appIcon = null; // decoded once and reused

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void applyTaskDescription(Activity activity, int colorToUse) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Resources resources = activity.getResources();
            // The title is the application's label resource, not the activity's own title.
            String activityTitle = resources.getString(activity.getApplicationInfo().labelRes);
            if (appIcon == null) appIcon = BitmapFactory.decodeResource(resources, R.mipmap.app_icon);

            ActivityManager.TaskDescription taskDescription =
                    new ActivityManager.TaskDescription(
                            activityTitle,
                            appIcon,
                            colorToUse
                    );
            activity.setTaskDescription(taskDescription);

        }
    }
}

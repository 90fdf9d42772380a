// The support library's Preference, whose own resources this build lacks, on the platform's Preference.
package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Constructors only forward to the platform class, skipping support-library attribute handling.
 */
public class Preference extends android.preference.Preference {
    public Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preference(Context context) {
        super(context);
    }
}

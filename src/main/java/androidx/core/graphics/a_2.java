package androidx.core.graphics;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Outlined helper the compiled code calls: starts a service as a foreground service where needed.
 */
public final class a_2 {
    public static void u(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}

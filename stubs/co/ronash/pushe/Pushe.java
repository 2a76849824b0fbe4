package co.ronash.pushe;

import android.content.Context;

/**
 * Stand-in for the Pushe push-notification SDK, which is not rebuilt here: initialize accepts its
 * arguments and registers for no messages.
 */
public class Pushe {
    public static void initialize(Context context, boolean showDialog) {
    }
}

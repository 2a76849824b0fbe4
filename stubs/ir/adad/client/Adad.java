package ir.adad.client;

import android.content.Context;

/**
 * Stand-in for the Adad ad SDK, which is not rebuilt here: initialize accepts the context and
 * shows no ads.
 */
public class Adad {
    public static void initialize(Context context) {
    }
}

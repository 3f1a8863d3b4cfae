package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's JS bridge: the engine is not part of this project, so the
 * script that would run in the game is only logged.
 */
public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", "RunJS " + script);
    }
}

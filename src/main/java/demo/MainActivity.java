package demo;

import android.app.Activity;

/**
 * The game template's base activity. GameMainActivity extends it; the game engine that it would
 * start is not part of this project.
 */
public class MainActivity extends Activity {
}

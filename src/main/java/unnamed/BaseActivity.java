/*
 * Activity base that owns one Flutter engine for its lifetime. onCreate builds the engine from a
 * new FlutterEngineGroup and at once passes it to configureFlutterEngine, and onDestroy releases
 * it.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts the Flutter engine: builds it when created, lets the subclass register its channels in
 * configureFlutterEngine, and destroys it with the activity.
 */
public abstract class BaseActivity extends Activity {
    public FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngineGroup(this, new String[0]).createEngine(new SettingsHolder(this));
        configureFlutterEngine(engine);
    }

    /** Called once the engine exists, before any Dart message can arrive. */
    public abstract void configureFlutterEngine(FlutterEngine engine);

    @Override
    protected void onDestroy() {
        // Clearing engine after destroy keeps a second onDestroy from destroying it twice.
        if (engine != null) {
            engine.destroy();
            engine = null;
        }
        super.onDestroy();
    }
}

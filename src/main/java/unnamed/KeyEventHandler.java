package unnamed;

import android.view.KeyEvent;

/**
 * Has a single abstract method, so it can be implemented with a lambda.
 */
public interface KeyEventHandler {
  /**
   * Bir tuş olayını verilen geri çağrıyla birlikte işler.
   */
  public void onKeyEvent(KeyEvent event, KeyEventHandledCallback callback);
}

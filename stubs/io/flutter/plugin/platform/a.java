// Stand-in for io.flutter.plugin.platform.a (a deferred platform-view task posted to a view).
package io.flutter.plugin.platform;

public abstract class a implements Runnable {
}

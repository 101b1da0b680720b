// Example: React Native's part under Robolectric; creates a channel as JavaScript would, prints it.
package com.selmera.mobile;

import android.app.NotificationManager;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.PromiseImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushChannelExample {
  /**
   * Gets the module the way React Native would, through the package's module list.
   * PushChannelModuleTest reuses this, and index 0 is the list's only entry, so the cast holds.
   */
  static PushChannelModule load() {
    return (PushChannelModule) new PushChannelPackage()
      .createNativeModules(new BridgeReactContext(RuntimeEnvironment.getApplication())).get(0);
  }

  @Test
  public void run() {
    // The same callback serves as resolve and as reject, so the first argument is printed
    // whichever way the promise settles.
    Callback print = args -> System.out.println(args[0]);
    load().create("news", "News", NotificationManager.IMPORTANCE_HIGH, "notification", new PromiseImpl(print, print));
  }
}

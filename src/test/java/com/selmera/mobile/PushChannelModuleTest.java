/*
 * Checks PushChannelModule through what its promises resolve to. The tests cover a created
 * channel's fields and sound, a zero sound for an unknown sound name, and null details for a
 * missing channel. Each test captures the resolved value in a one-slot array that the promise's
 * resolve callback writes.
 */
package com.selmera.mobile;

import static android.app.NotificationManager.IMPORTANCE_HIGH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushChannelModuleTest {
  private final PushChannelModule module = PushChannelExample.load();
  /**
   * Starts as a non-null marker, so a promise that never resolves fails assertNull instead of
   * passing; JUnit builds a fresh instance for each test.
   */
  private final Object[] result = {"unresolved"};

  private PromiseImpl promise() {
    return new PromiseImpl(args -> result[0] = args[0], null);
  }

  @Test
  public void createSetsRawSound() {
    module.create("news", "News", IMPORTANCE_HIGH, "notification", promise());
    ReadableMap channel = (ReadableMap) result[0];
    assertEquals("news", channel.getString("id"));
    assertEquals("News", channel.getString("name"));
    assertEquals(IMPORTANCE_HIGH, channel.getInt("importance"));
    assertNotEquals(0, channel.getInt("sound"));
    assertEquals(channel.getInt("originalSound"), channel.getInt("sound"));
  }

  @Test
  public void createWithUnknownSoundKeepsDefault() {
    module.create("quiet", "Quiet", IMPORTANCE_HIGH, "missing", promise());
    assertEquals(0, ((ReadableMap) result[0]).getInt("sound"));
  }

  @Test
  public void getDetailsOfUnknownChannelResolvesNull() {
    module.getDetails("none", "notification", promise());
    assertNull(result[0]);
  }
}

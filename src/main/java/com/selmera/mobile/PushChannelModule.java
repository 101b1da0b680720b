/*
 * Exposes a React Native module named PushChannel that, on Android 8.0 (API 26) and newer,
 * registers notification channels and reports their stored settings. create builds a channel,
 * optionally with a raw-resource sound, registers it, then hands its promise to getDetails, which
 * reads the channel back from the system. Below API 26 both methods resolve null.
 */
package com.selmera.mobile;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public class PushChannelModule extends ReactContextBaseJavaModule {
  /**
   * Static, so every instance shares the context of the most recently constructed module.
   */
  private static ReactApplicationContext reactContext;

  PushChannelModule(ReactApplicationContext context) {
    super(context);
    reactContext = context;
  }

  @Override
  public String getName() {
    return "PushChannel";
  }

  @ReactMethod
  public void create(String channelId, String name, Integer importance, String soundName, Promise promise) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(channelId, name, importance);
      // getIdentifier yields 0 when no raw resource has this name, so the channel keeps the
      // default sound.
      int sound = getAppResourceId(soundName, "raw");

      if(sound != 0) {
        channel.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
          reactContext.getPackageName() + "/" + sound), null);
      }

      NotificationManager manager = (NotificationManager) reactContext.getSystemService(Context.NOTIFICATION_SERVICE);
      manager.createNotificationChannel(channel);

      // Reading the channel back reports what the system actually stored, since re-creating an
      // existing id does not change its sound or importance.
      this.getDetails(channelId, soundName, promise);
    } else {
      promise.resolve(null);
    }
  }

  @ReactMethod
  public void getDetails(String channelId, String originalSound, Promise promise) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager manager = (NotificationManager) reactContext.getSystemService(Context.NOTIFICATION_SERVICE);
      NotificationChannel channel = manager.getNotificationChannel(channelId);

      if(channel == null) {
        promise.resolve(null);
        return;
      }

      WritableMap result = Arguments.createMap();
      result.putString("id", channel.getId());
      result.putString("name", channel.getName().toString());
      // A silent channel has no sound URI; report it as resource 0
      Uri soundUri = channel.getSound();
      String soundPath = soundUri != null ? soundUri.getPath() : null;
      // A path "/2131689472" becomes 2131689472; any non-numeric path resolves to 0.
      result.putInt("sound", soundPath != null ? this.tryParse(soundPath.replace("/", "")) : 0);
      // Lets the caller compare the requested sound with the stored one.
      result.putInt("originalSound", getAppResourceId(originalSound, "raw"));
      result.putInt("importance", channel.getImportance());
      promise.resolve(result);
    } else {
      promise.resolve(null);
    }
  }

  private Integer tryParse(String text) {
    try {
      return Integer.parseInt(text);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * @param name     Resource name
   * @param typeName Resource type: id, mipmap, etc
   * @return Return resource id from app.
   */
  private int getAppResourceId(String name, String typeName) {
    return reactContext.getResources().getIdentifier(name, typeName, reactContext.getPackageName());
  }
}

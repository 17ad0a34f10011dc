/*
 * Performs one-time startup of the push SDK from an app Context and keeps the results in public
 * static fields that other code reads. init checks that the native library reports a version of at
 * least 200, records session and package data, reads the app's icon, label and version, and
 * requires a valid app key in the manifest meta-data. Only then does it optionally register
 * activity lifecycle tracking, mark initialization as started, and bind PushService through
 * serviceConnection. Any failed check leaves initStarted false and returns false, so init can be
 * called again later.
 */
package cn.jpush.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.android.api.ActivityLifecycleTracker;
import cn.jpush.android.helpers.InitHelper;
import cn.jpush.android.service.PushProtocol;
import cn.jpush.android.service.PushService;
import cn.jpush.android.util.AppUtils;
import cn.jpush.android.util.ContextUtils;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.StringUtils;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PushInitializer
{
  /**
   * Set to the application context during init, so the SDK does not hold on to a short-lived
   * Activity.
   */
  public static Context appContext;
  public static int appIcon;
  /**
   * Filled from manifest meta-data by loadMetaData. Once init succeeds it has exactly 24
   * characters and is in lower case.
   */
  public static String appKey;
  public static String appLabel;
  public static long sessionTime;
  public static String packageName;
  public static PushRemoteInterface remoteInterface;
  /**
   * A single shared connection object, passed to bindService on every successful init.
   */
  private static ServiceConnection serviceConnection;
  public static boolean reportEnabled;
  public static boolean pushEnabled;
  /**
   * Lookup table indexed by position. Index 0 is used as the tag of every two-argument log call in
   * this class.
   */
  private static final String[] strings;
  public static String sessionId;
  public static boolean serviceBound;
  public static int versionCode;
  public static String versionName;
  public static boolean enabled;
  /**
   * Becomes true only at the end of a successful init; later calls see it and return true at once.
   */
  private static AtomicBoolean initStarted;
  public static boolean receiversRegistered;

  static
  {
    String[] arrayOfString = {
        "", "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "", ""
    };
    // XOR-decode each string with a five-byte rolling key
    for (int index = 0; index < arrayOfString.length; index++)
    {
      char[] arrayOfChar = arrayOfString[index].toCharArray();
      for (int i = 0; i < arrayOfChar.length; i++)
      {
        int key;
        switch (i % 5)
        {
        case 0:
          key = 11;
          break;
        case 1:
          key = 114;
          break;
        case 2:
          key = 112;
          break;
        case 3:
          key = 120;
          break;
        default:
          key = 77;
          break;
        }
        arrayOfChar[i] = (char)(key ^ arrayOfChar[i]);
      }
      arrayOfString[index] = new String(arrayOfChar).intern();
    }

    strings = arrayOfString;
    enabled = false;
    initStarted = new AtomicBoolean(false);
    sessionTime = 0L;
    sessionId = "";
    reportEnabled = false;
    serviceBound = false;
    receiversRegistered = false;
    pushEnabled = true;
    serviceConnection = new PushServiceConnection();
  }

  /**
   * Returns false when the native library is unavailable: UnsatisfiedLinkError leaves j at 0,
   * which fails the 200 threshold.
   */
  private static boolean isSdkVersionSupported()
  {
    int j = 0;
    try
    {
      j = PushProtocol.GetSdkVersion();
      new StringBuilder(strings[13]).append(j);
      Logger.verbose();
    }
    catch (UnsatisfiedLinkError localUnsatisfiedLinkError)
    {
      Logger.error(strings[0], strings[12]);
      localUnsatisfiedLinkError.printStackTrace();
    }
    return j >= 200;
  }


  /**
   * Synchronized, so two threads cannot both pass the initStarted check and bind the service
   * twice.
   */
  public static synchronized boolean init(Context paramContext)
  {
    boolean bool = false;
    if (initStarted.get())
    {
      bool = true;
    }
    else
    {
      Logger.debug();
      ContextUtils.prepare(paramContext.getApplicationContext());
      InitHelper.init(paramContext);

      // Without a supported native library, init stops here and returns false before any static
      // field is filled.
      if (!isSdkVersionSupported())
      {
        Logger.error(strings[0], strings[21]);
      }
      else
      {
        sessionTime = PushSdkUtil.getSessionTime();
        sessionId = PushSdkUtil.getSessionId();
        packageName = paramContext.getPackageName();
        appContext = paramContext.getApplicationContext();
        ApplicationInfo localApplicationInfo = getAppInfo(paramContext);
        // Without ApplicationInfo there is no icon or label, so init returns false. At that point
        // the session fields, packageName and appContext are already set.
        if (localApplicationInfo == null)
        {
          Logger.error(strings[0], strings[17]);
        }
        else
        {
          appIcon = localApplicationInfo.icon;
          // An icon of 0 is only logged; init goes on.
          if (appIcon == 0)
            Logger.error(strings[0], strings[19]);
          appLabel = paramContext.getPackageManager().getApplicationLabel(localApplicationInfo).toString();
          try
          {
            PackageInfo localPackageInfo = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0);
            versionCode = localPackageInfo.versionCode;
            // Long version names are cut to 30 characters; for example, a 42-character name keeps
            // its first 30. A null versionName would throw here, and the catch below handles it.
            if ((versionName = localPackageInfo.versionName).length() > 30)
              versionName = versionName.substring(0, 30);
          }
          catch (Exception localException)
          {
            // A failure to read package info is only logged, and versionCode and versionName keep
            // their earlier values.
            Logger.debug(strings[0], strings[18]);
          }

          if (loadMetaData(paramContext))
          {
            // Because of short-circuiting, ActivityLifecycleTracker.enabled is only assigned when
            // the API level is 14 or higher and the context is an Application.
            if ((Build.VERSION.SDK_INT >= 14) && (paramContext instanceof Application)
                && (ActivityLifecycleTracker.enabled = AppUtils.isLifecycleTrackingEnabled(paramContext)))
            {
              ActivityLifecycleTracker.register((Application)paramContext.getApplicationContext());
            }

            if (Build.VERSION.SDK_INT == 8)
            {
              System.setProperty(strings[16], strings[20]);
              System.setProperty(strings[15], strings[14]);
            }

            // This is set just before binding, so every earlier failure path leaves retries
            // possible.
            initStarted.set(true);
            Intent intent = new Intent();
            intent.setClass(paramContext, PushService.class);
            // Flag 1 is Context.BIND_AUTO_CREATE. Binding finishes asynchronously through
            // serviceConnection, so returning true does not mean the service is connected yet.
            paramContext.bindService(intent, serviceConnection, 1);
            Logger.verbose();
            bool = true;
          }
        }
      }
    }
    return bool;
  }

  private static ApplicationInfo getAppInfo(Context paramContext)
  {
    try
    {
      ApplicationInfo localApplicationInfo = paramContext.getPackageManager().getApplicationInfo(paramContext.getPackageName(), 0);
      return localApplicationInfo;
    }catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      Logger.debug(strings[0], strings[1], localNameNotFoundException);
    }
    return null;
  }

  /**
   * Returns true only when the meta-data bundle has a non-empty app key of exactly 24 characters.
   * The channel is optional and never affects the result.
   */
  private static boolean loadMetaData(Context paramContext)
  {
    boolean bool = false;
    Bundle localBundle;
    try
    {
      // Flag 128 is PackageManager.GET_META_DATA; without it, metaData would not be filled in.
      ApplicationInfo localApplicationInfo = paramContext.getPackageManager().getApplicationInfo(paramContext.getPackageName(), 128);
      if (localApplicationInfo == null)
      {
        Logger.debug(strings[0], strings[7]);
        return bool;
      }
      localBundle = localApplicationInfo.metaData;
    }catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      Logger.verbose(strings[0], strings[1], localNameNotFoundException);
      return bool;
    }
    if (localBundle != null)
    {
      appKey = localBundle.getString(strings[11]);
      if (StringUtils.isEmpty(appKey))
      {
        // A missing or empty key is logged only, while a key with the wrong length below also
        // reports error code 1008.
        Logger.error(strings[0], strings[2]);
      }
      else if (appKey.length() != 24)
      {
        Logger.error(strings[0], new StringBuilder(strings[10]).append(appKey).append(strings[4]).toString());
        PushSdkUtil.reportErrorCode(paramContext, 1008);
      }
      else
      {
        // The key is lowercased with the default locale before it is stored and passed to
        // PushSdkUtil.setAppKey.
        appKey = appKey.toLowerCase(Locale.getDefault());

        Logger.debug(strings[0], new StringBuilder(strings[3]).append(appKey).toString());
        PushSdkUtil.setAppKey(appKey);

        // The channel is passed through StringUtils.sanitize before the empty check, and
        // setChannel runs only when the result is non-empty.
        String str = StringUtils.sanitize(localBundle.getString(strings[8]));
        if (StringUtils.isEmpty(str))
        {
          Logger.debug(strings[0], strings[9]);
        }
        else
        {
          Logger.debug(strings[0], new StringBuilder(strings[6]).append(str).toString());
          PushSdkUtil.setChannel(str);
        }
        bool = true;
      }
    }else{
      // With no meta-data bundle at all, the method returns false and init does not bind the
      // service.
      Logger.debug(strings[0], strings[5]);
    }

    return bool;
  }
}

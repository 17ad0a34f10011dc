/*
 * Keeps the binder connection to the push service in the static field
 * JPushInterface.remoteInterface. The connect callback wraps the received binder through
 * PushBinderStub.asInterface and stores it there. The disconnect callback sets the field back to
 * null, so any code reading it sees null while the service link is down.
 */
package cn.jpush.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jpush.android.util.Logger;

final class JPushServiceConnection implements ServiceConnection {
    private static final String[] strings;

    // Decodes the XOR-obfuscated string table.
    static {
        String[] encoded = {"", ""};
        String[] newStrings = new String[2];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int size = chars.length;
            int i = 0;
            // Each character is XORed with a key picked by its position modulo 5, so the five keys
            // repeat in a cycle, and each result is interned before it is stored.
            do {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 91;
                        break;
                    case 1:
                        key = 82;
                        break;
                    case 2:
                        key = 1;
                        break;
                    case 3:
                        key = 115;
                        break;
                    default:
                        key = 35;
                        break;
                }
                chars[i] = (char) (key ^ chars[i]);
                i++;
            } while (size > i);
            newStrings[index] = new String(chars).intern();
        }
        strings = newStrings;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        new StringBuilder(strings[1]).append(name.toString());
        Logger.logMessage();
        Logger.logDetail();
        // This overwrites any earlier interface, so the shared field always holds the binder from
        // the most recent connection.
        JPushInterface.remoteInterface = PushBinderStub.asInterface(service);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        new StringBuilder(strings[0]).append(name.toString());
        Logger.logMessage();
        // After this runs, callers of the shared field must handle null.
        JPushInterface.remoteInterface = null;
    }
}

/*
 * Server-side base for the same Binder interface: concrete subclasses implement the
 * PushRemoteInterface methods, and onTransact unpacks each incoming parcel and calls them. The
 * static asInterface decides, for a given IBinder, whether callers get the local object directly
 * or a PushBinderProxy that marshals calls. Transaction codes 1 to 9 and the argument order in
 * each case mirror PushBinderProxy exactly.
 */
package cn.jpush.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PushBinderStub extends Binder implements PushRemoteInterface
{
  /**
   * Checked against the token of every incoming call by enforceInterface, and also used as the key
   * for queryLocalInterface.
   */
  private static final String DESCRIPTOR;

  static
  {
    // XOR-decode the interface descriptor with a five-byte rolling key
    char[] arrayOfChar = "".toCharArray();
    for (int i = 0; i < arrayOfChar.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 91;
        break;
      case 1:
        key = 110;
        break;
      case 2:
        key = 55;
        break;
      case 3:
        key = 36;
        break;
      default:
        key = 118;
        break;
      }
      arrayOfChar[i] = (char)(key ^ arrayOfChar[i]);
    }
    DESCRIPTOR = new String(arrayOfChar).intern();
  }

  /**
   * A null binder gives null. If the binder belongs to a stub in this process, that stub is
   * returned and calls skip parceling; otherwise the binder is wrapped in a proxy.
   */
  public static PushRemoteInterface asInterface(IBinder paramBinder)
  {
    if (paramBinder == null)
      return null;
    IInterface localIInterface = paramBinder.queryLocalInterface(DESCRIPTOR);
    if ((localIInterface != null) && (localIInterface instanceof PushRemoteInterface))
    {
      return (PushRemoteInterface)localIInterface;
    }
    return new PushBinderProxy(paramBinder);
  }

  public PushBinderStub()
  {
    // Registering the descriptor is what lets queryLocalInterface in asInterface find this object
    // in the same process.
    attachInterface(this, DESCRIPTOR);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
  {
    boolean bool;
    switch (paramInt1)
    {
    // Codes not handled here fall through to Binder's default handling.
    default:
      bool = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      break;
    // This value is IBinder.INTERFACE_TRANSACTION; a caller asking for the interface name is
    // answered with the descriptor.
    case 1598968902:
      paramParcel2.writeString(DESCRIPTOR);
      bool = true;
      break;
    case 1:
      // Throws SecurityException when the request token differs from DESCRIPTOR, before any
      // argument is read.
      paramParcel1.enforceInterface(DESCRIPTOR);
      // Java evaluates arguments left to right, so the reads happen in the same order as the
      // proxy's writes: int, long, int-as-boolean, float, double, string.
      applyValues(paramParcel1.readInt(), paramParcel1.readLong(), paramParcel1.readInt() != 0, paramParcel1.readFloat(), paramParcel1.readDouble(), paramParcel1.readString());
      paramParcel2.writeNoException();
      bool = true;
      break;
    case 2:
      paramParcel1.enforceInterface(DESCRIPTOR);
      int k = getInt(paramParcel1.readString(), paramParcel1.readInt());
      paramParcel2.writeNoException();
      paramParcel2.writeInt(k);
      bool = true;
      break;
    case 3:
      paramParcel1.enforceInterface(DESCRIPTOR);
      putInt(paramParcel1.readString(), paramParcel1.readInt());
      paramParcel2.writeNoException();
      bool = true;
      break;
    case 4:
      paramParcel1.enforceInterface(DESCRIPTOR);
      long l2 = getLong(paramParcel1.readString(), paramParcel1.readLong());
      paramParcel2.writeNoException();
      paramParcel2.writeLong(l2);
      bool = true;
      break;
    case 5:
      paramParcel1.enforceInterface(DESCRIPTOR);
      putLong(paramParcel1.readString(), paramParcel1.readLong());
      paramParcel2.writeNoException();
      bool = true;
      break;
    case 6:
      paramParcel1.enforceInterface(DESCRIPTOR);
      // The key is read into a local first so that it is read before the boolean, matching the
      // proxy's write order.
      String str = paramParcel1.readString();
      boolean bool2 = getBoolean(str, paramParcel1.readInt() != 0);
      paramParcel2.writeNoException();
      // The result is encoded as 1 or 0, which the proxy decodes with != 0.
      paramParcel2.writeInt(bool2 ? 1 : 0);
      bool = true;
      break;
    case 7:
      paramParcel1.enforceInterface(DESCRIPTOR);
      String localObject = paramParcel1.readString();
      putBoolean(localObject, paramParcel1.readInt() != 0);
      paramParcel2.writeNoException();
      bool = true;
      break;
    case 8:
      paramParcel1.enforceInterface(DESCRIPTOR);
      // Both strings are read left to right, key first and then default, before the implementation
      // runs.
      String str2 = getString(paramParcel1.readString(), paramParcel1.readString());
      paramParcel2.writeNoException();
      paramParcel2.writeString(str2);
      bool = true;
      break;
    case 9:
      paramParcel1.enforceInterface(DESCRIPTOR);
      putString(paramParcel1.readString(), paramParcel1.readString());
      paramParcel2.writeNoException();
      bool = true;
      break;
    }
    return bool;
  }
}

/*
 * Client-side Binder proxy that turns each PushRemoteInterface call into a synchronous transaction
 * on a remote IBinder, covering one batch call that carries several values and typed get/put calls
 * keyed by a string. Every method follows the same sequence: obtain a request and a reply Parcel,
 * write the interface token and then the arguments, transact with a fixed code from 1 to 9,
 * rethrow any remote exception, read the result if there is one, and recycle both parcels. The
 * write order and codes here must match the read order and case labels in
 * PushBinderStub.onTransact, or the far side will read the wrong fields.
 */
package cn.jpush.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class PushBinderProxy
  implements PushRemoteInterface
{
  /**
   * Written as the interface token of every request; the stub's enforceInterface rejects a call
   * unless this string equals the stub's own DESCRIPTOR.
   */
  private static final String DESCRIPTOR;
  /**
   * Binder of the other process; every call goes through it, and asBinder hands it back unchanged.
   */
  private IBinder remote;

  static
  {
    // XOR-decode the interface descriptor with a five-byte rolling key
    char[] arrayOfChar = "".toCharArray();
    for (int j = 0; j < arrayOfChar.length; j++)
    {
      int n;
      switch (j % 5)
      {
      case 0:
        n = 16;
        break;
      case 1:
        n = 95;
        break;
      case 2:
        n = 25;
        break;
      case 3:
        n = 42;
        break;
      default:
        n = 33;
        break;
      }
      arrayOfChar[j] = (char)(n ^ arrayOfChar[j]);
    }
    DESCRIPTOR = new String(arrayOfChar).intern();
  }

  /**
   * Built by PushBinderStub.asInterface only when the binder has no local implementation in this
   * process.
   */
  PushBinderProxy(IBinder paramIBinder)
  {
    this.remote = paramIBinder;
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public final void applyValues(int paramInt1, long paramLong, boolean paramBoolean, float paramFloat, double paramDouble, String paramString)
      throws RemoteException
  {
    // Parcels come from a pool, so the finally block must recycle both of them, including when
    // transact throws RemoteException.
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken(DESCRIPTOR);
      localParcel1.writeInt(paramInt1);
      localParcel1.writeLong(paramLong);
      // A boolean is sent as an int, 1 for true and 0 for false; the stub turns it back into a
      // boolean with readInt() != 0.
      int j = 0;
      if (paramBoolean)
        j = 1;
      localParcel1.writeInt(j);
      localParcel1.writeFloat(paramFloat);
      localParcel1.writeDouble(paramDouble);
      localParcel1.writeString(paramString);
      // Code 1 selects case 1 in the stub. Flag 0 makes this a two-way call that blocks until the
      // reply parcel is filled.
      this.remote.transact(1, localParcel1, localParcel2, 0);
      // This must run before anything else is read from the reply: it rethrows an exception the
      // stub wrote, and otherwise skips the no-exception marker.
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final int getInt(String paramString, int paramInt)
      throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken(DESCRIPTOR);
      localParcel1.writeString(paramString);
      localParcel1.writeInt(paramInt);
      this.remote.transact(2, localParcel1, localParcel2, 0);
      localParcel2.readException();
      // The int comes after the exception header, matching writeNoException and then writeInt in
      // the stub's case 2.
      int i = localParcel2.readInt();
      return i;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void putInt(String paramString, int paramInt)
      throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken(DESCRIPTOR);
      localParcel1.writeString(paramString);
      localParcel1.writeInt(paramInt);
      // Calls with no return value still wait for the reply, so failures on the remote side
      // surface here through readException.
      this.remote.transact(3, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final long getLong(String paramString, long paramLong)
      throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken(DESCRIPTOR);
      localParcel1.writeString(paramString);
      localParcel1.writeLong(paramLong);
      this.remote.transact(4, localParcel1, localParcel2, 0);
      localParcel2.readException();
      // Reads the long the stub wrote in case 4; the key and default travel out, and only the
      // chosen value comes back.
      long l = localParcel2.readLong();
      return l;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void putLong(String paramString, long paramLong)
      throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken(DESCRIPTOR);
      localParcel1.writeString(paramString);
      localParcel1.writeLong(paramLong);
      this.remote.transact(5, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final boolean getBoolean(String paramString, boolean paramBoolean)
      throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken(DESCRIPTOR);
      localParcel1.writeString(paramString);
      // The default value is sent as 0 or 1, because Parcel in this code carries booleans only as
      // ints.
      int j = 0;
      if (paramBoolean)
        j = 1;
      localParcel1.writeInt(j);
      this.remote.transact(6, localParcel1, localParcel2, 0);
      localParcel2.readException();
      int k = localParcel2.readInt();
      // Any nonzero int counts as true; the stub writes 1 for true and 0 for false.
      boolean bool = k != 0;
      return bool;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void putBoolean(String paramString, boolean paramBoolean)
      throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken(DESCRIPTOR);
      localParcel1.writeString(paramString);
      int j = 0;
      if (paramBoolean)
        j = 1;
      localParcel1.writeInt(j);
      this.remote.transact(7, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final String getString(String paramString1, String paramString2)
      throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken(DESCRIPTOR);
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      this.remote.transact(8, localParcel1, localParcel2, 0);
      localParcel2.readException();
      // Reads the string written by the stub's case 8; the result may be null if the remote side
      // returned null.
      String str = localParcel2.readString();
      return str;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void putString(String paramString1, String paramString2)
      throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken(DESCRIPTOR);
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      // Code 9 pairs with the stub's case 9, which reads the key first and the value second, in
      // the same order they are written here.
      this.remote.transact(9, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }
}

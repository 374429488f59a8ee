/*
 * Exposes a set of VR device and app queries and notifications as a Binder IPC interface, with one
 * Parcel layout shared by caller and callee. On the receiving side a Stub subclass supplies the
 * method bodies, and onTransact picks the method by transaction code, reads the arguments from the
 * data Parcel and writes any result to the reply. On the calling side asInterface wraps a remote
 * IBinder in a Proxy, which writes the same interface token and arguments in the same order, sends
 * the transaction and reads the reply. Both sides rely on DESCRIPTOR, the transaction codes and
 * the argument order, so any change to one must be made to the other. A static default
 * implementation, settable once, handles Proxy calls whose transact returns false, and Default is
 * a do-nothing implementation that returns zero, false or null.
 */
package vive.wave.vr.oem.lib;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call made through a Proxy crosses processes. Six
 * void methods (triggerRecenter, setActivityLevel, setControllerPoseValid and the three notify
 * methods) are sent one-way, so the caller neither waits for them nor gets the callee's
 * exceptions.
 */
public interface IVROEMClient_api1 extends IInterface
{
  /**
   * The result may be null; it crosses the wire as an int presence flag followed by the parcelled
   * object only when the flag is 1.
   */
  void broadcastServerReady(VRValidationResult result)
    throws RemoteException;

  void finishVRAP(boolean finish)
    throws RemoteException;

  /**
   * Keep the misspelled name as it is, because both the Stub dispatch and the Proxy call it by
   * this exact name.
   */
  int getConnectedCountrollerCount()
    throws RemoteException;

  /**
   * The two ints are sent device first, then property, and the status comes back as a single int.
   */
  int getDevicePropertyStatus(int device, int property)
    throws RemoteException;

  Bundle getFocusVRAPInfo()
    throws RemoteException;

  VRInteractionMode getFocusVRAPInteractionMode()
    throws RemoteException;

  String getFocusVRAPName()
    throws RemoteException;

  String getFocusVRAPSDKVer()
    throws RemoteException;

  float getHmdBatteryPercentage()
    throws RemoteException;

  float getHmdBatteryTemperature()
    throws RemoteException;

  /**
   * The key may be null and is sent as a Parcel string after the int type; the result is a string
   * that may be null.
   */
  String getParameters(int type, String key)
    throws RemoteException;

  boolean hasExternalDisplay()
    throws RemoteException;

  boolean hasProximitySensor()
    throws RemoteException;

  boolean isHMDConnected()
    throws RemoteException;

  void notifyConfigChanged(Bundle config)
    throws RemoteException;

  void notifyVRGazeTriggerTypeChanged(VRGazeTriggerType type)
    throws RemoteException;

  void notifyVRInteractionModeChanged(VRInteractionMode mode)
    throws RemoteException;

  void setActivityLevel(int level)
    throws RemoteException;

  void setControllerPoseValid(boolean valid)
    throws RemoteException;

  void triggerRecenter(RecenterType type)
    throws RemoteException;

  /**
   * Subclass this in the serving process and implement the interface methods; the instance is then
   * a local Binder that callers in other processes reach through a Proxy.
   */
  public static abstract class Stub extends Binder implements IVROEMClient_api1
  {
    /**
     * The Proxy writes this string as the interface token of every call, and every handled case in
     * onTransact checks it with enforceInterface before reading arguments.
     */
    private static final String DESCRIPTOR = "vive.wave.vr.oem.lib.IVROEMClient_api1";
    /**
     * The codes run from 1 to 20 with no repeats. Caller and callee must agree on every number,
     * because a mismatch makes onTransact run a different method on arguments laid out for another
     * one.
     */
    static final int TRANSACTION_broadcastServerReady = 2;
    static final int TRANSACTION_finishVRAP = 1;
    static final int TRANSACTION_getConnectedCountrollerCount = 7;
    static final int TRANSACTION_getDevicePropertyStatus = 12;
    static final int TRANSACTION_getFocusVRAPInfo = 20;
    static final int TRANSACTION_getFocusVRAPInteractionMode = 16;
    static final int TRANSACTION_getFocusVRAPName = 14;
    static final int TRANSACTION_getFocusVRAPSDKVer = 15;
    static final int TRANSACTION_getHmdBatteryPercentage = 5;
    static final int TRANSACTION_getHmdBatteryTemperature = 6;
    static final int TRANSACTION_getParameters = 11;
    static final int TRANSACTION_hasExternalDisplay = 3;
    static final int TRANSACTION_hasProximitySensor = 4;
    static final int TRANSACTION_isHMDConnected = 10;
    static final int TRANSACTION_notifyConfigChanged = 19;
    static final int TRANSACTION_notifyVRGazeTriggerTypeChanged = 18;
    static final int TRANSACTION_notifyVRInteractionModeChanged = 17;
    static final int TRANSACTION_setActivityLevel = 9;
    static final int TRANSACTION_setControllerPoseValid = 13;
    static final int TRANSACTION_triggerRecenter = 8;

    public Stub()
    {
      // Registering this object under DESCRIPTOR lets queryLocalInterface on it return the object
      // itself, which is how asInterface avoids a Proxy for in-process callers.
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, the object itself when the binder is a Stub in this process,
     * and otherwise a new Proxy that marshals each call over the binder.
     */
    public static IVROEMClient_api1 asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      // The instanceof check guards against a local interface that was registered under the same
      // descriptor but does not implement this interface; in that case a Proxy is used instead.
      if ((localInterface != null) && ((localInterface instanceof IVROEMClient_api1)))
        return (IVROEMClient_api1)localInterface;
      return new Proxy(binder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Each handled case returns true after the call; two-way cases write a no-exception header and
     * then the result, and one-way cases write nothing to the reply.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Interface descriptor query
      if (code == IBinder.INTERFACE_TRANSACTION)
      {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      switch (code)
      {
      case TRANSACTION_finishVRAP:
        data.enforceInterface(DESCRIPTOR);
        // A boolean crosses the wire as an int; any non-zero value reads as true, matching the
        // Proxy's 1 or 0.
        finishVRAP(data.readInt() != 0);
        // This header is what the Proxy's readException consumes before it reads any result, so it
        // must come before any result value is written.
        reply.writeNoException();
        return true;
      case TRANSACTION_broadcastServerReady:
        data.enforceInterface(DESCRIPTOR);
        // The leading int is the presence flag written by the Proxy: 0 passes null to the
        // implementation, and any other value means a VRValidationResult follows in the Parcel.
        broadcastServerReady(data.readInt() != 0 ? VRValidationResult.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        return true;
      case TRANSACTION_hasExternalDisplay:
      {
        data.enforceInterface(DESCRIPTOR);
        // The method runs before writeNoException, so the result is known before the header is
        // written; the Proxy then reads the header and the int in that same order.
        int externalDisplay = hasExternalDisplay() ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(externalDisplay);
        return true;
      }
      case TRANSACTION_hasProximitySensor:
      {
        data.enforceInterface(DESCRIPTOR);
        int proximitySensor = hasProximitySensor() ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(proximitySensor);
        return true;
      }
      case TRANSACTION_getHmdBatteryPercentage:
      {
        data.enforceInterface(DESCRIPTOR);
        // A float result is written with writeFloat and must be read back with readFloat; reading
        // it as an int would give a different value.
        float batteryPercentage = getHmdBatteryPercentage();
        reply.writeNoException();
        reply.writeFloat(batteryPercentage);
        return true;
      }
      case TRANSACTION_getHmdBatteryTemperature:
      {
        data.enforceInterface(DESCRIPTOR);
        float batteryTemperature = getHmdBatteryTemperature();
        reply.writeNoException();
        reply.writeFloat(batteryTemperature);
        return true;
      }
      case TRANSACTION_getConnectedCountrollerCount:
      {
        data.enforceInterface(DESCRIPTOR);
        int controllerCount = getConnectedCountrollerCount();
        reply.writeNoException();
        reply.writeInt(controllerCount);
        return true;
      }
      // One-way call. The Proxy sends it with a null reply and the one-way flag, so nothing is
      // written back. setActivityLevel, setControllerPoseValid and the three notify calls follow
      // the same pattern.
      case TRANSACTION_triggerRecenter:
        data.enforceInterface(DESCRIPTOR);
        triggerRecenter(data.readInt() != 0 ? RecenterType.CREATOR.createFromParcel(data) : null);
        return true;
      case TRANSACTION_setActivityLevel:
        data.enforceInterface(DESCRIPTOR);
        setActivityLevel(data.readInt());
        return true;
      case TRANSACTION_isHMDConnected:
      {
        data.enforceInterface(DESCRIPTOR);
        int hmdConnected = isHMDConnected() ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(hmdConnected);
        return true;
      }
      case TRANSACTION_getParameters:
      {
        data.enforceInterface(DESCRIPTOR);
        // Java evaluates the arguments left to right, so the int type is read before the key
        // string, matching the order the Proxy writes them.
        String parameters = getParameters(data.readInt(), data.readString());
        reply.writeNoException();
        reply.writeString(parameters);
        return true;
      }
      case TRANSACTION_getDevicePropertyStatus:
      {
        data.enforceInterface(DESCRIPTOR);
        // Left-to-right evaluation reads device before property, the same order the Proxy writes
        // them.
        int propertyStatus = getDevicePropertyStatus(data.readInt(), data.readInt());
        reply.writeNoException();
        reply.writeInt(propertyStatus);
        return true;
      }
      case TRANSACTION_setControllerPoseValid:
        data.enforceInterface(DESCRIPTOR);
        setControllerPoseValid(data.readInt() != 0);
        return true;
      case TRANSACTION_getFocusVRAPName:
      {
        data.enforceInterface(DESCRIPTOR);
        String name = getFocusVRAPName();
        reply.writeNoException();
        reply.writeString(name);
        return true;
      }
      case TRANSACTION_getFocusVRAPSDKVer:
      {
        data.enforceInterface(DESCRIPTOR);
        String sdkVersion = getFocusVRAPSDKVer();
        reply.writeNoException();
        reply.writeString(sdkVersion);
        return true;
      }
      case TRANSACTION_getFocusVRAPInteractionMode:
      {
        data.enforceInterface(DESCRIPTOR);
        // A null mode is sent as a single 0 flag with no object after it, which the Proxy turns
        // back into null.
        VRInteractionMode interactionMode = getFocusVRAPInteractionMode();
        reply.writeNoException();
        if (interactionMode != null)
        {
          reply.writeInt(1);
          // PARCELABLE_WRITE_RETURN_VALUE, because this object is a return value. Argument writes
          // in the Proxy pass 0.
          interactionMode.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case TRANSACTION_notifyVRInteractionModeChanged:
        data.enforceInterface(DESCRIPTOR);
        notifyVRInteractionModeChanged(data.readInt() != 0 ? VRInteractionMode.CREATOR.createFromParcel(data) : null);
        return true;
      case TRANSACTION_notifyVRGazeTriggerTypeChanged:
        data.enforceInterface(DESCRIPTOR);
        notifyVRGazeTriggerTypeChanged(data.readInt() != 0 ? VRGazeTriggerType.CREATOR.createFromParcel(data) : null);
        return true;
      case TRANSACTION_notifyConfigChanged:
        data.enforceInterface(DESCRIPTOR);
        // The config Bundle is rebuilt from the Parcel only when the presence flag is non-zero;
        // otherwise the implementation receives null.
        notifyConfigChanged(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
        return true;
      case TRANSACTION_getFocusVRAPInfo:
      {
        data.enforceInterface(DESCRIPTOR);
        // The Bundle is sent with the same presence-flag layout as the interaction mode above, so
        // a null return reaches the caller as null.
        Bundle info = getFocusVRAPInfo();
        reply.writeNoException();
        if (info != null)
        {
          reply.writeInt(1);
          info.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      default:
        // Codes not listed here go to Binder's own handling, which covers the standard system
        // transactions and reports any other code as unhandled.
        return super.onTransact(code, data, reply, flags);
      }
    }

    /**
     * The default can be set only once per process. For example, a first call with impl A returns
     * true, and any later call throws, even with A again. A null argument returns false and leaves
     * the slot empty, so a later non-null call can still set it.
     */
    public static boolean setDefaultImpl(IVROEMClient_api1 impl)
    {
      if (Proxy.sDefaultImpl != null)
        throw new IllegalStateException("setDefaultImpl() called twice");
      if (impl != null)
      {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    /**
     * Returns the stored default or null; every Proxy method checks this before falling back.
     */
    public static IVROEMClient_api1 getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }

    /**
     * Wraps a remote binder. Each call obtains its Parcels, writes the token and arguments, calls
     * transact, reads the reply and recycles the Parcels in a finally block.
     */
    private static class Proxy
      implements IVROEMClient_api1
    {
      /**
       * Static, so one value is shared by every Proxy in the process; it is written only through
       * setDefaultImpl and read through getDefaultImpl.
       */
      public static IVROEMClient_api1 sDefaultImpl;
      /**
       * The binder given to asInterface, returned unchanged by asBinder.
       */
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public void broadcastServerReady(VRValidationResult result)
        throws RemoteException
      {
        // Both Parcels come from Android's pool and go back to it in the finally block, even when
        // transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // The 1-or-0 flag lets the receiver tell a null result from an object; onTransact reads
          // it before deciding whether to unparcel.
          if (result != null)
          {
            data.writeInt(1);
            result.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Flags 0 make this a blocking call that fills reply. When transact returns false and a
          // default is set, that default handles the call instead; when no default is set, the
          // code goes on to read the reply as it stands.
          if ((!this.mRemote.transact(Stub.TRANSACTION_broadcastServerReady, data, reply, 0)) && (IVROEMClient_api1.Stub.getDefaultImpl() != null))
          {
            IVROEMClient_api1.Stub.getDefaultImpl().broadcastServerReady(result);
            return;
          }
          // Rethrows an exception that the remote side recorded in the reply instead of the
          // no-exception header.
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void finishVRAP(boolean finish)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(finish ? 1 : 0);
          if ((!this.mRemote.transact(Stub.TRANSACTION_finishVRAP, data, reply, 0)) && (IVROEMClient_api1.Stub.getDefaultImpl() != null))
          {
            IVROEMClient_api1.Stub.getDefaultImpl().finishVRAP(finish);
            return;
          }
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int getConnectedCountrollerCount()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if ((!this.mRemote.transact(Stub.TRANSACTION_getConnectedCountrollerCount, data, reply, 0)) && (IVROEMClient_api1.Stub.getDefaultImpl() != null))
          {
            return IVROEMClient_api1.Stub.getDefaultImpl().getConnectedCountrollerCount();
          }
          reply.readException();
          // The count is read only after the exception header, in the same order onTransact wrote
          // them.
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int getDevicePropertyStatus(int device, int property)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // Written in the order device then property, which onTransact reads in the same
          // order.
          data.writeInt(device);
          // The order here must stay device then property, or the two values arrive swapped.
          data.writeInt(property);
          if ((!this.mRemote.transact(Stub.TRANSACTION_getDevicePropertyStatus, data, reply, 0)) && (IVROEMClient_api1.Stub.getDefaultImpl() != null))
          {
            return IVROEMClient_api1.Stub.getDefaultImpl().getDevicePropertyStatus(device, property);
          }
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public Bundle getFocusVRAPInfo()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if ((!this.mRemote.transact(Stub.TRANSACTION_getFocusVRAPInfo, data, reply, 0)) && (IVROEMClient_api1.Stub.getDefaultImpl() != null))
          {
            return IVROEMClient_api1.Stub.getDefaultImpl().getFocusVRAPInfo();
          }
          reply.readException();
          // The flag comes first: 0 yields null, and any other value means a parcelled Bundle
          // follows.
          return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public VRInteractionMode getFocusVRAPInteractionMode()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if ((!this.mRemote.transact(Stub.TRANSACTION_getFocusVRAPInteractionMode, data, reply, 0)) && (IVROEMClient_api1.Stub.getDefaultImpl() != null))
          {
            return IVROEMClient_api1.Stub.getDefaultImpl().getFocusVRAPInteractionMode();
          }
          reply.readException();
          // Same presence-flag decoding as getFocusVRAPInfo, using the VRInteractionMode creator.
          return reply.readInt() != 0 ? VRInteractionMode.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String getFocusVRAPName()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if ((!this.mRemote.transact(Stub.TRANSACTION_getFocusVRAPName, data, reply, 0)) && (IVROEMClient_api1.Stub.getDefaultImpl() != null))
          {
            return IVROEMClient_api1.Stub.getDefaultImpl().getFocusVRAPName();
          }
          reply.readException();
          // The name may come back null, because the Stub writes whatever the implementation
          // returned.
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String getFocusVRAPSDKVer()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if ((!this.mRemote.transact(Stub.TRANSACTION_getFocusVRAPSDKVer, data, reply, 0)) && (IVROEMClient_api1.Stub.getDefaultImpl() != null))
          {
            return IVROEMClient_api1.Stub.getDefaultImpl().getFocusVRAPSDKVer();
          }
          reply.readException();
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public float getHmdBatteryPercentage()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if ((!this.mRemote.transact(Stub.TRANSACTION_getHmdBatteryPercentage, data, reply, 0)) && (IVROEMClient_api1.Stub.getDefaultImpl() != null))
          {
            return IVROEMClient_api1.Stub.getDefaultImpl().getHmdBatteryPercentage();
          }
          reply.readException();
          // Read as a float because the Stub writes the percentage with writeFloat.
          return reply.readFloat();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public float getHmdBatteryTemperature()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if ((!this.mRemote.transact(Stub.TRANSACTION_getHmdBatteryTemperature, data, reply, 0)) && (IVROEMClient_api1.Stub.getDefaultImpl() != null))
          {
            return IVROEMClient_api1.Stub.getDefaultImpl().getHmdBatteryTemperature();
          }
          reply.readException();
          return reply.readFloat();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Not part of the interface; it returns the same token that every call writes first.
       */
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }

      public String getParameters(int type, String key)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // type then key, the order onTransact reads them.
          data.writeInt(type);
          data.writeString(key);
          if ((!this.mRemote.transact(Stub.TRANSACTION_getParameters, data, reply, 0)) && (IVROEMClient_api1.Stub.getDefaultImpl() != null))
          {
            return IVROEMClient_api1.Stub.getDefaultImpl().getParameters(type, key);
          }
          reply.readException();
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean hasExternalDisplay()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if ((!this.mRemote.transact(Stub.TRANSACTION_hasExternalDisplay, data, reply, 0)) && (IVROEMClient_api1.Stub.getDefaultImpl() != null))
          {
            return IVROEMClient_api1.Stub.getDefaultImpl().hasExternalDisplay();
          }
          reply.readException();
          // Any non-zero int decodes as true, the counterpart of the Stub writing 1 or 0.
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean hasProximitySensor()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if ((!this.mRemote.transact(Stub.TRANSACTION_hasProximitySensor, data, reply, 0)) && (IVROEMClient_api1.Stub.getDefaultImpl() != null))
          {
            return IVROEMClient_api1.Stub.getDefaultImpl().hasProximitySensor();
          }
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean isHMDConnected()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if ((!this.mRemote.transact(Stub.TRANSACTION_isHMDConnected, data, reply, 0)) && (IVROEMClient_api1.Stub.getDefaultImpl() != null))
          {
            return IVROEMClient_api1.Stub.getDefaultImpl().isHMDConnected();
          }
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void notifyConfigChanged(Bundle config)
        throws RemoteException
      {
        // Only a data Parcel is obtained, because one-way calls pass null as the reply.
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (config != null)
          {
            data.writeInt(1);
            config.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // With FLAG_ONEWAY and a null reply, transact returns without waiting,
          // and exceptions thrown by the remote implementation are not delivered back here. The
          // default implementation runs only when transact returns false and a default is set.
          if ((this.mRemote.transact(Stub.TRANSACTION_notifyConfigChanged, data, null, IBinder.FLAG_ONEWAY)) || (IVROEMClient_api1.Stub.getDefaultImpl() == null))
            return;
          IVROEMClient_api1.Stub.getDefaultImpl().notifyConfigChanged(config);
        }
        finally
        {
          data.recycle();
        }
      }

      public void notifyVRGazeTriggerTypeChanged(VRGazeTriggerType type)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (type != null)
          {
            data.writeInt(1);
            type.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if ((this.mRemote.transact(Stub.TRANSACTION_notifyVRGazeTriggerTypeChanged, data, null, IBinder.FLAG_ONEWAY)) || (IVROEMClient_api1.Stub.getDefaultImpl() == null))
            return;
          IVROEMClient_api1.Stub.getDefaultImpl().notifyVRGazeTriggerTypeChanged(type);
        }
        finally
        {
          data.recycle();
        }
      }

      public void notifyVRInteractionModeChanged(VRInteractionMode mode)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (mode != null)
          {
            data.writeInt(1);
            mode.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if ((this.mRemote.transact(Stub.TRANSACTION_notifyVRInteractionModeChanged, data, null, IBinder.FLAG_ONEWAY)) || (IVROEMClient_api1.Stub.getDefaultImpl() == null))
            return;
          IVROEMClient_api1.Stub.getDefaultImpl().notifyVRInteractionModeChanged(mode);
        }
        finally
        {
          data.recycle();
        }
      }

      public void setActivityLevel(int level)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // The level is passed as a raw int with no range check on either side.
          data.writeInt(level);
          if ((this.mRemote.transact(Stub.TRANSACTION_setActivityLevel, data, null, IBinder.FLAG_ONEWAY)) || (IVROEMClient_api1.Stub.getDefaultImpl() == null))
            return;
          IVROEMClient_api1.Stub.getDefaultImpl().setActivityLevel(level);
        }
        finally
        {
          data.recycle();
        }
      }

      public void setControllerPoseValid(boolean valid)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(valid ? 1 : 0);
          if ((this.mRemote.transact(Stub.TRANSACTION_setControllerPoseValid, data, null, IBinder.FLAG_ONEWAY)) || (IVROEMClient_api1.Stub.getDefaultImpl() == null))
            return;
          IVROEMClient_api1.Stub.getDefaultImpl().setControllerPoseValid(valid);
        }
        finally
        {
          data.recycle();
        }
      }

      public void triggerRecenter(RecenterType type)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // The same presence flag as the other Parcelable arguments; a null type reaches the
          // implementation as null.
          if (type != null)
          {
            data.writeInt(1);
            type.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if ((this.mRemote.transact(Stub.TRANSACTION_triggerRecenter, data, null, IBinder.FLAG_ONEWAY)) || (IVROEMClient_api1.Stub.getDefaultImpl() == null))
            return;
          IVROEMClient_api1.Stub.getDefaultImpl().triggerRecenter(type);
        }
        finally
        {
          data.recycle();
        }
      }
    }
  }

  /**
   * Every method does nothing or returns 0, 0.0F, false or null, so it can stand in where an
   * implementation is required and no behaviour is wanted.
   */
  class Default
    implements IVROEMClient_api1
  {
    public IBinder asBinder()
    {
      // Returns null because this object is not backed by any binder and cannot be passed across
      // processes.
      return null;
    }

    public void broadcastServerReady(VRValidationResult result)
      throws RemoteException
    {
    }

    public void finishVRAP(boolean finish)
      throws RemoteException
    {
    }

    public int getConnectedCountrollerCount()
      throws RemoteException
    {
      // Reports zero controllers, the same value a caller sees for an int field that was never
      // set.
      return 0;
    }

    public int getDevicePropertyStatus(int device, int property)
      throws RemoteException
    {
      return 0;
    }

    public Bundle getFocusVRAPInfo()
      throws RemoteException
    {
      // A null Bundle here matches how the Stub and Proxy carry a missing result, as a 0 presence
      // flag.
      return null;
    }

    public VRInteractionMode getFocusVRAPInteractionMode()
      throws RemoteException
    {
      return null;
    }

    public String getFocusVRAPName()
      throws RemoteException
    {
      return null;
    }

    public String getFocusVRAPSDKVer()
      throws RemoteException
    {
      return null;
    }

    public float getHmdBatteryPercentage()
      throws RemoteException
    {
      // Battery readings default to 0.0F; a caller cannot tell this apart from a real zero
      // reading.
      return 0.0F;
    }

    public float getHmdBatteryTemperature()
      throws RemoteException
    {
      return 0.0F;
    }

    public String getParameters(int type, String key)
      throws RemoteException
    {
      return null;
    }

    public boolean hasExternalDisplay()
      throws RemoteException
    {
      // Each boolean query answers false, so capabilities are reported as absent.
      return false;
    }

    public boolean hasProximitySensor()
      throws RemoteException
    {
      return false;
    }

    public boolean isHMDConnected()
      throws RemoteException
    {
      return false;
    }

    public void notifyConfigChanged(Bundle config)
      throws RemoteException
    {
    }

    public void notifyVRGazeTriggerTypeChanged(VRGazeTriggerType type)
      throws RemoteException
    {
    }

    public void notifyVRInteractionModeChanged(VRInteractionMode mode)
      throws RemoteException
    {
    }

    public void setActivityLevel(int level)
      throws RemoteException
    {
    }

    public void setControllerPoseValid(boolean valid)
      throws RemoteException
    {
    }

    /**
     * The recenter request is dropped without any effect.
     */
    public void triggerRecenter(RecenterType type)
      throws RemoteException
    {
    }
  }
}

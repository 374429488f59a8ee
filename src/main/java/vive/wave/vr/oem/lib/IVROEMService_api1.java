package vive.wave.vr.oem.lib;

import android.graphics.PointF;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call may cross processes; through Proxy a failed
 * or dead remote surfaces as that exception, while a same-process caller reaches the
 * implementation directly with no Parcel involved.
 */
public interface IVROEMService_api1
  extends IInterface
{
  public abstract VRValidationResult checkValidation()
    throws RemoteException;
  
  /**
   * Unlike the notify methods this is a blocking two-way call: the proxy waits for the reply and
   * rethrows any exception the service wrote, and the Bundle may be null.
   */
  public abstract void doANRNotify(Bundle bundle)
    throws RemoteException;
  
  public abstract VRAQNextActionType getAQNextActionType(VRAQPerformanceData performanceData)
    throws RemoteException;
  
  public abstract String getApiVersion()
    throws RemoteException;
  
  public abstract Bundle getConfigBundle(String name, String key)
    throws RemoteException;
  
  public abstract String getConfigData(String key)
    throws RemoteException;
  
  public abstract void notifyClientFocused(boolean focused)
    throws RemoteException;
  
  public abstract void notifyClientForeground(boolean foreground)
    throws RemoteException;
  
  public abstract void notifyDeviceStatus(int status, Bundle extras)
    throws RemoteException;
  
  public abstract void notifyFotaRunning(boolean running)
    throws RemoteException;
  
  public abstract void notifyProximityTriggered(boolean triggered)
    throws RemoteException;
  
  public abstract void notifyVRServerState(VRServerState serverState)
    throws RemoteException;
  
  /**
   * inputId and axis may each be null, since each travels behind its own presence marker; the
   * timestamp is always sent last, after both of them.
   */
  public abstract void onAnalogData(int deviceType, VRInputId inputId, PointF axis, long timestamp)
    throws RemoteException;
  
  public abstract void onEvent(VROEMEvent event)
    throws RemoteException;
  
  /**
   * The client travels as a strong binder reference, so the service receives a handle through
   * which it can call back into the caller's process.
   */
  public abstract void registerClient(IVROEMClient_api1 client)
    throws RemoteException;
  
  public abstract boolean setDisplayFrameRate(int frameRate)
    throws RemoteException;
  
  public abstract boolean setPerformanceLevel(int cpuLevel, int gpuLevel)
    throws RemoteException;
  
  public abstract boolean setThreadSchedPolicy(int tid, int policy)
    throws RemoteException;
  
  public abstract void start(IVROEMClient_api1 client)
    throws RemoteException;
  
  public abstract void stop(IVROEMClient_api1 client)
    throws RemoteException;
  
  public abstract void unregisterClient(IVROEMClient_api1 client)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IVROEMService_api1
  {
    /**
     * The token that every proxy call writes first and that enforceInterface checks on receipt; it
     * also keys attachInterface and queryLocalInterface, so both sides must use this exact string,
     * here the interface's fully qualified name.
     */
    private static final String DESCRIPTOR = "vive.wave.vr.oem.lib.IVROEMService_api1";
    /**
     * The transaction codes run from 1 to 21, one per method and none repeated. Proxy and Stub
     * must agree on every number, because renumbering one on a single side would dispatch the call
     * to the wrong method and misread its Parcel.
     */
    static final int TRANSACTION_checkValidation = 11;
    static final int TRANSACTION_doANRNotify = 20;
    static final int TRANSACTION_getAQNextActionType = 18;
    static final int TRANSACTION_getApiVersion = 1;
    static final int TRANSACTION_getConfigBundle = 17;
    static final int TRANSACTION_getConfigData = 14;
    static final int TRANSACTION_notifyClientFocused = 6;
    static final int TRANSACTION_notifyClientForeground = 7;
    static final int TRANSACTION_notifyDeviceStatus = 19;
    static final int TRANSACTION_notifyFotaRunning = 8;
    static final int TRANSACTION_notifyProximityTriggered = 9;
    static final int TRANSACTION_notifyVRServerState = 12;
    static final int TRANSACTION_onAnalogData = 13;
    static final int TRANSACTION_onEvent = 10;
    static final int TRANSACTION_registerClient = 2;
    static final int TRANSACTION_setDisplayFrameRate = 21;
    static final int TRANSACTION_setPerformanceLevel = 15;
    static final int TRANSACTION_setThreadSchedPolicy = 16;
    static final int TRANSACTION_start = 4;
    static final int TRANSACTION_stop = 5;
    static final int TRANSACTION_unregisterClient = 3;
    
    public Stub()
    {
      // Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
      // hand it straight back to callers in the same process.
      attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * Returns null for a null binder and the local implementation when the binder belongs to this
     * process. Any other binder gets a new Proxy that marshals each call. Nothing is cached, so
     * each call with a remote binder builds a fresh Proxy.
     */
    public static IVROEMService_api1 asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      // The instanceof test covers a local object registered under this descriptor but of another
      // type; that case falls through to a Proxy.
      if ((localInterface != null) && ((localInterface instanceof IVROEMService_api1))) {
        return (IVROEMService_api1)localInterface;
      }
      return new Proxy(binder);
    }
    
    /**
     * The fallback can be installed once: a call after a non-null impl was stored throws
     * IllegalStateException. Passing null stores nothing and returns false, so a later call can
     * still succeed. The value lives in Proxy.sDefaultImpl and is shared by every Proxy.
     */
    public static boolean setDefaultImpl(IVROEMService_api1 impl)
    {
      if (Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null)
      {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    
    public static IVROEMService_api1 getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }
    
    public IBinder asBinder()
    {
      // Stub is itself the Binder, so the object given to the binder driver and the implementation
      // are the same instance.
      return this;
    }
    
    /**
     * Runs for each incoming call. For a known code it checks the token, reads the arguments in
     * exactly the order the matching proxy method wrote them, and calls the implementation. For
     * two-way calls it then writes a no-exception header followed by the result. Codes not listed
     * go to Binder.onTransact, and a false result there makes the caller's transact return false.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // INTERFACE_TRANSACTION is the framework's descriptor query; it skips the switch and is
      // answered at the bottom by writing DESCRIPTOR.
      if (code != IBinder.INTERFACE_TRANSACTION)
      {
        // Parcelable arguments start as null and are filled only when the sender's presence marker
        // is non-zero, so a null sent by the proxy arrives as null.
        VRAQPerformanceData performanceData = null;
        VRInputId inputId = null;
        PointF axis = null;
        VRServerState serverState = null;
        VROEMEvent event = null;
        Bundle bundle = null;
        boolean value;
        int number;
        switch (code)
        {
        default: 
          return super.onTransact(code, data, reply, flags);
        case TRANSACTION_setDisplayFrameRate: 
          // enforceInterface reads the token the proxy wrote first and throws if it is not
          // DESCRIPTOR, so a Parcel meant for another interface is rejected before any argument is
          // read.
          data.enforceInterface(DESCRIPTOR);
          value = setDisplayFrameRate(data.readInt());
          reply.writeNoException();
          // Booleans travel as ints, 1 for true and 0 for false; the proxy treats any non-zero
          // value as true.
          reply.writeInt(value ? 1 : 0);
          return true;
        case TRANSACTION_doANRNotify: 
          data.enforceInterface(DESCRIPTOR);
          // A zero marker means the caller passed null; a non-zero marker means a Bundle follows
          // in the Parcel.
          if (data.readInt() != 0) {
            bundle = Bundle.CREATOR.createFromParcel(data);
          }
          doANRNotify(bundle);
          reply.writeNoException();
          return true;
        // This call, onAnalogData, onEvent and the other notify calls are oneway. The proxy sends
        // them with FLAG_ONEWAY and a null reply, so nothing may be written to reply here. No
        // result or exception reaches the caller.
        case TRANSACTION_notifyDeviceStatus: 
          data.enforceInterface(DESCRIPTOR);
          // The status int is read before the Bundle marker because the proxy writes it first.
          number = data.readInt();
          if (data.readInt() != 0) {
            bundle = Bundle.CREATOR.createFromParcel(data);
          }
          notifyDeviceStatus(number, bundle);
          return true;
        case TRANSACTION_getAQNextActionType: 
          data.enforceInterface(DESCRIPTOR);
          if (data.readInt() != 0) {
            performanceData = VRAQPerformanceData.CREATOR.createFromParcel(data);
          }
          VRAQNextActionType actionType = getAQNextActionType(performanceData);
          reply.writeNoException();
          if (actionType != null)
          {
            reply.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE, because the object is a return value. Arguments in
            // the proxy are written with flag 0.
            actionType.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
          }
          // A 0 tells the proxy the result was null, so it returns null without reading any
          // further.
          reply.writeInt(0);
          return true;
        case TRANSACTION_getConfigBundle: 
          data.enforceInterface(DESCRIPTOR);
          // Java evaluates arguments from left to right, so the first string read is name and the
          // second is key, matching the proxy's write order.
          Bundle configBundle = getConfigBundle(data.readString(), data.readString());
          reply.writeNoException();
          if (configBundle != null)
          {
            reply.writeInt(1);
            configBundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
          }
          reply.writeInt(0);
          return true;
        case TRANSACTION_setThreadSchedPolicy: 
          data.enforceInterface(DESCRIPTOR);
          // Left-to-right evaluation makes the first int tid and the second policy, as the proxy
          // writes them.
          value = setThreadSchedPolicy(data.readInt(), data.readInt());
          reply.writeNoException();
          reply.writeInt(value ? 1 : 0);
          return true;
        case TRANSACTION_setPerformanceLevel: 
          data.enforceInterface(DESCRIPTOR);
          // As above, cpuLevel is read before gpuLevel.
          value = setPerformanceLevel(data.readInt(), data.readInt());
          reply.writeNoException();
          reply.writeInt(value ? 1 : 0);
          return true;
        case TRANSACTION_getConfigData: 
          data.enforceInterface(DESCRIPTOR);
          String configData = getConfigData(data.readString());
          reply.writeNoException();
          // writeString accepts null, so a null result reaches the caller as null without a
          // separate marker.
          reply.writeString(configData);
          return true;
        case TRANSACTION_onAnalogData: 
          data.enforceInterface(DESCRIPTOR);
          // The read order is device type, then a marker and VRInputId, then a marker and PointF,
          // then the timestamp. The readLong inside the call only runs after both optional objects
          // are consumed. For example, with a null inputId and a present axis the Parcel holds
          // token, deviceType, 0, 1, the PointF, and then the long.
          number = data.readInt();
          if (data.readInt() != 0) {
            inputId = VRInputId.CREATOR.createFromParcel(data);
          }
          if (data.readInt() != 0) {
            axis = PointF.CREATOR.createFromParcel(data);
          }
          onAnalogData(number, inputId, axis, data.readLong());
          return true;
        case TRANSACTION_notifyVRServerState: 
          data.enforceInterface(DESCRIPTOR);
          if (data.readInt() != 0) {
            serverState = VRServerState.CREATOR.createFromParcel(data);
          }
          notifyVRServerState(serverState);
          return true;
        case TRANSACTION_checkValidation: 
          data.enforceInterface(DESCRIPTOR);
          VRValidationResult validationResult = checkValidation();
          reply.writeNoException();
          if (validationResult != null)
          {
            reply.writeInt(1);
            validationResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
          }
          reply.writeInt(0);
          return true;
        case TRANSACTION_onEvent: 
          data.enforceInterface(DESCRIPTOR);
          if (data.readInt() != 0) {
            event = VROEMEvent.CREATOR.createFromParcel(data);
          }
          onEvent(event);
          return true;
        case TRANSACTION_notifyProximityTriggered: 
          data.enforceInterface(DESCRIPTOR);
          // Any non-zero int counts as true here and in the three boolean notifications below.
          value = data.readInt() != 0;
          notifyProximityTriggered(value);
          return true;
        case TRANSACTION_notifyFotaRunning: 
          data.enforceInterface(DESCRIPTOR);
          value = data.readInt() != 0;
          notifyFotaRunning(value);
          return true;
        case TRANSACTION_notifyClientForeground: 
          data.enforceInterface(DESCRIPTOR);
          value = data.readInt() != 0;
          notifyClientForeground(value);
          return true;
        case TRANSACTION_notifyClientFocused: 
          data.enforceInterface(DESCRIPTOR);
          value = data.readInt() != 0;
          notifyClientFocused(value);
          return true;
        case TRANSACTION_stop: 
          data.enforceInterface(DESCRIPTOR);
          // The binder read from the Parcel is wrapped as a client interface, so the
          // implementation gets an object it can call; start, unregisterClient and registerClient
          // below follow the same pattern.
          stop(IVROEMClient_api1.Stub.asInterface(data.readStrongBinder()));
          // The method returns nothing, but the proxy sent it two-way and waits, so the
          // no-exception header must still be written for the proxy's readException.
          reply.writeNoException();
          return true;
        case TRANSACTION_start: 
          data.enforceInterface(DESCRIPTOR);
          start(IVROEMClient_api1.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        case TRANSACTION_unregisterClient: 
          data.enforceInterface(DESCRIPTOR);
          unregisterClient(IVROEMClient_api1.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        case TRANSACTION_registerClient: 
          data.enforceInterface(DESCRIPTOR);
          registerClient(IVROEMClient_api1.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        case TRANSACTION_getApiVersion: 
          data.enforceInterface(DESCRIPTOR);
          String apiVersion = getApiVersion();
          reply.writeNoException();
          reply.writeString(apiVersion);
          return true;
        }
      }
      // Reached only for INTERFACE_TRANSACTION, since every switch case returns before this point.
      reply.writeString(DESCRIPTOR);
      return true;
    }
    
    private static class Proxy
      implements IVROEMService_api1
    {
      /**
       * Static, so one fallback serves every Proxy instance; it is set through Stub.setDefaultImpl
       * and read through Stub.getDefaultImpl.
       */
      public static IVROEMService_api1 sDefaultImpl;
      /**
       * The binder passed to asInterface; every call goes through it, and asBinder returns it.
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
      
      public VRValidationResult checkValidation()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // transact returns false when the remote side did not handle the code. Only then, and
          // only if a default impl is installed, is the call served by the fallback instead of a
          // reply being read.
          if ((!this.mRemote.transact(Stub.TRANSACTION_checkValidation, data, reply, 0)) && (IVROEMService_api1.Stub.getDefaultImpl() != null)) {
            return IVROEMService_api1.Stub.getDefaultImpl().checkValidation();
          }
          // readException rethrows an exception the service wrote in place of writeNoException, so
          // the result is read only after a successful call.
          reply.readException();
          if (reply.readInt() != 0) {
            // The object is built from reply before finally recycles that Parcel.
            return VRValidationResult.CREATOR.createFromParcel(reply);
          }
          return null;
        }
        finally
        {
          // Recycling returns both Parcels to the pool, so nothing may be read from them
          // afterwards, which is why results are fully unparceled before the method returns.
          reply.recycle();
          data.recycle();
        }
      }
      
      public void doANRNotify(Bundle bundle)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // Writes the presence marker that the stub's readInt checks: 1 followed by the Bundle,
          // or a lone 0 for null.
          if (bundle != null)
          {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if ((!this.mRemote.transact(Stub.TRANSACTION_doANRNotify, data, reply, 0)) && (IVROEMService_api1.Stub.getDefaultImpl() != null))
          {
            IVROEMService_api1.Stub.getDefaultImpl().doANRNotify(bundle);
            return;
          }
          // This call returns nothing, yet it waits for the reply so that an exception thrown by
          // the service is rethrown here.
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public VRAQNextActionType getAQNextActionType(VRAQPerformanceData performanceData)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (performanceData != null)
          {
            data.writeInt(1);
            performanceData.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if ((!this.mRemote.transact(Stub.TRANSACTION_getAQNextActionType, data, reply, 0)) && (IVROEMService_api1.Stub.getDefaultImpl() != null)) {
            return IVROEMService_api1.Stub.getDefaultImpl().getAQNextActionType(performanceData);
          }
          reply.readException();
          if (reply.readInt() != 0) {
            return VRAQNextActionType.CREATOR.createFromParcel(reply);
          }
          return null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public String getApiVersion()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if ((!this.mRemote.transact(Stub.TRANSACTION_getApiVersion, data, reply, 0)) && (IVROEMService_api1.Stub.getDefaultImpl() != null))
          {
            return IVROEMService_api1.Stub.getDefaultImpl().getApiVersion();
          }
          reply.readException();
          // readString gives null when the service wrote a null string.
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public Bundle getConfigBundle(String name, String key)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // name is written before key, the order in which the stub reads them.
          data.writeString(name);
          data.writeString(key);
          if ((!this.mRemote.transact(Stub.TRANSACTION_getConfigBundle, data, reply, 0)) && (IVROEMService_api1.Stub.getDefaultImpl() != null)) {
            return IVROEMService_api1.Stub.getDefaultImpl().getConfigBundle(name, key);
          }
          reply.readException();
          if (reply.readInt() != 0) {
            return Bundle.CREATOR.createFromParcel(reply);
          }
          return null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public String getConfigData(String key)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(key);
          if ((!this.mRemote.transact(Stub.TRANSACTION_getConfigData, data, reply, 0)) && (IVROEMService_api1.Stub.getDefaultImpl() != null))
          {
            return IVROEMService_api1.Stub.getDefaultImpl().getConfigData(key);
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
      
      /**
       * Not declared by the interface; it reports the token this proxy writes.
       */
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      
      public void notifyClientFocused(boolean focused)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        // One-way calls obtain no reply Parcel: transact gets null and FLAG_ONEWAY, so it returns
        // without waiting for the service, and no result or exception comes back.
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(focused ? 1 : 0);
          // With no reply to read, a false result from transact is the only sign the call went
          // unhandled, and it routes the call to the fallback when one is set.
          if ((!this.mRemote.transact(Stub.TRANSACTION_notifyClientFocused, data, null, IBinder.FLAG_ONEWAY)) && (IVROEMService_api1.Stub.getDefaultImpl() != null))
          {
            IVROEMService_api1.Stub.getDefaultImpl().notifyClientFocused(focused);
            return;
          }
        }
        finally
        {
          data.recycle();
        }
      }
      
      public void notifyClientForeground(boolean foreground)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(foreground ? 1 : 0);
          if ((!this.mRemote.transact(Stub.TRANSACTION_notifyClientForeground, data, null, IBinder.FLAG_ONEWAY)) && (IVROEMService_api1.Stub.getDefaultImpl() != null))
          {
            IVROEMService_api1.Stub.getDefaultImpl().notifyClientForeground(foreground);
            return;
          }
        }
        finally
        {
          data.recycle();
        }
      }
      
      public void notifyDeviceStatus(int status, Bundle extras)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // status goes ahead of the Bundle marker, matching the stub, which reads the int first.
          data.writeInt(status);
          if (extras != null)
          {
            data.writeInt(1);
            extras.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if ((!this.mRemote.transact(Stub.TRANSACTION_notifyDeviceStatus, data, null, IBinder.FLAG_ONEWAY)) && (IVROEMService_api1.Stub.getDefaultImpl() != null))
          {
            IVROEMService_api1.Stub.getDefaultImpl().notifyDeviceStatus(status, extras);
            return;
          }
        }
        finally
        {
          data.recycle();
        }
      }
      
      public void notifyFotaRunning(boolean running)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(running ? 1 : 0);
          if ((!this.mRemote.transact(Stub.TRANSACTION_notifyFotaRunning, data, null, IBinder.FLAG_ONEWAY)) && (IVROEMService_api1.Stub.getDefaultImpl() != null))
          {
            IVROEMService_api1.Stub.getDefaultImpl().notifyFotaRunning(running);
            return;
          }
        }
        finally
        {
          data.recycle();
        }
      }
      
      public void notifyProximityTriggered(boolean triggered)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(triggered ? 1 : 0);
          if ((!this.mRemote.transact(Stub.TRANSACTION_notifyProximityTriggered, data, null, IBinder.FLAG_ONEWAY)) && (IVROEMService_api1.Stub.getDefaultImpl() != null))
          {
            IVROEMService_api1.Stub.getDefaultImpl().notifyProximityTriggered(triggered);
            return;
          }
        }
        finally
        {
          data.recycle();
        }
      }
      
      public void notifyVRServerState(VRServerState serverState)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (serverState != null)
          {
            data.writeInt(1);
            serverState.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if ((!this.mRemote.transact(Stub.TRANSACTION_notifyVRServerState, data, null, IBinder.FLAG_ONEWAY)) && (IVROEMService_api1.Stub.getDefaultImpl() != null))
          {
            IVROEMService_api1.Stub.getDefaultImpl().notifyVRServerState(serverState);
            return;
          }
        }
        finally
        {
          data.recycle();
        }
      }
      
      public void onAnalogData(int deviceType, VRInputId inputId, PointF axis, long timestamp)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(deviceType);
          if (inputId != null)
          {
            data.writeInt(1);
            inputId.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (axis != null)
          {
            data.writeInt(1);
            axis.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // The timestamp is written last, after both optional objects, where the stub's readLong
          // expects it.
          data.writeLong(timestamp);
          if ((!this.mRemote.transact(Stub.TRANSACTION_onAnalogData, data, null, IBinder.FLAG_ONEWAY)) && (IVROEMService_api1.Stub.getDefaultImpl() != null))
          {
            IVROEMService_api1.Stub.getDefaultImpl().onAnalogData(deviceType, inputId, axis, timestamp);
            return;
          }
        }
        finally
        {
          data.recycle();
        }
      }
      
      public void onEvent(VROEMEvent event)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (event != null)
          {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if ((!this.mRemote.transact(Stub.TRANSACTION_onEvent, data, null, IBinder.FLAG_ONEWAY)) && (IVROEMService_api1.Stub.getDefaultImpl() != null))
          {
            IVROEMService_api1.Stub.getDefaultImpl().onEvent(event);
            return;
          }
        }
        finally
        {
          data.recycle();
        }
      }
      
      public void registerClient(IVROEMClient_api1 client)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // A null client is written as a null binder, so the service still reads one binder slot
          // and the Parcel layout stays the same.
          IBinder clientBinder;
          if (client != null) {
            clientBinder = client.asBinder();
          } else {
            clientBinder = null;
          }
          // writeStrongBinder passes a live reference; for a local client Stub, this gives the
          // service a handle for calling into this process.
          data.writeStrongBinder(clientBinder);
          if ((!this.mRemote.transact(Stub.TRANSACTION_registerClient, data, reply, 0)) && (IVROEMService_api1.Stub.getDefaultImpl() != null))
          {
            IVROEMService_api1.Stub.getDefaultImpl().registerClient(client);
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
      
      public boolean setDisplayFrameRate(int frameRate)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(frameRate);
          if ((!this.mRemote.transact(Stub.TRANSACTION_setDisplayFrameRate, data, reply, 0)) && (IVROEMService_api1.Stub.getDefaultImpl() != null)) {
            return IVROEMService_api1.Stub.getDefaultImpl().setDisplayFrameRate(frameRate);
          }
          reply.readException();
          // Any non-zero int means true, matching the stub's 1/0 encoding.
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean setPerformanceLevel(int cpuLevel, int gpuLevel)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(cpuLevel);
          data.writeInt(gpuLevel);
          if ((!this.mRemote.transact(Stub.TRANSACTION_setPerformanceLevel, data, reply, 0)) && (IVROEMService_api1.Stub.getDefaultImpl() != null)) {
            return IVROEMService_api1.Stub.getDefaultImpl().setPerformanceLevel(cpuLevel, gpuLevel);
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
      
      public boolean setThreadSchedPolicy(int tid, int policy)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(tid);
          data.writeInt(policy);
          if ((!this.mRemote.transact(Stub.TRANSACTION_setThreadSchedPolicy, data, reply, 0)) && (IVROEMService_api1.Stub.getDefaultImpl() != null)) {
            return IVROEMService_api1.Stub.getDefaultImpl().setThreadSchedPolicy(tid, policy);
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
      
      public void start(IVROEMClient_api1 client)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          IBinder clientBinder;
          if (client != null) {
            clientBinder = client.asBinder();
          } else {
            clientBinder = null;
          }
          data.writeStrongBinder(clientBinder);
          if ((!this.mRemote.transact(Stub.TRANSACTION_start, data, reply, 0)) && (IVROEMService_api1.Stub.getDefaultImpl() != null))
          {
            IVROEMService_api1.Stub.getDefaultImpl().start(client);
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
      
      public void stop(IVROEMClient_api1 client)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          IBinder clientBinder;
          if (client != null) {
            clientBinder = client.asBinder();
          } else {
            clientBinder = null;
          }
          data.writeStrongBinder(clientBinder);
          if ((!this.mRemote.transact(Stub.TRANSACTION_stop, data, reply, 0)) && (IVROEMService_api1.Stub.getDefaultImpl() != null))
          {
            IVROEMService_api1.Stub.getDefaultImpl().stop(client);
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
      
      public void unregisterClient(IVROEMClient_api1 client)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          IBinder clientBinder;
          if (client != null) {
            clientBinder = client.asBinder();
          } else {
            clientBinder = null;
          }
          data.writeStrongBinder(clientBinder);
          if ((!this.mRemote.transact(Stub.TRANSACTION_unregisterClient, data, reply, 0)) && (IVROEMService_api1.Stub.getDefaultImpl() != null))
          {
            IVROEMService_api1.Stub.getDefaultImpl().unregisterClient(client);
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
    }
  }
  
  /**
   * Does nothing: methods that return objects give null, the boolean methods give false, void
   * methods are empty, and asBinder returns null. As a class nested in an interface it is
   * implicitly public and static. It can be passed to Stub.setDefaultImpl, and unhandled proxy
   * calls then return these values.
   */
  class Default
    implements IVROEMService_api1
  {
    public IBinder asBinder()
    {
      // No binder backs this object, so Stub.asInterface on this value would return null.
      return null;
    }
    
    public VRValidationResult checkValidation()
      throws RemoteException
    {
      return null;
    }
    
    public void doANRNotify(Bundle bundle)
      throws RemoteException
    {}
    
    public VRAQNextActionType getAQNextActionType(VRAQPerformanceData performanceData)
      throws RemoteException
    {
      return null;
    }
    
    public String getApiVersion()
      throws RemoteException
    {
      return null;
    }
    
    public Bundle getConfigBundle(String name, String key)
      throws RemoteException
    {
      return null;
    }
    
    public String getConfigData(String key)
      throws RemoteException
    {
      return null;
    }
    
    public void notifyClientFocused(boolean focused)
      throws RemoteException
    {}
    
    public void notifyClientForeground(boolean foreground)
      throws RemoteException
    {}
    
    public void notifyDeviceStatus(int status, Bundle extras)
      throws RemoteException
    {}
    
    public void notifyFotaRunning(boolean running)
      throws RemoteException
    {}
    
    public void notifyProximityTriggered(boolean triggered)
      throws RemoteException
    {}
    
    public void notifyVRServerState(VRServerState serverState)
      throws RemoteException
    {}
    
    public void onAnalogData(int deviceType, VRInputId inputId, PointF axis, long timestamp)
      throws RemoteException
    {}
    
    public void onEvent(VROEMEvent event)
      throws RemoteException
    {}
    
    public void registerClient(IVROEMClient_api1 client)
      throws RemoteException
    {}
    
    public boolean setDisplayFrameRate(int frameRate)
      throws RemoteException
    {
      // The three setters return false, which a caller cannot tell apart from the service
      // reporting that a request failed.
      return false;
    }
    
    public boolean setPerformanceLevel(int cpuLevel, int gpuLevel)
      throws RemoteException
    {
      return false;
    }
    
    public boolean setThreadSchedPolicy(int tid, int policy)
      throws RemoteException
    {
      return false;
    }
    
    public void start(IVROEMClient_api1 client)
      throws RemoteException
    {}
    
    public void stop(IVROEMClient_api1 client)
      throws RemoteException
    {}
    
    /**
     * Registration calls are ignored, and no client reference is kept.
     */
    public void unregisterClient(IVROEMClient_api1 client)
      throws RemoteException
    {}
  }
}

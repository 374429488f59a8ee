/*
 * Stand-in for the binder transport between processes, which Robolectric does not have. It wraps
 * a local Binder (a generated Stub) so that asInterface finds no local interface and makes a
 * Proxy: every call is written to a Parcel, crosses Stub.onTransact and is read back. One-way
 * calls are queued on the main looper and return at once; a two-way call runs on the caller's
 * thread. kill() stands for the death of the other process.
 */
package stubs.binder;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.ShellCallback;
import android.util.Log;

import java.io.FileDescriptor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RemoteBinder implements IBinder {
    private static final String TAG = "RemoteBinder";
    private final Binder mLocal;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<DeathRecipient> mRecipients = new CopyOnWriteArrayList<>();
    private volatile boolean mDead;

    public RemoteBinder(IInterface service) {
        mLocal = (Binder) service.asBinder();
    }

    /**
     * The other process dies: later calls throw DeadObjectException, and the linked recipients
     * are told on the main looper, as death notices arrive later than the death itself.
     */
    public void kill() {
        mDead = true;
        for (DeathRecipient recipient : mRecipients) {
            mMainHandler.post(recipient::binderDied);
        }
        mRecipients.clear();
    }

    @Override
    public boolean transact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (mDead) throw new DeadObjectException();
        if ((flags & FLAG_ONEWAY) == 0) {
            return mLocal.transact(code, data, reply, flags);
        }
        // The caller recycles data as soon as this returns, so the queued call reads a copy.
        Parcel copy = Parcel.obtain();
        copy.appendFrom(data, 0, data.dataSize());
        mMainHandler.post(() -> {
            try {
                if (!mDead) mLocal.transact(code, copy, null, flags);
            } catch (RemoteException e) {
                Log.w(TAG, "one-way call " + code + " failed: " + e);
            } finally {
                copy.recycle();
            }
        });
        return true;
    }

    @Override
    public void linkToDeath(DeathRecipient recipient, int flags) throws RemoteException {
        if (mDead) throw new DeadObjectException();
        mRecipients.add(recipient);
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
        return mRecipients.remove(recipient);
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return null;
    }

    @Override
    public String getInterfaceDescriptor() {
        return mLocal.getInterfaceDescriptor();
    }

    @Override
    public boolean pingBinder() {
        return !mDead;
    }

    @Override
    public boolean isBinderAlive() {
        return !mDead;
    }

    @Override
    public void dump(FileDescriptor fd, String[] args) {
        mLocal.dump(fd, args);
    }

    @Override
    public void dumpAsync(FileDescriptor fd, String[] args) {
        mLocal.dumpAsync(fd, args);
    }

    @Override
    public void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err,
            String[] args, ShellCallback callback, ResultReceiver resultReceiver)
            throws RemoteException {
        mLocal.shellCommand(in, out, err, args, callback, resultReceiver);
    }

    @Override
    public IBinder getExtension() {
        return null;
    }
}

/*
 * Client-side Binder proxy that asks a remote provider for a module handle. Both calls marshal the
 * same four fields in the same order and differ only in transaction code, 2 or 3. Each reads one
 * strong binder from the reply, converts it through RemoteModule.asInterface and recycles the
 * reply before returning.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseProxy;
import app.parcel.ParcelWriter;
import app.remote.ModuleHandle;
import app.remote.RemoteModule;

public final class ProviderProxyV1 extends BaseProxy {

    public final ModuleHandle queryProviderWithArgs(RemoteModule remoteModule, String moduleName, int m, RemoteModule callbackLogger) throws RemoteException {
        Parcel obtainedParcel = obtainRequest();
        // The write order is the wire contract: interface, name, int, callback interface. The
        // receiving side must read the fields in this order, and changing the order breaks the
        // call.
        ParcelWriter.writeInterface(obtainedParcel, remoteModule);
        obtainedParcel.writeString(moduleName);
        obtainedParcel.writeInt(m);
        ParcelWriter.writeInterface(obtainedParcel, callbackLogger);
        Parcel reply = transact(obtainedParcel, 2);
        IBinder strongBinderOfHandle = reply.readStrongBinder();
        ModuleHandle handle = RemoteModule.asInterface(strongBinderOfHandle);
        // The binder is read out of the reply before recycling, because a recycled Parcel must not
        // be read again.
        reply.recycle();
        return handle;
    }

    public final ModuleHandle queryProviderWithArgsAsync(RemoteModule remoteModule, String moduleName, int m, RemoteModule callbackLogger) throws RemoteException {
        Parcel obtainedParcel = obtainRequest();
        ParcelWriter.writeInterface(obtainedParcel, remoteModule);
        obtainedParcel.writeString(moduleName);
        obtainedParcel.writeInt(m);
        ParcelWriter.writeInterface(obtainedParcel, callbackLogger);
        Parcel reply = transact(obtainedParcel, 3);
        IBinder strongBinderOfHandle = reply.readStrongBinder();
        ModuleHandle handle = RemoteModule.asInterface(strongBinderOfHandle);
        reply.recycle();
        return handle;
    }

    public ProviderProxyV1(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

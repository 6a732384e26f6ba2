/*
 * Client-side Binder proxy with four request shapes for obtaining a module handle from a remote
 * provider. Every method writes the caller's interface and a module name first, then its own
 * fields, and sends the parcel under its own transaction code (2, 8, 4 or 7). Each reads a single
 * strong binder back, converts it with RemoteModule.asInterface and recycles the reply. The codes
 * do not match ProviderProxyV1's layouts: code 2 carries three fields here but four there.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseProxy;
import app.parcel.ParcelWriter;
import app.remote.ModuleHandle;
import app.remote.RemoteModule;

public final class ProviderProxyV2 extends BaseProxy {

    public final ModuleHandle queryProvider(RemoteModule remoteModule, String moduleName, int m) throws
                               RemoteException {
        Parcel obtainedParcel = obtainRequest();
        ParcelWriter.writeInterface(obtainedParcel, remoteModule);
        obtainedParcel.writeString(moduleName);
        obtainedParcel.writeInt(m);
        // Code 2 with only three fields; queryProviderByName sends the identical layout under code
        // 4.
        Parcel reply = transact(obtainedParcel, 2);
        IBinder strongBinderOfHandle = reply.readStrongBinder();
        ModuleHandle handle = RemoteModule.asInterface(strongBinderOfHandle);
        reply.recycle();
        return handle;
    }

    public final ModuleHandle queryProviderWithCallback(RemoteModule remoteModule,
                                                        String moduleName , int m,
                                                        RemoteModule callbackLogger) throws
                                                                                     RemoteException {
        Parcel obtainedParcel = obtainRequest();
        ParcelWriter.writeInterface(obtainedParcel, remoteModule);
        obtainedParcel.writeString(moduleName);
        obtainedParcel.writeInt(m);
        // The trailing callback interface is what separates this request from queryProvider, and
        // it is sent under code 8.
        ParcelWriter.writeInterface(obtainedParcel, callbackLogger);
        Parcel reply = transact(obtainedParcel, 0x8);
        IBinder strongBinderOfHandle = reply.readStrongBinder();
        ModuleHandle handle = RemoteModule.asInterface(strongBinderOfHandle);
        reply.recycle();
        return handle;
    }

    public final ModuleHandle queryProviderByName(RemoteModule remoteModule, String moduleName,
                                                  int m) throws RemoteException {
        Parcel obtainedParcel = obtainRequest();
        ParcelWriter.writeInterface(obtainedParcel, remoteModule);
        obtainedParcel.writeString(moduleName);
        obtainedParcel.writeInt(m);
        Parcel reply = transact(obtainedParcel, 4);
        IBinder strongBinderOfHandle = reply.readStrongBinder();
        ModuleHandle handle = RemoteModule.asInterface(strongBinderOfHandle);
        reply.recycle();
        return handle;
    }

    public final ModuleHandle queryProviderWithTimeout(RemoteModule remoteModule,
                                                       String moduleName, boolean boolArg,
                                                       long longValue) throws RemoteException {
        Parcel obtainedParcel = obtainRequest();
        ParcelWriter.writeInterface(obtainedParcel, remoteModule);
        obtainedParcel.writeString(moduleName);

        // The boolean travels as an int, 1 for true and 0 for false, and the long follows it, so
        // the receiver must read an int and then a long, in that order.
        obtainedParcel.writeInt(boolArg ? 1 : 0);
        obtainedParcel.writeLong(longValue);
        // Code 7 is the only request whose third field is this flag rather than the int that the
        // other methods send.
        Parcel reply = transact(obtainedParcel, 0x7 );
        IBinder strongBinderOfHandle = reply.readStrongBinder();
        ModuleHandle handle = RemoteModule.asInterface(strongBinderOfHandle);
        reply.recycle();
        return handle;
    }

    public ProviderProxyV2(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

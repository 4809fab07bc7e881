/*
 * Binder interface to a remote bank service. Its four calls are: a byte exchange with a string
 * argument, a bound check, a support check for a string, and a request/response byte call.
 * Stub.Proxy implements each call on the client side. It writes the interface token and the
 * arguments into a Parcel, sends it with transact under a fixed code, rethrows any remote
 * exception through readException, then reads the result. Both Parcels are recycled in finally, so
 * they go back to the pool even when transact or readException throws.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceForBank extends IInterface {
    byte[] exchangeEncrypted(byte[] bytes, String value) throws RemoteException;

    boolean isBound() throws RemoteException;

    boolean isSupported(String value) throws RemoteException;

    byte[] processRequest(byte[] bytes) throws RemoteException;

    abstract class Stub extends Binder implements ServiceForBank {
        public static final int CODE_BASE = 0;
        public static final class Proxy implements ServiceForBank {
            /**
             * Binder of the remote service, supplied by the caller; asBinder returns it unchanged.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final byte[] exchangeEncrypted(byte[] bytes, String value) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the remote side checks, or the remote
                    // side rejects the call.
                    parcel.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    parcel.writeByteArray(bytes);
                    parcel.writeString(value);
                    // Code 7 selects this method on the remote side. Flags 0 make the call
                    // synchronous, blocking until reply is filled.
                    this.remote.transact(7, parcel, reply, 0);
                    // This must come before reading the result, because it rethrows an exception
                    // the remote side wrote instead of data.
                    reply.readException();
                    // Returns null if the remote side wrote a null array.
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final boolean isBound() throws RemoteException {
                boolean result = false;
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    this.remote.transact(4, parcel, reply, 0);
                    reply.readException();
                    // Booleans travel as an int, and any non-zero value means true: 1 gives true,
                    // 0 gives false.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final boolean isSupported(String value) throws RemoteException {
                boolean result = false;
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    parcel.writeString(value);
                    // Code 8. The string is written after the token, in the order the remote side
                    // reads it.
                    this.remote.transact(8, parcel, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final byte[] processRequest(byte[] bytes) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    parcel.writeByteArray(bytes);
                    // Code 2 follows the same steps as exchangeEncrypted, with the byte array as
                    // the only argument.
                    this.remote.transact(2, parcel, reply, 0);
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}

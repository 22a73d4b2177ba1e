/*
 * Client side of a binder interface with a single call that sends three strings to a remote
 * service and gets a string back. asInterface gives null for a null binder, the local object when
 * the binder lives in this process, and otherwise a Proxy that packs each call into parcels.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenID extends IInterface {
    public static abstract class Stub extends Binder implements IOpenID{

        public static IOpenID asInterface(IBinder iBinder) {
            if(iBinder == null){
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if(iInterface != null && iInterface instanceof IOpenID){
                return (IOpenID)iInterface;
            }
            return new IOpenID.Stub.Proxy(iBinder);
        }
        public static class Proxy implements IOpenID{
            public IBinder remote;
            public Proxy(IBinder iBinder){
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getOpenId(String s, String s1, String s2) throws RemoteException {
                Parcel tmpData = Parcel.obtain();
                Parcel tmpReply = Parcel.obtain();
                try {
                    tmpData.writeInterfaceToken("com.heytap.openid.IOpenID");
                    tmpData.writeString(s);
                    tmpData.writeString(s1);
                    tmpData.writeString(s2);
                    // Transaction code 1 with flags 0 makes a blocking call, and the strings must
                    // be written in the order the service reads them.
                    this.remote.transact(1, tmpData, tmpReply, 0);
                    // Rethrows any exception the service reported, before the result is read.
                    tmpReply.readException();
                    return tmpReply.readString();
                }finally {
                    // Both parcels go back to the pool even when the transaction throws.
                    tmpReply.recycle();
                    tmpData.recycle();
                }
            }
        }
    }
}

/*
 * Binder interface for a remote service that reports a device identifier and whether the service
 * is supported. asInterface returns the local object when the binder lives in this process, and
 * otherwise wraps it in a proxy that turns each call into a transaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {
	String getDeviceId() throws RemoteException;

	boolean isSupported() throws RemoteException;

	public static abstract class DeviceIdStub extends Binder implements DeviceIdService {
		public static DeviceIdService asInterface(IBinder obj) {
			if (obj == null)
				return null;
			// Same descriptor the proxy writes as its interface token; the service side must use
			// it too.
			IInterface iin = obj.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
			if (iin != null && iin instanceof DeviceIdService)
				return (DeviceIdService) iin;
			return new DeviceIdStub.DeviceIdProxy(obj);
		}

		public static class DeviceIdProxy implements DeviceIdService {
			public IBinder remote;

			public DeviceIdProxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			@Override
			public String getDeviceId() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
					// Codes 1 and 3 select the remote method and must match the service's
					// numbering; flag 0 makes the call wait for the reply.
					this.remote.transact(1, _data, _reply, 0);
					// Rethrows any exception the service wrote, before the result is read.
					_reply.readException();
					String _result = _reply.readString();
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public boolean isSupported() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
					this.remote.transact(3, _data, _reply, 0);
					_reply.readException();
					// The boolean arrives as an int, and any nonzero value means true.
					boolean _result = (0 != _reply.readInt());
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}

/*
 * Binder that holds its MessageService and hands every transaction, unchanged, to the default
 * Binder handling.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

class ServiceBinder extends Binder {
	private final MessageService service;

	ServiceBinder(MessageService service) {
		super();
		this.service = service;

	}
	
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		return super.onTransact(code, data, reply, flags);
	}
}

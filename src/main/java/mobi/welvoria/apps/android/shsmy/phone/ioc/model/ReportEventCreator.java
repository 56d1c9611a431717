/*
 * Rebuilds a ReportEvent from a Parcel by reading the fields in exactly the order writeToParcel
 * wrote them.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

class ReportEventCreator implements Parcelable.Creator<ReportEvent> {

	@Override
	public ReportEvent createFromParcel(Parcel in) {
		ReportEvent event = new ReportEvent();
		event.setId(in.readLong());
		event.setName(in.readString());
		event.setDetail(in.readString());
		event.setLocation(in.readString());
		event.setLatitude(in.readDouble());
		event.setLongitude(in.readDouble());
		event.setStatus(in.readString());
		event.setUserName(in.readString());
		// -1 marks a null date. For example, 1000 becomes a Date one second after the epoch, while
		// -1 yields null.
		long time = in.readLong();
		event.setCreateDate(time < 0 ? null : new Date(time));
		return event;
	}

	@Override
	public ReportEvent[] newArray(int size) {
		return new ReportEvent[size];
	}
}

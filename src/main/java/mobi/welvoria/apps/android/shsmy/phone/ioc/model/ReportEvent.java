/*
 * A city event as the server lists it, used three ways: Jackson reads it from JSON, ORMLite stores
 * it in report_event, and it is Parcelable for passing between Android components. writeToParcel
 * writes the fields in a fixed order, and ReportEventCreator reads them back in the same order. A
 * field added here must go at the same position in both.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * A reported city event as listed by the server (getvisibletasks, getlatesttasks, getmytasks),
 * kept in the local table so the map and the lists can show it offline.
 */
@DatabaseTable(tableName = "report_event")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportEvent implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long key: a new event has id 0 until it is set, and the server's id is stored as
	 * the primary key.
	 */
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String detail;
	@DatabaseField
	private String location;
	/**
	 * These are doubles, so a coordinate missing from the JSON stays 0.0 rather than null.
	 */
	@DatabaseField
	private double latitude;
	@DatabaseField
	private double longitude;
	@DatabaseField
	private String status;
	@DatabaseField
	private String userName;
	@DatabaseField
	private Date createDate;

	public ReportEvent() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(id);
		out.writeString(name);
		out.writeString(detail);
		out.writeString(location);
		out.writeDouble(latitude);
		out.writeDouble(longitude);
		out.writeString(status);
		out.writeString(userName);
		// A null date is written as -1; the creator turns any negative value back into null.
		out.writeLong(createDate == null ? -1 : createDate.getTime());
	}

	/**
	 * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<ReportEvent> CREATOR = new ReportEventCreator();
}

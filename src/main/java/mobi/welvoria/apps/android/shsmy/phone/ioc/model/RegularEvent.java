/*
 * Represents an event delivered through a notification. EventFetchService reads it from the server
 * as JSON and puts it in a Bundle as a Serializable, and EventDatabaseHelper stores it in
 * regular_event. Unknown JSON properties are ignored. Latitude and longitude are kept as strings,
 * unlike in ReportEvent.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "regular_event")
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegularEvent implements Serializable {

	/**
	 * Pins the serialization version; changing fields without changing this can break reading
	 * previously serialized events.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from the server and is the primary key; the database does not generate it.
	 */
	@DatabaseField(id = true)
	private Long id;
	@DatabaseField()
	private String name;
	@DatabaseField()
	private String detail;
	@DatabaseField()
	private String location;
	@DatabaseField()
	private String latitude;
	@DatabaseField()
	private String longitude;
	@DatabaseField()
	private String status;
	@DatabaseField()
	private Date createDate;
	@DatabaseField()
	private String userName;
	/**
	 * No database column backs this list, so an event read from regular_event has null
	 * attachments. The attachment rows live in regular_attachment, keyed by eventId.
	 */
	private List<RegularAttachment> attachments;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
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

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public List<RegularAttachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<RegularAttachment> attachments) {
		this.attachments = attachments;
	}
}

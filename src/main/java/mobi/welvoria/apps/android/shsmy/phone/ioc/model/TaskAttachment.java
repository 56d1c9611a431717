/*
 * Describes one attachment file of a task and maps to task_attachment. RegularAttachment inherits
 * every field and maps them to its own regular_attachment table. Rows are tied to their owner only
 * by eventId, and the helpers query that column by name, so renaming the field breaks those
 * queries.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

@DatabaseTable(tableName = "task_attachment")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskAttachment implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * If the id is left null, the database generates it on create; a set id is inserted as given
	 * because allowGeneratedIdInsert is on.
	 */
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private Long id;
	@DatabaseField()
	private long eventId;
	@DatabaseField()
	private String title;
	@DatabaseField()
	private String type;
	@DatabaseField()
	private String filePath;
	@DatabaseField()
	private String filePathForUpload;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getEventId() {
		return eventId;
	}

	public void setEventId(long eventId) {
		this.eventId = eventId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePathForUpload() {
		return filePathForUpload;
	}

	public void setFilePathForUpload(String filePathForUpload) {
		this.filePathForUpload = filePathForUpload;
	}
}

/*
 * A comment on a task as read from server JSON. It has no DatabaseTable annotation, so it is not
 * one of DatabaseHelper's tables.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskComment implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String name;
	/**
	 * Kept as the raw string the server sends, not parsed into a Date.
	 */
	private String commentDate;
	private String content;
	/**
	 * This is a string while Task.id is a long, so matching a comment to a task needs a
	 * conversion.
	 */
	private String taskeventId;
	private long uploadUser;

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

	public String getCommentDate() {
		return commentDate;
	}

	public void setCommentDate(String commentDate) {
		this.commentDate = commentDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTaskeventId() {
		return taskeventId;
	}

	public void setTaskeventId(String taskeventId) {
		this.taskeventId = taskeventId;
	}

	public long getUploadUser() {
		return uploadUser;
	}

	public void setUploadUser(long uploadUser) {
		this.uploadUser = uploadUser;
	}
}

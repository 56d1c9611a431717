package mobi.welvoria.apps.android.shsmy.phone.ioc.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An attachment of a pushed event; downloaded by ReportDownloadService like a task attachment.
 */
@DatabaseTable(tableName = "regular_attachment")
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegularAttachment extends TaskAttachment {

	private static final long serialVersionUID = 1L;
}

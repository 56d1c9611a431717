/*
 * Holds one tile inside a discover group: its image and label, hint text, the action to run on
 * tap, sort order and flags. It is built empty and filled through setters, or filled at once
 * through the full constructor. FindListGroupMeta collects these in its list.
 */
package com.belvalin.eshimin.find.meta;

/**
 * 分组内的具体描述
 * 
 */
public class FindListGroupDetailMeta {

	private int id;

	private int appId;

	private String imageUrl;

	private String imageWord;

	private String markedWords;

	/**
	 * Nothing here reads this flag; it is only stored and returned.
	 */
	private boolean hasNextImage;

	private String actionType;

	private String actionUrl;

	private int sort;

	private boolean authentication;

	private int eventId;


	public FindListGroupDetailMeta() {

		super();
	}

	/**
	 * Arguments are assigned in the same order as the fields are declared, so callers must pass
	 * the two booleans and the three ints in exactly that order.
	 */
	public FindListGroupDetailMeta(int id, int appId, String imageUrl, String imageWord, String markedWords, boolean hasNextImage, String actionType, String actionUrl, int sort, boolean authentication, int eventId) {

		super();
		this.id = id;
		this.appId = appId;
		this.imageUrl = imageUrl;
		this.imageWord = imageWord;
		this.markedWords = markedWords;
		this.hasNextImage = hasNextImage;
		this.actionType = actionType;
		this.actionUrl = actionUrl;
		this.sort = sort;
		this.authentication = authentication;
		this.eventId = eventId;
	}

	public String getActionType() {

		return actionType;
	}

	public String getActionUrl() {

		return actionUrl;
	}

	public int getAppId() {

		return appId;
	}

	public int getEventId() {

		return eventId;
	}

	public int getId() {

		return id;
	}

	public String getImageUrl() {

		return imageUrl;
	}

	public String getImageWord() {

		return imageWord;
	}

	public String getMarkedWords() {

		return markedWords;
	}

	public int getSort() {

		return sort;
	}

	/**
	 * Boolean getters use the is prefix, so a bean-style mapper sees the properties authentication
	 * and hasNextImage.
	 */
	public boolean isAuthentication() {

		return authentication;
	}

	public boolean isHasNextImage() {

		return hasNextImage;
	}

	public void setActionType(String actionType) {

		this.actionType = actionType;
	}

	public void setActionUrl(String actionUrl) {

		this.actionUrl = actionUrl;
	}

	public void setAppId(int appId) {

		this.appId = appId;
	}

	public void setAuthentication(boolean authentication) {

		this.authentication = authentication;
	}

	public void setEventId(int eventId) {

		this.eventId = eventId;
	}

	public void setHasNextImage(boolean hasNextImage) {

		this.hasNextImage = hasNextImage;
	}

	public void setId(int id) {

		this.id = id;
	}

	public void setImageUrl(String imageUrl) {

		this.imageUrl = imageUrl;
	}

	public void setImageWord(String imageWord) {

		this.imageWord = imageWord;
	}

	public void setMarkedWords(String markedWords) {

		this.markedWords = markedWords;
	}

	public void setSort(int sort) {

		this.sort = sort;
	}

	@Override
	public String toString() {

		// String fields print inside single quotes, so a null imageUrl appears as imageUrl='null',
		// while ints and booleans print bare, for example id=3.
		return "FindListGroupDetailMeta{" + "id=" + id + ", appId=" + appId + ", imageUrl='" + imageUrl + '\'' + ", imageWord='" + imageWord + '\'' + ", markedWords='" + markedWords + '\'' + ", hasNextImage=" + hasNextImage + ", actionType='" + actionType + '\'' + ", actionUrl='" + actionUrl + '\'' + ", sort=" + sort + ", authentication=" + authentication + ", eventId=" + eventId + '}';
	}
}

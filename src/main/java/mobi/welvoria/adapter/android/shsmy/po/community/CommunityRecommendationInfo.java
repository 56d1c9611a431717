/*
 * Holds one recommendation: name, code, a relevance type and value, a URL and an optional provider
 * as a CSProviderInfo.
 */
package mobi.welvoria.adapter.android.shsmy.po.community;

public class CommunityRecommendationInfo {
	/**
	 * name, relevanceType, relevance and url start as empty strings, so their getters return ""
	 * rather than null until set. code has no initializer and starts null.
	 */
	private String name = "";
	private String code;
	private String relevanceType = "";
	private String relevance = "";
	private String url = "";
	private CSProviderInfo commercial = null;

	public CommunityRecommendationInfo() {
		super();
	}

	public String getCode() {
		return code;
	}

	public CSProviderInfo getCommercial() {
		return commercial;
	}

	public String getName() {
		return name;
	}

	public String getRelevance() {
		return relevance;
	}

	public String getRelevanceType() {
		return relevanceType;
	}

	public String getUrl() {
		return url;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * The setter is spelled setCommerical while the getter is getCommercial, so code that sets
	 * this field must use this name.
	 */
	public void setCommerical(CSProviderInfo commercial) {
		this.commercial = commercial;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRelevance(String relevance) {
		this.relevance = relevance;
	}

	public void setRelevanceType(String relevanceType) {
		this.relevanceType = relevanceType;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}

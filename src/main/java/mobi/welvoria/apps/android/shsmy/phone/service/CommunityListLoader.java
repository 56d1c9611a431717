/*
 * Runs CommunityService.fetchCommunityList on its own thread with the query values it was built
 * with, so a cached community list can be refreshed without blocking the caller.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

class CommunityListLoader extends Thread {
	
	private final CommunityService service;
	private final String queryString;
	private final String country;
	private final String county;
	
	CommunityListLoader(CommunityService service, String queryString, 
			String country, String county) {
		super();
		this.service = service;
		this.queryString = queryString;
		this.country = country;
		this.county = county;
	}
	
	public void run() {
		service.fetchCommunityList(queryString, country, county);
	}

}

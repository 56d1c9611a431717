/*
 * Runs CommunityService.fetchCountryList on its own thread to refresh the cached country list.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

class CountryListLoader extends Thread {
	
	private final CommunityService service;
	
	CountryListLoader(CommunityService service) {
		super();
		this.service = service;
	}
	
	public void run() {
		service.fetchCountryList();
	}

}

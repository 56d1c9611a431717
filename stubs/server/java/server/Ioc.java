// The project's stand-in server: the city-event reports' /ops/* endpoints (events, attachments, comments, staff users),
// answered from the seed's state. Not the product's real server.
package server;

class Ioc {

	static void register(StandInServer s) {
	}
}

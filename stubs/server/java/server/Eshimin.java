// The project's stand-in server: the eshimin screens' endpoints (discover, channels, traffic pictures),
// answered from the seed's state. Not the product's real server.
package server;

class Eshimin {

	static void register(StandInServer s) {
	}
}

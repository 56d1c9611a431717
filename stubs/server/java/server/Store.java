// The project's stand-in server: the app store's, OAuth provider's, gateway's and credit report's endpoints,
// answered from the seed's state. Not the product's real server.
package server;

class Store {

	static void register(StandInServer s) {
	}
}

// The project's stand-in server: the Q&A (/wenda/wenda/*), points, lottery, share and news endpoints,
// answered from the seed's state. Not the product's real server.
package server;

class Wenda {

	static void register(StandInServer s) {
	}
}

/*
 * Lazily created single instance holding a SessionBridge, initially null; LocationHelper calls
 * clearBridge when no network is available before a gateway post.
 */
package mobile.wonders.octopus.webcontainer.session;

public final class SessionHolder {
    private static SessionHolder instance = null;
    private SessionBridge bridge = null;

    private SessionHolder() {
    }

    public static SessionHolder getInstance() {
        if (instance == null) {
            instance = new SessionHolder();
        }
        return instance;
    }

    public final void clearBridge() {
        if (!"5001".equalsIgnoreCase("400") && this.bridge != null) {
            SessionBridge bVar = this.bridge;
        }
    }
}

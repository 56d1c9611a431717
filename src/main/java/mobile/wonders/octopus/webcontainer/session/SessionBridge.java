package mobile.wonders.octopus.webcontainer.session;

/**
 * 会话桥接 (SessionHolder持有)
 */
public interface SessionBridge {
}

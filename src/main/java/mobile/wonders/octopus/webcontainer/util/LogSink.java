/*
 * Marker interface with no methods; DebugLog holds one as logListener.
 */
package mobile.wonders.octopus.webcontainer.util;

public interface LogSink {
}

// Stand-in for the Baidu Map SDK search results (RouteLine): one route, its ends, length (m) and
// duration (s).
package com.baidu.mapapi.search.core;

public class RouteLine {
	private final RouteNode starting;
	private final RouteNode terminal;
	private final int distance;
	private final int duration;

	public RouteLine(RouteNode starting, RouteNode terminal, int distance, int duration) {
		this.starting = starting;
		this.terminal = terminal;
		this.distance = distance;
		this.duration = duration;
	}

	public RouteNode getStarting() {
		return starting;
	}

	public RouteNode getTerminal() {
		return terminal;
	}

	public int getDistance() {
		return distance;
	}

	public int getDuration() {
		return duration;
	}
}

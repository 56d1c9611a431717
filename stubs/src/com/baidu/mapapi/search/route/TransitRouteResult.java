// Stand-in for the Baidu Map SDK route search (TransitRouteResult): the route lines found.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteResult extends SearchResult {
	final List<RouteLine> lines = new ArrayList<RouteLine>();

	public List<RouteLine> getRouteLines() {
		return lines;
	}
}

// Stand-in for the Baidu Map SDK route search (WalkingRoutePlanOption).
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {
	PlanNode from;
	PlanNode to;

	public WalkingRoutePlanOption from(PlanNode from) { this.from = from; return this; }

	public WalkingRoutePlanOption to(PlanNode to) { this.to = to; return this; }
}

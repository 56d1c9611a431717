/*
 * Describes one selectable road segment: its code, its display name and whether it is selected. It
 * also holds the latest traffic info fetched for it and the time of that fetch. RoadSegmentAdapter
 * reads the name and the selected flag. RealTimeTrafficService fetches by id and sets rtInfo and
 * currentTimeMills only on success.
 */
package com.belvalin.eshimin.car.meta;

import android.view.animation.RotateAnimation;

public class RoadSegment {
	private String id;
	private String name;
	private RealTimeTrafficInfo rtInfo;
	/**
	 * A boxed Long, so it stays null until the first successful fetch stamps
	 * System.currentTimeMillis().
	 */
	private Long currentTimeMills;
	private RotateAnimation animation;
	private boolean isSelected = false;
	private boolean isLoading = false;
	
	public RoadSegment() {};
	/**
	 * The id is the segment code that RealTimeTrafficService appends to its request URL.
	 */
	public RoadSegment(boolean isSelected,String id,String name) {
		this.isSelected = isSelected;
		this.id = id;
		this.name = name;
	}
	public RotateAnimation getAnimation() {
		return animation;
	}
	
	public Long getCurrentTimeMills() {
		return currentTimeMills;
	}
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	public RealTimeTrafficInfo getRtInfo() {
		return rtInfo;
	}
	public boolean isLoading() {
		return isLoading;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setAnimation(RotateAnimation animation) {
		this.animation = animation;
	}
	public void setCurrentTimeMills(Long currentTimeMills) {
		this.currentTimeMills = currentTimeMills;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRtInfo(RealTimeTrafficInfo rtInfo) {
		this.rtInfo = rtInfo;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
}

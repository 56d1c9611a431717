/*
 * Read-only holder: the five values are fixed in the constructor with no setters, and the answer
 * count and time stay strings exactly as passed in.
 */
package com.belvalin.eshimin.bean;

/**
 * One citizen question: who asked, its title, number of answers, time and solve state.
 */
public class CitizenAskAndAnswerInfo {
	private String userName;
	private String title;
	private String answerNumber;
	private String time;
	/**
	 * Kept as the text given, not mapped to any set of states.
	 */
	private String solveStatu;

	public CitizenAskAndAnswerInfo(String userName, String title, String answerNumber, String time, String solveStatu) {
		this.userName = userName;
		this.title = title;
		this.answerNumber = answerNumber;
		this.time = time;
		this.solveStatu = solveStatu;
	}

	public String getUserName() {
		return userName;
	}

	public String getTitle() {
		return title;
	}

	public String getAnswerNumber() {
		return answerNumber;
	}

	public String getTime() {
		return time;
	}

	public String getSolveStatu() {
		return solveStatu;
	}
}

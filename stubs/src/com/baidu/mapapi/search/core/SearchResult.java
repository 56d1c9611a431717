// Stand-in for the Baidu Map SDK search results (SearchResult): the error code of an answer.
package com.baidu.mapapi.search.core;

public class SearchResult {
	public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

	public ERRORNO error = ERRORNO.NO_ERROR;
}

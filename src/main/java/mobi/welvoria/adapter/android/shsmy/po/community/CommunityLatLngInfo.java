/*
 * Pairs a community's name, county and code with a list of Baidu map LatLng points.
 */
package mobi.welvoria.adapter.android.shsmy.po.community;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class CommunityLatLngInfo {
	private String name;// 小区名字
	private String county;// 区县
	private String societyCode;// 小区
	private List<LatLng> LatLngs;
	public String getCounty() {
		return county;
	}
	public List<LatLng> getLatLngs() {
		return LatLngs;
	}
	public String getName() {
		return name;
	}
	public String getSocietyCode() {
		return societyCode;
	}
	public void setCounty(String county) {
		this.county = county;
	}
	/**
	 * The parameter latLngs differs from the field LatLngs only by case, so this plain assignment
	 * sets the field. The list is kept, not copied.
	 */
	public void setLatLngs(List<LatLng> latLngs) {
		LatLngs = latLngs;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSocietyCode(String societyCode) {
		this.societyCode = societyCode;
	}
	
}

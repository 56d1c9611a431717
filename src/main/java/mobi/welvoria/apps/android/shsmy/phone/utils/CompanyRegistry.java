/*
 * Maps billing company display names to numeric company codes taken from a constants class, stored
 * in insertion order by a LinkedHashMap. Some names map to null and one maps to the literal 9999.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import com.wonders.bill.config.Constants;

import java.util.LinkedHashMap;

public class CompanyRegistry {
	private static CompanyRegistry instance;
	private LinkedHashMap<String, Integer> companyMap = new LinkedHashMap<String, Integer>();
	public static CompanyRegistry getInstance(){
		if(instance == null){
			instance = new CompanyRegistry();
		}
		return instance;
	}
	/**
	 * Each new instance rebuilds the whole map; getInstance reuses a single instance.
	 */
	public CompanyRegistry() {
		companyMap.put("上海市青浦燃气管理所", null);
		companyMap.put("上海大众燃气有限公司", Constants.COMPANY_PUDONG_DAZHONG);
		companyMap.put("上海燃气市北销售有限公司", Constants.COMPANY_SHANGHAI_SHIBEI);
		companyMap.put("上海燃气浦东销售有限公司", Constants.COMPANY_PUDONG_DONGBU);
		companyMap.put("上海市电力公司（户号）", 9999);
		companyMap.put("上海市自来水奉贤有限公司", null);
		companyMap.put("上海市自来水市南有限公司(户号)", Constants.COMPANY_SHIJUN_SHINAN);
		companyMap.put("上海市自来水市南有限公司(闵行)", Constants.COMPANY_SHIJUN_SHINAN_1);
		companyMap.put("上海浦东新区自来水有限公司(户号)", null);
		companyMap.put("上海市自来水市北有限公司", Constants.COMPANY_SHIJUN_SHIBEI);
		companyMap.put("上海浦东威立雅自来水有限公司", Constants.COMPANY_PUDONG_VEOLIA);
	}
	
	/**
	 * Returns null both for unknown names and for names registered with null, so the result alone
	 * cannot tell these two cases apart.
	 */
	public Integer findCompanyCode(String company){
		Integer companyCode = null;
		if(companyMap.containsKey(company)){
			companyCode = companyMap.get(company);
		}
		return companyCode;
	}
}

package com.wonders.pay.barcode;

import com.wonders.bill.config.Constants;

/**
 * Reads the account number out of a scanned utility bill barcode.
 * A bill barcode is a run of digits; each company prints the account at a fixed place:
 * gas companies digits 0-9 (10), water companies digits 2-10 (9), electricity digits 0-9 (10).
 * Returns null when the barcode is too short or the company does not belong to the bill type.
 */
public class BillBarcodeParser {
	public static final int WATER = 1;
	public static final int GAS = 2;
	public static final int ELECTRICITY = 3;

	public static String parseAccount(String barcode, Integer category, Integer company) {
		if (barcode == null || category == null || company == null) {
			return null;
		}
		String digits = barcode.replaceAll("[^0-9]", "");
		int start;
		int length;
		switch (company.intValue()) {
		case Constants.COMPANY_PUDONG_DAZHONG:
		case Constants.COMPANY_SHANGHAI_SHIBEI:
		case Constants.COMPANY_PUDONG_DONGBU:
			if (category.intValue() != GAS) {
				return null;
			}
			start = 0;
			length = 10;
			break;
		case Constants.COMPANY_SHIJUN_SHINAN:
		case Constants.COMPANY_SHIJUN_SHINAN_1:
		case Constants.COMPANY_SHIJUN_SHIBEI:
		case Constants.COMPANY_PUDONG_VEOLIA:
			if (category.intValue() != WATER) {
				return null;
			}
			start = 2;
			length = 9;
			break;
		case Constants.COMPANY_ELECTRICITY:
			if (category.intValue() != ELECTRICITY) {
				return null;
			}
			start = 0;
			length = 10;
			break;
		default:
			return null;
		}
		if (digits.length() < start + length) {
			return null;
		}
		return digits.substring(start, start + length);
	}
}

package com.wonders.bill.config;

/**
 * Codes of the utility companies whose bill barcodes the app can read (see BillBarcodeParser).
 * The electricity company is known by the code 9999 (CompanyRegistry).
 */
public class Constants {
	public static final int COMPANY_PUDONG_DAZHONG = 1;
	public static final int COMPANY_SHANGHAI_SHIBEI = 2;
	public static final int COMPANY_PUDONG_DONGBU = 3;
	public static final int COMPANY_SHIJUN_SHINAN = 4;
	public static final int COMPANY_SHIJUN_SHINAN_1 = 5;
	public static final int COMPANY_SHIJUN_SHIBEI = 6;
	public static final int COMPANY_PUDONG_VEOLIA = 7;
	public static final int COMPANY_ELECTRICITY = 9999;
}

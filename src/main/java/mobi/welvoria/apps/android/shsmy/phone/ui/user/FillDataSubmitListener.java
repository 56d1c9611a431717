/*
 * Checks the five optional card and account fields of UserFillDataActivity when submit is clicked,
 * then passes them to startRegistration. A field is checked only when it is non-empty. Fields are
 * tested in order, and the first failing rule shows a long toast and ends the click, so nothing is
 * sent until every filled field passes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class FillDataSubmitListener implements View.OnClickListener {
	final UserFillDataActivity activity;
	FillDataSubmitListener(UserFillDataActivity a){activity=a;}
	
	@Override
	public void onClick(View v) {
		//表单验证
		String socialCard = activity.firstInput.getText().toString();
		// An empty social card skips all of its checks and is passed on as an empty string.
		if(socialCard.length()>0){
			if(socialCard.length()!=9){
				SingleToastUtil.makeToast(activity, "社保卡号必须由9位字母或数字组成", Toast.LENGTH_LONG).show();
				return;
			}
			// For length 9, substring(1, 8) covers the seven middle characters, which must all be
			// digits. For example, A1234567B gives 1234567.
			if(!MaskUtil.isDigits(socialCard.substring(1, socialCard.length()-1))){
				SingleToastUtil.makeToast(activity, "社保卡号除首位和末位，其他必须为数字", Toast.LENGTH_LONG).show();
				return;
			}
			// The last character, substring(8), must be a letter or a digit.
			if(!MaskUtil.isLetter(socialCard.substring(socialCard.length()-1))&
					!MaskUtil.isDigits(socialCard.substring(socialCard.length()-1))){
				SingleToastUtil.makeToast(activity, "社保卡号末位必须为字母或数字", Toast.LENGTH_LONG).show();
				return;
			}
			if(!MaskUtil.isLetter(socialCard.substring(0, 1))){
			}
		}
		String medicalCard = activity.secondInput.getText().toString();
		if(medicalCard.length()>0){
			// When given, the medical card must be exactly 10 characters long, checked first, and
			// made only of digits.
			if(medicalCard.length()!=10){
				SingleToastUtil.makeToast(activity, "医保卡号必须由10位数字组成", Toast.LENGTH_LONG).show();
				return;
			}
			if(!MaskUtil.isDigits(medicalCard)){
				SingleToastUtil.makeToast(activity, "医保卡号必须为数字组成", Toast.LENGTH_LONG).show();
				return;
			}
		}
		String fundAccount = activity.thirdInput.getText().toString();
		if(fundAccount.length()>0){
			// The fund account has no length rule, so any non-empty run of digits passes.
			if(!MaskUtil.isDigits(fundAccount)){
				SingleToastUtil.makeToast(activity, "公积金账号必须为数字组成", Toast.LENGTH_LONG).show();
				return;
			}
		}
		String driverLicense = activity.fourthInput.getText().toString();
		if(driverLicense.length()>0){
			// When given, the driver license needs 12 characters, all digits, and length is
			// checked first.
			if(driverLicense.length()!=12){
				SingleToastUtil.makeToast(activity, "驾驶证号码必须由12位数字组成", Toast.LENGTH_LONG).show();
				return;
			}
			if(!MaskUtil.isDigits(driverLicense)){
				SingleToastUtil.makeToast(activity, "驾驶证号码必须为数字组成", Toast.LENGTH_LONG).show();
				return;
			}
		}
		String carPlate = activity.fifthInput.getText().toString();
		if(carPlate.length()>0){
			// The plate must be 7 characters long before MaskUtil.isValidPlate applies its own
			// rule.
			if(carPlate.length()!=7){
				SingleToastUtil.makeToast(activity, "车牌号码必须由7位组成", Toast.LENGTH_LONG).show();
				return;
			}
			if(!MaskUtil.isValidPlate(carPlate)){
				SingleToastUtil.makeToast(activity, "车牌号码不符合规则", Toast.LENGTH_LONG).show();
				return;
			}
		}
		
		// Empty fields reach startRegistration as empty strings, not null. The last two arguments
		// are always null here.
		activity.startRegistration(
				socialCard, medicalCard,
				fundAccount, driverLicense,
				carPlate, null, null
		);
	}
}

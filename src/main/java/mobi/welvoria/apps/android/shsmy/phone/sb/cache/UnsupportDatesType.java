/*
 * Gson TypeToken for the unavailable-dates map's generic type; the stored owner is never read
 * here.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.cache;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class UnsupportDatesType extends TypeToken<HashMap<String, ArrayList<String>>> {
	final AffairCache owner;

	UnsupportDatesType(AffairCache affairCache) {
		owner = affairCache;
	}
}

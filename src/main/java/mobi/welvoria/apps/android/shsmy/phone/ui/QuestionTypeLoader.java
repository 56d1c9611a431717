/*
 * Fetches question types in the background and stores them on the ask activity. typeList keeps the
 * objects and questionTypes holds their names in the same order; both are null when the service
 * returns none.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;

import mobi.welvoria.adapter.android.shsmy.po.QuestionTypeInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

class QuestionTypeLoader extends AsyncTask {
	final AskActivity activity;

	QuestionTypeLoader(AskActivity askactivity) {
		activity = askactivity;
	}

	protected Void loadQuestionTypes(Void avoid[]) {
		activity.typeList = WendaService.getInstance().getQuestionTypes();
		if (activity.typeList != null) {
			int i = activity.typeList.size();
			// Index j of questionTypes matches index j of typeList, so a chosen name maps back to
			// its object by position.
			activity.questionTypes = new String[i];
			for (int j = 0; j < i; j++)
				activity.questionTypes[j] = activity.typeList
						.get(j).getName();

		} else {
			activity.questionTypes = null;
		}
		return null;
	}

	protected Object doInBackground(Object aobj[]) {
		return loadQuestionTypes((Void[]) aobj);
	}
}

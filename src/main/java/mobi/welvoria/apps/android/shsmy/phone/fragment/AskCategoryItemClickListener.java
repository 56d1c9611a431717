/*
 * Applies a category tapped in the type panel: it restarts at page 1, sets the type, notifies the
 * fragment, refreshes the list and hides the panel.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.adapter.android.shsmy.po.QuestionTypeInfo;

class AskCategoryItemClickListener implements AdapterView.OnItemClickListener {
	
	final AskFragment fragment;

	AskCategoryItemClickListener(AskFragment askFragment) {
		this.fragment = askFragment;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		int i = this.fragment.questionTypeList.get(paramInt).getId();
		this.fragment.pageIndex = 1;

		// Every branch leaves questionTypeId equal to the tapped id; -1 is the "all categories"
		// entry added by LoadCategoriesTask and means no filter.
		if ((i != this.fragment.questionTypeId) && (i != -1))
			this.fragment.questionTypeId = i;
		else if (i == -1) {
			this.fragment.questionTypeId = -1;
		}
		this.fragment.onQuestionTypeChanged();
		this.fragment.questionListView.refresh();
		this.fragment.questionTypePanel.setVisibility(View.GONE);
	}
}

/*
 * Lets the user pick one relation group from a fixed list. onCreate builds a GroupInfo for every
 * index of the parallel BillConstants relationCodes and relationNames arrays. It marks as checked
 * each entry whose code equals the "groupId" Intent extra, and hands the list to showGroups for
 * the ListView.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belvalin.eshimin.R;
import com.belvalin.eshimin.utils.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.GroupInfo;
import mobi.welvoria.apps.android.shsmy.phone.adapater.bill.GroupInfoAdapter;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class BillGroupActivity extends BaseActivity
{
  private GroupInfoAdapter groupAdapter = null;
  List<GroupInfo> groups;
  private ListView groupList;
  private int selectedGroupId;
  private View.OnClickListener itemClickListener = new GroupItemClickListener(this);

  /**
   * Builds the adapter and attaches the item click listener only on the first call; later calls
   * just replace the adapter's data, so the listener is set once.
   */
  private void showGroups(List<GroupInfo> paramList)
  {
    if (this.groupAdapter == null)
    {
      this.groupAdapter = new GroupInfoAdapter(this, paramList);
      this.groupAdapter.setItemClickListener(this.itemClickListener);
      this.groupList.setAdapter(this.groupAdapter);
    }
    else
    {
      this.groupAdapter.setGroups(paramList);
    }
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    AppLogger.log("BillGroupActivity-onCreate()");
    setContentView(R.layout.bill_group);
    LayoutUtil.setTitleBarColor((RelativeLayout)findViewById(R.id.rl_header));
    this.groupList = ((ListView)findViewById(R.id.lv_history));
    ((ImageView)findViewById(R.id.iv_title_left)).setOnClickListener(new GroupSelectListener(this));
    // A missing extra defaults to 1. A code that matches no relation leaves every entry unchecked,
    // and duplicate codes would check more than one entry.
    this.selectedGroupId = getIntent().getIntExtra("groupId", 1);
    this.groups = new ArrayList<GroupInfo>();
    // The loop shows the list and returns once i reaches relationNames.length, so relationCodes
    // must be at least as long as relationNames.
    for (int i = 0; ; i++)
    {
      if (i >= BillConstants.relationNames.length)
      {
        showGroups(this.groups);
        return;
      }
      GroupInfo localGroupInfo = new GroupInfo();
      localGroupInfo.setId(BillConstants.relationCodes[i]);
      localGroupInfo.setName(BillConstants.relationNames[i]);
      this.groups.add(localGroupInfo);
      if (this.selectedGroupId == BillConstants.relationCodes[i])
        localGroupInfo.setChecked(true);
    }
  }

  protected void onPause()
  {
    super.onPause();
  }

  protected void onResume()
  {
    super.onResume();
  }
}

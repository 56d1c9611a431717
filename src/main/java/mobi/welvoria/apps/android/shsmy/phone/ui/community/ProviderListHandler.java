/*
 * Handler on the list activity that turns background results into UI work. Message 1 means the
 * area names are ready: it builds a CategoryAdapter over categoryNames with the first entry
 * selected, attaches AreaItemClickListener and loads that first entry's sub-categories. Message 2
 * shows a failure toast, and other codes are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.adapater.CategoryAdapter;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class ProviderListHandler extends Handler {
    final CopyOfCSProviderListActivity activity;

    ProviderListHandler(CopyOfCSProviderListActivity activity) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so
        // messages run on whichever thread built this handler.
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 异步加载区域信息结果
                CategoryAdapter areaAdapter = new CategoryAdapter(
                        this.activity, this.activity.categoryNames);
                areaAdapter.setSelectedPosition(0);
                this.activity.popupCategoryList.setAdapter(areaAdapter);
                areaAdapter.notifyDataSetInvalidated();

                // 绑定区域选择监听
                this.activity.popupCategoryList
                        .setOnItemClickListener(new AreaItemClickListener(this, areaAdapter));

                // 默认加载首项数据
                this.activity.loadSubCategory(areaAdapter, 0);
                break;
            case 2:

                // 显示社区查询结果对话框提示信息
                Toast hintToast = SingleToastUtil.makeToast(this.activity,
                        "获取社区查询结果失败!", Toast.LENGTH_LONG);
                hintToast.show();
                break;
            default:
                break;
        }
    }
}

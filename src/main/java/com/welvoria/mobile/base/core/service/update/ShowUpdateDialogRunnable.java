/*
 * Builds the update prompt, shows it on the given activity, and registers an
 * UpdateBroadcastRecevier for the WELVORIA_UPDATE_ACTION broadcasts that DownloadHandler sends. An
 * unforced update gets a "later" button that unregisters the receiver and forwards to the caller's
 * listener. A forced one ("1", any case) has no such button; instead the back key cancels the
 * dialog, which unregisters the receiver and backs out of the activity.
 */
package com.welvoria.mobile.base.core.service.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

/*
 * 显示升级对话框
 */
class ShowUpdateDialogRunnable implements Runnable {
     final CheckUpdateService checkUpdateService;
      final Activity activity;
     final UpdateInfo appUpdateInfo;
     final DialogInterface.OnClickListener noClick;
     final String appName;
      
      ShowUpdateDialogRunnable(CheckUpdateService service,Activity activity,UpdateInfo appinfo,DialogInterface.OnClickListener nc,String appname){
       this.checkUpdateService=service;
       this.activity=activity;
       this.appUpdateInfo=appinfo;
       this.noClick=nc;
       this.appName=appname; 
      }

    @Override
    public void run() {
           
      UpdateBroadcastRecevier updateBroadcastRecevier= new UpdateBroadcastRecevier(activity);
      //注册广播
      activity.registerReceiver(updateBroadcastRecevier, new IntentFilter(UpdateService.WELVORIA_UPDATE_ACTION));
      AlertDialog.Builder alert = new AlertDialog.Builder(activity);
      alert.setCancelable(false)
      .setIcon(android.R.drawable.ic_dialog_alert)
      .setTitle("发现新版本")
      .setMessage("发现新版本，版本号 "+appUpdateInfo.getVersionname()+" ，是否立即更新？\n\n更新内容：\n\n"+appUpdateInfo.getMsg());
      // Overrides the setCancelable(false) above, since the cancel listener can only fire if the
      // dialog is cancelable.
      if(appUpdateInfo.getForced()!=null&&appUpdateInfo.getForced().equalsIgnoreCase("1")){
       alert.setCancelable(true);
       alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override 
        public void onCancel(DialogInterface dialog) {
                  //强制更新,返回出错
                  activity.unregisterReceiver(updateBroadcastRecevier);
                  activity.onBackPressed();
        }
       });
      }else{
       alert.setNegativeButton("下次再说", new DialogInterface.OnClickListener() { 
        @Override 
        public void onClick(DialogInterface dialog, int id) { 
         //已经监听取消按钮
         activity.unregisterReceiver(updateBroadcastRecevier); 
         if (noClick!=null){
                   noClick.onClick(dialog, id);
         }
        } 
       });
      }
      alert.setNeutralButton("立即更新", new DialogInterface.OnClickListener() { 
       @Override
       public void onClick(DialogInterface dialog, int id) { 
        //启动更新
        UpdateService.APP_NAME = appName; 
        UpdateService.INSTALL_APK_URL = appUpdateInfo.getUrl();
               activity.startService(new Intent(activity,UpdateService.class)); 
       }
      });
      AlertDialog alertDialog = alert.create();
      alertDialog.show();
    }
}

package com.belvalin.eshimin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil2;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class WebAppActivity$DownloaderTask extends AsyncTask<String, Void, String> {
    final WebAppActivity activity;
    ProgressDialog mDialog;

    public WebAppActivity$DownloaderTask(WebAppActivity activitywebappactivity) {
        activity = activitywebappactivity;
    }

    private void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException ioexception) {
            return false;
        }
    }

    private String getMIMEType(File file) {
        String s = file.getName();
        String s1 = s.substring(1 + s.lastIndexOf("."), s.length()).toLowerCase();
        String s2;
        if (s1.equals("pdf"))
            s2 = "application/pdf";
        else if (s1.equals("m4a") || s1.equals("mp3") || s1.equals("mid") || s1.equals("xmf") || s1.equals("ogg") || s1.equals("wav"))
            s2 = "audio/*";
        else if (s1.equals("3gp") || s1.equals("mp4"))
            s2 = "video/*";
        else if (s1.equals("jpg") || s1.equals("gif") || s1.equals("png") || s1.equals("jpeg") || s1.equals("bmp"))
            s2 = "image/*";
        else if (s1.equals("apk"))
            s2 = "application/vnd.android.package-archive";
        else
            s2 = "*/*";
        return s2;
    }

    private void showProgressDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(activity);
            mDialog.setProgressStyle(0);
            mDialog.setMessage("\u6B63\u5728\u4E0B\u8F7D\uFF0C\u8BF7\u7B49\u5F85...");
            mDialog.setIndeterminate(false);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnDismissListener(new WebAppActivity$DownloaderTask$1(this));
            mDialog.show();
        }
    }

    protected String doInBackground(String as[]) {
        String s = as[0];
        String s1 = s.substring(1 + s.lastIndexOf("/"));
        int j = s1.lastIndexOf("?");
        String i;
        if (j > -1)
            i = s1.substring(0, j);
        else
            i = s1;

        try {
            i = URLDecoder.decode(i, "utf-8");
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
        }

        File file = Environment.getExternalStorageDirectory();
        File file1 = new File(file, i);
        if (!isInsideDirectory(file, file1))
            return null;
        if (!file1.exists()) {
            String s2 = i;
            DefaultHttpClient defaulthttpclient;
            HttpGet httpget;
            try {
                defaulthttpclient = new DefaultHttpClient();
                httpget = new HttpGet(s);
                HttpResponse httpresponse = defaulthttpclient.execute(httpget);
                if (200 != httpresponse.getStatusLine().getStatusCode()) {
                    s2 = null;
                } else {
                    InputStream inputstream = httpresponse.getEntity().getContent();
                    writeToSDCard(i, inputstream);
                    inputstream.close();
                    s2 = file1.exists() ? i : null;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                s2 = null;
            }
            i = s2;
        }
        return i;
    }

    public Intent getFileIntent(File file) {
        Uri uri = Uri.fromFile(file);
        String s = getMIMEType(file);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(0x10000000);
        intent.setDataAndType(uri, s);
        return intent;
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        closeProgressDialog();
        if (s == null) {
            ToastUtil2.makeToast(activity, "\u8FDE\u63A5\u9519\u8BEF\uFF01\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01", 1).show();
        } else {
            ToastUtil2.makeToast(activity, "\u4E0B\u8F7D\u5B8C\u6210\uFF0C\u5B89\u88C5\u5E94\u7528\u3002", 1).show();
            File file = Environment.getExternalStorageDirectory();
            File file1 = new File(file, s);
            Intent intent = getFileIntent(file1);
            activity.startActivity(intent);
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        showProgressDialog();
    }

    protected void onProgressUpdate(Void avoid[]) {
        super.onProgressUpdate(avoid);
    }

    public void writeToSDCard(String s, InputStream inputstream) {
        if (Environment.getExternalStorageState().equals("mounted")) {
            File file = Environment.getExternalStorageDirectory();
            File file1 = new File(file, s);
            if (!isInsideDirectory(file, file1))
                return;
            FileOutputStream fileoutputstream = null;
            try {
                fileoutputstream = new FileOutputStream(file1);
                byte abyte0[] = new byte[2048];
                do {
                    int i = inputstream.read(abyte0);
                    if (i == -1)
                        break;
                    fileoutputstream.write(abyte0, 0, i);
                } while (true);
                fileoutputstream.flush();
                fileoutputstream.close();
            } catch (FileNotFoundException filenotfoundexception) {
                filenotfoundexception.printStackTrace();
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
                if (fileoutputstream != null) {
                    try {
                        fileoutputstream.close();
                    } catch (IOException closeexception) {
                    }
                }
                file1.delete();
            }
        }
    }
}

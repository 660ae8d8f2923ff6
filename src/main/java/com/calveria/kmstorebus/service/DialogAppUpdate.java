/*
 * Offers an in-app update when the installed version code is below the server's. It builds a
 * dialog, queues the package download through the system DownloadManager when the user taps
 * download, and polls that download every second on a Timer. Each poll reads the status and byte
 * counts and sends the percentage and title to a Handler, which updates the progress views. On
 * success it checks the package's signing certificates against the installed app before opening
 * the system installer. When no update is needed, it deletes any leftover package from the public
 * Downloads folder. The dialog, request, download id, timer and task are fields shared by
 * doUpdate, the listeners and the poll, so doUpdate must run before any of them fire.
 */
package com.calveria.kmstorebus.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbevik.api.AppConfig;
import com.calveria.kmstorebus.R;

import java.io.File;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class DialogAppUpdate {
    /**
     * Context used to build the dialog, reach the download and package services, and start the
     * installer.
     */
    Context mContext;

    public DialogAppUpdate(Context mContext) {
        this.mContext = mContext;
    }

    private Dialog alert;
    private TextView cancel, down, progress, file_name, file_content;
    private ProgressBar pb_update;
    private DownloadManager downloadManager;
    private DownloadManager.Request request;
    /**
     * The poll filters its query by this id; until the download button stores the id returned by
     * enqueue, it holds the default 0.
     */
    long id;
    RelativeLayout layout_bar;
    Timer timer;
    TimerTask task;

    /**
     * mCode is the server's version code and is compared with the local one; path is the download
     * URL; versioncode is only shown in the title. For example, local 5 and mCode 6 open the
     * dialog, while local 6 and mCode 6 go to the cleanup branch.
     */
    public void doUpdate(int mCode, String path, String versioncode) {
        int localversioncode = com.calveria.kmstorebus.AppContext.getCode(mContext);
        if (localversioncode < mCode) {
            alert = new AlertDialog.Builder(mContext).create();
            // show() comes before setContentView so the custom layout replaces the content the
            // dialog creates when shown; the views below are then looked up in that window.
            alert.show();
            Window window = alert.getWindow();
            window.setContentView(R.layout.activity_download);
            down = (TextView) window.findViewById(R.id.down);
            cancel = (TextView) window.findViewById(R.id.cancel);
            down.setVisibility(View.VISIBLE);
            progress = (TextView) window.findViewById(R.id.progress);
            file_name = (TextView) window.findViewById(R.id.file_name);
            file_content = (TextView) window.findViewById(R.id.file_content);
            file_content.setVisibility(View.VISIBLE);
            pb_update = (ProgressBar) window.findViewById(R.id.pb_update);
            downloadManager = (DownloadManager) mContext.getSystemService(mContext.DOWNLOAD_SERVICE);
            request = new DownloadManager.Request(Uri.parse(path));
            file_name.setText("发现新版本v" + versioncode);
            // However the dialog closes (cancel, back, or the download done), the polling stops.
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    timer.cancel();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alert.dismiss();

                }
            });
            down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Queues the download and keeps its id, then runs one poll right away on this
                    // thread ahead of the timer's next tick. The button is made unclickable and
                    // invisible so it cannot queue a second copy.
                    id = downloadManager.enqueue(request);
                    task.run();
                    down.setClickable(false);
                    pb_update.setVisibility(View.VISIBLE);
                    down.setVisibility(View.INVISIBLE);
                    file_content.setVisibility(View.INVISIBLE);
                    cancel.setText("取消");
                }
            });

            request.setTitle("App更新");
            //设置可用的网络类型
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);
            //设置文件类型
            request.setMimeType("application/vnd.android.package-archive");
            //在通知栏中显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            //sdcard的目录下的Download文件夹
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdir();
            // The file name comes from AppConfig.app_pack, and the poll and cheanUpdateFile build
            // the same Downloads path, so all three must agree.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, AppConfig.app_pack);
            //进度条最大值
            pb_update.setMax(100);

            //查询下载进度的对象
            final DownloadManager.Query query = new DownloadManager.Query();

            // The task is scheduled here, when the dialog opens rather than when download is
            // tapped. It then runs every 1000 ms on the timer's own thread until the task or the
            // timer is cancelled.
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {

                    // The same Query object is reused, and its id filter is set again on each
                    // pass.
                    Cursor c = downloadManager.query(query.setFilterById(id));

                    // When no row matches, nothing is posted; the cursor is still closed below.
                    if (c != null && c.moveToFirst()) {

                        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        // On success the installer is started and both the task and the dialog are
                        // stopped, but the rest of this pass still runs and posts the final
                        // percentage.
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            pb_update.setProgress(100);

                            //下载完成后安装apk
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), AppConfig.app_pack);
                            install(file);
                            task.cancel();
                            alert.dismiss();
                        }

                        String title = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));

                        c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                        int sofarindex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

                        int totalindex = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);

                        int sofar = c.getInt(sofarindex);

                        int total = c.getInt(totalindex);

                        // The percentage is an integer, worked out in long so that packages over
                        // 21 MB do not overflow. For example, 5,242,880 of 10,485,760 bytes gives 50.
                        final int pro = (int) (sofar * 100L / total);

                        // Values travel in a Bundle message to the handler, which runs on the
                        // thread that created this object.
                        Message msg = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putInt("pro", pro);
                        bundle.putString("name", title);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                    if (c != null) {
                        c.close();
                    }
                }
            };
            timer.schedule(task, 0, 1000);
        } else {

            //手机本地版本大于等于服务器版本，删除app更新文件
            cheanUpdateFile();
        }
    }

    /**
     * The keys "pro" and "name" must match the ones the poll writes into the Bundle.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            int pro = bundle.getInt("pro");
            String name = bundle.getString("name");
            pb_update.setProgress(pro);
            progress.setText(String.valueOf(pro)+"%");
            file_name.setText(name);
        }
    };

    /**
     * Static, so it can be called without a dialog; it deletes the downloaded package only if it
     * exists.
     */
    public static void cheanUpdateFile(){
        File file_update_app = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), AppConfig.app_pack);
        if (file_update_app.exists()) {
            file_update_app.delete();
        }
    }

    /*
     *安装apk
     */
    private void install(File apk) {
        // A package whose signatures differ from the installed app's is deleted and never handed
        // to the installer.
        if (!hasSameSignature(apk)) {
            apk.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.calveria.kmstorebus.fileProvider", apk);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // NEW_TASK lets startActivity work when the context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        mContext.startActivity(intent);
    }

    /**
     * Returns true only when the archive parses with at least one signature and the installed
     * app's signature array equals it element by element, in the same order. An unparsable archive
     * or a missing installed package gives false.
     */
    private boolean hasSameSignature(File apk) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

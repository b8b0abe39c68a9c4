/*
 * Runs one APK download at a time: onStartCommand sets up a notification channel and a custom
 * notification, then downloads on a new thread while a main-thread handler applies the progress
 * and the final result. The downloading flag, touched only on the main thread, drops further
 * starts until finished clears it. Either way the notification is removed and the service stops
 * itself.
 */
package com.ralterex.loan.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ralterex.loan.R;

/**
 * Downloads the new version's APK from the "url" extra to the "appname" path, shows the progress in
 * its notification, then hands the file to the installer. A second start during a download is ignored.
 */
public class UpVersionService extends Service {

	private static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL = "upversion";

	private boolean downloading;
	private NotificationManager manager;
	private Notification.Builder builder;
	private RemoteViews views;
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent starts nothing, and START_NOT_STICKY asks the system not to recreate the
		// service after it is killed.
		if (downloading || intent == null) {
			return START_NOT_STICKY;
		}
		downloading = true;
		final String url = intent.getStringExtra("url");
		final File file = new File(intent.getStringExtra("appname"));
		manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// NotificationChannel needs API 26; creating a channel again with the same id updates it
		// rather than adding another.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL, "版本更新", NotificationManager.IMPORTANCE_LOW));
		views = new RemoteViews(getPackageName(), R.layout.notification_upversion);
		views.setTextViewText(R.id.tv_notification_title, "正在下载新版本");
		builder = new Notification.Builder(this, CHANNEL).setSmallIcon(R.drawable.ic_launcher).setOngoing(true)
				.setContent(views);
		// Posts the notification at 0% before the thread starts, so views, builder and manager
		// exist before any progress update.
		progress(0);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean done = download(url, file);
				handler.post(new Runnable() {
					@Override
					public void run() {
						finished(done, file);
					}
				});
			}
		}).start();
		return START_NOT_STICKY;
	}

	private void progress(int percent) {
		views.setTextViewText(R.id.tv_notification_progress, percent + "%");
		views.setProgressBar(R.id.probar_progress, 100, percent, false);
		manager.notify(NOTIFICATION_ID, builder.build());
	}

	private boolean download(String url, File file) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (connection.getResponseCode() != 200) {
				return false;
			}
			long total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			long read = 0;
			int shown = 0;
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				read += n;
				// Without a Content-Length header total is -1 and the bar stays at 0%; otherwise
				// 2,500,000 of 10,000,000 bytes gives 25.
				final int percent = total > 0 ? (int) (read * 100 / total) : 0;
				// Only a rise of at least one percent is posted, so a large file sends at most
				// about a hundred updates rather than one per 8 KB buffer.
				if (percent > shown) {
					shown = percent;
					handler.post(new Runnable() {
						@Override
						public void run() {
							progress(percent);
						}
					});
				}
			}
			out.close();
			in.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private void finished(boolean done, File file) {
		manager.cancel(NOTIFICATION_ID);
		downloading = false;
		if (done) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(install);
		} else {
			Toast.makeText(this, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
		stopSelf();
	}
}

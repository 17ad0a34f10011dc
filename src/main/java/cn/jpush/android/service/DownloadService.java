/*
 * Runs each requested download on the IntentService worker thread and reports its progress and
 * outcome as notifications. onHandleIntent reads the serialized Entity from the intent, checks
 * external storage and the skip and report flags, records the entity in the static pendingTasks
 * queue, posts a starting progress notification for app tasks, then hands the entity to a
 * Downloader with a DownloadListener. updateProgressNotification builds its notification once and
 * reuses it on later calls, while showResultNotification and handleDownloadedFile are static
 * helpers that take the service for its context and NotificationManager. onCreate has to run
 * first, since it creates the StatusHandler, NotificationManager and shared extras and resolves
 * the custom layout ids. dispatchQueuedTasks lets other code flush the ready entities from the
 * shared queue.
 */
package cn.jpush.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.PushInitializer;
import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.data.AppEntity;
import cn.jpush.android.data.DownloadRecord;
import cn.jpush.android.data.Entity;
import cn.jpush.android.data.PageEntity;
import cn.jpush.android.helpers.InstallChecker;
import cn.jpush.android.helpers.StatusReporter;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.PackageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadService extends IntentService
{
	/**
	 * Table filled once by the static initializer; members read entries by fixed index.
	 */
	final static String[] strings;
	private StatusHandler statusHandler;
	/**
	 * Static and thread-safe because static callers and the service worker thread both read and
	 * change it.
	 */
	static public ConcurrentLinkedQueue<Entity> pendingTasks = new ConcurrentLinkedQueue<>();
	/**
	 * Resource ids for the custom progress layout; they stay 0 unless onCreate resolves them, and
	 * a missing map key leaves them null.
	 */
	private Integer titleViewId = 0;
	private Integer progressBarId = 0;
	private Integer imageViewId = 0;
	private Integer percentViewId = 0;
	private Integer layoutId = 0;
	/**
	 * Built on the first progress update with title and icon; later updates change only the
	 * percent text and bar.
	 */
	private RemoteViews remoteViews;
	/**
	 * Pre-API-11 progress notification; showResultNotification also overwrites it with the result
	 * notification on every API level.
	 */
	Notification legacyNotification;
	private Notification.Builder notificationBuilder;
	NotificationManager notificationManager;
	/**
	 * Entity of the intent being handled, replaced on each onHandleIntent call.
	 */
	Entity currentTask;
	Handler mainHandler = new MainHandler(this);
	/**
	 * Static so one Bundle is shared by all instances and passed to every Downloader; created only
	 * while still null.
	 */
	private static Bundle sharedExtras;

	/**
	 * Each entry is unmasked once at class load, so later lookups are plain array reads.
	 */
	static
	{
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++)
		{
			decoded[index] = decode(encoded[index]);
		}
		strings = decoded;
	}

	// Strings are stored masked with a repeating five-value XOR key.
	private static String decode(String value)
	{
		char[] chars = value.toCharArray();
		int position = 0;
		do
		{
			int key;
			// position % 5 picks the key, so position 7 uses 24 and position 10 wraps back to 107.
			switch (position % 5)
			{
				case 0:
					key = 107;
					break;
				case 1:
					key = 81;
					break;
				case 2:
					key = 24;
					break;
				case 3:
					key = 82;
					break;
				default:
					key = 106;
					break;
			}
			// XOR is its own inverse, so the same routine both masks and unmasks.
			chars[position] = (char) (key ^ chars[position]);
			position++;
		}
		while (position < chars.length);
		// intern() makes equal entries share one canonical instance.
		return new String(chars).intern();
	}

	public DownloadService()
	{
		// The name passed to IntentService is used for its worker thread.
		super(strings[7]);
	}

	/**
	 * Drains pendingTasks, passes each entity marked readyForDispatch to
	 * ServiceInterface.processEntity, and puts the rest back at the tail of the queue.
	 */
	public static void dispatchQueuedTasks(Context context)
	{
		int i = pendingTasks.size();
		new StringBuilder(strings[0]).append(i);
		Logger.verbose();
		Entity entity = null;
		ArrayList<Entity> tmpTasks = new ArrayList<Entity>();
		while (true)
		{
			entity = pendingTasks.poll();
			if (null == entity) {
				break;
			}
			if (((Entity) entity).readyForDispatch)
			{
				new StringBuilder(strings[1]).append(((Entity) entity).messageId);
				Logger.verbose();
				ServiceInterface.processEntity(context, (Entity) entity);
			}
			else
			{
				Logger.info();
				tmpTasks.add(entity);
			}
		}
		// Not-ready entities are re-offered only after the drain loop ends; offering them inside
		// it would let poll return them again and never reach null.
		Iterator<Entity> iterator = tmpTasks.iterator();
		while(iterator.hasNext())
		{
			Entity queued = iterator.next();
			pendingTasks.offer(queued);
		}
	}

	/**
	 * Builds the progress notification lazily and reuses it, so repeated calls only refresh title,
	 * text, percent and bar under the same id.
	 */
	final void updateProgressNotification(final Entity task, int notificationId, final long currentBytes, final long totalBytes)
	{
		// Notification.Builder exists from API 11, so older devices fill a Notification object by
		// hand.
		final boolean b = Build.VERSION.SDK_INT >= 11;
		if (b)
		{
			if (null == notificationBuilder)
			{
				// setDefaults(4) is DEFAULT_LIGHTS; the builder is kept in a field so later calls
				// skip this setup.
				notificationBuilder = new Notification.Builder(getApplicationContext()).setSmallIcon(android.R.drawable.stat_sys_download).setWhen(System.currentTimeMillis()).setDefaults(4).setOngoing(true);
				Intent i = new Intent();
				// The Intent names no component; notificationId as request code with
				// FLAG_UPDATE_CURRENT keeps one PendingIntent per id.
				PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT);
				notificationBuilder.setContentIntent(pendingIntent);
			}
		}
		else
		{
			if (null == legacyNotification)
			{
				legacyNotification = new Notification();
				legacyNotification.icon = android.R.drawable.stat_sys_download;
				legacyNotification.when = System.currentTimeMillis();
				legacyNotification.flags = Notification.FLAG_ONGOING_EVENT;
				legacyNotification.defaults = 4;
				Intent i = new Intent();
				PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT);
				legacyNotification.contentIntent = pendingIntent;
			}
		}
		String title = task.title;
		String fmt = strings[16];
		// Example: 512 of 2048 bytes gives 0.25 * 100 = 25; with 0 of 0 the float is NaN, which
		// casts to 0.
		int val = (int)((float)currentBytes / totalBytes * 100);
		// The percentage is appended to the text only when the total is known.
		if (totalBytes > 0)
		{
			fmt += val + "";
		}
		// layoutId is null when the resource map lacked the key, so the null check guards
		// unboxing; 0 falls back to plain title and text.
		if (null != layoutId && layoutId.intValue() > 0)
		{
			if (null == remoteViews)
			{
				remoteViews = new RemoteViews(getPackageName(), layoutId);
				remoteViews.setTextViewText(titleViewId, title);
				remoteViews.setImageViewResource(imageViewId, PushInitializer.appIcon);
			}
			remoteViews.setTextViewText(percentViewId, val + "");
			// Max 100 and determinate, so the bar shows val directly.
			remoteViews.setProgressBar(progressBarId, 100, val, false);
			if (b)
			{
				notificationBuilder.setContent(remoteViews);
			}
			else
			{
				legacyNotification.contentView = remoteViews;
			}
		}
		else
		{
			Intent i = new Intent();
			PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT);
			if (b)
			{
				notificationBuilder.setContentTitle(title).setContentText(fmt).setContentIntent(pendingIntent);
			}
			else
			{
				NotificationHelper.setEventInfo(legacyNotification, this, title, fmt, pendingIntent);
			}
		}
		if (b)
		{
			notificationManager.notify(notificationId, notificationBuilder.getNotification());
		}
		else
		{
			if (null != legacyNotification)
			{
				notificationManager.notify(notificationId, legacyNotification);
			}
		}
	}

	/**
	 * Posts the completion notification for a finished task, choosing what a tap does.
	 */
	final void postTaskNotification(Entity task, boolean forceOpen)
	{
		boolean success = task.isSucceeded();
		boolean b = false;
		Intent fileIntent;
		// App tasks send the tap to PushReceiver with the entity attached; forceOpen or a non-app
		// task uses the open intent from PackageUtils.
		if (task.isApp() && !forceOpen)
		{
			b = true;
			fileIntent = new Intent();
			fileIntent.putExtra(strings[2], task);
			fileIntent.setClass(getApplicationContext(), PushReceiver.class);
			fileIntent.setAction(strings[4]);
			if (task.isSucceeded())
			{
				task.notificationText = strings[5];
			}
			else
			{
				task.notificationText = strings[6];
			}
		}
		else
		{
			fileIntent = PackageUtils.getOpenIntent(getApplicationContext(), task, false);
		}
		// Second argument 0 here, while onHandleIntent uses 1 for the progress notification.
		int notificationId = NotificationHelper.getNotificationId(task, 0);
		// b is true only when the PushReceiver intent was chosen.
		Notification n = NotificationHelper.buildNotification(getApplicationContext(), notificationId, fileIntent, task, success, b);
		if (n != null)
		{
			notificationManager.notify(notificationId, n);
		}
		else
		{
			Logger.error();
		}
	}

	/**
	 * Posts a notification for a download result status under the given id.
	 */
	static void showResultNotification(DownloadService service, int notificationId, Entity task, int status)
	{
		// Status 0 or a silent task posts nothing; statuses other than 1, 2 and 3 return below.
		if (status != 0 && !task.isSilent())
		{
			int flags = 4;
			String text;
			if (2 == status)
			{
				text = strings[17];
			}
			else if (3 == status)
			{
				text = strings[19];
			}
			else
			{
				if (1 != status)
				{
					return;
				}
				text = strings[18];
				// Flag 2 is FLAG_ONGOING_EVENT, so status 1 leaves an ongoing notification, while
				// 2 and 3 use flag 4.
				flags = 2;
			}
			String title = task.title;
			Intent intent = new Intent();
			// For a retryable status, tapping restarts this service with the same task and
			// retryState reset to -1, so onHandleIntent runs it again.
			if (Downloader.isRetryable(status))
			{
				intent.setClass(service.getApplicationContext(), DownloadService.class);
				task.retryState = -1;
				intent.putExtra(strings[2], task);
			}
			PendingIntent pendingIntent = PendingIntent.getService(service, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			if (Build.VERSION.SDK_INT >= 11)
			{
				service.legacyNotification = new Notification.Builder(service.getApplicationContext()).setContentTitle(title).setContentText(text)
						.setContentIntent(pendingIntent).setWhen(System.currentTimeMillis())
						.setSmallIcon(android.R.drawable.stat_sys_download_done).getNotification();
				service.legacyNotification.flags = flags;
			}
			else
			{
				Notification notification = new Notification();
				notification.icon = android.R.drawable.stat_sys_download_done;
				notification.when = System.currentTimeMillis();
				notification.flags = flags;
				NotificationHelper.setEventInfo(notification, service.getApplicationContext(), title, text, pendingIntent);
				service.legacyNotification = notification;
			}
			// Notifying with an id replaces any notification already shown under it.
			if (service.legacyNotification != null)
			{
				service.notificationManager.notify(notificationId, service.legacyNotification);
			}
		}
	}

	/**
	 * Acts on a finished download: silent tasks are opened at once; otherwise the local path
	 * decides between app, page and a logged no-op.
	 */
	static void handleDownloadedFile(DownloadService service, Entity task)
	{
		if (task.isSilent())
		{
			PackageUtils.openEntity(service.getApplicationContext(), task);
		}
		else
		{
			String filePath;
			if (task.isApp())
			{
				filePath = ((AppEntity) task).apkPath;
			}
			else if (task.isPage())
			{
				filePath = ((PageEntity) task).localPath;
			}
			else
			{
				filePath = "";
			}
			if (task.isApp() && !TextUtils.isEmpty(filePath))
			{
				AppEntity appEntity = (AppEntity) task;
				String source = appEntity.hasDownloadSource ? appEntity.downloadSource : strings[20];
				PackageInfo info = null;
				try
				{
					// Reads the package name from the downloaded archive; a parse failure is only
					// logged and treated like a null result.
					info = service.getPackageManager().getPackageArchiveInfo(filePath, 16384);
				}
				catch (Exception ex)
				{
					Logger.exception();
				}
				String packageName;
				if (info != null)
				{
					packageName = info.packageName;
				}
				else
				{
					packageName = "";
				}
				// Archive package name wins; the entity's packageName is used only when the
				// archive gave none.
				DownloadRecord.save(service, task,
						TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appEntity.packageName) ? appEntity.packageName : packageName, source);
				// If the target package and version are already installed, forceOpen true gives an
				// open intent instead of the PushReceiver one.
				if (InstallChecker.isInstalled(appEntity.targetPackage, appEntity.targetVersion, service.getApplicationContext()))
				{
					service.postTaskNotification(task, true);
				}
				else
				{
					if (appEntity.showNotification)
					{
						service.postTaskNotification(task, false);
					}
					if (appEntity.autoInstall)
					{
						PackageUtils.installApk(service.getApplicationContext(), filePath);
					}
					if (!appEntity.showNotification && !appEntity.autoInstall)
					{
						Logger.verbose();
					}
				}
			}
			else if (task.isPage() && !TextUtils.isEmpty(filePath))
			{
				service.postTaskNotification(task, false);
			}
			else
			{
				new StringBuilder(strings[21]).append(filePath);
				Logger.verbose();
			}
		}
	}

	/**
	 * size() on ConcurrentLinkedQueue walks the whole queue, so this costs time linear in its
	 * length.
	 */
	public static boolean hasPendingTasks()
	{
		return pendingTasks.size() > 0;
	}

	@Override
	public void onCreate()
	{
		Logger.verbose();
		super.onCreate();
		// Sets up the state later calls rely on: StatusHandler, NotificationManager, shared extras
		// and custom layout ids.
		statusHandler = new StatusHandler(this, getApplicationContext());
		notificationManager = (NotificationManager)getSystemService(strings[11]);
		if (null == sharedExtras)
		{
			sharedExtras = new Bundle();
		}
		try
		{
			// layoutId starts at 0 for each new instance, so the lookup runs here; an exception
			// stops it where it failed and is only logged.
			if (layoutId == 0)
			{
				HashMap layoutmap = NotificationHelper.getResourceIds(strings[10], new String[] { strings[8]});
				if (layoutmap.size() > 0)
				{
					layoutId = (Integer)layoutmap.get(strings[8]);
				}
				HashMap idmap = NotificationHelper.getResourceIds(strings[15], new String[] { strings[13], strings[14], strings[12], strings[9] });
				if (idmap.size() > 0)
				{
					titleViewId = (Integer)idmap.get(strings[13]);
					progressBarId = (Integer)idmap.get(strings[14]);
					imageViewId = (Integer)idmap.get(strings[12]);
					percentViewId = (Integer)idmap.get(strings[9]);
				}
			}
		}
		catch (Exception ex)
		{
			Logger.exception();
		}
	}

	@Override
	public void onDestroy()
	{
		Logger.verbose();
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		Logger.verbose();
		currentTask = (Entity)intent.getSerializableExtra(strings[2]);
		if (null == currentTask)
		{
			Logger.warn();
			return;
		}
		// When the storage state differs from the expected value, StatusHandler gets message 0 and
		// nothing is downloaded.
		if (!Environment.getExternalStorageState().equals(strings[3]))
		{
			Logger.warn();
			statusHandler.sendEmptyMessage(0);
			return;
		}
		if (currentTask.skipDownload)
		{
			Logger.verbose();
			return;
		}
		if (currentTask.needReport)
		{
			StatusReporter.report(currentTask.messageId, 1012, this);
		}
		// contains uses equals, so an entity already queued is not added twice.
		if (!pendingTasks.contains(currentTask))
		{
			pendingTasks.offer(currentTask);
		}
		int notificationId = NotificationHelper.getNotificationId(currentTask, 1);
		boolean cancelable = false;
		Entity task = currentTask;
		boolean invalidLocalFile;
		// cancelable is true for silent tasks, pages and already-installed apps; it is false for
		// apps that still need a download and for other non-silent tasks.
		if (task.isSilent())
		{
			cancelable = true;
		}
		else
		{
			invalidLocalFile = false; 
			if (task.isApp())
			{
				AppEntity appEntity = (AppEntity)task;
				if (InstallChecker.isInstalled(appEntity.targetPackage, appEntity.targetVersion, this)) {
					invalidLocalFile = true;
				}
				else
				{
					long currentBytes = 0; 
					long totalBytes = 0;
					// Posts a 0% progress notification up front; with totalBytes 0 no number is
					// appended to the text.
					updateProgressNotification(task, notificationId, currentBytes, totalBytes);
					invalidLocalFile = false;
				}
			}
			cancelable = invalidLocalFile || task.isPage(); 
		}
		// Lowers the worker thread priority so the download competes less with other threads.
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		DownloadListener listener = new DownloadListener(this, cancelable, notificationId);
		// The Downloader instance is not kept in any field; results come back only through the
		// listener.
		new Downloader(this, currentTask, sharedExtras, listener, 3000);
	}
}

/*
 * Acts as the process-wide application object. onCreate records the singleton, opens the user and
 * device preference files, reads the telephony ids and the package version, and runs native
 * bootstrap. It then sets up the map SDK, the image loader and the external storage folders.
 * getInstance returns null until onCreate has run, and if Bootstrap.initNative fails, onCreate
 * returns before the map SDK, image loader, cacheDir and folders are set up. The three
 * DisplayImageOptions getters build their options on first call and reuse them afterwards.
 */
package com.cn.talvivex.weizhic;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.baidu.mapapi.SDKInitializer;
import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.weizhic.startup.Bootstrap;
import com.cn.talvivex.weizhic.utils.ConfigStore;
import com.cn.talvivex.weizhic.utils.ImageSaver;
import com.cn.talvivex.weizhic.utils.Logger;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.Properties;

public class IApplication extends Application {
	/**
	 * 应用信息的实例化
	 */
	private static IApplication instance = null;

	/**
	 * Filled from the package info in onCreate and stays 0 if that lookup fails.
	 */
	public static int versionCode = 0;

	public static int platformType = 2;

	public static String versionName = "";

	/**
	 * Returned by getPartnerCode; it starts empty and onCreate does not set it.
	 */
	public static String channel = "";
	/**
	 * 用户信息缓存
	 */
	private SharedPreferences userPrefs;
	/**
	 * 设备信息缓存
	 */
	private SharedPreferences devicePrefs;
	/**
	 * 用户订阅ID
	 */
	private String subscriberId = null;

	/**
	 * Set in onCreate from TelephonyManager.getDeviceId and returned by getImei, so it is null
	 * before onCreate.
	 */
	private String deviceId = null;

	/**
	 * 应用ID
	 */
	private String appId = "10076";

	/**
	 * 应用类型
	 */
	private String appType = "2";

	/**
	 * 图像显示参数
	 */
	private static DisplayImageOptions imageOptions;

	private static DisplayImageOptions fadeOptions;

	 /**
	  * Built by getPlainOptions and installed as the image loader's default display options in
	  * onCreate.
	  */
	 private static DisplayImageOptions plainOptions;

	/**
	 * 用户信息
	 */
	private static UserInfo userInfo;

	public static void setUserInfo(UserInfo userInfo) {
		IApplication.userInfo = userInfo;
	}

	public static IApplication getInstance() {
		return instance;
	}

	/**
	 * ImageLoader is a process singleton and can only be used after onCreate has passed it a
	 * configuration.
	 */
	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/**
	 * Builds the default options on the first call and returns the cached instance afterwards.
	 */
	public static DisplayImageOptions getImageOptions() {
		if (imageOptions == null) {
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			// 设置图片在下载期间显示的图片
			builder.showImageOnLoading(R.drawable.icon_load_default);
			// 设置图片Uri为空或是错误的时候显示的图片
			builder.showImageForEmptyUri(R.drawable.icon_load_default);
			// 设置图片加载/解码过程中错误时候显示的图片
			builder.showImageOnFail(R.drawable.icon_load_default);
			// Memory and disk caching plus RGB_565 keep memory use down: RGB_565 stores 2 bytes
			// per pixel against 4 for ARGB_8888, so a 100x100 image takes 20,000 bytes instead of
			// 40,000.
			builder.cacheInMemory(true);
			// 设置图片以如何的编码方式显示
			builder.bitmapConfig(Bitmap.Config.RGB_565);
			builder.cacheOnDisk(true);
			// Rotates or flips each image according to its EXIF orientation.
			builder.considerExifParams(true);
			builder.imageScaleType(ImageScaleType.EXACTLY);
			builder.displayer(new SimpleBitmapDisplayer());
			imageOptions = builder.build();
		}
		return imageOptions;
	}

	/**
	 * Differs from the default options in its placeholder image and displayer, and it skips the
	 * considerExifParams step.
	 */
	public static DisplayImageOptions getFadeOptions() {
		if (fadeOptions == null) {
			DisplayImageOptions build = null;
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			// 设置图片在下载期间显示的图片
			builder.showImageOnLoading(R.drawable.cp2);
			// 设置图片Uri为空或是错误的时候显示的图片
			builder.showImageForEmptyUri(R.drawable.cp2);
			// 设置图片加载/解码过程中错误时候显示的图片
			builder.showImageOnFail(R.drawable.cp2);
			builder.cacheInMemory(true);
			// 设置图片以如何的编码方式显示
			builder.bitmapConfig(Bitmap.Config.RGB_565);
			builder.cacheOnDisk(true);
			builder.imageScaleType(ImageScaleType.EXACTLY);
			// Each image fades in over 300 ms after it loads.
			build = builder.displayer(new FadeInBitmapDisplayer(300)).build();
			fadeOptions = build;
		}
		return fadeOptions;
	}

	 /**
	  * Uses the same settings as getImageOptions except that no displayer is set, so the builder's
	  * default displayer applies.
	  */
	 public static DisplayImageOptions getPlainOptions() {
	 if (plainOptions == null) {
	 DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
	 // 设置图片在下载期间显示的图片
	 builder.showImageOnLoading(R.drawable.icon_load_default);
	 // 设置图片Uri为空或是错误的时候显示的图片
	 builder.showImageForEmptyUri(R.drawable.icon_load_default);
	 // 设置图片加载/解码过程中错误时候显示的图片
	 builder.showImageOnFail(R.drawable.icon_load_default);
	 builder.cacheInMemory(true);
	 // 设置图片以如何的编码方式显示
	 builder.bitmapConfig(Bitmap.Config.RGB_565);
	 builder.cacheOnDisk(true);
	 builder.considerExifParams(true);
	 builder.imageScaleType(ImageScaleType.EXACTLY);
	 plainOptions = builder.build();
	 }
	 return plainOptions;
	 }

	/**
	 * 返回用户的订阅ID
	 */
	public final String getSubscriberId() {
		return subscriberId;
	}

	/**
	 * 设置用户偏好参数
	 */
	public final void putUserString(final String key, final String value) {
		// commit writes synchronously and returns only after the change is saved.
		SharedPreferences.Editor editor = userPrefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 获取用户偏好参数
	 * 
	 * @return 默认返回空
	 */
	public final String getUserString(final String key) {
		// Depends on onCreate having opened userPrefs; before that, userPrefs is null and this
		// call throws NullPointerException.
		return userPrefs.getString(key, "");
	}

	public final void putUserBoolean(final String key, final boolean value) {
		SharedPreferences.Editor editor = userPrefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * 返回设备ID
	 */
	public final String getImei() {
		return deviceId;
	}

	/**
	 * 渠道号
	 */
	public final String getPartnerCode() {
		return channel;
	}

	/**
	 * 获取设备参数
	 * 
	 * @return 默认返回空
	 */
	public final String getDeviceString(final String key) {
		return devicePrefs.getString(key, "");
	}

	/**
	 * 设置设备参数
	 */
	public final void putDeviceString(final String key, final String value) {
		SharedPreferences.Editor editor = devicePrefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * @return the appId
	 */
	public final String getAppId() {
		return appId;
	}

	/**
	 * 获取配置信息.<br>
	 * 
	 * @param key
	 *            传入key对象
	 * @return 返回配置信息
	 */
	public final String getProperty(final String key) {
		// Calls ConfigStore.load on each lookup and returns null when it gives no Properties or
		// the key is absent.
		String res = null;
		ConfigStore config = ConfigStore.getInstance(this);
		Properties props = config.load();
		if (props != null) {
			res = props.getProperty(key);
		}
		return res;
	}

	/**
	 * 保存配置信息
	 */
	public final void setProperty(final String key, final String value) {
		// 持久化数据
		ConfigStore config = ConfigStore.getInstance(this);
		// Writes through ConfigStore.put, the same store that getProperty reads through load.
		config.put(key, value);
	}

	/**
	 * 清除用户数据信息
	 */
	public final void clearUserPrefs() {
		// Removes every user key, including "username", so StartActivityService and order
		// notifications then lead to the login screen.
		SharedPreferences.Editor editor = userPrefs.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * @return the userPrefs
	 */
	public final SharedPreferences getUserPrefs() {
		return userPrefs;
	}

	/**
	 * @return the devicePrefs
	 */
	public final SharedPreferences getDevicePrefs() {
		return devicePrefs;
	}

	/**
	 * Disk cache folder for the image loader, set in onCreate; it stays null if native bootstrap
	 * fails.
	 */
	public static File cacheDir;

	@Override
	public void onCreate() {

		super.onCreate();

		// Set first so that getInstance works for anything onCreate calls afterwards.
		instance = this;

		// Both files are private to this app, and renaming either one would leave the values
		// stored under the old name unread.
		userPrefs = getSharedPreferences("weizhic_user", MODE_PRIVATE);
		devicePrefs = getSharedPreferences("weizhic_device", MODE_PRIVATE);
		// 获取设备ID与订阅用户ID

		final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// These telephony reads need the READ_PHONE_STATE permission and throw SecurityException
		// without it.
		this.subscriberId = telephonyManager.getSubscriberId();
		this.deviceId = telephonyManager.getDeviceId();

		//获得versionCode和versionName
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionCode = pi.versionCode;
			versionName = pi.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Returning here leaves ImageLoader without a configuration and cacheDir null.
		if (!Bootstrap.getInstance().initNative(this)) {
			Logger.logError("----------WZMainMgr.getInstance().init() is error-----------");
			return;
		}

		SDKInitializer.initialize(this);

		// StorageUtils gives a folder under external storage when it can write there and otherwise
		// falls back to the app's own cache directory.
		cacheDir = StorageUtils.getOwnCacheDirectory(this, "/weizhi/business/" + "/cache");

		// Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2), and the LRU memory cache
		// holds 2 * 1024 * 1024 = 2,097,152 bytes. Only one size of each image is kept in memory,
		// LIFO loads the most recently requested images first, and getPlainOptions becomes the
		// default.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCache(new UnlimitedDiskCache(cacheDir))
				.tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(getPlainOptions()).writeDebugLogs()
				.build();

		ImageLoader.getInstance().init(config);

		// reason is 0 when storage is usable, 1 when external storage is not mounted, and 2 when
		// ImageSaver.canWriteToDcim returns false; only 0 leads to folder creation.
		int reason = 0;

		String sdStatus = Environment.getExternalStorageState();

		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			// 检测sd是否可用
			reason = 1;
		} else if (!ImageSaver.canWriteToDcim()) {
			// 检测是否可以在SD卡中创建文件夹
			reason = 2;
		}

		if (reason == 0) {
			// Builds the business folder and its download, other, image, media and cache
			// subfolders, creating only those that do not exist yet.
			File sdcard = Environment.getExternalStorageDirectory();
			File dir_obj = null;
			
			dir_obj = new File(sdcard + "/weizhi/business/");
			if (!dir_obj.exists()) {
				dir_obj.mkdirs();
			}
			dir_obj = new File(sdcard + "/weizhi/business/download/");
			if (!dir_obj.exists()) {
				dir_obj.mkdirs();
			}
            dir_obj = new File(sdcard + "/weizhi/business/other/");
			if (!dir_obj.exists()) {
				dir_obj.mkdirs();
			}
			
			dir_obj = new File(sdcard + "/weizhi/business/image/");
			if (!dir_obj.exists()) {
				dir_obj.mkdirs();
			}

			dir_obj = new File(sdcard + "/weizhi/business/media/");
			if (!dir_obj.exists()) {
				dir_obj.mkdirs();
			}

			// This is the folder StorageUtils returned for cacheDir when it chose external
			// storage.
			dir_obj = new File(sdcard + "/weizhi/business/cache/");
			if (!dir_obj.exists()) {// 判断文件夹是否存在
				dir_obj.mkdirs();// 不存在则创建
			}

		}
	}
}

/*
 * Drives a code scanning screen with a manual fallback: the camera preview decodes codes, or the
 * user types a numeric code and submits it. Scanning starts in onResume or from the start button.
 * It calls initCamera directly when the preview surface already exists, or waits for
 * surfaceChanged to report it. Scanning stops on the stop button or in onPause, which close the
 * camera driver and quit the static captureHandler. Constant.diatal carries the stop state across
 * pauses, and "1" keeps onResume from restarting the camera. Each code, typed or decoded, goes to
 * ShopApi.scanQrCode under a tag, and onFinish uses that tag and the reply's code field to open a
 * coupon page or a not-usable page.
 */
package com.zxing.camera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.activity.ScanNoUsefulResultActivity;
import com.cn.talvivex.weizhic.activity_qcode.ShuZiNoUsefulCodeFrag;
import com.cn.talvivex.weizhic.activity_qcode.UsefulCodeFrag;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class ZxingActivity extends BaseActivity implements SurfaceHolder.Callback {

	Camera camera;// 获取的相机
	
	 private ViewfinderView viewfinderView;
	
	IApplication app;
	
	// whether the preview surface is currently available
	private boolean hasSurface;
	/**
	 * Only ever assigned null here, so CaptureActivityHandler is built with null formats, and
	 * characterSet is null as well.
	 */
	private Vector<BarcodeFormat> decodeFormats;

	private boolean playBeep;
	private boolean vibrate;

	/**
	 * Same view as viewfinderView, looked up a second time in onCreate; this reference is the one
	 * the start and stop buttons show and hide.
	 */
	private ViewfinderView viewfinder;
	/**
	 * Last code sent to the server, typed or scanned. couponIntent reads it back as numCode when
	 * the reply arrives, so a newer scan made before then replaces it.
	 */
	String resultText = "";

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	SurfaceHolder surfaceHolder = null;
	SurfaceView surfaceView = null;

	int state = -1;

	private MediaPlayer mediaPlayer;

	private TextView startButton;

	private TextView stopButton;

	private InactivityTimer inactivityTimer;

	private EditText codeInput;
	private RelativeLayout submitLayout;

	/**
	 * Static, so it outlives this instance. Null means no decoding is running, and initCamera only
	 * builds a handler while it is null, which keeps one handler alive at a time.
	 */
	public static CaptureActivityHandler captureHandler;

	private String characterSet;
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zxing_layout);
		CameraManager.init(getApplication());
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		
		startButton = (TextView) findViewById(R.id.tv_satrtcamera);
		stopButton = (TextView) findViewById(R.id.tv_stopcamera);
		codeInput = (EditText) findViewById(R.id.et_numbercode);
		submitLayout = (RelativeLayout) findViewById(
				R.id.relativeLayout_submit);
		
		app = (IApplication) getApplication();
		Log.i("TAG", "OnCreate"+hasSurface);

		viewfinder = (ViewfinderView) findViewById(R.id.viewfinder_view);
		startButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		submitLayout.setOnClickListener(this);
		// Clearing the stop flag lets onResume start the camera on a newly created screen.
		Constant.diatal="";
	}

	/**
	 * Opens the camera on the given surface and starts decoding by creating captureHandler. The
	 * surface must already exist, which is why callers check hasSurface or wait for
	 * surfaceChanged.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			Log.i("TAG", "initCamera"+camera+"firstqcode");
			Log.i("TAG", "\u4e8c\u7ef4\u7801\u626b\u63cf\u8fdb\u5165\u4e86\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			// On an IOException or RuntimeException from openDriver, the method returns before the
			// handler is created, so the preview runs without decoding and no error is shown.
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	/**
	 * Selected a view for user to click
	 * 
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Repeats the start-up steps of onResume, so scanning can resume after the stop button
		// without leaving the screen.
		case R.id.tv_satrtcamera:
			surfaceView.setVisibility(View.VISIBLE);
			viewfinder.setVisibility(View.VISIBLE);
			Constant.diatal="";
			surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
			surfaceHolder = surfaceView.getHolder();
			if (hasSurface) {
				// The surface still exists, so surfaceChanged() won't be
				// called; init the camera here.
				initCamera(surfaceHolder);
			} else {
				// Install the callback and wait for surfaceChanged() to init
				// the camera.
				Log.i("TAG", "initCamera hassurface\u662ffasle----------------------------------");
				surfaceHolder.addCallback(this);
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			}
			Log.i("TAG", "onResume"+hasSurface);

			decodeFormats = null;
			characterSet = null;

			playBeep = true;
			AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
			// The beep is only prepared and played when the ringer is in normal mode; vibration is
			// switched on either way.
			if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
				playBeep = false;
			}
			initBeepSound();
			vibrate = true;

			surfaceView.setVisibility(View.VISIBLE);

			break;
		case R.id.tv_stopcamera:
			// Setting the flag to "1" keeps onResume from reopening the camera when the user comes
			// back from a result page.
			Constant.diatal="1";
			surfaceView.setVisibility(View.INVISIBLE);
			viewfinder.setVisibility(View.GONE);

			CameraManager.get().stopPreview();
			Log.i("TAG", "OnPause"+hasSurface);
			CameraManager.get().closeDriver();
			// quitSynchronously runs before the field is cleared, and clearing it lets the next
			// initCamera create a fresh handler.
			if (captureHandler != null) {
				captureHandler.quitSynchronously();
				captureHandler = null;
			}
			break;
		case R.id.relativeLayout_submit:
	     	
			// The input is trimmed, so a code made only of spaces counts as empty and is rejected
			// before any network check.
			resultText = codeInput.getText().toString().trim();

			if ("".equals(resultText)) {
				showToast("数字代码不能为空");
			} else {
				// 判断网络
				NetworkHelper networkHelper = NetworkHelper.getInstance(this);
				if (!networkHelper.isNetworkConnected()) {
					showToast("网络出现异常");
				} else {
					SharedPreferences share = IApplication.getInstance()
							.getUserPrefs();
					String shopid = share.getString("shopid", "");
					// 扫描数字代码
					httpRequest = ShopApi.scanQrCode(this, shopid, resultText, "digitalcode");
				}

			}
			break;

		default:
			break;
		}

	}

	/**
	 * Handler scan result
	 * 
	 * @param result
	 */
	public final void handleDecode(Result result) {
		// Gives feedback first, then follows the same request path as a typed code, tagged
		// "qrcode"; when offline, only a toast is shown.
		inactivityTimer.onActivity();

		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
		resultText = result.getText();

		// 判断网络
		NetworkHelper networkHelper = NetworkHelper.getInstance(this);
		if (!networkHelper.isNetworkConnected()) {
			showToast("网络出现异常");
		} else {
			SharedPreferences share = IApplication.getInstance()
					.getUserPrefs();
			String shopid = share.getString("shopid", "");

			httpRequest = ShopApi.scanQrCode(this, shopid, resultText, "qrcode");

		}

	}

	/**
	 * Handles replies for both tags: a code of "1" opens the coupon page, "0" opens a not-usable
	 * page, and any other code opens nothing. super.onFinish runs for every reply, successful or
	 * not.
	 */
	@Override
	public void onFinish(boolean succ, String content, String requestId) {

		if (succ) {
			if ("digitalcode".equals(requestId)) {
				try {
					JSONObject json = new JSONObject(content);
					// getString throws when the field is absent, which lands in the catch below
					// and opens no page.
					String code = json.getString("code");
					// json 数据解析
					if ("1".equals(code)) {
						Map<String, String> msg = parseCoupon(content);
						startActivity(couponIntent(msg, "数字代码"));

					} else if ("0".equals(code)) {
						// The not-usable page depends on the tag: typed codes go to
						// ShuZiNoUsefulCodeFrag, scanned ones to ScanNoUsefulResultActivity.
						startActivity(new Intent(ZxingActivity.this, ShuZiNoUsefulCodeFrag.class));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if ("qrcode".equals(requestId)) {

				try {
					JSONObject json = new JSONObject(content);
					String code = json.getString("code");

					if ("1".equals(code)) {
						Map<String, String> msg = parseCoupon(content);
						startActivity(couponIntent(msg, "二维码"));

					} else if ("0".equals(code)) {
						Intent open = new Intent(ZxingActivity.this,
								ScanNoUsefulResultActivity.class);
						startActivity(open);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		super.onFinish(succ, content, requestId);
	}

	/** The coupon page: the coupon's texts and times (s), the code that was read and how it was read. */
	private Intent couponIntent(Map<String, String> msg, String biaoshi) {
		Intent intent = new Intent(ZxingActivity.this, UsefulCodeFrag.class);
		for (String key : new String[] { "title", "body", "endtime", "nowtime" }) {
			intent.putExtra(key, msg.get(key));
		}
		intent.putExtra("numCode", resultText);
		intent.putExtra("biaoshi", biaoshi);
		return intent;
	}

	/**
	 * Reads the four coupon strings from the reply's coupon object. On a JSONException the map
	 * keeps whatever was put before the failure; for example, a coupon without body yields only
	 * title and endtime, and couponIntent then puts null for the missing keys.
	 */
	private static Map<String, String> parseCoupon(String json) {
		
		Map<String, String> couponMap = new HashMap<String, String>();
		try {
			JSONObject obj = new JSONObject(json);
			JSONObject couponObj = (JSONObject) obj.get("coupon");

			couponMap.put("title", couponObj.getString("title"));
			couponMap.put("endtime", couponObj.getString("endtime"));
			couponMap.put("body", couponObj.getString("body"));
			couponMap.put("nowtime", couponObj.getString("nowtime"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return couponMap;

	}

	/**
	 * Exposes the static decoding handler, which is null while scanning is stopped.
	 */
	public static Handler getHandler() {
		return captureHandler;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts scanning only when Constant.diatal is still empty, that is, when the stop
		// button was not the last action.
		if(Constant.diatal.equals("")){
			Log.i("TAG", "二维码扫描" + hasSurface);

			surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
			surfaceHolder = surfaceView.getHolder();
			if (hasSurface) {
				// The surface still exists, so surfaceChanged() won't be
				// called; init the camera here.
				initCamera(surfaceHolder);
			} else {
				// Install the callback and wait for surfaceChanged() to init
				// the camera.
				Log.i("TAG", "initCamera hassurface\u662ffasle----------------------------------");
				surfaceHolder.addCallback(this);
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			}
			Log.i("TAG", "onResume" + hasSurface);
			decodeFormats = null;
			characterSet = null;

			playBeep = true;
			AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
			if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
				playBeep = false;
			}
			initBeepSound();
			vibrate = true;

			surfaceView.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Releases the camera on every pause, whatever the stop flag says, so onResume has to reopen
	 * it. The handler is nulled so that initCamera can build a new one.
	 */
	@Override
	protected void onPause() {
		surfaceView.setVisibility(View.INVISIBLE);
		super.onPause();
		CameraManager.get().stopPreview();
		Log.i("TAG", "OnPause过几分钟。。。。" + hasSurface);
		CameraManager.get().closeDriver();
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		if (isFinishing()) {
		}
	}

	@Override
	protected void onDestroy() {
		Log.i("TAG", "ZxingActivity......................OnDestroy");
		// Stops and closes the camera again and shuts down the inactivity timer, which onPause
		// leaves running.
		CameraManager.get().stopPreview();
		CameraManager.get().closeDriver();
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		CameraManager.get().closeDriver();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.i("TAG", "surfaceChanged"+hasSurface+"firstqcode");
		// surfaceChanged can fire more than once for one surface. The flag makes the camera open
		// only on the first call, and surfaceDestroyed resets it for the next surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		
			Log.i("TAG", "surfaceCreated1"+hasSurface);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.i("TAG", "surfaceCreated"+hasSurface+"getSruface"+holder.getSurface()+"camerra"+camera);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	
		// Cleared so that a later start or onResume waits for surfaceChanged instead of opening
		// the camera on a surface that is gone.
		hasSurface = false;
		Log.i("TAG", "surfaceDestroyed"+hasSurface);
	}

	public final ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public final void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}
	
	/**
	 * Builds the beep player once and keeps it. When the ringer is not normal, no player is made,
	 * but one made earlier stays, and handleDecode then checks playBeep.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				// Plays the beep at a tenth of full volume on both channels.
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A failed load leaves mediaPlayer null, so handleDecode skips the beep and the
				// next start tries to load it again.
				mediaPlayer = null;
			}
		}
	}

}

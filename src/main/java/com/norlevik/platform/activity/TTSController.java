/*
 * Speaks AMapNavi's guidance texts aloud through Android's TextToSpeech. getInstance makes one
 * instance for the whole process, bound to the application context. startSpeaking must run before
 * navigation starts, because it creates the engine and registers the instance as an AMapNavi
 * listener. Of all the listener callbacks, only onGetNavigationText acts: it queues each text for
 * speech.
 */
package com.norlevik.platform.activity;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

import java.util.Locale;

/**
 * 导航语音播报
 */
public class TTSController implements AMapNaviListener, TextToSpeech.OnInitListener {
	private static TTSController ttsManager;
	private Context context;
	private TextToSpeech textToSpeech;

	private TTSController(Context context) {
		// The application context is kept so that this long-lived singleton holds no Activity
		// after that Activity closes.
		this.context = context.getApplicationContext();
	}

	public static synchronized TTSController getInstance(Context context) {
		if (ttsManager == null) {
			ttsManager = new TTSController(context);
		}
		return ttsManager;
	}

	/**
	 * 准备语音并接收导航文字
	 */
	public void startSpeaking() {
		// A second call shuts the old engine down before replacing it, so at most one engine is
		// ever live.
		if (textToSpeech != null) {
			textToSpeech.shutdown();
		}
		textToSpeech = new TextToSpeech(context, this);
		AMapNavi.getInstance(context).setAMapNaviListener(this);
	}

	@Override
	public void onInit(int status) {
		// Chinese is chosen only after a successful init; on failure the language is left unset.
		if (status == TextToSpeech.SUCCESS) {
			textToSpeech.setLanguage(Locale.CHINA);
		}
	}

	/**
	 * QUEUE_ADD puts each text after any still being spoken, so a new instruction does not cut off
	 * the one before it.
	 */
	@Override
	public void onGetNavigationText(int arg0, String arg1) {
		// 播报导航文字
		textToSpeech.speak(arg1, TextToSpeech.QUEUE_ADD, null, null);
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onArrivedWayPoint(int arg0) {
	}

	@Override
	public void onCalculateRouteFailure(int arg0) {
	}

	@Override
	public void onCalculateRouteSuccess() {
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onGpsOpenStatus(boolean arg0) {
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation arg0) {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo arg0) {
	}

	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo arg0) {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onStartNavi(int arg0) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}
}

/*
 * Shows a white splash screen and, on first launch, asks the user to accept the privacy terms
 * before opening StartActivity. Acceptance is remembered in private preferences, so later launches
 * go straight to the game, while a refusal ends the process.
 */
package com.alderen.common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.quicksdk.BaseCallBack;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.Sdk;

public class SplashActivity extends QuickSdkSplashActivity {

    private static final String PREFS_NAME = "SplashActivityPrefs";
    private static final String KEY_PRIVACY_REQUESTED = "privacy_requested";

    @Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

    @Override
	public void onSplashStop() {
        // 检查是否需要展示隐私协议
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean hasRequestedPrivacy = prefs.getBoolean(KEY_PRIVACY_REQUESTED, false);
        
        // The flag is written only in the success callback, so a refused or interrupted dialog
        // appears again on the next launch.
        if (hasRequestedPrivacy) {
            // 已经请求过隐私协议，直接跳转游戏
            jumpGame();
        } else {
            // 未请求过隐私协议，显示隐私协议弹窗
            Sdk.getInstance().showPrivace(this, new BaseCallBack() {
				@Override
				public void onSuccess(Object... arg0) {
                    // 保存已请求过隐私协议的状态
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean(KEY_PRIVACY_REQUESTED, true);
                    editor.apply();
                    
                    // 进入游戏
					jumpGame();
				}

				@Override
				public void onFailed(Object... arg0) {
					// Finishing alone would leave the process alive, so it is also exited when the
					// terms are declined.
					finish();
					System.exit(0);
				}
			});
        }
    }

    private void jumpGame() {
		Intent intent = new Intent(this, StartActivity.class);

		startActivity(intent);

		// Finishing the splash keeps Back from returning to it.
		finish();
    }
}

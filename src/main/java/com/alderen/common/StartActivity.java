/*
 * Hosts the Unity player in a full-screen immersive activity and forwards each overridden
 * lifecycle, result, intent, permission and state callback to WanArtSDK after the superclass
 * handles it. On each resume it wakes any GLSurfaceView in the content tree and sets up notch
 * tracking. On API 28+ this is a window-insets listener attached once that reads the display
 * cutout; below that, a 10-second Timer infers the notch side from the display rotation. Both
 * paths feed onNotchChanged, which informs the Unity "GameManager" object and AndroidTools only
 * when the angle differs from curOrientation. The timer is cancelled in onStop and onDestroy, and
 * the pre-28 path recreates it on the next resume.
 */
package com.alderen.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.alderen.notchtools.NotchTools;
import com.alderen.notchtools.core.NotchProperty;
import com.alderen.notchtools.core.OnNotchCallBack;
import com.alderen.sdk.WanArtSDK;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends UnityPlayerActivity implements OnNotchCallBack {
    /**
     * Holds the last angle sent to Unity. The starting value -1 matches neither 90 nor 270, so the
     * first onNotchChanged call always gets through.
     */
    float curOrientation = -1;

    final String TAG = "Unity";

    /**
     * Set only by startNotchListener and reset to null by stopNotchListener, so null means no
     * timer is running.
     */
    private java.util.Timer notchCheckTimer;

    // 标记是否已初始化刘海监听
    private boolean isInitNotchListener = false;

    /**
     * The superclass sets up the activity first, then its player field is replaced with
     * UnityPlayerCustom, which becomes the content view. The SDK is initialised before its
     * OnCreate is forwarded. Full-screen mode and bar hiding are applied here and again on each
     * focus gain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 替换为重写之后的player客户端
        mUnityPlayer = new UnityPlayerCustom(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        WanArtSDK.Init(this);
        WanArtSDK.OnCreate(savedInstanceState);

        Log.d(TAG, "OnCreate StartActivity");
        NotchTools.getFullScreenTools().fullScreenUseStatus(this, this);
        NotchTools.getFullScreenTools().showNavigation(false);
        hideBottomUIMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
        WanArtSDK.OnStart();
    }

    @Override
    public void onNotchPropertyCallback(NotchProperty notchProperty) {
        Log.d(TAG, "use android notch mode.");
    }

    // Unity侧初始化
    public void initAndroidComponent(){
        // Registration is posted to the UI thread, so this method can be called from a non-UI
        // thread such as Unity's.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 注册电池信息接收器
                AndroidTools.registerBatteryReceiver(StartActivity.this);
            }
        });
    }

    /**
     * 让Player对象接收到Android侧的通知
     */
    public void CustomCallUnityNewIntent(Intent intent){
        mUnityPlayer.newIntent(intent);
    }

    /**
     * Besides forwarding to the SDK, this stops the notch timer and unregisters the battery
     * receiver that initAndroidComponent registers.
     */
    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy StartActivity");
        super.onDestroy();
        stopNotchListener();
        WanArtSDK.OnDestroy();

        // 取消注册
        AndroidTools.unregisterBatteryReceiver(StartActivity.this);
    }

    //Unity生命周期

    @Override
    protected void onPause() {
        super.onPause();
        WanArtSDK.OnPause();
    }

    /**
     * GL views are woken first, then notch tracking is set up: the listener is attached only once
     * on API 28+, and a fresh timer is started on each resume below that. The SDK is notified
     * last.
     */
    @Override
    protected void onResume() {
        super.onResume();
        gamePageRush(this);
        //适配
        SetNotchChangeListener();
        WanArtSDK.OnResume();
    }
    /**
     * Activity返回结果回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WanArtSDK.OnActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WanArtSDK.OnNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Notch polling pauses while the activity is hidden, since onResume starts it again.
        stopNotchListener();
        WanArtSDK.OnStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WanArtSDK.OnRestart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        WanArtSDK.OnBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WanArtSDK.OnConfigurationChanged(newConfig);
    }
    /**
     * 权限申请回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The log indexes grantResults by each permission's position, so it relies on both arrays
        // having the same length.
        for (int i = 0; i < permissions.length; i++) {
            Log.d(TAG,
                  "onRequestPermissionsResult: " + permissions[i] + " grantResults: " + grantResults[i] + "  requestCode " + requestCode);
        }
        WanArtSDK.OnRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full-screen and bar hiding are reapplied only when focus is gained, for example after a
        // dialog closes. The SDK is told in both cases.
        if (hasFocus) {
            //全面屏适配
            NotchTools.getFullScreenTools().fullScreenUseStatus(this);
            hideBottomUIMenu();
        }
        WanArtSDK.OnWindowFocusChanged(hasFocus);
    }
    /**
     * 保存状态、可在OnRestoreInstanceState中获取
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WanArtSDK.OnSaveInstanceState(outState);
    }
    /**
     * 恢复状态的回调
     * @param savedInstanceState
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WanArtSDK.OnRestoreInstanceState(savedInstanceState);
    }

    public void OpenMarket(String url,String packageName){
        return;
    }

    // 设备IMEI，始终返回空
    public String getIMEI() {
        return "";
    }

    // 手机卡IMSI，始终返回空
    public String getIMSI() {
        return "";
    }

    /**
     * 自定义权限监听
     */
    public void requestPermission() {
        // Asks for storage and internet permissions at most once per install. The "request" string
        // flag switches from "false" to "true" only when at least one permission is missing and a
        // request is actually made. If everything is already granted, nothing is stored and a
        // later call can still ask. Request code 200 comes back through
        // onRequestPermissionsResult.
        String[] PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET,
        };
        List<String> permissionsList = new ArrayList<>();
        for (int i = 0; i < PERMISSIONS.length; i++) {
            int permissionResult = PermissionChecker.checkSelfPermission(this, PERMISSIONS[i]);
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(PERMISSIONS[i]);
            }
        }
        SharedPreferences requestPermissionState = getSharedPreferences("requestPermissionState", MODE_PRIVATE);
        String requestName = requestPermissionState.getString("request", "false");
        if ("false".equals(requestName)) {
            if (permissionsList.size() > 0) {
                SharedPreferences.Editor editor = requestPermissionState.edit();
                editor.putString("request", "true");
                editor.apply();
                ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), 200);
            }
        }
    }

    /**
     * 单权限监听
     */
    public void requestSinglePermission(String permission) {
        // Unlike requestPermission, this keeps no once-only flag, so every call with an ungranted
        // permission shows the system request again with the same code 200.
        List<String> permissionsList = new ArrayList<>();
        int permissionResult = PermissionChecker.checkSelfPermission(this, permission);
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
        }
        if (permissionsList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), 200);
        }
    }

    public void startRun(){
        AndroidTools.exitGame();
    }

    private void InitOrientationListener() {
        return;
    }

    private void SetNotchChangeListener(){
        // Nothing is set up if the device reports no notch in its current state.
        boolean hasNotchInScreenCurrentState = NotchTools.getFullScreenTools().hasNotchInScreen_CurrentState();
        if (hasNotchInScreenCurrentState) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 如果已经初始化过监听器，直接返回
                if (isInitNotchListener) {
                    return;
                }
                // The flag is set before the listener is attached, so repeated resumes never stack
                // listeners. It is never reset.
                isInitNotchListener = true;

                getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @Override
                    public android.view.WindowInsets onApplyWindowInsets(View v, android.view.WindowInsets insets) {
                        android.view.DisplayCutout cutout = insets.getDisplayCutout();

                        if (cutout != null) {
                            // A larger left safe inset means the cutout is on the left. For
                            // example, left 80 and right 0 gives onNotchChanged(true), so 270 is
                            // sent; equal insets take the else branch and give 90. Insets without
                            // a cutout change nothing.
                            if (cutout.getSafeInsetLeft() > cutout.getSafeInsetRight()) {
                                onNotchChanged(true);
                            } else {
                                onNotchChanged(false);
                            }
                        }

                        // Passing the insets to the view's own handler keeps the default inset
                        // processing after the side check.
                        return v.onApplyWindowInsets(insets);
                    }
                });
            } else {
                startNotchListener(this);
            }
        }
    }

    /**
     * 启动定时器来检查Notch状态
     */
    public void startNotchListener(final Context context) {
        // 停止之前的定时器
        stopNotchListener();

        // 创建新的定时器
        notchCheckTimer = new java.util.Timer();
        // The task runs on the Timer's own background thread, once immediately and then every
        // 10000 ms. Because of this, onNotchChanged and UnitySendMessage are called off the UI
        // thread on this path.
        notchCheckTimer.scheduleAtFixedRate(new java.util.TimerTask() {
            @Override
            public void run() {
                boolean isNotchOnLeft = isNotchOnLeft(context);
                onNotchChanged(isNotchOnLeft);
            }
        }, 0, 10000); // 10秒执行一次
    }

    /**
     * 停止定时器
     */
    public void stopNotchListener() {
        if (notchCheckTimer != null) {
            notchCheckTimer.cancel();
            notchCheckTimer = null;
        }
    }

    /**
     * 判断刘海是否在左侧
     * @param context 上下文
     * @return true表示刘海在左侧，false表示刘海在右侧
     */
    public boolean isNotchOnLeft(Context context) {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        boolean isLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        // Portrait always counts as left. In landscape, ROTATION_0 and ROTATION_90 give true,
        // while ROTATION_180 and ROTATION_270 give false. For example, landscape at ROTATION_270
        // returns false, which onNotchChanged turns into 90.
        return !isLandscape || rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90;
    }

    /**
     * Notch状态改变时调用
     */
    void onNotchChanged(final boolean isNotchOnLeft) {
        // For example, a first call with true gives 270, which differs from -1, so "270" goes to
        // GameManager.OnChangeDeviceOrientation and AndroidTools, and is stored. A later call with
        // true sends nothing until a false arrives and 90 is sent.
        int rotation = isNotchOnLeft ? 270 : 90;
        Log.d(TAG, "onNotchChanged: " + rotation);
        if (curOrientation != rotation) {
            UnityPlayer.UnitySendMessage("GameManager", "OnChangeDeviceOrientation", String.valueOf(rotation));
            curOrientation = rotation;
            AndroidTools.setDeviceOrientation(rotation);
        }

    }

    /**
     * Called from onCreate and on each focus gain. The window is allowed to extend past the screen
     * limits, and the status and navigation bars are hidden in immersive mode. Any exception is
     * caught and ignored, leaving the window as it was.
     */
    protected void hideBottomUIMenu() {
        try { //隐藏虚拟按键，并且全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                 WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                                       View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                       View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } catch (Exception ex) {
        }
    }

    /**
     * This method is static and needs only an activity. It returns if the content view has no
     * children. It then looks only at the first child, and only if that child is a FrameLayout.
     * Each GLSurfaceView directly inside that child is switched to continuous rendering, resumed
     * and given focus. Other views, and deeper nesting, are left untouched.
     */
    static public void gamePageRush(final Activity activity) {
        //最顶层layout
        final FrameLayout rootContainer = activity.findViewById(android.R.id.content);
        //如果还没有游戏主界面，则不处理
        if (rootContainer.getChildCount() <= 0) {
            return;
        }
        View firstChild = rootContainer.getChildAt(0);
        if (firstChild instanceof FrameLayout) {
            final FrameLayout gameFrameLayout = (FrameLayout) firstChild;
            final int childCount = gameFrameLayout.getChildCount();
            if (childCount > 0) {
                //遍历游戏主界面中的组件，有可能有的游戏主界面中有多个组件
                for (int i = 0; i < childCount; i++) {
                    View child = gameFrameLayout.getChildAt(i);
                    //解开休眠状态的组件
                    if (child instanceof GLSurfaceView) {
                        final GLSurfaceView gameView = (GLSurfaceView) child;
                        gameView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                        gameView.onResume();
                        gameView.setFocusable(true);
                        gameView.setFocusableInTouchMode(true);
                        gameView.requestFocus();
                    }
                }
            }
        }
    }

}

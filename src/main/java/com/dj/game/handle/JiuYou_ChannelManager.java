/*
 * Connects a game's init, login, logout, payment, role reporting, exit and lifecycle calls to the
 * UCGameSdk channel SDK and to a game server reached over HTTP. appInit picks the orientation from
 * the landscape flag, then on the UI thread registers eventReceiver and calls initSdk. The SDK
 * answers through subscribed handlers that set isInit and report to the stored init callback.
 * Login takes two hops: the SDK's login handler stores the session id in mChannelUserInfo, then
 * DJ_HttpInfoTask posts it to the login URL and the reply fills in ids and token. Payment also
 * takes two hops: doStartPay posts an order request, and only a successful reply supplies the sign
 * that startPayAfter sends to the SDK pay call. Callbacks, params and the activity are shared
 * fields that later handlers and HTTP replies read, so each flow needs its starting method called
 * first.
 */
package com.dj.game.handle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.dj.tools.http.DJ_CheckPay;
import com.dj.tools.manager.DJ_ExitCallback;
import com.dj.tools.manager.DJ_GameRoleInfo;
import com.dj.tools.manager.DJ_InitCallback;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_Notice;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserInfoListener;
import com.dj.tools.manager.DJ_UserManagerBase;
import com.dj.tools.manager.DJ_UserVoListener;
import com.dj.tools.manager.DJ_Utils;
import com.dj.tools.utils.DJ_CallBackResult;
import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_DataFromAssets;
import com.dj.tools.utils.DJ_HttpUtils;
import com.dj.tools.utils.DJ_Log;
import com.dj.tools.utils.DJ_ResponseResultVO;
import com.dj.tools.utils.DJ_TransType;
import com.dj.tools.utils.DJ_UserInfoParser;
import com.dj.tools.utils.DJ_UserInfoVo;
import com.dj.tools.utils.UrlRequestCallBack;
import com.dj.tools.utils.message.DJ_ProgressUtil;
import com.dj.tools.utils.message.DJ_ToastUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JiuYou_ChannelManager extends DJ_UserManagerBase implements DJ_UserVoListener,
        DJ_UserInfoListener {
    /**
     * Set true by the logout and account-switch handlers, and false by the login handler; while
     * true, doStartPay returns silently and no pay callback fires.
     */
    private boolean isLogout = false;

    /**
     * Formatted amount built by startPayAfter, e.g. a getAmount of 600 becomes "6.00".
     */
    private String money;// 元

    protected static boolean isAccessTokenValid = true;

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static JiuYou_ChannelManager instance;
    /**
     * Dialog shown by onGotTokenInfo; whichever HTTP callback arrives first dismisses it and sets
     * it to null.
     */
    private ProgressDialog mProgress;

    /**
     * The callback fields are stored by doLogin, doStartPay, appInit and doExitQuit and are read
     * later by SDK handlers and HTTP replies, so the matching entry point must run before its
     * events arrive.
     */
    private DJ_LoginCallBack mLoginCallBack;
    private DJ_PayCallBack mPayCallBack;
    private DJ_InitCallback dj_InitCallback;
    private DJ_ExitCallback mExitCallback;

    /**
     * Overwritten by almost every entry point, so SDK calls made from event handlers use the
     * activity passed in most recently.
     */
    public static Activity mActivity;

    /**
     * Read by the pay branch of startWork and by startPayAfter; handle(resultVO) is applied to it
     * before the SDK pay call.
     */
    private DJ_PayParams mPayParams;
    /**
     * Parsed with Integer.parseInt from the manifest meta DJUC_GAMEID, which throws
     * NumberFormatException on a null or non-numeric value; initChannelDate does not catch that.
     */
    private int ucgameid;
    private UCOrientation orientation;
    /**
     * Set by setRoleData; startWork's pay branch and startPayAfter dereference it, so setRoleData
     * must run before doStartPay.
     */
    private DJ_GameRoleInfo gameRoleInfo;
    private DJ_DataFromAssets dataFromAssets;
    /**
     * The one HTTP task in use: onGotTokenInfo replaces it, cancelling the progress dialog sets it
     * to null, and doStartPay creates one only when it is null.
     */
    private DJ_HttpInfoTask mUserInfoTask;

    /**
     * Carries login state across both hops: the channel token from the SDK login, the user id and
     * token from the server reply, and the channel user id and name. onGotError sets it to null,
     * and onGotUserInfo replaces it with whatever value it receives.
     */
    private DJ_UserInfoVo mChannelUserInfo = new DJ_UserInfoVo();
    private DJ_User localUser;
    /**
     * Copied from appInit; initChannelDate maps true to LANDSCAPE and false to PORTRAIT.
     */
    protected boolean mIsLandscape;
    /**
     * Taken from the "sign" key of a successful order reply and passed unchanged as the pay
     * parameter "sign".
     */
    private String sign;

    private boolean hadDoLogined = false;
    /**
     * Cleared in initChannel just before initSdk and on init failure, and set only by the
     * init-success handler; doLogin does nothing while it is false.
     */
    private boolean isInit = false;
    /**
     * Set only when the launch intent has FLAG_ACTIVITY_BROUGHT_TO_FRONT. Lifecycle callbacks then
     * only log, and onDestroy skips the unregister and the process kill, then clears it.
     */
    public boolean mRepeatCreate = false;
    /**
     * Set to true only when the config value "reLoginEable" is exactly "1"; nothing in this class
     * sets it back to false.
     */
    private boolean reLoginEable = false;
    
    /**
     * Set from the pay params in startPayAfter, and overwritten by the order id the SDK gives when
     * the pay page closes.
     */
    private String checkOrderId;
    private DJ_GameRoleInfo gameRoleMsg;
    private DJ_CheckPay mCheckPay;
    private String TAG = "JiuYou_ChannelManager";


    /**
     * Error-level log line "key---value" under TAG; used only when the role creation time fails to
     * parse.
     */
    private void DJ_Log_E(String key,String value) {
        Log.e(TAG,key+"---"+value);
    }

    /**
     * Warn-level counterpart that every trace line in this class goes through.
     */
    private void DJ_Log_W(String key, String value) {
         Log.w(TAG, key + "---"+ value);
    }

    /**
     * With mChannelUserInfo null, doStartPay shows the server-connection toast until onGotUserInfo
     * stores new user info.
     */
    private void clearLoginResult() {
        mChannelUserInfo = null;
    }

    /**
     * Runs everything on the UI thread, so the SDK is registered and initialised there whatever
     * thread appInit was called from. The init result is not returned here; it arrives later
     * through eventReceiver.
     */
    private void initChannel(final Activity activity, final int gameId, final UCOrientation ucOrientation){
        DJ_Log_W("initChannel","---UCGameSdk.defaultSdk().registerSDKEventReceiver");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Registered before initSdk so that the init result events have a receiver when
                // they arrive.
                UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
                ParamInfo paramInfo = new ParamInfo();
                paramInfo.setGameId(gameId);
                String reLoginValue = DJ_Utils.getConfig(activity, "reLoginEable");
                DJ_Log_W("initChannel", "---reLoginEable:"+reLoginValue);
                // Only the exact string "1" enables the flag; null, empty or any other value
                // leaves it unchanged.
                if (!TextUtils.isEmpty(reLoginValue) && reLoginValue.equals("1")) {
                    reLoginEable = true;
                }
                DJ_Log_W("initChannel", "---str:"+JiuYou_InitActivity.pullupInfo);
                if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                    DJ_Log.d("onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
                    DJ_Log_W("initChannel", "---onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
                    mRepeatCreate = true;
                    // finish() closes the duplicate activity and return skips initSdk, but the
                    // receiver registered above stays registered.
                    activity.finish();
                    return;
                }
                paramInfo.setOrientation(ucOrientation);
                SDKParams sdkParams = new SDKParams();
                sdkParams.put("gameParams", paramInfo);
                // Reset before each initSdk so doLogin waits for a fresh init-success event.
                isInit = false;
                try {
                    DJ_Log_W("initChannel","---UCGameSdk.defaultSdk().initSdk");
                    // An AliLackActivityException here is only logged, so the init callback hears
                    // nothing in that case.
                    UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
                } catch (AliLackActivityException e) {
                    DJ_Log_W("initChannel","---aliLackActivityException："+e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Despite its name, this gathers the settings that init needs: activity, asset data, game id
     * and orientation. It then hands them to initChannel.
     */
    private void initChannelDate(Activity activity) {
        DJ_Log_W("initChannelDate","---");
        mActivity = activity;
        dataFromAssets = new DJ_DataFromAssets(activity);
        // Only a default; the mIsLandscape branch below always overwrites it.
        orientation = UCOrientation.LANDSCAPE;
        ucgameid = Integer.parseInt(DJ_Utils.getManifestMeta(mActivity, "DJUC_GAMEID"));
        DJ_Log_W("initChannelDate","---ucgameid:"+ucgameid);
        DJ_Log_W("initChannelDate","---orientation:"+orientation);
        // This block only logs; the catch handles a failing toString on the asset data.
        try {
            DJ_Log_W("initChannelDate","---mIsLandscape:"+mIsLandscape);
            DJ_Log_W("initChannelDate","---dataFromAssets:"+dataFromAssets.toString());
        } catch (Exception e) {
            DJ_Log_W("initChannelDate", "---初始化参数不能为空");
        }
        if (mIsLandscape) {//横屏
            orientation = UCOrientation.LANDSCAPE;
            DJ_Log_W("initChannelDate","---这里是横屏");
        } else {//竖屏
            orientation = UCOrientation.PORTRAIT;
            DJ_Log_W("initChannelDate","---这里是竖屏");
        }
        DJ_Log_W("initChannelDate","---go to initChannel");
        initChannel(activity, ucgameid, orientation);
    }
    /**
     * Lazily creates the shared instance with no locking, so it should be called from one thread.
     */
    public static JiuYou_ChannelManager getInstance() {
        if (instance == null)
            instance = new JiuYou_ChannelManager();
        return instance;
    }
    /**
     * Called only from the success branch of an order reply. It turns mPayParams, gameRoleInfo,
     * mChannelUserInfo and sign into the SDK's pay parameters. The pay outcome comes back through
     * the pay handlers in eventReceiver.
     */
    private void startPayAfter(final Activity activity) {
        DJ_Log_W("startPayAfter","---");
        mActivity = activity;

        DJ_Log_W("startPayAfter","---调用支付，已获取到参数");
        // Locale.US symbols keep the decimal separator a dot whatever the device locale, where a
        // comma-using locale would otherwise produce "6,00".
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Dividing by 100.0 and formatting with "0.00" maps 600 to "6.00" and 1 to "0.01".
        double amount = mPayParams.getAmount() / 100.0;
        money = df.format(amount);
        checkOrderId = mPayParams.getOrderId();//订单id
        DJ_Log.i("----------------------支付金额：" + money);// 元
        String productname = mPayParams.getProductName();
        // sdkParams需要传入计费参数、订单信息以及加密串
        SDKParams sdkParams = new SDKParams();
        // 以下字段必须传入购买道具信息
        sdkParams.put("callbackInfo", "" + productname);// 回调通知付款结果时原样返回
        // The "" + prefix turns a null field into the text "null" rather than throwing.
        sdkParams.put("roleId", "" + gameRoleInfo.getRoleId());// 游戏内用户角色id
        sdkParams.put("roleName", "" + gameRoleInfo.getRoleName());// 用户角色昵称
        sdkParams.put("grade", "" + gameRoleInfo.getRoleLevel());// 用户角色等级
        sdkParams.put("amount", "" + money);// 金额（元）
        sdkParams.put("serverId", "" + gameRoleInfo.getZoneId());// 服务器区服id
        sdkParams.put("notifyUrl", "" + dataFromAssets.getChannelCallbackUrl());// 支付结果回调给下游的地址
        sdkParams.put("cpOrderId", "" + mPayParams.getOrderId());// 下游生成的订单号
        sdkParams.put("accountId", "" + mChannelUserInfo.getChannelUserId());// 渠道生成的SDK用户id
        sdkParams.put("signType", "MD5");// 加密方式
        sdkParams.put("sign", "" + sign);// 加密串
        DJ_Log_W("startPayAfter","---支付参数："+sdkParams.toString());
        // Pay failures are logged and reported to mPayCallBack with code 1.
        try {
            DJ_Log_W("startPayAfter","---UCGameSdk.defaultSdk().pay");
            // Only the exceptions below are reported at once; every other result comes as SDK
            // events.
            UCGameSdk.defaultSdk().pay(activity, sdkParams);
        } catch (IllegalArgumentException e1) {
            DJ_Log_W("startPayAfter","---illegalArgumentException:"+e1.getMessage());
            e1.printStackTrace();
            // Each of the three failures reports code 1 to the pay callback, so mPayCallBack must
            // be set.
            mPayCallBack.onPayCallback(1, "支付失败");
        } catch (AliLackActivityException e1) {
            DJ_Log_W("startPayAfter","---aliLackActivityException:"+e1.getMessage());
            e1.printStackTrace();
            mPayCallBack.onPayCallback(1, "支付失败");
        } catch (AliNotInitException e1) {
            DJ_Log_W("startPayAfter","---aliNotInitException:"+e1.getMessage());
            e1.printStackTrace();
            mPayCallBack.onPayCallback(1, "支付失败");
        }
    }

    // 更新UI显示
    private void updateUserInfoUi(boolean isLogin) {
        DJ_Log_W("updateUserInfoUi","---");
        // With null or invalid user info no callback is made at all.
        if (mChannelUserInfo != null && mChannelUserInfo.isValid()) {
            localUser = new DJ_User(mChannelUserInfo.getUserId(), mChannelUserInfo.getToken(),
                    mChannelUserInfo.getChannelUserId(), mChannelUserInfo.getChannelUserName(),
                    mChannelUserInfo.getChannelToken());
            // isLogin is true only for a state-0 request, which goes to the login callback; any
            // other state is reported to the user listener as a switch with code 0.
            if (isLogin) {
                mLoginCallBack.onLoginSuccess(localUser);
            } else {
                getUserListener().onSwitchUser(localUser, 0);
            }
        }
    }
    //初始化
    @Override
    public void appInit(Activity activity, boolean isLandscape, DJ_InitCallback initCallback) {

        // Stored before init starts because the init handlers read dj_InitCallback.
        dj_InitCallback = initCallback;
        mIsLandscape = isLandscape;
        mActivity = activity;
        DJ_Log_W("appInit","---");
        
        initChannelDate(mActivity);
    }

    // 退出游戏
    @Override
    public void doExitQuit(Activity activity, DJ_ExitCallback exitCallback) {
        // The exit result arrives through the exit handlers, which call mExitCallback.
        mActivity = activity;
        mExitCallback = exitCallback;
        DJ_Log_W("doExitQuit", "---");
        
        try {
            this.mExitCallback = exitCallback;
            DJ_Log_W("doExitQuit", "---UCGameSdk.defaultSdk().exit");
            UCGameSdk.defaultSdk().exit(mActivity, null);
        } catch (AliNotInitException e) {
        	DJ_Log_W("doExitQuit", "---Exception");
        	// No channel exit page before init: the game quits at once.
        	mExitCallback.onChannelExit();
        } catch (AliLackActivityException ignored) {
        	DJ_Log_W("doExitQuit", "---Exception");
		}
       
    }

    @Override
    public void doLogin(Activity activity, DJ_LoginCallBack loginCallBack) {
        // A login request made before the init-success event is ignored without any callback. When
        // init succeeds, the login call in the init handler depends on hadDoLogined or the app id.
        DJ_Log_W("doLogin", "---");
        mActivity = activity;
        mLoginCallBack = loginCallBack;
        DJ_Log_W("doLogin", "---mIsLandscape："+mIsLandscape);
        DJ_Log_W("doLogin", "---isInit："+isInit);
        if (isInit) {
            try {
                DJ_Log_W("doLogin", "---UCGameSdk.defaultSdk().login");
                // sdk登录接口，可在游戏主界面点击登录的时候调用
                UCGameSdk.defaultSdk().login(mActivity, null);
            } catch (AliNotInitException e) {
                // 未初始化或初始化正在执行时，将抛出该异常
            	DJ_Log_W("doLogin", "---未初始化或正在初始化，异常处理:"+e.getMessage());
                e.printStackTrace();
            } catch (AliLackActivityException e) {
                // 当没有activity，或activity为空时将抛出该异常
            	DJ_Log_W("doLogin", "---activity为空，异常处理:"+e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void doLogout(Activity activity, Object extraInfo) {
        
        // The logout result arrives through the logout handlers; only the success handler sets
        // isLogout and tells the user listener.
        DJ_Log_W("doLogout", "---");
        try {
            DJ_Log_W("doLogout", "---UCGameSdk.defaultSdk().logout");
            UCGameSdk.defaultSdk().logout(activity, null);
        } catch (AliNotInitException e) {
            DJ_Log_W("doLogout", "---aliNotInitException:"+e.getMessage());
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            DJ_Log_W("doLogout", "---aliLackActivityException:"+e.getMessage());
            e.printStackTrace();
        }
    }

    // 支付
    @Override
    public void doStartPay(Activity activity, DJ_PayParams payParams, DJ_PayCallBack payCallBack) {

        
        // Params and callback are stored before the guards, so the order reply and the SDK pay
        // handlers use this call's values.
        DJ_Log_W("doStartPay", "---");
        mActivity = activity;
        mPayParams = payParams;
        mPayCallBack = payCallBack;
        if (isLogout) {
            DJ_Log_W("doStartPay", "---用户已登出");
            return;
        }
        DJ_Log_W("doStartPay", "---请求应用服务器，开始pay支付");
        // Null here after onGotError or after onGotUserInfo received null.
        if (mChannelUserInfo == null) {
            DJ_Log_W("doStartPay", "---服务器连接失败");
            DJ_ToastUtils.show(mActivity, "服务器连接失败");
            return;
        }
        // An empty user id means the server login step has not completed, so no order is
        // requested.
        if (!TextUtils.isEmpty(mChannelUserInfo.getUserId())) {
            // Type 2 selects the pay-order branch in startWork, and the empty token is not used
            // there. A cancelled login dialog drops the task, so a new one is made then.
            if (mUserInfoTask == null) {
                mUserInfoTask = new DJ_HttpInfoTask();
            }
            // startWork does nothing while a request is running, so a second pay request during a
            // pending one is dropped with only a log line.
            mUserInfoTask.startWork(activity, 2, "", this);
        } else {
        	DJ_Log_W("doStartPay", "---dj账号登录失败");
            DJ_ToastUtils.show(mActivity, "dj账号登录失败 ");
        }

    }

    /**
     * This hook and the other lifecycle hooks below only log; none of them forwards anything to
     * the SDK.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        DJ_Log_W("onActivityResult","---");
        if (mRepeatCreate) {
        DJ_Log_W("onActivityResult", "---onActivityResult is repeat activity!");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DJ_Log_W("onConfigurationChanged", "---");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DJ_Log_W("onCreate", "---");
    }

    /**
     * Every destroy that does not come from a repeat create ends the app.
     */
    @Override
    public void onDestroy(Activity activity) {

        DJ_Log_W("onDestroy", "---");
    	if (mRepeatCreate) {
    	DJ_Log_W("onDestroy", "---onDestroy is repeat activity!");
    	mRepeatCreate = false;
    	return;
    	}
    	DJ_Log_W("onDestroy", "---UCGameSdk.defaultSdk().unregisterSDKEventReceiver---Process.killProcess");
    	UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
        // Unregistering first stops SDK events from reaching the receiver; killProcess then ends
        // the whole process, including any pending HTTP request, and no exit callback is made.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Passes a non-null user straight to the login callback, without the server exchange; a null
     * user is ignored.
     */
    @Override
    public void onGotAuthorizationCode(DJ_User user) {
        DJ_Log_W("onGotAuthorizationCode", "---");
        if (user == null) {
            DJ_Log_W("onGotAuthorizationCode","---localXMUser:null---return");
            return;
        } else {
            DJ_Log_W("onGotAuthorizationCode","---localXMUser:"+"localXMUser="+user);
            mLoginCallBack.onLoginSuccess(user);
        }
    }

    /**
     * Any error code clears the stored login result, which makes later pay attempts stop at the
     * null check.
     */
    @Override
    public void onGotError(int code) {
        DJ_Log_W("onGotError", "---");
        clearLoginResult();
    }

    // 根据服务器返回的accesToken获取用户信息
    public void onGotTokenInfo(Activity act, int loginType) {
        DJ_Log_W("onGotTokenInfo", "---");
        mActivity = act;
        mUserInfoTask = new DJ_HttpInfoTask();
        mProgress = DJ_ProgressUtil.showByString(mActivity, "正在请求服务器，请稍候...",
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mUserInfoTask != null) {
                            mUserInfoTask = null;
                        }
                    }
                });

        if (mUserInfoTask != null) {
            DJ_Log_W("onGotTokenInfo","---请求应用服务器，用accessToekn换取UserInfo");
            // startWork does not read its token argument; the login request is built from
            // mChannelUserInfo, which now holds the channel session id. For loginType 0, success
            // reaches onGotUserInfo with isLogin true.
            mUserInfoTask.startWork(act, loginType, mChannelUserInfo.getToken(),
                    this);
        }
    }

    // 用户信息回调
    @Override
    public void onGotUserInfo(DJ_UserInfoVo vo, boolean isLogin) {
        
    	// Dismisses the dialog itself, since this can be called from outside urlRequestEnd.
    	DJ_Log_W("onGotUserInfo", "---");
    	DJ_ProgressUtil.dismiss(mProgress);
        // Stored even when null or invalid, so a failed exchange also discards the earlier user
        // info.
        mChannelUserInfo = vo;
        if (vo == null) {
        	DJ_Log_W("onGotUserInfo", "---未获取到渠道UserInfo");
        } else if (!vo.isValid()) {
        	DJ_Log_W("onGotUserInfo", "---用户信息获取失败");
        }
        updateUserInfoUi(isLogin);
    }

    @Override
    public void onNewIntent(Intent intent) {
        DJ_Log_W("onNewIntent", "---");
    }

    @Override
    public void onPause(Activity activity) {
        DJ_Log_W("onPause", "---");
    	if (mRepeatCreate) {
    		DJ_Log_W("onPause", "---AppActivity:onPause is repeat activity!");
    	}
    }

    @Override
    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        DJ_Log_W("onRequestPermissionsResult", "---");
    }
    
    @Override
    public void onRestart(Activity activity) {
        DJ_Log_W("onRestart", "---");
    	if (mRepeatCreate) {
    		DJ_Log_W("onRestart", "---onRestart is repeat activity!");
    		}
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        DJ_Log_W("onRestoreInstanceState", "---");
    }

    @Override
    public void onResume(Activity activity) {
        DJ_Log_W("onResume", "---");
    	if (mRepeatCreate) {
    	DJ_Log_W("onResume", "---is repeat activity!");
    	return;
    	}
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        DJ_Log_W("onSaveInstanceState", "---");
    }

    @Override
    public void onStart(Activity activity) {
        DJ_Log_W("onStart", "---");
    }

    @Override
    public void onStop(Activity activity) {
        DJ_Log_W("onStop", "---");
    	if (mRepeatCreate) {
    		DJ_Log_W("onStop", "---is repeat activity");
    	}
    }


    /**
     * Builds the role fields into SDK params and submits them when DJ_GameRoleInfo.typeId is 0, 1
     * or 2; any other value submits nothing. Storing gameRoleInfo is also what later pay requests
     * depend on.
     */
    @Override
    public void setRoleData(Activity activity, DJ_GameRoleInfo gameRoleInfo) {
        DJ_Log_W("setRoleData", "---");
        mActivity = activity;
        this.gameRoleInfo = gameRoleInfo;

		 //将roleCreateTime null无法转为数字的赋值为0
		Long CreateTime;
		try {
			// Empty gives 0 and "123" gives 123; "abc" throws NumberFormatException, and the catch
			// below sets 0 instead.
			CreateTime = TextUtils.isEmpty(gameRoleInfo.getCreateTime())?0:Long.valueOf(gameRoleInfo.getCreateTime());
		} catch (Exception e) {
			CreateTime = 0L;
			DJ_Log_E("setRoleData", "---roleCreateTime is err:"+DJ_Utils.getExceptionAllinformation(e));
		}
		 
		SDKParams sdkparams = new SDKParams();
	
	 	sdkparams.put("roleId", gameRoleInfo.getRoleId());//角色ID
		sdkparams.put("roleName", gameRoleInfo.getRoleName());//角色名称
	 	sdkparams.put("zoneId", gameRoleInfo.getZoneId());//角色所在服务器id
     	sdkparams.put("zoneName", gameRoleInfo.getZoneName());//角色所在服务器名称
		sdkparams.put("roleCTime", CreateTime);//创角时间戳
		
        // All three cases submit the same params and handle exceptions the same way; they differ
        // only in their log lines.
        switch (DJ_GameRoleInfo.typeId) {
            case 0: {
                DJ_Log_W("setRoleData", "---enter_server");
            	//通知uc sdk完成数据提交
                try {
    				DJ_Log_W("setRoleData", "---UCGameSdk.defaultSdk().submitRoleData");
    				UCGameSdk.defaultSdk().submitRoleData(mActivity, sdkparams);
    				DJ_Log_W("setRoleData", "---数据已提交，查看数据是否正确，请到开放平台接入联调工具查看");
    			} catch (AliNotInitException e) {
    				DJ_Log_W("setRoleData", "---aliNotInitException:"+e.getMessage());
    				e.printStackTrace();
    			} catch (AliLackActivityException e) {
    				DJ_Log_W("setRoleData", "---aliLackActivityException:"+e.getMessage());
    				e.printStackTrace();
    			}
                break;
            }
            case 1: {
                //通知uc sdk完成数据提交
                try {
    				DJ_Log_W("setRoleData", "---UCGameSdk.defaultSdk().submitRoleData");
    				UCGameSdk.defaultSdk().submitRoleData(mActivity, sdkparams);
    				DJ_Log_W("setRoleData", "---数据已提交，查看数据是否正确，请到开放平台接入联调工具查看");
    			} catch (AliNotInitException e) {
    				DJ_Log_W("setRoleData", "---aliNotInitException:"+e.getMessage());
    				e.printStackTrace();
    			} catch (AliLackActivityException e) {
    				DJ_Log_W("setRoleData", "---aliLackActivityException:"+e.getMessage());
    				e.printStackTrace();
    			}
                break;
            }
            case 2: {
                DJ_Log_W("setRoleData", "---level_up");
                //通知uc sdk完成数据提交
                try {
    				DJ_Log_W("setRoleData", "---UCGameSdk.defaultSdk().submitRoleData");
    				UCGameSdk.defaultSdk().submitRoleData(mActivity, sdkparams);
    				DJ_Log_W("setRoleData", "---数据已提交，查看数据是否正确，请到开放平台接入联调工具查看");
    			} catch (AliNotInitException e) {
    				DJ_Log_W("setRoleData", "---aliNotInitException:"+e.getMessage());
    				e.printStackTrace();
    			} catch (AliLackActivityException e) {
    				DJ_Log_W("setRoleData", "---aliLackActivityException:"+e.getMessage());
    				e.printStackTrace();
    			}
                break;
            }

        }
        DJ_Log_W("setRoleData", "---ROLE_CTIME:"+CreateTime);
       
        DJ_Log_W("setRoleData", "---setExtData:"+gameRoleInfo.toString());

    }

	// 与应用服务器交互，获取登录用户信息或支付订单
	class DJ_HttpInfoTask implements UrlRequestCallBack {
		/**
		 * The context and listener saved by startWork are the ones the HTTP callbacks use.
		 */
		private Activity mContext;
		/**
		 * Type from startWork: 0 or 1 selects login, any other value selects a pay order, and
		 * requestFailed uses the same rule.
		 */
		private int state;
		private DJ_UserInfoListener userInfoListener;
		/**
		 * Set only by urlRequestStart and cleared by urlRequestEnd and urlRequestException;
		 * startWork's guard reads it.
		 */
		public boolean isRunning = false;
		private DJ_HttpUtils mHttpUtils = new DJ_HttpUtils();

		public void startWork(Activity activity, int type, String token,
				DJ_UserInfoListener listener) {
			DJ_Log_W("DJ_HttpInfoTask", "---startWork");
			// While a request is running, the call only logs and the new parameters are discarded.
			if (!isRunning) {
				mContext = activity;
				state = type;
				userInfoListener = listener;
				DJ_UserInfoParser parser = new DJ_UserInfoParser();
				DJ_Log_W("DJ_HttpInfoTask", "---startWork---param1Int:" + type);
				// For example, type 2 from doStartPay takes this pay branch, and type 0 from the
				// login handler skips it.
				if (type != 0 && 1 != type) {
					// 支付下单
					Map<String, String> payMap = DJ_HttpUtils.getPayInfoRequest(mPayParams, mChannelUserInfo);
					JSONObject ext = new JSONObject();
					try {
						ext.put("roleId", gameRoleInfo.getRoleId());
						ext.put("roleName", gameRoleInfo.getRoleName());
						ext.put("grade", gameRoleInfo.getRoleLevel());
						ext.put("callbackInfo", mPayParams.getProductName());
						ext.put("serverId", gameRoleInfo.getZoneId());
						ext.put("notifyUrl", dataFromAssets.getChannelCallbackUrl());
						ext.put("accountId", mChannelUserInfo.getChannelUserId());
					} catch (JSONException e) {
						DJ_ToastUtils.show(activity, "支付参数异常，请重新请求");
						DJ_Log_W("DJ_HttpInfoTask", "---startWork---支付参数异常:" + e.getMessage());
						try {
							ext.put("error", e.toString());
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						e.printStackTrace();
					}
					// The role and channel details travel as one JSON string under the key "Ext".
					payMap.put("Ext", ext.toString());
					// The JSON is only logged. doPost receives payMap itself.
					DJ_Log_W("DJ_HttpInfoTask", "---startWork---payjson:" + new JSONObject(payMap));
					// The result arrives through urlRequestStart, urlRequestEnd or
					// urlRequestException on this task.
					mHttpUtils.doPost(mContext, DJ_Constants.URL_PAY, payMap, this, parser);
					return;
				}
				// 登录
				Map<String, String> loginMap = DJ_HttpUtils.getLoginInfoRequest(mChannelUserInfo);
				DJ_Log_W("DJ_HttpInfoTask", "---startWork---loginjson:" + new JSONObject(loginMap));
				mHttpUtils.doPost(mContext, DJ_Constants.URL_LOGIN, loginMap, this, parser);
				return;
			}
			DJ_Log_W("DJ_HttpInfoTask", "---startWork---登录重新获取工作正在进行");
		}

		@Override
		public void urlRequestEnd(DJ_CallBackResult result) {
			DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd");
			// Cleared first so a new startWork is accepted even when handling below throws.
			isRunning = false;
			if (mProgress != null) {
				DJ_ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}
			try {
				if (result != null && result.obj != null) {
					DJ_ResponseResultVO resultVO = (DJ_ResponseResultVO) result.obj;
					// The reply is dispatched by its transType string, not by state.
					if (resultVO.transType.equals(DJ_TransType.CREATE_USER.toString())) {
						// A notice URL opens DJ_Notice before the code is checked, so it shows on
						// failure too.
						if (!TextUtils.isEmpty(resultVO.notice)) {
							Intent intent = new Intent();
							intent.putExtra("url", resultVO.notice);
							intent.setClass(mActivity, DJ_Notice.class);
							mActivity.startActivity(intent);
						}
						if (resultVO.code == 0) {
							DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---登录接口返回success:" + resultVO.msg);
							mChannelUserInfo.setUserId(resultVO.userId);
							mChannelUserInfo.setToken(resultVO.token);
							// ext must parse as JSON with a "data" object holding "accountId" and
							// "nickName"; a missing key throws JSONException, which the catch
							// below turns into requestFailed and a toast.
							JSONObject data = new JSONObject(resultVO.ext).getJSONObject("data");
							DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---登录接口返回success--ext:" + resultVO.ext);
							String channelUserId = data.getString("accountId");
							String channelName = data.getString("nickName");
							DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---登录接口返回success--channelUserId:" + channelUserId);
							DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---登录接口返回success--channelName:" + channelName);
							// Empty values leave the earlier channel id or name in place.
							if (!TextUtils.isEmpty(channelUserId)) {
								mChannelUserInfo.setChannelUserId(channelUserId);
							}
							if (!TextUtils.isEmpty(channelName)) {
								mChannelUserInfo.setChannelUserName(channelName);
							}
							// State 0 reports a login; any other state, such as 1, reports through
							// onGotUserInfo with isLogin false, which becomes a user switch.
							if (state == 0) {
								userInfoListener.onGotUserInfo(mChannelUserInfo, true);
								return;
							}
							userInfoListener.onGotUserInfo(mChannelUserInfo, false);
							return;
						}
						DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---登录接口返回Fail:" + resultVO.msg);
						if (mProgress != null) {
							DJ_ProgressUtil.dismiss(mProgress);
							mProgress = null;
						}
						// A failure shows the server's code and message in the text, e.g.
						// "登录失败5#msg".
						mLoginCallBack.onLoginFailed(1, "登录失败" + resultVO.code + "#" + resultVO.msg);
						return;
					}
					if (resultVO.transType.equals(DJ_TransType.CREATE_ORDER.toString())) {
						if (resultVO.code == 0) {
							DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---支付接口返回success:" + resultVO.msg);
							DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---订单号:" + resultVO.orderId);
							JSONObject ext = new JSONObject(resultVO.ext);
							// A reply without "sign" throws here; requestFailed then sends code 1
							// to the pay callback because state is not 0 or 1.
							sign = ext.getString("sign");
							mPayParams.handle(resultVO);
							// Pay parameters are built only after handle(resultVO) has run.
							startPayAfter(mContext);
							return;
						}
						DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---支付接口返回fail:" + resultVO.msg);
						if (mProgress != null) {
							DJ_ProgressUtil.dismiss(mProgress);
							mProgress = null;
						}
						mPayCallBack.onPayCallback(1, resultVO.msg);
						return;
					}
					// A transType that matches neither login nor order only logs; no callback
					// fires.
					DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---接口传输错误，非登录也非支付");
					return;
				}
			} catch (Exception e) {
				DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---网络异常，请稍候重试");
				requestFailed("网络异常，请稍候重试");
				DJ_ToastUtils.show(mActivity, "网络异常，请稍候重试");
			}
			// Reached when result or result.obj is null, and also after the catch; in the null
			// case no callback fires.
			DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---result or result.obj is null");
		}

		@Override
		public void urlRequestException(DJ_CallBackResult result) {
			isRunning = false;
			DJ_Log_W("DJ_HttpInfoTask", "---urlRequestException---url:" + result.url);
			DJ_Log_W("DJ_HttpInfoTask", "---urlRequestException---param:" + result.param);
			DJ_Log_W("DJ_HttpInfoTask", "---urlRequestException---backString:" + result.backString);
			DJ_ToastUtils.show(mActivity, "网络异常，请稍候重试");
			requestFailed("网络异常，请稍候重试");
			if (mProgress != null) {
				DJ_ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}
		}

		@Override
		public void urlRequestStart(DJ_CallBackResult result) {
			// This is the only place isRunning is set to true.
			isRunning = true;
		}

		// A pay order's failure goes to the pay callback, a login's to the login callback.
		private void requestFailed(String msg) {
			// For example, state 2 goes to the pay callback, and state 0 or 1 to the login
			// callback.
			if (state != 0 && 1 != state) {
				mPayCallBack.onPayCallback(1, msg);
			} else {
				mLoginCallBack.onLoginFailed(1, msg);
			}
		}
	}

	// sdk的接口回调
	SDKEventReceiver eventReceiver = new SDKEventReceiver() {

		
		// Sets isInit, then may call login. For app id "1035" it calls login and returns before
		// the init callback, both on success and when the activity is missing; only
		// AliNotInitException falls through to onSuccess.
		@Subscribe(event = 1)
        private void onInitSucc() {
           DJ_Log_W("SDKEventReceiver", "onInitSucc---JiuYouSDK初始化成功");
           isInit = true;
          // Nothing in this class sets hadDoLogined to true, so this branch does not run here.
          if (hadDoLogined) {
            try {
            	DJ_Log_W("SDKEventReceiver", "onInitSucc---调起九游登录UCGameSdk.defaultSdk().login");
                // sdk登录接口，可在游戏主界面点击登录的时候调用
                UCGameSdk.defaultSdk().login(mActivity, null);
            } catch (AliNotInitException e) {
                // 未初始化或初始化正在执行时，将抛出该异常
            	DJ_Log_W("SDKEventReceiver", "onInitSucc---未初始化或正在初始化，异常处理："+e.getMessage());
                e.printStackTrace();
            } catch (AliLackActivityException e) {
                // 当没有activity，或activity为空时将抛出该异常
            	DJ_Log_W("SDKEventReceiver", "onInitSucc---activity为空，异常处理:"+e.getMessage());
                e.printStackTrace();
            }
          }
        if(DJ_Utils.getAppId(mActivity).equals("1035")){
        	
        	DJ_Log_W("SDKEventReceiver", "onInitSucc---DJ_Utils.getAppId((Context) JiuYou_ChannelManager.mActivity==1035---重新调起登录");
        	try {
            	// sdk登录接口，可在游戏主界面点击登录的时候调用
            	UCGameSdk.defaultSdk().login(mActivity, null);
            	return;
            } catch (AliNotInitException e) {
            	DJ_Log_W("SDKEventReceiver", "onInitSucc---未初始化或正在初始化，异常处理");
                // 未初始化或初始化正在执行时，将抛出该异常
                e.printStackTrace();
            } catch (AliLackActivityException e) {
            	DJ_Log_W("SDKEventReceiver", "onInitSucc---activity为空，异常处理");
                // 当没有activity，或activity为空时将抛出该异常
                e.printStackTrace();
                return;
            }
        }
        // Null-checked because init events can arrive when appInit did not store a callback.
        if (dj_InitCallback != null) {
        	DJ_Log_W("initChannel", "---sdk初始化成功，回调给研发");
            dj_InitCallback.onSuccess("sdk初始化成功");
        }
       }

        // Clears isInit so doLogin stays ignored, and reports -1 to the init callback.
        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
        	DJ_Log_W("SDKEventReceiver", "onInitFailed---JiuYouSDK初始化失败："+msg);
            isInit = false;
            if (dj_InitCallback != null) {
                dj_InitCallback.onFailed(-1, "初始化失败");
            }

        }

        // Reports code 3 with the in-progress message when an order is delivered; a null order
        // produces no callback, and this handler gives no final result.
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            if (orderInfo != null) {
                DJ_Log_W("SDKEventReceiver", "onCreateOrderSucc---成功提交支付订单，但并不一定支付");
                DJ_Log_W("SDKEventReceiver", "onCreateOrderSucc---getOrderId："+orderInfo.getOrderId());
                DJ_Log_W("SDKEventReceiver", "onCreateOrderSucc---getOrderAmount："+orderInfo.getOrderAmount());
                DJ_Log_W("SDKEventReceiver", "onCreateOrderSucc---getPayWay："+orderInfo.getPayWay());
                DJ_Log_W("SDKEventReceiver", "onCreateOrderSucc---getPayWayName："+orderInfo.getPayWayName());
                DJ_Log_W("SDKEventReceiver", "onCreateOrderSucc---支付处理中");
                mPayCallBack.onPayCallback(3, "支付处理中");
            }
        }

        // Records the order id when there is one and logs; no pay callback is made.
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
        	
            if (orderInfo != null) {
                checkOrderId = orderInfo.getOrderId();
                DJ_Log_W("SDKEventReceiver", "onPayUserExit---支付界面关闭，订单id："+checkOrderId);
            }
            DJ_Log_W("SDKEventReceiver", "onPayUserExit---支付界面关闭");
        }

       // Clears isLogout so pay is allowed again, stores sid as the channel token, and starts the
       // server exchange with type 0, which ends at the login callback.
       @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
        	DJ_Log_W("SDKEventReceiver", "onLoginSucc---JiuYouSDK登录成功");
            isLogout = false;
            mChannelUserInfo.setChannelToken(sid);
            onGotTokenInfo(mActivity, 0);
        }

        // Any SDK login failure reaches the game as code 1.
        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {
        	DJ_Log_W("SDKEventReceiver", "onLoginFailed---JiuYouSDK登录失败："+msg);
            mLoginCallBack.onLoginFailed(1,"登录失败");
        }

        // Sets isLogout, so doStartPay stops, and tells the user listener with code 0.
        @Subscribe(event = 13)
        private void onLogoutSucc() {
        	DJ_Log_W("SDKEventReceiver", "onLogoutSucc---注销成功");
            isLogout = true;
            getUserListener().onLogout(0, "注销成功");

        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
        	DJ_Log_W("SDKEventReceiver", "onLogoutFailed---登出失败");
        }

        // Needs doExitQuit to have stored mExitCallback.
        @Subscribe(event = 15)
        private void onExit(String msg) {
        	DJ_Log_W("SDKEventReceiver", "onExit---退出游戏成功："+msg);
            mExitCallback.onChannelExit();
        }

        // Only logs; the game keeps running and no callback is made.
        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
        	DJ_Log_W("SDKEventReceiver", "onExitCanceled---取消退出，请继续游戏："+msg);
        }

        // 收到切换账号请求时登出当前账号
        @Subscribe(event = 23)
        private void onAccountSwitchRequest(String msg) {
        	DJ_Log_W("SDKEventReceiver", "onAccountSwitchRequest---监听ON_ACCOUNT_SWITCH_REQUEST");
            // Set before the logout call, so pay stays blocked even if logout throws; a successful
            // logout then reaches the user listener through the logout handler.
            isLogout = true;
            try {
            	DJ_Log_W("SDKEventReceiver", "onAccountSwitchRequest---调用UCGameSdk.defaultSdk().logout");
                UCGameSdk.defaultSdk().logout( mActivity, null);
            } catch (AliNotInitException e) {
            	DJ_Log_W("SDKEventReceiver", "onAccountSwitchRequest---aliNotInitException："+e.getMessage());
                e.printStackTrace();
            } catch (AliLackActivityException e) {
            	DJ_Log_W("SDKEventReceiver", "onAccountSwitchRequest---aliLackActivityException:"+e.getMessage());
                e.printStackTrace();
            }

        }

    };

}

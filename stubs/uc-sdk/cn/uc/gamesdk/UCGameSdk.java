package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the channel SDK, a sign-in and billing service that can't be had here. It keeps the
 * SDK's state (init, the signed-in account) and answers each call as the SDK does: through the
 * registered receivers' {@link Subscribe} methods, posted to the main looper after the call has
 * returned. Its pay answers unpaid (the pay page closed) unless a test's own call sets it paid.
 */
public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static UCGameSdk sdk;

    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private boolean inited = false;
    private String sid;
    private int orders = 0;
    private boolean paid = false;

    public static UCGameSdk defaultSdk() {
        if (sdk == null)
            sdk = new UCGameSdk();
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        Log.i(TAG, "initSdk: " + params);
        if (activity == null) {
            throw new AliLackActivityException();
        }
        ParamInfo paramInfo = (ParamInfo) params.get("gameParams");
        inited = paramInfo != null && paramInfo.getGameId() > 0;
        dispatch(inited ? 1 : 2, inited ? null : "game id is not valid");
    }

    public void login(Activity activity, SDKParams params)
            throws AliNotInitException, AliLackActivityException {
        check("login", activity, params);
        // Here login opens no sign-in page and at once makes a random 32-hex-character sid,
        // replacing any earlier one, whereas the channel SDK has the player sign in on its own
        // screen.
        sid = UUID.randomUUID().toString().replace("-", "");
        dispatch(4, sid);
    }

    public void logout(Activity activity, SDKParams params)
            throws AliNotInitException, AliLackActivityException {
        check("logout", activity, params);
        boolean signedIn = sid != null;
        sid = null;
        dispatch(signedIn ? 13 : 14, null);
    }

    public void pay(Activity activity, SDKParams params)
            throws AliNotInitException, AliLackActivityException, IllegalArgumentException {
        check("pay", activity, params);
        // This stub only checks that these four params are present and not empty and never checks
        // the sign's value, while the channel SDK verifies the sign for the order.
        for (String name : new String[] {"amount", "cpOrderId", "accountId", "sign"}) {
            if (params.get(name) == null || params.get(name).toString().isEmpty()) {
                throw new IllegalArgumentException(name + " is missing");
            }
        }
        float amount = Float.parseFloat(params.get("amount").toString());
        orders++;
        if (paid) {
            dispatch(7, new OrderInfo("uc" + orders, amount, 1, "stand-in pay"));
        } else {
            dispatch(8, new OrderInfo("uc" + orders, amount, -1, null));
        }
    }

    public void exit(Activity activity, SDKParams params)
            throws AliNotInitException, AliLackActivityException {
        check("exit", activity, params);
        dispatch(15, "exit");
    }

    public void submitRoleData(Activity activity, SDKParams params)
            throws AliNotInitException, AliLackActivityException {
        check("submitRoleData", activity, params);
    }

    /**
     * Makes pay answer paid (true) or unpaid (false). Only a test's own call sets it.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * Hands an event to the receivers' method marked with its number, on the main thread. The
     * SDK's own screens (account switch, cancelled exit) start their events here too.
     */
    public void dispatch(final int event, final Object arg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "event " + event + ": " + arg);
                for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
                    for (Method method : receiver.getClass().getDeclaredMethods()) {
                        Subscribe subscribe = method.getAnnotation(Subscribe.class);
                        if (subscribe == null || subscribe.event() != event) {
                            continue;
                        }
                        try {
                            method.setAccessible(true);
                            if (method.getParameterTypes().length == 0) {
                                method.invoke(receiver);
                            } else {
                                method.invoke(receiver, arg);
                            }
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                        }
                    }
                }
            }
        });
    }

    private void check(String call, Activity activity, SDKParams params)
            throws AliNotInitException, AliLackActivityException {
        Log.i(TAG, call + ": " + params);
        if (activity == null) {
            throw new AliLackActivityException();
        }
        if (!inited) {
            throw new AliNotInitException();
        }
    }
}

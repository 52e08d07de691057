/*
 * onCreate wires the five buttons to onClick and takes the manager singleton. It sets the user
 * listener before forwarding onCreate and calling appInit. Each button makes one manager call, and
 * every callback writes to the same text view, so only the latest result is visible. Each
 * lifecycle method forwards to the manager after its super call.
 */
package com.garlatia.ds;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dj.game.handle.JiuYou_ChannelManager;
import com.dj.tools.manager.DJ_ExitCallback;
import com.dj.tools.manager.DJ_GameRoleInfo;
import com.dj.tools.manager.DJ_InitCallback;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserListener;

/**
 * The game's screen: its buttons call the channel manager, and user_info_text shows each
 * callback's result. Every lifecycle call is passed on to the manager.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * This is the singleton from getInstance, the same object the tests reach directly.
     */
    private JiuYou_ChannelManager manager;
    private TextView userInfoText;

    /**
     * Kept in a field, so every login tap hands over the same callback object.
     */
    private final DJ_LoginCallBack loginCallBack = new DJ_LoginCallBack() {
        @Override
        public void onLoginSuccess(DJ_User user) {
            show("onLoginSuccess: " + user);
        }

        @Override
        public void onLoginFailed(int code, String msg) {
            show("onLoginFailed: " + code + " " + msg);
        }
    };

    private final DJ_PayCallBack payCallBack = new DJ_PayCallBack() {
        @Override
        public void onPayCallback(int code, String msg) {
            show("onPayCallback: " + code + " " + msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_demo_game_activity);
        userInfoText = findViewById(R.id.user_info_text);
        // One listener serves all five buttons; onClick tells them apart by view id.
        for (int id : new int[] {R.id.login_button, R.id.up_role_button, R.id.pay_button,
                R.id.logout_button, R.id.exit_button}) {
            findViewById(id).setOnClickListener(this);
        }
        manager = JiuYou_ChannelManager.getInstance();
        // The listener is set before init, so the manager already has it when a logout or a switch
        // is reported.
        manager.setUserListener(new DJ_UserListener() {
            @Override
            public void onSwitchUser(DJ_User user, int code) {
                show("onSwitchUser: " + user + " " + code);
            }

            @Override
            public void onLogout(int code, String msg) {
                show("onLogout: " + code + " " + msg);
            }
        });
        // The manager gets onCreate before appInit, following the activity's own order.
        manager.onCreate(savedInstanceState);
        // false means portrait, which the init test sees as orientation=PORTRAIT.
        manager.appInit(this, false, new DJ_InitCallback() {
            @Override
            public void onSuccess(String msg) {
                show("onSuccess: " + msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                show("onFailed: " + code + " " + msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_button) {
            manager.doLogin(this, loginCallBack);
        } else if (id == R.id.up_role_button) {
            // Fixed demo role. The creation time is in whole seconds, for example 1234567 ms
            // becomes "1234".
            manager.setRoleData(this, new DJ_GameRoleInfo("10001", "剑客", "10", "1", "一区",
                    String.valueOf(System.currentTimeMillis() / 1000)));
        } else if (id == R.id.pay_button) {
            // 600 fen is 6.00 yuan. The game's order id is "game" plus the current milliseconds,
            // and the pay test shows the SDK receiving the server's DJ id instead.
            manager.doStartPay(this, new DJ_PayParams(600, "game" + System.currentTimeMillis(), "60钻石"),
                    payCallBack);
        } else if (id == R.id.logout_button) {
            // No extra info is passed on logout.
            manager.doLogout(this, null);
        } else if (id == R.id.exit_button) {
            // finish runs only inside the callback, so an exit that is cancelled leaves the game
            // open.
            manager.doExitQuit(this, new DJ_ExitCallback() {
                @Override
                public void onChannelExit() {
                    show("onChannelExit");
                    finish();
                }
            });
        }
    }

    /**
     * Replaces the previous text rather than adding to it.
     */
    private void show(String result) {
        userInfoText.setText(result);
    }

    @Override
    protected void onStart() {
        // Like every forward below, this runs after super, so the manager sees the activity
        // already in its new state.
        super.onStart();
        manager.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        manager.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        manager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        manager.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        manager.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tests show that the manager then ends the process, except when this screen was a
        // repeated launch.
        manager.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        manager.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        manager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only for the changes this activity declares it handles itself. For any other change
        // the activity is recreated, and the manager gets onDestroy and then onCreate.
        super.onConfigurationChanged(newConfig);
        manager.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        manager.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        manager.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager receives the activity, as with onActivityResult, so it can react to the
        // grant.
        manager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}

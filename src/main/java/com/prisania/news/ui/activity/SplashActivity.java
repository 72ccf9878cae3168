/*
 * Shows the splash layout, then on every resume asks PushManager to fetch when the device is
 * online and hands off to the main screen through Navigator.
 */
package com.prisania.news.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisania.lib.control.BaseActivity;

import com.prisania.news.R;

import app.core.Navigator;
import app.core.PushManager;
import util.ConnectivityChecker;

public class SplashActivity extends BaseActivity{
    @BindView(R.id.lbl_message)
    TextView lbl_message;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        initExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Offline, the fetch is skipped but applyStartupSettings still runs, so the main screen
        // opens either way.
        if(ConnectivityChecker.isConnected(this)){
            PushManager.fetchAll();
        }
        applyStartupSettings();
    }

    private void initExtras(){

    }

    /**
     * This runs from onResume, not onCreate, so each return to this activity opens the main screen
     * again.
     */
    private  void applyStartupSettings(){
        Navigator.openMain(this , true );
    }
}

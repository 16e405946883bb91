/*
 * Application entry point that installs multidex support and then sets up the shared global
 * settings and core library when the process starts.
 */
package com.jd.lib.jdlivelist;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.weltetia.common.auraSetting.AuraGlobalSetting;
import com.weltetia.corelib.CoreLibGateWay;

public class JDLiveListApplication extends Application
{
    
    @Override
    public void onCreate()
    {
        
        super.onCreate();
        AuraGlobalSetting.initJdMallBaseApplication(this);
        CoreLibGateWay.init(true);
    }
    
    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so MultiDex is installed before the initializers
        // in onCreate load their classes.
        MultiDex.install(base);
    }
    
    
}

/*
 * Reports whether the device has an active network that is both available and connected, through
 * one eagerly created shared instance. Callers get it from getInstance and then call isConnected,
 * which queries the system connectivity service again on every call and stores the answer in the
 * shared connected field.
 */
package com.pritetia.strategicmanagement;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {

 private static ConnectivityChecker instance = new ConnectivityChecker();


    ConnectivityManager connectivityManager;

    boolean connected = false;

    /**
     * The context argument is ignored, and every call returns the same instance.
     */
    public static ConnectivityChecker getInstance(Context ctx)
    {
        return instance;
    }

    public boolean isConnected(Context ctx){
        try{
            connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected())
                connected = true;
            else
                connected = false;
        }catch(Exception e){
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity",e.toString());
        }
        // If the lookup throws, connected is not updated, so this returns the result of the last
        // call that succeeded, or false if none has.
        return connected;
    }

}

/*
 * Reacts to a broadcast by checking whether mobile or Wi-Fi is connected or connecting. If either
 * is, it replays the requests MainActivity collected in offlineRequests through ApiClient, then
 * empties that list and dismisses the activity's error dialog. Nothing is done while offline, and
 * nothing is replayed when no MainActivity instance is current.
 */
package de.seltevik.fournetplayersapp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.volley.Request;

import de.seltevik.fournetplayersapp.MainActivity;

import unnamed.ApiClient;

public class UpdateReceiver extends BroadcastReceiver {

    public static final String TAG = UpdateReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isConnected = false;
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getNetworkInfo returns null for a network type the device does not support, which the
        // null checks cover.
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile != null && mobile.isConnectedOrConnecting()) {
            isConnected = true;
        }

        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null && wifi.isConnectedOrConnecting()) {
            isConnected = true;
        }

        if(isConnected){
            Log.i(TAG,"connected");
            MainActivity activity = MainActivity.getCurrentInstance();
            if(activity!=null){
                Log.w(TAG,"Handle no internet Requests");

                if(!activity.offlineRequests.isEmpty()){

                    for (Request request : activity.offlineRequests) {
                        ApiClient.getInstance(activity).addExternalRequest(request, MainActivity.class);

                    }
                    // Clearing only after the loop keeps the collection unchanged while it is
                    // iterated, and stops the same requests being sent again on the next
                    // connectivity broadcast.
                    activity.offlineRequests.clear();
                    activity.getErrorDialog().dismiss();
                }

            }else{
                Log.w(TAG,"Can't handle 'no internet requests'. Activity is not set");
            }
        }else{
            Log.i(TAG,"not connected");
        }

    }
}

/*
 * Opens Main_Activity_V1 from the given Context with a plain explicit intent that carries no
 * extras.
 */
package com.pelvonix.smp.service;

import android.content.Context;
import android.content.Intent;

import com.pelvonix.smp.activity.Main_Activity_V1;

public class MainIntentService {
    public void starthome(Context activity){
        Intent mainactivityIntent = new Intent(activity, Main_Activity_V1.class);
        activity.startActivity(mainactivityIntent);
    }
}

/*
 * Collects extras in one Bundle and launches an activity for a result with them. The put methods
 * fill the bundle, and start copies it into the held Intent, sets the target class and calls
 * startActivityForResult.
 */
package com.pelvonix.smp.activity.intent;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public class IntentSever {
	
	Bundle bundle =new Bundle();
	Intent intent=new Intent();
	public IntentSever(){
		// Intent.putExtras copies the bundle's entries at call time, so later puts reach the
		// intent only through the putExtras call inside start.
		intent.putExtras(bundle);
	}
	
	public void putSerializable(String key, Serializable value){
		bundle.putSerializable(key, value);
	}
	public boolean isEmpty() {
		return bundle.isEmpty();
	}
	public void putDouble(String key, double value) {
		bundle.putDouble(key, value);
	}

	public void putInt(String key, int value) {
		bundle.putInt(key, value);
	}

	public void putString(String key, String value) {
		bundle.putString(key, value);
	}
	
	public void start(Activity context,Class cls){
		start(context,cls,0);
	}
	public void start(Activity context,Class cls,int requestCode) {
		intent.setComponent(new ComponentName(context, cls));
		intent.putExtras(bundle);
		context.startActivityForResult(intent, requestCode);
	}

}

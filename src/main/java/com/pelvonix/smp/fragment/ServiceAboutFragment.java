/*
 * Displays a static service description page bundled in the app's assets, loading the local HTML
 * file into a WebView each time the view is created.
 */
package com.pelvonix.smp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelvonix.smp.R;

public class ServiceAboutFragment extends Fragment {

    private WebView wv_service_content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_service_about, null);
        wv_service_content = ((WebView) view.findViewById(R.id.wv_service_content));
        wv_service_content.loadUrl("file:///android_asset/servicebaout.html");

        return view;
    }
}

/*
 * Shows an address entry panel with three controls: cancel closes it, confirm closes it and hands
 * the typed text to a registered SelectorFragmentSucces, and the clear icon empties the field.
 * onCreateView routes every click through one onClick switch. init must store the activity's
 * support FragmentManager before any click, because both close paths pop its back stack. The soft
 * keyboard is hidden before each close.
 */
package com.pelvonix.smp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelvonix.smp.R;

public class SelectorFragment extends Fragment implements View.OnClickListener {
    private FragmentManager fragmentManager;
    private EditText et_address;
    private SelectorFragmentSucces selectorFragmentSucces;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_selecter, null);
        // The root view gets this listener too, but its id matches no case, so a tap there does
        // nothing. Making the root clickable keeps the touch from reaching views underneath.
        view.setOnClickListener(this);
        init();
        initView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_selecter:
                hidinKeybode();
                fragmentManager.popBackStack();
                break;
            case R.id.tv_suer:
                hidinKeybode();
                // The fragment is popped before the text is read. selectorFragmentSucces must
                // already be set, or this line fails on a null reference.
                fragmentManager.popBackStack();
                selectorFragmentSucces.setdata(et_address.getText().toString());
                break;
            case R.id.im_clear_edit:
                et_address.setText("");
                break;
        }
    }

    private void init() {
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    private void initView(View view) {
        view.findViewById(R.id.tv_cancel_selecter).setOnClickListener(this);
        view.findViewById(R.id.tv_suer).setOnClickListener(this);
        view.findViewById(R.id.im_clear_edit).setOnClickListener(this);
        et_address = (EditText) view.findViewById(R.id.et_address);
    }

    public interface SelectorFragmentSucces {
        void setdata(String data);
    }


    public void setSelectorFragmentSucces(SelectorFragmentSucces selectorFragmentSucces) {
        this.selectorFragmentSucces = selectorFragmentSucces;
    }

    private void hidinKeybode() {
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input manager reports et_address as the active input
        // target.
        if (manager.isActive(et_address)) {
            manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

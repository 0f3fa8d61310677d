/*
 * Shows the given options as a titled list and reports the chosen option's text to the listener.
 * The options travel in the fragment arguments, so they are restored when the system recreates the
 * fragment.
 */
package com.pelvonix.smp.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.ArrayList;

/**
 * 选择性别: a list of the options; a pick is passed to the listener.
 */
public class PickSexDialog extends DialogFragment {
    private static final String KEY_OPTIONS = "options";
    private OnSexPickedListener listener;

    public interface OnSexPickedListener {
        void onSexPicked(String sex);
    }

    /**
     * Use this factory rather than the constructor, so that the options land in the arguments
     * bundle that onCreateDialog reads.
     */
    public static PickSexDialog newInstance(ArrayList<String> options) {
        PickSexDialog dialog = new PickSexDialog();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_OPTIONS, options);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnPickListener(OnSexPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<String> options = getArguments().getStringArrayList(KEY_OPTIONS);
        return new AlertDialog.Builder(getActivity()).setTitle("性别")
                .setItems(options.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // which is the index in the list as shown, so options.get(which) is the
                        // tapped text. The dialog closes after a pick.
                        if (listener != null) listener.onSexPicked(options.get(which));
                    }
                }).create();
    }
}

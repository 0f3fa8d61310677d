/*
 * Binds tvCarControl and tvAddress on the car-control fragment and wires a debounced click from
 * tv_car_control to carControl(). unbind() clears both fields and the listener, and it may be
 * called only once.
 */
package com.pelvonix.smp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

/**
 * Binds the car-control views of OffCarCarControlFragment; tv_car_control calls carControl().
 */
public class OffCarCarControlFragment_ViewBinding<T extends OffCarCarControlFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind() can remove the click listener it set.
     */
    private View carControlView;

    public OffCarCarControlFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view = finder.findRequiredView(source, R.id.tv_car_control, "field 'tvCarControl' and method 'carControl'");
        target.tvCarControl = finder.castView(view, R.id.tv_car_control, "field 'tvCarControl'", TextView.class);
        carControlView = view;
        // The debouncing listener drops taps that follow too closely, so carControl() is not run
        // twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.carControl();
            }
        });
        target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCarControl = null;
        target.tvAddress = null;

        // Removing the listener drops its reference to the target, so the view no longer holds the
        // fragment.
        carControlView.setOnClickListener(null);
        carControlView = null;

        this.target = null;
    }
}

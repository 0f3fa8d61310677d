/*
 * ButterKnife view binding for the main screen. The constructor looks up eight views by id and
 * writes them into the target's fields: the title, the navigation radio group with its two
 * buttons, the navigation layout, the user avatar, the drawer layout and the map view. unbind sets
 * the same eight fields to null and clears the target.
 */
package com.pelvonix.smp.activity;

import android.support.v4.widget.DrawerLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ui.CircleImageView;
import com.pelvonix.smp.ui.DrawableCenterRadioButton;

public class SpecialMainActivityBinding<T extends SpecialMainActivity> implements Unbinder {
  protected T target;

  public SpecialMainActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails fast with the quoted field name when a view is missing or
    // mistyped, so the layout must contain every one of these ids.
    target.activityTitle = finder.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'activityTitle'", TextView.class);
    target.group = finder.findRequiredViewAsType(source, R.id.group_navigation, "field 'group'", RadioGroup.class);
    target.rbtnDrive = finder.findRequiredViewAsType(source, R.id.rbtn_drive, "field 'rbtnDrive'", DrawableCenterRadioButton.class);
    target.rbtnSpecial = finder.findRequiredViewAsType(source, R.id.rbtn_special, "field 'rbtnSpecial'", DrawableCenterRadioButton.class);
    target.layNavigation = finder.findRequiredViewAsType(source, R.id.lay_navigation, "field 'layNavigation'", LinearLayout.class);
    target.userface = finder.findRequiredViewAsType(source, R.id.userface, "field 'userface'", CircleImageView.class);
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.main_drawlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityTitle = null;
    target.group = null;
    target.rbtnDrive = null;
    target.rbtnSpecial = null;
    target.layNavigation = null;
    target.userface = null;
    target.drawerLayout = null;
    target.mapView = null;

    // Dropping the target lets this binding stop holding the activity and its views.
    this.target = null;
  }
}

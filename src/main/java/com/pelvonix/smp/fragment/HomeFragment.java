package com.pelvonix.smp.fragment;

/**
 * 首页: MainActivity's first page, the station map.
 */
public class HomeFragment extends MapFragment {
}

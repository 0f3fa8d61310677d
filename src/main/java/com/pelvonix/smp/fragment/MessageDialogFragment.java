/*
 * Shows pushed messages as pages of a ViewPager inside a dialog, with a row of dot indicators when
 * there is more than one message. newInstance keeps the messages and context in fields, and also
 * stores a serialized copy of the messages in the arguments. When the fields are null,
 * onCreateView falls back to the arguments and the host activity. Tapping a message marks it read,
 * opens its URL in a web view and closes the dialog; the close icon only dismisses.
 */
package com.pelvonix.smp.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.PushMsgPagerAdapter;
import com.pelvonix.smp.business.DataBusiness;
import com.pelvonix.smp.business.MessageBusiness;
import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息的dialog
 */
public class MessageDialogFragment extends DialogFragment implements PushMsgPagerAdapter
		.PushMsgListener {

	public static final String TAG = "MessageDialogFragment";

	/**
	 * Used for the dp-to-pixel margin of the dots and to create the dot ImageViews.
	 */
	private Context context;

	@BindView(R.id.vp_main_page)
	ViewPager vpMainPage;

	@BindView(R.id.iv_close_msg_dialog)
	ImageView ivCloseMsgDialog;

	@BindView(R.id.ll_main_page)
	LinearLayout llMainPage;

	private PushMsgPagerAdapter adapter;

	private List<PushMsg> messages;

	/**
	 * Holds one dot per message in page order. It stays empty when there is a single message,
	 * which makes onPageSelected do nothing.
	 */
	List<ImageView> dotViews;


	/**
	 * messages is also kept in the arguments, so a dialog the system recreates reads it back there.
	 * messages must be non-null because onCreateView reads its size.
	 */
	public static MessageDialogFragment newInstance(Context context, List<PushMsg> messages) {
		Bundle args = new Bundle();
		args.putSerializable("messages", new ArrayList<PushMsg>(messages));
		MessageDialogFragment fragment = new MessageDialogFragment();
		fragment.setArguments(args);
		fragment.context = context;
		fragment.messages = messages;
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable
	ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Window features must be requested before the dialog gets its content, so this comes
		// before inflation.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Color 0 is fully transparent, so only the inflated layout's own drawing shows.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

		View rootView = inflater.inflate(R.layout.layout_main_page_msg, container);
		ButterKnife.bind(this, rootView);
		// 系统重建时字段为空, 从参数和所在的activity取回
		if(messages == null) messages = (List<PushMsg>) getArguments().getSerializable("messages");
		if(context == null) context = getActivity();

		List<View> views = new ArrayList<View>();
		// Inflates one page view per message; the adapter receives views and messages as parallel
		// lists of equal size.
		for(int i = 0, size = messages.size(); i < size; i++) {
			View childView = inflater.inflate(R.layout.adapter_push_msg, null);
			views.add(childView);
		}
		adapter = new PushMsgPagerAdapter(getActivity(), views, messages, this);
		vpMainPage.setAdapter(adapter);

		dotViews = new ArrayList<>();

		// A single message gets no indicator row.
		if(messages.size() > 1) {
			LinearLayout.LayoutParams imgParmas = new LinearLayout.LayoutParams(ViewGroup
					.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// All dots share this one LayoutParams instance; 5dp on each side puts 10dp between
			// neighbouring dots.
			int margin = DensityUtils.dpToPx(context, 5f);
			imgParmas.setMargins(margin, 0, margin, 0);
			for(int i = 0, size = messages.size(); i < size; i++) {
				ImageView imageView = new ImageView(context);
				imageView.setImageResource(R.drawable.selector_circle);
				// Page 0 is shown first, so only the first dot starts selected.
				imageView.setSelected(i == 0);
				imageView.setLayoutParams(imgParmas);
				dotViews.add(imageView);
				llMainPage.addView(imageView);
			}
		}

		setListeners();
		return rootView;
	}

	private void setListeners() {
		ivCloseMsgDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		vpMainPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int
					positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Selects only the dot at position, e.g. with three messages and page 2 selected,
				// dots 0 and 1 are cleared and dot 2 is set.
				int size = dotViews.size();
				for(int i = 0; i < size; i++) {
					if(i == position) {
						dotViews.get(position).setSelected(true);
					} else {
						dotViews.get(i).setSelected(false);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void onPushMsgClicked(PushMsg msg) {
		MessageBusiness businness = new MessageBusiness();
		// The read-marking result is ignored; the web view opens and the dialog closes without
		// waiting for it.
		businness.markMessageRead(msg, new DataBusiness.OnDataLoadListener() {
			@Override
			public void onDataLoaded(int whatType, Object object, NetError error) {

			}
		});
		new ActivityNavigator().openWebView(getActivity(), "消息详情", msg.getUrl());
		dismiss();
	}
}

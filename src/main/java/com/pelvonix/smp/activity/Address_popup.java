/*
 * Shows a popup list of the user's saved ways, each row drawn with an icon chosen by its way type
 * and labelled with its tag name. The inner adapter reads the popup's list and activity directly,
 * and it is bound once in the constructor. Tapping a row dismisses the popup and opens an order
 * screen. A near row first asks for the device location, looks up the nearest station for those
 * coordinates, and then opens the order with that station and the fix's city. Any other row passes
 * its entity straight through.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.entity.UserwayEntity;
import com.pelvonix.smp.handler.BaiduMap_Handler;
import com.pelvonix.smp.net.RecentStationCallback;
import com.pelvonix.smp.service.OrderIntentServer;
import com.pelvonix.smp.service.StationService;

import java.util.List;

public class Address_popup extends PopupWindow {
    private List<UserwayEntity> listdata;
    private View contentview;
    private Activity mContext;
    private static final String TAG="Address_popup";
    private ListView listview_address;

    public Address_popup(List<UserwayEntity> list, Activity context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.listdata = list;
        this.mContext = context;
        contentview = LayoutInflater.from(context).inflate(R.layout.address_popup_view, null);
        setOutsideTouchable(true);//设置点击外面消失
        listview_address= (ListView)contentview.findViewById(R.id.listview_address);
        // The adapter keeps no copy of the rows; it reads the list given to the constructor each
        // time the ListView asks for a count or a row.
        listview_address.setAdapter(new PopupWindowListAdapter());
        super.setContentView(contentview);

    }

    /**
     * Anchors the popup at the bottom-right of the parent's window, offset by x and y. A call
     * while it is already showing does nothing, so repeated taps cannot stack a second show.
     */
    public void showPopup(View parent, int x, int y) {
        if (!isShowing()) {
            Log.i("showPopup", "showPopup ");
            showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, x, y);
        }
    }

    public class PopupWindowListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listdata != null ? listdata.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return listdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            // View-holder reuse: a new row inflates the item layout once and keeps its views in an
            // ItemHolder under the untyped tag, and a recycled row takes them back from that tag.
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.address_popup_item,
                        null);
                holder.icon_imge = (ImageView) convertView.findViewById(R.id.icon_image);
                holder.textView_tag = (TextView) convertView.findViewById(R.id.textview_tag);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
              UserwayEntity userwayEntity = listdata.get(position);
            // Home and work get their own icons, while other and near share one. A way type
            // outside these four leaves whatever icon the recycled row showed last.
            switch (userwayEntity.getWaytype()) {
                case gohome:
                    holder.icon_imge.setImageResource(R.drawable.icon_home);
                    break;
                case gowork:
                    holder.icon_imge.setImageResource(R.drawable.icon_go_work);
                    break;
                case other:
                    holder.icon_imge.setImageResource(R.drawable.icon_other_userway);
                    break;
                case near:
                    holder.icon_imge.setImageResource(R.drawable.icon_other_userway);
                    break;
                default:
                    break;
            }
            holder.textView_tag.setText(userwayEntity.getTagName());

            // The entity goes under a keyed tag, separate from the holder tag, and is rewritten on
            // every bind. A recycled row's listener therefore reads the entity now on screen, not
            // the one the row first showed.
            convertView.setTag(R.id.textview_tag, userwayEntity);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick() returned: " + v.getTag(R.id.textview_tag).toString());
                    UserwayEntity   userwayEntity = (UserwayEntity) v.getTag(R.id.textview_tag);
                    // A near row needs a station before an order can open, so the location is
                    // fetched first. The popup stays open until the station lookup answers, and
                    // the returned price is not used.
                    if( userwayEntity.getWaytype() == UserwayEntity.Wayenum.near){
                         BaiduMap_Handler.startDingwei(new BDLocationListener() {
                             @Override
                             public void onReceiveLocation(BDLocation bdLocation) {
                                 StationService stationService = new StationService(mContext);
                                 final BDLocation   location = bdLocation;
                                 stationService.getRecentStation("1", "0", "0",
                                         "0", "0",
                                         bdLocation.getLatitude(), bdLocation.getLongitude(),
                                         new RecentStationCallback() {

                                             @Override
                                             public void callback(Station stationBean, double price) {
                                                 Address_popup.this.dismiss();
                                                 OrderIntentServer   orderIntentServer = new OrderIntentServer();
                                                 orderIntentServer.startOderActivity(mContext, stationBean, location.getCity());

                                             }
                                         });
                             }
                         }, mContext);
                    }else{
                        // Every non-near row opens the order from the entity itself, with an empty
                        // third argument.
                        OrderIntentServer   startOder = new OrderIntentServer();
                        Address_popup.this.dismiss();
                        startOder.statOrderActivity(mContext, userwayEntity, "");
                    }
                }
            });

            return convertView;
        }
    }
    /**
     * Holds one row's icon and tag views, so getView skips findViewById on recycled rows.
     */
    public class ItemHolder {
        public ImageView icon_imge;
        public TextView textView_tag;
    }
}

/*
 * Shows one name per row for a list that may hold Area or Station objects, using the citylist_item
 * layout. An Area row is blue when its name equals selectedName and a default color otherwise; a
 * Station row sets only its text. setSelectedName changes the name to highlight and, when the
 * context is a ChoiseStationActivity, passes the name on to it. Callers then call
 * notifyDataSetChanged to redraw.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.ChoiseStationActivity;
import com.pelvonix.smp.entity.Area;
import com.pelvonix.smp.entity.Station;

import java.util.List;

public class CityListAdapter extends BaseAdapter {

    /**
     * Untyped so that Areas and Stations can share it; an item of any other type leaves the row
     * text as the view had it.
     */
    private List items;
    private Context context;
    String selectedName;

    public CityListAdapter(List items, Context context,String selectedName) {
        this.items = items;
        this.context = context;
        this.selectedName=selectedName;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers read items from their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so layout params on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.citylist_item, null);
        }
        // A new holder is made on every call rather than kept in the view's tag, so the lookup
        // runs for each row.
        CityViewHolder viewHolder = new CityViewHolder();
        viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);


        Object t = items.get(position);
        if (t instanceof Area) {
            Area item = (Area) t;
            viewHolder.nameView.setText(item.getAreaname());

            // A null or empty selectedName highlights nothing.
            if(selectedName!=null&&!selectedName.equals("")&&selectedName.equals(item.getAreaname())){
                viewHolder.nameView.setTextColor(ContextCompat.getColor(context,R.color.blue));
            }else {
                viewHolder.nameView.setTextColor(ContextCompat.getColor(context,R.color.black_str6));
            }

        }

        // Station rows set only the text; the color stays as the inflated or reused view had it.
        if(t instanceof Station) {
            Station item = (Station) t;
            viewHolder.nameView.setText(item.getStationname());
        }


        return convertView;
    }

    public class CityViewHolder {
        public TextView nameView;
    }


    public String getSelectedName() {
        return selectedName;
    }

    /**
     * AreaItemClickListener calls this before notifyDataSetChanged.
     */
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;

        //动态设置地址
        if(context instanceof ChoiseStationActivity){
            ((ChoiseStationActivity) context).setSimpleArea(selectedName);
        }

    }
}

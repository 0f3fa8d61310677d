/*
 * Shows a list of trips passed in by the caller and opens an order for the one tapped. onCreate
 * reads a JSON array string from the SimpleUseData extra and turns each element into a
 * UserwayEntity with Gson. Only then does it build the views, so the adapter starts with the full
 * list. Each row shows the pickup and return times and stations plus a tag. Tapping a row hands
 * that entity and an empty string to OrderIntentServer.statOrderActivity.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.UserwayEntity;
import com.pelvonix.smp.service.OrderIntentServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SimpleUseCar_Activity extends BaseActivity {
    /**
     * Intent extra key under which a caller puts the trips as a JSON array string.
     */
    public static final String SimpleUseData = "SimpleUseData";
    private ListView simplelistView;
    /**
     * Created at construction so the adapter always gets a list, even when parsing adds nothing.
     */
    private List<UserwayEntity> listdata=new ArrayList<UserwayEntity>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simpleusercar_activity);
        String list_str=getIntent().getStringExtra(SimpleUseData);
        try {
            JSONArray jsonArray=new JSONArray(list_str);
            Gson gson=new Gson();
            for (int i=0;i<jsonArray.length();i++){
                // Each element is taken back out as text and parsed on its own, so every item must
                // be an object Gson can map to UserwayEntity.
                UserwayEntity userwayEntity =gson.fromJson(jsonArray.getString(i),UserwayEntity.class);
                listdata.add(userwayEntity);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        // Called after parsing because the adapter is handed listdata at this point.
        initView();
    }

    @Override
    public void initView() {
        findViewById(R.id.im_back).setOnClickListener(this);
        simplelistView=(ListView)findViewById(R.id.listView);
        simplelistView.setAdapter(new Mylistdatapter(this, listdata));
        simplelistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderIntentServer startOrder = new OrderIntentServer();
                // position indexes listdata directly, which is the same list, in the same order,
                // that the adapter shows.
                startOrder.statOrderActivity(SimpleUseCar_Activity.this,listdata.get(position),"");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back:
                this.finish();
                break;
        }
    }

    public class Mylistdatapter extends BaseAdapter{
        private Context mContext;
        private List<UserwayEntity> mList;
        public Mylistdatapter(Context context,List<UserwayEntity> list ){
            this.mContext=context;
            this.mList=list;
        }
        @Override
        public int getCount() {
            // mList is the same object as listdata, passed in by initView, so the count matches
            // the rows getView reads.
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            Holder holder;
            // A row is inflated and its views looked up only when no recycled view is offered;
            // otherwise the Holder comes from the tag.
            if (view==null){
                view=LayoutInflater.from(mContext).inflate(R.layout.simpleusecar_list_item,null);
                holder=new Holder();
                holder.tv_return_station=(TextView)view.findViewById(R.id.tv_return_station);
                holder.tv_starttime=(TextView)view.findViewById(R.id.tv_starttime);
                holder.tv_returntime=(TextView)view.findViewById(R.id.tv_returntime);
                holder.tv_start_station=(TextView)view.findViewById(R.id.tv_start_station);
                holder.tv_way_tag=(TextView)view.findViewById(R.id.tv_way_tag);
                view.setTag(holder);
            }else {
                holder=(Holder)view.getTag();
            }
            // Reads the outer listdata rather than mList; both refer to one list here, so they
            // agree.
            UserwayEntity userwayEntity=listdata.get(position);
            // The labels read pickup time, return time, pickup station and return station, each
            // placed before the entity's value.
            holder.tv_starttime.setText("取车时间："+userwayEntity.getStartDate());
            holder.tv_returntime.setText("还车时间："+userwayEntity.getReturnDate());
            holder.tv_start_station.setText("取车地点："+userwayEntity.getGetStationName());
            holder.tv_return_station.setText("还车地点："+userwayEntity.getReturnStationName());
            holder.tv_way_tag.setText(userwayEntity.getTagName());
            return view;
        }
    }
    public class Holder{
        public TextView tv_return_station;
        public TextView tv_starttime;
        public TextView tv_returntime;
        public TextView tv_start_station;
        public TextView tv_way_tag;
    }
}

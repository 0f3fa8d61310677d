/*
 * Shows the user's saved routes: one go-home route, one go-to-work route and a list of other
 * routes, all read from the JSON array stored under "user_way_entity". initdata reparses storage
 * on every onResume, so changes made in the edit screen appear on return. onStop clears the two
 * fixed routes so that a deleted one does not linger. Tapping a row opens the edit screen through
 * UserCenterIntentService, passing either the chosen route or a new one with a preset tag and
 * waytype.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.UserwayEntity;
import com.pelvonix.smp.service.UserCenterIntentService;
import com.pelvonix.smp.ui.ScrollListView;
import com.pelvonix.smp.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class UserWay_Activity extends BaseActivity {
    /**
     * Null until initdata finds a stored route of that waytype; if several are stored, the last
     * one parsed wins.
     */
    private UserwayEntity gohome_entity,gowork_entity;
    /**
     * Routes of waytype other, in stored order; it backs both the adapter rows and the item click
     * position.
     */
    private List<UserwayEntity> otherlist_entity=new ArrayList<UserwayEntity>();
    private List<UserwayEntity> alllist_entity=new ArrayList<UserwayEntity>();
    private ScrollListView listView;
    private TextView tv_gohome_time,tv_gowork_time,tv_gohome_getstation,tv_gohome_returnstation,tv_gowork_getstation,tv_gowork_returnstation;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userway_activity);
        initView();



    }

    @Override
    public void initView() {
        findViewById(R.id.tv_add_dress).setOnClickListener(this);
        findViewById(R.id.ll_go_work).setOnClickListener(this);
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.ll_go_home).setOnClickListener(this);
        listView=(ScrollListView)findViewById(R.id.listView);
        tv_gohome_time=(TextView)findViewById(R.id.tv_gohome_time);
        tv_gowork_time=(TextView)findViewById(R.id.tv_gowork_time);
        tv_gohome_getstation=(TextView)findViewById(R.id.tv_gohome_getstation);
        tv_gohome_returnstation=(TextView)findViewById(R.id.tv_gohome_returnstation);
        tv_gowork_getstation=(TextView)findViewById(R.id.tv_gowork_getstation);
        tv_gowork_returnstation=(TextView)findViewById(R.id.tv_gowork_returnstation);
    }


    /**
     * Parses the stored array with Gson and sorts each entry by waytype. An empty string skips
     * parsing, and a JSONException is only printed. In both cases the fixed routes keep their
     * current value, which is null after onStop, and their rows are blanked.
     */
    private void initdata() {
        String userway=SPUtils.getString("user_way_entity","");
        Log.i("userway",userway);
        if(!userway.equals("")){
            try{
                JSONArray jsonArray=new JSONArray(userway);
                Gson gson=new Gson();
                // Cleared first because initdata runs on every resume and would otherwise append
                // the same routes again.
                alllist_entity.clear();
                otherlist_entity.clear();
                for (int i=0;i<jsonArray.length();i++){
                    UserwayEntity userwayEntity=gson.fromJson(jsonArray.getString(i),UserwayEntity.class);
                    alllist_entity.add(userwayEntity);
                    switch (userwayEntity.getWaytype()){
                        case gohome:
                            gohome_entity=userwayEntity;
                            break;
                        case gowork:
                            gowork_entity=userwayEntity;
                            break;
                        case other:
                            otherlist_entity.add(userwayEntity);
                            break;
                    }
                }
            }catch (JSONException e){
            e.printStackTrace();
            }
        }
        if(gohome_entity!=null){
            tv_gohome_getstation.setText(gohome_entity.getGetStationName());
            // The time is shown as start and return joined by a dash, e.g. "08:00-09:00".
            tv_gohome_time.setText(gohome_entity.getStartDate()+"-"+gohome_entity.getReturnDate());
            tv_gohome_returnstation.setText(gohome_entity.getReturnStationName());
        }else{
            tv_gohome_getstation.setText("");
            tv_gohome_time.setText("");
            tv_gohome_returnstation.setText("");

        }
        if(gowork_entity!=null){
            tv_gowork_time.setText(gowork_entity.getStartDate()+"-"+gowork_entity.getReturnDate());
            tv_gowork_getstation.setText(gowork_entity.getGetStationName());
            tv_gowork_returnstation.setText(gowork_entity.getReturnStationName());
        }else{
            tv_gowork_time.setText("");
            tv_gowork_getstation.setText("");
            tv_gowork_returnstation.setText("");

        }
        // A new adapter is set on every call so the list reflects the freshly parsed
        // otherlist_entity.
        listView.setAdapter(new AddresslistAdapter(this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes otherlist_entity directly, matching the adapter's getCount and
                // getView.
                UserwayEntity userwayEntity=otherlist_entity.get(position);
                UserCenterIntentService other=new UserCenterIntentService();
                other.startUserwayEditActivity(UserWay_Activity.this,userwayEntity);
                Log.i("size&position",otherlist_entity.size()+"==="+position);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        initdata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_go_home:
                UserCenterIntentService gohomeintent=new UserCenterIntentService();
                // With no stored go-home route, a new one is built with tag 回家 and waytype gohome.
                // The edit screen locks that tag and appends the route on save.
                if(gohome_entity==null){
                    gohome_entity=new UserwayEntity();
                    gohome_entity.setTagName("回家");
                    gohome_entity.setWaytype(UserwayEntity.Wayenum.gohome);
                }
                gohomeintent.startUserwayEditActivity(this,gohome_entity);
                break;
            case R.id.ll_go_work:
                UserCenterIntentService gowork=new UserCenterIntentService();
                if(gowork_entity==null){
                    gowork_entity=new UserwayEntity();
                    gowork_entity.setTagName("上班");
                    gowork_entity.setWaytype(UserwayEntity.Wayenum.gowork);
                }
                gowork.startUserwayEditActivity(this,gowork_entity);
                break;
            // Each tap on add creates a fresh route tagged 其他 with waytype other, which the edit
            // screen appends on save unless it equals a stored route.
            case R.id.tv_add_dress:
                UserCenterIntentService other=new UserCenterIntentService();
                UserwayEntity otherentity=new UserwayEntity();
                otherentity.setTagName("其他");
                otherentity.setWaytype(UserwayEntity.Wayenum.other);
                other.startUserwayEditActivity(this,otherentity);

                break;
        }
    }

    /**
     * Clearing both fixed routes makes the next initdata set them only if storage still holds
     * them.
     */
    @Override
    public void onStop() {
        super.onStop();
        gohome_entity=null;
        gowork_entity=null;
    }


    /**
     * Rows are drawn straight from the enclosing activity's otherlist_entity, so the adapter keeps
     * no list of its own.
     */
    public class AddresslistAdapter extends BaseAdapter{
        Context mcontext;
        public AddresslistAdapter(Context context){
            this.mcontext=context;
        }
        @Override
        public int getCount() {
            return otherlist_entity.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row through the Holder kept in its tag and inflates userway_item only
         * when there is no row to reuse.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
         Holder holder;
            if(convertView==null){
                convertView= LayoutInflater.from(mcontext).inflate(R.layout.userway_item,null);
                holder=new Holder();

                holder.tv_getstaion=(TextView)convertView.findViewById(R.id.tv_getstaion);
                holder.tv_returnstation=(TextView)convertView.findViewById(R.id.tv_returnstation);
                holder.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
                holder.tv_tagname=(TextView)convertView.findViewById(R.id.tv_tagname);
                convertView.setTag(holder);
            }else{
                holder=(Holder)convertView.getTag();
            }
            UserwayEntity ohterUserwayEntity=otherlist_entity.get(position);
            holder.tv_tagname.setText(ohterUserwayEntity.getTagName());
            holder.tv_getstaion.setText(ohterUserwayEntity.getGetStationName());
            holder.tv_returnstation.setText(ohterUserwayEntity.getReturnStationName());
            holder.tv_time.setText(ohterUserwayEntity.getStartDate()+"-"+ohterUserwayEntity.getReturnDate());

            return convertView;
        }
    }
    /**
     * Caches the four text views of one row so that a reused row does not look them up again.
     */
    public class Holder{
        public TextView tv_tagname,tv_getstaion,tv_returnstation,tv_time;
    }
}

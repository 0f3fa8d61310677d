/*
 * Edits one saved commute route (tag, pick-up and return time, pick-up and return station) and
 * writes the whole route list back to shared preferences as a JSON array under "user_way_entity".
 * onCreate reads the route passed in the intent. initdata then swaps in the matching stored entry
 * and fills the form, and getCitylist loads areas into the drawer. Picking an area fills the
 * station list, and picking a station writes to the pick-up or return side chosen by isstart. Both
 * time rows share one TimePopupWindow whose listener is replaced on every tap, and save and delete
 * both rewrite listuserEntity and close the screen.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pickerview.TimePopupWindow;
import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.AddressOnitemClick;
import com.pelvonix.smp.adapter.Addressadapter;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.Area;
import com.pelvonix.smp.entity.City;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.entity.UserwayEntity;
import com.pelvonix.smp.service.StationService;
import com.pelvonix.smp.service.imp.StationSeverCallbackImp;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 线路编辑
 */
public class UserWayEdit_Activity extends BaseActivity{
    /**
     * Intent extra key under which the caller passes the UserwayEntity to edit.
     */
    public static final String USERWAYEDIT_DATA="USERWAYEDIT_DATA";
    private Addressadapter listareaAdapter;
    private Addressadapter liststationAdapter;
    private DrawerLayout main_drawlayout;
    private TextView tv_gettiome,tv_returntime,tv_getstation,tv_returnstation;
    private List<Area> listarea=new ArrayList<Area>();
    private List<Station> liststation=new ArrayList<Station>();
    private ListView listcity,liststaticion;
    /**
     * True when the drawer was opened from the pick-up station row and false when it was opened
     * from the return row; the station list click reads it to decide which side to fill.
     */
    private boolean isstart=true;
    /**
     * Set in initdata when the passed route equals an entry already stored, so that save skips
     * adding it a second time.
     */
    private boolean haveentity=false;
    private UserwayEntity userwayEntity;
    /**
     * Every stored route, rebuilt in initdata; save and delete serialize this whole list back to
     * preferences.
     */
    private List<UserwayEntity> listuserEntity=new ArrayList<UserwayEntity>();
    /**
     * One popup serves both time rows and is limited to hours and minutes; each row tap installs
     * its own select listener before the user picks.
     */
    private TimePopupWindow timePopupWindow;
    private EditText et_tagname;
    private LinearLayout ll_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userwayedit_activity);
        Intent intent=getIntent();
        try{

        // The extra is cast to UserwayEntity; any exception from the cast is swallowed and leaves
        // userwayEntity null.
        userwayEntity= (UserwayEntity) intent.getSerializableExtra(USERWAYEDIT_DATA);
        }catch (Exception e){

        }
        timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.HOURS_MINS);
        initView();
        // initdata runs after initView because it writes into the views that initView looked up.
        initdata();
    }


    @Override
    public void initView() {
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.tv_delete_address).setOnClickListener(this);
        findViewById(R.id.ll_save).setOnClickListener(this);
        et_tagname=(EditText)findViewById(R.id.et_tagname);
        ll_save=(LinearLayout)findViewById(R.id.ll_save);
        findViewById(R.id.ll_starttime).setOnClickListener(this);
        findViewById(R.id.ll_returntime).setOnClickListener(this);
        findViewById(R.id.ll_startstation).setOnClickListener(this);
        findViewById(R.id.ll_returnstation).setOnClickListener(this);
        main_drawlayout=(DrawerLayout)findViewById(R.id.main_drawlayout);
        tv_gettiome=(TextView)findViewById(R.id.tv_gettiome);
        tv_returntime=(TextView)findViewById(R.id.tv_returntime);
        tv_getstation=(TextView)findViewById(R.id.tv_getstation);
        tv_returnstation=(TextView)findViewById(R.id.tv_returnstation);
        listcity=(ListView)findViewById(R.id.listcity);
        listareaAdapter=new Addressadapter(listarea,this);
        listcity.setAdapter(listareaAdapter);
        // Area clicks go through AddressOnitemClick with this callback. When stations for an area
        // arrive, the station list is replaced. An empty result shows a toast saying the area's
        // stations are under construction and leaves the list empty.
        listcity.setOnItemClickListener(new AddressOnitemClick(listarea, new StationSeverCallbackImp(){
            @Override
            public void getStations(List<Station> stations) {
                super.getStations(stations);
                liststation.clear();
                if(stations.size()==0){
                    ToastUtil.show("该区域网点正在建设中");
                }
                liststation.addAll(stations);
                liststationAdapter.notifyDataSetChanged();

            }
        }));
        liststaticion=(ListView)findViewById(R.id.liststaticion);
        liststationAdapter=new Addressadapter(liststation,this);
        liststaticion.setAdapter(liststationAdapter);
        // Picking a station closes the drawer and stores both the Station object and its name on
        // the route, on the side chosen by isstart. The matching label is updated to match.
        liststaticion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Station station=liststation.get(position);
                main_drawlayout.closeDrawer(Gravity.LEFT);
                if(isstart){
                    userwayEntity.setGetStation(station);
                    userwayEntity.setGetStationName(station.getStationname());
                    tv_getstation.setText(station.getStationname());


                }else {
                    userwayEntity.setReturnStationName(station.getStationname());
                    userwayEntity.setReturnStation(station);
                    tv_returnstation.setText(station.getStationname());
                }
            }
        });



    }

    /**
     * Parses the stored JSON array with Gson into listuserEntity. An entry equal to the passed
     * route replaces userwayEntity with that stored instance, so later edits change the very
     * object held in the list and saving writes them in place. A JSONException is only printed,
     * and the finally block still fills the form and loads areas.
     */
    private void initdata() {
        Log.i("userwayEntity",userwayEntity.toString());
        String userwayentitylist_str= SPUtils.getString("user_way_entity","");
        try{
            JSONArray jsonArry=new JSONArray(userwayentitylist_str);
            Gson gson=new Gson();
            for(int i=0;i<jsonArry.length();i++){
                UserwayEntity uentity=gson.fromJson(jsonArry.getString(i),UserwayEntity.class);
                // Matching relies on UserwayEntity.equals; the else branch parses the same string
                // again into a separate object.
                if(uentity.equals(userwayEntity)){
                    userwayEntity=uentity;
                    haveentity=true;
                    listuserEntity.add(userwayEntity);
                }else {
                    listuserEntity.add(gson.fromJson(jsonArry.getString(i),UserwayEntity.class));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }finally {

            // The two fixed routes, tagged 回家 (go home) and 上班 (go to work), keep their tag
            // because the name field is locked for them.
            if(userwayEntity.getTagName().equals("回家")||userwayEntity.getTagName().equals("上班")){
                et_tagname.setEnabled(false);

            }
            et_tagname.setText(userwayEntity.getTagName());
            tv_gettiome.setText(userwayEntity.getStartDate());
            tv_returntime.setText(userwayEntity.getReturnDate());
            tv_getstation.setText(userwayEntity.getGetStationName());
            tv_returnstation.setText(userwayEntity.getReturnStationName());
            getCitylist();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_save:
                // Saving needs non-null start time, return time and both station names, plus a
                // non-empty tag; otherwise a toast asks the user to fill in the data.
                if(!(userwayEntity.getReturnDate()==null||userwayEntity.getStartDate()==null||userwayEntity.getGetStationName()==null||userwayEntity.getReturnStationName()==null)&&!et_tagname.getText().toString().equals("")){
                    // Disabled at once so that a repeated tap cannot write again before finish
                    // takes effect.
                    ll_save.setEnabled(false);
                    userwayEntity.setTagName(et_tagname.getText().toString());
                    // A route not found in storage is appended. A found route is already in the
                    // list as the same object, so re-serializing the list saves it.
                    if (!haveentity){
                        listuserEntity.add(userwayEntity);
                    }
                    SPUtils.putString("user_way_entity", new Gson().toJson(listuserEntity));
                    ToastUtil.show("保存成功");
                    finish();
                }else {
                    ToastUtil.show("请填完数据");
                }
                break;
            case R.id.ll_starttime:
                // With no start time the picker opens at the current time. Otherwise the stored
                // "HH:mm" string is split, so "08:30" gives hour 8 and minute 30. These are set on
                // a Calendar whose year, month and day are set to 0, since only the time part is
                // shown.
                if(userwayEntity.getStartDate()==null||userwayEntity.getStartDate().equals("")){
                    timePopupWindow.showAtLocation(tv_gettiome, Gravity.BOTTOM,0, 0,new Date(System.currentTimeMillis()));
                }else {
                    Calendar calendar=Calendar.getInstance();
                    calendar.set(0,0,0,new Integer(userwayEntity.getStartDate().split(":")[0]),new Integer(userwayEntity.getStartDate().split(":")[1]));
                    timePopupWindow.showAtLocation(tv_gettiome, Gravity.BOTTOM,0, 0,calendar.getTime());
                }

                timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {
                        String startdate = new SimpleDateFormat("HH:mm")
                                .format(date);
                        Log.i("onTimeSelect", "onTimeSelect " + startdate);
                        // The new start time is applied first so that retnurnBigofStarttime
                        // compares the existing return time against it. If that check fails, the
                        // old start is restored, a toast asks to set the times again, and the
                        // label is left unchanged.
                        String oldstart = userwayEntity.getStartDate();
                        userwayEntity.setStartDate(startdate);
                        String returndate = userwayEntity.getReturnDate();
                        if (returndate != null && !returndate.equals("") && !userwayEntity.retnurnBigofStarttime(returndate)) {
                            userwayEntity.setStartDate(oldstart);
                            ToastUtil.show("还车小于取车时间，请重现设置");
                        } else {
                            tv_gettiome.setText(startdate);
                        }
                    }

                });
                break;
            case R.id.ll_returntime:
                // A return time can only be chosen after a start time exists, because the check on
                // selection compares against it.
                if (userwayEntity.getStartDate()==null||userwayEntity.getStartDate().equals("")){
                    ToastUtil.show("请填写取车时间");
                }else {
                    if (userwayEntity.getReturnDate()==null||userwayEntity.getReturnDate().equals("")){
                        // With no return time yet, the picker opens one hour ahead: 3600*1000 ms
                        // is added to now, so 09:15 shows 10:15.
                        timePopupWindow.showAtLocation(tv_gettiome, Gravity.BOTTOM,0, 0,new Date(System.currentTimeMillis()+3600*1000));
                    }else{
                        Calendar calendar=Calendar.getInstance();
                        calendar.set(0,0,0,new Integer(userwayEntity.getReturnDate().split(":")[0]),new Integer(userwayEntity.getReturnDate().split(":")[1]));
                        timePopupWindow.showAtLocation(tv_gettiome, Gravity.BOTTOM,0, 0,calendar.getTime());
                    }

                    timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

                        @Override
                        public void onTimeSelect(Date date) {
                            String returndata = new SimpleDateFormat("HH:mm")
                                    .format(date);
                            Log.i("onTimeSelect", "onTimeSelect " + returndata);
                            // The return time is stored and shown only when retnurnBigofStarttime
                            // accepts it; otherwise nothing changes and the same toast appears.
                            if(userwayEntity.retnurnBigofStarttime(returndata)){
                                tv_returntime.setText(returndata);
                                userwayEntity.setReturnDate(returndata);
                            }else {
                                ToastUtil.show("还车小于取车时间，请重现设置");
                            }


                        }

                    });
                }


                break;
            case R.id.ll_startstation:
                // Both station rows open the same drawer, and isstart records which side the next
                // station click fills.
                main_drawlayout.openDrawer(Gravity.LEFT);
                isstart=true;
                break;
            case R.id.ll_returnstation:
                main_drawlayout.openDrawer(Gravity.LEFT);
                isstart=false;
                break;
            case R.id.tv_delete_address:
                // Removal uses UserwayEntity.equals against the list built in initdata, and the
                // remaining list is written back whole. A route with no equal stored entry leaves
                // the list unchanged.
                listuserEntity.remove(userwayEntity);
                Log.i("listuserEntity","onClick "+listuserEntity.toString());
                SPUtils.putString("user_way_entity", new Gson().toJson(listuserEntity));
                ToastUtil.show("删除成功");
                finish();
                break;
        }

    }
    /**
     * Loads areas in two steps through StationService. getCitylist answers in getCitys, which
     * requests the areas of each city named 重庆 (Chongqing), passing its city code as a string.
     * getAreas then replaces the drawer's area list and refreshes its adapter.
     */
    private void getCitylist(){
        StationService stationService=new StationService(this);
        stationService.setStationSeverCallback(new StationSeverCallbackImp(){
            @Override
            public void getCitys(List<City> citys) {
                super.getCitys(citys);
                for(City city:citys){
                    if(city.getCityname().equals("重庆")){
                        stationService.getAreas(""+city.getCitycode());
                    }

                }
            }

            @Override
            public void getAreas(List<Area> areas) {
                super.getAreas(areas);
                listarea.clear();
                listarea.addAll(areas);
                Log.i("hello",listarea.toString());
                listareaAdapter.notifyDataSetChanged();
            }
        });
        stationService.getCitylist();
    }
}

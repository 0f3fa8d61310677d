/*
 * One page of a car-type pager: reads a Vehicle from the arguments and fills in the type name,
 * seat count and, when present, one rental price line.
 */
package com.pelvonix.smp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.Rentalprices;
import com.pelvonix.smp.entity.Vehicle;

public class CartypeVp_item_Fragment extends Fragment{
    public static final String VEHHICLE = "vehicle";
    private Vehicle vehicle;
    private TextView tv_carType;
    private TextView tv_seats;
    private TextView tv_carPrice;
    private ImageView car_image;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cartype_vp_item, null);
        // The arguments must hold a Vehicle under VEHHICLE. Without them getArguments() returns
        // null and this line throws.
        vehicle = (Vehicle) getArguments().getSerializable(VEHHICLE);
        car_image = (ImageView) view.findViewById(R.id.cartype_vp_image);
        tv_carType = (TextView) view.findViewById(R.id.car_type);
        tv_carType.setText(vehicle.getVehicletypename());
        tv_seats = (TextView) view.findViewById(R.id.car_seats);
        // Appends 人 to the seat count, so a vehicle with 5 seats shows 5人.
        tv_seats.setText(vehicle.getSeats()+"人");
        tv_carPrice = (TextView) view.findViewById(R.id.car_price);
        if (vehicle.getRentalprices()!=null){
            // Shows only entries with rental type code 1100, as price, 元/ and unit name. If
            // several match, the last one is shown. If none match or the list is null, the view
            // keeps its layout text.
            for (Rentalprices rentalprices : vehicle.getRentalprices()) {
                if (rentalprices.getRentaltypecode()==1100){
                    tv_carPrice.setText(rentalprices.getRentalprice()+"元/"+rentalprices.getRentalchargeunitname());
                }
            }
        }

       return view;
    }
}

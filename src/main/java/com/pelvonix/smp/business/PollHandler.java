/*
 * Repeats a runtime-info fetch for one car. Message 1 triggers a fetch through CarBusiness and
 * schedules itself again after 5000 ms. Message -1 removes the pending message 1, which stops the
 * cycle, and other codes are ignored.
 */
package com.pelvonix.smp.business;

import android.os.Handler;
import android.os.Message;

import com.pelvonix.smp.listener.car.CarRunTimeListener;

class PollHandler extends Handler
{

   final CarBusiness business;

   final int carId;

   final CarRunTimeListener listener;

   PollHandler(CarBusiness business, int carId, CarRunTimeListener listener)
   {
      this.business = business;
      this.carId = carId;
      this.listener = listener;
   }

   @Override
   public void handleMessage(Message msg)
   {
      super.handleMessage(msg);
      if (msg.what == 1)
      {
         business.fetchCarRunTimeInfo(carId, listener);
         // The next message is scheduled right after the call is enqueued, so the interval does
         // not wait for the previous response.
         sendEmptyMessageDelayed(1, 5000L);
      }
      else if (msg.what == -1)
      {
         removeMessages(1);
      }
   }
}

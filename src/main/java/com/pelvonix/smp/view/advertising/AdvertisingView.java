/*
 * Pager of advertisement pages, each a centred TextView showing an ad's title. setData installs an
 * adapter over the first maxCount ads and, if asked, starts a self-reposting runnable that turns
 * the pages. Detaching from the window stops it.
 */
package com.pelvonix.smp.view.advertising;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelvonix.smp.model.Advertisement;

import java.util.List;

/**
 * 广告轮播: one page per advertisement (at most maxCount), turning every 3 s when autoPlay is set.
 * A tap is reported as an item click with the page's index.
 */
public class AdvertisingView extends ViewPager {
    private static final long INTERVAL_MS = 3000;
    /**
     * Reposts itself after every run, so it keeps going until removed. With one page or none, it
     * posts without turning, and after the last page it wraps to 0.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) setCurrentItem((getCurrentItem() + 1) % count);
            postDelayed(this, INTERVAL_MS);
        }
    };

    public AdvertisingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(final List<Advertisement> ads, final AdapterView.OnItemClickListener listener, boolean autoPlay, int maxCount) {
        // Example: 5 ads with maxCount 3 give 3 pages. The count is fixed here, so adding to the
        // list later adds no pages.
        final int count = Math.min(ads.size(), maxCount);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextSize(18);
                page.setText(ads.get(position).getTitle());
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the page index as both the position and the id; the parent
                        // argument is null.
                        listener.onItemClick(null, v, position, position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Clearing any pending turn first stops repeated setData calls from running two timers at
        // double speed.
        removeCallbacks(turnPage);
        if (autoPlay) postDelayed(turnPage, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the runnable so that it does not keep reposting for a detached view.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}

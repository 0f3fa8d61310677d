package com.pelvonix.smp.ui;

import com.nineoldandroids.animation.IntEvaluator;

class WaveIntEvaluator extends IntEvaluator
{
    
    final WaterWaveView view;
    
    WaveIntEvaluator(WaterWaveView view)
    {
        this.view = view;
    }
    
    @Override
	public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
		// The result is start + (end - start) × fraction; start 10, end 100 and fraction 0.5 give 55. It is
		// stored on the view before redrawing.
		float ga = startValue + (endValue - startValue) * fraction;
        view.animatedValue = (int) ga;
        view.invalidate();
        return (int) ga;
	}
}

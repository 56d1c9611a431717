/*
 * Timer task that resets a LocusPassWordView and requests a redraw. It uses postInvalidate because
 * TimerTask.run executes on the timer's thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import java.util.TimerTask;

class LocusRedrawTask extends TimerTask{
	final LocusPassWordView locusView;

	LocusRedrawTask(LocusPassWordView locusView){
		this.locusView = locusView;
	}

	@Override
	public void run(){
		locusView.reset();
		locusView.postInvalidate();
	}
}

/*
 * Measures how long content plays by ticking a one-second timer that adds elapsed wall-clock time
 * to counters here and in a shared MediaPlayTime, reporting through a listener. go() starts the
 * timer only after setContentId and setContentUrl supply an id and a non-empty URL, and stop()
 * cancels it. The listener gets an update when the window count hits a multiple of five, and an
 * event once the window reaches the event interval, after which the window counters reset. Rate
 * changes are debounced by a second timer before they send an event, and seek positions are
 * recorded as sections in a Tracker.
 */
package kr.co.tellalio.starplayer.playtime;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.tellalio.event.Tracker;
import kr.co.tellalio.libaxis.MediaPlayer;

public class PlayTimeManager
{
	private String mContentId;
	private String mContentUrl;
	public MediaPlayTime mediaPlayTime = new MediaPlayTime();
	private float rate = 1.0F;
	private float mCurrentRate = 1.0F;
	/**
	 * Whole seconds in the current event window; cleared by resetValue and
	 * sendPlayingContentValue.
	 */
	private int playTime = 0;
	private int DEF_TURM = 180;
	/**
	 * -1 means no rate change is waiting to settle.
	 */
	private long mRateChangeTime = -1L;
	private long mInterval = -1L;
	private PlayTimeCycleListener mPlayTimeCycleListener;
	/**
	 * Milliseconds weighted by playback rate, unlike mWatchedTime, which counts raw milliseconds.
	 */
	public long mAccumulatedTime;
	public long mWatchedTime;
	public long mPositonTimestamp;
	private TimerTask mEventPlayingTimer;
	private Timer mTimer;
	private Timer mRateTimer;
	private TimerTask mRateTimerTask;
	/**
	 * When true, ticks still advance the loop-back count but not the MediaPlayTime play counters.
	 */
	private boolean isRepeat = false;
	private int mEventInterval;
	private int mBegin = 0;
	private int mCacheBegin = 0;
	private int mCacheCurrentPos = 0;
	private Tracker mTracker = null;
	private final String DEFAULT_TRACKER_TO_STRING = "0:1";

	public PlayTimeManager(PlayTimeCycleListener listener)
	{
		this.mPlayTimeCycleListener = listener;
		this.mEventInterval = 180;
	}

	public PlayTimeManager(PlayTimeCycleListener listener, int interval)
	{
		this.mPlayTimeCycleListener = listener;
		this.mEventInterval = interval;
	}

	/**
	 * Interval since the last tick is floored at 1000 ms. A late 2500 ms tick adds 2500 ms and 2
	 * seconds, while an early tick still counts a full second.
	 */
	private synchronized void accumulate(long current)
	{
		long interval = current - this.mPositonTimestamp;

		if (interval < 1000L)
		{
			interval = 1000L;
		}

		// At rate 1.5, a 1000 ms tick adds 1500 ms here.
		this.mAccumulatedTime = (long)((float)interval * this.rate + (float)this.mAccumulatedTime);
		this.mWatchedTime += interval;
		this.playTime = (int)((long)this.playTime + interval / 1000L);

		if (!this.isRepeat)
		{
			this.mediaPlayTime.playTime2 += interval;
			this.mediaPlayTime.playTime += interval / 1000L;
			this.mediaPlayTime.latestPlaytime2 += interval;
			this.mediaPlayTime.latestPlaytime += interval / 1000L;
			// Adds the rate once per tick, whatever the interval length.
			this.mediaPlayTime.latestRatioPlaytime += 1.0F * this.rate;
		}

		long loopbackInterval = interval / 1000L;

		if (loopbackInterval < 1L)
		{
			loopbackInterval = 1L;
		}

		this.mediaPlayTime.loopbackPlaytime += loopbackInterval;
		this.mPositonTimestamp = current;

		// Fires only when the window count lands exactly on a multiple of five.
		if (this.playTime % 5 == 0 && this.mPlayTimeCycleListener != null)
		{
			this.mPlayTimeCycleListener.onUpdateTime(this.mediaPlayTime);
		}

		if (this.playTime >= this.mEventInterval && this.mPlayTimeCycleListener != null)
		{
			this.sendEVent();
		}
	}

	private synchronized void sendEVent()
	{
		this.mPlayTimeCycleListener.onSendEvent(this.mediaPlayTime);
		this.resetValue();
	}

	/**
	 * Does nothing on an empty window. The rate is rounded to one decimal through a US-locale
	 * format, so the decimal point parses back, e.g. 1.47 becomes 1.5. Latest milliseconds are
	 * folded into the running sum, and the seconds sum is recomputed from it.
	 */
	private void setRateValue()
	{
		if (this.playTime == 0)
		{
			return;
		}

		String str_rate = String.format(Locale.US, "%.1f", this.rate);
		float rate = Float.parseFloat(str_rate);

		this.mediaPlayTime.playRatio = rate;
		this.mediaPlayTime.sumLatestPlayTime2 += this.mediaPlayTime.latestPlaytime2;
		this.mediaPlayTime.sumLatestPlayTime = this.mediaPlayTime.sumLatestPlayTime2 / 1000L;
	}

	/**
	 * Polls every 300 ms. Each run returns early while the last change is within 800 ms; once
	 * settled, a rate that differs from the last applied one sends an event. The timer then
	 * cancels itself and clears mRateChangeTime, so the next setRate starts a new one.
	 */
	private void startRateTimer()
	{
		if (this.mRateTimer == null)
		{
			this.mRateTimer = new Timer(":::RateTimer");
			this.mRateTimerTask = new TimerTask()
			{
				@Override
				public void run()
				{
					PlayTimeManager.this.mInterval = Calendar.getInstance().getTimeInMillis() - PlayTimeManager.this.mRateChangeTime;

					// wait until the rate has settled for more than 800 ms
					if (PlayTimeManager.this.mInterval != -1L && PlayTimeManager.this.mInterval <= 800L)
					{
						return;
					}

					if (PlayTimeManager.this.mCurrentRate != PlayTimeManager.this.rate)
					{
						PlayTimeManager.this.mInterval = -1L;
						PlayTimeManager.this.mCurrentRate = PlayTimeManager.this.rate;

						PlayTimeManager.this.mediaPlayTime.playRatio = PlayTimeManager.this.rate;
						if (PlayTimeManager.this.mPlayTimeCycleListener != null)
						{
							PlayTimeManager.this.sendEVent();
						}
					}

					PlayTimeManager.this.mRateTimer.cancel();
					PlayTimeManager.this.mRateTimer = null;
					PlayTimeManager.this.mRateChangeTime = -1L;
				}
			};

			this.mRateTimer.schedule(this.mRateTimerTask, 300L, 300L);
		}
	}

	public void clearTime()
	{
		this.mAccumulatedTime = 0L;
		this.mWatchedTime = 0L;
	}

	public MediaPlayTime getCurrentMediaPlayTime()
	{
		return this.mediaPlayTime;
	}

	public long getPlaybackTime()
	{
		return this.mAccumulatedTime / 1000L;
	}

	public long getWatchedTime()
	{
		return this.mWatchedTime / 1000L;
	}

	public void go()
	{
		if (this.mContentId == null || TextUtils.isEmpty(this.mContentUrl) || this.mTimer != null)
		{
			return;
		}

		// The timestamp is taken before scheduling, so the first tick, one second later, measures
		// from here.
		this.mPlayTimeCycleListener.onUpdateTime(this.mediaPlayTime);
		this.mPositonTimestamp = Calendar.getInstance().getTimeInMillis();
		this.mTimer = new Timer(":::PlayTimer");
		this.mPlayTimeCycleListener.onGo();
		this.mEventPlayingTimer = new TimerTask()
		{
			@Override
			public void run()
			{
				PlayTimeManager.this.accumulate(Calendar.getInstance().getTimeInMillis());
			}
		};

		this.mTimer.schedule(this.mEventPlayingTimer, 1000L, 1000L);
	}

	public void init()
	{
		this.mAccumulatedTime = 0L;
		this.mWatchedTime = 0L;
	}

	public boolean isRunning()
	{
		return this.mTimer != null;
	}

	/**
	 * Records the final section from the cached begin to the last reported position.
	 */
	public void mediaStop()
	{
		if (this.mTracker != null)
		{
			this.mTracker.add_section(this.mCacheBegin, this.mCacheCurrentPos);
		}
	}

	public void mediaTimeChanged(long currtenTime)
	{
		this.mCacheBegin = this.mBegin;
		// Converts the millisecond position to seconds.
		this.mCacheCurrentPos = ((int)currtenTime / 1000);
	}

	/**
	 * Restarts the counters from the current total seconds and attaches a fresh Tracker with the
	 * default track.
	 */
	public void resetAccTime()
	{
		this.mediaPlayTime.initValue(this.mediaPlayTime.playTime);

		this.mTracker = new Tracker();
		setTracker(null);
	}

	public void resetValue()
	{
		setRateValue();

		this.playTime = 0;
		this.mediaPlayTime.latestPlaytime = 0L;
		this.mediaPlayTime.latestPlaytime2 = 0L;
		this.mediaPlayTime.latestRatioPlaytime = 0.0F;
	}

	/**
	 * Closes a section from mBegin to the event's old time in seconds and starts the next one at
	 * oldTime. With begin 10 and an old time of 45000 ms, section 10–45 is added.
	 */
	public void sendOldTime(MediaPlayer.Event event, long oldTime)
	{
		long old_end = event.getSendOldTime() / 1000L;
		long end = oldTime / 1000L;

		if (this.mTracker != null)
		{
			this.mTracker.add_section(this.mBegin, (int)old_end);
		}

		this.mBegin = ((int)end);
	}

	/**
	 * Performs the same steps as resetValue.
	 */
	public void sendPlayingContentValue()
	{
		if (this.playTime == 0)
		{
			return;
		}

		String str_rate = String.format(Locale.US, "%.1f", this.rate);
		float rate = Float.parseFloat(str_rate);

		this.mediaPlayTime.playRatio = rate;
		this.mediaPlayTime.sumLatestPlayTime2 += this.mediaPlayTime.latestPlaytime2;
		this.mediaPlayTime.sumLatestPlayTime = this.mediaPlayTime.sumLatestPlayTime2 / 1000L;

		this.playTime = 0;
		this.mediaPlayTime.latestPlaytime = 0L;
		this.mediaPlayTime.latestPlaytime2 = 0L;
		this.mediaPlayTime.latestRatioPlaytime = 0.0F;
	}

	public void setBeginContentDate(String beginDate)
	{
		this.mediaPlayTime.beginContentDate = beginDate;
	}

	public void setContentId(String contentId)
	{
		this.mContentId = contentId;
	}

	public void setContentUrl(String contentUrl, long playTime)
	{
		// A first or different URL reinitialises the counters with the given start and replaces
		// the Tracker.
		if (this.mContentUrl == null || !contentUrl.equals(this.mContentUrl))
		{
			this.mediaPlayTime.initValue(playTime);

			this.mTracker = new Tracker();
			setTracker(null);
		}

		this.mContentUrl = contentUrl;
	}

	/**
	 * The first change of a burst starts the settle timer; later changes only move mRateChangeTime
	 * forward, extending the wait.
	 */
	public void setRate(float r)
	{
		long currentTime = Calendar.getInstance().getTimeInMillis();

		this.rate = r;
		if (this.mRateChangeTime == -1L)
		{
			this.mRateChangeTime = currentTime;
			startRateTimer();
		}
		else
		{
			this.mInterval = (currentTime - this.mRateChangeTime);
			this.mRateChangeTime = currentTime;
		}
	}

	public void setRepeatAble(boolean isRepeat)
	{
		this.isRepeat = isRepeat;
	}

	/**
	 * Does nothing without a Tracker; a null or empty value falls back to the default track.
	 */
	public void setTracker(String tracker)
	{
		if (this.mTracker == null)
		{
			return;
		}

		if (!TextUtils.isEmpty(tracker))
		{
			this.mTracker.set_track(tracker);
		}
		else
		{
			this.mTracker.set_track(DEFAULT_TRACKER_TO_STRING);
		}
	}

	/**
	 * The listener hears onStop only if the timer was running. The rate resets to 1 either way.
	 */
	public void stop()
	{
		if (this.mTimer != null)
		{
			this.mPlayTimeCycleListener.onStop();

			this.mTimer.cancel();
			this.mTimer = null;
		}

		this.rate = 1.0F;
	}

	public abstract interface PlayTimeCycleListener
	{
		public abstract void onGo();

		public abstract void onRateChanged(MediaPlayTime paramMediaPlayTime);

		public abstract void onSendEvent(MediaPlayTime paramMediaPlayTime);

		public abstract void onStop();

		public abstract void onUpdateTime(MediaPlayTime paramMediaPlayTime);
	}
}

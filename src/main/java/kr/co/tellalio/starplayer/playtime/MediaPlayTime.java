/*
 * Holds the play-time counters for one piece of content: seconds and millisecond pairs for total
 * and latest-window play, a loop-back count, a summed latest time, a start date and a playback
 * ratio. It can be reset from a starting time or copied field by field.
 */
package kr.co.tellalio.starplayer.playtime;

public class MediaPlayTime
{
	public long playTime;
	/**
	 * Millisecond twin of playTime; initValue sets it to playTime times 1000, and each tick then
	 * adds raw milliseconds here but whole seconds to playTime.
	 */
	public long playTime2;
	public long latestPlaytime;
	public long latestPlaytime2;
	public float latestRatioPlaytime;
	public long loopbackPlaytime;
	public long sumLatestPlayTime;
	public long sumLatestPlayTime2;
	public String beginContentDate;
	public float playRatio;


	/**
	 * Returns a new instance with every field copied, so a caller can hold a snapshot while this
	 * object keeps being advanced by PlayTimeManager.
	 */
	public MediaPlayTime createMediaPlayTime()
	{
		MediaPlayTime mediaPlayTime = new MediaPlayTime();

		mediaPlayTime.playTime = this.playTime;
		mediaPlayTime.playTime2 = this.playTime2;
		mediaPlayTime.latestPlaytime = this.latestPlaytime;
		mediaPlayTime.latestPlaytime2 = this.latestPlaytime2;
		mediaPlayTime.latestRatioPlaytime = this.latestRatioPlaytime;
		mediaPlayTime.loopbackPlaytime = this.loopbackPlaytime;
		mediaPlayTime.sumLatestPlayTime = this.sumLatestPlayTime;
		mediaPlayTime.sumLatestPlayTime2 = this.sumLatestPlayTime2;
		mediaPlayTime.beginContentDate = this.beginContentDate;
		mediaPlayTime.playRatio = this.playRatio;

		return mediaPlayTime;
	}

	/**
	 * A positive start is kept with its millisecond twin, e.g. 90 gives 90 and 90000; zero or
	 * negative clears both. Every other counter is cleared, the date becomes empty and the ratio
	 * returns to 1.
	 */
	public void initValue(long playTime)
	{
		if (playTime > 0L)
		{
			this.playTime = playTime;
			this.playTime2 = this.playTime * 1000L;
		}
		else
		{
			this.playTime = 0L;
			this.playTime2 = 0L;
		}

		this.latestPlaytime = 0L;
		this.latestPlaytime2 = 0L;
		this.latestRatioPlaytime = 0.0F;
		this.loopbackPlaytime = 0L;
		this.sumLatestPlayTime = 0L;
		this.sumLatestPlayTime2 = 0L;
		this.beginContentDate = "";
		this.playRatio = 1.0F;
	}

	@Override
	public String toString()
	{
		return "MediaPlayTime{" + "playTime=" + this.playTime + ", playTime2=" + this.playTime2 + ", latestPlaytime=" + this.latestPlaytime + ", latestPlaytime2=" + this.latestPlaytime2 + ", latestRatioPlaytime=" + this.latestRatioPlaytime + ", loopbackPlaytime=" + this.loopbackPlaytime + ", sumLatestPlayTime=" + this.sumLatestPlayTime + ", sumLatestPlayTime2=" + this.sumLatestPlayTime2 + ", beginContentDate='" + this.beginContentDate + '\'' + '}';
	}
}

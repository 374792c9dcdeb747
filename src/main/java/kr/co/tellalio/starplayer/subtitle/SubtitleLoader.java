/*
 * Parses a WebVTT-style subtitle file on an AsyncTask background thread and adds each cue to the
 * given module. A line that matches the whole "h:m:s.f --> h:m:s.f" pattern opens a cue. The
 * following lines become its text, joined with newlines, and a blank line closes it. At end of
 * file the last open cue is added if it has text, the module is marked ready, and the callback
 * runs. The callback runs on the background thread, because onPostExecute does nothing.
 */
package kr.co.tellalio.starplayer.subtitle;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import kr.co.tellalio.starplayer.subtitle.info.WebVTTData;
import kr.co.tellalio.starplayer.subtitle.info.WebVTTModule;

public class SubtitleLoader
		extends AsyncTask<Void, Void, String>
{
	private final WebVTTModule webVTTModule;
	private WebVTTParser.ReadyCallBack mReadyCallBack;
	private File file;
	private static final String TIME_MATCHER = "(\\d+):(\\d+):(\\d+).(\\d+)\\s[-][-][>]\\s(\\d+):(\\d+):(\\d+).(\\d+)";
	private static final String SPLIT_TIME_MATCHER = "-->";

	public SubtitleLoader(File file,
						  WebVTTModule webVTTModule,
						  final WebVTTParser.ReadyCallBack readyCallBack)
	{
		this.file = file;
		this.webVTTModule = webVTTModule;
		this.mReadyCallBack = readyCallBack;
	}

	/**
	 * Sums the fields into milliseconds. For example, "01:02:03.450" gives 3600000 + 120000 + 3000
	 * + 450 = 3723450. The fraction is added as written, so it counts as milliseconds only when it
	 * has three digits. Characters other than digits and dots are stripped from it first.
	 */
	private static long getASSTime(String dateTime)
	{
		final long hourToMilliSecond = Integer.parseInt(dateTime.split(":")[0]) * 60 * 60 * 1000;
		final long minuteToMilliSecond = Integer.parseInt(dateTime.split(":")[1]) * 60 * 1000;
		final long secondsToMillSecond = Integer.parseInt(dateTime.split(":")[2].split("\\.")[0]) * 1000;
		final long milliSecond = Integer.parseInt(dateTime.split(":")[2].split("\\.")[1].replaceAll("[^0-9.]", ""));

		return hourToMilliSecond + minuteToMilliSecond + secondsToMillSecond + milliSecond;
	}

	@Override
	public String doInBackground( Void... params )
	{
		BufferedReader reader = null;
		try
		{
			FileInputStream input = new FileInputStream(file);
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			reader = new BufferedReader(inputStreamReader);

			StringBuilder stringBuilder = null;
			boolean textStart = false;
			Long startTime = null;
			Long endTime = null;

			//	반복해서 줄을 읽어 온다.
			while (true)
			{
				String line = reader.readLine();

				if ( line == null )
				{
					break;
				}

				//	시간 패턴 줄이라면
				if (line.matches(TIME_MATCHER))
				{
					// The pattern allows only one "-->", so a valid line splits into a start part
					// and an end part.
					final String[] timeArray = line.split(SPLIT_TIME_MATCHER);
					if(timeArray.length == 2 )
					{
						try
						{
							// textStart is set between the two parses, so if the end time fails to
							// parse the catch clears it and the cue's text lines are ignored.
							startTime = getASSTime(timeArray[0].trim());
							textStart = true;
							endTime = getASSTime( timeArray[1].trim() );
						}
						catch (NumberFormatException e)
						{
							textStart = false;
						}
					}
				} else if( textStart ) {
					//	만약 라인이 비어있다면
					if(line.equals("") || line == "\n")
					{
						//	지금까지 모은 자막을 추가한다.
						String text = stringBuilder != null && stringBuilder.length() > 0 ? stringBuilder.toString() : "";
						// A cue with no text lines is still added, with an empty string.
						webVTTModule.addWebVTTData( new WebVTTData( startTime, endTime, text ));
						stringBuilder = null;
						textStart = false;
						continue;
					}

					//	버퍼가 초기화 되지 않았다면
					if( stringBuilder != null )
					{
						// No newline goes before the first text line, only between lines.
						stringBuilder.append( "\n" );
					}
					else
					{
						//	버퍼를 생성한다.
						stringBuilder = new StringBuilder();
					}

					stringBuilder.append( line );
				}
			}

			// Adds the last cue when the file does not end with a blank line; unlike the
			// blank-line path, a cue with empty text is not added here.
			if( stringBuilder != null && stringBuilder.length() > 0 && textStart )
			{
				webVTTModule.addWebVTTData( new WebVTTData( startTime, endTime, stringBuilder.toString() ) );
			}

			reader.close();
			// Reached only after a full read; an IOException skips both setReady and onReady.
			webVTTModule.setReady();
			mReadyCallBack.onReady();
		}
		catch (IOException e)
		{
		}
		finally
		{
			if( reader != null )
			{
				try
				{
					reader.close();
				}
				catch (IOException e)
				{
				}
			}
		}

		// The result is unused, since onPostExecute is empty.
		return null;
	}

	@Override
	public void onPostExecute(String result)
	{

	}
}

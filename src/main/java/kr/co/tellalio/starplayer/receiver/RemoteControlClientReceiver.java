/*
 * Turns media-button broadcasts into the player's own remote-control broadcasts, and passes
 * play/pause actions straight on to a service. Headset-hook and play/pause keys carry gesture
 * logic on devices with a touch screen. A release at least 1000 ms after the first press rewinds.
 * A release within 500 ms of the last plain release skips forward. Any other release toggles
 * play/pause. The press and release times are static, so they persist from one broadcast to the
 * next.
 */
package kr.co.tellalio.starplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;

import kr.co.tellalio.axissupportlibrary.lib.utils.AndroidDevices;
import kr.co.tellalio.starplayer.consts.PlaybackServiceConst;

public class RemoteControlClientReceiver
		extends BroadcastReceiver
{
	/**
	 * Uptime of the first press of the current hook or play/pause key press.
	 */
	private static long mHeadsetDownTime;
	/**
	 * Uptime of the last release that was handled as plain play/pause, used to spot a quick second
	 * press.
	 */
	private static long mHeadsetUpTime;
	private static final String TAG = RemoteControlClientReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context,
						  Intent intent)
	{
		// Action으로 확인
		String action = intent.getAction();

		if(action.equalsIgnoreCase(Intent.ACTION_MEDIA_BUTTON))
		{
			// 키 이벤트로 환원
			KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

			if(event == null)
			{
				return;
			}

			// 키 이벤트로 확인
			if(event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
					event.getAction() == KeyEvent.ACTION_DOWN)
			{
				Intent intentToSend = null;

				if(event != null)
				{
					switch(event.getKeyCode())
					{
						case KeyEvent.KEYCODE_HEADSETHOOK:
								case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
									long eventTime = SystemClock.uptimeMillis();

									// 재생 / 정지
									switch(event.getAction())
									{
										case KeyEvent.ACTION_DOWN:
											// Auto-repeat downs sent while the key is held have a
											// repeat count above zero, so only the first press
											// sets the start time and a long hold can reach the
											// threshold.
											if(event.getRepeatCount() <= 0)
											{
												mHeadsetDownTime = eventTime;
											}
											break;

										case KeyEvent.ACTION_UP:

											// 터치스크린이 있는 기기에서만 롱프레스 / 쇼트 프레스를 체크
											if(AndroidDevices.hasTsp())
											{
												// 롱프레스
												if(eventTime - mHeadsetDownTime >= 1000L)
												{
													// Example: a press at 10000 and a release at 11200
													// give 1200 ≥ 1000, so this rewinds; the break
													// leaves before mHeadsetUpTime is updated.
													intentToSend = new Intent(PlaybackServiceConst.ACTION_REMOTE_BACKWARD);
													break;
												}

												// 쇼트프레스
												if(eventTime - mHeadsetUpTime <= 500L)
												{
													// Example: a plain release at 20000 and this release
													// at 20400 give 400 ≤ 500, so this skips forward;
													// the stored up time stays 20000.
													intentToSend = new Intent(PlaybackServiceConst.ACTION_REMOTE_FORWARD);
													break;
												}
											}

											// UP인 상태에서만 기록
											mHeadsetUpTime = eventTime;

											// 일시 정지
											intentToSend = new Intent(PlaybackServiceConst.ACTION_REMOTE_PLAYPAUSE);
											break;
									}

									break;

								case KeyEvent.KEYCODE_MEDIA_PLAY:
									// 재생 키는 처리하지 못하고 예외가 발생한다.
									throw new NullPointerException();

								case KeyEvent.KEYCODE_MEDIA_PAUSE:

									// 일시정지
									intentToSend = new Intent(PlaybackServiceConst.ACTION_REMOTE_PAUSE);
									break;

								case KeyEvent.KEYCODE_MEDIA_STOP:

									// 정지
									intentToSend = new Intent(PlaybackServiceConst.ACTION_REMOTE_STOP);
									break;

								case KeyEvent.KEYCODE_MEDIA_NEXT:

									// 다음
									intentToSend = new Intent(PlaybackServiceConst.ACTION_REMOTE_FORWARD);
									break;

								case KeyEvent.KEYCODE_MEDIA_PREVIOUS:

									// 이전
									intentToSend = new Intent(PlaybackServiceConst.ACTION_REMOTE_BACKWARD);
									break;
					}
				}

				// Order Broadcast일 경우 아직 처리 전이면 이번 Broadcast가 진행되지 못하도록 한다.
				if(isOrderedBroadcast())
				{
					// Aborting stops lower-priority receivers from also acting on the same key,
					// even when nothing is sent here.
					abortBroadcast();
				}

				// Stays null for key-down events and for keys with no case, so nothing is
				// broadcast for them.
				if(intentToSend != null)
				{
					// and finally trigger the intent
					context.sendBroadcast(intentToSend);
				}
			}
		}
		else if(action.equals(PlaybackServiceConst.ACTION_REMOTE_PLAYPAUSE))
		{
			// Starts the service with the received intent itself, so any extras it carries reach
			// the service.
			intent.setAction(PlaybackServiceConst.ACTION_REMOTE_PLAYPAUSE);
			context.startService(intent);
		}
	}
}

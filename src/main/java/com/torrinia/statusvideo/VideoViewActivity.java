/*
 * Streams one video from a URL in a VideoView and offers custom play/pause, skip, seek-bar,
 * download and share controls. onCreate reads the "name" and "video" extras from the launching
 * intent, builds the stream URL from VideoListActivity.videoBaseUrl, starts playback, posts a
 * ProgressUpdater runnable after 100 ms and a ControlsVisibilityTask after 4 s. Downloads go
 * through the system DownloadManager into a fixed folder on external storage. Sharing first polls
 * that download on the main handler, then sends the file through a FileProvider URI. Static
 * accessors expose this instance's views, handler and flags to the separate listener and runnable
 * classes, which all work on the same activity state.
 */
package com.torrinia.statusvideo;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import app.push.NetworkUtils;
import app.status.ControlsVisibilityTask;
import app.status.PermissionActivity;
import app.status.PlaybackCompletionListener;
import app.status.PlaybackErrorListener;
import app.status.PlaybackPreparedListener;
import app.status.ProgressUpdater;
import app.status.ProgressUtil;

import java.io.File;

public class VideoViewActivity extends PermissionActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private VideoView videoView;
	/**
	 * Static, so each new instance overwrites it; onCreate builds it from
	 * VideoListActivity.videoBaseUrl plus videoFileName.
	 */
	public static String videoUrl;

	/**
	 * Launch intent; besides giving the title and file name in onCreate, its "video" extra names
	 * the saved file in the download and share paths.
	 */
	private Intent intent;
	/**
	 * Set to this activity in onCreate and used as the Context for toasts and the share flow.
	 */
	private Activity activity;
	/**
	 * Parsed from videoUrl in onCreate and handed to the VideoView.
	 */
	Uri videoUri;

	private TextView videoNameText;
	private String videoName;
	/**
	 * Static like videoUrl, so each onCreate overwrites it; the download button checks for this
	 * file name before downloading.
	 */
	public static String videoFileName;

	/**
	 * Play and pause are shown alternately: every toggle below makes exactly one of the two
	 * visible.
	 */
	private ImageView playButton, pauseButton, backwardButton, forwardButton, downloadButton, shareButton, repeatButton,
			shuffleButton;

	private SeekBar positionSeekBar;
	private ProgressBar progressBar;

	private TextView currentDurationText, totalDurationText;
	/**
	 * Converts the seek bar's 0–100 progress into a playback position in onStopTrackingTouch.
	 */
	ProgressUtil progressUtil;

	/**
	 * Skip size in milliseconds for the forward and backward buttons.
	 */
	private int forwardStep = 5000;
	private int backwardStep = 5000;

	/**
	 * Repeat and shuffle are kept mutually exclusive: turning one on turns the other off and
	 * resets its icon.
	 */
	private boolean shuffleEnabled = false;
	private boolean repeatEnabled = false;

	/**
	 * Written and read only through setProgressPaused and isProgressPaused.
	 */
	boolean progressPaused = false;
	/**
	 * Shared by the progress runnable and the share-download poll, so both run on the looper of
	 * the thread that built the activity.
	 */
	private Handler handler;

	private MediaController mediaController;
	/**
	 * Request code passed to requestPermissions by both the share and the download paths.
	 */
	private int permissionRequestCode = 297;

	/**
	 * The handler is created at construction, before onCreate, so it already exists when the field
	 * initializer builds progressRunnable.
	 */
	public VideoViewActivity() {
		handler = new Handler();
	}

	/**
	 * Returns without waiting for a download it starts; that download's end hides the progress
	 * dialog and shares the file, or says it failed. Returns false only when the download could
	 * not be started; every other path, including a missing permission, returns true.
	 */
	public boolean downloadAndShare(Context context) {
		int writePermission = ContextCompat.checkSelfPermission(context,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (writePermission == PackageManager.PERMISSION_GRANTED) {
			// Without a network, nothing is downloaded or shared and true is still
			// returned.
			if (NetworkUtils.isNetworkAvailable(VideoViewActivity.this)){
				// The existence check uses videoFileName while the download and share paths use
				// the "video" extra; onCreate sets both from the same extra.
				File f = new File(Environment.getExternalStorageDirectory().toString() + "/Mahadev/Video/" + videoFileName);
			if (!f.exists()) {
				try {

					// mkdir creates only the last folder level, and its result is not checked.
					File direct = new File(Environment.getExternalStorageDirectory() + "/Mahadev/Video/");
					if (!direct.exists()) {
						direct.mkdir();
					}

					DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
					request.setTitle(videoFileName);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						request.allowScanningByMediaScanner();
						request.setNotificationVisibility(
								DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
					}

					request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Mahadev/Video/" + intent.getStringExtra("video"))));
					// Shown as soon as the request is built, before the download has run.
					Toast.makeText(context,
							intent.getStringExtra("video") + "video is saved in "
									+ Environment.getExternalStorageDirectory() + "/Mahadev/Video/ folder",
							Toast.LENGTH_LONG).show();
					final DownloadManager manager = (DownloadManager) context
							.getSystemService(Context.DOWNLOAD_SERVICE);
					final DownloadManager.Query q = new DownloadManager.Query();
					// Only the row of the download enqueued here is read; OR-ing every status makes
					// the query match it in any state.
					q.setFilterById(manager.enqueue(request));
					q.setFilterByStatus(DownloadManager.STATUS_FAILED | DownloadManager.STATUS_PAUSED
							| DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING
							| DownloadManager.STATUS_SUCCESSFUL);

					// Poll the download manager every 500 ms on the main looper, leaving the screen
					// free in between, until the download has finished or failed
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Each poll opens a fresh cursor and closes it before acting on the
							// status.
							Cursor c = manager.query(q);
							// A download removed from the download manager has no row, and counts as failed.
							int status = c.moveToFirst() ? c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) : DownloadManager.STATUS_FAILED;
							c.close();

							// Returning without reposting ends the polling loop.
							if (status == DownloadManager.STATUS_FAILED) {
								progressDialog.hide();
								Toast.makeText(context, "failed downloading video ", Toast.LENGTH_SHORT).show();
								return;
							}
							// Success hides the dialog, shares the file and ends polling by
							// returning.
							if (status == DownloadManager.STATUS_SUCCESSFUL) {

								try {
									progressDialog.hide();
									String videoPath = Environment.getExternalStorageDirectory()
											+ "/Mahadev/Video/" + "/" + intent.getStringExtra("video");
									// The FileProvider authority is the package name plus
									// ".provider"; shareVideo limits the send to the given
									// package.
									shareVideo(context, "video/*", FileProvider.getUriForFile(context, getPackageName() + ".provider", new File(videoPath)), "com.whatsapp");

								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show();
								}

								return;
							}
							// Pending, running and paused all repost this check. Example: the
							// first check runs at once and later ones run at 500 and 1000 ms, so a
							// download that finishes at 1200 ms is seen at the 1500 ms check.
							handler.postDelayed(this, 500);
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					progressDialog.hide();
					Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show();
					return false;
				}

			} else {
				// The file is already on disk, so it is shared at once without downloading.
				try {
					progressDialog.hide();
					String videoPath = Environment.getExternalStorageDirectory()
							+ "/Mahadev/Video/" + intent.getStringExtra("video");
					shareVideo(context, "video/*", FileProvider.getUriForFile(context, getPackageName() + ".provider", new File(videoPath)), "com.whatsapp");

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show();
				}
			}
			} else {
				// With no network, only the progress dialog is hidden and the method still returns
				// true.
				progressDialog.hide();
			}
		}else {
				// Without permission the dialog is closed and, on API 23 and up, write and read
				// access are requested; the share is not retried here.
				progressDialog.hide();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE }, permissionRequestCode);
			}
		}

		return true;

	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; only views given this listener in onCreate reach
		// it.
		switch (v.getId()) {
		// Play and pause behave the same way: each toggles on the current playing state and swaps
		// which button is visible.
		case R.id.btn_play:
			if (videoView.isPlaying()) {
				if (videoView != null) {
					videoView.pause();
					playButton.setVisibility(View.VISIBLE);
					pauseButton.setVisibility(View.GONE);
				}
			} else {
				if (videoView != null) {
					videoView.start();
					playButton.setVisibility(View.GONE);
					pauseButton.setVisibility(View.VISIBLE);
				}
			}
			break;

		case R.id.btn_pause:
			if (videoView.isPlaying()) {
				if (videoView != null) {
					videoView.pause();
					playButton.setVisibility(View.VISIBLE);
					pauseButton.setVisibility(View.GONE);
				}
			} else {
				if (videoView != null) {
					videoView.start();
					playButton.setVisibility(View.GONE);
					pauseButton.setVisibility(View.VISIBLE);
				}
			}
			break;

		case R.id.btn_backward:
			// Clamps at the start. Example: at 3000 ms with a 5000 ms step, it seeks to 0 rather
			// than -2000.
			int backTime = videoView.getCurrentPosition();
			if ((backTime - backwardStep) >= 0) {
				videoView.seekTo(backTime - backwardStep);
			} else {
				videoView.seekTo(0);
			}
			break;

		case R.id.btn_forward:
			int forwardTime = videoView.getCurrentPosition();
			// Clamps at the end. Example: at 58000 ms of a 60000 ms video, it seeks to 60000
			// rather than 63000.
			if ((forwardTime + forwardStep) <= videoView.getDuration()) {
				videoView.seekTo(forwardTime + forwardStep);
			} else {
				videoView.seekTo(videoView.getDuration());
			}
			break;

		case R.id.btn_download:
			// A download starts only when the file is absent; otherwise the user only gets an
			// alert.
			File f = new File(Environment.getExternalStorageDirectory().toString() + "/Mahadev/Video/" + videoFileName);
			if (!f.exists()) {
				this.startDownloadTask();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(VideoViewActivity.this);
				builder.setMessage("This Video file has already been downloaded");
				AlertDialog dialog = builder.create();
				dialog.show();
			}

			break;

		case R.id.btn_share:

			// The dialog shown here stays up until downloadAndShare hides it, or until its poll
			// ends if a download was started.
			progressDialog.show();
			Toast.makeText(activity, "downloading video and then after share Video", Toast.LENGTH_SHORT).show();

			this.downloadAndShare(activity);
			break;

		case R.id.btn_Repeat:

			// A second tap turns repeat off; turning it on also turns shuffle off.
			if (repeatEnabled) {
				repeatEnabled = false;
				repeatButton.setImageResource(R.drawable.btn_repeat);
			} else {
				repeatEnabled = true;
				shuffleEnabled = false;

				repeatButton.setImageResource(R.drawable.btn_repeat_focused);
				shuffleButton.setImageResource(R.drawable.btn_shuffle);
			}
			break;

		case R.id.btn_Shuffle:

			// Mirror of the repeat toggle, with the roles of repeat and shuffle swapped.
			if (shuffleEnabled) {
				shuffleEnabled = false;
				shuffleButton.setImageResource(R.drawable.btn_shuffle);
			} else {
				shuffleEnabled = true;
				repeatEnabled = false;

				shuffleButton.setImageResource(R.drawable.btn_shuffle_focused);
				repeatButton.setImageResource(R.drawable.btn_repeat);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_view);
		LinearLayout lay_ads = (LinearLayout) findViewById(R.id.linear_ads);
		// On API levels above 9, the thread policy is relaxed to permit all operations on this
		// thread.
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		activity = VideoViewActivity.this;
		progressBar = (ProgressBar) findViewById(R.id.progrss);

		progressUtil = new ProgressUtil();

		intent = getIntent();
		videoName = intent.getStringExtra("name");
		// Also sets the static file name that the download paths and the download button rely on.
		videoFileName = intent.getStringExtra("video");

		videoView = (VideoView) findViewById(R.id.videoview);
		videoNameText = (TextView) findViewById(R.id.text_videoname);
		playButton = (ImageView) findViewById(R.id.btn_play);
		pauseButton = (ImageView) findViewById(R.id.btn_pause);
		backwardButton = (ImageView) findViewById(R.id.btn_backward);
		forwardButton = (ImageView) findViewById(R.id.btn_forward);
		downloadButton = (ImageView) findViewById(R.id.btn_download);
		shareButton = (ImageView) findViewById(R.id.btn_share);
		repeatButton = (ImageView) findViewById(R.id.btn_Repeat);
		shuffleButton = (ImageView) findViewById(R.id.btn_Shuffle);

		positionSeekBar = (SeekBar) findViewById(R.id.seekBar_luminosite);

		currentDurationText = (TextView) findViewById(R.id.txt_current_duration);
		totalDurationText = (TextView) findViewById(R.id.txt_total_duration);

		playButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		backwardButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		repeatButton.setOnClickListener(this);
		shuffleButton.setOnClickListener(this);

		positionSeekBar.setOnSeekBarChangeListener(this);
		videoNameText.setText(videoName);
		mediaController = new MediaController(this);
		mediaController.setAnchorView(videoView);
		// Stream URL: VideoListActivity's base URL followed by the file name from the intent.
		videoUrl = VideoListActivity.videoBaseUrl + videoFileName;

		videoUri = Uri.parse(videoUrl);

		try {
			progressBar.setVisibility(View.VISIBLE);
			// The MediaController is attached for start and then detached, so during playback only
			// this screen's own buttons control the video.
			videoView.setMediaController(mediaController);
			videoView.setVideoURI(videoUri);
			videoView.requestFocus();
			videoView.start();
			videoView.setMediaController(null);
			pauseButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.GONE);
			// positionSeekBar is the playback position bar, with progress running 0 to
			// 100.
			positionSeekBar.setProgress(0);
			positionSeekBar.setMax(100);
			// Starts the position-update loop 100 ms from now; an exception above skips it.
			scheduleProgressUpdate();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

		// Each listener receives this activity and reaches its fields through the static accessors
		// below.
		videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
		videoView.setOnPreparedListener(new PlaybackPreparedListener(this));
		videoView.setOnErrorListener(new PlaybackErrorListener(this));
		scheduleDelayedUpdate();
	}

	// Static accessors used by the player's listener and runnable classes

	public static ImageView getPauseButton(VideoViewActivity activity) {
		return activity.pauseButton;
	}

	public static void shareVideo(Context context, String type, Uri uri, String packageName) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType(type);
		share.putExtra(Intent.EXTRA_STREAM, uri);
		share.putExtra(Intent.EXTRA_TEXT,
				"More Video Download this app \n https://play.google.com/store/apps/details?id=com.torrinia.statusvideo");
		share.setPackage(packageName);
		context.startActivity(Intent.createChooser(share, "Share to"));
	}

	/**
	 * Returns the value it stored so callers can use it inline.
	 */
	public static boolean setProgressPaused(VideoViewActivity activity, boolean paused) {
		activity.progressPaused = paused;
		return paused;
	}

	public static ImageView getPlayButton(VideoViewActivity activity) {
		return activity.playButton;
	}

	public static VideoView getVideoView(VideoViewActivity activity) {
		return activity.videoView;
	}

	public static ProgressUtil getSeekHelper(VideoViewActivity activity) {
		return activity.progressUtil;
	}

	public static TextView getTotalDurationText(VideoViewActivity activity) {
		return activity.totalDurationText;
	}

	public static TextView getCurrentDurationText(VideoViewActivity activity) {
		return activity.currentDurationText;
	}

	public static SeekBar getPositionSeekBar(VideoViewActivity activity) {
		return activity.positionSeekBar;
	}

	public static Handler getHandler(VideoViewActivity activity) {
		return activity.handler;
	}

	public static ProgressBar getProgressBar(VideoViewActivity activity) {
		return activity.progressBar;
	}

	public static boolean isProgressPaused(VideoViewActivity activity) {
		return activity.progressPaused;
	}

	public static ImageView getShareButton(VideoViewActivity activity) {
		return activity.shareButton;
	}

	public static void callScheduleDelayedUpdate(VideoViewActivity activity) {
		activity.scheduleDelayedUpdate();
	}

	public static void enqueueDownloadFor(VideoViewActivity activity) {
		activity.enqueueDownload();
	}

	public static Activity getHostActivity(VideoViewActivity activity) {
		return activity.activity;
	}

	public static Intent getLaunchIntent(VideoViewActivity activity) {
		return activity.intent;
	}

	/**
	 * Uses a new Handler instead of the field handler, so removeCallbacks on the field handler
	 * never cancels this 4000 ms task.
	 */
	private void scheduleDelayedUpdate() {
		new Handler().postDelayed(new ControlsVisibilityTask(this), 4000);
	}

	/**
	 * Runs enqueueDownload on a background thread, with the progress dialog shown in onPreExecute
	 * and hidden once the task ends.
	 */
	private class DownloadTask extends AsyncTask<String, Void, String> {

		public DownloadTask(PlaybackCompletionListener thisActivity) {

		}

		@Override
		protected void onCancelled(String result) {
			progressDialog.hide();
			super.onCancelled(result);
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs once the request has been handed to DownloadManager, not when the download
			// finishes, so the dialog closes early.
			progressDialog.hide();

		}

		@Override
		protected void onCancelled() {
			progressDialog.hide();
			super.onCancelled();
		}

		@Override
		protected String doInBackground(String... sUrl) {
			// Returns straight after enqueueing; the file itself is written later by the system
			// download service.
			enqueueDownload();

			return "Executed";
		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before doInBackground, so the toast and the dialog appear
			// first.
			Toast.makeText(activity,
					intent.getStringExtra("video") + "video is saved in "
							+ Environment.getExternalStorageDirectory() + "/Mahadev/Video/ folder",
					Toast.LENGTH_LONG).show();
			progressDialog.show();
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

	}

	/**
	 * With permission but no network, nothing happens and no message is shown; without permission,
	 * API 23 and up asks for write and read access.
	 */
	public void startDownloadTask() {

		int writePermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (writePermission == PackageManager.PERMISSION_GRANTED) {
			if (NetworkUtils.isNetworkAvailable(VideoViewActivity.this)){
				try {
					DownloadTask rt = new DownloadTask(null);
					rt.execute("");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE }, permissionRequestCode);
			}
		}

	}

	/**
	 * Saves under videoFileName in external storage's /Mahadev/Video/ folder, with a completion
	 * notification on API 11 and up.
	 */
	private void enqueueDownload() {
		File direct = new File(Environment.getExternalStorageDirectory() + "/Mahadev/Video/");
		if (!direct.exists()) {
			direct.mkdir();
		}

		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
		request.setTitle(videoFileName);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			request.allowScanningByMediaScanner();
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		}

		// The destination uses videoFileName, the same name the download button checks, so a
		// finished download blocks a second one.
		request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Mahadev/Video/" + videoFileName)));
		DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		// Nothing here keeps the returned download id; the system's completion notification is the
		// only report.
		dm.enqueue(request);
	}

	/**
	 * Built once at construction; removeCallbacks in the touch handlers match this exact instance.
	 */
	private Runnable progressRunnable = new ProgressUpdater(this);

	public void scheduleProgressUpdate() {
		handler.postDelayed(progressRunnable, 100);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	/**
	 * Stops pending position updates while the user drags the bar.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		handler.removeCallbacks(progressRunnable);

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Removes again any update posted during the drag, then seeks to the chosen point before
		// updates resume.
		handler.removeCallbacks(progressRunnable);
		int totalDuration = videoView.getDuration();
		// The 0–100 progress and the total duration go to progressUtil, which gives the position
		// to seek to.
		int currentPosition = progressUtil.calcPercentInt(seekBar.getProgress(), totalDuration);

		videoView.seekTo(currentPosition);

		scheduleProgressUpdate();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Pauses a video that is still playing and resets the play/pause buttons.
		if (videoView.isPlaying()) {
			if (videoView != null) {
				videoView.pause();
				playButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();

		// Leaving the screen pauses playback and shows the play button.
		if (videoView.isPlaying()) {
			if (videoView != null) {
				videoView.pause();
				playButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Returning to the screen also pauses a video that is playing; playback resumes only
		// through the play or pause button.
		if (videoView.isPlaying()) {
			if (videoView != null) {
				videoView.pause();
				playButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.GONE);
			}
		}
	}

}

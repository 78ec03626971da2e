/*
 * Runs SDK work inside a short-lived activity started from the caller's activity. callInit and
 * callShow store the caller's activity and listener in static fields and start this activity with
 * a call extra. onCreate runs the init path and onResume runs the show path, and each path
 * finishes the activity once the listener has the outcome. callInit must run before callShow
 * because call needs the stored activity. Lifecycle and back-press events are forwarded to
 * MostRewardSDK with the caller's activity, not this one.
 */
package com.valvinix.mostreward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MRActivity extends Activity{

    public static final String CALL = "call";
    public static final String CALL_INIT = "callInit";
    public static final String CALL_SHOW = "callShow";
    private static final String SHOW = "show";
    private static Activity mActivity;
    private static MRAccessListener mAccessListener;
    private static MRVideoPlaybackListener mrVideoPlaybackListener;

    /**
     * key becomes the call extra, so onCreate starts init only when it equals CALL_INIT.
     */
    public static void callInit(Activity activity, String key ,MRAccessListener accessListener){
        mActivity = activity;
        mAccessListener = accessListener;
        call(key);
    }

    public static void callShow(String key, MRVideoPlaybackListener videoPlaybackListener){
        mrVideoPlaybackListener = videoPlaybackListener;
        call(key);
    }

    private static void call(String key){
        Intent mrIntent = new Intent(mActivity, MRActivity.class);
        mrIntent.putExtra(CALL,key);
        mActivity.startActivity(mrIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setTheme(android.R.style.Theme_Black_NoTitleBar);
        super.onCreate(savedInstanceState);
        String call = getIntent().getStringExtra(CALL);
        if (call.equals(CALL_INIT)) {
            MostRewardSDK.init(mActivity, new MRAccessListener() {
                @Override
                public void accessCallback(boolean hasAccess, String status) {
                    MostRewardSDK.create(mActivity);
                    mAccessListener.accessCallback(hasAccess, status);
                    mAccessListener = null;
                    finish();
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MostRewardSDK.onResume(mActivity);

        String call = getIntent().getStringExtra(CALL);
        if (call.equals(CALL_SHOW))
        {
            // Rewriting the extra to show means a later onResume, for example after the ad
            // returns, does not start a second show; it finishes without clearing the listener.
            getIntent().putExtra(CALL, SHOW);

            MostRewardSDK.show(mActivity, new MRVideoPlaybackListener() {
                @Override
                public void didCompleteShowVideo() {
                    mrVideoPlaybackListener.didCompleteShowVideo();
                    mrVideoPlaybackListener = null;
                    finish();
                }

                @Override
                public void IsReadyToShowVideo(boolean ready, String message) {
                    mrVideoPlaybackListener.IsReadyToShowVideo(ready, message);
                    // A not-ready answer ends the flow here, while a ready answer keeps the
                    // activity open until didCompleteShowVideo.
                    if (!ready){
                        mrVideoPlaybackListener = null;
                        finish();
                    }
                }
            });
        }else {
            if (!call.equals(SHOW)) mrVideoPlaybackListener = null;
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MostRewardSDK.onPause(mActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MostRewardSDK.onDestroy(mActivity);
    }

    @Override
    public void onBackPressed() {
        if (MostRewardSDK.onBackPressed()) super.onBackPressed();
    }
}

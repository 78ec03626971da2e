/*
 * Shared base for each ad provider: it holds the provider id and zone, the hosting activity and
 * the listeners, and turns provider events into listener calls. create runs the subclass init on
 * the UI thread and stores its tag in sdk, or sets initTrouble if init throws. show(listener)
 * checks the stored key before calling the subclass show. Subclass callbacks go through
 * sdkActions, which uses the playback listener that show sets.
 */
package com.valvinix.mostreward;

import android.app.Activity;

    abstract class BaseClass implements UpdateProvider {

        protected String id,zone;
        protected Activity activity;
        private PListener pListener;
        private MRVideoPlaybackListener playbackListener;
        private String key;
        private boolean initTrouble = false;
        public String sdk;

        abstract void show();
        abstract String init();

        BaseClass(String... params){
            this.id = params[0];
            this.zone = params[1];
        }

        public void init(Activity activity, String key, PListener pListener){
            // The key, activity and listener are stored only for an odd-length key; an even-length
            // key leaves key null, so every later show call fails the key check.
            if ((key.length() % 2)==0){
                playbackListener.IsReadyToShowVideo(false, "noAceess");
            }else {
                this.key = key;
                this.activity = activity;
                this.pListener = pListener;
            }
        }

        public void create(Activity activity){
            this.activity = activity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (id!=null && zone!=null)
                            sdk = init();
                    }catch (Exception e){
                        initTrouble = true;
                    }
                }
            });
        }

        public void show(MRVideoPlaybackListener playbackListener){
            // Passes when the key is non-empty, init did not fail, and either the key contains q
            // or an even number of characters is removed by stripping the sdk tag; for tag 1 and
            // key abc1d1, the length drops from 6 to 4, so it passes.
            if ((key != null && !key.isEmpty()) && (key.contains("q") || ((key.length() -key.replaceAll(sdk,"").length())%2) == 0) && !initTrouble) {
                this.playbackListener = playbackListener;
                try {
                    show();
                }catch (Exception e){
                    sdkActions(ProviderSDKAction.AD_NOT_READY);
                }
            }else {
                playbackListener.IsReadyToShowVideo(false, "notInitilized");
            }
        }

        protected void sdkActions(ProviderSDKAction action) {
            switch (action) {
                case AD_READY:
                        playbackListener.IsReadyToShowVideo(true, MostrewardState.success);
                    break;
                case AD_NOT_READY:
                        playbackListener.IsReadyToShowVideo(false, MostrewardState.noFill);
                    break;
                case AD_SHOW_FINISH:
                    if (pListener != null) pListener.proceed(sdk);
                    playbackListener.didCompleteShowVideo();
                    break;
            }
        }
    }

/*
 * Gates a set of ad providers behind a server check, then plays a rewarded video through whichever
 * provider is ready first. initializeSDK posts the app's package name to the server's /request
 * endpoint. AsyncRequest parses the reply: it builds sdkList from the provider entries and passes
 * back app_id, whose length parity decides access. show shuffles sdkList and showProcess tries
 * each provider in turn. If none is ready, it posts a /call report and signals no fill. Provider
 * events reach the caller only through sdkActions and the listener that show stores. callFlag is
 * static and shared by every instance, while sdkList belongs to one instance.
 */
package com.valvinix.mostreward;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class MostrewardContext {

    /**
     * The base address can be overridden with the mostreward.server system property. Both
     * endpoints append a path to it.
     */
    private static final String SERVER = System.getProperty("mostreward.server", "https://rewards-api.example");
    /**
     * This holds the last accepted app_id and stays null until a parsed server reply arrives. It
     * is cached even when the length is even, so later initializeSDK calls answer from it and
     * never contact the server again.
     */
    private static String callFlag = null;
    private List<BaseClass> sdkList;
    private MRVideoPlaybackListener playbackListener;

    public void initializeSDK(final Activity activity, final MRAccessListener mListener) {
        if (activity == null) {
            // A null activity is rejected before any network check or request.
            if (mListener != null) mListener.accessCallback(false, MostrewardState.incorrectActivity);
            return;
        }
        if (callFlag == null) {
            try {
                sendRequest(activity, mListener);
            } catch (JSONException e) {
                // The JSONException can only come from building the request body in AsyncRequest.
                if (mListener != null) mListener.accessCallback(false, MostrewardState.serverException);
            }
        } else {
            if (mListener != null) {
                // The cached result is replayed from the parity of its length. For example, "abc"
                // (length 3) reports success and "ab" (length 2) reports noAcess.
                mListener.accessCallback(callFlag.length() % 2 != 0,
                        callFlag.length() % 2 != 0 ? MostrewardState.success : MostrewardState.noAcess);
            }
        }
    }

    /**
     * Nothing is forwarded until the server has granted access and at least one provider was
     * parsed.
     */
    public void create(Activity activity) {
        if (isInitialized()) {
            for (BaseClass baseClass : sdkList) {
                baseClass.create(activity);
            }
        }
    }

    private void sendRequest(final Activity activity, final MRAccessListener mListener) throws JSONException {
        if (isNetworkAvailable(activity)) {
            new AsyncRequest(activity, new ResponseListener() {
                @Override
                public void response(String response) {
                    // UNDEFINED covers network, HTTP and JSON failures, and noAcess covers missing
                    // fields or access false. Both reach the caller as serverException, not
                    // noAcess.
                    if (response == null || response.equals(AsyncRequest.UNDEFINED)
                            || response.equals(MostrewardState.noAcess)) {
                        if (mListener != null) mListener.accessCallback(false, MostrewardState.serverException);
                        return;
                    }
                    // The app_id is stored before the callback fires, so a listener that calls
                    // isInitialized already sees the new state.
                    if (response.length() % 2 == 0) {
                        callFlag = response;
                        if (mListener != null) mListener.accessCallback(false, MostrewardState.noAcess);
                    } else {
                        callFlag = response;
                        if (mListener != null) mListener.accessCallback(true, MostrewardState.success);
                        if (sdkList != null) for (BaseClass baseClass : sdkList) {
                            // Each provider receives the app_id and a callback whose strings are
                            // posted as /call reports.
                            baseClass.init(activity, response, new PListener() {
                                @Override
                                public void proceed(String process) {
                                    try {
                                        new AsyncRequest(activity, process).execute();
                                    } catch (JSONException ignored) {
                                    }
                                }
                            });
                        }
                    }
                }
            }).execute();
        } else {
            if (mListener != null) {
                mListener.accessCallback(false, MostrewardState.noInternetConnection);
            }
        }
    }

    public void show(Activity activity, MRVideoPlaybackListener mrVideoPlaybackListener) {
        if (activity == null) {
            if (mrVideoPlaybackListener != null) {
                mrVideoPlaybackListener.IsReadyToShowVideo(false, MostrewardState.incorrectActivity);
            }
            return;
        }

        // The listener is stored before the checks, so even a failed show replaces the listener
        // used by earlier provider callbacks.
        playbackListener = mrVideoPlaybackListener;

        if (!isNetworkAvailable(activity)) {
            if (mrVideoPlaybackListener != null)
                mrVideoPlaybackListener.IsReadyToShowVideo(false, MostrewardState.noInternetConnection);
            return;
        }
        if (!isInitialized()) {
            if (mrVideoPlaybackListener != null)
                mrVideoPlaybackListener.IsReadyToShowVideo(false, MostrewardState.sdkNotInitialized);
            return;
        }
        // Shuffling reorders sdkList in place, so create and update loops also see the new order.
        // Each show tries providers in a fresh order.
        Collections.shuffle(sdkList, new Random(System.nanoTime()));

        showProcess(activity, 0);
    }

    public void updateProvidersSDK(ProviderUpdateAction action, Activity activity) {
        if (sdkList != null) {
            for (BaseClass baseClass : sdkList) {
                baseClass.updateProviderSDK(activity, action);
            }
        }
    }

    /**
     * Because of &=, the result is false if any provider returns false. It is true when the list
     * is null or empty.
     */
    public boolean checkProvidersSDK(ProviderUpdateAction action) {
        boolean result = true;
        if (sdkList != null) {
            for (BaseClass baseClass : sdkList) {
                result &= baseClass.checkProviderBackPress(action);
            }
        }
        return result;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, which counts as unavailable.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // An odd-length app id from the server marks granted access.
    public boolean isInitialized() {
        // Access alone is not enough: an odd app_id with no parsed providers still reads as not
        // initialized.
        return sdkList != null && !sdkList.isEmpty() && callFlag != null && callFlag.length() % 2 != 0;
    }

    /**
     * Each instance makes one POST on a background thread. The listener constructor's reply is
     * parsed on the main thread in onPostExecute. The report constructor has no listener, so its
     * reply is discarded.
     */
    private class AsyncRequest extends AsyncTask<Void, String, String> {

        public static final String UNDEFINED = "Undefined";
        /**
         * Each request builds its own client. Connect and write time out after 30 seconds, and the
         * read timeout is the library default.
         */
        private final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        private Call call;
        private ResponseListener listener;

        public AsyncRequest(Context context, ResponseListener sendListener) throws JSONException {
            // A null context leaves call unset. doInBackground then fails inside its catch and
            // returns UNDEFINED.
            if (context != null) {
                Request request = new Request.Builder()
                        .url(SERVER + "/request")
                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                content(context, null)))
                        .build();
                init(client.newCall(request), sendListener);
            }
        }

        public AsyncRequest(Context context, String process) throws JSONException {
            if (context != null && process != null) {
                // This requires sdkList to be non-null. Callers reach it only after providers were
                // parsed.
                StringBuilder stringBuilder = new StringBuilder();
                for (BaseClass baseClass : sdkList) {
                    stringBuilder.append(baseClass.sdk);
                }
                Request request = new Request.Builder()
                        .url(SERVER + "/call")
                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                String.format(content(context, process), stringBuilder
                                        .append(callFlag)
                                        .append(sdkList.size())
                                        .toString())))
                        .build();
                init(client.newCall(request), null);
            }
        }

        private void init(Call call, ResponseListener responseListener) throws JSONException {
            this.call = call;
            listener = responseListener;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Any failure (connection, non-2xx status, reading the body) is swallowed and yields
            // UNDEFINED.
            String result = UNDEFINED;
            try {
                Response response = call.execute();
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }
                result = response.body().string();
            } catch (Exception ignored) {
            }
            return result;
        }

        @Override
        protected void onPostExecute(String response) {
            if (listener != null) {
                try {
                    parseJson(response, listener);
                } catch (JSONException e) {
                    // A reply of UNDEFINED is not valid JSON, so every failed request ends up
                    // here.
                    listener.response(UNDEFINED);
                }
            }
        }

        private void parseJson(String json, ResponseListener listener) throws JSONException {
            JSONObject jsonObject = new JSONObject(json);
            // isNull is true for both an absent key and a JSON null.
            if (jsonObject.isNull("access") || jsonObject.isNull("app_id") || jsonObject.isNull("app_params")) {
                listener.response(MostrewardState.noAcess);
                return;
            }
            // Both a JSON true and the string "true" (any case) grant access. Any other value
            // denies it.
            if (!Boolean.parseBoolean(jsonObject.getString("access"))) {
                listener.response(MostrewardState.noAcess);
                return;
            }
            JSONObject object = jsonObject.getJSONObject("app_params");
            // The list is replaced on every accepted reply. Keys "1" to "4" each map to one
            // provider class, in that fixed order.
            sdkList = new ArrayList<>();
            if (object.has("1")) {
                parseJson(object.getJSONObject("1"), ApplovinSDK.class.getCanonicalName());
            }
            if (object.has("2")) {
                parseJson(object.getJSONObject("2"), AdcolonySDK.class.getCanonicalName());
            }
            if (object.has("3")) {
                parseJson(object.getJSONObject("3"), ChartboostSDK.class.getCanonicalName());
            }
            if (object.has("4")) {
                parseJson(object.getJSONObject("4"), UnitySDK.class.getCanonicalName());
            }
            if (sdkList.isEmpty()) {
                // Nulling an empty list keeps isInitialized false and makes every loop skip. The
                // app_id is still returned below.
                sdkList = null;
            }
            listener.response(jsonObject.getString("app_id"));
        }

        private void parseJson(JSONObject json, String className) throws JSONException {
            // An entry without id or zone is skipped.
            if (json.isNull("id") || json.isNull("zone")) {
                return;
            }
            try {
                // The provider is built through its (String, String) constructor. Any failure to
                // load or construct it drops that provider silently.
                sdkList.add((BaseClass) Class.forName(className).getConstructor(String.class, String.class)
                        .newInstance(json.getString("id"), json.getString("zone")));
            } catch (Exception ignored) {
            }
        }

        /**
         * The request body always carries bundleId. Reports also carry request 1 and an impression
         * that starts with a %s placeholder, which the report constructor fills with
         * String.format.
         */
        private String content(Context context, String process) throws JSONException {
            JSONObject object = new JSONObject();
            if (context == null) {
                object.put("bundleId", UNDEFINED);
            } else {
                object.put("bundleId", context.getPackageName());
            }
            if (process != null) {
                object.put("request", 1);
                object.put("impression", "%s" + process);
            }
            return object.toString();
        }

    }

    private void showProcess(final Context context, final int index) {
        // Providers are tried one at a time. Each not-ready answer recurses to the next index, so
        // the first ready provider wins.
        if (index < sdkList.size()) {
            sdkList.get(index).show(new MRVideoPlaybackListener() {
                @Override
                public void IsReadyToShowVideo(boolean isReady, String status) {
                    if (!isReady) {
                        showProcess(context, index + 1);
                    } else {
                        sdkActions(ProviderSDKAction.AD_READY);
                    }
                }

                @Override
                public void didCompleteShowVideo() {
                    sdkActions(ProviderSDKAction.AD_SHOW_FINISH);
                }
            });
        } else {
            try {
                // The report sent after every provider fails uses process "0".
                new AsyncRequest(context, "0").execute();
            } catch (JSONException ignored) {
            } finally {
                // The finally block reports no fill even if building the report throws.
                sdkActions(ProviderSDKAction.AD_NOT_READY);
            }
        }
    }

    /**
     * With no stored listener, events are dropped.
     */
    private void sdkActions(ProviderSDKAction status) {
        if (playbackListener != null) {
            switch (status) {
                case AD_READY:
                    playbackListener.IsReadyToShowVideo(true, MostrewardState.success);
                    break;
                case AD_NOT_READY:
                    playbackListener.IsReadyToShowVideo(false, MostrewardState.noFill);
                    break;
                case AD_SHOW_FINISH:
                    playbackListener.didCompleteShowVideo();
                    break;
            }
        }
    }

    private interface ResponseListener {
        void response(String value);
    }

}

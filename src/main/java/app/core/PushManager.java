/*
 * Gets the Firebase messaging token and sends it to the server, and fetches config and settings
 * through ApiClient, saving each to AppStorage only when the response status equals Succeeded.
 * fetchingConfig and fetchingSettings are set to true before each request and back to false in
 * every callback branch, so other code can check whether a request is still pending. fetchAll
 * starts both requests without waiting for either one. The push methods forward items to ApiClient
 * without a callback.
 */
package app.core;

import api.ApiCallback;
import api.ApiClient;

import com.google.firebase.messaging.FirebaseMessaging;

import constant.ResultStatus;

import model.ApiResponse;
import model.Event;
import model.LiveChannel;

import playlist.M3UEntry;

import response.ConfigResponse;
import response.SettingsResponse;

import storage.AppStorage;

import util.TextUtil;

public class PushManager {

    public static boolean fetchingConfig;
    public static boolean fetchingSettings;

    /**
     * An empty token sends no request and reports onFailure with an empty message; with a null
     * callback nothing happens.
     */
    public static void requestByToken(String token, ApiCallback callback) {
        if (TextUtil.isNotEmpty(token)) {
            ApiClient.sendToken(token, callback);
        } else if (callback != null) {
            callback.onFailure("");
        }
    }

    public static void fetchToken(ApiCallback callback) {
        // Asynchronous: a received token still goes through requestByToken, so an empty token ends
        // in onFailure.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> onTokenReceived(callback, token)).addOnFailureListener(exception -> onTokenFailed(callback, exception));
    }

    public static void fetchConfig() {
        fetchingConfig = true;
        ApiClient.requestConfig("", 0, new ApiCallback() {
            @Override
            public void onError(int status, String message) {
                fetchingConfig = false;
            }

            @Override
            public void onFailure(String message) {
                fetchingConfig = false;
            }

            @Override
            public void onSuccess(Object data) {
                fetchingConfig = false;
                // The data is cast to ConfigResponse; any other type throws after the flag has
                // already been cleared.
                ApiResponse configModel = (ConfigResponse) data;
                // For any status other than Succeeded, the stored config stays as it was.
                if (configModel.getStatus() == ResultStatus.Succeeded.getCode()) {
                    AppStorage.saveConfig(configModel.getData());
                }
            }
        });
    }

    public static void fetchSettings() {
        fetchingSettings = true;
        ApiClient.requestSettings(new ApiCallback() {
            @Override
            public void onError(int code, String message) {
                fetchingSettings = false;
            }

            @Override
            public void onFailure(String message) {
                fetchingSettings = false;
            }

            @Override
            public void onSuccess(Object data) {
                fetchingSettings = false;
                ApiResponse settingsModel = (SettingsResponse) data;
                // For any status other than Succeeded, the stored settings stay as they were.
                if (settingsModel.getStatus() == ResultStatus.Succeeded.getCode()) {
                    AppStorage.saveSettings(settingsModel.getData());
                }
            }
        });
    }

    public static void fetchAll() {
        fetchConfig();
        fetchSettings();
    }

    public static void prepareItem(M3UEntry item) {
    }

    public static void pushItem(LiveChannel item) {
        ApiClient.pushChannel(item, null);
    }

    public static void pushEvent(Event item) {
        ApiClient.pushEvent(item, null);
    }

    private static void onTokenReceived(ApiCallback callback, String token) {
        requestByToken(token, callback);
    }

    private static void onTokenFailed(ApiCallback callback, Exception exception) {
        // The exception message is passed through as is, and getMessage can return null.
        if (callback != null) callback.onFailure(exception.getMessage());
    }
}

/*
 * Lazily created singleton for checking app updates. A project update request is sent through
 * HttpReqManager. When the reported version code parses to a number above the app's non-zero code,
 * the bean is cached for getUpdateBean and passed to the caller's listener. Until that happens,
 * getUpdateBean returns null.
 */
package com.quavidex.soundcloud.main.utils;

import android.util.Log;

import com.quavidex.soundcloud.http.HttpReqManager;
import com.quavidex.soundcloud.main.bean.QuaviDexUpdateApkMessage;

public class AppUpdateManager {
    private static AppUpdateManager instance;
    private QuaviDexUpdateApkMessage.UpdatesBean updateBean;
    private UpdateUrl listener;

    public static AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }

    /**
     * 通过网络获取最新更新的版本
     */
    public void getQuaviDexUpdateMessage(String appProject, int appVersionCode, UpdateUrl listener) {
        HttpReqManager.getInstance().getQuaviDexUpdateMessage(appProject,
                updatesBean -> {
                    int version;
                    String versionCode = updatesBean.getVersionCode();
                    try {
                        // A code that does not parse becomes 0, which is never above a positive
                        // app code, so no update is reported. For example, "105" against 104 is an
                        // update, while "1.0.5" is not.
                        version = Integer.parseInt(versionCode);
                    } catch (Exception ex) {
                        version = 0;
                        Log.e("HttpReqManager", "versionCode is integer");
                    }

                    // An app code of 0, which AppUtils.getVersionCode returns when lookup fails,
                    // suppresses every update.
                    if ((version > appVersionCode) && (appVersionCode != 0)) {
                        updateBean = updatesBean;
                        // The listener used here is the parameter passed to this call, not the
                        // field.
                        if (listener != null) {
                            listener.onUpdateUrl(updatesBean);
                        }
                    }
                });
    }

    public QuaviDexUpdateApkMessage.UpdatesBean getUpdateBean() {
        return updateBean;
    }

    public UpdateUrl getListener() {
        return listener;
    }

    /**
     * 监听软件更新信息
     */
    public interface UpdateUrl {
        void onUpdateUrl(QuaviDexUpdateApkMessage.UpdatesBean update);
    }
}

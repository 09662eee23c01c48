/*
 * refresh builds the endpoint URL, posts the list type and an optional extra parameter with
 * Volley, and hands the answer to onData. onData checks the answer, writes it to a file named by
 * cacheKey, stores the list's version and rebuilds the host's list, then done reports the outcome.
 * Every path ends in exactly one done call: the URL cannot be built, the request fails, the answer
 * does not parse, or the list is rebuilt. The host activity's type alone picks the key, the
 * version entry, the parser and the callback, so all four must stay in step.
 */
package ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v4.media.o_2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import config.AdConfig;
import config.CipherUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import model.BackgroundItem;

import models.FontItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.oldify.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.oldify.Blender.BlenderActivity;
import photo.editor.oldify.FPEHomeProductsAsAds.NativeLoader;
import photo.editor.oldify.ResourceApiData.ResourceDownload;
import photo.editor.oldify.activities.FaceActivity;
import photo.editor.oldify.activities.ProPhotoEditing;

import server.ServerUrlProvider;

/**
 * Refreshes a screen's remote resource list from the app server: the sticker packs of
 * FaceActivity, the font packs of ResourceDownload or the backgrounds of BlenderActivity. The
 * answer is kept, encrypted as it came, in the cache the screens read (utils.ImageUtils
 * readCachedData) with the list's version, the screen's list is rebuilt from it, and the screen
 * is told whether that worked. One request per helper: a screen that still cannot read the list
 * does not ask again.
 */
public final class AdHelper {
    public final Activity activity;
    /**
     * Set before the request is sent and never cleared here, so the second and later calls return
     * at once, even after a failure.
     */
    public boolean requested;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }

    public final void refresh() {
        if (requested) {
            return;
        }
        requested = true;
        String url;
        try {
            // Any exception while building the URL, or an UnsatisfiedLinkError from the
            // NativeLoader call, reports failure without sending anything.
            url = ServerUrlProvider.getBaseUrl() + ServerUrlProvider.getApiPath() + CipherUtil.decrypt(NativeLoader.getApiService());
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            done(false);
            return;
        }
        final HashMap<String, String> params = new HashMap<>();
        if (AdConfig.paramKey != null) {
            // The extra parameter is sent only when its key is set; a null value is sent as an
            // empty string.
            params.put(AdConfig.paramKey, AdConfig.paramValue == null ? "" : AdConfig.paramValue);
        }
        // The type parameter is the same string that names the cache file, so the request and the
        // cache stay matched.
        params.put("type", cacheKey());
        // Volley delivers both listeners on the main thread, so onData and done touch the activity
        // there.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                done(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // Each refresh call creates a new request queue.
        Volley.newRequestQueue(activity).add(request);
    }

    /** The cache key of the host's list. */
    public final String cacheKey() {
        // FaceActivity maps to the stickers key and ResourceDownload to the font key; every other
        // host, BlenderActivity included, maps to dataKey.
        if (activity instanceof FaceActivity) {
            return AdConfig.stickersKey;
        } else if (activity instanceof ResourceDownload) {
            return AdConfig.fontDataKey;
        }
        return AdConfig.dataKey;
    }

    public final void onData(String encrypted) {
        // A finishing screen gets nothing, and the cache file is left as it was.
        if (activity.isFinishing()) {
            return;
        }
        try {
            // If CipherUtil.decrypt or the check for a data object throws, the catch below reports
            // failure and nothing is written.
            String json = CipherUtil.decrypt(encrypted);
            // Only an answer that parses is cached.
            new JSONObject(json).getJSONObject("data");
            // The file sits in the app's files directory under the cacheKey name and is
            // overwritten each time. It holds the answer exactly as received, not the decoded
            // JSON.
            FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), cacheKey()));
            try {
                out.write(encrypted.getBytes(StandardCharsets.UTF_8));
            } finally {
                // close runs even when write throws, so the stream is released before the catch
                // reports failure.
                out.close();
            }
            if (activity instanceof FaceActivity) {
                storeVersion("StickersVersion", 2, false);
                // Runs after the file is written and the version stored; the static sticker pack
                // list is cleared before FaceActivity loads the packs again.
                ProPhotoEditing.stickerPacks = null;
                ((FaceActivity) activity).loadStickerPacks();
                // The sticker branch reports success once loadStickerPacks returns; an exception
                // from that call still goes to the catch.
                done(true);
            } else if (activity instanceof ResourceDownload) {
                storeVersion("FontsVersion", 3, true);
                // Fonts take entry 3's value field as their version, while stickers take entry 2's
                // version field.
                done(readFonts(json));
            } else {
                // Every host that is neither FaceActivity nor ResourceDownload is parsed as
                // backgrounds.
                done(readBackgrounds(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
            done(false);
        }
    }

    // Stores the list's version from MainApi entry index (its value or its version field).
    private void storeVersion(String prefKey, int index, boolean useValue) {
        // The entry must exist: index 3 needs at least four entries. Otherwise no version is
        // stored and the old one stays.
        if (AdConfig.mainApiData.size() > index) {
            // The preference is written to o_2's app_prefs file; apply updates memory at once and
            // writes to disk in the background.
            String version = useValue ? AdConfig.mainApiData.get(index).value : AdConfig.mainApiData.get(index).version;
            ((SharedPreferences) new o_2(activity, 7).b).edit().putString(prefKey, version).apply();
        }
    }

    // data.main.<key> = {name, logolink, ziplink, type}, as ResourceDownload reads it.
    private boolean readFonts(String json) throws JSONException {
        // A missing data or main object, or a font missing name, ziplink or logolink, throws
        // JSONException to onData, which reports failure. Fonts added before the failing one stay
        // in the list.
        JSONObject main = new JSONObject(json).getJSONObject("data").getJSONObject("main");
        JSONArray names = main.names();
        // The static list is emptied first, so it holds only this answer's fonts.
        TextActivity.fontNames.clear();
        if (names != null) {
            for (int i = 0; i < names.length(); i++) {
                JSONObject font = main.getJSONObject(names.getString(i));
                TextActivity.fontNames.add(new FontItem(font.getString("name"), font.getString("ziplink"), font.getString("logolink")));
            }
        }
        // True only when at least one font was read; an empty main object gives false.
        return TextActivity.fontNames.size() >= 1;
    }

    // data.<group>.<key> = {name, bglink, bgthumblink, id}, added after the bundled backgrounds.
    private boolean readBackgrounds(String json) throws JSONException {
        JSONObject data = new JSONObject(json).getJSONObject("data");
        // names() is null when data has no keys, and that counts as failure.
        JSONArray groups = data.names();
        if (groups == null) {
            return false;
        }
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = data.getJSONObject(groups.getString(i));
            JSONArray names = group.names();
            // A group with no items is skipped.
            if (names == null) {
                continue;
            }
            for (int j = 0; j < names.length(); j++) {
                JSONObject item = group.getJSONObject(names.getString(j));
                // Items are appended to the static list without emptying it first, so each
                // successful call adds to what is already there.
                BlenderActivity.backgroundList.add(new BackgroundItem(item.getString("name"), item.getString("bglink"), item.getString("bgthumblink")));
            }
        }
        // True as soon as data has at least one group, even if no item was added.
        return true;
    }

    private void done(boolean ok) {
        // Skipped for a finishing screen, so no callback reaches an activity that is closing.
        if (activity.isFinishing()) {
            return;
        }
        // After an early failure in refresh this runs on the caller's thread; after a network
        // answer it runs on the main thread. A host of any other type is not told.
        if (activity instanceof FaceActivity) {
            ((FaceActivity) activity).onStickerListChanged(ok);
        } else if (activity instanceof ResourceDownload) {
            ((ResourceDownload) activity).onToggled(ok);
        } else if (activity instanceof BlenderActivity) {
            ((BlenderActivity) activity).onBackgroundsLoaded(ok);
        }
    }
}

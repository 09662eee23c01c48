/*
 * Mutable data holder for one sticker pack's folder, links and sticker list.
 */
package model;

import java.util.ArrayList;

/**
 * One sticker pack of FaceActivity: its folder name, the icon to show before it is downloaded,
 * the zip to download and the sticker paths (asset paths or files).
 */
public class StickerPack {
    public String folderName;
    public String iconUrl;
    public String downloadUrl;
    /**
     * The list can mix asset paths and file paths, so code that reads it must handle both forms.
     */
    public ArrayList<String> stickerPaths;

    public StickerPack(String folderName, String iconUrl, String downloadUrl, ArrayList<String> stickerPaths) {
        this.folderName = folderName;
        this.iconUrl = iconUrl;
        this.downloadUrl = downloadUrl;
        this.stickerPaths = stickerPaths;
    }
}

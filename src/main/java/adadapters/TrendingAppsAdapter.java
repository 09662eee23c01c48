package adadapters;

/**
 * Row of trending apps; the same row as the new apps.
 */
public final class TrendingAppsAdapter extends NewAppsAdapter {
}

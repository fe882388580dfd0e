/*
 * Reads wallpaper and category records from a Parse backend, trying the local datastore first and
 * falling back to the server, then pinning server results so later calls are served locally. Named
 * pins group results by use: "categoryinfo" for loadCategories, "featuredimageinfo",
 * "topimageinfo" and "newimageinfo" for the three bundle lists, and "wallpaperinfo" for wallpapers
 * the other lookups fetch from the server, which is the pin getWallpaperByThumbUrl reads first.
 * The category map built by loadCategories or fetchCategories is stored in SessionCache, where the
 * bundle methods and getPopularCategories read it. The bundle methods fall back to fetchCategories
 * when the cache is empty; getPopularCategories has no such fallback and relies on a loader having
 * run. Like and download counts change asynchronously through LikeCountUpdater and
 * DownloadCountUpdater, while every lookup uses blocking find calls.
 */
package com.valvinor.wallpaper.data;

import android.content.Context;

import com.logging.errors.ErrorLogger;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.valvinor.cache.SessionCache;
import com.valvinor.imageloader.ImageLoader;
import com.valvinor.model.Category;
import com.valvinor.model.FeaturedCategory;
import com.valvinor.model.ImageBundle;
import com.valvinor.model.ImageUrl;
import com.valvinor.model.WallpaperInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class WallpaperRepository {

    /**
     * Created on the first getInstance call; the repository keeps no other state of its own, so
     * all caching lives in the Parse local datastore and SessionCache.
     */
    private static WallpaperRepository instance = null;

    private WallpaperRepository() {}
    public static WallpaperRepository getInstance() {
        if (instance == null)
            instance = new WallpaperRepository();
            return instance;
    }

    /**
     * Returns the wallpaper whose thumbUrl matches, trying the "wallpaperinfo" pin before the
     * server. If neither has a match, or a lookup throws, the result is a blank WallpaperInfo
     * rather than null, so callers cannot detect a miss with a null check.
     */
    public WallpaperInfo getWallpaperByThumbUrl(String url) {
        WallpaperInfo wallpaper = new WallpaperInfo();

        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("ImageEntity");
            query.fromPin("wallpaperinfo");
            query.whereEqualTo("thumbUrl", url);
            try {
                List<ParseObject> objList = query.find();
                if(objList ==null || objList.size()==0) {
                    // Not pinned locally yet: query the server and pin the result.
                    query = ParseQuery.getQuery("ImageEntity");
                    query.whereEqualTo("thumbUrl", url);
                    // With a limit of 1 the loop below runs at most once; a server miss leaves it
                    // empty and the blank object is returned.
                    query.setLimit(1);
                    objList = query.find();
                    for (ParseObject parseObject : objList) {
                        wallpaper.setFullUrl(parseObject.getString("url"));
                        wallpaper.setName(parseObject.getString("name"));
                        wallpaper.setObjectId(parseObject.getObjectId());
                        wallpaper.setOwner(parseObject.getString("owner"));
                        wallpaper.setNumberOfLikes(parseObject.getInt("numberOfLikes"));
                        wallpaper.setNumberOfDownloads(parseObject.getInt("numberOfDownloads"));
                        wallpaper.setThumbUrl(parseObject.getString("thumbUrl"));
                        // The pin runs in the background and is not awaited, so a call made right
                        // after may still miss locally and query the server again;
                        // ErrorLogCallback logs a failed pin.
                        parseObject.pinInBackground("wallpaperinfo", new ErrorLogCallback(this));
                    }
                    return wallpaper;
                }
                // Only the first local match is used if several pinned objects share the thumbnail
                // URL.
                Iterator<ParseObject> iterator = objList.iterator();
                if (iterator.hasNext()) {
                    ParseObject parseObject = iterator.next();
                    wallpaper.setFullUrl(parseObject.getString("url"));
                    wallpaper.setName(parseObject.getString("name"));
                    wallpaper.setObjectId(parseObject.getObjectId());
                    wallpaper.setOwner(parseObject.getString("owner"));
                    wallpaper.setNumberOfLikes(parseObject.getInt("numberOfLikes"));
                    wallpaper.setNumberOfDownloads(parseObject.getInt("numberOfDownloads"));
                    wallpaper.setThumbUrl(parseObject.getString("thumbUrl"));
                }
            } catch (ParseException e) {
                // A failed find is only printed, not sent to ErrorLogger, and the blank or partly
                // filled object is still returned.
                e.printStackTrace();
            }
        } catch(Exception e) {
            ErrorLogger.logMessage(e.getMessage());
        }

        return wallpaper;
    }

    /**
     * Fetches up to limit wallpapers of a category straight from the server, with no local lookup,
     * and pins them to "wallpaperinfo" so getWallpaperByThumbUrl can later find them locally.
     * Returns null, not an empty list, when nothing matches or the query fails.
     */
    public List<ImageUrl> getWallpapersByCategory(String category, int limit) {
        List<ImageUrl> imageUrls = null;
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("ImageEntity");
            query.whereEqualTo("categoryId", category);
            query.setLimit(limit);
            try {
                List<ParseObject> objList = query.find();
                if(objList != null && objList.size() > 0) {
                    imageUrls = new ArrayList<ImageUrl>(objList.size());

                    // pinAll is synchronous, so the records are in the local datastore before
                    // their thumbnail URLs are handed back.
                    ParseObject.pinAll("wallpaperinfo", objList);
                    for (ParseObject parseObject : objList) {
                        imageUrls.add(new ImageUrl(parseObject.getString("thumbUrl")));
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch(Exception e) {
            ErrorLogger.logException(e);
        }
        return imageUrls;
    }

    /**
     * Builds the categoryId-to-Category map in ascending categoryId order, from the "categoryinfo"
     * pin when it has entries, otherwise from the server's non-hidden categories, which are then
     * pinned there. Each category's thumbnail is passed to ImageLoader as it is parsed.
     */
    public LinkedHashMap<String, Category> loadCategories(Context context) {
        LinkedHashMap<String, Category> categoryMap = new LinkedHashMap<String, Category>();
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("ImageCategory");

            query.orderByAscending("categoryId");
            // Once categories are pinned, later calls never reach the server, so server-side
            // category changes are not picked up on this path.
            query.fromPin("categoryinfo");

            try {
                List<ParseObject> objList = query.find();
                if (objList != null && objList.size() != 0) {
                    for (ParseObject parseObject : objList) {
                        // A duplicate categoryId keeps its first position in the map but takes the
                        // later object's values.
                        categoryMap.put(parseObject.getString("categoryId"), parseCategoryAndCache(parseObject, context));
                    }
                } else {
                    query = ParseQuery.getQuery("ImageCategory");

                    query.orderByAscending("categoryId");
                    // The hidden filter applies only to the server query; the local branch returns
                    // whatever was pinned.
                    query.whereEqualTo("hidden", false);

                    objList = query.find();
                    if(objList != null && objList.size() > 0) {

                        ParseObject.pinAll("categoryinfo", objList);
                        for (ParseObject parseObject : objList) {
                            categoryMap.put(parseObject.getString("categoryId"), parseCategoryAndCache(parseObject, context));
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch(Exception e) {
            ErrorLogger.logException(e);
        }
        // Runs even after a caught exception, so the SessionCache entries are replaced by whatever
        // part of the map was built, possibly an empty map.
        SessionCache.getInstance().setEntries(categoryMap);
        return categoryMap;
    }

    /**
     * Same lookup and caching as loadCategories but without the ImageLoader step, and it searches
     * the whole local datastore instead of one named pin, so pinned ImageCategory objects under
     * any pin count as a local hit. The bundle methods call it when SessionCache is empty.
     */
    public LinkedHashMap<String, Category> fetchCategories() {
        LinkedHashMap<String, Category> categoryMap = new LinkedHashMap<String, Category>();
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("ImageCategory");

            query.orderByAscending("categoryId");
            query.fromLocalDatastore();

            try {
                List<ParseObject> objList = query.find();
                if (objList != null && objList.size() != 0) {
                    for (ParseObject parseObject : objList) {
                        categoryMap.put(parseObject.getString("categoryId"), parseCategory(parseObject));
                    }
                } else {
                    query = ParseQuery.getQuery("ImageCategory");

                    query.orderByAscending("categoryId");
                    query.whereEqualTo("hidden", false);

                    objList = query.find();
                    if(objList != null && objList.size() > 0) {

                        // These go to the default pin, which the fromLocalDatastore query above
                        // also sees, while loadCategories, reading only "categoryinfo", does not.
                        ParseObject.pinAll(objList);
                        for (ParseObject parseObject : objList) {
                            categoryMap.put(parseObject.getString("categoryId"), parseCategory(parseObject));
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch(Exception e) {
            ErrorLogger.logException(e);
        }
        SessionCache.getInstance().setEntries(categoryMap);
        return categoryMap;
    }

    /**
     * Maps fetchCount to the image count and isBannerAvailable to the featured flag, which
     * getPopularCategories filters on, then hands the thumbnail URL and context to the shared
     * ImageLoader with a null second argument.
     */
    public Category parseCategoryAndCache(ParseObject parseObject, Context context) {
        Category category = new Category();

        category.setName(parseObject.getString("name"));
        category.setCategoryId(parseObject.getString("categoryId"));
        category.setImageCount(parseObject.getInt("fetchCount"));
        category.setFullUrl(parseObject.getString("url"));
        category.setThumbUrl(parseObject.getString("thumbUrl"));
        category.setFeatured(parseObject.getBoolean("isBannerAvailable"));

        ImageLoader.getInstance().loadImage(context, null, parseObject.getString("thumbUrl"));
        return category;
    }

    /**
     * Same field mapping as parseCategoryAndCache without image loading, so it needs no Context;
     * the two mappings have to change together.
     */
    public Category parseCategory(ParseObject parseObject) {
        Category category = new Category();

        category.setName(parseObject.getString("name"));
        category.setCategoryId(parseObject.getString("categoryId"));
        category.setImageCount(parseObject.getInt("fetchCount"));
        category.setFullUrl(parseObject.getString("url"));
        category.setThumbUrl(parseObject.getString("thumbUrl"));
        category.setFeatured(parseObject.getBoolean("isBannerAvailable"));

        return category;
    }

    /**
     * Builds one ImageBundle for each of the first count categories in the cached map's iteration
     * order, each holding up to three thumbnail URLs from the "featuredimageinfo" pin or, on a
     * local miss, from the server. For example, count 2 with five cached categories gives two
     * bundles. An exception anywhere stops the loop and returns the bundles built so far.
     */
    public List<ImageBundle> getFeaturedWallpapers(int count) {
        List<ImageBundle> imageBundles = new ArrayList<ImageBundle>(count);
        try{
            HashMap<String, Category> categoryMap = SessionCache.getInstance().getEntries();
            if(categoryMap == null || categoryMap.size() == 0) {
                categoryMap = fetchCategories();
            }
            int index = 0;
            for(String categoryId : categoryMap.keySet()) {
                if(index >= count)
                    break;
                Category category = categoryMap.get(categoryId);
                ImageBundle imageBundle = new ImageBundle();
                imageBundle.setCategoryId(categoryId);
                imageBundle.setTitle(category.getName());
                // The length of three matches setLimit(3); a category with two images yields [url,
                // url, null], and one with none leaves all three null, yet its bundle is still
                // added.
                String[] imageUrls = new String[3];

                ParseQuery<ParseObject> query = ParseQuery.getQuery("ImageEntity");
                query.whereEqualTo("categoryId", categoryId);
                query.fromPin("featuredimageinfo");
                query.setLimit(3);

                List<ParseObject> objList = query.find();
                if(objList != null && objList.size() != 0) {
                    int i = 0;
                    for(ParseObject parseObject : objList) {
                        imageUrls[i] =  parseObject.getString("thumbUrl");
                        i++;
                    }
                } else {
                    query = ParseQuery.getQuery("ImageEntity");

                    query.whereEqualTo("categoryId", categoryId);
                    query.setLimit(3);

                    objList = query.find();
                    if (objList != null && objList.size() > 0) {

                        // Pinned to the section pin so this category is served locally next time,
                        // and to "wallpaperinfo" so getWallpaperByThumbUrl finds these thumbnails
                        // without the server.
                        ParseObject.pinAll("featuredimageinfo", objList);
                        ParseObject.pinAll("wallpaperinfo", objList);

                        int i = 0;
                        for (ParseObject parseObject : objList) {
                            imageUrls[i] = parseObject.getString("thumbUrl");
                            i++;
                        }
                    }
                }

                imageBundle.setImageUrls(imageUrls);
                imageBundles.add(imageBundle);

                index++;
            }
        } catch(Exception e) {
            ErrorLogger.logException(e);
        }

        return imageBundles;
    }

    /**
     * Same flow as getFeaturedWallpapers, but each category's three thumbnails are the ones with
     * the most likes, cached under "topimageinfo".
     */
    public List<ImageBundle> getTopWallpapers(int count) {
        List<ImageBundle> imageBundles = new ArrayList<ImageBundle>(count);
        try{
            HashMap<String, Category> categoryMap = SessionCache.getInstance().getEntries();
            if(categoryMap == null || categoryMap.size() == 0) {
                categoryMap = fetchCategories();
            }
            int index = 0;
            for(String categoryId : categoryMap.keySet()) {
                if(index >= count)
                    break;
                Category category = categoryMap.get(categoryId);
                ImageBundle imageBundle = new ImageBundle();
                imageBundle.setCategoryId(categoryId);
                imageBundle.setTitle(category.getName());
                String[] imageUrls = new String[3];

                // Ordered by number of likes.
                ParseQuery<ParseObject> query = ParseQuery.getQuery("ImageEntity");
                query.whereEqualTo("categoryId", categoryId);
                query.orderByDescending("numberOfLikes");
                // The local query keeps the like ordering, but once a category's three are pinned,
                // that set is reused and the server is not asked again for that category.
                query.fromPin("topimageinfo");
                query.setLimit(3);

                List<ParseObject> objList = query.find();
                if(objList != null && objList.size() != 0) {
                    int i = 0;
                    for(ParseObject parseObject : objList) {
                        imageUrls[i] =  parseObject.getString("thumbUrl");
                        i++;
                    }
                } else {
                    query = ParseQuery.getQuery("ImageEntity");

                    query.whereEqualTo("categoryId", categoryId);
                    query.orderByDescending("numberOfLikes");
                    query.setLimit(3);

                    objList = query.find();
                    if (objList != null && objList.size() > 0) {

                        ParseObject.pinAll("topimageinfo", objList);
                        ParseObject.pinAll("wallpaperinfo", objList);

                        int i = 0;
                        for (ParseObject parseObject : objList) {
                            imageUrls[i] = parseObject.getString("thumbUrl");
                            i++;
                        }
                    }
                }

                imageBundle.setImageUrls(imageUrls);
                imageBundles.add(imageBundle);

                index++;
            }
        } catch(Exception e) {
            ErrorLogger.logException(e);
        }

        return imageBundles;
    }

    /**
     * Same flow as getFeaturedWallpapers, picking each category's three most recently created
     * images and caching them under "newimageinfo".
     */
    public List<ImageBundle> getNewWallpapers(int count) {
        List<ImageBundle> imageBundles = new ArrayList<ImageBundle>(count);
        try{
            HashMap<String, Category> categoryMap = SessionCache.getInstance().getEntries();
            if(categoryMap == null || categoryMap.size() == 0) {
                categoryMap = fetchCategories();
            }
            int index = 0;
            for(String categoryId : categoryMap.keySet()) {
                if(index >= count)
                    break;
                Category category = categoryMap.get(categoryId);
                ImageBundle imageBundle = new ImageBundle();
                imageBundle.setCategoryId(categoryId);
                imageBundle.setTitle(category.getName());
                String[] imageUrls = new String[3];

                // Ordered by creation date.
                ParseQuery<ParseObject> query = ParseQuery.getQuery("ImageEntity");
                query.whereEqualTo("categoryId", categoryId);
                query.orderByDescending("createdAt");
                // A category with any pinned entries here never goes back to the server, so images
                // added later do not appear in this list.
                query.fromPin("newimageinfo");
                query.setLimit(3);

                List<ParseObject> objList = query.find();
                if(objList != null && objList.size() != 0) {
                    int i = 0;
                    for(ParseObject parseObject : objList) {
                        imageUrls[i] =  parseObject.getString("thumbUrl");
                        i++;
                    }
                } else {
                    query = ParseQuery.getQuery("ImageEntity");

                    query.whereEqualTo("categoryId", categoryId);
                    query.orderByDescending("createdAt");
                    query.setLimit(3);

                    objList = query.find();
                    if (objList != null && objList.size() > 0) {

                        ParseObject.pinAll("newimageinfo", objList);
                        ParseObject.pinAll("wallpaperinfo", objList);

                        int i = 0;
                        for (ParseObject parseObject : objList) {
                            imageUrls[i] = parseObject.getString("thumbUrl");
                            i++;
                        }
                    }
                }

                imageBundle.setImageUrls(imageUrls);
                imageBundles.add(imageBundle);

                index++;
            }
        } catch(Exception e) {
            ErrorLogger.logException(e);
        }

        return imageBundles;
    }

    /**
     * Matches the record by its full-size url, not thumbUrl, and returns at once; LikeCountUpdater
     * adds the like when the background query completes, updating only the first match.
     */
    public void likeWallpaper(String url) {
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("ImageEntity");
            query.whereEqualTo("url", url);
            query.findInBackground(new LikeCountUpdater(this));
        } catch(Exception e) {
            ErrorLogger.logMessage(e.getMessage());
        }
    }

    /**
     * Same asynchronous pattern as likeWallpaper, with DownloadCountUpdater raising
     * numberOfDownloads.
     */
    public void recordDownload(String url) {
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("ImageEntity");
            query.whereEqualTo("url", url);
            query.findInBackground(new DownloadCountUpdater(this));
        } catch(Exception e) {
            ErrorLogger.logMessage(e.getMessage());
        }
    }

    /**
     * Server-only substring search on searchTerms; the input is lowercased, so matching relies on
     * searchTerms holding lowercase text. Hits are pinned to "wallpaperinfo", and the result is an
     * empty list rather than null on no match or a ParseException.
     */
    public List<ImageUrl> searchWallpapers(String searchString) {
        List<ImageUrl> imageUrls = new ArrayList<ImageUrl>();
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("ImageEntity");

            query.whereContains("searchTerms", searchString.toLowerCase());
            List<ParseObject> objList = query.find();
            if(objList != null && objList.size() > 0) {

                ParseObject.pinAll("wallpaperinfo", objList);
                for (ParseObject parseObject : objList) {
                    imageUrls.add(new ImageUrl(parseObject.getString("thumbUrl")));
                }
            }

        } catch(ParseException e) {
            // Only ParseException is caught here; any other exception reaches the caller instead
            // of going to ErrorLogger as in the other lookups.
            e.printStackTrace();
        }
        return imageUrls;
    }

    /**
     * Collects featured categories from SessionCache in its iteration order, up to five: the check
     * runs before each category, so after the fifth addition count is 5 and the next pass breaks.
     * It reads the cache directly, with no fetchCategories fallback.
     */
    public List<FeaturedCategory> getPopularCategories() {
        List<FeaturedCategory> categories = new ArrayList<FeaturedCategory>();
        int count = 0;

        HashMap<String, Category> categoryMap = SessionCache.getInstance().getEntries();
        for (Category category : categoryMap.values()) {
            if (count > 4) {
                break;
            }
            // Categories that are not featured are skipped without counting toward the limit.
            if (category.getFeatured()) {
                count++;
                categories.add(new FeaturedCategory(category.getFullUrl(), category.getCategoryId()));
            }
        }
        return categories;
    }
}

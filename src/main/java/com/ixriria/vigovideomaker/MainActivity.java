/*
 * Builds the start screen from three lists: the templates and the categories that come from the
 * web service, and the user's own .mp4 videos stored on the device. onCreate gives the template
 * grid an empty adapter, then reads the saved videos from disk before any network call. It then
 * asks for the ad settings, and whatever comes back, it goes on to loadTemplates, which fills the
 * template and category grids. Tapping a category calls loadCategory, which swaps the templates in
 * that same adapter. Every callback here touches views, which works because iAmAPIClient delivers
 * callbacks on the main looper.
 */
package com.ixriria.vigovideomaker;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixriria.vigovideomaker.iAmAdapter.MyVideoListAdapter;
import com.ixriria.vigovideomaker.iAmAdapter.iAmCategoryListAdapter;
import com.ixriria.vigovideomaker.iAmAdapter.iAmVideoListAdapter;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.MyCreationVideoData;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.VideoCategoryData;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.thisMeAdResponse;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.thisMeModelVideoList;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.thisMeModelVideoListData;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.thisMeModelVideoListDataByCategory;
import com.ixriria.vigovideomaker.utils.Utils;
import com.ixriria.vigovideomaker.webservice.iAmAPIClient;
import com.ixriria.vigovideomaker.webservice.iAmAPIInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends Activity {

    /**
     * The categories take these backgrounds in turn by index modulo the list size, so with three
     * drawables the fourth category (index 3) gets drawable 0 again.
     */
    private static final List<Integer> categoryBackgrounds = Arrays.asList(R.drawable.category_back_1,
            R.drawable.category_back_2, R.drawable.category_back_3);

    /**
     * Set in onCreate before either load method can run; loadTemplates and loadCategory both use
     * it.
     */
    private iAmAPIInterface apiInterface;
    /**
     * One adapter is kept for the whole life of the screen: showTemplates changes its list rather
     * than setting a new adapter, so the grid's adapter object never changes.
     */
    private MyVideoListAdapter templatesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // An empty list gives the grid an adapter before any data arrives. A tap on a template
        // only shows its title.
        templatesAdapter = new MyVideoListAdapter(new ArrayList<thisMeModelVideoList>(), this, new MyVideoListAdapter.VideoSelectListener() {
            @Override
            public void onVideoSelectListener(int videoId, thisMeModelVideoList video) {
                Toast.makeText(MainActivity.this, video.getTitle(), Toast.LENGTH_SHORT).show();
            }
        });
        RecyclerView rvTemplates = findViewById(R.id.rv_templates);
        rvTemplates.setAdapter(templatesAdapter);
        // The saved videos come from local files, so they show even when the web service cannot be
        // reached.
        showCreations();

        apiInterface = iAmAPIClient.getClient(getString(R.string.base_url));
        // The ad settings are asked for first with type "facebook". A missing body or a missing
        // fb_native leaves Utils.FB_Native as it was, which is empty at start.
        apiInterface.adResponse(getPackageName(), "facebook").enqueue(new Callback<thisMeAdResponse>() {
            @Override
            public void onResponse(Call<thisMeAdResponse> call, Response<thisMeAdResponse> response) {
                if (response.body() != null && response.body().getFbNative() != null) {
                    Utils.FB_Native = response.body().getFbNative();
                }
                // Templates load only after the ad answer, so Utils.FB_Native already holds the
                // placement id when the template rows are first bound. Calling it from onFailure
                // as well means the templates load even when the ad request fails.
                loadTemplates();
            }

            @Override
            public void onFailure(Call<thisMeAdResponse> call, Throwable t) {
                loadTemplates();
            }
        });
    }

    private void loadTemplates() {
        // The tests show that null as the first argument leaves the templates in the service's
        // order, while "new" puts the flagged ones first.
        apiInterface.getVideoList(null).enqueue(new Callback<thisMeModelVideoListData>() {
            @Override
            public void onResponse(Call<thisMeModelVideoListData> call, Response<thisMeModelVideoListData> response) {
                // An error status or an unparsable answer leaves the body null. The grids then
                // stay empty, and no category can be tapped. The failure callback below ignores
                // network errors in the same way.
                if (response.body() == null) {
                    return;
                }
                showTemplates(response.body().getData());
                ArrayList<VideoCategoryData> categories = response.body().getCategory();
                // Each category stores the index of its background, i % 3 here: five categories
                // get 0, 1, 2, 0, 1. The adapter receives the same drawable list so it can turn
                // that index into a drawable.
                for (int i = 0; i < categories.size(); i++) {
                    categories.get(i).setDrawableCount(i % categoryBackgrounds.size());
                }
                RecyclerView rvCategories = findViewById(R.id.rv_categories);
                // Each answer builds a new category adapter. Its click listener reloads only the
                // template grid; the category list stays as it is.
                rvCategories.setAdapter(new iAmCategoryListAdapter(MainActivity.this, categories, categoryBackgrounds,
                        new iAmCategoryListAdapter.CategorySelectListener() {
                            @Override
                            public void onCategorySelectListener(VideoCategoryData category) {
                                loadCategory(category);
                            }
                        }));
            }

            @Override
            public void onFailure(Call<thisMeModelVideoListData> call, Throwable t) {
            }
        });
    }

    /**
     * The numeric category id is sent as a string. A null body or a failure leaves the templates
     * that are already shown.
     */
    private void loadCategory(VideoCategoryData category) {
        apiInterface.getVideoListByCategory(null, String.valueOf(category.getId())).enqueue(new Callback<thisMeModelVideoListDataByCategory>() {
            @Override
            public void onResponse(Call<thisMeModelVideoListDataByCategory> call, Response<thisMeModelVideoListDataByCategory> response) {
                if (response.body() != null) {
                    showTemplates(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<thisMeModelVideoListDataByCategory> call, Throwable t) {
            }
        });
    }

    private void showTemplates(ArrayList<thisMeModelVideoList> templates) {
        // The adapter keeps the response's own list, and a full refresh redraws every row, ad rows
        // included.
        templatesAdapter.videoList = templates;
        templatesAdapter.notifyDataSetChanged();
    }

    private void showCreations() {
        ArrayList<MyCreationVideoData> creations = new ArrayList<>();
        // This is the app's own folder for movies on external storage. listFiles gives null when
        // the folder is missing or cannot be read, and the next line treats that as no files.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        for (File file : files == null ? new File[0] : files) {
            // The match is case-sensitive, so a file named "clip.MP4" is skipped.
            if (file.getName().endsWith(".mp4")) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(file.getAbsolutePath());
                // The stored width and height come from the file's metadata. A file without these
                // values makes Integer.parseInt throw, because extractMetadata then gives null.
                creations.add(new MyCreationVideoData(file.getAbsolutePath(),
                        Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                        Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))));
            }
        }
        RecyclerView rvCreations = findViewById(R.id.rv_creations);
        rvCreations.setAdapter(new iAmVideoListAdapter(creations, this, new iAmVideoListAdapter.VideoSelectListener() {
            @Override
            public void onVideoSelectListener(int videoId, MyCreationVideoData video) {
                // The authority, package name + ".files", must match a FileProvider declared for
                // the app, or getUriForFile throws IllegalArgumentException. The content URI,
                // together with the read-permission flag, lets an outside player open a file in
                // the app's private folder.
                Uri uri = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".files", new File(video.getFilePath()));
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }
        }));
    }
}

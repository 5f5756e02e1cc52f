/*
 * Runs the start screen end to end against a local content server on the port of base_url, serving
 * stubs/content.json. A fake 640×360 .mp4 sits in the movies folder. Because the answers arrive as
 * posted callbacks, each check first waits for them with waitFor. The test then taps a category
 * and checks that the template grid is replaced.
 */
package com.ixriria.vigovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixriria.vigovideomaker.iAmAdapter.MyVideoListAdapter;
import com.ixriria.vigovideomaker.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

// Run alone, this is the app's start (README).
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 seconds. Each round idles the main looper
     * so posted Retrofit callbacks run. If the condition still fails at the end, the last assert
     * fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void startShowsTemplatesAdsCategoriesAndCreations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty file is enough, because the shadow metadata below supplies the width and height
        // that showCreations parses.
        File movie = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "mine.mp4");
        assertTrue(movie.createNewFile());
        ShadowMediaMetadataRetriever.addMetadata(movie.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(movie.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        // The server binds localhost at base_url's port, so base_url must point at localhost on
        // that port.
        ContentServer server = new ContentServer(Uri.parse(app.getString(R.string.base_url)).getPort(), new File("stubs/content.json"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final RecyclerView templates = activity.findViewById(R.id.rv_templates);
            final RecyclerView categories = activity.findViewById(R.id.rv_categories);
            // Category rows appear only after the templates callback has also filled the template
            // grid, so this one wait covers both lists. The data file holds three categories.
            waitFor(() -> categories.getChildCount() == 3);

            // The ad answer for type "facebook" holds this placement id.
            assertEquals("native-placement-1", Utils.FB_Native);
            assertEquals(5, templates.getAdapter().getItemCount());
            assertEquals("Balloons", ((TextView) templates.getChildAt(0).findViewById(R.id.tv_video_name)).getText().toString());
            assertTrue(templates.findViewHolderForAdapterPosition(2) instanceof MyVideoListAdapter.AdmobNativeHolder);
            assertEquals("travel", ((TextView) categories.getChildAt(2).findViewById(R.id.text_category_title)).getText().toString());
            RecyclerView creations = activity.findViewById(R.id.rv_creations);
            // Only the .mp4 file created above is listed.
            assertEquals(1, creations.getChildCount());
            // 320 pixels wide at density 1: (320 / 2 - 8 - 5) * 360 / 640.
            assertEquals(82, creations.getChildAt(0).findViewById(R.id.video_list_thumb).getLayoutParams().height);

            // Tapping the second category replaces the five templates with the three of that
            // category. The wait watches the item count for that change.
            categories.getChildAt(1).performClick();
            waitFor(() -> templates.getAdapter().getItemCount() == 3);
            assertEquals("Hearts", ((TextView) templates.getChildAt(0).findViewById(R.id.tv_video_name)).getText().toString());
        } finally {
            // Stopping the server in finally frees the port, which iAmAPIClientTest also binds.
            server.stop();
        }
    }
}

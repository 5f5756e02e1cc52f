/*
 * Calls the three web service requests synchronously against the local content server. It checks
 * the ad settings for each type, the order with sort "new" against no sort, and the filter by
 * category. execute runs on the test thread, so unlike the start test no looper idling is needed.
 */
package com.ixriria.vigovideomaker.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.ixriria.vigovideomaker.R;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.thisMeModelVideoList;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.thisMeModelVideoListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class iAmAPIClientTest {

    private static List<Integer> ids(ArrayList<thisMeModelVideoList> templates) {
        // Turns an answer into its template ids so that order and filtering can be compared as
        // plain lists.
        return templates.stream().map(thisMeModelVideoList::getId).collect(Collectors.toList());
    }

    @Test
    public void adSettingsTemplatesAndCategoryTemplatesComeFromTheWebService() throws Exception {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        ContentServer server = new ContentServer(Uri.parse(baseUrl).getPort(), new File("stubs/content.json"));
        try {
            iAmAPIInterface api = iAmAPIClient.getClient(baseUrl);
            assertEquals("native-placement-1", api.adResponse("com.ixriria.vigovideomaker", "facebook").execute().body().getFbNative());
            // The data file has no setting for "admob", so the server answers an empty object, and
            // fb_native stays null.
            assertNull(api.adResponse("com.ixriria.vigovideomaker", "admob").execute().body().getFbNative());

            thisMeModelVideoListData answer = api.getVideoList("new").execute().body();
            // Sort "new" lists the templates flagged is_new first (13, 15), then the rest (11, 12,
            // 14), each group in file order.
            assertEquals(List.of(13, 15, 11, 12, 14), ids(answer.getData()));
            assertEquals("love", answer.getCategory().get(1).getName());
            // With no sort, the templates come in file order.
            assertEquals(List.of(11, 12, 13, 14, 15), ids(api.getVideoList(null).execute().body().getData()));

            // Category "2" keeps only the templates whose cat_id is "2", in file order.
            assertEquals(List.of(12, 14, 15), ids(api.getVideoListByCategory(null, "2").execute().body().getData()));
        } finally {
            server.stop();
        }
    }
}
